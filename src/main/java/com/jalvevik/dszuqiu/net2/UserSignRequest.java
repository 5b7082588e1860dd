/*
 * Sends a POST to v6/user/signature with a token and signature text as form parameters, then turns
 * the JSON reply into either a success with no payload or a ResultError. The constructor fills the
 * parameter map once. Volley reads that map through getParams to build the POST body, and
 * parseNetworkResponse decides the outcome from the reply's status field alone.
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

import java.util.Map;

import org.json.JSONObject;

public class UserSignRequest extends BaseRequest<Void> {
	public static final String TAG = "UserSignRequest";
	private Map<String, String> mPostParams;

	public UserSignRequest(String token, String sign, Response.Listener<BaseResponse<Void>> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, listener, errorListener);
		setTag(TAG);

		mPostParams = new ArrayMap<>(2);
		mPostParams.put("token", token);
		// The sign argument is sent under the key text, not sign, so the server sees it as text.
		mPostParams.put("text", sign);
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v6/user/signature";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mPostParams;
	}

	@Override
	protected Response<BaseResponse<Void>> parseNetworkResponse(
			NetworkResponse response, String json, JSONObject jsonObject) {

		ResultPacket result = new ResultPacket();
		Response<BaseResponse<Void>> ret = null;
		try {
// Only status 200 is a success, and it carries an empty ResultPacket and null data. Any other
// status, for example 500, becomes result code 99 with the reply's error string, or an empty
// description when that key is absent.
switch (jsonObject.getInt("status")) {
case 200:
	ret = Response.success(new BaseResponse<Void>(result, null),
			HttpHeaderParser.parseCacheHeaders(response));
	break;
default:
	result.setIsError(true);
	result.setResultCode("99");
	result.setDescription(
			AndroidUtils.getJsonString(jsonObject, "error", ""));
	ret = Response.error(new ResultError(result));
	break;
}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			ret = Response.error(new ResultError(result));
		}
		return ret;
	}

}
