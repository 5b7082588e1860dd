/*
 * Sends the token to v3/user/hongbao and stores the count the server returns in total.
 * DoResponseData writes total only on status 200.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_GetHongBaoCount extends RequsetBase
{
	private String _token;
	public int total;

	public Request_GetHongBaoCount(Context context, String token)
	{
		super(context);
		_token = token;

		_url += "v3/user/hongbao";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
		} catch (Exception e)
		{

		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data)
	{
		ResultPacket result = new ResultPacket();
		try
		{
			JSONObject j = new JSONObject(data);
			int status = j.getInt("status");
			if (status != 200)
			{
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(j, "error", ""));
			} else
			{
				// A 200 reply without total yields 0, which looks the same as a real zero. On any
				// error, total keeps its previous value, which is 0 for a fresh request object.
				total = AndroidUtils.getJsonInt(j, "total", 0);
			}

		} catch (Exception e)
		{
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}

}
