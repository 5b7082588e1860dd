/*
 * Fetches one page of the races the token's user subscribes to, from the v3 subscribe_race list
 * endpoint. Each race becomes a DiaryInfo with its league, both teams, opening handicaps,
 * half-time, full-time and race_data statistics, and an event graph. The constructor stores the
 * token and paging values and appends the path to the inherited URL, and DoBeforeSendData sends
 * all three. DoResponseData fills raceVec and total, which callers read as public fields. An
 * exception while reading race_start or events_graph affects only that part of one race, while any
 * other exception stops the whole parse and marks the result as an error.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QuerySubscribeRace extends RequsetBase{

	private String _token;
	/**
	 * Page number and page size are sent as given; nothing here checks their range.
	 */
	private int _page, _per_page;
	/**
	 * Holds the parsed races in reply order and is replaced at the start of each parse.
	 */
	public Vector<DiaryInfo> raceVec;
	/**
	 * Read from the reply's total key, not counted from raceVec.
	 */
	public int total;

	public Request_QuerySubscribeRace(Context context, String token, int page, int per_page) {
		super(context);
		_token = token;
		_page = page;
		_per_page = per_page;
		_url += "v3/user/subscribe_race/list";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh body on each call, so keys from an earlier call never carry over.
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
		ResultPacket result = new ResultPacket();
		// Replaced before parsing, so a failed call leaves an empty list rather than null or the
		// previous page; total is not reset.
		raceVec = new Vector<DiaryInfo>();

		try {
			// A missing status key makes getInt throw, which lands in the outer catch.
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			// Any status other than 200 reports code "99" with the server's error text and leaves
			// raceVec empty.
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			} else {
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				JSONArray races = AndroidUtils.getJsonArray(jsonObject, "races");
				int i;
				// Each race object is read field by field, and the last argument of each
				// AndroidUtils call is the default passed for that key.
				for (i = 0; i < races.length(); i++) {
					JSONObject subJsonObject = races.getJSONObject(i);
					DiaryInfo model = new DiaryInfo();
					model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					model.league_id = AndroidUtils.getJsonInt(subJsonObject, "league_id", 0);
					model.host_id = AndroidUtils.getJsonInt(subJsonObject, "host_id", 0);
					model.guest_id = AndroidUtils.getJsonInt(subJsonObject, "guest_id", 0);
					model.status = AndroidUtils.getJsonString(subJsonObject, "status", "");
					// The reply key lvc is stored in the live field.
					model.live = AndroidUtils.getJsonInt(subJsonObject, "lvc", 0);
					model.rcn = AndroidUtils.getJsonInt(subJsonObject, "rcn", 0);
					
					// getLong throws when race_time is missing or not numeric; that jumps to the
					// outer catch and ends parsing for every remaining race.
					long time = subJsonObject.getLong("race_time");
					// Zero means no time and gives an empty string instead of a formatted date.
					if (time == 0)
						model.race_time = "";
					else {
						// A new formatter is made per race and formats in the device's default
						// time zone.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						// Seconds are shifted back by 8 * 3600 = 28800 before conversion to
						// milliseconds; for example, time 1000028800 becomes (1000028800 - 28800)
						// * 1000 = 1000000000000 ms.
						Date dt = new Date((time - 8 * 3600) * 1000);
						model.race_time = sdf.format(dt);
					}
					model.focus = AndroidUtils.getJsonInt(subJsonObject, "focus", 0);
					model.is_faved = AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
					model.important = AndroidUtils.getJsonInt(subJsonObject, "important", 0);
					model.have_enough_history = AndroidUtils.getJsonInt(subJsonObject, "have_enough_history", 0);
					model.is_started = AndroidUtils.getJsonInt(subJsonObject, "is_started", 0);
					model.host_pm = AndroidUtils.getJsonInt(subJsonObject, "host_pm", 0);
					model.guest_pm = AndroidUtils.getJsonInt(subJsonObject, "guest_pm", 0);
					
					// The tc object supplies three code strings that are stored unchanged.
					JSONObject tc = AndroidUtils.getJsonObject(subJsonObject, "tc");
					model.jc_c = AndroidUtils.getJsonString(tc, "jc_c", "");
					model.bd_c = AndroidUtils.getJsonString(tc, "bd_c", "");
					model.zc_c = AndroidUtils.getJsonString(tc, "zc_c", "");
					
					// The league object fills a LeaguesInfo that is attached to the race.
					JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
					LeaguesInfo leaguesInfo = new LeaguesInfo();
					leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
					leaguesInfo.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
					leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
					leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
					leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
					leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
					leaguesInfo.initial = AndroidUtils.getJsonString(league, "initial", "");
					leaguesInfo.tw_name = AndroidUtils.getJsonString(league, "tw_name", "");
					leaguesInfo.tw_initial = AndroidUtils.getJsonString(league, "tw_initial", "");
					leaguesInfo.en_name = AndroidUtils.getJsonString(league, "en_name", "");
					leaguesInfo.en_initial = AndroidUtils.getJsonString(league, "en_initial", "");
					leaguesInfo.focus = AndroidUtils.getJsonInt(league, "focus", 0);
					leaguesInfo.important = AndroidUtils.getJsonInt(league, "important", 0);
					leaguesInfo.is_zhuanti = AndroidUtils.getJsonInt(league, "is_zhuanti", 0);
					model.leaguesInfo = leaguesInfo;

					// Host and guest are read with identical field lists into separate TeamInfo
					// objects.
					JSONObject host = AndroidUtils.getJsonObject(subJsonObject, "host");
					TeamInfo hostTeam = new TeamInfo();
					hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
					hostTeam.country_id = AndroidUtils.getJsonInt(host, "country_id", 0);
					hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
					// The reply key standard_name is stored in st_name on TeamInfo, while
					// LeaguesInfo keeps the name standard_name.
					hostTeam.st_name = AndroidUtils.getJsonString(host, "standard_name", "");
					hostTeam.sb_name = AndroidUtils.getJsonString(host, "sb_name", "");
					hostTeam.initial = AndroidUtils.getJsonString(host, "initial", "");
					hostTeam.tw_name = AndroidUtils.getJsonString(host, "tw_name", "");
					hostTeam.tw_initial = AndroidUtils.getJsonString(host, "tw_initial", "");
					hostTeam.en_name = AndroidUtils.getJsonString(host, "en_name", "");
					hostTeam.en_initial = AndroidUtils.getJsonString(host, "en_initial", "");
					hostTeam.focus = AndroidUtils.getJsonInt(host, "focus", 0);
					model.hostTeam = hostTeam;
					
					JSONObject guest = AndroidUtils.getJsonObject(subJsonObject, "guest");
					TeamInfo guestTeam = new TeamInfo();
					guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
					guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id", 0);
					guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
					guestTeam.st_name = AndroidUtils.getJsonString(guest, "standard_name", "");
					guestTeam.sb_name = AndroidUtils.getJsonString(guest, "sb_name", "");
					guestTeam.initial = AndroidUtils.getJsonString(guest, "initial", "");
					guestTeam.tw_name = AndroidUtils.getJsonString(guest, "tw_name", "");
					guestTeam.tw_initial = AndroidUtils.getJsonString(guest, "tw_initial", "");
					guestTeam.en_name = AndroidUtils.getJsonString(guest, "en_name", "");
					guestTeam.en_initial = AndroidUtils.getJsonString(guest, "en_initial", "");
					guestTeam.focus = AndroidUtils.getJsonInt(guest, "focus", 0);
					model.guestTeam = guestTeam;
					
					// Guarded on its own: if reading race_start throws, all three handicaps become
					// "-" and parsing of the race continues.
					try {
						JSONObject race_start = AndroidUtils.getJsonObject(subJsonObject, "race_start");
						model.corner_handicap = AndroidUtils.getJsonString(race_start, "corner_handicap", "-");
						model.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
						model.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
					} catch (Exception e) {
						model.corner_handicap = "-";
						model.rangfen_handicap = "-";
						model.daxiao_handicap = "-";
					}
					
					// Half-time, full-time and race_data statistics share the RaceInfo layout, but
					// unlike race_start they have no local catch, so an exception here aborts the
					// whole reply.
					JSONObject race_half = AndroidUtils.getJsonObject(subJsonObject, "race_half");
					RaceInfo raceInfo_half = new RaceInfo();
					raceInfo_half.host_goal = AndroidUtils.getJsonInt(race_half, "host_goal", 0);
					raceInfo_half.host_corner = AndroidUtils.getJsonInt(race_half, "host_corner", 0);
					raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(race_half, "host_yellowcard", 0);
					raceInfo_half.host_redcard = AndroidUtils.getJsonInt(race_half, "host_redcard", 0);
					raceInfo_half.host_penalty = AndroidUtils.getJsonInt(race_half, "host_penalty", 0);
					raceInfo_half.guest_goal = AndroidUtils.getJsonInt(race_half, "guest_goal", 0);
					raceInfo_half.guest_corner = AndroidUtils.getJsonInt(race_half, "guest_corner", 0);
					raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(race_half, "guest_yellowcard", 0);
					raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(race_half, "guest_redcard", 0);
					raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(race_half, "guest_penalty", 0);
					model.race_half = raceInfo_half;
					
					JSONObject race_end = AndroidUtils.getJsonObject(subJsonObject, "race_end");
					RaceInfo raceInfo_end = new RaceInfo();
					raceInfo_end.host_goal = AndroidUtils.getJsonInt(race_end, "host_goal", 0);
					raceInfo_end.host_corner = AndroidUtils.getJsonInt(race_end, "host_corner", 0);
					raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(race_end, "host_yellowcard", 0);
					raceInfo_end.host_redcard = AndroidUtils.getJsonInt(race_end, "host_redcard", 0);
					raceInfo_end.host_penalty = AndroidUtils.getJsonInt(race_end, "host_penalty", 0);
					raceInfo_end.guest_goal = AndroidUtils.getJsonInt(race_end, "guest_goal", 0);
					raceInfo_end.guest_corner = AndroidUtils.getJsonInt(race_end, "guest_corner", 0);
					raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(race_end, "guest_yellowcard", 0);
					raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(race_end, "guest_redcard", 0);
					raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(race_end, "guest_penalty", 0);
					model.race_end = raceInfo_end;
					
					// race_data is read with the same ten host and guest counters as the half and
					// end objects.
					JSONObject race_data = AndroidUtils.getJsonObject(subJsonObject, "race_data");
					RaceInfo raceInfo_data = new RaceInfo();
					raceInfo_data.host_goal = AndroidUtils.getJsonInt(race_data, "host_goal", 0);
					raceInfo_data.host_corner = AndroidUtils.getJsonInt(race_data, "host_corner", 0);
					raceInfo_data.host_yellowcard = AndroidUtils.getJsonInt(race_data, "host_yellowcard", 0);
					raceInfo_data.host_redcard = AndroidUtils.getJsonInt(race_data, "host_redcard", 0);
					raceInfo_data.host_penalty = AndroidUtils.getJsonInt(race_data, "host_penalty", 0);
					raceInfo_data.guest_goal = AndroidUtils.getJsonInt(race_data, "guest_goal", 0);
					raceInfo_data.guest_corner = AndroidUtils.getJsonInt(race_data, "guest_corner", 0);
					raceInfo_data.guest_yellowcard = AndroidUtils.getJsonInt(race_data, "guest_yellowcard", 0);
					raceInfo_data.guest_redcard = AndroidUtils.getJsonInt(race_data, "guest_redcard", 0);
					raceInfo_data.guest_penalty = AndroidUtils.getJsonInt(race_data, "guest_penalty", 0);
					model.race_data = raceInfo_data;
					
					// Any exception in this block, such as getJSONArray throwing on a missing
					// events array, is swallowed; model.eventsgraphInfo then stays unassigned and
					// the race is still added.
					try {
						JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");
						EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();
						eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);
						eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
						
						Vector<EventsInfo> eventsInfoVec = new Vector<EventsInfo>();
						JSONArray events = events_graph.getJSONArray("events");
						for(int j=0; j<events.length(); j++){
							EventsInfo eventsInfo = new EventsInfo();
							JSONObject sub_events = events.getJSONObject(j);
							eventsInfo.status = AndroidUtils.getJsonInt(sub_events, "status", 0);
							// The event type comes from the short key t.
							eventsInfo.type = AndroidUtils.getJsonString(sub_events, "t", "");
							eventsInfo.content = AndroidUtils.getJsonString(sub_events, "content", "");
							eventsInfoVec.add(eventsInfo);
						}
						eventsgraphInfo.eventsInfoVec = eventsInfoVec;
						model.eventsgraphInfo = eventsgraphInfo;
						
					} catch (Exception e) {
					}
	
					// A race is added only after every unguarded part has parsed; if one throws,
					// it is not added, but races parsed before it stay in raceVec.
					raceVec.add(model);
				}
			}
		} catch (Exception e) {
			// Any exception that reaches here, malformed JSON included, reports code "99" with the
			// fixed text "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
