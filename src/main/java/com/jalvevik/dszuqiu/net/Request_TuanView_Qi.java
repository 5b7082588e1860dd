/*
 * Requests one record by tuan_qi_id and turns the JSON reply into a ZhuanJiaTuan_Qi stored in the
 * public model field. DoBeforeSendData builds a body holding only the token and the id.
 * DoResponseData reads the "qi" object, converts its second-based times to formatted strings, and
 * parses each element of its "jc" array into a JingCaiInfo with its race, teams, league and two
 * RaceInfo score sets. The user id, name and photo given to the constructor are not sent; they are
 * stamped onto every parsed entry.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_TuanView_Qi extends RequsetBase {

	private String _token ;
	private int _tuan_qi_id ;
	private int _user_id ;
	private String _photo ;
	private String _username ;
	
	/**
	 * Replaced with a new object at the start of each DoResponseData call and filled only when
	 * status is 200, so after an error reply it holds default values and its jingcaiVec is not set
	 * here.
	 */
	public ZhuanJiaTuan_Qi model ;
	
	public Request_TuanView_Qi(Context context , String token , int tuan_qi_id , int user_id , String username , String photo) {
		super(context);
		_token = token ;
		_tuan_qi_id = tuan_qi_id ;
		_user_id = user_id ;
		_username = username ;
		_photo = photo ;
		// The endpoint path is appended to the inherited _url, so each instance should be used for
		// a single request.
		_url += "v6/tuan/view_qi" ;
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh body is built on each call, so repeated sends do not carry earlier keys.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token) ;
			_requestJson.put("tuan_qi_id", _tuan_qi_id) ;
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket();
		model = new ZhuanJiaTuan_Qi();
		try {
			// Text that is not JSON, or a missing or non-integer "status", throws here and ends in
			// the catch that reports "ConnectException".
			JSONObject obj = new JSONObject(result);
			int status = obj.getInt("status");
			if (status == 200)
			{
				JSONObject qiObj = AndroidUtils.getJsonObject(obj, "qi") ;
				model.id = AndroidUtils.getJsonInt(qiObj, "id", 0) ;
				model.tuan_id = AndroidUtils.getJsonInt(qiObj, "tuan_id", 0) ;
				// A value of 0 becomes an empty string. Otherwise 28800 seconds (eight hours) are
				// subtracted before scaling to milliseconds, and the result is formatted in the
				// device's default zone. For example, 1000000 becomes (1000000 − 28800) × 1000 =
				// 971200000 ms. end_time, add_time and race_time follow the same rule.
				long start_time = AndroidUtils.getJsonLong(qiObj, "start_time", 0);
				if (start_time == 0){
					model.start_time = "";
				}else{
					SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date dt = new Date((start_time-28800)*1000);
					model.start_time = sdf.format(dt);
				}
				long end_time = AndroidUtils.getJsonLong(qiObj, "end_time", 0);
				if (end_time == 0){
					model.end_time = "";
				}else{
					SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date dt = new Date((end_time-28800)*1000);
					model.end_time = sdf.format(dt);
				}
				
				model.qishu = AndroidUtils.getJsonString(qiObj, "qishu", "") ;
				model.shoufei_qiubi = AndroidUtils.getJsonInt(qiObj, "shoufei_qiubi", 0) ;
				model.yinglilv = AndroidUtils.getJsonDouble(qiObj, "yinglilv", 0.00) ;
				model.shenglv = AndroidUtils.getJsonDouble(qiObj, "shenglv", 0.00) ;
				model.time_status = AndroidUtils.getJsonInt(qiObj, "time_status", 0) ;
				model.is_bought = AndroidUtils.getJsonInt(qiObj, "is_bought", 0) ;
				model.buy_count = AndroidUtils.getJsonInt(qiObj, "buy_count", 0) ;
				model.total_jc = AndroidUtils.getJsonInt(qiObj, "total_jc", 0) ;
				
				
				JSONArray jcArray = AndroidUtils.getJsonArray(qiObj, "jc") ;
				
				Vector<JingCaiInfo> jingcaiVec = new Vector<JingCaiInfo>();
				// Entries are appended in array order, so jingcaiVec keeps the server's ordering.
				// Every field falls back to 0, 0.00 or "" when absent.
				for (int i = 0; i < jcArray.length(); i++) {
					JSONObject jcObject = jcArray.getJSONObject(i);
					JingCaiInfo jingcaiInfo = new JingCaiInfo();
					jingcaiInfo.id = AndroidUtils.getJsonInt(jcObject, "id",
							0);
					jingcaiInfo.race_id = AndroidUtils.getJsonInt(jcObject,
							"race_id", 0);
					jingcaiInfo.type = AndroidUtils.getJsonString(jcObject,
							"type", "");
					jingcaiInfo.pankou=AndroidUtils.getJsonString(jcObject,
							"pankou", "");
					jingcaiInfo.peilv = AndroidUtils.getJsonDouble(jcObject,
							"peilv", 0.00);
					jingcaiInfo.peilv_all = AndroidUtils.getJsonString(jcObject,
							"all_peilv", "");
					jingcaiInfo.yazhu = AndroidUtils.getJsonString(jcObject,
							"yazhu", "");
					jingcaiInfo.yazhu_coin =AndroidUtils.getJsonInt(jcObject,
							"yazhu_coin", 0);
					jingcaiInfo.shoufei_coin=AndroidUtils.getJsonInt(jcObject,
							"shoufei_coin", 0);
					jingcaiInfo.jieguo = AndroidUtils.getJsonString(jcObject,
							"jieguo", "");
					jingcaiInfo.reason=AndroidUtils.getJsonString(jcObject,
							"reason", "");
					jingcaiInfo.is_hide_type=AndroidUtils.getJsonInt(jcObject,
							"is_hide_type", 0);
					long add_time = AndroidUtils.getJsonLong(jcObject, "add_time", 0);
					if (add_time == 0){
						jingcaiInfo.add_time = "";
					}else{
						SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((add_time-28800)*1000);
						jingcaiInfo.add_time = sdf.format(dt);
					}
					// Set to 1 for every entry, whatever the reply contains.
					jingcaiInfo.can_view_jingcai=1;

					JSONObject raceObject = AndroidUtils.getJsonObject(jcObject,
							"race");
					
					 // This overwrites the race_id read from the entry itself, so the nested race
					 // object's id is the value that remains.
					 jingcaiInfo.race_id=AndroidUtils.getJsonInt(raceObject,
							"id", 0);
					 jingcaiInfo.status=AndroidUtils.getJsonString(raceObject,
					 "status", "");

					JSONObject hostObject = AndroidUtils
							.getJsonObject(raceObject, "host");
					jingcaiInfo.hostName = AndroidUtils.getJsonString(hostObject,
							"name", "");
					 jingcaiInfo.hostName_st=AndroidUtils.getJsonString(hostObject,
							 "standard_name", "");
					 jingcaiInfo.hostName_sb=AndroidUtils.getJsonString(hostObject,
							 "sb_name", "");

					JSONObject guestObject = AndroidUtils.getJsonObject(
							raceObject, "guest");
					 jingcaiInfo.guestName=AndroidUtils.getJsonString(guestObject,
							"name", "");
					 jingcaiInfo.guestName_st=AndroidUtils.getJsonString(guestObject,
							 "standard_name", "");
					 jingcaiInfo.guestName_sb=AndroidUtils.getJsonString(guestObject,
							 "sb_name", "");

					JSONObject leagueObject = AndroidUtils.getJsonObject(
							raceObject, "league");
					jingcaiInfo.leagueId = AndroidUtils.getJsonInt(leagueObject,
							"id", 0);
					jingcaiInfo.leagueName = AndroidUtils.getJsonString(
							leagueObject, "name", "");
					jingcaiInfo.leagueName_standard=AndroidUtils.getJsonString(
							leagueObject, "standard_name", "");
					jingcaiInfo.leagueName_sb=AndroidUtils.getJsonString(
							leagueObject, "sb_name", "");
					jingcaiInfo.leagueName_short=AndroidUtils.getJsonString(
							leagueObject, "short_name", "");
					jingcaiInfo.country_id=AndroidUtils.getJsonInt(
							leagueObject, "country_id", 0);

					// 需要转成正常的时间。
					long cur_time = AndroidUtils.getJsonLong(raceObject, "race_time", 0);
					// race_time is read from the nested race object, not from the entry.
					if (cur_time == 0){
						jingcaiInfo.raceTime = "";
					}else{
						SimpleDateFormat sdf =   new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((cur_time-28800)*1000);
						jingcaiInfo.raceTime = sdf.format(dt);
					}

					JSONObject raceHalfObject = AndroidUtils.getJsonObject(
							raceObject, "race_half");
					// Half-time and full-time figures are parsed into two separate RaceInfo
					// objects with identical field sets; missing counts default to 0.
					RaceInfo raceInfo_Half = new RaceInfo();
					raceInfo_Half.host_goal = AndroidUtils.getJsonInt(
							raceHalfObject, "host_goal", 0);
					raceInfo_Half.host_corner = AndroidUtils.getJsonInt(
							raceHalfObject, "host_corner", 0);
					raceInfo_Half.host_yellowcard = AndroidUtils.getJsonInt(
							raceHalfObject, "host_yellowcard", 0);
					raceInfo_Half.host_redcard = AndroidUtils.getJsonInt(
							raceHalfObject, "host_redcard", 0);
					 raceInfo_Half.host_penalty = AndroidUtils.getJsonInt(
					 raceHalfObject, "host_penalty", 0);
					raceInfo_Half.guest_goal = AndroidUtils.getJsonInt(
							raceHalfObject, "guest_goal", 0);
					raceInfo_Half.guest_corner = AndroidUtils.getJsonInt(
							raceHalfObject, "guest_corner", 0);
					raceInfo_Half.guest_yellowcard = AndroidUtils.getJsonInt(
							raceHalfObject, "guest_yellowcard", 0);
					raceInfo_Half.guest_redcard = AndroidUtils.getJsonInt(
							raceHalfObject, "guest_redcard", 0);
					 raceInfo_Half.guest_penalty = AndroidUtils.getJsonInt(
					 raceHalfObject, "guest_penalty", 0);
					 jingcaiInfo.race_half=raceInfo_Half;

					JSONObject raceEndObject = AndroidUtils.getJsonObject(
							raceObject, "race_end");
					RaceInfo raceInfo_End = new RaceInfo();
					raceInfo_End.host_goal = AndroidUtils.getJsonInt(
							raceEndObject, "host_goal", 0);
					raceInfo_End.host_corner = AndroidUtils.getJsonInt(
							raceEndObject, "host_corner", 0);
					raceInfo_End.host_yellowcard = AndroidUtils.getJsonInt(
							raceEndObject, "host_yellowcard", 0);
					raceInfo_End.host_redcard = AndroidUtils.getJsonInt(
							raceEndObject, "host_redcard", 0);
					 raceInfo_End.host_penalty = AndroidUtils.getJsonInt(
					 raceEndObject, "host_penalty", 0);
					raceInfo_End.guest_goal = AndroidUtils.getJsonInt(
							raceEndObject, "guest_goal", 0);
					raceInfo_End.guest_corner = AndroidUtils.getJsonInt(
							raceEndObject, "guest_corner", 0);
					raceInfo_End.guest_yellowcard = AndroidUtils.getJsonInt(
							raceEndObject, "guest_yellowcard", 0);
					raceInfo_End.guest_redcard = AndroidUtils.getJsonInt(
							raceEndObject, "guest_redcard", 0);
					 raceInfo_End.guest_penalty = AndroidUtils.getJsonInt(
					 raceEndObject, "guest_penalty", 0);
					 jingcaiInfo.race_end=raceInfo_End;
					
					// These come from the constructor, not from the reply, so every entry shows
					// the same user.
					jingcaiInfo.photo_url = _photo ;
					jingcaiInfo.user_id = _user_id ;
					jingcaiInfo.username = _username ;
					
					jingcaiVec.add(jingcaiInfo);
				}
				// Assigned only after the loop completes. An exception part-way through leaves
				// jingcaiVec unset while the fields read earlier stay filled.
				model.jingcaiVec = jingcaiVec ;
			}
			else
			{
				// Server-side failure: code "99", with the reply's "error" text (or "") as the
				// description.
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(obj,
						"error", ""));
			}
		} catch (Exception e) {
			// Any parse or access failure also uses code "99". Only the fixed description
			// "ConnectException" tells it apart from a server error.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket ;
	}

}
