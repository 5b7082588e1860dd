/*
 * Changes the user's email by POSTing the token, new email, code, encrypted password and username.
 * On a 200 reply it reads "jifen_added" and, when the value is positive, broadcasts the amount to
 * the app. Other statuses and parse failures mark the result with code "99".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;
import android.content.Intent;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import org.json.JSONObject;

public class Request_BindEmail extends RequsetBase {

	/**
	 * Kept alongside the superclass so that DoResponseData can send the broadcast.
	 */
	private Context context;
	private String _token;
	private String _email;
	private String _code;
	private String _password;
	private String _username;

	public Request_BindEmail(Context context, String token, String email,
			String code, String password, String username) {
		super(context);
		this.context = context;
		_token = token;
		_email = email;
		_code = code;
		_password = password;
		_username = username;
		_method = "POST";
		_url += "v4/user/change_email";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("email", _email);
			_requestJson.put("code", _code);
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("username", _username);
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
			} else {
				int jifen = AndroidUtils.getJsonInt(jsonObject, "jifen_added",
						0);
				// Zero or a missing key sends nothing; for example, a jifen_added of 5 broadcasts
				// the jifen_added action with type "bind_email" and jifen 5.
				if (jifen > 0) {
					Intent intent_jifen = new Intent();
					intent_jifen
							.setAction("com.jalvevik.dszuqiu.jifen_added");
					intent_jifen.putExtra("type", "bind_email");
					intent_jifen.putExtra("jifen", jifen);
					// An exception from sendBroadcast is caught below and reported as
					// "ConnectException" even though the server reply had status 200.
					context.sendBroadcast(intent_jifen);
				}
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}

}
