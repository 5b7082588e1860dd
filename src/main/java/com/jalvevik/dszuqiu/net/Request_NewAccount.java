/*
 * Sends a connect request to the v3 user/connect endpoint with a provider, access token, unique
 * id, a username to create and a shared value, and parses the reply into a UserInfo. On success,
 * DoResponseData copies the account fields, the formatted VIP expiry, the access token and secret,
 * and the paihang rate strings into userInfo. Failures are reported through the ResultPacket with
 * code 98 or 99. userInfo is replaced on every parse.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class Request_NewAccount extends RequsetBase {

	public UserInfo userInfo;

	private String _create_username;
	private String _provider;
	private String _access_token;
	private String _uniq_id;
	private String _shared;

	public Request_NewAccount(Context context, String create_username,
			String provider, String access_token, String uniq_id, String shared) {
		super(context);

		_create_username = create_username;
		_provider = provider;
		_access_token = access_token;
		_uniq_id = uniq_id;
		_shared = shared;

		_url = _url + "v3/user/connect";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("create_username", _create_username);
			_requestJson.put("provider", _provider);
			_requestJson.put("access_token", _access_token);
			_requestJson.put("uniq_id", _uniq_id);
			_requestJson.put("shared", _shared);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String rawData) {
		ResultPacket result = new ResultPacket();

		userInfo = new UserInfo();
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(rawData);

			if (jsonObject.getInt("status") != 200) {
				// The ACCOUNT_NOT_CONNECTED error gets its own result code 98, so callers can tell
				// it apart from other server errors, which get 99. Both keep the server's error
				// text as the description.
				if (AndroidUtils
						.getJsonString(jsonObject, "error", "")
						.equals("ACCOUNT_NOT_CONNECTED")) {
					result.setIsError(true);
					result.setResultCode("98");
					result.setDescription(AndroidUtils.getJsonString(
							jsonObject, "error", ""));
				} else {
					result.setIsError(true);
					result.setResultCode("99");
					result.setDescription(AndroidUtils.getJsonString(
							jsonObject, "error", ""));
				}
			} else {

				userInfo.userid = AndroidUtils.getJsonInt(jsonObject,
						"user_id", 0);
				userInfo.username = AndroidUtils.getJsonString(jsonObject,
						"username", "");
				userInfo.coin = AndroidUtils.getJsonInt(jsonObject, "coin", 0);
				userInfo.photo = AndroidUtils.getJsonString(jsonObject, "photo",
						"");
				userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject, "is_vip",
						0);
				userInfo.is_qiandao_done = AndroidUtils.getJsonInt(jsonObject,
						"is_qiandao_done", 0);
				userInfo.email = AndroidUtils.getJsonString(jsonObject, "email",
						"");
				userInfo.mobile = AndroidUtils.getJsonString(jsonObject,
						"mobile", "");
				// The name_is_right field takes its value from the username_not_verified key.
				userInfo.name_is_right = AndroidUtils.getJsonInt(jsonObject,
						"username_not_verified", 0);
				userInfo.has_unread_comment = AndroidUtils.getJsonInt(
						jsonObject, "has_unread_comment", 0);
				userInfo.has_unread_notification = AndroidUtils.getJsonInt(
						jsonObject, "has_unread_notification", 0);
				userInfo.followers_count = AndroidUtils.getJsonInt(jsonObject,
						"followers_count", 0);
				userInfo.following_count = AndroidUtils.getJsonInt(jsonObject,
						"following_count", 0);

				// vip_expire_time is read in seconds, and a value of 0 or a missing key leaves
				// expires empty.
				long time = AndroidUtils.getJsonLong(jsonObject,
						"vip_expire_time", 0);

				if (time == 0) {
					userInfo.expires = "";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy/MM/dd HH:mm:ss");
					// Multiplying by 1000 turns seconds into the milliseconds Date expects, and
					// the product is a long, so it does not overflow int. For example, 86400
					// becomes 86400000 ms, one day after the epoch, formatted in the device's
					// default time zone.
					Date dt = new Date(time * 1000);
					userInfo.expires = sdf.format(dt);
				}

				// getJSONObject throws when access is missing. That sends the parse to the catch
				// with ConnectException, even though the fields above are already set on userInfo.
				JSONObject access = jsonObject.getJSONObject("access");
				userInfo.token = AndroidUtils.getJsonString(access, "token", "");
				userInfo.secret = AndroidUtils.getJsonString(access, "secret",
						"");

				JSONObject paihang = AndroidUtils.getJsonObject(jsonObject,
						"paihang");
				// Each of these rate strings falls back to a dash when the key is absent.
				userInfo.week_yinglilv = AndroidUtils.getJsonString(paihang,
						"week_yinglilv", "-");
				userInfo.month_yinglilv = AndroidUtils.getJsonString(paihang,
						"month_yinglilv", "-");
				userInfo.quarter_yinglilv = AndroidUtils.getJsonString(paihang,
						"quarter_yinglilv", "-");
				userInfo.week_shenglv = AndroidUtils.getJsonString(paihang,
						"week_shenglv", "-");
				userInfo.month_shenglv = AndroidUtils.getJsonString(paihang,
						"month_shenglv", "-");
				userInfo.quarter_shenglv = AndroidUtils.getJsonString(paihang,
						"quarter_shenglv", "-");
			}

		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}

}
