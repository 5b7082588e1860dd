/*
 * Sends a POST request that registers a user in numbered steps. The mobile, code, username,
 * country and captcha go in the query string, and the encrypted password goes in the form body.
 * Step 2 also sends "shared". The step number is kept in _step, so that on success
 * parseNetworkResponse fills the UserInfo with the account and session fields only for step 2. For
 * every other step it returns an empty UserInfo.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户注册请求.
 */
public class UserRegRequest extends BaseRequest<UserInfo> {

	public static final String TAG = "UserRegRequest";

	/**
	 * 用户注册
	 */
	public UserRegRequest(String mobile, String code, String password, String username,int step,String mobile_country,String shared,String captcha, Response.Listener<BaseResponse<UserInfo>> listener, Response.ErrorListener errorListener) throws Exception {
		super(Method.POST, listener, errorListener);
		setTag(TAG);
		// _step is read again later in parseNetworkResponse, so it decides both which query keys
		// are sent and how the reply is read.
		_step = step;
		mQueryParams = new ArrayMap<>(7);
		mQueryParams.put("mobile", mobile);
		mQueryParams.put("code", code);
		// The password goes in the POST body, so it stays out of the URL.
		mPostParams = new ArrayMap<>(1);
		// Only the password goes through MarketUtils.encrypt. The other values go into the query
		// as given.
		mPostParams.put("password", MarketUtils.encrypt(password));
		mQueryParams.put("username", username);
		mQueryParams.put("mobile_country", mobile_country);
		mQueryParams.put("captcha", captcha);

		// "shared" is added only when step is exactly 2. For any other step it is not sent, even
		// if it is non-null.
		if(_step==2)
			mQueryParams.put("shared", shared);
	}

	@Override
	@NonNull
	protected String getApiPath() {
		return "v7/user/signup";
	}

	@Override
	@NonNull
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mPostParams;
	}

	@Override
	protected Response<BaseResponse<UserInfo>> parseNetworkResponse(NetworkResponse response, String str, JSONObject rsp) {

		ResultPacket result = new ResultPacket();
		UserInfo userInfo = new UserInfo();
		Response<BaseResponse<UserInfo>> resp;

		try {
			int status = rsp.getInt("status");
			if (status != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(rsp, "error", ""));
				return Response.error(new ResultError(result));
			} else {
				// Outside step 2, a status 200 still succeeds, but the UserInfo keeps its default
				// field values.
				if(_step==2) {
					// Each missing field falls back to 0 or "", but the "access" object and its
					// "expires" value are required.
					userInfo.userid = AndroidUtils.getJsonInt(rsp, "user_id", 0);
					userInfo.username = AndroidUtils.getJsonString(rsp, "username", "");
					userInfo.coin = AndroidUtils.getJsonInt(rsp, "coin", 0);
					userInfo.photo = AndroidUtils.getJsonString(rsp, "photo", "");
					userInfo.mobile = AndroidUtils.getJsonString(rsp, "mobile", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(rsp, "is_vip", 0);
					userInfo.is_qiandao_done = AndroidUtils.getJsonInt(rsp,"is_qiandao_done",0);
					// getJSONObject throws if "access" is absent, and getLong throws if "expires"
					// is absent. The catch then reports a "ConnectException" error even though the
					// status was 200.
					JSONObject session = rsp.getJSONObject("access");
					userInfo.token = AndroidUtils.getJsonString(session, "token", "");
					userInfo.secret = AndroidUtils.getJsonString(session, "secret", "");
					long time = session.getLong("expires");
					// An "expires" value of 0 is stored as an empty string, not formatted as a
					// date.
					if (time == 0) {
						userInfo.expires = "";
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy/MM/dd HH:mm:ss");
						// "expires" is read as seconds and multiplied by 1000 for Date, which
						// takes milliseconds. For example, 86400 becomes 86,400,000 ms.
						Date dt = new Date(time * 1000);
						// SimpleDateFormat uses the device's default time zone, so the same expiry
						// prints differently on devices set to different zones.
						userInfo.expires = sdf.format(dt);
					}
				}
				resp = Response.success(new BaseResponse<UserInfo>(result, userInfo),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			return Response.error(new ResultError(result));
		}
		return resp;
	}
	private Map<String, String> mQueryParams;
	private Map<String, String> mPostParams;
	private int _step;
}
