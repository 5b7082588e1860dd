/*
 * Display record for one race: team names and badge strings, int goals, short and full league
 * names, status, time string, id and focus and is_faved flags.
 */
package com.jalvevik.dszuqiu.model;

public class HotRaceInfo {

	public int tag;
	public int type;
	
	
	public String hostName;
	public String hostBadge;
	
	public String guestName;
	public String guestBadge;
	
	public int host_goal;
	public int guest_goal;
	
	public int focus;
	
	public String leagueName;
	public String leagueName_full;
	
	public String status;
	public String raceTime; 
	
	public int id;
	public int is_faved;
	
	
}
