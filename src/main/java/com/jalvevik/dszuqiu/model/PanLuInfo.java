/*
 * Eight int fields and fourteen double fields, each name ending in _full or _half. Every measure
 * therefore has a full and a half value.
 */
package com.jalvevik.dszuqiu.model;

/**
 * Not Serializable, so an object holding a PanLuInfo cannot be written with default Java
 * serialization.
 */
public class PanLuInfo {
    public int corner_over_full;
    public int corner_over_half;
    public int daqiu_full;
    public int daqiu_half;
    public int rangqiu_full;
    public int rangqiu_half;
    public int win_full;
    public int win_half;
    public double bendui_corner_full;
    public double bendui_corner_half;
    public double bendui_goal_full;
    public double bendui_goal_half;
    public double bendui_shiqiu_full;
    public double bendui_shiqiu_half;
    public double jingshengqiu_full;
    public double jingshengqiu_half;
    public double jingsheng_corner_full;
    public double jingsheng_corner_half;
    public double shuangfang_corner_full;
    public double shuangfang_corner_half;
    public double shuangfang_goal_full;
    public double shuangfang_goal_half;
}
