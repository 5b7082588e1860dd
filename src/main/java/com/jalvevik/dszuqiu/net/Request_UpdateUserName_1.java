/*
 * Sends the same rename body as the plain rename request, but to v3/user/pay_change_username, and
 * reads a richer reply: a shortage error gets its own result code, and on success two double
 * values are copied into public fields. Callers should read chongzhi_qiubi and shouru_qiubi only
 * after DoResponseData has run.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UpdateUserName_1 extends RequsetBase 
{
	/**
	 * Both stay 0.0 until a 200 reply is parsed, and a missing key in that reply also leaves 0.0.
	 */
	public double chongzhi_qiubi;
	public double shouru_qiubi;
	
	private String _token;
	private String _username;
	
	public Request_UpdateUserName_1(Context context, String token, String username) 
	{
		super(context);
		this._token = token;
		this._username = username;
		_url += "v3/user/pay_change_username";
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
				String error = AndroidUtils.getJsonString(jObj, "error", "");
				
				// NOT_ENOUGH_QIUBI maps to result code "100" so callers can tell it apart from
				// every other error, which gets "99"; both keep the server's error string as the
				// description.
				if(error.equals("NOT_ENOUGH_QIUBI")) //nocoin  不足，需要充值
				{
					resultPacket.setIsError(true);
					resultPacket.setResultCode("100");
					resultPacket.setDescription(error);
				}
				else
				{
					resultPacket.setIsError(true);
					resultPacket.setResultCode("99");
					resultPacket.setDescription(error);
				}
			}
			else
			{
				chongzhi_qiubi = AndroidUtils.getJsonDouble(jObj, "chongzhi_qiubi", 0.0);
				shouru_qiubi = AndroidUtils.getJsonDouble(jObj, "shouru_qiubi", 0.0);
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
