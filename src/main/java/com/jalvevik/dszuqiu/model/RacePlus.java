package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * Paired host and guest int counts for seven statistics, plus two timing ints.
 */
public class RacePlus implements Serializable {
    public int guest_attack;
    public int guest_corner;
    public int guest_danger;
    public int guest_goal;
    public int guest_qiuquan;
    public int guest_shotoffgoal;
    public int guest_shotongoal;
    public int host_attack;
    public int host_corner;
    public int host_danger;
    public int host_goal;
    public int host_qiuquan;
    public int host_shotoffgoal;
    public int host_shotongoal;
    /**
     * These are the only fields without a host and guest pair. RaceViewInfo keeps lists of
     * RacePlus in trendVec, trendVec_1st and trendVec_2nd.
     */
    public int passed_sec;
    public int time_slot;
}
