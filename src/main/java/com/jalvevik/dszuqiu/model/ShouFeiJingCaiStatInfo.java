package com.jalvevik.dszuqiu.model;

/**
 * The same three statistics, an int count and two doubles, repeated for day, week, month and
 * quarter across twelve fields.
 */
public class ShouFeiJingCaiStatInfo {
    public int day_all_count;
    public double day_shenglv;
    public double day_yinglilv;
    public int month_all_count;
    public double month_shenglv;
    public double month_yinglilv;
    public int quarter_all_count;
    public double quarter_shenglv;
    public double quarter_yinglilv;
    public int week_all_count;
    public double week_shenglv;
    public double week_yinglilv;
}
