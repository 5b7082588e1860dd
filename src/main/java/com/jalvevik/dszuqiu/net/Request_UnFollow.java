/*
 * Asks the server to stop following the user given by follow_id for the session token, and reports
 * only success or failure in a ResultPacket.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UnFollow extends RequsetBase {

	private String _token ;
	private int _follow_id ;
	
	public Request_UnFollow(Context paramContext, String token , int follow_id) {
		super(paramContext);
		_token = token ;
		_follow_id = follow_id ;
		// The path is appended to the inherited _url.
		_url += "v3/user/unfollow" ;
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject() ;
		try {
			_requestJson.put("token", _token) ;
			_requestJson.put("follow_id", _follow_id) ;
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String result) {
		ResultPacket resultPacket = new ResultPacket() ;
		
		try {
			JSONObject obj = new JSONObject(result) ;
			// getInt throws when "status" is missing or not a number, so such a reply takes the
			// catch path with the description "ConnectException".
			int status = obj.getInt("status") ;
			
			if (status != 200){
				resultPacket.setIsError(true) ;
				resultPacket.setResultCode("99") ;
				resultPacket.setDescription(AndroidUtils.getJsonString(obj, "error", "")) ;
			}
		} catch (Exception e) {
			resultPacket.setIsError(true) ;
			resultPacket.setResultCode("99") ;
			resultPacket.setDescription("ConnectException") ;
		}
		return resultPacket;
	}

}
