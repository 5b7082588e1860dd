/*
 * Serializable handicap entry with the same shape as DaXiaoSPInfo, with host_corner, guest_corner
 * and cornerTag in place of the goal fields.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class CornerSPInfo implements Serializable{
	
	
	public String handicap;
	public double low_sp;
	public double up_sp;
	public String add_time;
	
	public int passed_sec;
	public String host_corner;
	public String guest_corner;
	public int trend;
	public int time_slot;

	public boolean cornerTag;

}
