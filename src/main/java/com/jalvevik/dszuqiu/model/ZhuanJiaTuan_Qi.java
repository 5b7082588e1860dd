package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

//"当前期,下一条": ZhuanJiaTuan_Qi 的 结构 VO
//参数名	参照字段	类型	解释
//id		Int
//团id	  tuan_id	 Int
// 第一局只有1 第二局只有 2	qishu	String	赛事期数
//开始截止时间	start_time	String
//结束截止时间	end_time	String
//单次收费	shoufei_qiubi	Int	球币数量
//每期最低局数	min_jc_num	Int	有些专家的局数每期都不一样
//是否退款	no_refund_on_lose	Int	0 不返款	 1 返款
//当前时间	time_status 这个时间状态的选择不能在ios端进行选择。	Int	0 无状态
//1出售中
//2停售中，不能购买，已经购买的用户，账户上显示的当期团结束的文案。
//3该当期团内的赛事都结束，赛事结算中。
//该当期团内的赛事都结束，赛事结算成功
//该当期团内的赛事都结束，赛事结算失败。
//当前用户是否购买了该期团	is_bought	Int	0 未购买	 1 已购买
public class ZhuanJiaTuan_Qi implements Serializable
{
    public int id;
    public int tuan_id;
    /**
     * qishu is a String: 1 for the first round and 2 for the second.
     */
    public String qishu;
    public String start_time;
    public String end_time;
    public int shoufei_qiubi;
    public int min_jc_num;
    /**
     * Per the header, 0 means no refund and 1 means a refund is given.
     */
    public int no_refund_on_lose;
    /**
     * time_status is 0 none, 1 on sale, 2 sale stopped, 3 settling. The two later settled states
     * (success and failure) have no number in the header.
     */
    public int time_status;
    public int is_bought;
    public double shenglv;
    public double yinglilv;
    public int total_jc;
    public int buy_count;
    public Vector<JingCaiInfo> jingcaiVec;
}
