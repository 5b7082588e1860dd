/*
 * Sends the token to the newbie task endpoint and reports only success or failure, because nothing
 * in the reply beyond status and error text is read. A 200 status leaves the ResultPacket at its
 * defaults. Any other status gives code 99 with the server's "error" text, and a parse failure
 * gives code 99 with "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_XinShouJiangLi extends RequsetBase
{
	private String _token;

	public Request_XinShouJiangLi(Context context, String token)
	{
		super(context);
		this._token = token;
		this._url += "v6/app/newbie_task";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
		}
		catch (Exception e)
		{

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String responseString)
	{
		ResultPacket retobject = new ResultPacket();
		JSONObject jsonObject = null;
		String errMessage = "";
		int errorCode = 0;

		try
		{
			jsonObject = new JSONObject(responseString);
			errorCode = jsonObject.getInt("status");

			if (errorCode != 200)
			{
				retobject.setIsError(true);
				retobject.setResultCode("99");
				errMessage = AndroidUtils.getJsonString(jsonObject, "error", "");
				retobject.setDescription(errMessage);
			}
		}
		catch (Exception e)
		{
			retobject.setIsError(true);
			retobject.setResultCode("99");
			retobject.setDescription("ConnectException");
		}

		return retobject;
	}
}
