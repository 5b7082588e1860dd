/*
 * Orders JingCaiInfo items by the natural order of raceTime: type 1 descending, type 2 ascending.
 * Any other type returns 0 for every pair.
 */
package com.jalvevik.dszuqiu.common;

import com.jalvevik.dszuqiu.model.JingCaiInfo;

import java.util.Comparator;

public class RaceSortComparator_jingcai implements Comparator<JingCaiInfo> {
	private int type;

	public RaceSortComparator_jingcai(int type) {
		this.type = type;
	}

	@Override
	public int compare(JingCaiInfo lhs, JingCaiInfo rhs) {
		int ret = 0;
		if (type == 1) {
			ret = rhs.raceTime.compareTo(lhs.raceTime);
		} else if (type == 2) {
			ret = lhs.raceTime.compareTo(rhs.raceTime); 
		}
		return ret;
	}
}
