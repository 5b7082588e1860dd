/*
 * One timed entry with three double values, a trend int and a goalTag flag. The goals are held as
 * Strings and need parsing before arithmetic.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class SPFBetSPInfo implements Serializable {
    public String add_time;
    public boolean goalTag;
    public String guest_goal;
    public String host_goal;
    public double level_sp;
    public double lose_sp;
    public int passed_sec;
    public int time_slot;
    public int trend;
    public double win_sp;
}
