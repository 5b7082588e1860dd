/*
 * Holds one match's listing data in public fields, with a custom writeObject hook for Java
 * serialization. realLiveInfo refers to RealLiveInfo, which is not Serializable. writeObject
 * therefore sets it to null temporarily, lets defaultWriteObject write the remaining fields, and
 * restores it in a finally block. A deserialized copy has realLiveInfo null until it is
 * reassigned.
 */
package com.jalvevik.dszuqiu.model;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

public class ScoreInfo implements Serializable {
    public String bd_c;
    public String country_first;
    public int country_id;
    public String country_name;
    public int daqiu;
    public Vector<EventsInfo> eventsInfoVec;
    public EventsgraphInfo eventsgraphInfo;
    public int focus;
    public int guest_id;
    public String guest_name;
    public String guest_name_sb;
    public String guest_name_st;
    public int guest_paiming;
    public boolean guestcorner = false;
    public boolean guestgoal = false;
    public int heh;
    public int host_id;
    public String host_name;
    public String host_name_sb;
    public String host_name_st;
    public int host_paiming;
    public boolean hostcorner = false;
    public boolean hostgoal = false;
    public int id;
    public int is_faved;
    public int is_zhanyi;
    public String jc_c;
    public int juesha;
    public String leagueFullName;
    public int zucai;
    public int jingcai;
    public int danchang;
    public int leagueId;
    public String leagueName;
    public String leagueName_sb;
    public String leagueName_st;
    public String league_first;
    public int live;
    public PanKouInfo livePanKouInfo_full;
    public PanKouInfo livePanKouInfo_half;
    public boolean isTag;
    public String race_time;
    public int rcn;
    /**
     * Must stay paired with writeObject below; without that nulling, writing any ScoreInfo with
     * this field set would throw NotSerializableException.
     */
    public RealLiveInfo realLiveInfo;
    public String ss;
    public PanKouInfo startPanKouInfo_full;
    public PanKouInfo startPanKouInfo_half;
    public String status;
    public int xiaoqiu;
    public String zc_c;

    /**
     * Live statistics are not stored; the field is written as null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Keeps the reference so the instance is unchanged once the write ends.
        RealLiveInfo saved = realLiveInfo;
        // While this null is in place, another thread reading realLiveInfo on this instance sees
        // null.
        realLiveInfo = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Runs even when defaultWriteObject throws, so a failed write never leaves this object
            // without its RealLiveInfo.
            realLiveInfo = saved;
        }
    }
}
