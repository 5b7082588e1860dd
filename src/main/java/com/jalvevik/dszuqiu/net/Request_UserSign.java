/*
 * Posts the token and a text value to v6/user/signature, and the reply only tells success (status
 * 200) from failure. Non-200 statuses give code "99" with the server's error text, and unreadable
 * replies give "99" with ConnectException.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UserSign extends RequsetBase
{
	private String _token;
	private String _text;
	
	public Request_UserSign(Context context, String token, String text)
	{
		super(context);
		this._token = token;
		this._text = text;
		// POST is set explicitly here, replacing whatever method the base class holds.
		_method = "POST";
		_url += "v6/user/signature";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("text", _text);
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
