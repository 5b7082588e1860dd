/*
 * Asks v3/user/change_username to rename the user identified by the token, sending only token and
 * username. The reply is reduced to success on status 200 or code "99" with the server's error
 * text otherwise, and parse failures also yield "99" with the description ConnectException.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UpdateUserName extends RequsetBase {

	private String _token;
	private String _username;
	
	public Request_UpdateUserName(Context context, String token, String username) 
	{
		super(context);
		this._token = token;
		this._username = username;
		// _method is not set here, so the request uses whatever method the base class sets by
		// default.
		_url += "v3/user/change_username";
	}

	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("username", _username);
		}
		catch(Exception e)
		{
			
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String response)
	{
		ResultPacket resultPacket = new ResultPacket();
		
		try
		{
			JSONObject jObj = new JSONObject(response);
			int status = jObj.getInt("status");
			if(status != 200)
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jObj, "error", ""));
			}
		}
		catch(Exception e)
		{
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}

}
