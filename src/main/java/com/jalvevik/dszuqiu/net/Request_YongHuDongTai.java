/*
 * Loads one page of a user's activity feed and, when the reply has one, the user's expert group.
 * DoBeforeSendData sends token, user id, page and page size. DoResponseData builds a DongTaiInfo
 * for each "dongtai" entry and branches on its sync_type. Guess entries get match details copied
 * from a nested race, comment entries get a CommentInfo and its race, and all other entries get
 * photos and an optional league. The first "tuan" entry becomes zhuanjiatuan, with its captain and
 * its next and current periods. Callers read total, dongtaiInfoVec and zhuanjiatuan after parsing.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_YongHuDongTai extends RequsetBase
{
	private String _token;
	private int _userid;
	private int _page;
	private int _per_page;

	// 属性结束

	public Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Set from "total" only on a 200 reply. When it is 0 or less, the "dongtai" array is not read
	 * even if the reply has one.
	 */
	public int total;

	/**
	 * Not reset per call. It is assigned only when the reply holds a non-empty "tuan" array, so
	 * otherwise it stays null or keeps an earlier value.
	 */
	public ZhuanJiaTuanInfo zhuanjiatuan;

	public Request_YongHuDongTai(Context context, String token, int userid, int page, int per_page)
	{
		super(context);
		this._token = token;
		this._userid = userid;
		this._page = page;
		this._per_page = per_page;

		this._url += "v9/user/dongtai";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("user_id", _userid);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		}
		catch (Exception e)
		{

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseString)
	{
		ResultPacket retobject = new ResultPacket();
		JSONObject jsonObject = null;
		String errMessage = "";
		int errorCode = 0;

		// A new vector is made on each parse, so a failed reply leaves an empty list instead of
		// items from an earlier page.
		dongtaiInfoVec = new Vector<DongTaiInfo>();

		try
		{
			jsonObject = new JSONObject(responseString);
			errorCode = jsonObject.getInt("status");

			if (errorCode == 200)
			{
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);

				if (total > 0)
				{
					// org.json's getJSONArray throws when "dongtai" is absent, which sends the
					// whole parse to the catch block even though total has already been set.
					JSONArray jsonArray = jsonObject.getJSONArray("dongtai");
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject tempJsonObject = jsonArray.getJSONObject(i);
						DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(tempJsonObject);

						// race
						if (tempJsonObject.has("race"))
						{
							model.is_have_tongbu_race = true;
							DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(tempJsonObject,
									"race"));
							model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
						}
						else
						{
							model.is_have_tongbu_race = false;
						}

						// The entry's author fields are passed into the JingCaiInfo so that the
						// guess carries who made it.
						if (model.sync_type.equals("jingcai"))
						{
							JSONObject jingcai = AndroidUtils.getJsonObject(tempJsonObject, "jingcai");

							// JingCai
							JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, model.photo_url, model.user_id, model.username,
									model.is_vip);

							// 竞猜中的赛事基本信息
							DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(jingcai, "race"));
							// League and team names are copied from the race into flat fields. If
							// leaguesInfo, hostTeam or guestTeam is null, the exception ends the
							// whole parse in the catch block.
							jingcaiInfo.raceTime = diaryInfo.race_time;
							jingcaiInfo.leagueName = diaryInfo.leaguesInfo.name;
							jingcaiInfo.leagueName_standard = diaryInfo.leaguesInfo.standard_name;
							jingcaiInfo.leagueName_sb = diaryInfo.leaguesInfo.sb_name;
							jingcaiInfo.hostName = diaryInfo.hostTeam.name;
							jingcaiInfo.hostName_st = diaryInfo.hostTeam.st_name;
							jingcaiInfo.hostName_sb = diaryInfo.hostTeam.sb_name;
							jingcaiInfo.guestName = diaryInfo.guestTeam.name;
							jingcaiInfo.guestName_st = diaryInfo.guestTeam.st_name;
							jingcaiInfo.guestName_sb = diaryInfo.guestTeam.sb_name;

							jingcaiInfo.race_half = diaryInfo.race_half;
							jingcaiInfo.race_end = diaryInfo.race_end;

							model.jingcaiInfo = jingcaiInfo;
							model.diaryInfo = diaryInfo;
						}
						else if (model.sync_type.equals("race_comment"))
						{
							// getJSONObject throws when "comment" is missing, so a race_comment
							// entry without it fails the whole response.
							JSONObject comment = tempJsonObject.getJSONObject("comment");

							CommentInfo commentInfo = new CommentInfo();
							commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
							commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
							commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
							commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
							commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
							commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
							commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");

							// add_time is read as seconds. A value of 0, or no value at all,
							// yields an empty string.
							long time = AndroidUtils.getJsonLong(comment, "add_time", 0);
							if (time == 0)
							{
								commentInfo.add_time = "";
							}
							else
							{
								String timeFormat = "yyyy/MM/dd HH:mm:ss";
								SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
								// Subtracts 28800 seconds (8 hours), converts to milliseconds,
								// then formats in the device's default time zone. For example,
								// add_time 100000 becomes (100000 - 28800) * 1000 = 71,200,000 ms.
								Date dt = new Date((time - 28800) * 1000);
								String sDateTime = sdf.format(dt);

								commentInfo.add_time = sDateTime;
							}

							model.commentInfo = commentInfo;

							DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
							model.diaryInfo = diaryInfo;
						}
						else
						{
							// 图片
							Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
							// Photos have their own catch, so a missing or bad "photos" array
							// leaves the list empty or partly filled without failing the entry.
							try
							{
								JSONArray photo_jsonArray = tempJsonObject.getJSONArray("photos");
								for (int j = 0; j < photo_jsonArray.length(); j++)
								{
									JSONObject tempJSONObject = photo_jsonArray.getJSONObject(j);

									PictureInfo pictureInfo = new PictureInfo();
									pictureInfo.picture_f = AndroidUtils.getJsonString(tempJSONObject, "f", "");
									pictureInfo.picture_t = AndroidUtils.getJsonString(tempJSONObject, "t", "");
									pictureVec.add(pictureInfo);
								}
							}
							catch (Exception e1)
							{

							}
							model.pictureVec = pictureVec;

							// 如果有赛事信息，是联赛资讯，提供联赛信息的解析，供点击查看赛事资讯
							if (tempJsonObject.has("league"))
							{
								JSONObject league = AndroidUtils.getJsonObject(tempJsonObject, "league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
								leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
								leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
								model.leagueInfo = leaguesInfo;

								model.is_liansaizixun = 1;
							}
							else
							{
								model.is_liansaizixun = 0;
							}
						}

						dongtaiInfoVec.add(model);
					}

				}

				// Parsed only on a 200 reply, whatever total is, so a user with no feed items can
				// still get a group.
				JSONArray tuan_jsonArray = AndroidUtils.getJsonArray(jsonObject, "tuan");
				if (tuan_jsonArray.length() > 0)
				{
					zhuanjiatuan = new ZhuanJiaTuanInfo();

					// Only the first group is parsed, and any further entries are ignored.
					JSONObject subJsonObject = tuan_jsonArray.getJSONObject(0);
					zhuanjiatuan.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					zhuanjiatuan.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
					zhuanjiatuan.cover_image = AndroidUtils.getJsonString(subJsonObject, "cover_image", "");
					zhuanjiatuan.desc = AndroidUtils.getJsonString(subJsonObject, "desc", "");
					zhuanjiatuan.rules = AndroidUtils.getJsonString(subJsonObject, "rules", "");
					zhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
					zhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
					zhuanjiatuan.view_times = AndroidUtils.getJsonInt(subJsonObject, "view_times", 0);					
					zhuanjiatuan.liansheng_num = AndroidUtils.getJsonInt(subJsonObject, "liansheng_num", 0);
					zhuanjiatuan.sheng_num = AndroidUtils.getJsonString(subJsonObject, "sheng_num", "");
					
					// yinglilv_shangqi comes from the nested "ended_qi" object's own yinglilv,
					// which is separate from the group's overall yinglilv.
					JSONObject ended_qi_jsonObject = AndroidUtils.getJsonObject(subJsonObject, "ended_qi");
					zhuanjiatuan.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi_jsonObject, "yinglilv", 0);
					
					// 第一部分获取队长信息
					JSONObject userJsonObject = AndroidUtils.getJsonObject(subJsonObject, "user");

					UserInfo userInfo = new UserInfo();
					userInfo.userid = AndroidUtils.getJsonInt(userJsonObject, "user_id", 0);
					userInfo.photo = AndroidUtils.getJsonString(userJsonObject, "photo_url", "");
					userInfo.username = AndroidUtils.getJsonString(userJsonObject, "username", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(userJsonObject, "is_vip", 0);

					zhuanjiatuan.user_tuanzhang = userInfo;

					// 查找这个专家团期数
					JSONArray qiJsonArray = AndroidUtils.getJsonArray(subJsonObject, "qi");

					// Each period is routed by its time_status: 0 fills zhuanjiatuan_next and 1
					// fills zhuanjiatuan_dangqian, and other values are skipped. When several
					// periods share a status, the last one wins.
					for (int j = 0; j < qiJsonArray.length(); j++)
					{
						JSONObject tempJsonObject = qiJsonArray.getJSONObject(j);
						
						int time_status = AndroidUtils.getJsonInt(tempJsonObject, "time_status", 0);
						if(time_status==0)
						{
							ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
							tempzhuanjiatuan.id = AndroidUtils.getJsonInt(tempJsonObject, "id", 0);
							tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(tempJsonObject, "tuan_id", 0);
							
							long time = AndroidUtils.getJsonLong(tempJsonObject, "start_time", 0);
							// Uses the same seconds-to-text conversion as add_time, and 0 gives an
							// empty string.
							if (time == 0)
							{
								tempzhuanjiatuan.start_time = "";
							}
							else
							{
								String timeFormat = "yyyy/MM/dd HH:mm:ss";
								SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
								Date dt = new Date((time - 28800) * 1000);
								String sDateTime = sdf.format(dt);

								tempzhuanjiatuan.start_time = sDateTime;
							}

							time = AndroidUtils.getJsonLong(tempJsonObject, "end_time", 0);
							if (time == 0)
							{
								tempzhuanjiatuan.end_time = "";
							}
							else
							{
								String timeFormat = "yyyy/MM/dd HH:mm:ss";
								SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
								Date dt = new Date((time - 28800) * 1000);
								String sDateTime = sdf.format(dt);

								tempzhuanjiatuan.end_time = sDateTime;
							}

							tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(tempJsonObject, "qishu", "");
							tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(tempJsonObject, "shoufei_qiubi", 0);
							tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(tempJsonObject, "yinglilv", 0);
							tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(tempJsonObject, "shenglv", 0);
													
							// Read again from the same key, so here it always equals 0.
							tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(tempJsonObject, "time_status", 0);
							tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(tempJsonObject, "is_bought", 0);							
							tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(tempJsonObject, "buy_count", 0);
							tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(tempJsonObject, "min_jc_num", 0);
														
							zhuanjiatuan.zhuanjiatuan_next = tempzhuanjiatuan;
							zhuanjiatuan.have_next=true;
						}
						else if(time_status==1)
						{
							ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
							tempzhuanjiatuan.id = AndroidUtils.getJsonInt(tempJsonObject, "id", 0);
							tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(tempJsonObject, "tuan_id", 0);
							
							long time = AndroidUtils.getJsonLong(tempJsonObject, "start_time", 0);
							if (time == 0)
							{
								tempzhuanjiatuan.start_time = "";
							}
							else
							{
								String timeFormat = "yyyy/MM/dd HH:mm:ss";
								SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
								Date dt = new Date((time - 28800) * 1000);
								String sDateTime = sdf.format(dt);

								tempzhuanjiatuan.start_time = sDateTime;
							}

							time = AndroidUtils.getJsonLong(tempJsonObject, "end_time", 0);
							if (time == 0)
							{
								tempzhuanjiatuan.end_time = "";
							}
							else
							{
								String timeFormat = "yyyy/MM/dd HH:mm:ss";
								SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
								Date dt = new Date((time - 28800) * 1000);
								String sDateTime = sdf.format(dt);

								tempzhuanjiatuan.end_time = sDateTime;
							}

							tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(tempJsonObject, "qishu", "");
							tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(tempJsonObject, "shoufei_qiubi", 0);
							tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(tempJsonObject, "yinglilv", 0);
							tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(tempJsonObject, "shenglv", 0);
													
							// Read again from the same key, so here it always equals 1.
							tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(tempJsonObject, "time_status", 0);
							tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(tempJsonObject, "is_bought", 0);							
							tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(tempJsonObject, "buy_count", 0);
							tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(tempJsonObject, "min_jc_num", 0);
														
							zhuanjiatuan.zhuanjiatuan_dangqian = tempzhuanjiatuan;
							zhuanjiatuan.have_dangqian=true;
						}
					}
				}

			}
			else
			{
				retobject.setIsError(true);
				// Unlike the other requests, a non-200 status is passed through as the result
				// code, so status 401 gives "401".
				retobject.setResultCode(String.valueOf(errorCode));
				errMessage = AndroidUtils.getJsonString(jsonObject, "error", "");
				retobject.setDescription(errMessage);
			}
		}
		catch (Exception e)
		{
			// Any thrown exception, including one from a nested lookup above, is reported as code
			// 99 "ConnectException". Entries parsed before the throw stay in dongtaiInfoVec.
			retobject.setIsError(true);
			retobject.setResultCode("99");
			retobject.setDescription("ConnectException");
		}

		return retobject;
	}
}
