/*
 * Requests the league list filtered by importance, continent, country and a search string, and
 * parses the reply into LeaguesInfo objects. Each object carries a flag marking where a new
 * initial begins. DoBeforeSendData packs the constructor values into a fresh _requestJson.
 * DoResponseData fills leaguesVec and returns a ResultPacket carrying the error state.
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

public class Request_League extends RequsetBase {

	/**
	 * Rebuilt on every DoResponseData call; it stays empty on a non-200 status and holds only the
	 * entries parsed before any exception.
	 */
	public Vector<LeaguesInfo> leaguesVec;
	
	private String _token;
	private int _important;
	private int _continent_id;
	private int _country_id;
	private String _search;
	
	public Request_League(Context Context,String token,int important,int continent_id,int country_id,String search) {
		super(Context);
		
		_token = token;
		_important = important;
		_continent_id = continent_id;
		_country_id = country_id;
		_search = search;
		
		// The path is appended to whatever _url holds after super(Context).
		_url = _url + "v3/league";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("important", _important);
			_requestJson.put("continent_id", _continent_id);
			_requestJson.put("country_id", _country_id);
			_requestJson.put("search", _search);
			_requestJson.put("per_page", 10000);		//这里不分页，一次性给出所有数据
		} catch (Exception e) {
        }
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String str) {
		ResultPacket result = new ResultPacket();
		leaguesVec = new Vector<LeaguesInfo>();
		try {
			JSONObject jsonObject = new JSONObject(str);
			
			int iStatus = jsonObject.getInt("status");
			if (iStatus != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			}
			else {
				JSONArray items = jsonObject.getJSONArray("leagues");
				String tempTag = "";
				for (int i=0; i<items.length(); i++) {
					JSONObject subJsonObject = items.getJSONObject(i);
					
					LeaguesInfo model = JsonUtils.GetLeaguesInfoByJson(subJsonObject);
					
					// isTag is 1 when an entry's initial differs from the entry just before it, so
					// initials A, A, B, A give 1, 0, 1, 1. Because only neighbours are compared, a
					// letter that reappears after a different one is tagged again.
					if (!model.initial.equals(tempTag)) {
						model.isTag = 1;
					}
					else {
						model.isTag = 0;
					}
					tempTag = model.initial;
					
					leaguesVec.add(model);
				}
			}
		} catch (Exception ex) {
			// A reply without a leagues array, unparsable JSON, or any other throw reports
			// ConnectException, and the entries added so far are kept.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		
		return result;
	}

}
