/*
 * Sends the token and the numeric block_id to v3/user/block; the reply is checked only for status
 * 200, and anything else becomes code "99" with the server's error text.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_UserBlock extends RequsetBase
{
	private String _token;
	/**
	 * Put into the body as a JSON number, not a string.
	 */
	private int    _block_id;
	
	public Request_UserBlock(Context context, String token, int block_id)
	{
		super(context);
		this._token = token;
		this._block_id = block_id;
		_url += "v3/user/block";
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
			// Replies that are not JSON or have no status field are reported as "99" with the
			// description ConnectException.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		
		return resultPacket;
	}
	
}
