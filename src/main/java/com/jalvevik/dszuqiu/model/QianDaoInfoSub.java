package com.jalvevik.dszuqiu.model;

/**
 * Pairs a date string with an int is_buqian value, with no logic.
 */
public class QianDaoInfoSub {
    public String date;
    public int is_buqian;
}
