/*
 * Sends the token and a race id to v3/race/fav and reports only whether the server accepted them.
 * No reply data is kept.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Fav extends RequsetBase
{
	private String _token;
	private int _race_id;

	public Request_Fav(Context context, String token, int race_id)
	{
		super(context);

		_token = token;
		_race_id = race_id;

		_url += "v3/race/fav";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("race_id", _race_id);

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
			// Any non-200 status becomes code 99 with the server's error text, or with an empty
			// string when error is absent. A reply that fails to parse becomes code 99 with
			// ConnectException.
			if (status != 200)
			{
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(j, "error", ""));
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
