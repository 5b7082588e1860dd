package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * Int counts per side for goals, corners, penalties, red cards and yellow cards. JingCaiInfo and
 * RaceViewInfo hold several separate instances of it.
 */
public class RaceInfo implements Serializable {
	public int guest_corner;
	public int guest_goal;
	public int guest_penalty;
	public int guest_redcard;
	public int guest_yellowcard;
	public int host_corner;
	public int host_goal;
	public int host_penalty;
	public int host_redcard;
	public int host_yellowcard;

}
