/*
 * Serializable list result: a total, a Vector of DiaryInfo, and five Vectors of DiaryFilterInfo,
 * one for each filter kind named in the comments.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class DiaryInfo_1 implements Serializable {

	public int total; // total
	public Vector<DiaryInfo> diaryInfoVec;
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_league; //联赛过滤
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_country; //国家过滤
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_daxiao; //大小过滤
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_rangfen; //让分过滤
	public Vector<DiaryFilterInfo> diaryFilterInfoVec_corner; //角球过滤

}
