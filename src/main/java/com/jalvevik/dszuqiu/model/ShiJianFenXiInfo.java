/*
 * Three text fields with int host and guest rates, without logic.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class ShiJianFenXiInfo implements Serializable {
    public int guest_rate;
    public String guest_text;
    public int host_rate;
    public String host_text;
    public String mid_text;
}
