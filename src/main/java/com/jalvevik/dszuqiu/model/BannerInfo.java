/*
 * Serializable record with image, title and url strings, a click_operation and click_value pair,
 * optional nested DiaryInfo and DongTaiInfo, related ids and long start_time and end_time values.
 */
package com.jalvevik.dszuqiu.model;

import java.io.Serializable;

public class BannerInfo implements Serializable{
	
	public String bannerPath;
	// 跳转操作
	public String click_operation;
	public String click_value;

	public String url;
	public String title;
	public int id;
	public int user_id;
	public String image;
	public String type;

	public DiaryInfo diaryInfo;
	public DongTaiInfo dongtaiInfo;
	public int dongtai_id;
	public int race_id;
	public long start_time;
	public long end_time;
	
	
	public int skip_vip;
	public int guest_can_view;
	public String league_name;
	public int is_followed;
	
}
