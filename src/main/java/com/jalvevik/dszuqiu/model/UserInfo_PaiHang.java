/*
 * One ranked user's row. Unlike UserInfo, the id is named user_id and the rates are doubles, so
 * values copied across need renaming and conversion.
 */
package com.jalvevik.dszuqiu.model;

public class UserInfo_PaiHang
{
    public int user_id;
    public String username;
    public String photo_url;
    public int coin;
    public int is_vip;
    public int isFollow;
    public int month_cnt;
    public double month_yinglilv;
    public double month_shenglv;
    public int quarter_cnt;
    public double quarter_yinglilv;
    public double quarter_shenglv;
    public int week_cnt;
    public double week_yinglilv;
    public double week_shenglv;
    public int jifen;
}
