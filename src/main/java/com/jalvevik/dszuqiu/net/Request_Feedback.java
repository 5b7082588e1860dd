/*
 * POSTs the feedback content and email with the token to v3/user/feedback and reduces the reply to
 * success or error, keeping no reply data.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_Feedback extends RequsetBase
{
	private String _token;
	private String _content;
	private String _email;

	public Request_Feedback(Context context, String token, String content,
			String email)
	{
		super(context);

		_token = token;
		_content = content;
		_email = email;

		_method = "POST";
		_url += "v3/user/feedback";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		// The three puts share one try with an empty catch. A null content or email makes org.json
		// leave that key out of the body rather than throw.
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("content", _content);
			_requestJson.put("email", _email);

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
			// Non-200 replies become code 99 with the server's error text. On 200 the packet is
			// returned exactly as constructed.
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
