/*
 * Asks v3/pm/delete to remove the entry identified by plid, sending the token with it. The
 * constructor sets the path, DoBeforeSendData builds the two-field body, and DoResponseData
 * reports only success or failure.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_DelMessage extends RequsetBase {
	private String _token;
	private int _plid;
		
	public Request_DelMessage(Context context, String token,int plid) {
		super(context);
		_token = token;
		_plid=plid;
		_url+="v3/pm/delete";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("plid", _plid);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	/**
	 * A non-200 status returns "99" with the server's "error" text, and a parse failure returns
	 * "99" with "ConnectException". No other data is read from a successful reply.
	 */
	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket resultPacket = new ResultPacket();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int status = jsonObject.getInt("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject, "error","") );
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
		}
		return resultPacket;
	}

}
