/*
 * Sorts DiaryFilterInfo items in ascending natural order of their initial field, which must be
 * non-null.
 */
package com.jalvevik.dszuqiu.common;

import com.jalvevik.dszuqiu.model.DiaryFilterInfo;

import java.util.Comparator;

public class RaceSortComparator_1 implements Comparator<DiaryFilterInfo> {
	@Override
	public int compare(DiaryFilterInfo lhs, DiaryFilterInfo rhs) {
		return lhs.initial.compareTo(rhs.initial);	
	}
}
