/*
 * Sends a POST request that logs in. The user name, a nonce and a fixed app_type go in the query
 * string, and the password goes in the form body through getParams. On a status 200 reply, the
 * full UserInfo is parsed with JsonUtils.GetUserInfoByJson, and its settings are saved through
 * MarketUtils.UserSettings with the stored Context, the same as in the profile request. Failures
 * become code "99" ResultErrors.
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户登录请求.
 */
public class UserLoginRequest extends BaseRequest<UserInfo> {
	public static final String TAG = "UserLoginRequest";

	/**
	 * 用户登录
	 */
	public UserLoginRequest(Context context,String user, String pass, long nonce, Response.Listener<BaseResponse<UserInfo>> listener, Response.ErrorListener errorListener) {
		super(Method.POST, listener, errorListener);
		setTag(TAG);
		_context = context;
		// The capacity of 3 covers user, nonce and app_type. The password is kept in a separate
		// map.
		mQueryParams = new ArrayMap<>(3);
		mQueryParams.put("user", user);
		// The password goes in the POST body, so it stays out of the URL.
		mPostParams = new ArrayMap<>(1);
		// The password is stored exactly as passed in. It does not go through MarketUtils.encrypt
		// here.
		mPostParams.put("pass", pass);
		// The long nonce is sent as its decimal string, so 1700 becomes "1700".
		mQueryParams.put("nonce", String.valueOf(nonce));
		// app_type is always "2" for this request.
		mQueryParams.put("app_type", String.valueOf(2));
	}

	@Override
	@NonNull
	protected String getApiPath() {
		return "v3/user/login";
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
			// A rejected login returns before anything is saved, so the stored settings change
			// only on success.
			if (status != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(rsp, "error", ""));
				return Response.error(new ResultError(result));
			} else {
				userInfo  = JsonUtils.GetUserInfoByJson(rsp);
				// The saved settings come from the login reply, so each successful login
				// overwrites the locally stored preferences. An exception here turns the whole
				// login into a "ConnectException" error.
				MarketUtils.UserSettings(_context,userInfo.race_sort_by,
						userInfo.goal_notice_shengyin,userInfo.goal_notice_zhendong,userInfo.goal_notice_tanchuang,userInfo.goal_notice_only_faved,
						userInfo.push_on_fav,userInfo.display_half_handicap, userInfo.display_corner_on_timeline,userInfo.display_name,
						userInfo.push_on_qiangdui_lose,userInfo.push_on_corner,userInfo.ignore_laba_comment);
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
	private Context _context;
}
