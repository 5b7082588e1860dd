/*
 * Loads all countries of one continent as LeaguesInfo entries and flags each entry that starts a
 * new initial-letter run. DoBeforeSendData sends the token, continent_id and a fixed per_page.
 * DoResponseData rebuilds the public countryVec on every call, so it is empty rather than null
 * after an error.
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

public class Request_Country extends RequsetBase {
	public Vector<LeaguesInfo> countryVec;
	private int _continent_id;
	private String _token;
	
	public Request_Country(Context context,String token,
			int continent_id) {
		super(context);
		_continent_id = continent_id;
		_token=token;
		_url+="v3/country";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("continent_id", _continent_id);
			// Fixed page size of 1000 so that one request covers the list; countries beyond that
			// many would be left out.
			_requestJson.put("per_page", 1000);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket resultPacket = new ResultPacket();
		countryVec = new Vector<LeaguesInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error","") );
			} else {
				// getJSONArray throws when "countries" is missing. That lands in the catch and is
				// reported as "ConnectException".
				JSONArray countries = jsonObject.getJSONArray("countries");
				String tempTag = "";
				for (int i = 0; i < countries.length(); i++) {
					JSONObject subJsonObject = countries.getJSONObject(i);
					LeaguesInfo model = JsonUtils.GetLeaguesInfoByJson(subJsonObject);
					// Mark the first entry of each initial letter group
					if (!model.initial.equals(tempTag)) {
						model.isTag = 1;
					} else {
						model.isTag = 0;
					}
					tempTag = model.initial;
					countryVec.add(model);
				}
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket;
	}

}
