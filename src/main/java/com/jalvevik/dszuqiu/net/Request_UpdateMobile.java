/*
 * Builds a request to the v9 user mobile_email endpoint that carries the token, email, mobile
 * number and, optionally, verification codes and a country value. DoBeforeSendData assembles the
 * JSON body from the constructor's fields, and DoResponseData reduces the reply to a ResultPacket
 * that only says whether the status was 200.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UpdateMobile extends RequsetBase
{
	private String _token;
	private String _email;
	private String _mobile;
	private String _mobile_country;
	private String _email_code;
	private String _mobile_code;
	
	/**
	 * This short form leaves _email_code, _mobile_code and _mobile_country null, so org.json's put
	 * drops those three keys and the body holds only token, email and mobile.
	 */
	public Request_UpdateMobile(Context context, String token, String email, String mobile)
	{
		super(context);
		this._token = token;
		this._email = email;
		this._mobile = mobile;
		_url += "v9/user/mobile_email";
	}
	
	public Request_UpdateMobile(Context context, String token, String email, String mobile, String email_code, String mobile_code, String mobile_country)
	{
		super(context);
		this._token = token;
		this._email = email;
		this._mobile = mobile;
		this._email_code = email_code;
		this._mobile_code = mobile_code;
		this._mobile_country = mobile_country;
		_url += "v9/user/mobile_email";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("email", _email);
			_requestJson.put("mobile", _mobile);
			_requestJson.put("email_code", _email_code);
			_requestJson.put("mobile_code", _mobile_code);
			_requestJson.put("mobile_country", _mobile_country);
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
			// Any status other than 200 becomes result code "99" with the server's error text, or
			// "" when it sends none; a 200 reply leaves the packet as constructed.
			if(status != 200)
			{
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jObj, "error", ""));
			}
		}
		catch(Exception e)
		{
			// Text that is not JSON, or has no status field, lands here and gets the same "99"
			// code under the fixed label ConnectException.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}
	
}
