package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * Nine double rates in a three-by-three grid: the same three suffixes for host, guest and league.
 */
public class RaceTagRate implements Serializable {
    public double guest_da_rate;
    public double guest_juesha_rate;
    public double guest_xiao_rate;
    public double host_da_rate;
    public double host_juesha_rate;
    public double host_xiao_rate;
    public double league_da_rate;
    public double league_juesha_rate;
    public double league_xiao_rate;
}
