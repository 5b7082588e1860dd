/*
 * Orders FilterInfo items by weight: type 1 sorts by descending weight, type 2 by ascending
 * weight. Any other type treats every pair as equal, so a stable sort keeps the input order.
 */
package com.jalvevik.dszuqiu.common;

import com.jalvevik.dszuqiu.model.FilterInfo;

import java.util.Comparator;

public class RaceSortComparator implements Comparator<FilterInfo> {
	private int type;

	public RaceSortComparator(int type) {
		this.type = type;
	}

	@Override
	public int compare(FilterInfo lhs, FilterInfo rhs) {
		int ret = 0;
		if (type == 1) {
			ret = rhs.weight.compareTo(lhs.weight);
		} else if (type == 2) {
			ret = lhs.weight.compareTo(rhs.weight);
		}
		return ret;
	}
}
