/*
 * Serializable record keyed by id with status, time, host and guest fields, full-time and
 * half-time handicap strings, optional RaceInfo, league and team objects and several boolean view
 * flags.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class DiaryInfo implements Serializable {

	public int id;
	public int important;
	public String status;
	public int status_num;
	public int is_started;
	public String race_time;
	public int live;
	public int league_id;
	public int focus;
	public int host_id;
	public int guest_id;
	/**
	 * The three sp values and every handicap are Strings, not numbers, so callers must parse them
	 * before doing arithmetic.
	 */
	public String host_sp;
	public String tie_sp;
	public String guest_sp;
	public String jc_c;
	public String daxiao_handicap;
	public String rangfen_handicap;
	public String bd_c;
	public String corner_handicap;
	public int host_pm;
	public int guest_pm;
	public String zc_c;

	public int have_enough_history; // 是否有足够历史记录
	public int is_faved; // 是否关注这场比赛
	public int rcn;

	// 半场
	public String half_daxiao_handicap;
	public String half_rangfen_handicap;
	public String half_corner_handicap;

	/**
	 * race_data, race_half and race_end are separate references and may each be null, since
	 * nothing here assigns them.
	 */
	public RaceInfo race_data;
	public RaceInfo race_half;
	public RaceInfo race_end;
	public LeaguesInfo leaguesInfo;
	public TeamInfo hostTeam;
	public TeamInfo guestTeam;
	public boolean isTag;
	public EventsgraphInfo eventsgraphInfo;
	
	
	public boolean is_host;
	public boolean is_guest;
	
	public boolean isGroupTag;
}
