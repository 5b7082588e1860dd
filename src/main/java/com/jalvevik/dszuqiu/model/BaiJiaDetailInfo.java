/*
 * Groups four Vectors of CompanyInfo, SPFBetSPInfo, DaXiaoSPInfo and RangFenSPInfo records; each
 * stays null until assigned.
 */
package com.jalvevik.dszuqiu.model;

import java.util.Vector;

public class BaiJiaDetailInfo {

	public Vector<CompanyInfo> companyInfoVec;
	public Vector<SPFBetSPInfo> spfVec;
	public Vector<DaXiaoSPInfo> daxiaoVec;
	public Vector<RangFenSPInfo> rangfenVec;

}
