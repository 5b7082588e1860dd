/*
 * Sends a logout request carrying only the user's token and reports just success or failure. A 200
 * status leaves the packet as constructed; other statuses give code "99" with the server's error
 * text, and unparseable replies give "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_LoginOut extends RequsetBase {

	private String _token;

	public Request_LoginOut(Context context, String token) {
		super(context);

		_token = token;

		_url = _url + "v3/user/logout";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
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
			// On success nothing beyond the status is read.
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
