/*
 * Fetches a captcha from v6/captcha with an empty request body and stores the base64 image payload
 * in the public image field.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_GetCaptcha extends RequsetBase
{
	public String image;

	public Request_GetCaptcha(Context context)
	{
		super(context);

		_url += "v6/captcha";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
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
				image = AndroidUtils.getJsonString(j, "image", "");
				// Only the exact JPEG data-URI prefix is removed, so "data:image/jpeg;base64,ABC"
				// becomes "ABC". A PNG prefix or a prefix with different casing stays in the
				// string, and a missing key leaves image empty.
				image = image.replace("data:image/jpeg;base64,", "");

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
