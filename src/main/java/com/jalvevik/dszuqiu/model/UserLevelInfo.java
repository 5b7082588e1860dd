package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * By their comments, the has_following and has_follower fields are running totals, while has_email
 * is 0 when no email is set.
 */
public class UserLevelInfo implements Serializable
{
    public int user_id;
    public int buy_qiubi;//是	声望累积：购买球币数
    public int buy_vip;// 	声望累积：购买vip数
    public int has_email;// 	是	声望累积：填写邮箱 0没填
    public int has_following;// 	是	声望累积：关注人数
    public int has_follower;//是	声望累积：被关注人数
    public int level;//是	当前等级
    public int post_dongtai;//是	声望累积：发表动态条数
    public int post_comment;//是	声望累积：发表评论条数
    public int qiandao_level;//是	声望累积：签到达到等级
    public int qiandao_times;//是	声望累积：累计签到次数
    public int has_share;//是	声望累积：分享应用
    public int has_connects;
    public int has_other;//是	声望累积：其他
    public int post_jingcai;//是	声望累积：发表竞猜条数

}
