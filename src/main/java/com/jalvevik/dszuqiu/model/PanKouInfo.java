/*
 * Serializable holder with no logic. Its int _su fields come in pairs, an unprefixed one and a
 * half_ one, over four base names. Three String fields each sit beside a double of the same name
 * plus sp, and three more doubles have no String partner.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class PanKouInfo implements Serializable {
    public int bet_su;
    public int corner_su;
    public int daxiao_su;
    public double gcbsp;
    public double gdxsp;
    public double grfsp;
    public int half_bet_su;
    public int half_corner_su;
    public int half_daxiao_su;
    public int half_rangfen_su;
    public String hcb;
    public double hcbsp;
    public String hdx;
    public double hdxsp;
    public String hrf;
    public double hrfsp;
    public int rangfen_su;
    public double spf_level;
    public double spf_lose;
    public double spf_win;
}
