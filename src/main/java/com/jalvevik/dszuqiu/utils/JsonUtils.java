/*
 * Turns org.json objects from server responses into the app's plain model objects: red packets,
 * match entries, users, comments, leagues, posts, predictions and stickers. Every field is read
 * through the AndroidUtils getJson* helpers with a per-key default argument, so each converter is
 * a flat run of key-to-field copies plus a few nested sub-objects. The comment converter is the
 * hub: based on type_id it calls the red-packet, sticker and one-argument prediction converters,
 * and it reads up to two levels of quoted replies. Nonzero seconds timestamps are shifted by 28800
 * and formatted in the device's default time zone, while a zero timestamp becomes an empty string.
 * No state is kept and every call builds a new model.
 */
package com.jalvevik.dszuqiu.utils;

import com.jalvevik.dszuqiu.model.BiaoQingInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only converter class. No method reads or writes a shared field, so the methods can be
 * called in any order, and each call returns a new model that the caller owns.
 */
public class JsonUtils {
	
	/**
	 * Builds a HongBaoInfo from a red-packet object: id, amounts, counts and flags from the root,
	 * then the sender from the nested "user" object. Amounts are read as doubles and counts as
	 * ints, so total_amount can carry fractions while total_qty cannot. GetCommentInfoByJson calls
	 * this for comments, quoted comments and second-level quoted comments whose type_id is 3.
	 */
	public static HongBaoInfo GetHongBaoInfoByJson(JSONObject _json_object){
		JSONObject json_object=_json_object;
		
		HongBaoInfo model=new HongBaoInfo();
		model.id=AndroidUtils.getJsonInt(json_object, "id", 0);
		model.race_id=AndroidUtils.getJsonInt(json_object, "race_id", 0);
		model.type=AndroidUtils.getJsonString(json_object, "type", "");
		model.total_amount=AndroidUtils.getJsonDouble(json_object, "total_amount", 0);
		model.left_amount=AndroidUtils.getJsonDouble(json_object, "left_amount", 0);
		model.total_qty=AndroidUtils.getJsonInt(json_object, "total_qty", 0);
		model.left_qty=AndroidUtils.getJsonInt(json_object, "left_qty", 0);
		model.comment=AndroidUtils.getJsonString(json_object, "comment", "");
		model.is_qiang_done=AndroidUtils.getJsonInt(json_object, "is_qiang_done", 0);
		model.is_expired=AndroidUtils.getJsonInt(json_object, "is_expired", 0);
		
		// The sender's identity is read only from this sub-object. A user_id, username or
		// photo_url placed at the root of the red-packet object is ignored.
		JSONObject sub_json_object_user=AndroidUtils.getJsonObject(json_object, "user");
		model.user_id=AndroidUtils.getJsonInt(sub_json_object_user, "user_id", 0);
		model.username=AndroidUtils.getJsonString(sub_json_object_user, "username", "");
		model.photo_url=AndroidUtils.getJsonString(sub_json_object_user, "photo_url", "");
		
		return model;
	}
	
/**
 * Builds a DiaryInfo for one match: ids and status, a formatted kickoff time, the league, both
 * teams, an optional events graph, opening handicaps and three score snapshots. Each nested block
 * is read from its own sub-object into a new model (LeaguesInfo, TeamInfo, EventsgraphInfo,
 * RaceInfo) that is then attached to the result. The league keys read here differ from those read
 * by GetLeaguesInfoByJson.
 */
public static DiaryInfo GetDiaryInfoByJson(JSONObject _json_object){
		
		JSONObject json_object=_json_object;
		DiaryInfo model=new DiaryInfo();
		model.id=AndroidUtils.getJsonInt(json_object, "id", 0);
		model.league_id=AndroidUtils.getJsonInt(json_object, "league_id", 0);
		model.host_id=AndroidUtils.getJsonInt(json_object, "host_id", 0);
		model.guest_id=AndroidUtils.getJsonInt(json_object, "guest_id", 0);
		model.status=AndroidUtils.getJsonString(json_object, "status", "");
		// The live field is filled from the key "lvc", not "live". If a field or a key is renamed,
		// this mapping has to be kept.
		model.live=AndroidUtils.getJsonInt(json_object, "lvc", 0);
		model.rcn=AndroidUtils.getJsonInt(json_object, "rcn", 0);
		model.status_num=AndroidUtils.getJsonInt(json_object, "status_num", 0);
		
		// The raw value is in seconds. Zero means no time and produces an empty string rather than
		// a formatted 1970 date.
		long race_time=AndroidUtils.getJsonLong(json_object, "race_time", 0);
		if(race_time==0){
			model.race_time="";
		}else{
			// A new SimpleDateFormat is created on every call, so this static method never shares
			// a formatter between threads; SimpleDateFormat does not support that kind of sharing.
			// The pattern has no zone, so the output is in the device's default time zone.
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			// Subtracts 28800 seconds, then converts to milliseconds in long arithmetic, which
			// cannot overflow for realistic values. Example: race_time 1000000 gives (1000000 -
			// 28800) * 1000 = 971200000 ms. Any nonzero value is formatted. A value below 28800,
			// such as 100, gives -28700000 ms, which is a date before the epoch.
			Date dt = new Date((race_time-28800)*1000);
			model.race_time=format.format(dt);
		}
		
		model.focus=AndroidUtils.getJsonInt(json_object, "focus", 0);
		model.is_faved=AndroidUtils.getJsonInt(json_object, "is_faved", 0);
		model.important=AndroidUtils.getJsonInt(json_object, "important", 0);
		model.have_enough_history=AndroidUtils.getJsonInt(json_object, "have_enough_history", 0);
		model.is_started=AndroidUtils.getJsonInt(json_object, "is_started", 0);
		model.host_pm=AndroidUtils.getJsonInt(json_object, "host_pm", 0);
		model.guest_pm=AndroidUtils.getJsonInt(json_object, "guest_pm", 0);
		
		// The three "tc" columns are kept as strings with an empty default. Callers must check
		// them before treating them as numbers.
		JSONObject sub_json_object_tc=AndroidUtils.getJsonObject(json_object, "tc");
		model.jc_c=AndroidUtils.getJsonString(sub_json_object_tc, "jc_c", "");
		model.bd_c=AndroidUtils.getJsonString(sub_json_object_tc, "bd_c", "");
		model.zc_c=AndroidUtils.getJsonString(sub_json_object_tc, "zc_c", "");
		
		// The embedded league maps "jing_cai", "zu_cai" and "bei_dan" onto jingcai, zucai and
		// danchang, and it reads the country fields. GetLeaguesInfoByJson reads continent_id and
		// other flags instead, so the two league readers are not interchangeable.
		JSONObject sub_json_object_league=AndroidUtils.getJsonObject(json_object, "league");
		LeaguesInfo leaguesInfo=new LeaguesInfo();
		leaguesInfo.id=AndroidUtils.getJsonInt(sub_json_object_league, "id", 0);
		leaguesInfo.country_id=AndroidUtils.getJsonInt(sub_json_object_league, "country_id", 0);
		leaguesInfo.name=AndroidUtils.getJsonString(sub_json_object_league, "name", "");
		leaguesInfo.standard_name=AndroidUtils.getJsonString(sub_json_object_league, "standard_name", "");
		leaguesInfo.sb_name=AndroidUtils.getJsonString(sub_json_object_league, "sb_name", "");
		leaguesInfo.short_name=AndroidUtils.getJsonString(sub_json_object_league, "short_name", "");
		leaguesInfo.initial=AndroidUtils.getJsonString(sub_json_object_league, "initial", "");
		leaguesInfo.tw_name=AndroidUtils.getJsonString(sub_json_object_league, "tw_name", "");
		leaguesInfo.tw_initial=AndroidUtils.getJsonString(sub_json_object_league, "tw_initial", "");
		leaguesInfo.en_name=AndroidUtils.getJsonString(sub_json_object_league, "en_name", "");
		leaguesInfo.en_initial=AndroidUtils.getJsonString(sub_json_object_league, "en_initial", "");
		leaguesInfo.focus=AndroidUtils.getJsonInt(sub_json_object_league, "focus", 0);
		leaguesInfo.important=AndroidUtils.getJsonInt(sub_json_object_league, "important", 0);
		leaguesInfo.jingcai=AndroidUtils.getJsonInt(sub_json_object_league, "jing_cai", 0);
		leaguesInfo.zucai=AndroidUtils.getJsonInt(sub_json_object_league, "zu_cai", 0);
		leaguesInfo.danchang=AndroidUtils.getJsonInt(sub_json_object_league, "bei_dan", 0);
		leaguesInfo.country_name=AndroidUtils.getJsonString(sub_json_object_league, "country_name", "");
		leaguesInfo.country_initial=AndroidUtils.getJsonString(sub_json_object_league, "country_initial", "");
		model.leaguesInfo=leaguesInfo;
		
		// Host and guest are read by identical blocks from "host" and "guest". Keep both blocks in
		// step when adding a team field. In both blocks, country_id is read from the key "country_id".
		JSONObject sub_json_object_host=AndroidUtils.getJsonObject(json_object, "host");
		TeamInfo hostTeamInfo=new TeamInfo();
		hostTeamInfo.id=AndroidUtils.getJsonInt(sub_json_object_host, "id", 0);
		hostTeamInfo.country_id=AndroidUtils.getJsonInt(sub_json_object_host, "country_id", 0);
		hostTeamInfo.name=AndroidUtils.getJsonString(sub_json_object_host, "name", "");
		// The server's "standard_name" is stored in TeamInfo's st_name field.
		hostTeamInfo.st_name=AndroidUtils.getJsonString(sub_json_object_host, "standard_name", "");
		hostTeamInfo.sb_name=AndroidUtils.getJsonString(sub_json_object_host, "sb_name", "");
		hostTeamInfo.initial=AndroidUtils.getJsonString(sub_json_object_host, "initial", "");
		hostTeamInfo.focus=AndroidUtils.getJsonInt(sub_json_object_host, "focus", 0);
		model.hostTeam=hostTeamInfo;
		
		JSONObject sub_json_object_guest=AndroidUtils.getJsonObject(json_object, "guest");
		TeamInfo guestTeamInfo=new TeamInfo();
		guestTeamInfo.id=AndroidUtils.getJsonInt(sub_json_object_guest, "id", 0);
		guestTeamInfo.country_id=AndroidUtils.getJsonInt(sub_json_object_guest, "country_id", 0);
		guestTeamInfo.name=AndroidUtils.getJsonString(sub_json_object_guest, "name", "");
		guestTeamInfo.st_name=AndroidUtils.getJsonString(sub_json_object_guest, "standard_name", "");
		guestTeamInfo.sb_name=AndroidUtils.getJsonString(sub_json_object_guest, "sb_name", "");
		guestTeamInfo.initial=AndroidUtils.getJsonString(sub_json_object_guest, "initial", "");
		guestTeamInfo.focus=AndroidUtils.getJsonInt(sub_json_object_guest, "focus", 0);
		model.guestTeam=guestTeamInfo;
		
		// The try block keeps a missing or malformed graph from aborting the rest of the match
		// parse. eventsgraphInfo is attached only at the end of the block. If anything throws,
		// model.eventsgraphInfo keeps its initial value and the status and ml already read are
		// thrown away with the local object.
		try {
			JSONObject sub_json_object_events_graph=AndroidUtils.getJsonObject(json_object, "events_graph");
			EventsgraphInfo eventsgraphInfo=new EventsgraphInfo();
			eventsgraphInfo.status=AndroidUtils.getJsonInt(sub_json_object_events_graph, "status", 0);
			eventsgraphInfo.ml=AndroidUtils.getJsonInt(sub_json_object_events_graph, "ml", 0);
			
			Vector<EventsInfo> eventsInfoVec=new Vector<EventsInfo>();
			// If getJsonArray yields null, the length call in the loop header throws, and the
			// surrounding handler catches it.
			JSONArray eventsArr=AndroidUtils.getJsonArray(sub_json_object_events_graph, "events");
			
			// Events are appended in the server's array order, so vector index i matches array
			// index i.
			for(int i=0;i<eventsArr.length();i++){
				EventsInfo eventsInfo=new EventsInfo();
				// org.json's getJSONObject throws JSONException when an element is not an object.
				// One bad element therefore drops the whole graph, not just that event.
				JSONObject sub_events=eventsArr.getJSONObject(i);
				
				eventsInfo.status=AndroidUtils.getJsonInt(sub_events, "status", 0);
				// The event kind comes from the short key "t".
				eventsInfo.type=AndroidUtils.getJsonString(sub_events, "t", "");
				eventsInfo.content=AndroidUtils.getJsonString(sub_events, "content", "");
				
				eventsInfoVec.add(eventsInfo);
			}
			eventsgraphInfo.eventsInfoVec=eventsInfoVec;
			model.eventsgraphInfo=eventsgraphInfo;
		} catch (Exception e) {
		}
		
		
		// Opening handicaps default to "-" rather than an empty string, so a missing value shows
		// as a dash. They stay strings and are never parsed as numbers here.
		JSONObject sub_json_object_race_start=AndroidUtils.getJsonObject(json_object, "race_start");
		model.corner_handicap=AndroidUtils.getJsonString(sub_json_object_race_start, "corner_handicap", "-");
		model.rangfen_handicap=AndroidUtils.getJsonString(sub_json_object_race_start, "rangfen_handicap", "-");
		model.daxiao_handicap=AndroidUtils.getJsonString(sub_json_object_race_start, "daxiao_handicap", "-");
		model.half_corner_handicap=AndroidUtils.getJsonString(sub_json_object_race_start, "half_corner_handicap", "-");
		model.half_rangfen_handicap=AndroidUtils.getJsonString(sub_json_object_race_start, "half_rangfen_handicap", "-");
		model.half_daxiao_handicap=AndroidUtils.getJsonString(sub_json_object_race_start, "half_daxiao_handicap", "-");
		
		// Three RaceInfo snapshots are read with the same ten keys from "race_half", "race_end"
		// and "race_data". Each snapshot is a separate instance, so the three never alias one
		// another.
		JSONObject sub_json_object_race_half= AndroidUtils.getJsonObject(json_object, "race_half");
		RaceInfo raceInfo_half=new RaceInfo();
		raceInfo_half.host_goal=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_goal", 0);
		raceInfo_half.host_corner=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_corner", 0);
		raceInfo_half.host_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_yellowcard", 0);
		raceInfo_half.host_redcard=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_redcard", 0);
		raceInfo_half.host_penalty=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_penalty", 0);
		raceInfo_half.guest_goal=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_goal", 0);
		raceInfo_half.guest_corner=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_corner", 0);
		raceInfo_half.guest_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_yellowcard", 0);
		raceInfo_half.guest_redcard=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_redcard", 0);
		raceInfo_half.guest_penalty=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_penalty", 0);
		model.race_half=raceInfo_half;
		
		JSONObject sub_json_object_race_end= AndroidUtils.getJsonObject(json_object, "race_end");
		RaceInfo raceInfo_end=new RaceInfo();
		raceInfo_end.host_goal=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_goal", 0);
		raceInfo_end.host_corner=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_corner", 0);
		raceInfo_end.host_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_yellowcard", 0);
		raceInfo_end.host_redcard=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_redcard", 0);
		raceInfo_end.host_penalty=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_penalty", 0);
		raceInfo_end.guest_goal=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_goal", 0);
		raceInfo_end.guest_corner=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_corner", 0);
		raceInfo_end.guest_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_yellowcard", 0);
		raceInfo_end.guest_redcard=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_redcard", 0);
		raceInfo_end.guest_penalty=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_penalty", 0);
		model.race_end=raceInfo_end;
		
		JSONObject sub_json_object_race_data= AndroidUtils.getJsonObject(json_object, "race_data");
		RaceInfo raceInfo_data=new RaceInfo();
		raceInfo_data.host_goal=AndroidUtils.getJsonInt(sub_json_object_race_data, "host_goal", 0);
		raceInfo_data.host_corner=AndroidUtils.getJsonInt(sub_json_object_race_data, "host_corner", 0);
		raceInfo_data.host_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_data, "host_yellowcard", 0);
		raceInfo_data.host_redcard=AndroidUtils.getJsonInt(sub_json_object_race_data, "host_redcard", 0);
		raceInfo_data.host_penalty=AndroidUtils.getJsonInt(sub_json_object_race_data, "host_penalty", 0);
		raceInfo_data.guest_goal=AndroidUtils.getJsonInt(sub_json_object_race_data, "guest_goal", 0);
		raceInfo_data.guest_corner=AndroidUtils.getJsonInt(sub_json_object_race_data, "guest_corner", 0);
		raceInfo_data.guest_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_data, "guest_yellowcard", 0);
		raceInfo_data.guest_redcard=AndroidUtils.getJsonInt(sub_json_object_race_data, "guest_redcard", 0);
		raceInfo_data.guest_penalty=AndroidUtils.getJsonInt(sub_json_object_race_data, "guest_penalty", 0);
		model.race_data=raceInfo_data;
		
		return model;
	}
	
	/**
	 * Builds a user profile: account flags and counters, VIP expiry, access credentials, pre-match
	 * and in-play ranking stats, payout account and app settings. Each group is read from its own
	 * sub-object. The in-play groups reuse the exact key names of the pre-match groups and are
	 * stored in the *_gunqiu fields.
	 */
	public static UserInfo GetUserInfoByJson(JSONObject _json_object){
		
		JSONObject json_object=_json_object;
		UserInfo userInfo=new UserInfo();
		userInfo.userid=AndroidUtils.getJsonInt(json_object, "user_id", 0);
		userInfo.username=AndroidUtils.getJsonString(json_object, "username", "");
		userInfo.coin=AndroidUtils.getJsonInt(json_object, "coin", 0);
		userInfo.photo=AndroidUtils.getJsonString(json_object, "photo", "");
		userInfo.is_vip=AndroidUtils.getJsonInt(json_object, "is_vip", 0);
		userInfo.is_qiandao_done=AndroidUtils.getJsonInt(json_object, "is_qiandao_done", 0);
		userInfo.email=AndroidUtils.getJsonString(json_object, "email", "");
		userInfo.mobile=AndroidUtils.getJsonString(json_object, "mobile", "");
		// name_is_right is filled from the key "username_not_verified", with a default argument of
		// 0.
		userInfo.name_is_right=AndroidUtils.getJsonInt(json_object, "username_not_verified", 0);
		userInfo.has_unread_comment=AndroidUtils.getJsonInt(json_object, "has_unread_comment", 0);
		userInfo.has_unread_notification=AndroidUtils.getJsonInt(json_object, "has_unread_notification", 0);
		userInfo.has_unread_site_notification=AndroidUtils.getJsonInt(json_object, "has_unread_site_notification", 0);
		userInfo.has_unread_comment_at=AndroidUtils.getJsonInt(json_object, "has_unread_comment_at", 0);
		userInfo.has_unread_pm_message=AndroidUtils.getJsonInt(json_object, "has_unread_pm_message", 0);
		userInfo.followers_count=AndroidUtils.getJsonInt(json_object, "followers_count", 0);
		userInfo.following_count=AndroidUtils.getJsonInt(json_object, "following_count", 0);
		userInfo.jifen=AndroidUtils.getJsonInt(json_object, "jifen", 0);
		// These balances are doubles, while coin and jifen are ints.
		userInfo.chongzhi_qiubi=AndroidUtils.getJsonDouble(json_object, "chongzhi_qiubi", 0);
		userInfo.shouru_qiubi=AndroidUtils.getJsonDouble(json_object, "shouru_qiubi", 0);
		userInfo.has_undo_task=AndroidUtils.getJsonInt(json_object, "has_undo_task", 0);
		userInfo.has_new_app_mall=AndroidUtils.getJsonInt(json_object, "has_new_app_mall", 0);
		userInfo.has_new_top_hot=AndroidUtils.getJsonInt(json_object, "has_new_top_hot", 0);
		userInfo.has_new_top_hao=AndroidUtils.getJsonInt(json_object, "has_new_top_hao", 0);
		userInfo.is_username_changed=AndroidUtils.getJsonInt(json_object, "is_username_changed", 0);
		
		userInfo.signature=AndroidUtils.getJsonString(json_object, "signature", "");
		userInfo.is_vip_give_jifen=AndroidUtils.getJsonInt(json_object, "is_vip_give_jifen", 0);
		userInfo.is_cai=AndroidUtils.getJsonInt(json_object, "is_cai", 0);
		userInfo.is_banzhu=AndroidUtils.getJsonInt(json_object, "is_banzhu", 0);
		userInfo.caipiao_image=AndroidUtils.getJsonString(json_object, "caipiao_image", "");
		// level defaults to 1 here instead of 0. The comment converter also uses 1 for a comment's
		// own author but 0 for the authors of quoted comments.
		userInfo.level=AndroidUtils.getJsonInt(json_object, "level", 1);
		
		// Uses the same conversion as the match time: zero gives an empty expires string,
		// otherwise (seconds - 28800) * 1000 ms is formatted. Example: 1500000 gives 1471200000
		// ms.
		long vip_expire_time=AndroidUtils.getJsonLong(json_object, "vip_expire_time",0);
		if(vip_expire_time==0){
			userInfo.expires="";
		}else{
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date dt = new Date((vip_expire_time-28800)*1000);
			userInfo.expires=format.format(dt);
		}
		
		// token and secret come from the nested "access" object, not the root, and are copied into
		// the model unchanged.
		JSONObject subJsonObject_token = AndroidUtils.getJsonObject(json_object, "access");
		userInfo.token=AndroidUtils.getJsonString(subJsonObject_token, "token", "");
		userInfo.secret=AndroidUtils.getJsonString(subJsonObject_token, "secret", "");
		
		// Rate fields default to "-" and totals to the string "0". week_cnt, month_cnt and
		// quarter_cnt are ints, while total_cnt, win_cnt, draw_cnt and lose_cnt are strings, so
		// the two groups cannot be compared directly.
		JSONObject subJsonObject_paihang = AndroidUtils.getJsonObject(json_object, "paihang");
		userInfo.week_yinglilv=AndroidUtils.getJsonString(subJsonObject_paihang, "week_yinglilv", "-");
		userInfo.month_yinglilv=AndroidUtils.getJsonString(subJsonObject_paihang, "month_yinglilv", "-");
		userInfo.quarter_yinglilv=AndroidUtils.getJsonString(subJsonObject_paihang, "quarter_yinglilv", "-");
		userInfo.week_shenglv=AndroidUtils.getJsonString(subJsonObject_paihang, "week_shenglv", "-");
		userInfo.month_shenglv=AndroidUtils.getJsonString(subJsonObject_paihang, "month_shenglv", "-");
		userInfo.quarter_shenglv=AndroidUtils.getJsonString(subJsonObject_paihang, "quarter_shenglv", "-");
		userInfo.week_cnt=AndroidUtils.getJsonInt(subJsonObject_paihang, "week_cnt", 0);
		userInfo.month_cnt=AndroidUtils.getJsonInt(subJsonObject_paihang, "month_cnt", 0);
		userInfo.quarter_cnt=AndroidUtils.getJsonInt(subJsonObject_paihang, "quarter_cnt", 0);
		userInfo.total_cnt=AndroidUtils.getJsonString(subJsonObject_paihang, "total_cnt", "0");
		userInfo.win_cnt=AndroidUtils.getJsonString(subJsonObject_paihang, "win_cnt", "0");
		userInfo.draw_cnt=AndroidUtils.getJsonString(subJsonObject_paihang, "draw_cnt", "0");
		userInfo.lose_cnt=AndroidUtils.getJsonString(subJsonObject_paihang, "lose_cnt", "0");
		userInfo.total_yinglilv=AndroidUtils.getJsonString(subJsonObject_paihang, "total_yinglilv", "0");
		userInfo.total_shenglv=AndroidUtils.getJsonString(subJsonObject_paihang, "total_shenglv", "0");
		
		// These board fields are ints read from keys ending in "_yinglilv" under "all_paihang".
		// The zhou, yue and ji field suffixes pair with the week, month and quarter keys.
		JSONObject subJsonObject_all_paihang = AndroidUtils.getJsonObject(json_object, "all_paihang");
		userInfo.zhuanjia_bangdan_zhou=AndroidUtils.getJsonInt(subJsonObject_all_paihang, "zhuanjia_week_yinglilv", 0);
		userInfo.zhuanjia_bangdan_yue=AndroidUtils.getJsonInt(subJsonObject_all_paihang, "zhuanjia_month_yinglilv", 0);
		userInfo.zhuanjia_bangdan_ji=AndroidUtils.getJsonInt(subJsonObject_all_paihang, "zhuanjia_quarter_yinglilv", 0);
		userInfo.mingdeng_bangdan_zhou=AndroidUtils.getJsonInt(subJsonObject_all_paihang, "mingdeng_week_yinglilv", 0);
		userInfo.mingdeng_bangdan_yue=AndroidUtils.getJsonInt(subJsonObject_all_paihang, "mingdeng_month_yinglilv", 0);
		userInfo.mingdeng_bangdan_ji=AndroidUtils.getJsonInt(subJsonObject_all_paihang, "mingdeng_quarter_yinglilv", 0);
		
		// Uses the same key set as "paihang" but reads from "paihang_inplay" into the _gunqiu
		// fields. A key change on one side must be mirrored on the other.
		JSONObject subJsonObject_paihang_inplay = AndroidUtils.getJsonObject(json_object, "paihang_inplay");
		userInfo.week_yinglilv_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "week_yinglilv", "-");
		userInfo.month_yinglilv_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "month_yinglilv", "-");
		userInfo.quarter_yinglilv_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "quarter_yinglilv", "-");
		userInfo.week_shenglv_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "week_shenglv", "-");
		userInfo.month_shenglv_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "month_shenglv", "-");
		userInfo.quarter_shenglv_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "quarter_shenglv", "-");
		
		userInfo.week_cnt_gunqiu=AndroidUtils.getJsonInt(subJsonObject_paihang_inplay, "week_cnt", 0);
		userInfo.month_cnt_gunqiu=AndroidUtils.getJsonInt(subJsonObject_paihang_inplay, "month_cnt", 0);
		userInfo.quarter_cnt_gunqiu=AndroidUtils.getJsonInt(subJsonObject_paihang_inplay, "quarter_cnt", 0);
		userInfo.total_cnt_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "total_cnt", "0");
		userInfo.win_cnt_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "win_cnt", "0");
		userInfo.draw_cnt_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "draw_cnt", "0");
		userInfo.lose_cnt_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "lose_cnt", "0");
		userInfo.total_yinglilv_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "total_yinglilv", "0");
		userInfo.total_shenglv_gunqiu=AndroidUtils.getJsonString(subJsonObject_paihang_inplay, "total_shenglv", "0");
		
		// Mirrors the "all_paihang" block for the in-play boards, with the same key names and int
		// defaults.
		JSONObject subJsonObject_all_paihang_inplay = AndroidUtils.getJsonObject(json_object, "all_paihang_inplay");
		userInfo.zhuanjia_bangdan_zhou_gunqiu=AndroidUtils.getJsonInt(subJsonObject_all_paihang_inplay, "zhuanjia_week_yinglilv", 0);
		userInfo.zhuanjia_bangdan_yue_gunqiu=AndroidUtils.getJsonInt(subJsonObject_all_paihang_inplay, "zhuanjia_month_yinglilv", 0);
		userInfo.zhuanjia_bangdan_ji_gunqiu=AndroidUtils.getJsonInt(subJsonObject_all_paihang_inplay, "zhuanjia_quarter_yinglilv", 0);
		userInfo.mingdeng_bangdan_zhou_gunqiu=AndroidUtils.getJsonInt(subJsonObject_all_paihang_inplay, "mingdeng_week_yinglilv", 0);
		userInfo.mingdeng_bangdan_yue_gunqiu=AndroidUtils.getJsonInt(subJsonObject_all_paihang_inplay, "mingdeng_month_yinglilv", 0);
		userInfo.mingdeng_bangdan_ji_gunqiu=AndroidUtils.getJsonInt(subJsonObject_all_paihang_inplay, "mingdeng_quarter_yinglilv", 0);
		
		JSONObject subJsonObject_alipay_info = AndroidUtils.getJsonObject(json_object, "alipay_info");
		userInfo.alipay_account=AndroidUtils.getJsonString(subJsonObject_alipay_info, "alipay_account", "");
		// The account holder's name is read from "alipay_username" into alipay_name.
		userInfo.alipay_name=AndroidUtils.getJsonString(subJsonObject_alipay_info, "alipay_username", "");
		
		
		// The settings carry their own defaults. The goal notice switches and push_on_fav default
		// to 1, and the display, corner, qiangdui and laba switches default to 0.
		JSONObject subJsonObject_settings = AndroidUtils.getJsonObject(json_object, "settings");
		
		userInfo.race_sort_by=AndroidUtils.getJsonInt(subJsonObject_settings, "race_sort_by", 0);
		userInfo.goal_notice_shengyin=AndroidUtils.getJsonInt(subJsonObject_settings, "goal_notice_shengyin", 1);
		userInfo.goal_notice_zhendong=AndroidUtils.getJsonInt(subJsonObject_settings, "goal_notice_zhendong", 1);
		userInfo.goal_notice_tanchuang=AndroidUtils.getJsonInt(subJsonObject_settings, "goal_notice_tanchuang", 1);
		userInfo.goal_notice_only_faved=AndroidUtils.getJsonInt(subJsonObject_settings, "goal_notice_only_faved", 1);
		userInfo.push_on_fav=AndroidUtils.getJsonInt(subJsonObject_settings, "push_on_fav", 1);
		userInfo.display_half_handicap=AndroidUtils.getJsonInt(subJsonObject_settings, "display_half_handicap", 0);
		userInfo.display_corner_on_timeline=AndroidUtils.getJsonInt(subJsonObject_settings, "display_corner_on_timeline", 0);
		// The stored value is one higher than the server value. Example: a server value of 0, or
		// the 0 default, gives display_name 1, and a server value of 1 gives 2. The field is
		// therefore never the raw server value.
		userInfo.display_name=AndroidUtils.getJsonInt(subJsonObject_settings, "display_name", 0)+1;
		userInfo.push_on_qiangdui_lose=AndroidUtils.getJsonInt(subJsonObject_settings, "push_on_qiangdui_lose", 0);
		userInfo.push_on_corner=AndroidUtils.getJsonInt(subJsonObject_settings, "push_on_corner", 0);
		userInfo.ignore_laba_comment=AndroidUtils.getJsonInt(subJsonObject_settings, "ignore_laba_comment", 0);
		return userInfo;
	}
		
	/**
	 * Builds a CommentInfo: core fields, formatted time, author from "user", mentioned users, then
	 * type-specific content. type_id 1 or 2 attaches a prediction, 3 a red packet, 4 a sticker and
	 * 5 a match event. For any type other than 1 or 2, a positive reply_to also reads the quoted
	 * comment and, if that one is itself a reply, the comment it quotes. The result has at most
	 * two quoted levels.
	 */
	public static CommentInfo GetCommentInfoByJson(JSONObject _json_object){
		JSONObject json_object=_json_object;
		
		CommentInfo model=new CommentInfo();
		model.id=AndroidUtils.getJsonInt(json_object, "id", 0);
		model.dongtai_id=AndroidUtils.getJsonInt(json_object, "dongtai_id", 0);
		model.is_deleted=AndroidUtils.getJsonInt(json_object, "is_deleted", 0);
		model.race_id=AndroidUtils.getJsonInt(json_object, "race_id", 0);
		model.reply_to=AndroidUtils.getJsonInt(json_object, "reply_to", 0);
		model.floor=AndroidUtils.getJsonInt(json_object, "floor", 0);
		model.comment=AndroidUtils.getJsonString(json_object, "comment", "");
		
		// A zero add_time gives an empty string. Note that 28800 is nonzero, so it is formatted as
		// the epoch instant (28800 - 28800) * 1000 = 0 ms.
		long add_time=AndroidUtils.getJsonLong(json_object, "add_time", 0);
		if(add_time==0){
			model.add_time="";
		}else{
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date dt = new Date((add_time-28800)*1000);
			model.add_time=format.format(dt);
		}

		model.race_status=AndroidUtils.getJsonString(json_object, "race_status", "");
		model.race_score=AndroidUtils.getJsonString(json_object, "race_score", "");

		JSONObject sub_json_object_user=AndroidUtils.getJsonObject(json_object, "user");
		model.photo_url=AndroidUtils.getJsonString(sub_json_object_user, "photo_url", "");
		model.user_id=AndroidUtils.getJsonInt(sub_json_object_user, "user_id", 0);
		model.username=AndroidUtils.getJsonString(sub_json_object_user, "username", "");
		// Among the author fields, level falls back to 1 for the comment's own author.
		model.is_vip=AndroidUtils.getJsonInt(sub_json_object_user, "is_vip", 0);
		model.is_blocked=AndroidUtils.getJsonInt(sub_json_object_user, "is_blocked", 0);
		model.bangdan_type=AndroidUtils.getJsonString(sub_json_object_user, "bangdan_type", "");
		model.bangdan_order=AndroidUtils.getJsonInt(sub_json_object_user, "bangdan_order", 0);
		model.bangdan_is_inplay=AndroidUtils.getJsonInt(sub_json_object_user, "bangdan_is_inplay", 0);
		model.level=AndroidUtils.getJsonInt(sub_json_object_user, "level", 1);
		
		// type_id is read before the branch below because it decides which nested payload, if any,
		// is parsed.
		model.type_id=AndroidUtils.getJsonInt(json_object, "type_id", 0);
		
		// The mention list is built in a local vector and assigned only after the loop. Any
		// exception, such as a null array or a non-object element, leaves at_userVec at its
		// initial value instead of a partial list.
		try {
			JSONArray at_usersArr=AndroidUtils.getJsonArray(json_object, "at_users");
			
			Vector<FollowerInfo> at_userVec=new Vector<FollowerInfo>();
			for(int i=0;i<at_usersArr.length();i++){
				JSONObject sub_at_user=at_usersArr.getJSONObject(i);
				
				FollowerInfo model_at_user=new FollowerInfo();
				model_at_user.user_id=AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
				model_at_user.username=AndroidUtils.getJsonString(sub_at_user, "username", "");

				at_userVec.add(model_at_user);
			}
			
			model.at_userVec=at_userVec;
			
		} catch (Exception e) {
		}
		
		
		// Prediction comments use the one-argument converter, then overwrite its photo_url,
		// user_id and username with the comment's author. is_vip and the bangdan fields keep what
		// that converter read from the prediction's own "user". This branch skips reply parsing,
		// so a prediction comment never gets reply_commentInfo even when reply_to is positive.
		if(model.type_id==1 || model.type_id==2){
			JingCaiInfo jingcaiInfo=GetJingCaiInfoByJson(AndroidUtils.getJsonObject(json_object, "jingcai"));
			jingcaiInfo.photo_url=model.photo_url;
			jingcaiInfo.user_id=model.user_id;
			jingcaiInfo.username=model.username;
			
			model.jingcaiInfo=jingcaiInfo;
		}else{

			// Other types attach at most one payload. A type_id outside 3 to 5 attaches nothing
			// but still goes on to the reply check.
			if(model.type_id==3){
				// The red packet reads its sender from its own nested "user", independently of the
				// comment's author fields.
				HongBaoInfo hongbaoInfo=GetHongBaoInfoByJson(AndroidUtils.getJsonObject(json_object, "hongbao"));
				model.hongbaoInfo=hongbaoInfo;
			}else if(model.type_id==4){
				BiaoQingInfo biaoqingInfo=GetBiaoQingInfoByJson(AndroidUtils.getJsonObject(json_object, "biaoqing"));
				model.biaoqingInfo=biaoqingInfo;
			}else if(model.type_id==5){
				// Match-event comments keep only content and the "t" kind. No status is read here,
				// unlike the events graph in GetDiaryInfoByJson.
				JSONObject event=AndroidUtils.getJsonObject(json_object, "event");
				
				EventsInfo eventsInfo=new EventsInfo();
				eventsInfo.content=AndroidUtils.getJsonString(event, "content", "");
				eventsInfo.type=AndroidUtils.getJsonString(event, "t", "");
				
				model.eventsInfo=eventsInfo;
			}
			
			// Only a positive reply_to triggers this block. The quoted comment is read from the
			// embedded "reply_to_comment" object, and its id is not checked against reply_to.
			if(model.reply_to>0){
				// The quoted comment reads fewer fields than the top-level one: dongtai_id, floor,
				// is_vip and bangdan_is_inplay are not read, so they stay at CommentInfo's initial
				// values.
				CommentInfo reply_commentInfo=new CommentInfo();
				JSONObject reply_to_comment= AndroidUtils.getJsonObject(json_object, "reply_to_comment");
				reply_commentInfo.id=AndroidUtils.getJsonInt(reply_to_comment, "id", 0);
				reply_commentInfo.is_deleted=AndroidUtils.getJsonInt(reply_to_comment, "is_deleted", 0);
				reply_commentInfo.race_id=AndroidUtils.getJsonInt(reply_to_comment, "race_id", 0);
				reply_commentInfo.reply_to=AndroidUtils.getJsonInt(reply_to_comment, "reply_to", 0);
				reply_commentInfo.comment=AndroidUtils.getJsonString(reply_to_comment, "comment", "");
				reply_commentInfo.race_status=AndroidUtils.getJsonString(reply_to_comment, "race_status", "");
				reply_commentInfo.race_score=AndroidUtils.getJsonString(reply_to_comment, "race_score", "");
				reply_commentInfo.type_id=AndroidUtils.getJsonInt(reply_to_comment, "type_id", 0);
				
				// Same timestamp rule as the top-level comment. Example: 2000000 gives (2000000 -
				// 28800) * 1000 = 1971200000 ms.
				long reply_add_time=AndroidUtils.getJsonLong(reply_to_comment, "add_time", 0);
				if(reply_add_time==0){
					reply_commentInfo.add_time="";
				}else{
					SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date dt = new Date((reply_add_time-28800)*1000);
					reply_commentInfo.add_time=format.format(dt);
				}
				
				// The quoted author is read from the quoted comment's own "user" object, not from
				// the top-level author.
				JSONObject sub_json_object_user_reply=AndroidUtils.getJsonObject(reply_to_comment, "user");
				reply_commentInfo.photo_url=AndroidUtils.getJsonString(sub_json_object_user_reply, "photo_url", "");
				reply_commentInfo.user_id=AndroidUtils.getJsonInt(sub_json_object_user_reply, "user_id", 0);
				reply_commentInfo.username=AndroidUtils.getJsonString(sub_json_object_user_reply, "username", "");
				reply_commentInfo.is_blocked=AndroidUtils.getJsonInt(sub_json_object_user_reply, "is_blocked", 0);
				reply_commentInfo.bangdan_type=AndroidUtils.getJsonString(sub_json_object_user_reply, "bangdan_type", "");
				reply_commentInfo.bangdan_order=AndroidUtils.getJsonInt(sub_json_object_user_reply, "bangdan_order", 0);
				// For quoted authors, level falls back to 0, whereas the top-level author falls
				// back to 1.
				reply_commentInfo.level=AndroidUtils.getJsonInt(sub_json_object_user_reply, "level", 0);
				
				// The same all-or-nothing mention parsing as above, applied to the quoted comment
				// only.
				try {
					JSONArray at_users_replyArr=AndroidUtils.getJsonArray(reply_to_comment, "at_users");
					
					Vector<FollowerInfo> at_userVec_reply=new Vector<FollowerInfo>();
					for(int i=0;i<at_users_replyArr.length();i++){
						JSONObject sub_at_user=at_users_replyArr.getJSONObject(i);
						
						FollowerInfo model_at_user=new FollowerInfo();
						model_at_user.user_id=AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
						model_at_user.username=AndroidUtils.getJsonString(sub_at_user, "username", "");

						at_userVec_reply.add(model_at_user);
					}
					
					reply_commentInfo.at_userVec=at_userVec_reply;
					
				} catch (Exception e) {
				}
				
				// Quoted comments handle only types 3, 4 and 5. A quoted prediction of type 1 or 2
				// gets no jingcaiInfo.
				if(reply_commentInfo.type_id==3){
					HongBaoInfo hongbaoInfo_reply=GetHongBaoInfoByJson(AndroidUtils.getJsonObject(reply_to_comment, "hongbao"));
					reply_commentInfo.hongbaoInfo=hongbaoInfo_reply;
				}else if(reply_commentInfo.type_id==4){
					BiaoQingInfo biaoqingInfo_reply=GetBiaoQingInfoByJson(AndroidUtils.getJsonObject(reply_to_comment, "biaoqing"));
					reply_commentInfo.biaoqingInfo=biaoqingInfo_reply;
				}else if(reply_commentInfo.type_id==5){
					JSONObject event=AndroidUtils.getJsonObject(reply_to_comment, "event");
					
					EventsInfo eventsInfo=new EventsInfo();
					eventsInfo.content=AndroidUtils.getJsonString(event, "content", "");
					eventsInfo.type=AndroidUtils.getJsonString(event, "t", "");
					
					reply_commentInfo.eventsInfo=eventsInfo;
				}
				
				
				// Assigned before the nested check so that the condition below can read the quoted
				// comment's own reply_to through the model.
				model.reply_commentInfo=reply_commentInfo;
				
				// This is the second and last level. Its own reply_to is stored but never
				// followed, so longer chains stop here.
				if(model.reply_commentInfo.reply_to>0){
					
					CommentInfo reply_reply_commentInfo=new CommentInfo();
					// These lookups chain off reply_to_comment, not json_object, so the
					// second-level data must sit inside the first quoted object.
					JSONObject reply_reply_to_comment= AndroidUtils.getJsonObject(reply_to_comment, "reply_to_comment");
					reply_reply_commentInfo.id=AndroidUtils.getJsonInt(reply_reply_to_comment, "id", 0);
					reply_reply_commentInfo.is_deleted=AndroidUtils.getJsonInt(reply_reply_to_comment, "is_deleted", 0);
					reply_reply_commentInfo.race_id=AndroidUtils.getJsonInt(reply_reply_to_comment, "race_id", 0);
					reply_reply_commentInfo.reply_to=AndroidUtils.getJsonInt(reply_reply_to_comment, "reply_to", 0);
					reply_reply_commentInfo.comment=AndroidUtils.getJsonString(reply_reply_to_comment, "comment", "");
					reply_reply_commentInfo.race_status=AndroidUtils.getJsonString(reply_reply_to_comment, "race_status", "");
					reply_reply_commentInfo.race_score=AndroidUtils.getJsonString(reply_reply_to_comment, "race_score", "");
					reply_reply_commentInfo.type_id=AndroidUtils.getJsonInt(reply_reply_to_comment, "type_id", 0);
					
					// Same conversion again: zero becomes an empty string, any other value becomes
					// (seconds - 28800) * 1000 ms.
					long reply_reply_add_time=AndroidUtils.getJsonLong(reply_reply_to_comment, "add_time", 0);
					if(reply_reply_add_time==0){
						reply_reply_commentInfo.add_time="";
					}else{
						SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((reply_reply_add_time-28800)*1000);
						reply_reply_commentInfo.add_time=format.format(dt);
					}
					
					JSONObject sub_json_object_user_reply_reply=AndroidUtils.getJsonObject(reply_reply_to_comment, "user");
					reply_reply_commentInfo.photo_url=AndroidUtils.getJsonString(sub_json_object_user_reply_reply, "photo_url", "");
					reply_reply_commentInfo.user_id=AndroidUtils.getJsonInt(sub_json_object_user_reply_reply, "user_id", 0);
					reply_reply_commentInfo.username=AndroidUtils.getJsonString(sub_json_object_user_reply_reply, "username", "");
					reply_reply_commentInfo.is_blocked=AndroidUtils.getJsonInt(sub_json_object_user_reply_reply, "is_blocked", 0);
					reply_reply_commentInfo.bangdan_type=AndroidUtils.getJsonString(sub_json_object_user_reply_reply, "bangdan_type", "");
					reply_reply_commentInfo.bangdan_order=AndroidUtils.getJsonInt(sub_json_object_user_reply_reply, "bangdan_order", 0);
					reply_reply_commentInfo.level=AndroidUtils.getJsonInt(sub_json_object_user_reply_reply, "level", 0);
					
					try {
						JSONArray at_users_reply_replyArr=AndroidUtils.getJsonArray(reply_reply_to_comment, "at_users");
						
						Vector<FollowerInfo> at_userVec_reply_reply=new Vector<FollowerInfo>();
						for(int i=0;i<at_users_reply_replyArr.length();i++){
							JSONObject sub_at_user=at_users_reply_replyArr.getJSONObject(i);
							
							FollowerInfo model_at_user=new FollowerInfo();
							model_at_user.user_id=AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
							model_at_user.username=AndroidUtils.getJsonString(sub_at_user, "username", "");

							at_userVec_reply_reply.add(model_at_user);
						}
						
						reply_reply_commentInfo.at_userVec=at_userVec_reply_reply;
						
					} catch (Exception e) {
					}
					
					if(reply_reply_commentInfo.type_id==3){
						HongBaoInfo hongbaoInfo_reply_reply=GetHongBaoInfoByJson(AndroidUtils.getJsonObject(reply_reply_to_comment, "hongbao"));
						reply_reply_commentInfo.hongbaoInfo=hongbaoInfo_reply_reply;
					}else if(reply_reply_commentInfo.type_id==4){
						BiaoQingInfo biaoqingInfo_reply_reply=GetBiaoQingInfoByJson(AndroidUtils.getJsonObject(reply_reply_to_comment, "biaoqing"));
						reply_reply_commentInfo.biaoqingInfo=biaoqingInfo_reply_reply;
					}else if(reply_reply_commentInfo.type_id==5){
						JSONObject event=AndroidUtils.getJsonObject(reply_reply_to_comment, "event");
						
						EventsInfo eventsInfo=new EventsInfo();
						eventsInfo.content=AndroidUtils.getJsonString(event, "content", "");
						eventsInfo.type=AndroidUtils.getJsonString(event, "t", "");
						
						reply_reply_commentInfo.eventsInfo=eventsInfo;
					}
					
					
					// Attached to the top-level model, not to reply_commentInfo, so callers find
					// both quoted levels side by side on the original comment.
					model.reply_reply_commentInfo=reply_reply_commentInfo;
				}
			}	
		}
			
		return model;
	}

	/**
	 * Builds a standalone LeaguesInfo from a flat league object. Unlike the league embedded in
	 * GetDiaryInfoByJson, it reads continent_id plus the has_jifen, is_league_subscribed and
	 * is_zhuanti flags, and it skips the country and lottery columns.
	 */
	public static LeaguesInfo GetLeaguesInfoByJson(JSONObject _json_object){
		JSONObject json_object=_json_object;
		LeaguesInfo model=new LeaguesInfo();
		
		model.id=AndroidUtils.getJsonInt(json_object, "id", 0);
		model.continent_id=AndroidUtils.getJsonInt(json_object, "continent_id", 0);
		model.name=AndroidUtils.getJsonString(json_object, "name", "");
		model.standard_name=AndroidUtils.getJsonString(json_object, "standard_name", "");
		model.sb_name=AndroidUtils.getJsonString(json_object, "sb_name", "");
		model.short_name=AndroidUtils.getJsonString(json_object, "short_name", "");
		model.initial=AndroidUtils.getJsonString(json_object, "initial", "");
		model.tw_name=AndroidUtils.getJsonString(json_object, "tw_name", "");
		model.tw_initial=AndroidUtils.getJsonString(json_object, "tw_initial", "");
		model.en_name=AndroidUtils.getJsonString(json_object, "en_name", "");
		model.en_initial=AndroidUtils.getJsonString(json_object, "en_initial", "");
		model.focus=AndroidUtils.getJsonInt(json_object, "focus", 0);
		model.important=AndroidUtils.getJsonInt(json_object, "important", 0);
		model.has_jifen=AndroidUtils.getJsonInt(json_object, "has_jifen", 0);
		model.is_league_subscribed=AndroidUtils.getJsonInt(json_object, "is_league_subscribed", 0);
		model.is_zhuanti=AndroidUtils.getJsonInt(json_object, "is_zhuanti", 0);
		
		return model;
	}
	
	/**
	 * Builds a DongTaiInfo for a post: text fields, formatted time, counters and flags, the "tc"
	 * columns, the author from "user", mentioned users and vote totals from "vote". Mentions use
	 * the same all-or-nothing pattern as comments.
	 */
	public static DongTaiInfo GetDongTaiInfoByJson(JSONObject _json_object){
		JSONObject json_object=_json_object;
		
		DongTaiInfo model=new DongTaiInfo();
		model.id=AndroidUtils.getJsonInt(json_object, "id", 0);
		model.title=AndroidUtils.getJsonString(json_object, "title", "");
		model.dongtai=AndroidUtils.getJsonString(json_object, "dongtai", "");
		model.summary=AndroidUtils.getJsonString(json_object, "summary", "");
		
		// A zero value yields an empty add_time. Otherwise the seconds value minus 28800, times
		// 1000, is formatted in the device's zone.
		long add_time=AndroidUtils.getJsonLong(json_object, "add_time", 0);
		if(add_time==0){
			model.add_time="";
		}else{
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date dt = new Date((add_time-28800)*1000);
			model.add_time=format.format(dt);
		}
		
		model.comment_cnt=AndroidUtils.getJsonInt(json_object, "comment_cnt", 0);
		model.sync_type=AndroidUtils.getJsonString(json_object, "sync_type", "");
		model.is_zhuanti=AndroidUtils.getJsonInt(json_object, "is_zhuanti", 0);
		model.is_top=AndroidUtils.getJsonInt(json_object, "is_top", 0);
		model.is_user_top=AndroidUtils.getJsonInt(json_object, "is_user_top", 0);
		model.is_closed=AndroidUtils.getJsonInt(json_object, "is_closed", 0);
		model.is_quiz=AndroidUtils.getJsonInt(json_object, "is_quiz", 0);
		model.new_editor=AndroidUtils.getJsonInt(json_object, "new_editor", 0);
		// A post stores type_id, but unlike in comments it selects no nested payload here.
		model.type_id=AndroidUtils.getJsonInt(json_object, "type_id", 0);
		model.is_hot=AndroidUtils.getJsonInt(json_object, "is_hot", 0);
		
		
		JSONObject sub_json_object_tc=AndroidUtils.getJsonObject(json_object, "tc");
		model.jc_c=AndroidUtils.getJsonString(sub_json_object_tc, "jc_c", "");
		model.bd_c=AndroidUtils.getJsonString(sub_json_object_tc, "bd_c", "");
		model.zc_c=AndroidUtils.getJsonString(sub_json_object_tc, "zc_c", "");
		
		
		JSONObject sub_json_object_user=AndroidUtils.getJsonObject(json_object, "user");
		model.user_id=AndroidUtils.getJsonInt(sub_json_object_user, "user_id", 0);
		model.username=AndroidUtils.getJsonString(sub_json_object_user, "username", "");
		model.photo_url=AndroidUtils.getJsonString(sub_json_object_user, "photo_url", "");
		model.is_followed=AndroidUtils.getJsonInt(sub_json_object_user, "is_followed", 0);
		model.is_vip=AndroidUtils.getJsonInt(sub_json_object_user, "is_vip", 0);
		model.bangdan_type=AndroidUtils.getJsonString(sub_json_object_user, "bangdan_type", "");
		model.bangdan_order=AndroidUtils.getJsonInt(sub_json_object_user, "bangdan_order", 0);
		model.bangdan_is_inplay=AndroidUtils.getJsonInt(sub_json_object_user, "bangdan_is_inplay", 0);
		
		// If the array or any element fails, the exception is dropped and at_userVec keeps its
		// initial value. The vote fields below are still read because the handler covers only this
		// block.
		try {
			JSONArray at_usersArr=AndroidUtils.getJsonArray(json_object, "at_users");
			
			Vector<FollowerInfo> at_userVec=new Vector<FollowerInfo>();
			for(int i=0;i<at_usersArr.length();i++){
				JSONObject sub_at_user=at_usersArr.getJSONObject(i);
				
				FollowerInfo model_at_user=new FollowerInfo();
				model_at_user.user_id=AndroidUtils.getJsonInt(sub_at_user, "user_id", 0);
				model_at_user.username=AndroidUtils.getJsonString(sub_at_user, "username", "");

				at_userVec.add(model_at_user);
			}
			
			model.at_userVec=at_userVec;
			
		} catch (Exception e) {
		}

		// The post's status and its zan_num and cai_num counts come from the "vote" sub-object,
		// while comment_cnt was read from the root.
		JSONObject sub_json_object_vote=AndroidUtils.getJsonObject(json_object, "vote");
		model.status=AndroidUtils.getJsonInt(sub_json_object_vote, "status", 0);
		model.zan_num=AndroidUtils.getJsonInt(sub_json_object_vote, "zan_num", 0);
		model.cai_num=AndroidUtils.getJsonInt(sub_json_object_vote, "cai_num", 0);

		return model;
	}
	/**
	 * Builds a JingCaiInfo when the author is already known: identity fields come from the
	 * parameters rather than from JSON, and score data is read only for in-play predictions. It
	 * does not read team names, league, kickoff time or the half- and full-time snapshots; only
	 * the one-argument overload reads those.
	 */
	public static JingCaiInfo GetJingCaiInfoByJson(JSONObject _json_object,String _photo_url,int _user_id,String _username,int _is_vip){
		JSONObject json_object=_json_object;
		
		JingCaiInfo model=new JingCaiInfo();
		model.id=AndroidUtils.getJsonInt(json_object, "id", 0);
		// race_id is first read from the root, then replaced below by race.id, so the later read
		// decides the final value.
		model.race_id=AndroidUtils.getJsonInt(json_object, "race_id", 0);
		model.type=AndroidUtils.getJsonString(json_object, "type", "");
		model.pankou=AndroidUtils.getJsonString(json_object, "pankou", "");
		// "peilv" is read as a double, while "all_peilv" is kept as a string in peilv_all.
		model.peilv=AndroidUtils.getJsonDouble(json_object, "peilv", 0);
		model.peilv_all=AndroidUtils.getJsonString(json_object, "all_peilv", "");
		model.yazhu=AndroidUtils.getJsonString(json_object, "yazhu", "");
		model.yazhu_coin=AndroidUtils.getJsonInt(json_object, "yazhu_coin", 0);
		model.shoufei_coin=AndroidUtils.getJsonInt(json_object, "shoufei_coin", 0);
		model.jieguo=AndroidUtils.getJsonString(json_object, "jieguo", "");
		model.reason=AndroidUtils.getJsonString(json_object, "reason", "");
		model.is_hide_type=AndroidUtils.getJsonInt(json_object, "is_hide_type", 0);
		
		long add_time=AndroidUtils.getJsonLong(json_object, "add_time", 0);
		// Same timestamp rule as elsewhere. Example: 2000000 gives (2000000 - 28800) * 1000 =
		// 1971200000 ms, and 0 gives an empty string.
		if(add_time==0){
			model.add_time="";
		}else{
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date dt = new Date((add_time-28800)*1000);
			model.add_time=format.format(dt);
		}
		model.can_view_jingcai=AndroidUtils.getJsonInt(json_object, "can_view_jingcai", 0);
		
		// The author comes from the caller, so this overload ignores any "user" object in the
		// JSON.
		model.photo_url=_photo_url;
		model.user_id=_user_id;
		model.username=_username;
		model.is_vip=_is_vip;
		
		// This overload stores is_inplay and uses it to decide whether "inplay_data" is read.
		model.is_inplay=AndroidUtils.getJsonInt(json_object, "is_inplay", 0);
		// Only an is_inplay of exactly 1 reads "inplay_data". Any other value, including 2 or the
		// 0 default, sets race_status to empty and the four counts to zero explicitly.
		if(model.is_inplay==1){
			JSONObject sub_json_object_inplay_data=AndroidUtils.getJsonObject(json_object, "inplay_data");
			model.race_status=AndroidUtils.getJsonString(sub_json_object_inplay_data, "race_status", "");
			model.host_goal=AndroidUtils.getJsonInt(sub_json_object_inplay_data, "host_goal", 0);
			model.guest_goal=AndroidUtils.getJsonInt(sub_json_object_inplay_data, "guest_goal", 0);
			model.host_corner=AndroidUtils.getJsonInt(sub_json_object_inplay_data, "host_corner", 0);
			model.guest_corner=AndroidUtils.getJsonInt(sub_json_object_inplay_data, "guest_corner", 0);
		}else{
			model.race_status="";
			model.host_goal=0;
			model.guest_goal=0;
			model.host_corner=0;
			model.guest_corner=0;
		}
		
		JSONObject sub_json_object_race=AndroidUtils.getJsonObject(json_object, "race");
		// Overwrites the root race_id read above. status is the match status from "race" and is
		// separate from race_status.
		model.race_id=AndroidUtils.getJsonInt(sub_json_object_race, "id", 0);
		model.status=AndroidUtils.getJsonString(sub_json_object_race, "status", "");
		
		return model;
	}
	
	/**
	 * Builds a fully populated JingCaiInfo from JSON alone: prediction fields, in-play score,
	 * match id and status, team and league names, kickoff time, half- and full-time snapshots and
	 * the author. GetCommentInfoByJson uses this overload and then replaces three of its author
	 * fields.
	 */
	public static JingCaiInfo GetJingCaiInfoByJson(JSONObject _json_object){
		JSONObject json_object=_json_object;
		
		JingCaiInfo model=new JingCaiInfo();
		// No root race_id is read in this overload. race_id comes only from race.id below.
		model.id=AndroidUtils.getJsonInt(json_object, "id", 0);
		model.type=AndroidUtils.getJsonString(json_object, "type", "");
		model.pankou=AndroidUtils.getJsonString(json_object, "pankou", "");
		model.peilv=AndroidUtils.getJsonDouble(json_object, "peilv", 0);
		model.peilv_all=AndroidUtils.getJsonString(json_object, "all_peilv", "");
		model.yazhu=AndroidUtils.getJsonString(json_object, "yazhu", "");
		model.yazhu_coin=AndroidUtils.getJsonInt(json_object, "yazhu_coin", 0);
		model.shoufei_coin=AndroidUtils.getJsonInt(json_object, "shoufei_coin", 0);
		model.jieguo=AndroidUtils.getJsonString(json_object, "jieguo", "");
		model.reason=AndroidUtils.getJsonString(json_object, "reason", "");
		model.is_hide_type=AndroidUtils.getJsonInt(json_object, "is_hide_type", 0);
		
		long add_time=AndroidUtils.getJsonLong(json_object, "add_time", 0);
		if(add_time==0){
			model.add_time="";
		}else{
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date dt = new Date((add_time-28800)*1000);
			model.add_time=format.format(dt);
		}
		model.can_view_jingcai=AndroidUtils.getJsonInt(json_object, "can_view_jingcai", 0);
		
		// Unlike the four-argument overload, this one reads inplay_data whatever the in-play state
		// is, and it never stores is_inplay.
		JSONObject sub_json_object_inplay_data=AndroidUtils.getJsonObject(json_object, "inplay_data");
		model.race_status=AndroidUtils.getJsonString(sub_json_object_inplay_data, "race_status", "");
		model.host_goal=AndroidUtils.getJsonInt(sub_json_object_inplay_data, "host_goal", 0);
		model.guest_goal=AndroidUtils.getJsonInt(sub_json_object_inplay_data, "guest_goal", 0);
		model.host_corner=AndroidUtils.getJsonInt(sub_json_object_inplay_data, "host_corner", 0);
		model.guest_corner=AndroidUtils.getJsonInt(sub_json_object_inplay_data, "guest_corner", 0);
		
		JSONObject sub_json_object_race=AndroidUtils.getJsonObject(json_object, "race");
		model.race_id=AndroidUtils.getJsonInt(sub_json_object_race, "id", 0);
		model.status=AndroidUtils.getJsonString(sub_json_object_race, "status", "");
		
		// Teams and league sit inside "race", not at the root, so these lookups chain through
		// sub_json_object_race.
		JSONObject sub_json_object_host=AndroidUtils.getJsonObject(sub_json_object_race, "host");
		model.hostName=AndroidUtils.getJsonString(sub_json_object_host, "name", "");
		model.hostName_st=AndroidUtils.getJsonString(sub_json_object_host, "standard_name", "");
		model.hostName_sb=AndroidUtils.getJsonString(sub_json_object_host, "sb_name", "");
		
		JSONObject sub_json_object_guest=AndroidUtils.getJsonObject(sub_json_object_race, "guest");
		model.guestName=AndroidUtils.getJsonString(sub_json_object_guest, "name", "");
		model.guestName_st=AndroidUtils.getJsonString(sub_json_object_guest, "standard_name", "");
		model.guestName_sb=AndroidUtils.getJsonString(sub_json_object_guest, "sb_name", "");
		
		
		JSONObject sub_json_object_league=AndroidUtils.getJsonObject(sub_json_object_race, "league");
		model.leagueId=AndroidUtils.getJsonInt(sub_json_object_league, "id", 0);
		model.leagueName=AndroidUtils.getJsonString(sub_json_object_league, "name", "");
		model.leagueName_standard=AndroidUtils.getJsonString(sub_json_object_league, "standard_name", "");
		model.leagueName_sb=AndroidUtils.getJsonString(sub_json_object_league, "sb_name", "");
		model.leagueName_short=AndroidUtils.getJsonString(sub_json_object_league, "short_name", "");
		model.country_id=AndroidUtils.getJsonInt(sub_json_object_league, "country_id", 0);
				
		// The kickoff time is also read from inside "race", and zero gives an empty raceTime.
		// Example: 1000000 becomes (1000000 - 28800) * 1000 = 971200000 ms.
		long race_time=AndroidUtils.getJsonLong(sub_json_object_race, "race_time", 0);
		if(race_time==0){
			model.raceTime="";
		}else{
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date dt = new Date((race_time-28800)*1000);
			model.raceTime=format.format(dt);
		}
		
		// Only half-time and full-time snapshots are read here. There is no "race_data" snapshot
		// as in GetDiaryInfoByJson.
		JSONObject sub_json_object_race_half= AndroidUtils.getJsonObject(sub_json_object_race, "race_half");
		RaceInfo raceInfo_half=new RaceInfo();
		raceInfo_half.host_goal=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_goal", 0);
		raceInfo_half.host_corner=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_corner", 0);
		raceInfo_half.host_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_yellowcard", 0);
		raceInfo_half.host_redcard=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_redcard", 0);
		raceInfo_half.host_penalty=AndroidUtils.getJsonInt(sub_json_object_race_half, "host_penalty", 0);
		raceInfo_half.guest_goal=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_goal", 0);
		raceInfo_half.guest_corner=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_corner", 0);
		raceInfo_half.guest_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_yellowcard", 0);
		raceInfo_half.guest_redcard=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_redcard", 0);
		raceInfo_half.guest_penalty=AndroidUtils.getJsonInt(sub_json_object_race_half, "guest_penalty", 0);
		model.race_half=raceInfo_half;
		
		JSONObject sub_json_object_race_end= AndroidUtils.getJsonObject(sub_json_object_race, "race_end");
		RaceInfo raceInfo_end=new RaceInfo();
		raceInfo_end.host_goal=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_goal", 0);
		raceInfo_end.host_corner=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_corner", 0);
		raceInfo_end.host_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_yellowcard", 0);
		raceInfo_end.host_redcard=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_redcard", 0);
		raceInfo_end.host_penalty=AndroidUtils.getJsonInt(sub_json_object_race_end, "host_penalty", 0);
		raceInfo_end.guest_goal=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_goal", 0);
		raceInfo_end.guest_corner=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_corner", 0);
		raceInfo_end.guest_yellowcard=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_yellowcard", 0);
		raceInfo_end.guest_redcard=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_redcard", 0);
		raceInfo_end.guest_penalty=AndroidUtils.getJsonInt(sub_json_object_race_end, "guest_penalty", 0);
		model.race_end=raceInfo_end;
		

		// The author fields come from the prediction's own "user" object. GetCommentInfoByJson
		// later replaces photo_url, user_id and username but keeps the is_vip and bangdan fields
		// read here.
		JSONObject sub_json_object_user=AndroidUtils.getJsonObject(json_object, "user");
		model.photo_url=AndroidUtils.getJsonString(sub_json_object_user, "photo_url", "");
		model.user_id=AndroidUtils.getJsonInt(sub_json_object_user, "user_id", 0);
		model.username=AndroidUtils.getJsonString(sub_json_object_user, "username", "");
		model.is_vip=AndroidUtils.getJsonInt(sub_json_object_user, "is_vip", 0);
		model.bangdan_type=AndroidUtils.getJsonString(sub_json_object_user, "bangdan_type", "");
		model.bangdan_order=AndroidUtils.getJsonInt(sub_json_object_user, "bangdan_order", 0);
		model.bangdan_is_inplay=AndroidUtils.getJsonInt(sub_json_object_user, "bangdan_is_inplay", 0);
		
		return model;
	}

	/**
	 * Builds a BiaoQingInfo from id, name and url. GetCommentInfoByJson calls it for type 4 at
	 * every reply level.
	 */
	public static BiaoQingInfo GetBiaoQingInfoByJson(JSONObject _json_object){
		JSONObject json_object=_json_object;
		
		BiaoQingInfo model=new BiaoQingInfo();
		model.id=AndroidUtils.getJsonInt(json_object, "id", 0);
		model.name=AndroidUtils.getJsonString(json_object, "name", "");
		model.url=AndroidUtils.getJsonString(json_object, "url", "");
		
		return model;
	}
}
