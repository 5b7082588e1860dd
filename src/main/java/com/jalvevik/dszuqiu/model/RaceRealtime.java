package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * Eight doubles: host, guest and league values for goals and corners, plus one _bodong value for
 * each.
 */
public class RaceRealtime implements Serializable {
    public double corner_bodong;
    public double goal_bodong;
    public double guest_corner;
    public double guest_goal;
    public double host_corner;
    public double host_goal;
    public double league_corner;
    public double league_goal;
}
