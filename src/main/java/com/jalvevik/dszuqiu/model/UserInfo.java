/*
 * Serializable data holder for one user's account data, statistics, settings and unread markers.
 * It has no behaviour: its public fields are read and written directly, with no accessors, and any
 * field left unset stays null or 0.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping any field changes it, and copies serialized before the change can no longer
 * be read back.
 */
public class UserInfo implements Serializable
{
    /**
     * Every _gunqiu field here has a counterpart of the same name without the suffix elsewhere in
     * the class, and each pair shares a type. Changing one side of a pair usually means changing
     * the other.
     */
    public String draw_cnt_gunqiu;
    public String total_cnt;
    public String total_yinglilv;
    public String week_yinglilv_gunqiu;
    /**
     * The period counts week_cnt, month_cnt and quarter_cnt are ints, while total_cnt and the win,
     * draw and lose counts are Strings. Code that sums or compares them must parse the String ones
     * first.
     */
    public int    week_cnt;
    public String week_yinglilv;
    public String lose_cnt;
    public String month_shenglv_gunqiu;
    public String win_cnt_gunqiu;
    public String total_yinglilv_gunqiu;
    public int    zhuanjia_bangdan_ji_gunqiu;
    public int    month_cnt;
    public int    mingdeng_bangdan_zhou_gunqiu;
    public int    quarter_cnt_gunqiu;
    public int    month_cnt_gunqiu;
    public String quarter_shenglv_gunqiu;
    public String quarter_yinglilv_gunqiu;
    public String quarter_shenglv;
    public String total_shenglv_gunqiu;
    public String month_shenglv;
    public int    zhuanjia_bangdan_zhou_gunqiu;
    public String win_cnt;
    public String month_yinglilv_gunqiu;
    public String quarter_yinglilv;
    public String draw_cnt;
    public String week_shenglv;
    public int    zhuanjia_bangdan_yue_gunqiu;
    public int    mingdeng_bangdan_yue_gunqiu;
    public String lose_cnt_gunqiu;
    public int    week_cnt_gunqiu;
    public String total_shenglv;
    public String total_cnt_gunqiu;
    public String week_shenglv_gunqiu;
    public int    mingdeng_bangdan_ji_gunqiu;
    
    
    /**
     * The id is named userid here but user_id in UserInfo_PaiHang, so copying between the two
     * types needs the names mapped by hand. expires is a String, so any date check must parse it
     * first.
     */
    public int userid;
    public String username;
    public String token;
    public String secret;
    public String expires;//   截止日期
    public String signature;
    public String email;
    public String mobile;
    public String photo;
    public int is_followed;
    public int followers_count;
    public int following_count;
    public int level;//           等级
    public int coin;//         球币
    public int is_vip;//         是否是 vip，0 不是，1 是。
    public int is_vip_give_jifen;
    public int is_cai;//        是否是大神
    
    public double chongzhi_qiubi;//   充值球币数量
    
    public int has_new_top_hao;//         有没有【竞彩大神】 
    public int has_new_top_hot;//          有没有【今日热门】
    public int has_new_app_mall;//         有没有【我的礼物】
    
    public int jifen;
    public String alipay_account;//      支付宝账号
    public String alipay_name;//         支付宝姓名，
    public int amount;//                 提现金额
    public int total;
    public int    is_qiandao_done;
    public double shouru_qiubi;
    public String caipiao_image;
    public int    is_banzhu;//        是否是球探版主或员工
    public int    name_is_right;//    是否真实姓名
    public int    is_username_changed;//  是否可以修改用户名
    public int   zhuanjia_bangdan_ji;
    public int   zhuanjia_bangdan_yue;
    public int   zhuanjia_bangdan_zhou;
    public int   mingdeng_bangdan_ji;
    public int   mingdeng_bangdan_yue;
    public int   mingdeng_bangdan_zhou;
    public int    is_subscribed;// 足球赛事是否订阅了更新信息
    public int   quarter_cnt ;//足球赛事的战绩信息
    public String  month_yinglilv  ;//足球赛事的战绩信息
    /**
     * ZhuanJiaTuanInfo holds its own UserInfo in user_tuanzhang, so the two types can reference
     * each other. Java serialization keeps shared and cyclic references, but hand-written
     * traversal or deep copying must guard against loops.
     */
    public ZhuanJiaTuanInfo zhuanjiatuan;   //正在开团的信息
    public int dongtai_id;    //看我的动态信息，显示动态的id
    public int  jingcai_id;     //对阵信息的竞猜信息

    /**
     * Both Vectors stay null until assigned, so iterating code must check for null. Serializing a
     * UserInfo also serializes every element held here, so those elements must themselves be
     * serializable.
     */
    public Vector<DongTaiInfo> dongtaiInfoVec;    // 某人的历史动态信息
    public Vector<JingCaiInfo> jingcaiVec;     //某人的历史 碎砖的竞猜信息

    public int goal_notice_tanchuang;// 进球弹窗提醒开关，0表示关闭，1表示开启
    public int goal_notice_shengyin;// 进球声音提醒开关，0表示关闭，1表示开启
    public int goal_notice_zhendong;// 进球震动提醒开关，0表示关闭，1表示开启
    public int goal_notice_only_faved;// 进球通知仅限收藏比赛开关，0表示关闭，1表示开启
    
    public int ignore_laba_comment ;   // 屏蔽动态评论开关，0表示关闭，1表示开启

    public int display_name;//球队名称显示顺序
    public int display_half_handicap; //球队赛事列表的半场进球，亚盘欧盘是否显示
    public int display_corner_on_timeline; //进球详情的事件中，是否显示角球事件，0不显示   1 显示
    public int new_editor; //标记是否是新的球友团编辑 ,如果是则可以添加修改足球赛事
    public int race_sort_by;

    public int push_on_fav ;   //收藏的比赛是否推送  0  不推送   1 推送
    public int push_on_corner;//角球时间是否推送屏蔽    0  不推送   1 推送
    public int push_on_qiangdui_lose;///提醒我头号强队让球落败  0  不推送   1 推送
    
    /**
     * Several of these are described as counts, not on/off flags, so a value above 1 is possible.
     * Test for a positive value rather than for 1.
     */
    public int has_undo_task;
    public int has_unread_comment;//动态评论
    public int has_unread_comment_at;
    public int has_unread_notification;//未读通知数量
    public int has_unread_site_notification;//站内信
    public int has_unread_pm_message;//未读私信数量

}
