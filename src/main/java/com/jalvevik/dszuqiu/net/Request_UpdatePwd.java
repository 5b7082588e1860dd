/*
 * Sends a password change to v3/user/change_password as a POST, with the token plus the old and
 * new passwords, each passed through MarketUtils.encrypt before it enters the JSON body.
 * DoResponseData reports a non-200 status as code "99" with the server's error text, and an
 * unparseable reply or one without a status as "99" with ConnectException.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_UpdatePwd extends RequsetBase
{
	private String _token;
	private String _oldpwd;
	private String _newpwd;
	
	public Request_UpdatePwd(Context context, String token, String oldpwd, String newpwd)
	{
		super(context);
		this._token = token;
		this._oldpwd = oldpwd;
		this._newpwd = newpwd;
		_method = "POST";
		_url += "v3/user/change_password";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			// The fields keep what the caller passed in; encryption happens only here, each time
			// the body is built.
			_requestJson.put("old_password", MarketUtils.encrypt(_oldpwd));
			_requestJson.put("new_password", MarketUtils.encrypt(_newpwd));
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
