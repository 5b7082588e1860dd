/*
 * Sends a sign-up request as POST to the v6 signup endpoint, carrying the user id, mobile, code,
 * encrypted password, username and captcha. The step value controls both sides of the exchange. On
 * step 2 the request also carries "shared", and the response is parsed into userInfo, including
 * the access token, secret and a formatted expiry. For any other step, a 200 reply only leaves the
 * result without an error, and userInfo stays a fresh, unfilled object.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Request_BindAccount extends RequsetBase {
	public UserInfo userInfo;

	private int _user_id;
	private String _mobile;
	private String _code;
	private String _password;
	private String _username;
	private int _step;
	private String _shared;
	private String _captcha;

	public Request_BindAccount(Context context, int user_id, String mobile,
			String code, String password, String username, int step,
			String shared, String captcha) {
		super(context);
		_user_id = user_id;
		_mobile = mobile;
		_code = code;
		_password = password;
		_username = username;
		_step = step;
		_shared = shared;
		_captcha = captcha;
		_method = "POST";
		_url += "v6/user/signup";
	}

	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("user_id", _user_id);
			_requestJson.put("mobile", _mobile);
			_requestJson.put("code", _code);
			// The password goes through MarketUtils.encrypt before it is put in the body; the
			// other values are sent as given.
			_requestJson.put("password", MarketUtils.encrypt(_password));
			_requestJson.put("username", _username);
			_requestJson.put("captcha", _captcha);
			if (_step == 2)
				_requestJson.put("shared", _shared);
		} catch (Exception e) {
		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		userInfo = new UserInfo();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils
						.getJsonString(jsonObject, "error", ""));
			} else {
				if (_step == 2) {
					userInfo.userid = AndroidUtils.getJsonInt(jsonObject,
							"user_id", 0);
					userInfo.username = AndroidUtils.getJsonString(jsonObject,
							"username", "");
					userInfo.coin = AndroidUtils.getJsonInt(jsonObject, "coin",
							0);
					userInfo.photo = AndroidUtils.getJsonString(jsonObject,
							"photo", "");
					userInfo.mobile = AndroidUtils.getJsonString(jsonObject,
							"mobile", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject,
							"is_vip", 0);
					userInfo.is_qiandao_done = AndroidUtils.getJsonInt(
							jsonObject, "is_qiandao_done", 0);
					// Uses the throwing getters, so a step-2 reply without "access" or "expires"
					// ends in the outer catch with the fields above already set.
					JSONObject access = jsonObject.getJSONObject("access");
					userInfo.token = AndroidUtils.getJsonString(access, "token",
							"");
					userInfo.secret = AndroidUtils.getJsonString(access,
							"secret", "");
					// Expires is taken as seconds since the epoch and multiplied by 1000 for Date;
					// for example, 1500 becomes 1,500,000 ms, formatted in the device's default
					// time zone. A value of 0 gives an empty string instead.
					long time = access.getLong("expires");
					if (time == 0) {
						userInfo.expires = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						Date dt = new Date(time * 1000);
						userInfo.expires = sdf.format(dt);
					}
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
