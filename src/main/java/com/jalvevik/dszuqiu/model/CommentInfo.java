/*
 * Serializable comment record: ids, floor and text, the commenter's display data and ranking
 * fields, and optional attached objects that stay null when absent.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class CommentInfo implements Serializable {

	public int id;
	public int type_id; // 帖子 id
	public int user_id; // 评论者 id
	public int level;
	public int floor; // 楼层数
	public int reply_to;
	public String comment; // 评论内容
	public int is_deleted;
	public String add_time; // 添加时间

	public String photo_url; // 用户头像
	public String username; // 用户昵称
	public int is_vip;
	public int is_blocked;
	public int bangdan_order;
	public String bangdan_type;
	public int bangdan_is_inplay;

	public BiaoQingInfo biaoqingInfo; // (可选)表情
	public EventsInfo eventsInfo; // (可选)事件
	public HongBaoInfo hongbaoInfo; // (可选)红包
	public JingCaiInfo jingcaiInfo; // (可选)竞彩
	public ScoreInfo scoreInfo; // (可选)比分
	/**
	 * Each reply link is a full CommentInfo, so serializing one comment also writes every comment
	 * it links, giving two fixed levels of quoted replies.
	 */
	public CommentInfo reply_commentInfo;
	public CommentInfo reply_reply_commentInfo;
	public Vector<FollowerInfo> at_userVec;
	public int dongtai_id;
	public int race_id;
	public String race_score;
	public String race_status;

}
