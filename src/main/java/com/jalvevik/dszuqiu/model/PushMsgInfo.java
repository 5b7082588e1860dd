package com.jalvevik.dszuqiu.model;

/**
 * Flat push message: team and league names, two int goal counts, a race id, and status and type
 * strings.
 */
public class PushMsgInfo {
    public String guestName;
    public int guest_goal;
    public String hostName;
    public int host_goal;
    public int is_goal;
    public String leagueName;
    public String push_type;
    public int race_id;
    public String status;
}
