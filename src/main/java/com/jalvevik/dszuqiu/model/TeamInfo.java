/*
 * Serializable team record. It holds names in several language variants, int results and goal
 * counts, int flags and double rates, with no logic.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class TeamInfo implements Serializable {
    public int alias_id;
    public int country_id;
    public double da_rate;
    public int draw_count;
    public String en_initial;
    public String en_name;
    public int focus;
    public double focus_rate;
    public int id;
    public String initial;
    /**
     * An int here, while JingCaiInfo and ScoreInfo declare isTag as a boolean, so code copying
     * between them must convert.
     */
    public int isTag;
    public int is_subscribed;
    public int jifen;
    public int jingshengqiu;
    public int jinqiu;
    public int lose_count;
    public String name;
    public int pm;
    public String sb_name;
    public int shiqiu;
    public String st_name;
    public String title;
    public String title_i;
    public int trend;
    public String tw_initial;
    public String tw_name;
    public int win_count;
    public double xiao_rate;
}
