/*
 * Requests the v6/score list and turns the JSON reply into ScoreInfo models, either as a full list
 * or as changes merged onto the list from a previous call. The constructor fixes the mt and token
 * values, and drops mt to 0 when there is no previous list. DoBeforeSendData puts those two values
 * into the request body. DoResponseData parses the reply into the public scoreInfoVec and newmt
 * fields. When _mt is above zero, each reply entry is matched by id against scoreInfoVec_old and
 * only the keys it carries replace the copied values; when _mt is zero, every entry is built from
 * scratch.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RealLiveInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overrides the two RequsetBase hooks: one builds the request body, the other parses the reply
 * text into the public result fields.
 */
public class Request_Score_New extends RequsetBase {
	/**
	 * Version value sent as mt. A positive value selects the merge branch in DoResponseData and
	 * zero selects the full rebuild; a negative value matches neither branch.
	 */
	private long _mt;
	private String _token;
	/**
	 * Previous list, used only to look up entries by id in the merge branch. This class reads it
	 * but never adds, removes or replaces its elements.
	 */
	private Vector<ScoreInfo> scoreInfoVec_old;
	/**
	 * Output list. DoResponseData replaces it with a new empty Vector at the start of each call,
	 * so it holds only entries from the latest reply. Old entries that the reply leaves out are
	 * not carried over.
	 */
	public Vector<ScoreInfo> scoreInfoVec;
	/**
	 * mt value from the latest reply that got past the status check. It keeps its prior value (0
	 * for a new object) when the reply is empty, has a non-200 status, or fails before the mt key
	 * is read.
	 */
	public long newmt;

