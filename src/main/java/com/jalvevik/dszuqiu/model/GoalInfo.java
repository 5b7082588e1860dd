/*
 * Serializable goal count for one team_id in one race_id, with a status.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class GoalInfo implements Serializable{


	public int status;
	public int count;  // 球数
	public int race_id;  
	public int team_id;
	
}
