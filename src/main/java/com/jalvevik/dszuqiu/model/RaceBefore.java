package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * Eight doubles: goal and corner values for end and half, each with a matching _bodong value.
 */
public class RaceBefore implements Serializable {
    public double end_corner;
    public double end_corner_bodong;
    public double end_goal;
    public double end_goal_bodong;
    public double half_corner;
    public double half_corner_bodong;
    public double half_goal;
    public double half_goal_bodong;
}
