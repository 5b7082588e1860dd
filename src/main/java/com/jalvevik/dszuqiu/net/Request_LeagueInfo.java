/*
 * Fetches a league's flags and one page of its content, which arrives either as dongtai items or
 * as a race list depending on the league's is_zhuanti flag. The constructor stores the token,
 * league and paging values and appends the endpoint to _url, and DoBeforeSendData sends them.
 * DoResponseData resets both result vectors and reads the league flags. It then fills at most one
 * vector and sets total from the matching nested object. Dongtai items are parsed with an optional
 * linked race, then a jingcai, race-comment or photo branch chosen by sync_type.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_LeagueInfo extends RequsetBase {
	/**
	 * Filled only when is_zhuanti is 1; otherwise it stays empty from the reset in DoResponseData.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Filled only when is_zhuanti is not 1, so a single call never fills both vectors.
	 */
	public Vector<DiaryInfo> raceVec;
	/**
	 * Read from the dongtai or races object, whichever branch runs, and not counted from either
	 * vector, so it can differ from the vector's size.
	 */
	public int total;
	/**
	 * These three flags come from the league object and keep their previous values when the status
	 * is not 200.
	 */
	public int is_zhuanti;
	public int has_jifen;
	public int is_league_subscribed;
	
	private String _token;
	private int _league_id;
	private int _page;
	private int _per_page;
	
	public Request_LeagueInfo(Context Context,String token,int league_id,int page,int per_page) {
		super(Context);
		
		_token = token;
		_league_id = league_id;
		_page = page;
		_per_page = per_page;
		
		// The path is appended to whatever _url holds after super(Context).
		_url = _url + "v9/league/info";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("league_id", _league_id);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
        }
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String str) {
		ResultPacket result = new ResultPacket();
		// Both vectors are reset before parsing, so the branch that does not run leaves its vector
		// empty rather than holding an older result.
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		raceVec = new Vector<DiaryInfo>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			
			int iStatus = jsonObject.getInt("status");
			if (iStatus != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
			else {
				//联赛信息
				JSONObject tempObj1 = AndroidUtils.getJsonObject(jsonObject, "league");
				// Each flag defaults to 0 when absent, so a league without is_zhuanti takes the
				// races branch.
				is_zhuanti = AndroidUtils.getJsonInt(tempObj1, "is_zhuanti", 0);
				has_jifen = AndroidUtils.getJsonInt(tempObj1, "has_jifen", 0);
				is_league_subscribed = AndroidUtils.getJsonInt(tempObj1, "is_league_subscribed", 0);
				
				if (is_zhuanti == 1) {		//专题 走动态接口
					JSONObject tempObj2 = AndroidUtils.getJsonObject(jsonObject, "dongtai");
					total = AndroidUtils.getJsonInt(tempObj2, "total", 0);
					// The nested dongtai object carries both the count and an array of the same
					// name; the array is read only when total is positive.
					if (total > 0) {
						JSONArray items = AndroidUtils.getJsonArray(tempObj2, "dongtai");
						for (int i=0; i<items.length(); i++) {
							JSONObject subJsonObject = items.getJSONObject(i);
							
							//设置动态内容
							DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
							
							//设置同步比赛相关
							if (subJsonObject.has("race")) {
								// A race attached directly to the item goes to
								// diaryInfo_tongbu_race; without one, the flag is set to false.
								model.is_have_tongbu_race = true;
								JSONObject is_have_tongbu_race_Json = AndroidUtils.getJsonObject(subJsonObject, "race");
								DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(is_have_tongbu_race_Json);
								model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
							}
							else {
								model.is_have_tongbu_race = false;
							}
							
							//设置动态的其他内容
							if (model.sync_type.equals("jingcai")) {
								// getJSONObject throws when a jingcai item has no jingcai object,
								// ending the parse for every item after it. The entry's race is
								// then read with AndroidUtils.getJsonObject.
								JSONObject tempObj = subJsonObject.getJSONObject("jingcai");
								JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(tempObj,model.photo_url,model.user_id,model.username,model.is_vip);
								
								JSONObject tempObj3 = AndroidUtils.getJsonObject(tempObj,"race");
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(tempObj3);
								// Copies match time, league names, host and guest names, and
								// race_half and race_end from the parsed race onto the
								// JingCaiInfo.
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
							else if (model.sync_type.equals("race_comment")) {
								JSONObject commentObj = subJsonObject.getJSONObject("comment");
								CommentInfo commentInfo = new CommentInfo();
								commentInfo.id = AndroidUtils.getJsonInt(commentObj, "id", 0);
								commentInfo.is_deleted = AndroidUtils.getJsonInt(commentObj, "is_deleted", 0);
								commentInfo.race_id = AndroidUtils.getJsonInt(commentObj, "race_id", 0);
								commentInfo.reply_to = AndroidUtils.getJsonInt(commentObj, "reply_to", 0);
								commentInfo.comment = AndroidUtils.getJsonString(commentObj, "comment", "");
								commentInfo.race_status = AndroidUtils.getJsonString(commentObj, "race_status", "");
								commentInfo.race_score = AndroidUtils.getJsonString(commentObj, "race_score", "");
								// The value is taken as seconds and shifted back eight hours, so
								// add_time 28800 becomes Date(0), shown in the device's default
								// time zone; 0 or an absent field gives an empty string.
								long temp = AndroidUtils.getJsonLong(commentObj, "add_time", 0);
								if (temp==0) {
									commentInfo.add_time = "";
								}
								else {
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Date dt = new Date((temp-8*60*60)*1000);
									commentInfo.add_time = sdf.format(dt);
								}
								model.commentInfo = commentInfo;
								
								
								// The comment's own race supplies model.diaryInfo in this branch.
								JSONObject tempObj = AndroidUtils.getJsonObject(commentObj,"race");
								DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(tempObj);
								model.diaryInfo = diaryInfo;
								
							}
							else {
								// A missing or malformed photos array is swallowed by the inner
								// catch, so the item is kept with whatever pictures were read.
								Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
								try {
									JSONArray picture = subJsonObject.getJSONArray("photos");
									for (int j=0; j<picture.length(); j++) {
										JSONObject tempJsonObject = picture.getJSONObject(j);
										PictureInfo pictureInfo = new PictureInfo();
										pictureInfo.picture_f = AndroidUtils.getJsonString(tempJsonObject, "f", "");
										pictureInfo.picture_t = AndroidUtils.getJsonString(tempJsonObject, "t", "");
										pictureVec.add(pictureInfo);
									}
								} catch (Exception e) {
								}
								model.pictureVec = pictureVec;
							}
							
							dongtaiInfoVec.add(model);
						}
					}
				}
				else {		//走直播接口
					// When is_zhuanti is not 1, the races object supplies total and an array of
					// the same name. Each entry is parsed straight into a DiaryInfo with no
					// per-item branching.
					JSONObject tempObj2 = AndroidUtils.getJsonObject(jsonObject, "races");
					total = AndroidUtils.getJsonInt(tempObj2, "total", 0);
					if (total > 0) {
						JSONArray items = AndroidUtils.getJsonArray(tempObj2, "races");
						for (int i=0; i<items.length(); i++) {
							JSONObject subJsonObject = items.getJSONObject(i);
							
							//设置直播
							DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
							raceVec.add(model);
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any throw, including a missing status or unparsable JSON, reports ConnectException.
			// Flags, total and items set before it are kept.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		return result;
	}
	
}
