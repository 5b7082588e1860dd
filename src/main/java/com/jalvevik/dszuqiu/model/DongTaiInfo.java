/*
 * Serializable post record grouping the author's id, counters and flags, the post's time, summary,
 * body, status and title, picture and mention lists, and optional nested league, comment, jingcai
 * and race objects.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class DongTaiInfo implements Serializable{


	public int id;   //id
	public int type_id;   //type_id

	public String sync_type;
	//帖子发送者信息
	public int user_id;   //user_id
	public int cai_num;   //cai_num
	public int is_vip;   //is_vip
	public int zan_num;   //zan_num
	public int is_followed;   //is_followed
	public String photo_url;   //photo_url
	public int comment_cnt;   //comment_cnt
	public String username;   //username
	public int is_top;   //is_top
	public int is_toutiao;
	public int is_deleted;
	public int is_hot;
	public int is_zhuanti;
	public int is_liansaizixun;
	//帖子基本内容
	public String add_time;   //add_time
	public String summary;   //summary
	public String dongtai;   //dongtai
	public int status;   //status
	public String title;  //title
	public int new_editor;  
	public int is_user_top;
	
	
	public Vector<PictureInfo> pictureVec;
	public Vector<FollowerInfo> at_userVec;
	
	public LeaguesInfo leagueInfo;
	public CommentInfo commentInfo;    //(可选)评论
	public JingCaiInfo jingcaiInfo;    //(可选)竞彩帖子
	public DiaryInfo diaryInfo;  //(可选)比赛帖子
	public DiaryInfo diaryInfo_tongbu_race;  //(可选)比赛帖子
	/**
	 * Nothing ties this flag to diaryInfo_tongbu_race, so code that reads the race must still
	 * check that reference for null.
	 */
	public boolean is_have_tongbu_race;  //是否有关联帖子
	public String jc_c;
	public String zc_c;
	public String bd_c;
	
	public int is_closed;
	public int is_quiz;
	
	public String bangdan_type;  
	public int bangdan_is_inplay;
	public int bangdan_order;
	
	
	public long readtime;
}
