/*
 * Fetches a league's standings and, when present, its cup bracket, parsing the JSON reply into
 * public fields for the caller. The token and league id given to the constructor form the request
 * body in DoBeforeSendData. DoResponseData fills teamInfoVec, cuptreeVec, round_num and the three
 * flags, and returns a ResultPacket that holds only error state. Both vectors are rebuilt on every
 * parse, so an earlier reply never mixes into a new one.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_LeagueJifen extends RequsetBase {

	private String _token;
	private int _league_id;

	public int is_multiview;
	public int has_jinqiu_data;
	public int has_jingshengqiu_data;
	public Vector<TeamInfo> teamInfoVec;
	public Vector<CuptreeInfo> cuptreeVec;
	/**
	 * Not reset when a new reply is parsed, so a reply without a cuptree keeps the previous value,
	 * or 0 on a new object.
	 */
	public int round_num;// 杯赛总轮数
	public Request_LeagueJifen(Context context, String token,int league_id) {
		super(context);

		_token = token;
		_league_id = league_id;

		// The endpoint path is appended to whatever _url holds once super(context) has run.
		_url = _url + "v7/league/jifen";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("league_id", _league_id);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String JsonData) {
		ResultPacket rp = new ResultPacket();
		// The fields are never null after a parse, even on error; a failure inside the team loop
		// leaves the teams added so far.
		teamInfoVec=new Vector<TeamInfo>();
		cuptreeVec=new Vector<CuptreeInfo>();
	

		try {
			JSONObject res = new JSONObject(JsonData);

			// getInt throws if "status" is missing or not a number, which lands in the outer catch
			// just like malformed text.
			int statuscode = res.getInt("status");
			if (statuscode == 200) {
				is_multiview = AndroidUtils.getJsonInt(res, "is_multiview", 0);
				has_jinqiu_data = AndroidUtils.getJsonInt(res, "has_jinqiu_data", 0);
				has_jingshengqiu_data = AndroidUtils.getJsonInt(res, "has_jingshengqiu_data", 0);
				JSONArray teamsary = res.getJSONArray("teams");
				for (int i = 0; i < teamsary.length(); i++) {
					JSONObject teamjo = teamsary.getJSONObject(i);
					TeamInfo team = new TeamInfo();
					// When "team" is absent or not an object, getJSONObject throws and all three
					// names fall back to the flat betradar_team_name value.
					try {
						JSONObject teamjojo=teamjo.getJSONObject("team");
						team.name = AndroidUtils.getJsonString(teamjojo, "name", "");
						team.st_name = AndroidUtils.getJsonString(teamjojo, "standard_name", "");
						team.sb_name = AndroidUtils.getJsonString(teamjojo, "sb_name", "");
					} catch (Exception e) {
						team.name = AndroidUtils.getJsonString(teamjo, "betradar_team_name", "");
						team.st_name = AndroidUtils.getJsonString(teamjo, "betradar_team_name", "");
						team.sb_name = AndroidUtils.getJsonString(teamjo, "betradar_team_name", "");
					}
					team.pm = AndroidUtils.getJsonInt(teamjo, "position", 0);
					team.win_count = AndroidUtils.getJsonInt(teamjo, "win_count", 0);
					team.draw_count = AndroidUtils.getJsonInt(teamjo, "draw_count", 0);
					team.lose_count = AndroidUtils.getJsonInt(teamjo, "lose_count", 0);
					team.jinqiu = AndroidUtils.getJsonInt(teamjo, "jinqiu", 0);
					team.shiqiu = AndroidUtils.getJsonInt(teamjo, "shiqiu", 0);
					team.jingshengqiu = AndroidUtils.getJsonInt(teamjo, "jingshengqiu", 0);
					team.jifen = AndroidUtils.getJsonInt(teamjo, "jifen", 0);
					team.trend = AndroidUtils.getJsonInt(teamjo, "trend", 0);
					team.title = AndroidUtils.getJsonString(teamjo, "title", "");
					teamInfoVec.add(team);
				}
				
				// The bracket is optional: this catch swallows any failure, so a missing "cuptree"
				// leaves cuptreeVec empty while the reply still counts as a success, and a failure
				// midway keeps the races already added.
				try {
					JSONObject cupjo= res.getJSONObject("cuptree");
					round_num= AndroidUtils.getJsonInt(cupjo,"round_num",0);
					JSONArray races_ary=AndroidUtils.getJsonArray(cupjo, "races");
					for (int i = 0; i < races_ary.length(); i++) {
						JSONObject jo = races_ary.getJSONObject(i);
						CuptreeInfo cupInfo=new CuptreeInfo();
						cupInfo.race_id=AndroidUtils.getJsonInt(jo, "id", 0);
						cupInfo.round=AndroidUtils.getJsonInt(jo, "round", 0);
						cupInfo.status=AndroidUtils.getJsonString(jo, "status", "");
						// A missing race_time throws here and ends the whole bracket loop, not
						// just this race.
						long time=jo.getLong("race_time");
						if(time==0){
							cupInfo.race_time="";
						}else{
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							// Eight hours (28,800 s) are subtracted before scaling to
							// milliseconds, and the result is formatted in the device's default
							// zone; for example 1,000,000 becomes 971,200 s, then 971,200,000 ms.
							// A 0 gives an empty string instead.
							Date date = new Date((time-8*3600) * 1000);
							cupInfo.race_time =formatter.format(date);
						}
						
						
						JSONObject hostjo=AndroidUtils.getJsonObject(jo, "host");
						cupInfo.host_id= AndroidUtils.getJsonInt(hostjo, "id", 0);
						cupInfo.host_name=AndroidUtils.getJsonString(hostjo, "name", "");
						cupInfo.host_name_st=AndroidUtils.getJsonString(hostjo, "standard_name", "");
						cupInfo.host_name_sb=AndroidUtils.getJsonString(hostjo, "sb_name", "");
						cupInfo.host_country_id= AndroidUtils.getJsonInt(hostjo, "country_id", 0);
						
						JSONObject gusetjo=AndroidUtils.getJsonObject(jo, "guest");
						cupInfo.guest_id= AndroidUtils.getJsonInt(gusetjo, "id", 0);
						cupInfo.guest_name=AndroidUtils.getJsonString(gusetjo, "name", "");
						cupInfo.guest_name_st=AndroidUtils.getJsonString(gusetjo, "standard_name", "");
						cupInfo.guest_name_sb=AndroidUtils.getJsonString(gusetjo, "sb_name", "");
						cupInfo.guest_country_id= AndroidUtils.getJsonInt(gusetjo, "country_id", 0);
						
						JSONObject end=AndroidUtils.getJsonObject(jo, "race_end");
						cupInfo.host_goal=AndroidUtils.getJsonInt(end, "host_goal", 0);
						cupInfo.guest_goal=AndroidUtils.getJsonInt(end, "guest_goal", 0);
						
						JSONObject league=AndroidUtils.getJsonObject(jo, "league");
						cupInfo.league_id= AndroidUtils.getJsonInt(league, "id", 0);
						cupInfo.league_name= AndroidUtils.getJsonString(league, "name", "");
						cupInfo.league_standard_name= AndroidUtils.getJsonString(league, "standard_name", "");
						cupInfo.league_sb_name= AndroidUtils.getJsonString(league, "sb_name", "");
						
						cuptreeVec.add(cupInfo);
					}
				} catch (Exception e2) {
				
				}
				
				
			} else {
				// Any status but 200 gives code "99" with the server's "error" text, with an empty
				// string as the default.
				rp.setIsError(true);
				rp.setResultCode("99");
				rp.setDescription(AndroidUtils.getJsonString(res, "error", ""));
			}

		} catch (Exception e) {
			rp.setIsError(true);
			rp.setResultCode("99");
			rp.setDescription("ConnectException");
		}
		return rp;
	}

}
