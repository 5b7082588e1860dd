/*
 * Requests one page from v9/dongtai/follows and parses the reply into dongtaiInfoVec and total.
 * Each item is routed by its sync_type into a jingcai, race_comment or default branch, as in the
 * explore request, but there is no tuan section and the item text is kept as received.
 * DoBeforeSendData builds the body from the constructor's values, and DoResponseData fills the
 * public fields, so callers should read them only after that method returns.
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
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_DongTai_me extends RequsetBase {

	private String _token;
	private int _page;
	private int _per_page;
	
	/**
	 * Recreated empty at the start of each parse, so it is never null afterwards; on failure it
	 * keeps the items appended before the exception.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Defaults to 0 when absent; only a positive value causes the dongtai array to be read.
	 */
	public int total;
	
	public Request_DongTai_me(Context Context, String token, int page, int per_page) {
		super(Context);
		_token = token;
		_page = page;
		_per_page = per_page;
		_url += "v9/dongtai/follows";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// set_as_read is always sent as 1, alongside the paging values passed to the
			// constructor.
			_requestJson.put("set_as_read", 1);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
		}
		
		return _requestJson;
	}

	/**
	 * A status other than 200 gives code "99" with the server's error text, while any parse
	 * exception gives code "99" with ConnectException, so only the description separates the two
	 * cases.
	 */
	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// With a positive total, a missing dongtai key makes getJSONArray throw, and the
				// whole page is reported as failed.
				if (total > 0) {
					JSONArray dongtai = jsonObject.getJSONArray("dongtai");
					for (int i = 0; i < dongtai.length(); i++) {
						JSONObject subJsonObject = dongtai.getJSONObject(i);
						DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
						
						// A top-level race object is stored in diaryInfo_tongbu_race whatever the
						// sync_type, with the flag recording whether it was present.
						if (subJsonObject.has("race")) {
							model.is_have_tongbu_race = true;
							DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject, "race"));
							model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
						} else {
							model.is_have_tongbu_race = false;
						}
						
						// A jingcai item requires jingcai and jingcai.race, since getJSONObject
						// throws when either is absent. The race's time, names and results are
						// copied onto the JingCaiInfo.
						if (model.sync_type.equals("jingcai")) {
							JSONObject jingcai = subJsonObject.getJSONObject("jingcai");
							JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcai, model.photo_url, model.user_id, model.username, model.is_vip);
							
							DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jingcai.getJSONObject("race"));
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
						} else if (model.sync_type.equals("race_comment")) {
							JSONObject comment = subJsonObject.getJSONObject("comment");
							CommentInfo commentInfo = new CommentInfo();
							commentInfo.id = AndroidUtils.getJsonInt(comment, "id", 0);
							commentInfo.is_deleted = AndroidUtils.getJsonInt(comment, "is_deleted", 0);
							commentInfo.race_id = AndroidUtils.getJsonInt(comment, "race_id", 0);
							commentInfo.reply_to = AndroidUtils.getJsonInt(comment, "reply_to", 0);
							commentInfo.comment = AndroidUtils.getJsonString(comment, "comment", "");
							commentInfo.race_status = AndroidUtils.getJsonString(comment, "race_status", "");
							commentInfo.race_score = AndroidUtils.getJsonString(comment, "race_score", "");
							// Seconds since the epoch, shifted back by 28800 seconds before the
							// millisecond conversion; 0 or a missing value gives an empty string.
							// For example, 1000028800 formats Date(1000000000000) in the default
							// time zone.
							long time = AndroidUtils.getJsonLong(comment, "add_time", 0);
							if (time == 0) {
								commentInfo.add_time = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 3600 * 8) * (long) 1000);
								commentInfo.add_time = sdf.format(dt);
							}
							model.commentInfo = commentInfo;
							
							// The comment's race is read through AndroidUtils.getJsonObject rather
							// than getJSONObject, which would throw when the key is missing.
							DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(comment, "race"));
							model.diaryInfo = diaryInfo;
						} else {
							Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
							
							// A failure while reading photos is swallowed, so the item is still
							// appended with the pictures read before the failure.
							try {
								JSONArray photos = AndroidUtils.getJsonArray(subJsonObject, "photos");
								for (int j = 0; j < photos.length(); j++) {
									JSONObject tempJsonObject = photos.getJSONObject(j);
									PictureInfo pictureInfo = new PictureInfo();
									pictureInfo.picture_f = AndroidUtils
											.getJsonString(tempJsonObject, "f", "");
									pictureInfo.picture_t = AndroidUtils
											.getJsonString(tempJsonObject, "t", "");
									pictureVec.add(pictureInfo);
								}
							} catch (Exception e) {
							}
							model.pictureVec = pictureVec;
							
							// is_liansaizixun is set to 1 only when a league key is present, with
							// its id and names copied into leagueInfo; otherwise it is set to 0.
							if (subJsonObject.has("league")) {
								JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
								LeaguesInfo leaguesInfo = new LeaguesInfo();
								leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
								leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
								leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
								leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
								model.leagueInfo = leaguesInfo;
								model.is_liansaizixun = 1;
							} else {
								model.is_liansaizixun = 0;
							}
						}
						dongtaiInfoVec.add(model);
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the loop; items already appended remain in dongtaiInfoVec, and
			// total keeps the value read from the reply.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
