/*
 * Binds a mobile number to the account by POSTing the token, number, country, code, captcha and
 * the password passed through MarketUtils.encrypt to the v7 bind_mobile endpoint. Only the reply's
 * status is read: a non-200 status gives code "99" with the server's "error" text, and text that
 * fails to parse gives "ConnectException".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_BindPhone extends RequsetBase {
	private String _token;
	private String _mobile;
	private String _code;
	private String _password;
	private String _mobile_country;
	private String _captcha;

	public Request_BindPhone(Context context, String token, String mobile,
			String code, String password, String mobile_country, String captcha) {
		super(context);
		_token = token;
		_mobile = mobile;
		_code = code;
		_password = password;
		_mobile_country = mobile_country;
		_captcha = captcha;
		_method = "POST";
		_url += "v7/user/bind_mobile";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		// Rebuilt on every call, so the body always reflects the values given to the constructor.
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("mobile", _mobile);
			_requestJson.put("code", _code);
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("mobile_country", _mobile_country);
			_requestJson.put("captcha", _captcha);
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
