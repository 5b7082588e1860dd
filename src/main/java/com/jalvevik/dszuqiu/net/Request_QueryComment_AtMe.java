/*
 * Requests a page of the user's comment-at notifications and turns the reply into NotificationInfo
 * objects in notificationInfoVec. The constructor stores the token, page and per_page and appends
 * the endpoint path to the inherited _url, and DoBeforeSendData sends those three values.
 * DoResponseData reads the common fields of each notification and then, by its type string,
 * attaches a comment, a race summary or a dongtai. A dongtai carries its author, its at-users and,
 * by sync_type, a jingcai, a race comment or its photos. Failures surface only through the
 * returned ResultPacket.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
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

public class Request_QueryComment_AtMe extends RequsetBase {
	public int total ;
	public Vector<NotificationInfo> notificationInfoVec;
	private String _token;
	private int _page;
	private int _per_page;
	
	/**
	 * 查询@我的评论通知
	 * @param Context
	 * @param token
	 * @param page  
	 * @param per_page
	 */
	public Request_QueryComment_AtMe(Context Context,String token, int page, int per_page) {
		super(Context);
		_token = token;
		_page = page;
		_per_page = per_page;
		
		// Appends to the base URL set by the parent constructor.
		_url += "v3/user/notification/comment_at";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// The body is rebuilt on each call, and a failing put is silently ignored.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
		}
		return _requestJson;
	}
	
	@Override
	public ResultPacket DoResponseData(String data) {
		JSONObject jsonObject;
		ResultPacket result = new ResultPacket();
		// The vector is replaced before parsing, so a failed parse never leaves the previous
		// call's notifications in it.
		notificationInfoVec=new Vector<NotificationInfo>();
		try {
			jsonObject = new JSONObject(data);
			// getInt throws when status is missing, and the outer catch then reports
			// "ConnectException".
			int errorCode=jsonObject.getInt("status");
			if(errorCode!=200){
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
			}else{
				total = AndroidUtils.getJsonInt(jsonObject, "total",0);
				if(total>0){
					// This uses org.json's getJSONArray, which throws when the key is absent, so
					// total > 0 without a notifications array fails the whole parse.
					JSONArray notifications=jsonObject.getJSONArray("notifications");
					for(int i=0;i<notifications.length();i++){
						NotificationInfo model=new NotificationInfo();
						JSONObject subObject=notifications.getJSONObject(i);
						model.id = AndroidUtils.getJsonInt(subObject, "id",0);
						model.user_id = AndroidUtils.getJsonInt(subObject, "user_id",0);
						model.type = AndroidUtils.getJsonString(subObject, "type", "");
						
						// add_time is a count of seconds, since it is multiplied by 1000 before
						// setTime, and 0 or a missing value yields an empty string.
						long time = AndroidUtils.getJsonLong(subObject, "add_time",0);
						if(time == 0){
							model.add_time = "";
						}else{
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							// For example, add_time 28860 becomes 60, then 60000 ms after the
							// epoch. SimpleDateFormat formats that in the device's default time
							// zone.
							time -= 28800;
							Date dt = new Date();
							// time is a long, so multiplying by 1000 does not overflow int range.
							dt.setTime(time * 1000);
							model.add_time = sdf.format(dt);
						}
						
						// Only race_comment and dongtai_comment carry a comment, and its strict
						// getJSONObject throws when the object is missing, aborting every
						// remaining notification.
						if(model.type.equals("race_comment")
								|| model.type.equals("dongtai_comment")){
							CommentInfo commentInfo = JsonUtils.GetCommentInfoByJson(subObject.getJSONObject("comment"));
							model.commentInfo = commentInfo;
						}
						
						// race_comment notifications need race, league, host and guest objects,
						// since each strict getJSONObject throws when its key is absent.
						if(model.type.equals("race_comment")){
							JSONObject race = subObject.getJSONObject("race");
							ScoreInfo scoreInfo = new ScoreInfo();
							scoreInfo.id = AndroidUtils.getJsonInt(race, "id",0);
							scoreInfo.leagueFullName = AndroidUtils.getJsonString(race.getJSONObject("league"), "name", "");
							scoreInfo.leagueName = AndroidUtils.getJsonString(race.getJSONObject("league"), "short_name", "");
							scoreInfo.host_name = AndroidUtils.getJsonString(race.getJSONObject("host"), "name", "");
							scoreInfo.guest_name = AndroidUtils.getJsonString(race.getJSONObject("guest"), "name", "");
							model.scoreInfo = scoreInfo;
						}else if(model.type.equals("dongtai_comment")
								|| model.type.equals("dongtai_at")){
							// Both dongtai_comment and dongtai_at build a DongTaiInfo. Any other
							// type keeps only id, user_id, type and add_time.
							JSONObject dongtai = subObject.getJSONObject("dongtai");
							
							DongTaiInfo dongtaiInfo = new DongTaiInfo();
							dongtaiInfo.id = AndroidUtils.getJsonInt(dongtai, "id",0);
							dongtaiInfo.title = AndroidUtils.getJsonString(dongtai, "title", "");
							dongtaiInfo.dongtai = AndroidUtils.getJsonString(dongtai, "dongtai", "");
							dongtaiInfo.is_deleted = AndroidUtils.getJsonInt(dongtai, "is_deleted",0);
							dongtaiInfo.sync_type = AndroidUtils.getJsonString(dongtai, "sync_type", "");
							dongtaiInfo.is_quiz = AndroidUtils.getJsonInt(dongtai, "is_quiz",0);
							dongtaiInfo.is_zhuanti = AndroidUtils.getJsonInt(dongtai, "is_zhuanti",0);
							// time is reused, and dongtai.add_time goes through the same 0 check
							// and seconds-to-date conversion.
							time = AndroidUtils.getJsonLong(dongtai, "add_time",0);
							if(time == 0){
								dongtaiInfo.add_time = "";
							}else{
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								time -= 28800;
								Date dt = new Date();
								dt.setTime(time * 1000);
								dongtaiInfo.add_time = sdf.format(dt);
							}
							dongtaiInfo.comment_cnt = AndroidUtils.getJsonInt(dongtai, "comment_cnt",0);
							
							// The dongtai's author fields come from its nested user object, which
							// must exist.
							JSONObject user_dongtai = dongtai.getJSONObject("user");
							dongtaiInfo.user_id = AndroidUtils.getJsonInt(user_dongtai, "user_id",0);
							dongtaiInfo.username = AndroidUtils.getJsonString(user_dongtai, "username", "");
							dongtaiInfo.photo_url = AndroidUtils.getJsonString(user_dongtai, "photo_url", "");
							dongtaiInfo.is_vip = AndroidUtils.getJsonInt(user_dongtai, "is_vip",0);
							dongtaiInfo.is_followed = AndroidUtils.getJsonInt(user_dongtai, "is_followed",0);
							dongtaiInfo.bangdan_type = AndroidUtils.getJsonString(user_dongtai, "bangdan_type", "");
							dongtaiInfo.bangdan_order = AndroidUtils.getJsonInt(user_dongtai, "bangdan_order",0);
							
							// Each at-user keeps only user_id and username, defaulting to 0 and
							// "".
							JSONArray at_users = AndroidUtils.getJsonArray(dongtai, "at_users");
							Vector<FollowerInfo> at_userVec = new Vector<FollowerInfo>();
							for(int j=0;j<at_users.length();j++) {
								JSONObject sub_at_user = at_users.getJSONObject(j);
								FollowerInfo model_at_user = new FollowerInfo();
								model_at_user.user_id = AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
								model_at_user.username = AndroidUtils.getJsonString(sub_at_user, "username", "");
								at_userVec.add(model_at_user);
							}
							dongtaiInfo.at_userVec = at_userVec;
							
							//加载晒单
							if (dongtaiInfo.sync_type.equals("jingcai")) {
								//加载竞猜信息
								JSONObject jingcai = AndroidUtils.getJsonObject(dongtai, "jingcai");
								// The jingcai record is given the dongtai author's photo, id,
								// username and vip flag, along with its own JSON.
								JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, dongtaiInfo.photo_url, dongtaiInfo.user_id, dongtaiInfo.username, dongtaiInfo.is_vip);
								
								//加载比赛信息
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(jingcai, "race"));
								
								// Race time, league names, team names and the half and end values
								// are copied from the parsed race into jingcaiInfo. The full
								// DiaryInfo is also kept on the dongtai.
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
							}else if(dongtaiInfo.sync_type.equals("race_comment")){
								// Here the comment is built field by field from dongtai.comment
								// rather than through GetCommentInfoByJson, and it uses the same
								// add_time conversion.
								JSONObject comment = dongtai.getJSONObject("comment");
								CommentInfo commentInfo = new CommentInfo();
								commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
								commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
								commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
								commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
								commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
								time = AndroidUtils.getJsonLong(comment, "add_time",0);
								if(time == 0){
									commentInfo.add_time = "";
								}else{
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									time -= 28800;
									Date dt = new Date();
									dt.setTime(time * 1000);
									commentInfo.add_time = sdf.format(dt);
								}
								commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
								commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
								dongtaiInfo.commentInfo = commentInfo;
								
								// The comment's own race object is parsed into diaryInfo for
								// display next to the comment.
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
								dongtaiInfo.diaryInfo = diaryInfo;
							}else {//加载图片
								// The photos loop has its own try, so a bad photo entry keeps only
								// the pictures parsed before it and does not fail the
								// notification.
								Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
								try {
									JSONArray photos = AndroidUtils.getJsonArray(dongtai, "photos");
									for(int j=0;j<photos.length();j++) {
										JSONObject tempJsonObject = photos.getJSONObject(j);
										PictureInfo pictureInfo = new PictureInfo();
										pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
										pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
										pictureVec.add(pictureInfo);
									}
								} catch (Exception e) {
								}
								dongtaiInfo.pictureVec = pictureVec;
							}
							model.dongtaiInfo = dongtaiInfo;
						}
						// Every parsed notification is added here, after the type-specific
						// branches, whatever its type.
						notificationInfoVec.add(model);
					}
				}
			}		
		} catch (Exception e) {
			// On any exception the result becomes error "99" with "ConnectException", but
			// notifications added before the failure stay in notificationInfoVec.
			result.setIsError(true);
    		result.setResultCode("99");
    		result.setDescription("ConnectException");
		}	
		return result;
	}

}
