/*
 * Pairs two Vectors of BaiJiaInfo, named chupan and jishi; both are null until assigned.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class BaiJiaInfo_1 implements Serializable{

	public Vector<BaiJiaInfo> baijiaVec_chupan;
	public Vector<BaiJiaInfo> baijiaVec_jishi;

}
