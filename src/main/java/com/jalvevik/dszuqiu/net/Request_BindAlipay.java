/*
 * Sends the token with an Alipay account and account holder name to bind them to the user. Only
 * the reply's status is checked: 200 leaves the ResultPacket as created, any other value sets code
 * "99" with the server's "error" text, and text that cannot be parsed is reported as
 * "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import org.json.JSONObject;

public class Request_BindAlipay extends RequsetBase {
	private String _token;
	private String _alipay_account;
	private String _alipay_username;

	public Request_BindAlipay(Context context, String token,
			String alipay_account, String alipay_username) {
		super(context);
		_token = token;
		_alipay_account = alipay_account;
		_alipay_username = alipay_username;
		_url += "v3/user/bind_alipay";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("alipay_account", _alipay_account);
			_requestJson.put("alipay_username", _alipay_username);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			// No payload is read from a successful reply.
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils
						.getJsonString(jsonObject, "error", ""));
			}

		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
