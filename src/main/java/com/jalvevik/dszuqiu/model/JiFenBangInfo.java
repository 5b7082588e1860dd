/*
 * Serializable holder for Vectors of TeamInfo and CuptreeInfo, plus int is_multiview, round_num
 * and two has_* flags.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class JiFenBangInfo implements Serializable {

	public Vector<TeamInfo> teamInfoVec;
	public Vector<CuptreeInfo> cuptreeVec;
	public int is_multiview;
	public int round_num;
	public int has_jinqiu_data;
	public int has_jingshengqiu_data;

}
