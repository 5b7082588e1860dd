/*
 * Sorts TaskInfo items in ascending order of String.valueOf(is_daily), so values are compared as
 * text whatever their type.
 */
package com.jalvevik.dszuqiu.common;

import com.jalvevik.dszuqiu.model.TaskInfo;

import java.util.Comparator;

public class RaceSortComparator_level implements Comparator<TaskInfo> {
	@Override
	public int compare(TaskInfo lhs, TaskInfo rhs) {
		return String.valueOf(lhs.is_daily).compareTo(
				String.valueOf(rhs.is_daily));
	}
}
