/*
 * Fetches one page of the explore feed and turns the JSON reply into DongTaiInfo items plus at
 * most one ZhuanJiaTuanInfo summary. The constructor appends the endpoint path to the inherited
 * _url and stores the token and paging values. DoBeforeSendData copies them into the inherited
 * _requestJson. DoResponseData parses a reply string and fills dongtaiInfoVec, total and
 * zhuanjiatuan, so callers should read those fields only after it returns. Each feed item is
 * routed by its sync_type into a jingcai branch, a race_comment branch or a default branch (photos
 * and league) before it is appended.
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

public class Request_DongTai_TouTiao extends RequsetBase {

	/**
	 * These are captured by the constructor and copied into the request body unchanged; no range
	 * checks are made, so page and per_page reach the server exactly as given.
	 */
	private String _token;
	private int _page;
	private int _per_page;
	
	/**
	 * Recreated as an empty Vector at the start of every DoResponseData call, so it is never null
	 * after a parse. If parsing fails part way, it keeps the items appended before the exception.
	 */
	public Vector<DongTaiInfo> dongtaiInfoVec;
	/**
	 * Assigned only when the reply has a non-empty tuan array; otherwise it keeps its earlier
	 * value, which is null until such a reply has been parsed.
	 */
	public ZhuanJiaTuanInfo zhuanjiatuan;
	/**
	 * Read from the reply's total, defaulting to 0. A value of 0 or less makes the parser skip the
	 * dongtai array entirely.
	 */
	public int total;
	
	public Request_DongTai_TouTiao(Context Context, String token, int page, int per_page) {
		super(Context);
		_token = token;
		_page = page;
		_per_page = per_page;
		// Appends this endpoint's path to the inherited _url to form the full address.
		_url += "v14/dongtai/explore";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		// Exceptions from put are swallowed, so the body is returned even if filling it stops part
		// way.
		try {
			_requestJson.put("token", _token);
			// set_as_read is sent as the fixed value 1 on every request of this type.
			_requestJson.put("set_as_read", 1);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
		}
		
		return _requestJson;
	}

	/**
	 * Errors are reported in two ways, both with result code "99". A status other than 200 carries
	 * the server's error text. Any exception during parsing, such as bad JSON or a missing
	 * required key, carries the description ConnectException. Callers can therefore tell the two
	 * apart only by the description.
	 */
	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		dongtaiInfoVec = new Vector<DongTaiInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			// getInt throws when status is absent, so that case lands in the catch below rather
			// than in the error branch.
			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// When total is 0, the dongtai array is never read, so the reply may omit it. When
				// total is positive, getJSONArray throws if the key is missing, and the whole
				// parse is reported as failed.
				if (total > 0) {
					JSONArray dongtai = jsonObject.getJSONArray("dongtai");
					for (int i = 0; i < dongtai.length(); i++) {
						JSONObject subJsonObject = dongtai.getJSONObject(i);
						DongTaiInfo model = JsonUtils.GetDongTaiInfoByJson(subJsonObject);
						// Normalises line breaks in one pass: every \r becomes \n, then each
						// non-overlapping \n\n pair becomes \n. For example, "a\r\nb" becomes
						// "a\n\nb" and then "a\nb", while three breaks in a row end up as two.
						model.dongtai = model.dongtai.replace("\r", "\n");
						model.dongtai = model.dongtai.replace("\n\n", "\n");
						
						// A top-level race object is handled independently of sync_type. It is
						// kept in diaryInfo_tongbu_race with the flag set, alongside whatever the
						// branch below produces.
						if (subJsonObject.has("race")) {
							model.is_have_tongbu_race = true;
							DiaryInfo diaryInfo_tongbu_race = JsonUtils.GetDiaryInfoByJson(AndroidUtils.getJsonObject(subJsonObject, "race"));
							model.diaryInfo_tongbu_race = diaryInfo_tongbu_race;
						} else {
							model.is_have_tongbu_race = false;
						}
						
						// A jingcai item needs both a jingcai object and its nested race object;
						// getJSONObject throws if either is missing, which aborts the whole page.
						// The race's time, league and team names, and half and full results are
						// then copied onto the JingCaiInfo, and both objects are stored on the
						// model.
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
							// add_time is in seconds, and 0 or a missing value gives an empty
							// string. Otherwise 28800 seconds (8 hours) are subtracted before
							// converting to milliseconds, and the result is formatted in the
							// device's default time zone. For example, 1000028800 becomes
							// Date(1000000000000).
							long time = AndroidUtils.getJsonLong(comment, "add_time", 0);
							if (time == 0) {
								commentInfo.add_time = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 3600 * 8) * (long) 1000);
								commentInfo.add_time = sdf.format(dt);
							}
							model.commentInfo = commentInfo;
							
							DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(comment.getJSONObject("race"));
							model.diaryInfo = diaryInfo;
						} else {
							// Default branch: items whose sync_type is neither jingcai nor
							// race_comment get a picture list and optional league info.
							Vector<PictureInfo> pictureVec = new Vector<PictureInfo>();
							
							// Failures while reading photos are swallowed so the item is still
							// added. It keeps the pictures collected before the failure, and if no
							// photo can be read the list is empty.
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
							
							// is_liansaizixun is 1 exactly when the item carries a league key;
							// that object's id and three names are copied into leagueInfo.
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
				
				// The tuan block runs for every successful reply, even when total is 0, and it
				// reads only the first element of the array.
				JSONArray tuan = AndroidUtils.getJsonArray(jsonObject, "tuan");
				if (tuan.length() > 0) {
					zhuanjiatuan = new ZhuanJiaTuanInfo();
					JSONObject subJsonObject = tuan.getJSONObject(0);
					zhuanjiatuan.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					zhuanjiatuan.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
					zhuanjiatuan.cover_image = AndroidUtils.getJsonString(subJsonObject, "cover_image", "");
					zhuanjiatuan.desc = AndroidUtils.getJsonString(subJsonObject, "desc", "");
					zhuanjiatuan.rules = AndroidUtils.getJsonString(subJsonObject, "rules", "");
					zhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0.0);
					zhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
					zhuanjiatuan.view_times = AndroidUtils.getJsonInt(subJsonObject, "view_times", 0);
					zhuanjiatuan.liansheng_num = AndroidUtils.getJsonInt(subJsonObject, "liansheng_num", 0);
					zhuanjiatuan.sheng_num = AndroidUtils.getJsonString(subJsonObject, "sheng_num", "");
					
					// yinglilv_shangqi is read from the nested ended_qi object, separately from
					// the group's own yinglilv above.
					JSONObject ended_qi = AndroidUtils.getJsonObject(subJsonObject, "ended_qi");
					zhuanjiatuan.yinglilv_shangqi = AndroidUtils.getJsonDouble(ended_qi, "yinglilv", 0.0);
					
					JSONObject user = AndroidUtils.getJsonObject(subJsonObject, "user");
					UserInfo userInfo = new UserInfo();
					userInfo.userid = AndroidUtils.getJsonInt(user, "user_id", 0);
					userInfo.photo = AndroidUtils.getJsonString(user, "photo_url", "");
					userInfo.username = AndroidUtils.getJsonString(user, "username", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(user, "is_vip", 0);
					zhuanjiatuan.user_tuanzhang = userInfo;
					
					// Each qi entry is sorted by time_status. A value of 0 fills zhuanjiatuan_next
					// and sets have_next; a value of 1 fills zhuanjiatuan_dangqian and sets
					// have_dangqian; any other value is ignored. If several entries share a
					// status, the last one wins.
					JSONArray qi = AndroidUtils.getJsonArray(subJsonObject, "qi");
					for (int j = 0; j < qi.length(); j++) {
						JSONObject subObject = qi.getJSONObject(j);
						int time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
						if (time_status == 0) {
							ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
							tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject, "id", 0);
							tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);
							// start_time and end_time use the same conversion as add_time: seconds
							// minus 28800, then times 1000, formatted as text, with 0 giving an
							// empty string.
							long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
							if (time == 0) {
								tempzhuanjiatuan.start_time = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 3600 * 8) * (long) 1000);
								tempzhuanjiatuan.start_time = sdf.format(dt);
							}
							time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
							if (time == 0) {
								tempzhuanjiatuan.end_time = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 3600 * 8) * (long) 1000);
								tempzhuanjiatuan.end_time = sdf.format(dt);
							}
							tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
							tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
							tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0.0);
							tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0.0);
							tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
							tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
							tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
							tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);
							zhuanjiatuan.zhuanjiatuan_next = tempzhuanjiatuan;
							zhuanjiatuan.have_next = true;
						} else if (time_status == 1) {
							ZhuanJiaTuan_Qi tempzhuanjiatuan = new ZhuanJiaTuan_Qi();
							tempzhuanjiatuan.id = AndroidUtils.getJsonInt(subObject, "id", 0);
							tempzhuanjiatuan.tuan_id = AndroidUtils.getJsonInt(subObject, "tuan_id", 0);
							// Same field mapping and time conversion as the time_status 0 case,
							// but the result goes into the current-period slot.
							long time = AndroidUtils.getJsonLong(subObject, "start_time", 0);
							if (time == 0) {
								tempzhuanjiatuan.start_time = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 3600 * 8) * (long) 1000);
								tempzhuanjiatuan.start_time = sdf.format(dt);
							}
							time = AndroidUtils.getJsonLong(subObject, "end_time", 0);
							if (time == 0) {
								tempzhuanjiatuan.end_time = "";
							} else {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 3600 * 8) * (long) 1000);
								tempzhuanjiatuan.end_time = sdf.format(dt);
							}
							tempzhuanjiatuan.qishu = AndroidUtils.getJsonString(subObject, "qishu", "");
							tempzhuanjiatuan.shoufei_qiubi = AndroidUtils.getJsonInt(subObject, "shoufei_qiubi", 0);
							tempzhuanjiatuan.yinglilv = AndroidUtils.getJsonDouble(subObject, "yinglilv", 0.0);
							tempzhuanjiatuan.shenglv = AndroidUtils.getJsonDouble(subObject, "shenglv", 0.0);
							tempzhuanjiatuan.time_status = AndroidUtils.getJsonInt(subObject, "time_status", 0);
							tempzhuanjiatuan.is_bought = AndroidUtils.getJsonInt(subObject, "is_bought", 0);
							tempzhuanjiatuan.buy_count = AndroidUtils.getJsonInt(subObject, "buy_count", 0);
							tempzhuanjiatuan.min_jc_num = AndroidUtils.getJsonInt(subObject, "min_jc_num", 0);
							zhuanjiatuan.zhuanjiatuan_dangqian = tempzhuanjiatuan;
							zhuanjiatuan.have_dangqian = true;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception above ends parsing at that point; items already appended stay in
			// dongtaiInfoVec, and zhuanjiatuan may be partly filled.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
