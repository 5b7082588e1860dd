/*
 * Three int jifen_for_vip values and a Vector of TaskInfo, held in public fields.
 */
package com.jalvevik.dszuqiu.model;

import java.util.Vector;

public class ExchangeVipInfo {
	
	public int jifen_for_vip_per_day;
	public int jifen_for_vip_days;
	public int jifen_for_vip_can;
	public Vector<TaskInfo> taskInfoVec;

}
