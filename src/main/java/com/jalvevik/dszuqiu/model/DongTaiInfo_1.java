/*
 * Serializable container for post listings: a DongTaiInfo Vector with its total, BannerInfo
 * topics, and optional extras such as ZhuanJiaTuanInfo, users, comments and single post, comment
 * and picture objects.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;
import java.util.Vector;

public class DongTaiInfo_1 implements Serializable{

	public Vector<BannerInfo> zhuantiVec; //专题图片
	public ZhuanJiaTuanInfo zhuanjiatuan; //(可选)专家团,
	public Vector<UserInfo> rewardUserVec; //(可选)用户头像
	public Vector<CommentInfo> commentInfoVec; //(可选)评论
	public int total; //帖子总数量
	public Vector<DongTaiInfo> dongtaiInfoVec; //帖子数据
	public String type;
	public DongTaiInfo dongtaiInfo;
	public CommentInfo commentInfo;
	public PictureInfo pictureInfo;
	

}
