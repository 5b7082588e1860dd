/*
 * Host and guest statistics, seven int fields per side with identical suffixes. The rate fields
 * are ints, so any fraction must be scaled or rounded before it is stored.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class RaceCompare implements Serializable {
    public int guest_attack_count;
    public int guest_danger_count;
    public int guest_defend_rate;
    public int guest_goal_rate;
    public int guest_shotoff_count;
    public int guest_shoton_count;
    public int guest_shoton_rate;
    public int host_attack_count;
    public int host_danger_count;
    public int host_defend_rate;
    public int host_goal_rate;
    public int host_shotoff_count;
    public int host_shoton_count;
    public int host_shoton_rate;
}
