/*
 * Requests one page of the match diary and turns the JSON reply into DiaryInfo objects. The
 * constructor stores the query values and extends the inherited URL. DoBeforeSendData packs those
 * values into the request body. DoResponseData parses the reply into diaryInfoVec and total, and
 * returns a ResultPacket that flags failure. Both public fields are only set inside
 * DoResponseData, so callers read them after it runs. Nested league, host and guest objects are
 * required, while the events graph, opening handicaps and half/full-time stats are optional and
 * each is parsed in its own try block.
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

public class Request_Diary extends RequsetBase {

	private String _token;
	private String _last;
	private String _day;
	private int _page;
	private int _pagenum;
	
	/**
	 * Rebuilt empty on every DoResponseData call, then filled with one entry per element of the
	 * reply's races array, in array order.
	 */
	public Vector<DiaryInfo> diaryInfoVec;
	/**
	 * Value of the reply's total field, or 0 when that field is absent; left unchanged when the
	 * status is not 200.
	 */
	public int total;
	public Request_Diary(Context con,String token,String last,String day,int page,int pagenum) {
		super(con);
		_token = token;
		_last = last;
		_day = day;
		_page = page;
		_pagenum = pagenum;
		// Appends the diary endpoint path to the URL inherited from RequsetBase.
		_url += "v3/diary";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// A fresh object on each call, so a body never carries keys from an earlier send; a
		// failing put is swallowed and the partly filled object is still returned.
		_requestJson = new JSONObject();
	  try {
	    
	    	_requestJson.put("token", _token);
	    	_requestJson.put("last", _last);
	    	_requestJson.put("day", _day);
	    	_requestJson.put("page", _page);
	    	// The page size goes out under the key per_page, not under the field's own name.
	    	_requestJson.put("per_page", _pagenum);
		} catch (Exception e) {
		}
	  return _requestJson;	
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Reset before parsing, so an error reply leaves an empty list rather than an older page;
		// if an exception hits mid-loop, races already added stay in the list.
		diaryInfoVec = new Vector<DiaryInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
		    int errorCode = jsonObject.getInt("status");
		    // Any status other than 200 becomes an error with code 99 and the server's error text,
		    // or an empty string if there is none; no races are parsed.
		    if (errorCode!= 200)
			{
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
		    else{
		    	 total = AndroidUtils.getJsonInt(jsonObject, "total",0);
		    	 JSONArray races = jsonObject.getJSONArray("races");
		    	 for (int i = 0; i < races.length(); ++i) {
					 JSONObject subJsonObject = races.getJSONObject(i);
					 DiaryInfo model = new DiaryInfo();
					 model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					 model.league_id = AndroidUtils.getJsonInt(subJsonObject, "league_id", 0);
					 model.host_id = AndroidUtils.getJsonInt(subJsonObject, "host_id", 0);
					 model.guest_id = AndroidUtils.getJsonInt(subJsonObject, "guest_id", 0);	
					 model.status = AndroidUtils.getJsonString(subJsonObject, "status", "");
					 // getLong throws when race_time is missing, which sends the whole reply to
					 // the outer catch.
					 long time = subJsonObject.getLong("race_time");
					 if(time == 0)
						 model.race_time = "";
					 else{
						 SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						 // Subtracts 28800 seconds (eight hours) before scaling to milliseconds;
						 // for example 1000028800 becomes 1000000000 s, that is 1000000000000 ms,
						 // which is then formatted in the device's default time zone.
						 Date dt = new Date((time-28800) * 1000);
						 model.race_time = sdf.format(dt);
					 }
					 model.focus = AndroidUtils.getJsonInt(subJsonObject, "focus",0);
					 model.is_faved= AndroidUtils.getJsonInt(subJsonObject, "is_faved",0);
					 model.important= AndroidUtils.getJsonInt(subJsonObject, "important",0);
					 model.have_enough_history= AndroidUtils.getJsonInt(subJsonObject, "have_enough_history",0);
					 model.is_started= AndroidUtils.getJsonInt(subJsonObject, "is_started",0);
					 // league, host and guest are read with getJSONObject outside any inner try,
					 // so if one is missing or is not an object, the whole reply fails with the
					 // description ConnectException.
					 JSONObject league = subJsonObject.getJSONObject("league");
					LeaguesInfo leaguesInfo = new LeaguesInfo();
					leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
					leaguesInfo.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
					leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
					leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
					leaguesInfo.initial = AndroidUtils.getJsonString(league, "initial", "");
					leaguesInfo.tw_name = AndroidUtils.getJsonString(league, "tw_name", "");
					leaguesInfo.tw_initial = AndroidUtils.getJsonString(league, "tw_initial", "");
					leaguesInfo.en_name = AndroidUtils.getJsonString(league, "en_name", "");
					leaguesInfo.en_initial = AndroidUtils.getJsonString(league, "en_initial", "");
					leaguesInfo.focus= AndroidUtils.getJsonInt(league, "focus",0);
					leaguesInfo.important= AndroidUtils.getJsonInt(league, "important",0);
					model.leaguesInfo = leaguesInfo;
					
					JSONObject host = subJsonObject.getJSONObject("host");
					TeamInfo hostTeam = new TeamInfo();
					hostTeam.id = AndroidUtils.getJsonInt(host, "id",0);
					hostTeam.country_id = AndroidUtils.getJsonInt(host, "country_id",0);
					hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
					hostTeam.initial =  AndroidUtils.getJsonString(host, "initial", "");
					hostTeam.tw_name = AndroidUtils.getJsonString(host, "tw_name", "");
					hostTeam.tw_initial = AndroidUtils.getJsonString(host, "tw_initial", "");
					hostTeam.en_name = AndroidUtils.getJsonString(host, "en_name", "");
					hostTeam.en_initial = AndroidUtils.getJsonString(host, "en_initial", "");
					hostTeam.focus= AndroidUtils.getJsonInt(host, "focus",0);
					model.hostTeam = hostTeam;
					
					JSONObject guest = subJsonObject.getJSONObject("guest");
					TeamInfo guestTeam = new TeamInfo();
					guestTeam.id = AndroidUtils.getJsonInt(guest, "id",0);
					guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id",0);
					guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
					guestTeam.initial =  AndroidUtils.getJsonString(guest, "initial", "");
					guestTeam.tw_name = AndroidUtils.getJsonString(guest, "tw_name", "");
					guestTeam.tw_initial = AndroidUtils.getJsonString(guest, "tw_initial", "");
					guestTeam.en_name = AndroidUtils.getJsonString(guest, "en_name", "");
					guestTeam.en_initial = AndroidUtils.getJsonString(guest, "en_initial", "");
					guestTeam.focus= AndroidUtils.getJsonInt(guest, "focus",0);
					model.guestTeam = guestTeam;
					// The events graph is optional: if it or its events array is missing, the
					// exception is swallowed and model.eventsgraphInfo is not assigned.
					try {
						JSONObject events_graph = subJsonObject.getJSONObject("events_graph");
						EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();
						eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status",0);
						eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml",0);
						Vector<EventsInfo> eventsInfoVec = new Vector<EventsInfo>();
						JSONArray events = events_graph.getJSONArray("events");
						// Events are kept in array order, and each missing field falls back to 0
						// or an empty string.
						for(int j = 0; j < events.length();j++)
						{
							EventsInfo eventsInfo = new EventsInfo();
							JSONObject sub_events = events.getJSONObject(j);
							eventsInfo.status = AndroidUtils.getJsonInt(sub_events, "status",0);
							eventsInfo.type = AndroidUtils.getJsonString(sub_events, "type", "");
							eventsInfo.content = AndroidUtils.getJsonString(sub_events, "content", "");
							eventsInfoVec.add(eventsInfo);
						}
						eventsgraphInfo.eventsInfoVec = eventsInfoVec;
						model.eventsgraphInfo = eventsgraphInfo;
					} catch (Exception e) {
					}
					
					// A missing race_start sets all three handicaps to a dash, the same value used
					// when only a single key is absent.
					try {
						JSONObject race_start = subJsonObject.getJSONObject("race_start");
					    model.corner_handicap = AndroidUtils.getJsonString(race_start, "corner_handicap", "-");
					    model.rangfen_handicap= AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
					    model.daxiao_handicap= AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");	
					} catch (Exception e) {
						model.corner_handicap = "-";
					    model.rangfen_handicap= "-";
					    model.daxiao_handicap= "-";	
					}
					
					// Half-time and full-time stats share one try. A missing race_half skips
					// race_end too, while a missing race_end still keeps race_half, because
					// race_half was assigned first.
					try {
						JSONObject race_half = subJsonObject.getJSONObject("race_half");
						RaceInfo raceInfo_half= new RaceInfo();
						raceInfo_half.host_goal = AndroidUtils.getJsonInt(race_half, "host_goal", 0);
						raceInfo_half.host_corner = AndroidUtils.getJsonInt(race_half, "host_corner", 0);
						raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(race_half, "host_yellowcard", 0);
						raceInfo_half.host_redcard = AndroidUtils.getJsonInt(race_half, "host_redcard", 0);
						raceInfo_half.host_penalty  = AndroidUtils.getJsonInt(race_half, "host_penalty", 0);
						raceInfo_half.guest_goal = AndroidUtils.getJsonInt(race_half, "guest_goal", 0);
						raceInfo_half.guest_corner  = AndroidUtils.getJsonInt(race_half, "guest_corner", 0);
						raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(race_half, "guest_yellowcard", 0);
						raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(race_half, "guest_redcard", 0);
						raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(race_half, "guest_penalty",0);
					    model.race_half = raceInfo_half;
					    
					    JSONObject race_end = subJsonObject.getJSONObject("race_end");
						RaceInfo raceInfo_end = new RaceInfo();
						raceInfo_end.host_goal = AndroidUtils.getJsonInt(race_end, "host_goal", 0);
						raceInfo_end.host_corner = AndroidUtils.getJsonInt(race_end, "host_corner", 0);
						raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(race_end, "host_yellowcard", 0);
						raceInfo_end.host_redcard = AndroidUtils.getJsonInt(race_end, "host_redcard", 0);
						raceInfo_end.host_penalty  = AndroidUtils.getJsonInt(race_end, "host_penalty", 0);
						raceInfo_end.guest_goal = AndroidUtils.getJsonInt(race_end, "guest_goal", 0);
						raceInfo_end.guest_corner  = AndroidUtils.getJsonInt(race_end, "guest_corner", 0);
						raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(race_end, "guest_yellowcard", 0);
						raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(race_end, "guest_redcard", 0);
						raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(race_end, "guest_penalty",0);
					    model.race_end = raceInfo_end;
						
					} catch (Exception e) {
					}				    
					// Reached only after the required nested objects have parsed, so every listed
					// race has league, host and guest info set.
					diaryInfoVec.add(model);
		    	 }  
		    }
		}
		catch( Exception  e)
		{
			// Any parse failure, including a reply that is not JSON or lacks status or races, is
			// reported with code 99 and the fixed text ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}		
}
