/*
 * A serializable holder of league data with no logic. It keeps names in several language and
 * initial variants, int flags, double rates and two nested Vectors.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class LeaguesInfo implements Serializable {
    public int continent_id;
    public int country_id;
    public String country_initial;
    public String country_name;
    public double da_rate;
    public int danchang;
    /**
     * Both Vectors start null. When this object is serialized, every element is written too, so
     * each element must be Serializable at that moment or NotSerializableException is thrown.
     */
    public Vector<DongTaiInfo> dongtaiInfoVec;
    public String en_initial;
    public String en_name;
    public int focus;
    public double focus_rate;
    public int has_jifen;
    public int id;
    public int important;
    public String initial;
    /**
     * isTag is an int here but a boolean in JingCaiInfo and ScoreInfo.
     */
    public int isTag;
    public int is_league_subscribed;
    public int is_zhuanti;
    public int jingcai;
    public String name;
    public Vector<DiaryInfo> raceVec;
    public String sb_name;
    public String short_name;
    public String standard_name;
    public int total;
    public String tw_initial;
    public String tw_name;
    public double xiao_rate;
    public int zucai;
}
