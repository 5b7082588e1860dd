/*
 * Sends the token and a numeric subscribe_id to v3/user/subscribe and reduces the reply to success
 * on status 200, or to code "99" with the server's error text otherwise. Replies that cannot be
 * parsed, or have no status, are reported as "99" with ConnectException.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_User_Subscribe extends RequsetBase
{
	private String _token;
	private int _subscribe_id;
	
	public Request_User_Subscribe(Context context, String token, int subscribe_id)
	{
		super(context);
		this._token = token;
		this._subscribe_id = subscribe_id;
		// The method is left to the base class default; only the path is appended to the inherited
		// _url.
		_url += "v3/user/subscribe";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("subscribe_id", _subscribe_id);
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
