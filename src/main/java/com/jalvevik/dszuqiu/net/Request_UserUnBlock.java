/*
 * Sends the token and numeric block_id to v3/user/unblock, the same body as the block request, and
 * reports a non-200 status as code "99" with the server's error text.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UserUnBlock extends RequsetBase
{
	private String _token;
	private int    _block_id;
	
	public Request_UserUnBlock(Context context, String token, int block_id)
	{
		super(context);
		this._token = token;
		this._block_id = block_id;
		// No _method override, so the base class's default applies; only the path is appended to
		// the inherited _url.
		_url += "v3/user/unblock";
	}
	
	@Override
	public JSONObject DoBeforeSendData() 
	{
		_requestJson = new JSONObject();
		try
		{
			_requestJson.put("token", _token);
			_requestJson.put("block_id", _block_id);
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
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jObj, "error", ""));
			}
		}
		catch(Exception e)
		{
			// Any reply that fails to parse or lacks a status is reported as "99" with the
			// description ConnectException.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}
	
}
