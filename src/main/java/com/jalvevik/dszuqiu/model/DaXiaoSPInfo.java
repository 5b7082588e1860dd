/*
 * Serializable entry holding a handicap string, low_sp and up_sp doubles, add_time, passed_sec,
 * goals as strings, trend, time_slot and goalTag.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class DaXiaoSPInfo implements Serializable{

	public String handicap;
	public double low_sp;
	public double up_sp;
	public String add_time;
	
	public int passed_sec;
	public String host_goal;
	public String guest_goal;
	public int trend;
	public int time_slot;
	public boolean goalTag;

	
}
