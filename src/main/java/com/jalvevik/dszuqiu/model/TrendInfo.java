/*
 * Three ints, count, time and type, without logic or validation.
 */
package com.jalvevik.dszuqiu.model;

public class TrendInfo {
    public int count;
    public int time;
    public int type;
}