	public Request_Score_New(Context context, long mt, String token,
			Vector<ScoreInfo> scoreInfoVec_old) {
		super(context);
		this._mt = mt;
		this._token = token;
		this.scoreInfoVec_old = scoreInfoVec_old;

		// without previous data, request the full list
		if (scoreInfoVec_old == null || scoreInfoVec_old.size() <= 0) {
			// Forcing 0 keeps DoResponseData out of the merge branch, which calls size() and get()
			// on the old list. For example, mt 12345 with an empty old list is still sent as mt 0.
			this._mt = 0;
		}
		// Appends the endpoint path to the base URL that RequsetBase already placed in _url.
		this._url += "v6/score";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh JSONObject is built on each call, so keys from an earlier body are never carried
		// into a repeated send.
		this._requestJson = new JSONObject();
		// Any exception from put is discarded, and the partly filled body is still returned.
		try {
			this._requestJson.put("mt", this._mt);
			this._requestJson.put("token", this._token);
		} catch (Exception e) {
		}
		return this._requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		// On success or empty input the packet is returned untouched; only the non-200 and
		// exception paths set its error fields.
		ResultPacket result = new ResultPacket();
		// Created before any parsing, so the field is never left pointing at the previous reply's
		// list, even when parsing fails.
		scoreInfoVec = new Vector<ScoreInfo>();
		// An empty reply is not treated as an error. The method returns the untouched packet with
		// an empty scoreInfoVec and newmt unchanged.
		if (data.equals("")) {

		} else {
			try {
				JSONObject jsonObject = new JSONObject(data);
				// getInt throws if status is missing or not numeric, which lands in the catch
				// below with code 99.
				int errorCode = jsonObject.getInt("status");
				// A non-200 status reads no mt and no rs, so scoreInfoVec stays empty and the text
				// of the error key becomes the description.
				if (errorCode != 200) {
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(AndroidUtils.getJsonString(jsonObject,
									"error", ""));
				} else {
					// newmt is read before rs. A reply with mt but no rs array therefore updates
					// newmt, and the catch still marks the result as an error.
					newmt = jsonObject.getLong("mt");
					JSONArray dataArray = jsonObject.getJSONArray("rs");
					// Any positive _mt means the previous list exists, because the constructor
					// zeroes _mt otherwise.
					if (_mt > 0) {
						// incremental update: merge changed fields into the previous entries
						for (int i = 0; i < dataArray.length(); i++) {
							boolean ishave = false;
							ScoreInfo model = null;
							JSONObject subJsonObject = dataArray
									.getJSONObject(i);
							// A missing id reads as 0, so it can match an old entry whose id is
							// also 0.
							int id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
							// Linear scan per reply entry, so the cost grows with reply size times
							// old-list size. The first old entry with a matching id wins.
							for (int j = 0; j < scoreInfoVec_old.size(); j++) {
								model = scoreInfoVec_old.get(j);
								if(model.id == id)
								{
									ishave = true;
									break;
								}
							}
							// When no match is found, model still points at the last old entry
							// scanned, so it must be replaced with a new object before filling.
							// Unlike the full-list branch, this path does not skip status "-1".
							if(!ishave)
							{
								model = new ScoreInfo();
								model.id =AndroidUtils.getJsonInt(subJsonObject, "id", 0);
								model.status = AndroidUtils.getJsonString(subJsonObject,
										"status", "");
								model.ss = AndroidUtils.getJsonString(subJsonObject,
										"ss", "");
								model.focus = AndroidUtils.getJsonInt(subJsonObject,
										"f", 0);
								model.heh = AndroidUtils.getJsonInt(subJsonObject,
										"heh", 0);
								model.is_faved = AndroidUtils.getJsonInt(subJsonObject,
										"is_faved", 0);
								model.is_zhanyi = AndroidUtils.getJsonInt(subJsonObject,
										"zhanyi", 0);
								
								model.live = AndroidUtils.getJsonInt(subJsonObject,
										"lvc", 0);
								// In this branch host_paiming and guest_paiming come from
								// top-level host_pm and guest_pm, while the full-list branch reads
								// p inside the host and guest objects.
								model.host_paiming = AndroidUtils.getJsonInt(
										subJsonObject, "host_pm", 0);
								model.guest_paiming = AndroidUtils.getJsonInt(
										subJsonObject, "guest_pm", 0);
								model.rcn = AndroidUtils.getJsonInt(
										subJsonObject, "rcn", 0);
								//处理足球"TC_C"信息
								JSONObject tc = AndroidUtils.getJsonObject(
										subJsonObject, "tc");
								model.jc_c = AndroidUtils.getJsonString(tc, "jc_c", "");
								model.bd_c = AndroidUtils.getJsonString(tc, "bd_c", "");
								model.zc_c = AndroidUtils.getJsonString(tc, "zc_c", "");
								
								//处理比赛开始时间字段
								long time = AndroidUtils.getJsonLong(subJsonObject, "race_time", 0);
								// A race_time of 0 or an absent race_time gives an empty string
								// instead of a formatted date.
								if(time == 0){
									model.race_time = "";
								}else{
									SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									// The value is treated as seconds: 8*60*60 = 28800 is
									// subtracted, then the result is multiplied by 1000 in long
									// arithmetic. For example, time 28800 gives Date(0), the
									// epoch, which SimpleDateFormat prints in the device's default
									// time zone.
									Date dt = new Date((time - 8*60*60)*1000);
									model.race_time = sdf.format(dt);
								}

								JSONObject league = AndroidUtils.getJsonObject(
										subJsonObject, "league");
								model.leagueId = AndroidUtils.getJsonInt(league, "i",
										0);
								model.leagueName = AndroidUtils.getJsonString(league,
										"n", "");
								model.leagueFullName = AndroidUtils
										.getJsonString(league, "fn", "");
								model.league_first = AndroidUtils.getJsonString(
										league, "ls", "");
								model.leagueName_st = AndroidUtils.getJsonString(
										league, "stn", "");
								model.leagueName_sb = AndroidUtils.getJsonString(
										league, "sbn", "");
								model.country_id = AndroidUtils.getJsonInt(league,
										"ci", 0);
								model.country_name = AndroidUtils.getJsonString(
										league, "cn", "");
								model.country_first = AndroidUtils.getJsonString(
										league, "cs", "");

								JSONObject host = AndroidUtils.getJsonObject(
										subJsonObject, "host");
								model.host_id = AndroidUtils.getJsonInt(host, "i", 0);
								model.host_name = AndroidUtils
										.getJsonString(host, "n", "");
								model.host_name_st = AndroidUtils.getJsonString(
										host, "stn", "");
								model.host_name_sb = AndroidUtils.getJsonString(
										host, "sbn", "");


								JSONObject guest = AndroidUtils.getJsonObject(
										subJsonObject, "guest");
								model.guest_id = AndroidUtils.getJsonInt(guest, "i",
										0);
								model.guest_name = AndroidUtils
										.getJsonString(guest, "n", "");
								model.guest_name_st = AndroidUtils.getJsonString(
										guest, "stn", "");
								model.guest_name_sb = AndroidUtils.getJsonString(
										guest, "sbn", "");


								JSONObject sd = AndroidUtils.getJsonObject(
										subJsonObject, "sd");
								// 赛前盘
								JSONObject sd_h = AndroidUtils.getJsonObject(sd, "h");
								// Text fields of every PanKouInfo default to "-" when missing,
								// whereas the other string fields default to "".
								PanKouInfo startPanKouInfo_half = new PanKouInfo();
								startPanKouInfo_half.hrf = AndroidUtils.getJsonString(
										sd_h, "hrf", "-");
								startPanKouInfo_half.hdx = AndroidUtils.getJsonString(
										sd_h, "hdx", "-");
								startPanKouInfo_half.hcb = AndroidUtils.getJsonString(
										sd_h, "hcb", "-");
								model.startPanKouInfo_half = startPanKouInfo_half;

								JSONObject sd_f = AndroidUtils.getJsonObject(sd, "f");
								PanKouInfo startPanKouInfo_full = new PanKouInfo();
								startPanKouInfo_full.hrf = AndroidUtils.getJsonString(
										sd_f, "hrf", "-");
								startPanKouInfo_full.hdx = AndroidUtils.getJsonString(
										sd_f, "hdx", "-");
								startPanKouInfo_full.hcb = AndroidUtils.getJsonString(
										sd_f, "hcb", "-");
								model.startPanKouInfo_full = startPanKouInfo_full;

								// 即时盘
								JSONObject ld_h = AndroidUtils.getJsonObject(
										subJsonObject, "h_ld");
								PanKouInfo livePanKouInfo_half = new PanKouInfo();
								livePanKouInfo_half.hrf = AndroidUtils.getJsonString(
										ld_h, "hrf", "-");
								livePanKouInfo_half.hdx = AndroidUtils.getJsonString(
										ld_h, "hdx", "-");
								livePanKouInfo_half.hcb = AndroidUtils.getJsonString(
										ld_h, "hcb", "-");
								model.livePanKouInfo_half = livePanKouInfo_half;

								JSONObject ld_f = AndroidUtils.getJsonObject(
										subJsonObject, "f_ld");
								PanKouInfo livePanKouInfo_full = new PanKouInfo();
								livePanKouInfo_full.hrf = AndroidUtils.getJsonString(
										ld_f, "hrf", "-");
								livePanKouInfo_full.hdx = AndroidUtils.getJsonString(
										ld_f, "hdx", "-");
								livePanKouInfo_full.hcb = AndroidUtils.getJsonString(
										ld_f, "hcb", "-");
								model.livePanKouInfo_full = livePanKouInfo_full;


								RealLiveInfo realLiveInfo = new RealLiveInfo();
								JSONObject rd = AndroidUtils.getJsonObject(
										subJsonObject, "rd");
								realLiveInfo.hg = AndroidUtils.getJsonInt(rd, "hg", 0);
								realLiveInfo.gg = AndroidUtils.getJsonInt(rd, "gg", 0);

								realLiveInfo.hc = AndroidUtils.getJsonInt(rd, "hc", 0);
								realLiveInfo.gc = AndroidUtils.getJsonInt(rd, "gc", 0);
								realLiveInfo.hy = AndroidUtils.getJsonInt(rd, "hy", 0);
								realLiveInfo.gy = AndroidUtils.getJsonInt(rd, "gy", 0);

								realLiveInfo.hr = AndroidUtils.getJsonInt(rd, "hr", 0);
								realLiveInfo.gr = AndroidUtils.getJsonInt(rd, "gr", 0);
								model.realLiveInfo = realLiveInfo;
								//处理"events_graph"
								JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");
								EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();

								eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
								eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);
								JSONArray events_graph_events = AndroidUtils.getJsonArray(events_graph, "events");
								Vector<EventsInfo> events_graph_eventsInfoVec = new Vector<EventsInfo>();
								// Each event keeps its position from the events array; no sorting
								// or filtering happens.
								for(int k=0; k<events_graph_events.length(); k++){
									JSONObject subevent = events_graph_events.getJSONObject(k);
									EventsInfo tempEventsInfo = new EventsInfo();
									tempEventsInfo.status = AndroidUtils.getJsonInt(subevent, "status", 0);
									tempEventsInfo.type = AndroidUtils.getJsonString(subevent, "t", "");
									tempEventsInfo.content = AndroidUtils.getJsonString(subevent, "content", "");
									events_graph_eventsInfoVec.add(tempEventsInfo);
								}
								eventsgraphInfo.eventsInfoVec = events_graph_eventsInfoVec;
								model.eventsgraphInfo = eventsgraphInfo;

								// A new entry is kept only if status, host name, guest name and
								// league full name are all non-empty; otherwise it is silently
								// dropped.
								if(!model.status.equals("") && !model.host_name.equals("") && !model.guest_name.equals("") && !model.leagueFullName.equals(""))
									scoreInfoVec.add(model);
							}
							else{
								// Starts from a full copy of the old entry. PanKouInfo,
								// RealLiveInfo and EventsgraphInfo objects stay shared by
								// reference with the old model until a reply key replaces them.
								// Any ScoreInfo field not assigned here keeps its Java default in
								// model_new.
								ScoreInfo model_new = new ScoreInfo();
								model_new.id = model.id;
								model_new.status = model.status;
								model_new.ss = model.ss;
								model_new.focus = model.focus;
								model_new.heh = model.heh;
								model_new.is_faved = model.is_faved;
								model_new.is_zhanyi = model.is_zhanyi;
								model_new.leagueId = model.leagueId;
								model_new.leagueName = model.leagueName;
								model_new.leagueFullName = model.leagueFullName;
								model_new.league_first = model.league_first;
								model_new.leagueName_st = model.leagueName_st;
								model_new.leagueName_sb = model.leagueName_sb;
								model_new.country_id = model.country_id;
								model_new.country_name = model.country_name;
								model_new.country_first = model.country_first;
								model_new.host_id = model.host_id;
								model_new.host_name = model.host_name;
								model_new.host_name_st = model.host_name_st;
								model_new.host_name_sb = model.host_name_sb;
								model_new.host_paiming = model.host_paiming;
								model_new.guest_id = model.guest_id;
								model_new.guest_name = model.guest_name;
								model_new.guest_name_st = model.guest_name_st;
								model_new.guest_name_sb = model.guest_name_sb;
								model_new.guest_paiming = model.guest_paiming;
								model_new.startPanKouInfo_half = model.startPanKouInfo_half;
								model_new.startPanKouInfo_full = model.startPanKouInfo_full;
								model_new.livePanKouInfo_half = model.livePanKouInfo_half;
								model_new.livePanKouInfo_full = model.livePanKouInfo_full;
								model_new.realLiveInfo = model.realLiveInfo;
								model_new.eventsgraphInfo = model.eventsgraphInfo;
								model_new.live = model.live;
								model_new.rcn = model.rcn;
								//处理足球"TC_C"信息
								model_new.jc_c = model.jc_c;
								model_new.bd_c = model.bd_c;
								model_new.zc_c = model.zc_c;
								
								//处理比赛开始时间字段
								model_new.race_time = model.race_time;

								// From here on each field is overwritten only when its key is
								// present; has() tells an absent key from one sent with 0 or "".
								// For example, an entry carrying only id and ss changes ss and
								// keeps status, odds and rd counts from the old entry.
								if(subJsonObject.has("zhanyi"))
									model_new.is_zhanyi = AndroidUtils.getJsonInt(subJsonObject,
										"zhanyi", 0);
								
								// A present race_time of 0 clears the old time to "" rather than
								// keeping it.
								if(subJsonObject.has("race_time")){
									long time = AndroidUtils.getJsonLong(subJsonObject, "race_time", 0);
									if(time == 0){
										model_new.race_time = "";
									}else{
										SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
										Date dt = new Date((time - 8*60*60)*1000);
										model_new.race_time = sdf.format(dt);
									}
								}
									
								
								// Keys not checked below, such as f, heh, lvc and tc, are never
								// updated in this branch and always keep their old values.
								if(subJsonObject.has("rcn"))
									model_new.rcn = AndroidUtils.getJsonInt(
										subJsonObject, "rcn", 0);
								
								//处理"events_graph"
								if(subJsonObject.has("events_graph")){
									// The whole events graph is replaced, not merged event by
									// event, so a reply listing fewer events drops the others.
									JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");
									EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();

									eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
									eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);
									JSONArray events_graph_events = AndroidUtils.getJsonArray(events_graph, "events");
									Vector<EventsInfo> events_graph_eventsInfoVec = new Vector<EventsInfo>();
									for(int k=0; k<events_graph_events.length(); k++){
										JSONObject subevent = events_graph_events.getJSONObject(k);
										EventsInfo tempEventsInfo = new EventsInfo();
										tempEventsInfo.status = AndroidUtils.getJsonInt(subevent, "status", 0);
										tempEventsInfo.type = AndroidUtils.getJsonString(subevent, "t", "");
										tempEventsInfo.content = AndroidUtils.getJsonString(subevent, "content", "");
										events_graph_eventsInfoVec.add(tempEventsInfo);
									}
									eventsgraphInfo.eventsInfoVec = events_graph_eventsInfoVec;
									model_new.eventsgraphInfo = eventsgraphInfo;
									}

								if(subJsonObject.has("is_faved"))
									model_new.is_faved = AndroidUtils.getJsonInt(
										subJsonObject, "is_faved", 0);

								if(subJsonObject.has("ss"))
									model_new.ss = AndroidUtils.getJsonString(subJsonObject,
										"ss", "");
								// rd is replaced as a unit: a sub-key missing inside rd becomes 0
								// instead of keeping the old count.
								if(subJsonObject.has("rd")){
									RealLiveInfo realLiveInfo = new RealLiveInfo();
									JSONObject rd = AndroidUtils.getJsonObject(
										subJsonObject, "rd");
									realLiveInfo.hg = AndroidUtils.getJsonInt(rd, "hg", 0);
									realLiveInfo.gg = AndroidUtils.getJsonInt(rd, "gg", 0);

									realLiveInfo.hc = AndroidUtils.getJsonInt(rd, "hc", 0);
									realLiveInfo.gc = AndroidUtils.getJsonInt(rd, "gc", 0);

									realLiveInfo.hy = AndroidUtils.getJsonInt(rd, "hy", 0);
									realLiveInfo.gy = AndroidUtils.getJsonInt(rd, "gy", 0);

									realLiveInfo.hr = AndroidUtils.getJsonInt(rd, "hr", 0);
									realLiveInfo.gr = AndroidUtils.getJsonInt(rd, "gr", 0);
									model_new.realLiveInfo = realLiveInfo;
								}
								if(subJsonObject.has("status"))
									model_new.status = AndroidUtils.getJsonString(subJsonObject,
										"status", "");
								if(subJsonObject.has("h_ld")){
									// 即时盘
									JSONObject ld_h = AndroidUtils.getJsonObject(
										subJsonObject, "h_ld");
									PanKouInfo livePanKouInfo_half = new PanKouInfo();
									livePanKouInfo_half.hrf = AndroidUtils.getJsonString(
										ld_h, "hrf", "-");
									livePanKouInfo_half.hdx = AndroidUtils.getJsonString(
										ld_h, "hdx", "-");
									livePanKouInfo_half.hcb = AndroidUtils.getJsonString(
										ld_h, "hcb", "-");
									model_new.livePanKouInfo_half = livePanKouInfo_half;
									}
							// Handled like h_ld: the full-match live PanKouInfo is rebuilt only
							// when f_ld is present, and missing text fields fall back to "-".
							if(subJsonObject.has("f_ld")){
								JSONObject ld_f = AndroidUtils.getJsonObject(
										subJsonObject, "f_ld");
								PanKouInfo livePanKouInfo_full = new PanKouInfo();
								livePanKouInfo_full.hrf = AndroidUtils.getJsonString(
										ld_f, "hrf", "-");
								livePanKouInfo_full.hdx = AndroidUtils.getJsonString(
										ld_f, "hdx", "-");
								livePanKouInfo_full.hcb = AndroidUtils.getJsonString(
										ld_f, "hcb", "-");
								model_new.livePanKouInfo_full = livePanKouInfo_full;
							}
								
								
								// Matched entries are added without the four-field non-empty
								// check, so an update that sets status to "" is still kept.
								scoreInfoVec.add(model_new);
							}
							
						}
					} else if (_mt == 0) {
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject subJsonObject = dataArray
									.getJSONObject(i);
							ScoreInfo model = new ScoreInfo();
							model.id =AndroidUtils.getJsonInt(subJsonObject, "id", 0);
							model.status = AndroidUtils.getJsonString(subJsonObject,
									"status", "");
							// Entries with status "-1" are dropped here before any other field is
							// parsed. This happens only in the full-list branch.
							if(model.status.equals("-1")){
								continue;
							}

							model.ss = AndroidUtils.getJsonString(subJsonObject,
									"ss", "");
							model.focus = AndroidUtils.getJsonInt(subJsonObject,
									"f", 0);
							model.heh = AndroidUtils.getJsonInt(subJsonObject,
									"heh", 0);

							model.is_faved = AndroidUtils.getJsonInt(subJsonObject,
									"is_faved", 0);
							model.live = AndroidUtils.getJsonInt(subJsonObject,
									"lvc", 0);
							model.rcn = AndroidUtils.getJsonInt(subJsonObject,
									"rcn", 0);
							// The full-list branch reads zhanyi like the new-entry path of the
							// merge branch, so both produce the same is_zhanyi for the same JSON.
							model.is_zhanyi = AndroidUtils.getJsonInt(subJsonObject,
									"zhanyi", 0);
							//处理足球"TC_C"信息
							JSONObject tc = AndroidUtils.getJsonObject(
									subJsonObject, "tc");
							model.jc_c = AndroidUtils.getJsonString(tc, "jc_c", "");
							model.bd_c = AndroidUtils.getJsonString(tc, "bd_c", "");
							model.zc_c = AndroidUtils.getJsonString(tc, "zc_c", "");
							
							//处理比赛开始时间字段
							long time = AndroidUtils.getJsonLong(subJsonObject, "race_time", 0);
							if(time == 0){
								model.race_time = "";
							}else{
								SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date dt = new Date((time - 8*60*60)*1000);
								model.race_time = sdf.format(dt);
							}


							JSONObject league = AndroidUtils.getJsonObject(
									subJsonObject, "league");
							model.leagueId = AndroidUtils
									.getJsonInt(league, "i", 0);
							model.leagueName = AndroidUtils.getJsonString(
									league, "n", "");
							model.leagueFullName = AndroidUtils.getJsonString(
									league, "fn", "");
							model.league_first = AndroidUtils.getJsonString(
									league, "ls", "");
							model.leagueName_st = AndroidUtils.getJsonString(
									league, "stn", "");
							model.leagueName_sb = AndroidUtils.getJsonString(
									league, "sbn", "");
							model.country_id = AndroidUtils.getJsonInt(league,
									"ci", 0);
							model.country_name = AndroidUtils.getJsonString(
									league, "cn", "");
							model.country_first = AndroidUtils.getJsonString(
									league, "cs", "");


							JSONObject host = AndroidUtils.getJsonObject(
									subJsonObject, "host");
							model.host_id = AndroidUtils.getJsonInt(host, "i", 0);
							model.host_name = AndroidUtils.getJsonString(host,
									"n", "");
							// Here the values come from p inside the host and guest objects, not
							// from top-level keys.
							model.host_paiming = AndroidUtils.getJsonInt(host,
									"p", 0);
							model.host_name_st = AndroidUtils.getJsonString(host,
									"stn", "");
							model.host_name_sb = AndroidUtils.getJsonString(host,
									"sbn", "");

							JSONObject guest = AndroidUtils.getJsonObject(
									subJsonObject, "guest");
							model.guest_id = AndroidUtils.getJsonInt(guest, "i", 0);
							model.guest_name = AndroidUtils.getJsonString(guest,
									"n", "");
							model.guest_paiming = AndroidUtils.getJsonInt(guest,
									"p", 0);
							model.guest_name_st = AndroidUtils.getJsonString(
									guest, "stn", "");
							model.guest_name_sb = AndroidUtils.getJsonString(
									guest, "sbn", "");


							JSONObject sd = AndroidUtils.getJsonObject(
									subJsonObject, "sd");
							// 赛前盘
							JSONObject sd_h = AndroidUtils.getJsonObject(sd, "h");
							PanKouInfo startPanKouInfo_half = new PanKouInfo();
							startPanKouInfo_half.hrf = AndroidUtils.getJsonString(
									sd_h, "hrf", "-");
							startPanKouInfo_half.hdx = AndroidUtils.getJsonString(
									sd_h, "hdx", "-");
							startPanKouInfo_half.hcb = AndroidUtils.getJsonString(
									sd_h, "hcb", "-");
							model.startPanKouInfo_half = startPanKouInfo_half;

							JSONObject sd_f = AndroidUtils.getJsonObject(sd, "f");
							PanKouInfo startPanKouInfo_full = new PanKouInfo();
							startPanKouInfo_full.hrf = AndroidUtils.getJsonString(
									sd_f, "hrf", "-");
							startPanKouInfo_full.hdx = AndroidUtils.getJsonString(
									sd_f, "hdx", "-");
							startPanKouInfo_full.hcb = AndroidUtils.getJsonString(
									sd_f, "hcb", "-");
							model.startPanKouInfo_full = startPanKouInfo_full;

							// 即时盘
							JSONObject ld_h = AndroidUtils.getJsonObject(
									subJsonObject, "h_ld");
							PanKouInfo livePanKouInfo_half = new PanKouInfo();
							livePanKouInfo_half.hrf = AndroidUtils.getJsonString(
									ld_h, "hrf", "-");
							livePanKouInfo_half.hdx = AndroidUtils.getJsonString(
									ld_h, "hdx", "-");
							livePanKouInfo_half.hcb = AndroidUtils.getJsonString(
									ld_h, "hcb", "-");
							model.livePanKouInfo_half = livePanKouInfo_half;

							JSONObject ld_f = AndroidUtils.getJsonObject(
									subJsonObject, "f_ld");
							PanKouInfo livePanKouInfo_full = new PanKouInfo();
							livePanKouInfo_full.hrf = AndroidUtils.getJsonString(
									ld_f, "hrf", "-");
							livePanKouInfo_full.hdx = AndroidUtils.getJsonString(
									ld_f, "hdx", "-");
							livePanKouInfo_full.hcb = AndroidUtils.getJsonString(
									ld_f, "hcb", "-");
							model.livePanKouInfo_full = livePanKouInfo_full;


							RealLiveInfo realLiveInfo = new RealLiveInfo();
							JSONObject rd = AndroidUtils.getJsonObject(
									subJsonObject, "rd");
							realLiveInfo.hg = AndroidUtils.getJsonInt(rd, "hg", 0);
							realLiveInfo.gg = AndroidUtils.getJsonInt(rd, "gg", 0);

							realLiveInfo.hc = AndroidUtils.getJsonInt(rd, "hc", 0);
							realLiveInfo.gc = AndroidUtils.getJsonInt(rd, "gc", 0);

							realLiveInfo.hy = AndroidUtils.getJsonInt(rd, "hy", 0);
							realLiveInfo.gy = AndroidUtils.getJsonInt(rd, "gy", 0);

							realLiveInfo.hr = AndroidUtils.getJsonInt(rd, "hr", 0);
							realLiveInfo.gr = AndroidUtils.getJsonInt(rd, "gr", 0);
							model.realLiveInfo = realLiveInfo;
							//处理"events_graph"
							JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");
							EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();

							eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
							eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);
							JSONArray events_graph_events = AndroidUtils.getJsonArray(events_graph, "events");
							Vector<EventsInfo> events_graph_eventsInfoVec = new Vector<EventsInfo>();
							for(int k=0; k<events_graph_events.length(); k++){
								JSONObject subevent = events_graph_events.getJSONObject(k);
								EventsInfo tempEventsInfo = new EventsInfo();
								tempEventsInfo.status = AndroidUtils.getJsonInt(subevent, "status", 0);
								tempEventsInfo.type = AndroidUtils.getJsonString(subevent, "t", "");
								tempEventsInfo.content = AndroidUtils.getJsonString(subevent, "content", "");
								events_graph_eventsInfoVec.add(tempEventsInfo);
							}
							eventsgraphInfo.eventsInfoVec = events_graph_eventsInfoVec;
							model.eventsgraphInfo = eventsgraphInfo;

							// Same four-field check as for new entries in the merge branch. For
							// example, an entry with an empty league fn is parsed and then
							// discarded.
							if(!model.status.equals("") && !model.host_name.equals("") && !model.guest_name.equals("") && !model.leagueFullName.equals(""))
								scoreInfoVec.add(model);
						}
					}

				}
			} catch (Exception e) {
				// Entries parsed before the exception stay in scoreInfoVec. Callers should check
				// the error flag before using the list.
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(e.getMessage().toString());
			}
		}
		return result;
	}

}
