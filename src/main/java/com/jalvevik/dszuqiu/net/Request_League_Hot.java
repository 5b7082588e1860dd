/*
 * Requests the hot leagues and collects each entry into leaguesVec, which is rebuilt on every
 * DoResponseData call. A non-200 status yields code "99" with the server's error text, and any
 * exception yields "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_League_Hot extends RequsetBase {

	private String _token;

	public Vector<LeaguesInfo> leaguesVec;

	public Request_League_Hot(Context context, String token) {
		super(context);

		_token = token;

		_url = _url + "v6/league";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// The hot flag is always sent as 1; the constructor offers no way to change it.
			_requestJson.put("hot", 1);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String JsonData) {
		ResultPacket rp = new ResultPacket();
		leaguesVec=new Vector<LeaguesInfo>();
		try {
			JSONObject res = new JSONObject(JsonData);
			int statuscode = res.getInt("status");
			if (statuscode == 200) {

				JSONArray leallary = res.getJSONArray("leagues");
				for (int i = 0; i < leallary.length(); i++) {
					JSONObject jo = leallary.getJSONObject(i);
					// Field mapping for each league lives in JsonUtils.GetLeaguesInfoByJson, not
					// here; a missing "leagues" array throws into the outer catch.
					LeaguesInfo info = JsonUtils.GetLeaguesInfoByJson(jo);
					leaguesVec.add(info);
				}

			} else {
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
