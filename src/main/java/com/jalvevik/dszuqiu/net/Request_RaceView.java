/*
 * Builds and parses the detail request for a single race. The constructor stores a token and race
 * id and extends the inherited URL with the v9/race/view path. DoBeforeSendData packs those two
 * values into the JSON body. DoResponseData turns the reply into a RaceViewInfo in the public
 * model field, working top to bottom through race header, odds summary, league and teams, odds
 * snapshots, live statistics, lineups, odds histories, analysis, videos and trend. While it does
 * so it collects raw second timestamps into timeVec. Both public fields are rebuilt on each
 * DoResponseData call, and the returned ResultPacket only carries details when the status is not
 * 200 or an exception occurs.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.LineupsInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RaceBefore;
import com.jalvevik.dszuqiu.model.RaceCompare;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.RacePlus;
import com.jalvevik.dszuqiu.model.RaceRealtime;
import com.jalvevik.dszuqiu.model.RaceTagRate;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.model.ShiJianFenXiInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.model.VideoInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request for one race's detail view. It overrides the two RequsetBase hooks that build the
 * request body and interpret the reply text.
 */
public class Request_RaceView extends RequsetBase{

	/**
	 * Token copied into every request body built by DoBeforeSendData; set once in the constructor
	 * and never changed afterwards.
	 */
	private String _token;
	/**
	 * Id of the race to fetch, sent unchanged under the key race_id as a JSON number.
	 */
	private int _race_id;
	
	/**
	 * Raw add_time seconds gathered during parsing, without the eight hour shift applied to the
	 * formatted strings. Each non-empty odds history array adds the add_time of its first row, in
	 * the order rangfen, half_rangfen, daxiao, half_daxiao, corner, half_corner, bet, half_bet.
	 * The last trend entry is added when has_trend is 1. Empty arrays add nothing, so an index
	 * does not identify its source: with rangfen and half_rangfen empty, index 0 comes from
	 * daxiao. Null until DoResponseData first runs.
	 */
	public Vector<Long> timeVec;
	
	/**
	 * Parsed race detail. It is replaced by a fresh RaceViewInfo at the start of every
	 * DoResponseData call. If parsing throws partway, it keeps only the sections assigned before
	 * the failure, and sections skipped by status or flag checks stay at whatever a new
	 * RaceViewInfo holds.
	 */
	public RaceViewInfo model;
	
	// 构造函数
	@SuppressWarnings("static-access")
	public Request_RaceView(Context Context,String token, int race_id) {
		// The context goes to the base request first; the base constructor runs before _url is
		// extended below.
		super(Context);
		
		_token = token;
		_race_id = race_id;
		
		// Appends the endpoint path to the value _url holds after the base constructor, so the
		// final target is that value directly followed by v9/race/view with no separator added
		// here.
		_url = _url + "v9/race/view";
	}
	
	// 生成发送数据
	@Override
	public JSONObject DoBeforeSendData() {
		
		// A new body object on every call, stored in the inherited _requestJson, so a repeated
		// build never carries keys left over from an earlier one.
		_requestJson= new JSONObject();

		// Any exception from put is swallowed and the object built so far is still returned, so a
		// caller can receive a body missing race_id, or both keys.
		try {
			_requestJson.put("token",_token);
			// race_id goes in as an int, so it serialises as a JSON number rather than a quoted
			// string.
			_requestJson.put("race_id",_race_id);
			
		} catch (Exception e) {

		}
		// Returns the same instance now held in _requestJson.
		return _requestJson;
	}

