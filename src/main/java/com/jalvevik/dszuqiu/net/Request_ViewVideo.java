/*
 * Reports a viewed video for a token and reads back two point counts. The public fields jifen and
 * jifen_added are set only by a 200 reply. Otherwise they keep their earlier values, which are 0
 * on a new object.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_ViewVideo extends RequsetBase
{
	private String _token;
	
	//req_end
	
	//res
	public int jifen = 0;
	public int jifen_added = 0;
	//res_end
	
	public Request_ViewVideo(Context context, String token)
	{
		super(context);
		this._token = token;
		this._url += "v8/user/view_video_task";
	}

	@Override
	public JSONObject DoBeforeSendData()
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			
			//put_end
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

			if (errorCode == 200)
			{
				// A missing key yields the default 0 rather than an exception.
				this.jifen = AndroidUtils.getJsonInt(jsonObject, "jifen", 0);
				this.jifen_added = AndroidUtils.getJsonInt(jsonObject, "jifen_added", 0);
			}
			else 
			{
				retobject.setIsError(true);
				retobject.setResultCode("99");
				errMessage = AndroidUtils.getJsonString(jsonObject, "error", "");
				retobject.setDescription(errMessage);
			}
		}
		catch (Exception e)
		{
			// A parse failure is reported as code 99 "ConnectException".
			retobject.setIsError(true);
			retobject.setResultCode("99");
			retobject.setDescription("ConnectException");
		}

		return retobject;
	}
}
