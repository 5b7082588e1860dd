/*
 * A mutable record with public fields and no logic. It holds names in several string variants,
 * integer goals and corners, coin and jifen counts, a double peilv, and nested PanKouInfo and
 * RaceInfo objects.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized earlier then fail to read.
 */
public class JingCaiInfo implements Serializable {
    public String add_time;
    public int bangdan_is_inplay;
    public int bangdan_order;
    public String bangdan_type;
    public int can_view_jingcai;
    public int country_id;
    public String guestName;
    public String guestName_sb;
    public String guestName_st;
    public int guest_corner;
    public int guest_goal;
    public String hostName;
    public String hostName_sb;
    public String hostName_st;
    public int host_corner;
    public int host_goal;
    public int id;
    /**
     * isTag is a boolean here. LeaguesInfo and TeamInfo declare isTag as an int, so copying
     * between them needs a conversion.
     */
    public boolean isTag;
    public int is_hide_type;
    public int is_inplay;
    public int is_vip;
    public String jieguo;
    public int jieguo_coin;
    public int jifen;
    public int jifen_added;
    public int leagueId;
    public String leagueName;
    public String leagueName_sb;
    public String leagueName_short;
    public String leagueName_standard;
    /**
     * The full and half PanKouInfo references start null and are independent. Serializing this
     * object writes them as well, which works because PanKouInfo implements Serializable.
     */
    public PanKouInfo panKouInfo_full;
    public PanKouInfo panKouInfo_half;
    public String pankou;
    public double peilv;
    public String peilv_all;
    public String photo_url;
    public String raceTime;
    /**
     * Both RaceInfo snapshots start null. RaceInfo is Serializable, so they are written along with
     * this object.
     */
    public RaceInfo race_end;
    public RaceInfo race_half;
    public int race_id;
    public String race_status;
    public String reason;
    public int shoufei_coin;
    public String status;
    public String type;
    public int user_id;
    public String username;
    public String yazhu;
    public int yazhu_coin;
}
