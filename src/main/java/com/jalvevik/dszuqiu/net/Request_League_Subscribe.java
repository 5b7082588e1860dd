/*
 * Subscribes the user to a league by sending the token and subscribe_id, and reads only the status
 * of the reply. A 200 status leaves the ResultPacket as constructed; any other status sets code
 * "99" with the server's error text, and a reply that cannot be parsed gets "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_League_Subscribe extends RequsetBase {

	private String _token;
	private int _subscribe_id;

	public Request_League_Subscribe(Context context, String token,int subscribe_id) {
		super(context);

		_token = token;
		_subscribe_id=subscribe_id;
		_url = _url + "v3/user/subscribe_league";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("subscribe_id", _subscribe_id);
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
			// Success has no payload to copy, so callers can only check the packet's error state.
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
