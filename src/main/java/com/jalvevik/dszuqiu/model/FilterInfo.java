/*
 * Entry with tag and weight strings, an isCheck flag and four lists: three of DiaryInfo and one of
 * ScoreInfo.
 */
package com.jalvevik.dszuqiu.model;

import java.util.Vector;

public class FilterInfo {

	 public String tag;
	 public String weight;
	 public boolean isCheck;
	 public Vector<DiaryInfo> dataVec_jjks;
	 public Vector<ScoreInfo> dataVec_zzjx;
	 public Vector<DiaryInfo> dataVec_yjjs;
	 public Vector<DiaryInfo> dataVec_shoucang;

}
