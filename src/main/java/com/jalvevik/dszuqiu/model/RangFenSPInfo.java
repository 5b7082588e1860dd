/*
 * One timed entry: two double values, a handicap string, a trend int and a goalTag flag. The goals
 * are Strings, not ints.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class RangFenSPInfo implements Serializable {
    public String add_time;
    public boolean goalTag;
    public String guest_goal;
    public double guest_sp;
    public String handicap;
    public String host_goal;
    public double host_sp;
    public int passed_sec;
    public int time_slot;
    public int trend;
}
