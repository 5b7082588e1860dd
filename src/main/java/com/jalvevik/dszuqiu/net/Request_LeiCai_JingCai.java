/*
 * Fetches a list of races with their lottery codes and opening odds, parsing each into a
 * RaceViewInfo in dataVec. DoBeforeSendData sends only the token. DoResponseData rebuilds dataVec,
 * then for each race fills league, host and guest details plus two PanKouInfo objects, one for the
 * full match and one for the half, both read from the same race_start object. Errors use code "99"
 * with either the server's error text or "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_LeiCai_JingCai extends RequsetBase {

	private String _token;

	public Vector<RaceViewInfo> dataVec;

	public Request_LeiCai_JingCai(Context context, String token) {
		super(context);

		_token = token;

		_url = _url + "v6/race/lecai/jingcai";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String JsonData) {
		ResultPacket rp = new ResultPacket();
		// Recreated on each parse, so it is never null afterwards; if parsing fails midway it
		// holds the races added before the failure.
		dataVec = new Vector<RaceViewInfo>();

		try {
			JSONObject res = new JSONObject(JsonData);

			int statuscode = res.getInt("status");
			if (statuscode == 200) {
				JSONArray racesary = AndroidUtils.getJsonArray(res, "races");
				for (int i = 0; i < racesary.length(); i++) {
					JSONObject jo = racesary.getJSONObject(i);
					RaceViewInfo rInfo = new RaceViewInfo();
					rInfo.id = AndroidUtils.getJsonInt(jo, "id", 0);
					rInfo.status = AndroidUtils.getJsonString(jo, "status", "");
					// Unlike the fields around it, race_time is read with getLong, so a race
					// without it throws into the outer catch and the whole reply is reported as
					// "ConnectException".
					long time = jo.getLong("race_time");
					if (time == 0) {
						rInfo.race_time = "";
					} else {
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						// Eight hours (28,800 s) are subtracted before scaling to milliseconds,
						// and the result is formatted in the device's default zone; for example
						// 1,000,000 becomes 971,200,000 ms. A 0 gives an empty string.
						Date date = new Date((time - 8 * 3600) * 1000);
						rInfo.race_time = formatter.format(date);
					}

					JSONObject tcjo = AndroidUtils.getJsonObject(jo, "tc");
					// jc_c inside the tc object becomes jingcai_code, with an empty string as the
					// fallback.
					rInfo.jingcai_code = AndroidUtils.getJsonString(tcjo, "jc_c", "");

					JSONObject leaguejo = AndroidUtils.getJsonObject(jo, "league");
					// The league is mapped field by field here rather than through JsonUtils, so
					// only id, country_id and the four names are filled.
					LeaguesInfo li = new LeaguesInfo();

					li.id = AndroidUtils.getJsonInt(leaguejo, "id", 0);
					li.country_id = AndroidUtils.getJsonInt(leaguejo, "country_id", 0);
					li.name = AndroidUtils.getJsonString(leaguejo, "name", "");
					li.standard_name = AndroidUtils.getJsonString(leaguejo, "standard_name", "");
					li.sb_name = AndroidUtils.getJsonString(leaguejo, "sb_name", "");
					li.short_name = AndroidUtils.getJsonString(leaguejo, "short_name", "");

					rInfo.leaguesInfo = li;

					JSONObject hostJo = AndroidUtils.getJsonObject(jo, "host");
					TeamInfo hostInfo = new TeamInfo();
					hostInfo.id = AndroidUtils.getJsonInt(hostJo, "id", 0);
					hostInfo.name = AndroidUtils.getJsonString(hostJo, "name", "");
					hostInfo.st_name = AndroidUtils.getJsonString(hostJo, "standard_name", "");
					hostInfo.sb_name = AndroidUtils.getJsonString(hostJo, "sb_name", "");
					rInfo.hostTeamInfo = hostInfo;

					JSONObject guestJo = AndroidUtils.getJsonObject(jo, "guest");
					TeamInfo guestInfo = new TeamInfo();
					guestInfo.id = AndroidUtils.getJsonInt(guestJo, "id", 0);
					guestInfo.name = AndroidUtils.getJsonString(guestJo, "name", "");
					guestInfo.st_name = AndroidUtils.getJsonString(guestJo, "standard_name", "");
					guestInfo.sb_name = AndroidUtils.getJsonString(guestJo, "sb_name", "");
					rInfo.guestTeamInfo = guestInfo;

					JSONObject start_jo = AndroidUtils.getJsonObject(jo, "race_start");
					PanKouInfo pkfull = new PanKouInfo();
					// Handicap strings are read with "-" as the default and odds with 0.
					pkfull.hrf = AndroidUtils.getJsonString(start_jo, "rangfen_handicap", "-");
					pkfull.hrfsp = AndroidUtils.getJsonDouble(start_jo, "rangfen_host_sp", 0);
					pkfull.grfsp = AndroidUtils.getJsonDouble(start_jo, "rangfen_guest_sp", 0);
					pkfull.hdx = AndroidUtils.getJsonString(start_jo, "daxiao_handicap", "-");
					pkfull.hdxsp = AndroidUtils.getJsonDouble(start_jo, "daxiao_up_sp", 0);
					pkfull.gdxsp = AndroidUtils.getJsonDouble(start_jo, "daxiao_low_sp", 0);
					pkfull.hcb = AndroidUtils.getJsonString(start_jo, "corner_handicap", "-");
					pkfull.hcbsp = AndroidUtils.getJsonDouble(start_jo, "corner_up_sp", 0);
					pkfull.gcbsp = AndroidUtils.getJsonDouble(start_jo, "corner_low_sp", 0);

					// The win, draw and loss odds come from host_sp, tie_sp and guest_sp and go
					// into spf_win, spf_level and spf_lose respectively.
					pkfull.spf_win = AndroidUtils.getJsonDouble(start_jo, "host_sp", 0);
					pkfull.spf_level = AndroidUtils.getJsonDouble(start_jo, "tie_sp", 0);
					pkfull.spf_lose = AndroidUtils.getJsonDouble(start_jo, "guest_sp", 0);

					rInfo.panKouInfo_full = pkfull;

					// The half-time set reads the same race_start object with the same keys
					// prefixed by half_, e.g. half_rangfen_handicap for hrf.
					PanKouInfo pkhalf = new PanKouInfo();
					pkhalf.hrf = AndroidUtils.getJsonString(start_jo, "half_rangfen_handicap", "-");
					pkhalf.hrfsp = AndroidUtils.getJsonDouble(start_jo, "half_rangfen_host_sp", 0);
					pkhalf.grfsp = AndroidUtils.getJsonDouble(start_jo, "half_rangfen_guest_sp", 0);
					pkhalf.hdx = AndroidUtils.getJsonString(start_jo, "half_daxiao_handicap", "-");
					pkhalf.hdxsp = AndroidUtils.getJsonDouble(start_jo, "half_daxiao_up_sp", 0);
					pkhalf.gdxsp = AndroidUtils.getJsonDouble(start_jo, "half_daxiao_low_sp", 0);
					pkhalf.hcb = AndroidUtils.getJsonString(start_jo, "half_corner_handicap", "-");
					pkhalf.hcbsp = AndroidUtils.getJsonDouble(start_jo, "half_corner_up_sp", 0);
					pkhalf.gcbsp = AndroidUtils.getJsonDouble(start_jo, "half_corner_low_sp", 0);

					pkhalf.spf_win = AndroidUtils.getJsonDouble(start_jo, "half_host_sp", 0);
					pkhalf.spf_level = AndroidUtils.getJsonDouble(start_jo, "half_tie_sp", 0);
					pkhalf.spf_lose = AndroidUtils.getJsonDouble(start_jo, "half_guest_sp", 0);
					rInfo.panKouInfo_half = pkhalf;

					dataVec.add(rInfo);
				}
			} else {
				// Any status but 200 gives code "99" and the server's "error" text.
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
