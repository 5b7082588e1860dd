/*
 * Builds the request for one group, identified by a token and a tuan_id, and parses the JSON reply
 * into public fields that callers read afterwards. The constructor stores both inputs and extends
 * the inherited URL. DoBeforeSendData packs them into the request body. DoResponseData clears
 * every output field and checks "status". It then copies the group's profile and leader, and walks
 * the "qi" array: time_status 0 fills the next-period slot and jingcaiVec_xiayiqi, 1 fills the
 * current-period slot and jingcaiVec_dangqianqi, and 2 appends a summary to tuan_qi_lishiVec.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuanInfo;
import com.jalvevik.dszuqiu.model.ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_TuanView extends RequsetBase{
	/**
	 * Kept only so that DoBeforeSendData can put it into the request body as "token".
	 */
	private String _token;
	/**
	 * Sent as "tuan_id". It is not checked here, so the value sent is whatever the caller passed,
	 * including 0 or a negative number.
	 */
	private int _tuan_id;
	
	
	/**
	 * Filled only from "qi" entries whose time_status is 1. This and the other output fields are
	 * replaced with fresh objects at the start of every DoResponseData call, so they hold only the
	 * latest reply.
	 */
	public Vector<JingCaiInfo> jingcaiVec_dangqianqi;
	/**
	 * Filled only from "qi" entries whose time_status is 0. Because it is appended to and never
	 * cleared inside the loop, several such entries add all of their "jc" items here.
	 */
	public Vector<JingCaiInfo> jingcaiVec_xiayiqi;
	/**
	 * One summary per "qi" entry with time_status 2, kept in the order of the reply's array. These
	 * summaries carry no "jc" items.
	 */
	public Vector<ZhuanJiaTuan_Qi> tuan_qi_lishiVec;
	
	/**
	 * Holds the group profile, the leader, and the next and current period slots with their
	 * have_next and have_dangqian flags.
	 */
	public ZhuanJiaTuanInfo zhuanjiatuanInfo;
	
	/**
	 * The superclass constructor runs first, so the inherited _url already holds whatever base
	 * value it set before the path below is appended to it.
	 */
	public Request_TuanView(Context Context,String _token,int _tuan_id) {
		super(Context);
		
		this._token = _token;
		this._tuan_id = _tuan_id;
		
		// Appends rather than assigns, so the final URL is the base value followed by this path.
		// Each instance appends once, in its own constructor.
		_url+= "v7/tuan/view";
	}
	/**
	 * Builds a new request object on every call, so keys from an earlier call never carry over.
	 * Only the two constructor values are sent.
	 */
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson= new JSONObject();
		
		// JSONObject.put throws only for a null key or a non-finite number, neither of which can
		// occur with these two keys and values. If it did throw, the partly filled object would
		// still be returned.
		try {
			_requestJson.put("token", _token);
			_requestJson.put("tuan_id", _tuan_id);
			
		} catch (Exception e) {

		}
		return _requestJson;
	}
	/**
	 * Turns the raw reply text into a ResultPacket plus the public fields. An error packet with
	 * code "99" is returned for a non-200 status, using the server's "error" text, and for any
	 * exception, using "ConnectException". Otherwise the packet is left as newly constructed.
	 */
	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPK = new ResultPacket();
		
		// Reset before any parsing. On an error or exception the fields therefore hold empty
		// vectors and a blank profile, or whatever was parsed before the failure, and never data
		// from a previous reply.
		jingcaiVec_dangqianqi = new Vector<JingCaiInfo>();
		jingcaiVec_xiayiqi = new Vector<JingCaiInfo>();
		tuan_qi_lishiVec = new Vector<ZhuanJiaTuan_Qi>();
		zhuanjiatuanInfo = new ZhuanJiaTuanInfo();
		
		try {
			
			// Malformed text makes this constructor throw, and a missing or non-numeric "status"
			// makes getInt throw. Both go to the catch block and are reported as
			// "ConnectException", not as a server error.
			JSONObject json_Root = new JSONObject(result);
			
			int status = json_Root.getInt("status");
			
			// The do-while(false) runs once and serves only as a block that the status check can
			// leave with break, skipping all parsing and going straight to the return.
			do
			{
				// Any status other than exactly 200 counts as an error, even if a "tuan" object is
				// present.
				if (status!=200) {
					resultPK.setIsError(true);
					resultPK.setResultCode("99");
					resultPK.setDescription(AndroidUtils.getJsonString(json_Root, "error", ""));
					break;
				}
				
				// Every later field is read through AndroidUtils helpers with defaults, so a
				// missing key yields 0, 0.0 or "" as given in each call rather than an exception
				// from this code.
				JSONObject json_Tuan = AndroidUtils.getJsonObject(json_Root, "tuan");
				
				// 专家团基本信息
				zhuanjiatuanInfo.id = AndroidUtils.getJsonInt(json_Tuan, "id", 0);
				zhuanjiatuanInfo.name= AndroidUtils.getJsonString(json_Tuan, "name", "");
				zhuanjiatuanInfo.cover_image = AndroidUtils.getJsonString(json_Tuan, "cover_image", "");
				zhuanjiatuanInfo.desc = AndroidUtils.getJsonString(json_Tuan, "desc", "");
				zhuanjiatuanInfo.rules = AndroidUtils.getJsonString(json_Tuan, "rules", "");
				// Read as a double defaulting to 0, so a missing rate cannot be told apart from a
				// real zero.
				zhuanjiatuanInfo.yinglilv = AndroidUtils.getJsonDouble(json_Tuan, "yinglilv", 0);
				zhuanjiatuanInfo.buy_count = AndroidUtils.getJsonInt(json_Tuan, "buy_count", 0);
				zhuanjiatuanInfo.view_times = AndroidUtils.getJsonInt(json_Tuan, "view_times", 0);
				zhuanjiatuanInfo.liansheng_num = AndroidUtils.getJsonInt(json_Tuan, "liansheng_num", 0);
				// Read as a string while liansheng_num above is read as an int, so callers must
				// not treat the two alike.
				zhuanjiatuanInfo.sheng_num= AndroidUtils.getJsonString(json_Tuan, "sheng_num", "");
				
				// 上期盈利率
				JSONObject json_EndQi = AndroidUtils.getJsonObject(json_Tuan, "ended_qi");
				// Only the rate is taken from "ended_qi". Its other keys are ignored here, unlike
				// the full summaries built for ended entries in the loop below.
				zhuanjiatuanInfo.yinglilv_shangqi = AndroidUtils.getJsonDouble(json_EndQi, "yinglilv", 0);
				
				// 保存团长信息
				JSONObject json_user = AndroidUtils.getJsonObject(json_Tuan, "user");
				// The leader must be parsed before the "qi" loop, because every guess built in
				// that loop copies the leader's photo, id and name from
				// zhuanjiatuanInfo.user_tuanzhang.
				UserInfo userInfo = new UserInfo();
				userInfo.userid = AndroidUtils.getJsonInt(json_user, "user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(json_user, "username", "");
				userInfo.photo= AndroidUtils.getJsonString(json_user, "photo_url", "");
				userInfo.is_vip = AndroidUtils.getJsonInt(json_user, "is_vip", 0);
				zhuanjiatuanInfo.user_tuanzhang = userInfo;
				
				// Each entry is routed by its own time_status. An entry with any value other than
				// 0, 1 or 2 is skipped entirely.
				JSONArray json_qiArr = AndroidUtils.getJsonArray(json_Tuan, "qi");
				
				JSONObject subJsonObject = null;
				for (int i = 0; i < json_qiArr.length(); i++) {
					subJsonObject = json_qiArr.getJSONObject(i);
					
					// Read again later into the period object itself, so the value used for
					// routing and the stored value always match.
					int time_status = AndroidUtils.getJsonInt(subJsonObject, "time_status", 0);
					
					if (time_status == 0) // 未开始
					{
						// 下期赛事
						
						{
							// If more than one entry has time_status 0, each overwrites this slot,
							// so the last one in the array wins. Their "jc" items are still all
							// added to jingcaiVec_xiayiqi.
							ZhuanJiaTuan_Qi zhuanjiatuan_next = new ZhuanJiaTuan_Qi();
							zhuanjiatuan_next.id= AndroidUtils.getJsonInt(subJsonObject, "id", 0);
							zhuanjiatuan_next.tuan_id= AndroidUtils.getJsonInt(subJsonObject, "tuan_id", 0);
							// A value of 0 means unset and gives an empty string. Otherwise the
							// seconds value is shifted back by 28800 and multiplied by 1000 to get
							// milliseconds. For example, 1500000000 becomes (1500000000 - 28800) *
							// 1000 = 1499971200000 ms, which is formatted in the device's default
							// time zone.
							if (AndroidUtils.getJsonLong(subJsonObject, "start_time", 0)==0) {
								zhuanjiatuan_next.start_time= "";
							}
							else {
								// A new SimpleDateFormat is made at each use. Nothing shares an
								// instance across calls or threads, which matters because the
								// class is not thread-safe.
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(subJsonObject, "start_time", 0) - 28800) * 1000);
								zhuanjiatuan_next.start_time =  sdf.format(date);
							}
							
							if (AndroidUtils.getJsonLong(subJsonObject, "end_time", 0)==0) {
								zhuanjiatuan_next.end_time= "";
							}
							else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(subJsonObject, "end_time", 0) - 28800) * 1000);
								zhuanjiatuan_next.end_time =  sdf.format(date);
							}
							
							zhuanjiatuan_next.qishu= AndroidUtils.getJsonString(subJsonObject, "qishu", "");
							zhuanjiatuan_next.shoufei_qiubi= AndroidUtils.getJsonInt(subJsonObject, "shoufei_qiubi", 0);
							zhuanjiatuan_next.yinglilv= AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
							zhuanjiatuan_next.shenglv= AndroidUtils.getJsonDouble(subJsonObject, "shenglv", 0);
							zhuanjiatuan_next.time_status= AndroidUtils.getJsonInt(subJsonObject, "time_status", 0);
							zhuanjiatuan_next.is_bought= AndroidUtils.getJsonInt(subJsonObject, "is_bought", 0);
							zhuanjiatuan_next.buy_count= AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
							// total_jc is not read for this period, unlike the current and ended
							// periods, so it keeps whatever default ZhuanJiaTuan_Qi gives it.
							zhuanjiatuan_next.min_jc_num= AndroidUtils.getJsonInt(subJsonObject, "min_jc_num", 0);
							
							/*
							* 是否未中退币
							* 0 未中退币
							* 1 未中扣币
							*/
							zhuanjiatuan_next.no_refund_on_lose = AndroidUtils.getJsonInt(subJsonObject, "no_refund_on_lose", 0);
							
							zhuanjiatuanInfo.zhuanjiatuan_next = zhuanjiatuan_next;
							// The flag is set only together with the slot, so callers can test
							// have_next before reading zhuanjiatuan_next. It stays at its default
							// when no entry has time_status 0.
							zhuanjiatuanInfo.have_next = true;
						}
						
						
						
						// 下期竞猜
						JSONArray json_jcVec = AndroidUtils.getJsonArray(subJsonObject, "jc");
						
						JSONObject subJsonObject_jc = null;
						// Every guess of this entry is added to jingcaiVec_xiayiqi in array order.
						// An empty "jc" array adds nothing but still leaves the period slot
						// filled.
						for (int j = 0; j < json_jcVec.length(); j++) {
							
							subJsonObject_jc = json_jcVec.getJSONObject(j);
							
							JingCaiInfo model = new JingCaiInfo();
							
							model.id = AndroidUtils.getJsonInt(subJsonObject_jc, "id",0);
							// Overwritten below by the nested race object's "id", so the top-level
							// "race_id" survives only when that object has no usable id.
							model.race_id = AndroidUtils.getJsonInt(subJsonObject_jc, "race_id", 0);
							model.type = AndroidUtils.getJsonString(subJsonObject_jc, "type", "");
							model.pankou = AndroidUtils.getJsonString(subJsonObject_jc, "pankou", "");
							model.peilv = AndroidUtils.getJsonDouble(subJsonObject_jc, "peilv", 0);
							model.peilv_all = AndroidUtils.getJsonString(subJsonObject_jc, "all_peilv", "");
							model.yazhu = AndroidUtils.getJsonString(subJsonObject_jc, "yazhu", "");
							model.yazhu_coin = AndroidUtils.getJsonInt(subJsonObject_jc, "yazhu_coin", 0);
							model.shoufei_coin = AndroidUtils.getJsonInt(subJsonObject_jc, "shoufei_coin", 0);
							model.jieguo = AndroidUtils.getJsonString(subJsonObject_jc, "jieguo", "");
							model.reason = AndroidUtils.getJsonString(subJsonObject_jc, "reason", "");
							model.is_hide_type= AndroidUtils.getJsonInt(subJsonObject_jc, "is_hide_type", 0);
							// Same zero check and 28800-second shift as the period times above,
							// applied to the guess's add_time.
							if (AndroidUtils.getJsonLong(subJsonObject_jc, "add_time", 0)==0) {
								model.add_time= "";
							}else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(subJsonObject_jc, "add_time", 0) - 28800) * 1000);
								model.add_time =  sdf.format(date);
							}
							
							// 竞猜比赛信息
							model.can_view_jingcai = 1;
							
							// The nested race supplies the status, the host, guest and league
							// names in several forms, the league's country and the kickoff time.
							JSONObject race_JsonObject = AndroidUtils.getJsonObject(subJsonObject_jc, "race");
							// Replaces the race_id read from the guess itself. If "race" lacks
							// "id", this assigns the default 0 rather than keeping the earlier
							// value.
							model.race_id= AndroidUtils.getJsonInt(race_JsonObject, "id", 0);
							model.status= AndroidUtils.getJsonString(race_JsonObject, "status", "");
							JSONObject host = AndroidUtils.getJsonObject(race_JsonObject, "host");
							model.hostName=  AndroidUtils.getJsonString(host, "name", "");
							model.hostName_st= AndroidUtils.getJsonString(host, "standard_name", "");
							model.hostName_sb= AndroidUtils.getJsonString(host, "sb_name", "");
							
							JSONObject guest = AndroidUtils.getJsonObject(race_JsonObject, "guest");
							model.guestName= AndroidUtils.getJsonString(guest, "name", "");
							model.guestName_st= AndroidUtils.getJsonString(guest, "standard_name", "");
							model.guestName_sb= AndroidUtils.getJsonString(guest, "sb_name", "");
							
							JSONObject league = AndroidUtils.getJsonObject(race_JsonObject, "league");
							model.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
							model.leagueName= AndroidUtils.getJsonString(league, "name", "");
							model.leagueName_standard= AndroidUtils.getJsonString(league, "standard_name", "");
							model.leagueName_sb= AndroidUtils.getJsonString(league, "sb_name", "");
							model.leagueName_short= AndroidUtils.getJsonString(league, "short_name", "");
							model.country_id= AndroidUtils.getJsonInt(league, "country_id", 0);
							// Same conversion as the other times: 0 gives "", otherwise (seconds -
							// 28800) * 1000 is formatted with the shared pattern.
							if (AndroidUtils.getJsonLong(race_JsonObject, "race_time", 0)==0) {
								model.raceTime = "";
							}else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(race_JsonObject, "race_time", 0) - 28800) * 1000);
								model.raceTime =  sdf.format(date);
							}
							
							// Half-time counts for both sides. Each missing count defaults to 0,
							// so a match that has not started shows all zeros.
							JSONObject json_race_half = AndroidUtils.getJsonObject(race_JsonObject, "race_half");
							RaceInfo raceInfo_half = new RaceInfo();
							
							raceInfo_half.host_goal = AndroidUtils.getJsonInt(json_race_half, "host_goal", 0);
							raceInfo_half.host_corner = AndroidUtils.getJsonInt(json_race_half, "host_corner", 0);
							raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(json_race_half, "host_yellowcard", 0);
							raceInfo_half.host_redcard = AndroidUtils.getJsonInt(json_race_half, "host_redcard", 0);
							raceInfo_half.host_penalty = AndroidUtils.getJsonInt(json_race_half, "host_penalty", 0);
							raceInfo_half.guest_goal = AndroidUtils.getJsonInt(json_race_half, "guest_goal", 0);
							raceInfo_half.guest_corner = AndroidUtils.getJsonInt(json_race_half, "guest_corner", 0);
							raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(json_race_half, "guest_yellowcard", 0);
							raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(json_race_half, "guest_redcard", 0);
							raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(json_race_half, "guest_penalty", 0);
							
							model.race_half = raceInfo_half;
							
							
							// Full-time counts are filled exactly like the half-time block, into a
							// separate RaceInfo so the two never share an object.
							JSONObject json_race_end = AndroidUtils.getJsonObject(race_JsonObject, "race_end");
							RaceInfo raceInfo_end = new RaceInfo();
							
							raceInfo_end.host_goal = AndroidUtils.getJsonInt(json_race_end, "host_goal", 0);
							raceInfo_end.host_corner = AndroidUtils.getJsonInt(json_race_end, "host_corner", 0);
							raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(json_race_end, "host_yellowcard", 0);
							raceInfo_end.host_redcard = AndroidUtils.getJsonInt(json_race_end, "host_redcard", 0);
							raceInfo_end.host_penalty = AndroidUtils.getJsonInt(json_race_end, "host_penalty", 0);
							raceInfo_end.guest_goal = AndroidUtils.getJsonInt(json_race_end, "guest_goal", 0);
							raceInfo_end.guest_corner = AndroidUtils.getJsonInt(json_race_end, "guest_corner", 0);
							raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(json_race_end, "guest_yellowcard", 0);
							raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(json_race_end, "guest_redcard", 0);
							raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(json_race_end, "guest_penalty", 0);
							
							model.race_end = raceInfo_end;
							
							
							// Each guess carries the leader's identity, copied from the object
							// parsed before the loop. Strings are shared by reference and the user
							// id is copied as a value.
							model.photo_url = zhuanjiatuanInfo.user_tuanzhang.photo;
							model.user_id = zhuanjiatuanInfo.user_tuanzhang.userid;
							model.username = zhuanjiatuanInfo.user_tuanzhang.username;
							
							// Added only after every field is set, so the vector never holds a
							// partly built guess unless a later exception aborts the whole parse.
							jingcaiVec_xiayiqi.add(model);
							
						}
					
					}
					else if (time_status == 1) // 已开始
					{
						// 当前赛事
						
						{
							// Built the same way as the next-period slot, with the addition of
							// total_jc. A later entry with time_status 1 overwrites this slot as
							// well.
							ZhuanJiaTuan_Qi zhuanjiatuan_dangqian = new ZhuanJiaTuan_Qi();
							zhuanjiatuan_dangqian.id= AndroidUtils.getJsonInt(subJsonObject, "id", 0);
							zhuanjiatuan_dangqian.tuan_id= AndroidUtils.getJsonInt(subJsonObject, "tuan_id", 0);
							if (AndroidUtils.getJsonLong(subJsonObject, "start_time", 0)==0) {
								zhuanjiatuan_dangqian.start_time= "";
							}
							else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(subJsonObject, "start_time", 0) - 28800) * 1000);
								zhuanjiatuan_dangqian.start_time =  sdf.format(date);
							}
							
							if (AndroidUtils.getJsonLong(subJsonObject, "end_time", 0)==0) {
								zhuanjiatuan_dangqian.end_time= "";
							}
							else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(subJsonObject, "end_time", 0) - 28800) * 1000);
								zhuanjiatuan_dangqian.end_time =  sdf.format(date);
							}
							zhuanjiatuan_dangqian.qishu= AndroidUtils.getJsonString(subJsonObject, "qishu", "");
							zhuanjiatuan_dangqian.shoufei_qiubi= AndroidUtils.getJsonInt(subJsonObject, "shoufei_qiubi", 0);
							zhuanjiatuan_dangqian.yinglilv= AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
							zhuanjiatuan_dangqian.shenglv= AndroidUtils.getJsonDouble(subJsonObject, "shenglv", 0);
							zhuanjiatuan_dangqian.time_status= AndroidUtils.getJsonInt(subJsonObject, "time_status", 0);
							zhuanjiatuan_dangqian.is_bought= AndroidUtils.getJsonInt(subJsonObject, "is_bought", 0);
							zhuanjiatuan_dangqian.buy_count= AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
							zhuanjiatuan_dangqian.min_jc_num= AndroidUtils.getJsonInt(subJsonObject, "min_jc_num", 0);
							// Read for current and ended periods but not for the next period.
							zhuanjiatuan_dangqian.total_jc= AndroidUtils.getJsonInt(subJsonObject, "total_jc", 0);
							/*
							* 是否未中退币
							* 0 未中退币
							* 1 未中扣币
							*/
							zhuanjiatuan_dangqian.no_refund_on_lose = AndroidUtils.getJsonInt(subJsonObject, "no_refund_on_lose", 0);
							
							zhuanjiatuanInfo.zhuanjiatuan_dangqian = zhuanjiatuan_dangqian;
							// Set together with the slot. Callers should test have_dangqian before
							// reading zhuanjiatuan_dangqian.
							zhuanjiatuanInfo.have_dangqian = true;
							
						}
						
						// 当前竞猜
						JSONArray json_jcVec = AndroidUtils.getJsonArray(subJsonObject, "jc");
						
						JSONObject subJsonObject_jc = null;
						// Same per-guess parsing as the next-period loop, including the race_id
						// override, the leader copy and can_view_jingcai forced to 1. The results
						// go to jingcaiVec_dangqianqi, so a change to one loop usually needs the
						// same change in the other.
						for (int j = 0; j < json_jcVec.length(); j++) {
							
							subJsonObject_jc = json_jcVec.getJSONObject(j);
							
							JingCaiInfo model = new JingCaiInfo();
							
							model.id = AndroidUtils.getJsonInt(subJsonObject_jc, "id",0);
							model.race_id = AndroidUtils.getJsonInt(subJsonObject_jc, "race_id", 0);
							model.type = AndroidUtils.getJsonString(subJsonObject_jc, "type", "");
							model.pankou = AndroidUtils.getJsonString(subJsonObject_jc, "pankou", "");
							model.peilv = AndroidUtils.getJsonDouble(subJsonObject_jc, "peilv", 0);
							model.peilv_all = AndroidUtils.getJsonString(subJsonObject_jc, "all_peilv", "");
							model.yazhu = AndroidUtils.getJsonString(subJsonObject_jc, "yazhu", "");
							model.yazhu_coin = AndroidUtils.getJsonInt(subJsonObject_jc, "yazhu_coin", 0);
							model.shoufei_coin = AndroidUtils.getJsonInt(subJsonObject_jc, "shoufei_coin", 0);
							model.jieguo = AndroidUtils.getJsonString(subJsonObject_jc, "jieguo", "");
							model.reason = AndroidUtils.getJsonString(subJsonObject_jc, "reason", "");
							model.is_hide_type= AndroidUtils.getJsonInt(subJsonObject_jc, "is_hide_type", 0);
							
							if (AndroidUtils.getJsonLong(subJsonObject_jc, "add_time", 0)==0) {
								model.add_time= "";
							}else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(subJsonObject_jc, "add_time", 0) - 28800) * 1000);
								model.add_time =  sdf.format(date);
							}
							
							// 竞猜比赛信息
							model.can_view_jingcai = 1;
							
							JSONObject race_JsonObject = AndroidUtils.getJsonObject(subJsonObject_jc, "race");
							// As in the next-period loop, this replaces the race_id taken from the
							// guess.
							model.race_id= AndroidUtils.getJsonInt(race_JsonObject, "id", 0);
							model.status= AndroidUtils.getJsonString(race_JsonObject, "status", "");
							JSONObject host = AndroidUtils.getJsonObject(race_JsonObject, "host");
							model.hostName=  AndroidUtils.getJsonString(host, "name", "");
							model.hostName_st= AndroidUtils.getJsonString(host, "standard_name", "");
							model.hostName_sb= AndroidUtils.getJsonString(host, "sb_name", "");
							
							JSONObject guest = AndroidUtils.getJsonObject(race_JsonObject, "guest");
							model.guestName= AndroidUtils.getJsonString(guest, "name", "");
							model.guestName_st= AndroidUtils.getJsonString(guest, "standard_name", "");
							model.guestName_sb= AndroidUtils.getJsonString(guest, "sb_name", "");
							
							JSONObject league = AndroidUtils.getJsonObject(race_JsonObject, "league");
							model.leagueId = AndroidUtils.getJsonInt(league, "id", 0);
							model.leagueName= AndroidUtils.getJsonString(league, "name", "");
							model.leagueName_standard= AndroidUtils.getJsonString(league, "standard_name", "");
							model.leagueName_sb= AndroidUtils.getJsonString(league, "sb_name", "");
							model.leagueName_short= AndroidUtils.getJsonString(league, "short_name", "");
							model.country_id= AndroidUtils.getJsonInt(league, "country_id", 0);
							if (AndroidUtils.getJsonLong(race_JsonObject, "race_time", 0)==0) {
								model.raceTime = "";
							}else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(race_JsonObject, "race_time", 0) - 28800) * 1000);
								model.raceTime =  sdf.format(date);
							}
							
							JSONObject json_race_half = AndroidUtils.getJsonObject(race_JsonObject, "race_half");
							RaceInfo raceInfo_half = new RaceInfo();
							
							raceInfo_half.host_goal = AndroidUtils.getJsonInt(json_race_half, "host_goal", 0);
							raceInfo_half.host_corner = AndroidUtils.getJsonInt(json_race_half, "host_corner", 0);
							raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(json_race_half, "host_yellowcard", 0);
							raceInfo_half.host_redcard = AndroidUtils.getJsonInt(json_race_half, "host_redcard", 0);
							raceInfo_half.host_penalty = AndroidUtils.getJsonInt(json_race_half, "host_penalty", 0);
							raceInfo_half.guest_goal = AndroidUtils.getJsonInt(json_race_half, "guest_goal", 0);
							raceInfo_half.guest_corner = AndroidUtils.getJsonInt(json_race_half, "guest_corner", 0);
							raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(json_race_half, "guest_yellowcard", 0);
							raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(json_race_half, "guest_redcard", 0);
							raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(json_race_half, "guest_penalty", 0);
							
							model.race_half = raceInfo_half;
							
							
							JSONObject json_race_end = AndroidUtils.getJsonObject(race_JsonObject, "race_end");
							RaceInfo raceInfo_end = new RaceInfo();
							
							raceInfo_end.host_goal = AndroidUtils.getJsonInt(json_race_end, "host_goal", 0);
							raceInfo_end.host_corner = AndroidUtils.getJsonInt(json_race_end, "host_corner", 0);
							raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(json_race_end, "host_yellowcard", 0);
							raceInfo_end.host_redcard = AndroidUtils.getJsonInt(json_race_end, "host_redcard", 0);
							raceInfo_end.host_penalty = AndroidUtils.getJsonInt(json_race_end, "host_penalty", 0);
							raceInfo_end.guest_goal = AndroidUtils.getJsonInt(json_race_end, "guest_goal", 0);
							raceInfo_end.guest_corner = AndroidUtils.getJsonInt(json_race_end, "guest_corner", 0);
							raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(json_race_end, "guest_yellowcard", 0);
							raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(json_race_end, "guest_redcard", 0);
							raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(json_race_end, "guest_penalty", 0);
							
							model.race_end = raceInfo_end;
							
							// The leader copy depends on zhuanjiatuanInfo.user_tuanzhang having
							// been set before the loop.
							model.photo_url = zhuanjiatuanInfo.user_tuanzhang.photo;
							model.user_id = zhuanjiatuanInfo.user_tuanzhang.userid;
							model.username = zhuanjiatuanInfo.user_tuanzhang.username;
							
							
							
							// Appended in array order across every entry with time_status 1.
							jingcaiVec_dangqianqi.add(model);
							
						}
					
					}
					else if (time_status == 2) // 已结束
					{
						// 历史赛事数据
						
						{
							// Ended periods keep only summary fields. Neither no_refund_on_lose
							// nor the "jc" array is read for them.
							ZhuanJiaTuan_Qi tempModel = new ZhuanJiaTuan_Qi();
							
							tempModel.id= AndroidUtils.getJsonInt(subJsonObject, "id", 0);
							tempModel.tuan_id= AndroidUtils.getJsonInt(subJsonObject, "tuan_id", 0);
							if (AndroidUtils.getJsonLong(subJsonObject, "start_time", 0)==0) {
								tempModel.start_time= "";
							}
							else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(subJsonObject, "start_time", 0) - 28800) * 1000);
								tempModel.start_time =  sdf.format(date);
							}
							
							if (AndroidUtils.getJsonLong(subJsonObject, "end_time", 0)==0) {
								tempModel.end_time= "";
							}
							else {
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date date = new Date((AndroidUtils.getJsonLong(subJsonObject, "end_time", 0) - 28800) * 1000);
								tempModel.end_time =  sdf.format(date);
							}
							tempModel.qishu= AndroidUtils.getJsonString(subJsonObject, "qishu", "");
							tempModel.shoufei_qiubi= AndroidUtils.getJsonInt(subJsonObject, "shoufei_qiubi", 0);
							tempModel.yinglilv= AndroidUtils.getJsonDouble(subJsonObject, "yinglilv", 0);
							tempModel.shenglv= AndroidUtils.getJsonDouble(subJsonObject, "shenglv", 0);
							tempModel.time_status= AndroidUtils.getJsonInt(subJsonObject, "time_status", 0);
							tempModel.is_bought= AndroidUtils.getJsonInt(subJsonObject, "is_bought", 0);
							tempModel.buy_count= AndroidUtils.getJsonInt(subJsonObject, "buy_count", 0);
							tempModel.total_jc= AndroidUtils.getJsonInt(subJsonObject, "total_jc", 0);
							tempModel.min_jc_num= AndroidUtils.getJsonInt(subJsonObject, "min_jc_num", 0);
							
							// Nothing here replaces an existing summary, so duplicate entries in
							// the reply give duplicate summaries.
							tuan_qi_lishiVec.add(tempModel);
							
						}
						
					}
				}
				
			}while (false);
			
			
		} catch (Exception e) {
			// Reached by any exception thrown during parsing, including a missing "status" or a
			// non-object item in a "qi" or "jc" array. It marks the same "99" code as a server
			// error, but with the fixed description "ConnectException".
			resultPK.setIsError(true);
			resultPK.setResultCode("99");
			resultPK.setDescription("ConnectException");
		}
		
		// Returned in every case. Callers should check isError before trusting the public fields,
		// since those may be empty or only partly filled.
		return resultPK;
	}

}
