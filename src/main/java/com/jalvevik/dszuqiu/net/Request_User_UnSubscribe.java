/*
 * Sends one unsubscribe call and turns the reply into a ResultPacket. The constructor stores the
 * token and subscription id and adds the endpoint path to the inherited URL. DoBeforeSendData puts
 * both values into the request JSON, and DoResponseData reads only the reply's status and error
 * text.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_User_UnSubscribe extends RequsetBase
{
	private String _token;
	private int _subscribe_id;

	// 属性结束

	public Request_User_UnSubscribe(Context context, String token,int _subscribe_id)
	{
		super(context);
		this._token = token;
		this._subscribe_id = _subscribe_id;
		// Appended to whatever prefix the base constructor left in _url.
		this._url += "v3/user/unsubscribe";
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

			// Any status other than 200 gives code 99 with the server's error text. A 200 reply
			// leaves the packet at its defaults.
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
