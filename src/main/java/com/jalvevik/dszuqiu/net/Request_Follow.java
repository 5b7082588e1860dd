/*
 * POSTs the token and follow_id to v6/user/follow. When the reply reports a positive jifen_added,
 * it announces the amount with a broadcast. The context is kept in its own field because
 * DoResponseData needs it to send that broadcast after the reply arrives.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Follow extends RequsetBase
{
	private Context context;

	private String _token;
	private String _follow_id;

	public Request_Follow(Context context, String token, String follow_id)
	{
		super(context);

		this.context = context;
		_token = token;
		_follow_id = follow_id;

		_method = "POST";
		_url += "v6/user/follow";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("follow_id", _follow_id);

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
				int jifen = AndroidUtils.getJsonInt(j, "jifen_added", 0);
				// Only a positive jifen_added sends the broadcast, and a missing key reads as 0
				// and sends nothing. Receivers get the action com.jalvevik.dszuqiu.jifen_added
				// with the extras type = following_reach and jifen set to the added amount.
				if (jifen > 0)
				{
					Intent intent_jifen = new Intent();
					intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
					intent_jifen.putExtra("type", "following_reach");
					intent_jifen.putExtra("jifen", jifen);
					context.sendBroadcast(intent_jifen);
				}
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
