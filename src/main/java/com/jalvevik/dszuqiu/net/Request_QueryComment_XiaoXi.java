/*
 * Queries one page of the user's comment notifications and turns each into a NotificationInfo,
 * collected in notificationInfoVec alongside the server's total. DoBeforeSendData builds the
 * request JSON from the token and paging values. DoResponseData parses the reply and returns a
 * ResultPacket that flags failure. Each notification gets a parsed comment. Its type then decides
 * what else is attached: a race summary for race_comment, a full dongtai post for dongtai_comment,
 * and nothing more for any other type.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.NotificationInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryComment_XiaoXi extends RequsetBase {

	private String _token;
	private int _page;
	private int _per_page;
	
	/**
	 * Rebuilt at the start of each DoResponseData call, so it reflects only the latest reply.
	 */
	public Vector<NotificationInfo> notificationInfoVec;
	public int total;
	
	public Request_QueryComment_XiaoXi(Context context, String token, int page, int per_page) {
		super(context);
		
		_token = token;
		_page = page;
		_per_page = per_page;
		
		// Appended to the URL prefix inherited from the parent class.
		_url += "v3/user/notification/comment";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception exception) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseData) {
		ResultPacket packet = new ResultPacket();
		notificationInfoVec = new Vector<NotificationInfo>();
		try {
			JSONObject jsonObject = new JSONObject(responseData);
			int status = jsonObject.getInt("status");
			// A non-200 status gives result code 99 with the server's error text and skips all
			// parsing, leaving notificationInfoVec empty.
			if (status != 200) {
				packet.setIsError(true);
				packet.setResultCode("99");
				packet.setDescription(AndroidUtils.getJsonString(jsonObject,"error", ""));
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// With a total of 0 or less the notifications array is not read at all, even if
				// the reply contains one.
				if (total > 0)
				{
					JSONArray notificationArray = AndroidUtils.getJsonArray(jsonObject, "notifications");
					for (int i = 0; i < notificationArray.length(); i++) 
					{
						NotificationInfo info = new NotificationInfo();
						JSONObject tempObject = notificationArray.getJSONObject(i);
						info.id = AndroidUtils.getJsonInt(tempObject, "id", 0);
						info.user_id = AndroidUtils.getJsonInt(tempObject, "user_id", 0);
						info.type = AndroidUtils.getJsonString(tempObject, "type", "");
						long time = AndroidUtils.getJsonLong(tempObject, "add_time", 0);	
						if (time == 0)
						{
							info.add_time = "";
						}
						else
						{
							// add_time is treated as epoch seconds and moved back eight hours
							// before formatting in the device's default time zone. A value of
							// 28800 gives (28800 - 28800) * 1000 = 0 ms. Zero or a missing value
							// gives an empty string instead.
							SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date date = new Date((time - 8*3600) * 1000);
							info.add_time = format.format(date);
						}
						// The comment is parsed for every notification before the type check, so
						// commentInfo is set whatever the type.
						CommentInfo commentInfo = JsonUtils.GetCommentInfoByJson(AndroidUtils.getJsonObject(tempObject, "comment"));
						info.commentInfo = commentInfo;
						if (info.type.equals("race_comment"))
						{
							JSONObject raceObject = AndroidUtils.getJsonObject(tempObject, "race");
							ScoreInfo scoreInfo = new ScoreInfo();
							scoreInfo.id = AndroidUtils.getJsonInt(raceObject, "id", 0);
							// getJSONObject on league, host or guest throws if the key is missing,
							// which sends the entire response to the outer catch, not just this
							// entry.
							scoreInfo.leagueFullName = AndroidUtils.getJsonString(raceObject.getJSONObject("league"), "name", "");
							scoreInfo.leagueName = AndroidUtils.getJsonString(raceObject.getJSONObject("league"), "short_name", "");
							scoreInfo.host_name = AndroidUtils.getJsonString(raceObject.getJSONObject("host"), "name", "");
							scoreInfo.guest_name = AndroidUtils.getJsonString(raceObject.getJSONObject("guest"), "name", "");
							// status_num is read from the notification object itself, not from the
							// race object.
							scoreInfo.status = AndroidUtils.getJsonString(tempObject, "status_num", "");
							info.scoreInfo = scoreInfo;
						}
						else if (info.type.equals("dongtai_comment"))
						{
							// The post is filled field by field here rather than through a
							// JsonUtils helper, so its text keeps its original line breaks.
							JSONObject dongtaiObject = AndroidUtils.getJsonObject(tempObject, "dongtai");
							DongTaiInfo dongtaiInfo = new DongTaiInfo();
							dongtaiInfo.id = AndroidUtils.getJsonInt(dongtaiObject, "id", 0);
							dongtaiInfo.title = AndroidUtils.getJsonString(dongtaiObject, "title", "");
							dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtaiObject, "dongtai", "");
							dongtaiInfo.is_deleted = AndroidUtils.getJsonInt(dongtaiObject, "is_deleted", 0);
							dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtaiObject, "sync_type", "");
							dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtaiObject, "is_quiz", 0);
							dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtaiObject, "is_zhuanti", 0);
							long time1 = AndroidUtils.getJsonLong(dongtaiObject, "add_time", 0);								
							if (time1 == 0)
							{
								dongtaiInfo.add_time = "";
							}
							else
							{
								SimpleDateFormat formatt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date datee = new Date((time1 - 8*3600) * 1000);
								dongtaiInfo.add_time = formatt.format(datee);
							}
							dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtaiObject, "comment_cnt", 0);
							// Author details come from the nested user object, and the jingcai
							// branch below depends on them being set first.
							JSONObject userObject = AndroidUtils.getJsonObject(dongtaiObject, "user");
							dongtaiInfo.user_id = AndroidUtils.getJsonInt(userObject, "user_id", 0);
							dongtaiInfo.username = AndroidUtils.getJsonString(userObject, "username", "");
							dongtaiInfo.photo_url = AndroidUtils.getJsonString(userObject, "photo_url", "");
							dongtaiInfo.is_vip = AndroidUtils.getJsonInt(userObject, "is_vip", 0);
							dongtaiInfo.is_followed = AndroidUtils.getJsonInt(userObject, "is_followed", 0);
							dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(userObject, "bangdan_type", "");
							dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(userObject, "bangdan_order", 0);
							// Same three-way split on sync_type as for a standalone post, except
							// that the plain-post branch reads only photos and no league.
							if (dongtaiInfo.sync_type.equals("jingcai"))
							{
								JSONObject jingcaiObject = AndroidUtils.getJsonObject(dongtaiObject, "jingcai");
								JingCaiInfo jingcaiInfo= JsonUtils.GetJingCaiInfoByJson(jingcaiObject, dongtaiInfo.photo_url, dongtaiInfo.user_id, dongtaiInfo.username, dongtaiInfo.is_vip);
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(jingcaiObject, "race"));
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
								dongtaiInfo.jingcaiInfo = jingcaiInfo;
								dongtaiInfo.diaryInfo = diaryInfo;
							}
							else if (dongtaiInfo.sync_type.equals("race_comment"))
							{
								JSONObject commentObject = AndroidUtils.getJsonObject(dongtaiObject, "comment");
								CommentInfo commentInfo2 = new CommentInfo();
								commentInfo2.id = AndroidUtils.getJsonInt(commentObject, "id", 0);
								commentInfo2.is_deleted = AndroidUtils.getJsonInt(commentObject, "is_deleted", 0);
								commentInfo2.race_id = AndroidUtils.getJsonInt(commentObject, "race_id", 0);
								commentInfo2.reply_to = AndroidUtils.getJsonInt(commentObject, "reply_to", 0);
								commentInfo2.comment = AndroidUtils.getJsonString(commentObject, "comment", "");
								// time1 is reused for the comment's own timestamp; the post's
								// add_time has already been formatted into dongtaiInfo, so
								// overwriting time1 does not change it.
								time1 = AndroidUtils.getJsonLong(commentObject, "add_time", 0);	
								if (time1 == 0)
								{
									commentInfo2.add_time = "";
								}
								else
								{
									SimpleDateFormat formatt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date datee = new Date((time1 - 8*3600) * 1000);
									commentInfo2.add_time = formatt.format(datee);
								}
								commentInfo2.race_score = AndroidUtils.getJsonString(commentObject, "race_score", "");
								commentInfo2.race_status = AndroidUtils.getJsonString(commentObject, "race_status", "");
								dongtaiInfo.commentInfo = commentInfo2;
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(commentObject, "race"));
								dongtaiInfo.diaryInfo = diaryInfo;
							}
							else
							{
								// Photo parsing has its own catch, so a bad photos array keeps the
								// pictures read so far without failing the notification.
								Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
								try
								{
									JSONArray pictureArray = AndroidUtils.getJsonArray(dongtaiObject, "photos");
									for (int j = 0; j < pictureArray.length(); j++)
									{
										JSONObject tempJsonObject2 = pictureArray.getJSONObject(j);
										PictureInfo pictureInfo = new PictureInfo();
										pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject2, "f", "");
										pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject2, "t", "");
										pictureVec.add(pictureInfo);
									}
								}catch(Exception ex){}
								dongtaiInfo.pictureVec = pictureVec;
							}
							info.dongtaiInfo = dongtaiInfo;
						}
						// Notifications of every type are appended, including those that carry
						// neither scoreInfo nor dongtaiInfo.
						notificationInfoVec.add(info);
					}
				}
			}

		} catch (Exception e) {
			// Any parsing exception marks the whole reply as failed with code 99 and the fixed
			// text ConnectException, while notifications added before it stay in the list.
			packet.setIsError(true);
			packet.setResultCode("99");
			packet.setDescription("ConnectException");
		}
		return packet;
	}

}
