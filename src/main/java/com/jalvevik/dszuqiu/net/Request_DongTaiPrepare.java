/*
 * Sends the user token to v8/dongtai/post/prepare and collects the returned leagues into leagueVec
 * as id/name pairs. DoBeforeSendData builds the body from the stored token. DoResponseData resets
 * leagueVec, fills it on a 200 status, and returns a ResultPacket that carries code "99" and a
 * description on failure.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_DongTaiPrepare extends RequsetBase {

	/**
	 * Recreated empty on each DoResponseData call, so it is never null once a response has been
	 * handled, even on failure.
	 */
	public Vector<LeaguesInfo> leagueVec;
	
    private String _token;
    
	public Request_DongTaiPrepare(Context context, 
			String token) 
	{
		super(context);
	

		_token = token;
	

        _url += "v8/dongtai/post/prepare"; 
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
	public ResultPacket DoResponseData(String strResult) {
		
		ResultPacket resultInfo = new ResultPacket();
    	
		// Reset before parsing, so a failed response leaves an empty list rather than the previous
		// one.
		leagueVec = new Vector<LeaguesInfo>();
		
    	try {
    		JSONObject jsonObj = new JSONObject(strResult);
			
			int status = jsonObj.getInt("status");

	        if (status == 200) {
	        	
	        
	        	// Read through AndroidUtils.getJsonArray rather than getJSONArray, so a missing
	        	// key is handled by that helper's default and does not throw here.
	        	JSONArray jsonLeague = AndroidUtils.getJsonArray(jsonObj, "leagues");
	        	for (int i = 0; i < jsonLeague.length(); i++) {
	        		JSONObject JsonObj = jsonLeague.getJSONObject(i);
	        		
	        		LeaguesInfo adminLeaguesInfo = new LeaguesInfo();
	        		// id is read as an int with 0 as default, and name as a string with "" as
	        		// default. An entry lacking both still gets added as (0, "").
	        		adminLeaguesInfo.id = AndroidUtils.getJsonInt(JsonObj, "id", 0);
	        		adminLeaguesInfo.name = AndroidUtils.getJsonString(JsonObj, "name", "");
	        		
	        		leagueVec.add(adminLeaguesInfo);
	        	}
	        	
	        } else{
	        	// Server errors and parse exceptions share code "99"; only the description
	        	// differs.
	        	resultInfo.setIsError(true);
	        	resultInfo.setResultCode("99");
	            
	        	String error = AndroidUtils.getJsonString(jsonObj, "error", "");
	        	resultInfo.setDescription(error);
	        }
		} catch(Exception ex){
			resultInfo.setIsError(true);
			resultInfo.setResultCode("99");
			resultInfo.setDescription("ConnectException");
		}
    	
    	return resultInfo;
	}

}
