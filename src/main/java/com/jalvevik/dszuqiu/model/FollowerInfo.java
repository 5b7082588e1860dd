package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

/**
 * Flags such as is_vip, is_subscribed and is_followed are ints, not booleans.
 */
public class FollowerInfo implements Serializable {

	public int user_id; // user_id,     //用户 id
	public String photo_url; // photo_url,     //用户头像
	public String username; // username,     //用户名称
	public int is_vip; // is_vip
	public int is_subscribed; // is_subscribed
	public int is_followed; // is_followed
	public String initial; // initial
	public String content; // content
	public int tuan_qishu; // tuan_qishu,   //专家团会期
	public String cover_image; // cover_image
	public int is_zhuanti; // is_zhuanti,     //是否是专题
	public int dongtai_cnt; // dongtai_cnt,       //帖子数量
	public int jingcai_cnt; // jingcai_cnt,   //竞彩数量
	public String tuan_name; // tuan_name,       //专家团 name
	public int tuan_id; // tuan_id
	
	/**
	 * isTag is an int here, unlike the boolean isTag in DiaryInfo.
	 */
	public int isTag; //临时标记
	
	public int is_inplay;
}
