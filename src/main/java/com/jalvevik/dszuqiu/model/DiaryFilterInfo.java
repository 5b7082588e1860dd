/*
 * Filter entry with string id, name and initial, a count, three more ints and a mutable isCheck
 * flag.
 */
package com.jalvevik.dszuqiu.model;

public class DiaryFilterInfo {
	public String id;
	public String name;
	public String initial; //首字母
	public int count;
	public int zc;
	public int jc;
	public int bd;
	public boolean isCheck;
}
