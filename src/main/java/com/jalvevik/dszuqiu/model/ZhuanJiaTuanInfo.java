/*
 * Serializable record of one group: its leader as a UserInfo plus two period records, the current
 * one and the next one.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class ZhuanJiaTuanInfo implements Serializable
{
//    "id":11,
//    "名称":"xx团",
//    "封面图片":"http://img.example/123/ppp.jpg",
//    "描述":"",
//    "浏览次数":"100",
//    "团长":{"id":11,"username":"abc","头像":""},
//    "规则":"规则内容，用户点击后，打开新的界面，如对外链接，webview内打开",
//    "当前期": 当期团详情：可能不存在，参考说明
//    "下一期": 下期团详情：可能不存在，参考说明
    public int id;
    public String name;
    public String cover_image;
    public String desc;
    public int view_times;
    public UserInfo user_tuanzhang;
    public String rules;
    /**
     * The sample above notes that either period may be absent. have_dangqian and have_next are
     * separate flags, so check the flag or null before reading a period.
     */
    public ZhuanJiaTuan_Qi zhuanjiatuan_dangqian;
    public ZhuanJiaTuan_Qi zhuanjiatuan_next;
    public String  sheng_num;
    public int liansheng_num;
    public double yinglilv_shangqi;
    public double yinglilv;
    public int buy_count;
    public boolean have_next;
    public boolean have_dangqian;

}
