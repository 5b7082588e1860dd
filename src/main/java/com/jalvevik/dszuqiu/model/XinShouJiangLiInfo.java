package com.jalvevik.dszuqiu.model;

import java.util.Vector;

public class XinShouJiangLiInfo
{
    /*
		"is_done_today": 1,            是否已领取
		"step": 3,                      新手礼包进行到第几天（最大值为3）
		"days": 1,                     vip剩余天数
		"remind": 1,                   是否开启提醒，0 关闭，1 开启
		"rewards": [
			{
				"type": "vip",
				"content": "7天Vip"
			}
		]
    */
    public int is_done_today;
    /**
     * Per the sample above, step is at most 3. rewards stays null until assigned.
     */
    public int step;
    public int days;
    public int remind;
    public Vector<XinShouJiangLiItem> rewards;
}
