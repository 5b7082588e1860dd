/*
 * Flat record keyed by race_id and round, with host and guest ids, country ids, int goals, names
 * in plain, _st and _sb forms, league fields and race_time as a string.
 */
package com.jalvevik.dszuqiu.model;

public class CuptreeInfo {

	public int round;
	public String status;
	public String league_standard_name;
	public String league_name;
	public String league_sb_name;
	public int league_id;
	public int race_id;
	public int host_id;
	public int guest_id;
	public int host_country_id;
	public int guest_country_id;
	public int host_goal;
	public int guest_goal;
	public String host_name;
	public String guest_name;
	public String host_name_st;
	public String guest_name_st;
	public String host_name_sb;
	public String guest_name_sb;
	public String race_time;

	
}
