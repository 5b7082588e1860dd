/*
 * Fetches one page of a league's dongtai items and parses each into a DongTaiInfo whose extra
 * content depends on its sync_type. The constructor stores the token, league and paging values and
 * appends the endpoint to _url. DoBeforeSendData sends those values. DoResponseData rebuilds
 * dongtaiInfoVec, sets total and returns the error state in a ResultPacket. Each item first gets
 * an optional linked race. It then goes through one of three branches: a jingcai entry enriched
 * with league and team names from its race, a race comment with its race, or a list of photos.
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

public class Request_LeagueDongTai extends RequsetBase {
	/**
	 * Replaced at the start of each DoResponseData call; it holds the items parsed before any
	 * exception that ends the loop.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Taken from the reply rather than counted, so it need not match dongtaiInfoVec.size(); it is
	 * unchanged on a non-200 status.
	 */
	public int total;
	
	private String _token;
	private int _league_id;
	private int _page;
	private int _per_page;
	
	public Request_LeagueDongTai(Context Context,String token,int league_id,int page,int per_page) {
		super(Context);
		
		_token = token;
		_league_id = league_id;
		_page = page;
		_per_page = per_page;
		
		// The path is appended to whatever _url holds after super(Context).
		_url = _url + "v8/league/dongtai";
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
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			
			int iStatus = jsonObject.getInt("status");
			if (iStatus != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
			else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// Only a positive total makes the parser read the dongtai array; if the array is
				// then missing, it throws into the outer catch.
				if (total > 0) {
					JSONArray items = jsonObject.getJSONArray("dongtai");
					for (int i=0; i<items.length(); i++) {
						JSONObject subJsonObject = items.getJSONObject(i);
						
						//设置动态内容
						DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
						
						//设置同步比赛相关
						if (subJsonObject.has("race")) {
							// This item-level race is parsed separately from the race inside a
							// jingcai entry or a comment, and is kept in diaryInfo_tongbu_race.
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
							// getJSONObject throws if a jingcai item lacks its jingcai object, or
							// that object lacks race, so one such item stops the parse of every
							// item after it. The author fields already parsed into model are
							// passed in with the jingcai object.
							JSONObject tempObj = subJsonObject.getJSONObject("jingcai");
							JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(tempObj,model.photo_url,model.user_id,model.username,model.is_vip);
							
							JSONObject tempObj1 = tempObj.getJSONObject("race");
							DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(tempObj1);
							// Copies match time, league names, host and guest names, and race_half
							// and race_end from the parsed race, so code holding only the
							// JingCaiInfo can show them.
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
							// add_time is in seconds; 0 or an absent field gives an empty string.
							// Otherwise eight hours (28800 s) are subtracted before converting to
							// milliseconds, so 28800 maps to Date(0), formatted in the device's
							// default time zone.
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
							
							
							// The comment's own race, not the item-level race, supplies
							// model.diaryInfo in this branch.
							JSONObject raceObj = AndroidUtils.getJsonObject(commentObj,"race");
							DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(raceObj);
							model.diaryInfo = diaryInfo;
							
						}
						else {		//否则为推贴或图贴
							// The inner catch swallows a missing or malformed photos array, so the
							// item is still added with an empty or partly filled pictureVec.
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
		} catch (Exception ex) {
			// Any throw outside the photo block, including a missing status, reports
			// ConnectException. Items added before it stay in dongtaiInfoVec, and total keeps the
			// value already read.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		return result;
	}
	
}
