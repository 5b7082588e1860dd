/*
 * Sends a POST request that changes the password. The token goes in the query string, and the old
 * and new passwords go in the form body through getParams. The reply is handled the same way as
 * the other requests here: status 200 gives an empty success, and anything else gives a
 * ResultError with code "99". A JSON failure also gives code "99", with the description
 * "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 修改密码请求
 */
public class UpdatePwdRequest extends BaseRequest<Void> {
	public static final String TAG = "UpdatePwdRequest";

	/**
	 * 修改密码
	 */
	public UpdatePwdRequest(String token, String oldpwd, String newpwd, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
		super(Method.POST, listener, errorListener);
		setTag(TAG);

		// The token is the only query key, although the map is sized for 3.
		mQueryParams = new ArrayMap<>(3);
		mQueryParams.put("token", token);
		// The passwords go in the POST body, so they stay out of the URL.
		mPostParams = new ArrayMap<>(2);
		// Both passwords go through MarketUtils.encrypt before being stored, so only the encrypted
		// form is sent.
		mPostParams.put("old_password", MarketUtils.encrypt(oldpwd));
		mPostParams.put("new_password", MarketUtils.encrypt(newpwd));
	}

	@Override
	@NonNull
	protected String getApiPath() {
		return "v3/user/change_password";
	}

	@Override
	@NonNull
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	/**
	 * Volley calls getParams to build the POST form body, so the two password entries go there and
	 * not in getQueryParams.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mPostParams;
	}

	@Override
	protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String str, JSONObject rsp) {

		ResultPacket result = new ResultPacket();
		Response<BaseResponse<Void>> resp;

		try {
			int status = rsp.getInt("status");
			// On a non-200 status, the server's "error" string is kept as the description, or ""
			// if it is absent.
			if (status != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(rsp, "error", ""));
				return Response.error(new ResultError(result));
			} else {
				resp = Response.success(new BaseResponse<Void>(result, null),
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
}