	// 解析应答数据
	@Override
	public ResultPacket DoResponseData(String response) {

		// On the success path no setter is called on this packet. Only the non-200 branch and the
		// outer catch mark it as an error.
		ResultPacket result = new ResultPacket();
		// Reset before anything is read, so sections from a previous reply never survive into this
		// one, even when this reply fails early.
		model = new RaceViewInfo();
		// Starts empty on every call. The odds history loops and the trend loop further down
		// append to it, and nothing else does.
		timeVec = new Vector<Long>();
		
		try {
			// A reply that is not a JSON object throws here and ends in the outer catch with code
			// 99.
			JSONObject jobject = new JSONObject(response);

			// getInt throws when status is missing or not numeric, which also ends in the outer
			// catch rather than the error-text branch.
			int status = jobject.getInt("status");

			// Only status 200 parses the body. Any other value is turned into an error result
			// built from the top-level error key at the bottom.
			if(status == 200)
			{
				// race
				JSONObject raceJson = jobject.getJSONObject("race");
				
				model.id = AndroidUtils.getJsonInt(raceJson, "id", 0);
				// status is compared later to decide whether the live sections are parsed. When it
				// is missing, the empty-string default differs from the compared literal, so those
				// sections are still parsed.
				model.status = AndroidUtils.getJsonString(raceJson, "status", "");
				model.ss =  AndroidUtils.getJsonString(raceJson, "ss", "");
				model.ss_ta = AndroidUtils.getJsonInt(raceJson, "ss_ta", 0);
				// Unlike its neighbours, race_time has no default. getLong throws when the key is
				// absent or not numeric, and the whole parse then fails through the outer catch.
				long race_time =  raceJson.getLong("race_time");
				// Zero is treated as "no time" and stored as an empty string, so the model never
				// holds a formatted epoch date for an unset value.
				if(race_time == 0)
				{
					model.race_time = "";
				}
				else
				{
					// The pattern gives year/month/day followed by 24-hour time. No time zone is
					// set on the formatter, so it formats in the device's default zone.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					// The value is reduced by 28800 seconds (eight hours) and then scaled to
					// milliseconds. For example, race_time 28860 gives (28860 - 28800) * 1000 =
					// 60000 ms, one minute after the epoch, which is then formatted in the default
					// zone.
					Date dt = new Date((race_time-28800)*1000);
					model.race_time = sdf.format(dt);
				}
				model.focus = AndroidUtils.getJsonInt(raceJson, "focus", 0);
				// is_faved and the five flags after the pm and is_closed values are read from the
				// top-level reply, not from the race object that supplies the other header fields.
				model.is_faved = AndroidUtils.getJsonInt(jobject, "is_faved", 0);
				model.important = AndroidUtils.getJsonInt(raceJson, "important", 0);
				model.is_started = AndroidUtils.getJsonInt(raceJson, "is_started", 0);
				model.host_pm = AndroidUtils.getJsonInt(raceJson, "host_pm", 0);
				model.guest_pm = AndroidUtils.getJsonInt(raceJson, "guest_pm", 0);
				model.is_closed = AndroidUtils.getJsonInt(raceJson, "is_closed", 0);
				model.has_inplay = AndroidUtils.getJsonInt(jobject, "has_inplay", 0);
				model.has_inplay_comments = AndroidUtils.getJsonInt(jobject, "has_inplay_comments", 0);
				model.is_no_comments = AndroidUtils.getJsonInt(jobject, "is_no_comments", 0);
				// jingcai_open defaults to 1 when absent, while every neighbouring flag defaults
				// to 0.
				model.jingcai_open = AndroidUtils.getJsonInt(jobject, "jingcai_open", 1);
				model.is_hongbao_enabled = AndroidUtils.getJsonInt(jobject, "is_hongbao_enabled", 0);
				
				// baijia_data
				if(jobject.has("baijia_data"))
				{
					// has_baijia records only whether the top-level baijia_data key exists. When
					// it is absent, baijia_data on the model is never assigned; when present, all
					// six prices default to 0.0 one by one.
					BaiJiaInfo baijiaInfo = new BaiJiaInfo();
					JSONObject baijiaSonObject = AndroidUtils.getJsonObject(jobject, "baijia_data");
					baijiaInfo.max_host_sp = AndroidUtils.getJsonDouble(baijiaSonObject, "max_host_sp", 0.0);
					baijiaInfo.min_host_sp = AndroidUtils.getJsonDouble(baijiaSonObject, "min_host_sp", 0.0);
					baijiaInfo.max_tie_sp = AndroidUtils.getJsonDouble(baijiaSonObject, "max_tie_sp", 0.0);
					baijiaInfo.min_tie_sp = AndroidUtils.getJsonDouble(baijiaSonObject, "min_tie_sp", 0.0);
					baijiaInfo.max_guest_sp = AndroidUtils.getJsonDouble(baijiaSonObject, "max_guest_sp", 0.0);
					baijiaInfo.min_guest_sp = AndroidUtils.getJsonDouble(baijiaSonObject, "min_guest_sp", 0.0);
					model.baijia_data = baijiaInfo;
					
					model.has_baijia = 1;
				}
				else
				{
					model.has_baijia = 0;
				}
				

				// league
				JSONObject leaguejson = AndroidUtils.getJsonObject(raceJson, "league");
				// League, host and guest are copied field by field from sub-objects of the race
				// object, with 0 or empty-string defaults. What a missing sub-object yields
				// depends on AndroidUtils.getJsonObject and the getters that receive it.
				LeaguesInfo leaguesInfo = new LeaguesInfo();
				
				leaguesInfo.id = AndroidUtils.getJsonInt(leaguejson, "id", 0);
				leaguesInfo.country_id = AndroidUtils.getJsonInt(leaguejson, "country_id", 0);
				leaguesInfo.name = AndroidUtils.getJsonString(leaguejson, "name", "");
				leaguesInfo.standard_name = AndroidUtils.getJsonString(leaguejson, "standard_name", "");
				leaguesInfo.sb_name = AndroidUtils.getJsonString(leaguejson, "sb_name", "");
				leaguesInfo.short_name = AndroidUtils.getJsonString(leaguejson, "short_name", "");
				leaguesInfo.initial = AndroidUtils.getJsonString(leaguejson, "initial", "");
				leaguesInfo.tw_name = AndroidUtils.getJsonString(leaguejson, "tw_name", "");
				leaguesInfo.tw_initial = AndroidUtils.getJsonString(leaguejson, "tw_initial", "");
				leaguesInfo.en_name = AndroidUtils.getJsonString(leaguejson, "en_name", "");
				leaguesInfo.en_initial = AndroidUtils.getJsonString(leaguejson, "en_initial", "");
				leaguesInfo.focus = AndroidUtils.getJsonInt(leaguejson, "focus", 0);
				leaguesInfo.important = AndroidUtils.getJsonInt(leaguejson, "important", 0);
				leaguesInfo.focus_rate = AndroidUtils.getJsonDouble(leaguejson, "focus_rate", 0);
				leaguesInfo.da_rate = AndroidUtils.getJsonDouble(leaguejson, "da_rate", 0);
				leaguesInfo.xiao_rate = AndroidUtils.getJsonDouble(leaguejson, "xiao_rate", 0);
				// has_jifen is kept as an int flag defaulting to 0, like focus and important
				// above.
				leaguesInfo.has_jifen = AndroidUtils.getJsonInt(leaguejson, "has_jifen", 0);
				
				model.leaguesInfo = leaguesInfo;
				
				// host
				JSONObject hostjson = AndroidUtils.getJsonObject(raceJson, "host");
				// Host and guest use the same TeamInfo mapping, so any new key has to be added to
				// both blocks to keep them symmetric.
				TeamInfo hostTeamInfo = new TeamInfo();
				
				hostTeamInfo.id = AndroidUtils.getJsonInt(hostjson, "id", 0);
				hostTeamInfo.country_id = AndroidUtils.getJsonInt(hostjson, "country_id", 0);
				hostTeamInfo.name = AndroidUtils.getJsonString(hostjson, "name", "");
				// The model field st_name is filled from the JSON key standard_name, unlike the
				// league block, which keeps the full name standard_name.
				hostTeamInfo.st_name = AndroidUtils.getJsonString(hostjson, "standard_name", "");
				hostTeamInfo.sb_name = AndroidUtils.getJsonString(hostjson, "sb_name", "");
				hostTeamInfo.initial = AndroidUtils.getJsonString(hostjson, "initial", "");
				hostTeamInfo.tw_name = AndroidUtils.getJsonString(hostjson, "tw_name", "");
				hostTeamInfo.tw_initial = AndroidUtils.getJsonString(hostjson, "tw_initial", "");
				hostTeamInfo.en_name = AndroidUtils.getJsonString(hostjson, "en_name", "");
				hostTeamInfo.en_initial = AndroidUtils.getJsonString(hostjson, "en_initial", "");
				hostTeamInfo.focus = AndroidUtils.getJsonInt(hostjson, "focus", 0);
				hostTeamInfo.focus_rate = AndroidUtils.getJsonDouble(hostjson, "focus_rate", 0);
				hostTeamInfo.da_rate = AndroidUtils.getJsonDouble(hostjson, "da_rate", 0);
				hostTeamInfo.xiao_rate = AndroidUtils.getJsonDouble(hostjson, "xiao_rate", 0);
				hostTeamInfo.alias_id = AndroidUtils.getJsonInt(hostjson, "alias_id", 0);

				model.hostTeamInfo = hostTeamInfo;

				
				// guest
				JSONObject guestjson = AndroidUtils.getJsonObject(raceJson, "guest");
				// Same field mapping as the host block, applied to the guest sub-object.
				TeamInfo guestTeamInfo = new TeamInfo();
				
				guestTeamInfo.id = AndroidUtils.getJsonInt(guestjson, "id", 0);
				guestTeamInfo.country_id = AndroidUtils.getJsonInt(guestjson, "country_id", 0);
				guestTeamInfo.name = AndroidUtils.getJsonString(guestjson, "name", "");
				guestTeamInfo.st_name = AndroidUtils.getJsonString(guestjson, "standard_name", "");
				guestTeamInfo.sb_name = AndroidUtils.getJsonString(guestjson, "sb_name", "");
				guestTeamInfo.initial = AndroidUtils.getJsonString(guestjson, "initial", "");
				guestTeamInfo.tw_name = AndroidUtils.getJsonString(guestjson, "tw_name", "");
				guestTeamInfo.tw_initial = AndroidUtils.getJsonString(guestjson, "tw_initial", "");
				guestTeamInfo.en_name = AndroidUtils.getJsonString(guestjson, "en_name", "");
				guestTeamInfo.en_initial = AndroidUtils.getJsonString(guestjson, "en_initial", "");
				guestTeamInfo.focus = AndroidUtils.getJsonInt(guestjson, "focus", 0);
				guestTeamInfo.focus_rate = AndroidUtils.getJsonDouble(guestjson, "focus_rate", 0);
				guestTeamInfo.da_rate = AndroidUtils.getJsonDouble(guestjson, "da_rate", 0);
				guestTeamInfo.xiao_rate = AndroidUtils.getJsonDouble(guestjson, "xiao_rate", 0);
				guestTeamInfo.alias_id = AndroidUtils.getJsonInt(guestjson, "alias_id", 0);

				model.guestTeamInfo = guestTeamInfo;

				
				// race_tag_rate
				JSONObject race_tag_ratejson = AndroidUtils.getJsonObject(raceJson, "race_tag_rate");
				
				// Nine rates: juesha, da and xiao for each of league, host and guest. All default
				// to 0 when the key is missing.
				RaceTagRate racetagrate = new RaceTagRate();
				racetagrate.league_juesha_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "league_juesha_rate", 0);
				racetagrate.league_da_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "league_da_rate", 0);
				racetagrate.league_xiao_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "league_xiao_rate", 0);
				racetagrate.host_juesha_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "host_juesha_rate", 0);
				racetagrate.host_da_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "host_da_rate", 0);
				racetagrate.host_xiao_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "host_xiao_rate", 0);
				racetagrate.guest_juesha_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "guest_juesha_rate", 0);
				racetagrate.guest_da_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "guest_da_rate", 0);
				racetagrate.guest_xiao_rate = AndroidUtils.getJsonDouble(race_tag_ratejson, "guest_xiao_rate", 0);
				
				model.racetagrate = racetagrate;
				
				
				// race_start
				JSONObject race_start = AndroidUtils.getJsonObject(raceJson, "race_start");
				
				
				// Each odds snapshot is parsed in its own try. If any read inside throws, a
				// placeholder replaces that snapshot only, and the other three snapshots and the
				// rest of the reply still parse.
				try {
					// 全场盘
					PanKouInfo panKouInfo_full = new PanKouInfo();
					// Handicap strings default to a dash, the same placeholder the catch branch
					// uses, so display code sees one marker for both a missing key and a failed
					// read.
					panKouInfo_full.hrf = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
					panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_host_sp", 0);
					panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_guest_sp", 0);

					panKouInfo_full.hdx = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
					// For daxiao and corner, the up price goes into the h-prefixed field and the
					// low price into the g-prefixed one, paralleling host and guest for rangfen.
					panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_up_sp", 0);
					panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_low_sp", 0);

					panKouInfo_full.hcb = AndroidUtils.getJsonString(race_start, "corner_handicap", "-");
					panKouInfo_full.hcbsp = AndroidUtils.getJsonDouble(race_start, "corner_up_sp", 0);
					panKouInfo_full.gcbsp = AndroidUtils.getJsonDouble(race_start, "corner_low_sp", 0);

					// The host, tie and guest prices fill spf_win, spf_level and spf_lose, in that
					// order.
					panKouInfo_full.spf_win = AndroidUtils.getJsonDouble(race_start, "host_sp", 0);
					panKouInfo_full.spf_level = AndroidUtils.getJsonDouble(race_start, "tie_sp", 0);;
					panKouInfo_full.spf_lose = AndroidUtils.getJsonDouble(race_start, "guest_sp", 0);
					
					model.panKouInfo_full = panKouInfo_full;

				} catch (Exception e) {
					// 全场盘
					PanKouInfo panKouInfo_full = new PanKouInfo();
					// The fallback sets only the three handicap dashes and spf_win to 0. Every
					// other price keeps whatever a new PanKouInfo holds.
					panKouInfo_full.hrf = "-";

					panKouInfo_full.hdx = "-";

					panKouInfo_full.hcb = "-";
					
					panKouInfo_full.spf_win = 0;
					
					model.panKouInfo_full = panKouInfo_full;
				}

				// Half-time snapshot from the same race_start object, using the same key names
				// with a half_ prefix.
				try {
					// 半场盘
					PanKouInfo panKouInfo_half = new PanKouInfo();
					panKouInfo_half.hrf = AndroidUtils.getJsonString(race_start, "half_rangfen_handicap", "-");
					panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_host_sp", 0);
					panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_guest_sp", 0);

					panKouInfo_half.hdx = AndroidUtils.getJsonString(race_start, "half_daxiao_handicap", "-");
					panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_up_sp", 0);
					panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_low_sp", 0);

					panKouInfo_half.hcb = AndroidUtils.getJsonString(race_start, "half_corner_handicap", "-");
					panKouInfo_half.hcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_up_sp", 0);
					panKouInfo_half.gcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_low_sp", 0);

					panKouInfo_half.spf_win = AndroidUtils.getJsonDouble(race_start, "half_host_sp", 0);
					panKouInfo_half.spf_level = AndroidUtils.getJsonDouble(race_start, "half_tie_sp", 0);;
					panKouInfo_half.spf_lose = AndroidUtils.getJsonDouble(race_start, "half_guest_sp", 0);
					
					model.panKouInfo_half = panKouInfo_half;

				} catch (Exception e) {
					// 半场盘
					PanKouInfo panKouInfo_half = new PanKouInfo();
					// Unlike the full-time fallback, this one does not set spf_win.
					panKouInfo_half.hrf = "-";

					panKouInfo_half.hdx = "-";

					panKouInfo_half.hcb = "-";
					
					model.panKouInfo_half = panKouInfo_half;
				}
				
				
				// race_start_first
				JSONObject race_start_first = AndroidUtils.getJsonObject(raceJson, "race_start_first");
				
				
				// The first-published snapshots read race_start_first with the same key set as
				// race_start. This full-time block mirrors the full-time block above, fallback
				// included.
				try {
					// 首发盘
					PanKouInfo panKouInfo_full_first = new PanKouInfo();
					panKouInfo_full_first.hrf = AndroidUtils.getJsonString(race_start_first, "rangfen_handicap", "-");
					panKouInfo_full_first.hrfsp = AndroidUtils.getJsonDouble(race_start_first, "rangfen_host_sp", 0);
					panKouInfo_full_first.grfsp = AndroidUtils.getJsonDouble(race_start_first, "rangfen_guest_sp", 0);

					panKouInfo_full_first.hdx = AndroidUtils.getJsonString(race_start_first, "daxiao_handicap", "-");
					panKouInfo_full_first.hdxsp = AndroidUtils.getJsonDouble(race_start_first, "daxiao_up_sp", 0);
					panKouInfo_full_first.gdxsp = AndroidUtils.getJsonDouble(race_start_first, "daxiao_low_sp", 0);

					panKouInfo_full_first.hcb = AndroidUtils.getJsonString(race_start_first, "corner_handicap", "-");
					panKouInfo_full_first.hcbsp = AndroidUtils.getJsonDouble(race_start_first, "corner_up_sp", 0);
					panKouInfo_full_first.gcbsp = AndroidUtils.getJsonDouble(race_start_first, "corner_low_sp", 0);

					panKouInfo_full_first.spf_win = AndroidUtils.getJsonDouble(race_start_first, "host_sp", 0);
					panKouInfo_full_first.spf_level = AndroidUtils.getJsonDouble(race_start_first, "tie_sp", 0);;
					panKouInfo_full_first.spf_lose = AndroidUtils.getJsonDouble(race_start_first, "guest_sp", 0);
					
					model.panKouInfo_full_first = panKouInfo_full_first;

				} catch (Exception e) {
					// 首发盘
					PanKouInfo panKouInfo_full_first = new PanKouInfo();
					panKouInfo_full_first.hrf = "-";

					panKouInfo_full_first.hdx = "-";

					panKouInfo_full_first.hcb = "-";
					
					panKouInfo_full_first.spf_win = 0;
					
					model.panKouInfo_full_first = panKouInfo_full_first;
				}

				// The half first snapshot reads no host, tie or guest prices, so its spf fields
				// stay at PanKouInfo defaults even when every read succeeds.
				try {
					// 半场首发盘
					PanKouInfo panKouInfo_half_first = new PanKouInfo();
					panKouInfo_half_first.hrf = AndroidUtils.getJsonString(race_start_first, "half_rangfen_handicap", "-");
					panKouInfo_half_first.hrfsp = AndroidUtils.getJsonDouble(race_start_first, "half_rangfen_host_sp", 0);
					panKouInfo_half_first.grfsp = AndroidUtils.getJsonDouble(race_start_first, "half_rangfen_guest_sp", 0);

					panKouInfo_half_first.hdx = AndroidUtils.getJsonString(race_start_first, "half_daxiao_handicap", "-");
					panKouInfo_half_first.hdxsp = AndroidUtils.getJsonDouble(race_start_first, "half_daxiao_up_sp", 0);
					panKouInfo_half_first.gdxsp = AndroidUtils.getJsonDouble(race_start_first, "half_daxiao_low_sp", 0);

					panKouInfo_half_first.hcb = AndroidUtils.getJsonString(race_start_first, "half_corner_handicap", "-");
					panKouInfo_half_first.hcbsp = AndroidUtils.getJsonDouble(race_start_first, "half_corner_up_sp", 0);
					panKouInfo_half_first.gcbsp = AndroidUtils.getJsonDouble(race_start_first, "half_corner_low_sp", 0);

					model.panKouInfo_half_first = panKouInfo_half_first;

				} catch (Exception e) {
					// 半场首发盘
					PanKouInfo panKouInfo_half_first = new PanKouInfo();
					panKouInfo_half_first.hrf = "-";

					panKouInfo_half_first.hdx = "-";

					panKouInfo_half_first.hcb = "-";
					
					// As with the half-time fallback, spf_win is left untouched here.
					model.panKouInfo_half_first = panKouInfo_half_first;
				}
				
				// status
				if(!model.status.equals("未"))
				{
					// race_half
					JSONObject race_halfJson = AndroidUtils.getJsonObject(raceJson, "race_half");
					// This whole block runs only when status differs from the single literal
					// compared above. For that status, raceInfo_half, raceInfo_end, raceInfo_data,
					// eventsInfoVec, eventsgraphInfo and racePlus are never assigned in the fresh
					// model.
					RaceInfo raceInfo = new RaceInfo();
					
					// Ten counters per side (goal, corner, yellow card, red card, penalty), all
					// ints defaulting to 0. The same layout is reused for the end and data
					// sections.
					raceInfo.host_goal = AndroidUtils.getJsonInt(race_halfJson, "host_goal", 0);
					raceInfo.host_corner = AndroidUtils.getJsonInt(race_halfJson, "host_corner", 0);
					raceInfo.host_yellowcard = AndroidUtils.getJsonInt(race_halfJson, "host_yellowcard", 0);
					raceInfo.host_redcard = AndroidUtils.getJsonInt(race_halfJson, "host_redcard", 0);
					raceInfo.host_penalty = AndroidUtils.getJsonInt(race_halfJson, "host_penalty", 0);
					
					raceInfo.guest_goal = AndroidUtils.getJsonInt(race_halfJson, "guest_goal", 0);
					raceInfo.guest_corner = AndroidUtils.getJsonInt(race_halfJson, "guest_corner", 0);
					raceInfo.guest_yellowcard = AndroidUtils.getJsonInt(race_halfJson, "guest_yellowcard", 0);
					raceInfo.guest_redcard = AndroidUtils.getJsonInt(race_halfJson, "guest_redcard", 0);
					raceInfo.guest_penalty = AndroidUtils.getJsonInt(race_halfJson, "guest_penalty", 0);

					model.raceInfo_half = raceInfo;
					
					// race_end
					JSONObject race_endJson = AndroidUtils.getJsonObject(raceJson, "race_end");
					// Full-time counters come from race_end on the race object, with the same ten
					// keys as race_half.
					RaceInfo raceInfo_end = new RaceInfo();
					
					raceInfo_end.host_goal = AndroidUtils.getJsonInt(race_endJson, "host_goal", 0);
					raceInfo_end.host_corner = AndroidUtils.getJsonInt(race_endJson, "host_corner", 0);
					raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(race_endJson, "host_yellowcard", 0);
					raceInfo_end.host_redcard = AndroidUtils.getJsonInt(race_endJson, "host_redcard", 0);
					raceInfo_end.host_penalty = AndroidUtils.getJsonInt(race_endJson, "host_penalty", 0);
					
					raceInfo_end.guest_goal = AndroidUtils.getJsonInt(race_endJson, "guest_goal", 0);
					raceInfo_end.guest_corner = AndroidUtils.getJsonInt(race_endJson, "guest_corner", 0);
					raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(race_endJson, "guest_yellowcard", 0);
					raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(race_endJson, "guest_redcard", 0);
					raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(race_endJson, "guest_penalty", 0);

					model.raceInfo_end = raceInfo_end;


					// race_data
					JSONObject race_dataJson = AndroidUtils.getJsonObject(jobject, "race_data");
					// race_data is taken from the top-level reply, not from the race object like
					// race_half and race_end.
					RaceInfo raceInfo_data = new RaceInfo();
					
					raceInfo_data.host_goal = AndroidUtils.getJsonInt(race_dataJson, "host_goal", 0);
					raceInfo_data.host_corner = AndroidUtils.getJsonInt(race_dataJson, "host_corner", 0);
					raceInfo_data.host_yellowcard = AndroidUtils.getJsonInt(race_dataJson, "host_yellowcard", 0);
					raceInfo_data.host_redcard = AndroidUtils.getJsonInt(race_dataJson, "host_redcard", 0);
					raceInfo_data.host_penalty = AndroidUtils.getJsonInt(race_dataJson, "host_penalty", 0);
					
					raceInfo_data.guest_goal = AndroidUtils.getJsonInt(race_dataJson, "guest_goal", 0);
					raceInfo_data.guest_corner = AndroidUtils.getJsonInt(race_dataJson, "guest_corner", 0);
					raceInfo_data.guest_yellowcard = AndroidUtils.getJsonInt(race_dataJson, "guest_yellowcard", 0);
					raceInfo_data.guest_redcard = AndroidUtils.getJsonInt(race_dataJson, "guest_redcard", 0);
					raceInfo_data.guest_penalty = AndroidUtils.getJsonInt(race_dataJson, "guest_penalty", 0);

					model.raceInfo_data = raceInfo_data;
					
							
					// events
					JSONArray eventsJsonArr = AndroidUtils.getJsonArray(raceJson, "events");
					
					// Events keep server order. Each item keeps content, and its t key becomes
					// type; an empty array leaves an empty vector assigned.
					Vector<EventsInfo> eventsInfoVec = new Vector<EventsInfo>();
					
					for(int i=0;i<eventsJsonArr.length();++i)
					{
						EventsInfo eventsInfo = new EventsInfo();
						
						JSONObject jsonObject = eventsJsonArr.getJSONObject(i);

						eventsInfo.content = AndroidUtils.getJsonString(jsonObject, "content", "");
						eventsInfo.type = AndroidUtils.getJsonString(jsonObject, "t", "");
						
						eventsInfoVec.add(eventsInfo);
					}
					
					model.eventsInfoVec = eventsInfoVec;


					// events_graph
					JSONObject eventsobj = AndroidUtils.getJsonObject(jobject, "events_graph");
					
					// The graph header has ml and status, then its own event list. Each entry
					// there also carries a per-event status that the plain events list does not
					// read.
					EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();
					eventsgraphInfo.ml= AndroidUtils.getJsonInt(eventsobj, "ml", 0);
					eventsgraphInfo.status= AndroidUtils.getJsonInt(eventsobj, "status", 0);

					JSONArray eventsJsonArr_events_graph = AndroidUtils.getJsonArray(eventsobj, "events");
					
					Vector<EventsInfo> eventsInfoVec_events_graph = new Vector<EventsInfo>();
					
					for(int i=0;i<eventsJsonArr_events_graph.length();++i)
					{
						EventsInfo eventsInfo = new EventsInfo();
						
						JSONObject jsonObject = eventsJsonArr_events_graph.getJSONObject(i);

						eventsInfo.content = AndroidUtils.getJsonString(jsonObject, "content", "");
						eventsInfo.type = AndroidUtils.getJsonString(jsonObject, "t", "");
						eventsInfo.status = AndroidUtils.getJsonInt(jsonObject, "status", 0);
						
						eventsInfoVec_events_graph.add(eventsInfo);
					}
					
					// The graph's event vector is attached before the graph itself is assigned to
					// the model, so model.eventsgraphInfo is never seen without its list.
					eventsgraphInfo.eventsInfoVec = eventsInfoVec_events_graph;
					
					model.eventsgraphInfo = eventsgraphInfo;

					
					
					// race_plus
					
					try {
						// race_plus is optional here. Any exception inside the try leaves
						// model.racePlus unassigned, and parsing continues with lineups.
						JSONObject race_plusJson = AndroidUtils.getJsonObject(jobject, "race_plus");
						
						RacePlus racePlus = new RacePlus();
						racePlus.host_attack = AndroidUtils.getJsonInt(race_plusJson, "host_attack", 0);
						racePlus.guest_attack = AndroidUtils.getJsonInt(race_plusJson, "guest_attack", 0);
						racePlus.host_danger = AndroidUtils.getJsonInt(race_plusJson, "host_danger", 0);
						racePlus.guest_danger = AndroidUtils.getJsonInt(race_plusJson, "guest_danger", 0);
						racePlus.host_shotongoal = AndroidUtils.getJsonInt(race_plusJson, "host_shotongoal", 0);
						racePlus.guest_shotongoal = AndroidUtils.getJsonInt(race_plusJson, "guest_shotongoal", 0);
						racePlus.host_shotoffgoal = AndroidUtils.getJsonInt(race_plusJson, "host_shotoffgoal", 0);
						racePlus.guest_shotoffgoal = AndroidUtils.getJsonInt(race_plusJson, "guest_shotoffgoal", 0);
						racePlus.host_qiuquan = AndroidUtils.getJsonInt(race_plusJson, "host_qiuquan", 0);
						racePlus.guest_qiuquan = AndroidUtils.getJsonInt(race_plusJson, "guest_qiuquan", 0);
						
						// Assigned only after all ten counters are read, so a partly filled
						// RacePlus never reaches the model.
						model.racePlus = racePlus;
						
					} catch (Exception e) {
						
					}
					
				}
				
				// lineups
				JSONObject lineupsobj = AndroidUtils.getJsonObject(jobject, "lineups");
				
				// Lineups are parsed for every status. Each player entry has a name and a nested
				// events list.
				JSONArray host_lineupsJsonArr = AndroidUtils.getJsonArray(lineupsobj, "host");
				
				Vector<LineupsInfo> host_lineup = new Vector<LineupsInfo>();
				
				for(int i=0;i< host_lineupsJsonArr.length();++i)
				{
					JSONObject subJsonObject = host_lineupsJsonArr.getJSONObject(i);
					
					LineupsInfo lineupsInfo = new LineupsInfo();
					
					lineupsInfo.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
					
					// Each player's events are read into a fresh vector, so players never share
					// event lists.
					JSONArray eventsJsonArr = AndroidUtils.getJsonArray(subJsonObject, "events");
							
					Vector<EventsInfo> eventVec = new Vector<EventsInfo>();
					
					for(int j=0;j<eventsJsonArr.length();++j)
					{
						JSONObject sub = eventsJsonArr.getJSONObject(j);
						
						EventsInfo eventsInfo = new EventsInfo();
						
						// Short keys map as s to time, t to type and c to content. cn is read as
						// an int defaulting to 0.
						eventsInfo.time = AndroidUtils.getJsonString(sub, "s", "");
						eventsInfo.type = AndroidUtils.getJsonString(sub, "t", "");
						eventsInfo.content = AndroidUtils.getJsonString(sub, "c", "");
						eventsInfo.cn = AndroidUtils.getJsonInt(sub, "cn", 0);
						
						eventVec.add(eventsInfo);
					}
					
					lineupsInfo.eventVec = eventVec;
					
					host_lineup.add(lineupsInfo);
					
				}
				
				model.host_lineup = host_lineup;
				
				

				// The guest lineup uses the identical per-player and per-event mapping as the host
				// one, so any key change has to be made in both loops.
				JSONArray guest_lineupsJsonArr = AndroidUtils.getJsonArray(lineupsobj, "guest");
				
				Vector<LineupsInfo> guest_lineup = new Vector<LineupsInfo>();
				
				for(int i=0;i< guest_lineupsJsonArr.length();++i)
				{
					JSONObject subJsonObject = guest_lineupsJsonArr.getJSONObject(i);
					
					LineupsInfo lineupsInfo = new LineupsInfo();
					
					lineupsInfo.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
					
					JSONArray eventsJsonArr = AndroidUtils.getJsonArray(subJsonObject, "events");
							
					Vector<EventsInfo> eventVec = new Vector<EventsInfo>();
					
					for(int j=0;j<eventsJsonArr.length();++j)
					{
						JSONObject sub = eventsJsonArr.getJSONObject(j);
						
						EventsInfo eventsInfo = new EventsInfo();
						
						eventsInfo.time = AndroidUtils.getJsonString(sub, "s", "");
						eventsInfo.type = AndroidUtils.getJsonString(sub, "t", "");
						eventsInfo.content = AndroidUtils.getJsonString(sub, "c", "");
						eventsInfo.cn = AndroidUtils.getJsonInt(sub, "cn", 0);
						
						eventVec.add(eventsInfo);
					}
					
					lineupsInfo.eventVec = eventVec;
					
					guest_lineup.add(lineupsInfo);
					
				}
				
				model.guest_lineup = guest_lineup;

				
				// sp
				JSONObject spJsonObject = AndroidUtils.getJsonObject(jobject, "sp");
				
				
				
				// rangfen
				JSONArray rangfenJsonArray = AndroidUtils.getJsonArray(spJsonObject, "rangfen");
				
				// Each odds history list keeps the server's array order. The add_time of its first
				// row is pushed into timeVec before that value is formatted.
				Vector<RangFenSPInfo> rangfenSPVec = new Vector<RangFenSPInfo>();
				
				for(int i=0;i<rangfenJsonArray.length();++i)
				{
					RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
					
					JSONObject subJsonObject = rangfenJsonArray.getJSONObject(i);
					
					rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0); 
					rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					// getLong has no default: a row without add_time throws and fails the whole
					// reply through the outer catch, while the other keys in the row fall back to
					// defaults.
					long add_time =  subJsonObject.getLong("add_time");
					
					// Only row 0 contributes, and it contributes raw seconds. timeVec therefore
					// holds unshifted values even though the add_time strings below are shifted by
					// eight hours.
					if(i==0)
						timeVec.add(add_time);

					if(add_time == 0)
					{
						rangFenSPInfo.add_time = "";
					}
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						// Same eight hour shift and millisecond scaling as race_time. An add_time
						// of 0 never reaches here and becomes an empty string instead.
						Date dt = new Date((add_time-28800)*1000);
						rangFenSPInfo.add_time = sdf.format(dt);
					}
					
					// Goals are kept as strings defaulting to empty. time_slot is read as an int
					// defaulting to 0.
					rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
					rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");;
					rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					rangfenSPVec.add(rangFenSPInfo);
				}
				
				model.rangfenSPVec = rangfenSPVec;


				// half_rangfen
				
				JSONArray half_rangfenJsonArray = AndroidUtils.getJsonArray(spJsonObject, "half_rangfen");
				
				// The half-time list reads the same keys as rangfen except time_slot, which stays
				// at the RangFenSPInfo default.
				Vector<RangFenSPInfo> half_rangfenSPVec = new Vector<RangFenSPInfo>();
				
				for(int i=0;i<half_rangfenJsonArray.length();++i)
				{
					RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();
					
					JSONObject subJsonObject = half_rangfenJsonArray.getJSONObject(i);
					
					rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0); 
					rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long add_time =  subJsonObject.getLong("add_time");
					
					if(i==0)
						timeVec.add(add_time);
					
					if(add_time == 0)
					{
						rangFenSPInfo.add_time = "";
					}
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((add_time-28800)*1000);
						rangFenSPInfo.add_time = sdf.format(dt);
					}
					
					rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
					rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");;
					
					half_rangfenSPVec.add(rangFenSPInfo);
				}
				
				model.half_rangfenSPVec = half_rangfenSPVec;

				
				// daxiao
				JSONArray daxiaoJsonArray = AndroidUtils.getJsonArray(spJsonObject, "daxiao");
				
				// Daxiao rows carry up_sp and low_sp in place of host and guest prices. The
				// timestamp handling and timeVec push are otherwise the same as for rangfen.
				Vector<DaXiaoSPInfo> daxiaoSPVec = new Vector<DaXiaoSPInfo>();
				
				for(int i=0;i<daxiaoJsonArray.length();++i)
				{
					DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
					
					JSONObject subJsonObject = daxiaoJsonArray.getJSONObject(i);
					
					daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");;
					daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
					daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
					daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0); 
					daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long add_time =  subJsonObject.getLong("add_time");
					
					if(i==0)
						timeVec.add(add_time);
					
					if(add_time == 0)
					{
						daxiaoSpInfo.add_time = "";
					}
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((add_time-28800)*1000);
						daxiaoSpInfo.add_time = sdf.format(dt);
					}
					
					daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
					daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");;
					daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					daxiaoSPVec.add(daxiaoSpInfo);
				}
				
				model.daxiaoSPVec = daxiaoSPVec;

				
				// half_daxiao
				JSONArray half_daxiaoJsonArray = AndroidUtils.getJsonArray(spJsonObject, "half_daxiao");
				
				// Like half_rangfen, half_daxiao leaves time_slot unread.
				Vector<DaXiaoSPInfo> half_daxiaoSPVec = new Vector<DaXiaoSPInfo>();
				
				for(int i=0;i<half_daxiaoJsonArray.length();++i)
				{
					DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();
					
					JSONObject subJsonObject = half_daxiaoJsonArray.getJSONObject(i);
					
					daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");;
					daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
					daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
					daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0); 
					daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long add_time =  subJsonObject.getLong("add_time");
					
					if(i==0)
						timeVec.add(add_time);
					
					if(add_time == 0)
					{
						daxiaoSpInfo.add_time = "";
					}
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((add_time-28800)*1000);
						daxiaoSpInfo.add_time = sdf.format(dt);
					}
					
					daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
					daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");;
							
					half_daxiaoSPVec.add(daxiaoSpInfo);
				}
				
				model.half_daxiaoSPVec = half_daxiaoSPVec;
				
				
				// corner
				JSONArray cornerJsonArray = AndroidUtils.getJsonArray(spJsonObject, "corner");
				
				// Corner rows keep host_corner and guest_corner as strings where the other lists
				// keep goals.
				Vector<CornerSPInfo> cornerSPVec = new Vector<CornerSPInfo>();
				
				for(int i=0;i<cornerJsonArray.length();++i)
				{
					CornerSPInfo cornerSPInfo = new CornerSPInfo();
					
					JSONObject subJsonObject = cornerJsonArray.getJSONObject(i);
					
					cornerSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
					cornerSPInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
					cornerSPInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
					cornerSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0); 
					cornerSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long add_time =  subJsonObject.getLong("add_time");
					
					if(i==0)
						timeVec.add(add_time);
					
					if(add_time == 0)
					{
						cornerSPInfo.add_time = "";
					}
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((add_time-28800)*1000);
						cornerSPInfo.add_time = sdf.format(dt);
					}
					cornerSPInfo.host_corner = AndroidUtils.getJsonString(subJsonObject, "host_corner", "");
					cornerSPInfo.guest_corner = AndroidUtils.getJsonString(subJsonObject, "guest_corner", "");;
					cornerSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					cornerSPVec.add(cornerSPInfo);
				}
				
				model.cornerSPVec = cornerSPVec;
				
				
				// half_corner
				JSONArray half_cornerJsonArray = AndroidUtils.getJsonArray(spJsonObject, "half_corner");
				
				// Like the other half lists except half_bet, half_corner leaves time_slot unread.
				Vector<CornerSPInfo> half_cornerSPVec = new Vector<CornerSPInfo>();
				
				for(int i=0;i<half_cornerJsonArray.length();++i)
				{
					CornerSPInfo cornerSPInfo = new CornerSPInfo();
					
					JSONObject subJsonObject = half_cornerJsonArray.getJSONObject(i);
					
					cornerSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");;
					cornerSPInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0);
					cornerSPInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0);
					cornerSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0); 
					cornerSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long add_time =  subJsonObject.getLong("add_time");
					
					if(i==0)
						timeVec.add(add_time);
					
					if(add_time == 0)
					{
						cornerSPInfo.add_time = "";
					}
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((add_time-28800)*1000);
						cornerSPInfo.add_time = sdf.format(dt);
					}
					
					cornerSPInfo.host_corner = AndroidUtils.getJsonString(subJsonObject, "host_corner", "");
					cornerSPInfo.guest_corner = AndroidUtils.getJsonString(subJsonObject, "guest_corner", "");;
					
					half_cornerSPVec.add(cornerSPInfo);
				}
				
				model.half_cornerSPVec = half_cornerSPVec;

				
				// spf_bet
				JSONArray spfbetJsonArray = AndroidUtils.getJsonArray(spJsonObject, "bet");
				
				// The full-time result odds come from the key bet. host_sp, tie_sp and guest_sp
				// map to win_sp, level_sp and lose_sp.
				Vector<SPFBetSPInfo> spfBetSPVec = new Vector<SPFBetSPInfo>();
				
				for(int i=0;i<spfbetJsonArray.length();++i)
				{
					SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
					
					JSONObject subJsonObject = spfbetJsonArray.getJSONObject(i);
					
					spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					spfBetSPInfo.level_sp = AndroidUtils.getJsonDouble(subJsonObject, "tie_sp", 0);
					spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0); 
					spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long add_time =  subJsonObject.getLong("add_time");
					
					if(i==0)
						timeVec.add(add_time);
					
					if(add_time == 0)
					{
						spfBetSPInfo.add_time = "";
					}
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((add_time-28800)*1000);
						spfBetSPInfo.add_time = sdf.format(dt);
					}
					
					spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");;
					spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");;
					spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					spfBetSPVec.add(spfBetSPInfo);
				}
				
				model.spfBetSPVec = spfBetSPVec;
				
				
				// half_bet
				JSONArray half_spfbetJsonArray = AndroidUtils.getJsonArray(spJsonObject, "half_bet");
				
				// half_bet reads time_slot, unlike the other three half-time lists.
				Vector<SPFBetSPInfo> half_spfBetSPVec = new Vector<SPFBetSPInfo>();
				
				for(int i=0;i<half_spfbetJsonArray.length();++i)
				{
					SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();
					
					JSONObject subJsonObject = half_spfbetJsonArray.getJSONObject(i);
					
					spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0);
					spfBetSPInfo.level_sp = AndroidUtils.getJsonDouble(subJsonObject, "tie_sp", 0);
					spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0);
					spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0); 
					spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
					
					long add_time =  subJsonObject.getLong("add_time");
					
					if(i==0)
						timeVec.add(add_time);
					
					if(add_time == 0)
					{
						spfBetSPInfo.add_time = "";
					}
					else
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date dt = new Date((add_time-28800)*1000);
						spfBetSPInfo.add_time = sdf.format(dt);
					}
					
					spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");;
					spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");;
					spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
					
					half_spfBetSPVec.add(spfBetSPInfo);
				}
				
				model.half_spfBetSPVec = half_spfBetSPVec;
				
				// have_enough_history
				model.have_enough_history = AndroidUtils.getJsonInt(jobject, "have_enough_history", 0);
				
				// The analysis sections need both have_enough_history and can_view_race equal to
				// 1. Any other value leaves raceBefore, raceRealtime and raceCompare unassigned,
				// and can_view_race itself is only read inside this branch.
				if(model.have_enough_history == 1)
				{
					// can_view_race
					model.can_view_race = AndroidUtils.getJsonInt(jobject, "can_view_race", 0);
					
					if(model.can_view_race == 1)
					{
						// before is mandatory once both flags are 1. getJSONObject throws when it
						// is missing, and the whole reply becomes a code 99 error, while realtime
						// and compare below are optional.
						JSONObject beforejson = jobject.getJSONObject("before");
						
						RaceBefore before = new RaceBefore();
						// The eight before values are doubles (corner and goal averages with their
						// bodong counterparts, half and end), all defaulting to 0.
						before.half_corner = AndroidUtils.getJsonDouble(beforejson, "half_corner", 0);
						before.end_corner = AndroidUtils.getJsonDouble(beforejson, "end_corner", 0);
						before.half_corner_bodong = AndroidUtils.getJsonDouble(beforejson, "half_corner_bodong", 0);
						before.end_corner_bodong = AndroidUtils.getJsonDouble(beforejson, "end_corner_bodong", 0);
						before.half_goal = AndroidUtils.getJsonDouble(beforejson, "half_goal", 0);
						before.end_goal = AndroidUtils.getJsonDouble(beforejson, "end_goal", 0);
						before.half_goal_bodong = AndroidUtils.getJsonDouble(beforejson, "half_goal_bodong", 0);
						before.end_goal_bodong = AndroidUtils.getJsonDouble(beforejson, "end_goal_bodong", 0);
						
						model.raceBefore = before;
						// A failure here is swallowed. raceRealtime stays unassigned, and compare
						// is still attempted.
						try {
							JSONObject realtimejson = jobject.getJSONObject("realtime");
							RaceRealtime realtime = new RaceRealtime();
							realtime.host_corner = AndroidUtils.getJsonDouble(realtimejson, "host_corner", 0);
							realtime.guest_corner = AndroidUtils.getJsonDouble(realtimejson, "guest_corner", 0);
							realtime.league_corner = AndroidUtils.getJsonDouble(realtimejson, "league_corner", 0);
							realtime.corner_bodong = AndroidUtils.getJsonDouble(realtimejson, "corner_bodong", 0);
							realtime.host_goal = AndroidUtils.getJsonDouble(realtimejson, "host_goal", 0);
							realtime.guest_goal = AndroidUtils.getJsonDouble(realtimejson, "guest_goal", 0);
							realtime.league_goal = AndroidUtils.getJsonDouble(realtimejson, "league_goal", 0);
							realtime.goal_bodong = AndroidUtils.getJsonDouble(realtimejson, "goal_bodong", 0);
							
							model.raceRealtime = realtime;
						} catch (Exception e) {

						}

						// compare is likewise optional. Its counts and rates are all read as ints
						// defaulting to 0.
						try {
							JSONObject comparejson = jobject.getJSONObject("compare");
							
							RaceCompare compare = new RaceCompare();
							compare.host_attack_count = AndroidUtils.getJsonInt(comparejson, "host_attack_count", 0);
							compare.guest_attack_count = AndroidUtils.getJsonInt(comparejson, "guest_attack_count", 0);
							compare.host_danger_count = AndroidUtils.getJsonInt(comparejson, "host_danger_count", 0);
							compare.guest_danger_count = AndroidUtils.getJsonInt(comparejson, "guest_danger_count", 0);
							compare.host_shoton_count = AndroidUtils.getJsonInt(comparejson, "host_shoton_count", 0);
							compare.guest_shoton_count = AndroidUtils.getJsonInt(comparejson, "guest_shoton_count", 0);
							compare.host_shotoff_count = AndroidUtils.getJsonInt(comparejson, "host_shotoff_count", 0);
							compare.guest_shotoff_count = AndroidUtils.getJsonInt(comparejson, "guest_shotoff_count", 0);
							compare.host_defend_rate = AndroidUtils.getJsonInt(comparejson, "host_defend_rate", 0);
							compare.guest_defend_rate = AndroidUtils.getJsonInt(comparejson, "guest_defend_rate", 0);
							compare.host_shoton_rate = AndroidUtils.getJsonInt(comparejson, "host_shoton_rate", 0);
							compare.guest_shoton_rate = AndroidUtils.getJsonInt(comparejson, "guest_shoton_rate", 0);
							compare.host_goal_rate = AndroidUtils.getJsonInt(comparejson, "host_goal_rate", 0);
							compare.guest_goal_rate = AndroidUtils.getJsonInt(comparejson, "guest_goal_rate", 0);
							
							model.raceCompare = compare;

						} catch (Exception e) {

						}
						
					}
				}
				
				
				
				// shuju_compare
				
				try {
					// Built locally and assigned only after the loop. A bad element leaves
					// shijianfenxiVec unassigned rather than half filled, and so does a missing
					// shuju_compare key, since getJSONArray throws.
					Vector<ShiJianFenXiInfo> shijianfenxiVec = new Vector<ShiJianFenXiInfo>();
					
					JSONArray shujuJsonArray = jobject.getJSONArray("shuju_compare");
					
					for(int i=0;i<shujuJsonArray.length();++i)
					{
						JSONObject shujuSub = shujuJsonArray.getJSONObject(i);
						
						ShiJianFenXiInfo shijianfenxi = new ShiJianFenXiInfo();
						// Rates are ints and the three labels are strings, with 0 and empty
						// defaults.
						shijianfenxi.host_rate = AndroidUtils.getJsonInt(shujuSub, "host_rate", 0);
						shijianfenxi.guest_rate = AndroidUtils.getJsonInt(shujuSub, "guest_rate", 0);
						shijianfenxi.host_text = AndroidUtils.getJsonString(shujuSub, "host_text", "");
						shijianfenxi.guest_text = AndroidUtils.getJsonString(shujuSub, "guest_text", "");
						shijianfenxi.mid_text = AndroidUtils.getJsonString(shujuSub, "mid_text", "");
						
						shijianfenxiVec.add(shijianfenxi);
					}
					
					model.shijianfenxiVec = shijianfenxiVec;
				} catch (Exception e) {

				}
				
				// videos
				JSONArray videosJsonArr = AndroidUtils.getJsonArray(jobject, "videos");
				
				// Videos keep server order. Each entry keeps source, both urls and an open_in_app
				// flag defaulting to 0.
				Vector<VideoInfo> videoInfoVec = new Vector<VideoInfo>();
				
				for(int i=0;i<videosJsonArr.length();++i)
				{
					JSONObject videosub = videosJsonArr.getJSONObject(i);
					
					VideoInfo videoInfo = new VideoInfo();
					
					videoInfo.source = AndroidUtils.getJsonString(videosub, "source", "");
					videoInfo.web_url = AndroidUtils.getJsonString(videosub, "web_url", "");
					videoInfo.mobile_url = AndroidUtils.getJsonString(videosub, "mobile_url", "");
					videoInfo.open_in_app = AndroidUtils.getJsonInt(videosub, "open_in_app", 0);
					
					videoInfoVec.add(videoInfo);
				}
				
				model.videoInfoVec = videoInfoVec;

				// has_trend
				model.has_trend = AndroidUtils.getJsonInt(jobject, "has_trend", 0);
				
				// Trend is parsed only when has_trend is 1. In that case the trend array is
				// required: getJSONArray throws if it is missing, failing the whole reply.
				if(model.has_trend == 1)
				{

					// Every entry goes into trendVec. Entries with time_slot 1 also go into
					// trendVec_1st, and those with time_slot 3 into trendVec_2nd; any other slot
					// appears only in the full list. For slots 1, 1, 2, 3 the sizes come out as 4,
					// 2 and 1.
					Vector<RacePlus> trendVec = new Vector<RacePlus>();
					Vector<RacePlus> trendVec_2nd = new Vector<RacePlus>();
					Vector<RacePlus> trendVec_1st = new Vector<RacePlus>();
					
					// trend
					JSONArray trendJsonArray = jobject.getJSONArray("trend");
					
					for(int i=0;i<trendJsonArray.length();++i)
					{
						JSONObject subJsonObject = trendJsonArray.getJSONObject(i);
						RacePlus racePlus = new RacePlus();
						
						racePlus.host_attack = AndroidUtils.getJsonInt(subJsonObject, "host_attack", 0);
						racePlus.guest_attack = AndroidUtils.getJsonInt(subJsonObject, "guest_attack", 0);
						racePlus.host_danger = AndroidUtils.getJsonInt(subJsonObject, "host_danger", 0);
						racePlus.guest_danger = AndroidUtils.getJsonInt(subJsonObject, "guest_danger", 0);
						racePlus.host_shotongoal = AndroidUtils.getJsonInt(subJsonObject, "host_shotongoal", 0);
						racePlus.guest_shotongoal = AndroidUtils.getJsonInt(subJsonObject, "guest_shotongoal", 0);
						racePlus.host_shotoffgoal = AndroidUtils.getJsonInt(subJsonObject, "host_shotoffgoal", 0);
						racePlus.guest_shotoffgoal = AndroidUtils.getJsonInt(subJsonObject, "guest_shotoffgoal", 0);
						racePlus.host_corner = AndroidUtils.getJsonInt(subJsonObject, "host_corner", 0);
						racePlus.guest_corner = AndroidUtils.getJsonInt(subJsonObject, "guest_corner", 0);
						racePlus.host_goal = AndroidUtils.getJsonInt(subJsonObject, "host_goal", 0);
						racePlus.guest_goal = AndroidUtils.getJsonInt(subJsonObject, "guest_goal", 0);
						// passed_sec and time_slot are read as ints defaulting to 0, so an entry
						// without time_slot lands only in trendVec.
						racePlus.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
						racePlus.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
						
						// Only the last entry's add_time is recorded, read with a 0 default.
						// Unlike the odds rows, a missing key here does not throw and simply
						// appends 0.
						if(i==trendJsonArray.length()-1)
							timeVec.add(AndroidUtils.getJsonLong(subJsonObject, "add_time", 0L));
						
						trendVec.add(racePlus);
						
						if(racePlus.time_slot == 1)
						{
							// The same RacePlus instance is stored in trendVec and in the slot
							// list, so changing it through one list changes what the other shows.
							trendVec_1st.add(racePlus);
						}
						if(racePlus.time_slot == 3)
						{
							trendVec_2nd.add(racePlus);
						}
					}
					
					// The three vectors are assigned only after the loop ends, so an exception
					// inside it leaves all three unassigned.
					model.trendVec = trendVec;
					model.trendVec_2nd = trendVec_2nd;
					model.trendVec_1st = trendVec_1st;

				}
				
			}
			else
			{
				// The error text comes from the top-level error key and defaults to empty.
				// RACE_DELETED gets code 100 and every other text gets 99; both keep the text as
				// the description.
				String error = AndroidUtils.getJsonString(jobject, "error", "");
				if(error.equals("RACE_DELETED"))
				{
					result.setIsError(true);
					result.setResultCode("100");
					result.setDescription(error);
					
				}
				else
				{
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(error);
				}
			}
			
			
		} catch (Exception e) {
			
			// Any exception from the success path also lands here. By this point model and timeVec
			// may be partly filled, and the description is the fixed text ConnectException
			// whatever the actual cause was.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		// Returned on every path. Callers need to check the error flag before trusting model or
		// timeVec.
		return result;
	}
	
	

}
