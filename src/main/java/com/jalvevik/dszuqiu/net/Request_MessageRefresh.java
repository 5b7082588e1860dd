/*
 * Sends the token and the msg_to value to the v3/pm/refresh path and checks only the reply's
 * status. A 200 leaves the packet untouched, other statuses set code "99" with the server's error
 * text, and parse failures set "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_MessageRefresh extends RequsetBase {

	private String _token;
	private int _msg_to;

	public Request_MessageRefresh(Context context, String token,int msg_to) {
		super(context);

		_token = token;
		_msg_to=msg_to;
		_url = _url + "v3/pm/refresh";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// msg_to is put as an int, so the JSON body carries a number rather than a string.
			_requestJson.put("msg_to", _msg_to);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String JsonData) {
		ResultPacket rp = new ResultPacket();
		try {
			JSONObject res = new JSONObject(JsonData);
			int statuscode = res.getInt("status");
			if (statuscode == 200) {

			} else {
				rp.setIsError(true);
				rp.setResultCode("99");
				rp.setDescription(AndroidUtils.getJsonString(res, "error", ""));
			}

		} catch (Exception e) {
			rp.setIsError(true);
			rp.setResultCode("99");
			rp.setDescription("ConnectException");
		}
		return rp;
	}

}
