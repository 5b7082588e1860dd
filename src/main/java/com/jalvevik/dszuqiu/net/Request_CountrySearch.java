/*
 * Searches countries by a text string on the same v3/country endpoint as the continent listing and
 * returns the matches as LeaguesInfo entries. Each entry whose initial differs from the one before
 * it is flagged. DoBeforeSendData sends the token, search and a fixed per_page, and DoResponseData
 * rebuilds the public countryVec for the caller.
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

public class Request_CountrySearch extends RequsetBase {
	public Vector<LeaguesInfo> countryVec;
	private String _search;
	private String _token;
	
	public Request_CountrySearch(Context context,String token,
			String search) {
		super(context);
		_search = search;
		_token=token;
		// Same endpoint as Request_Country; only the "search" key in the body distinguishes this
		// request.
		_url+="v3/country";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("search", _search);
			// A page size of 1000 asks for every match in one response.
			_requestJson.put("per_page", 1000);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket resultPacket = new ResultPacket();
		// Reset on every call; after an exception it keeps any entries added before the failure.
		countryVec = new Vector<LeaguesInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error","") );
			} else {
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
