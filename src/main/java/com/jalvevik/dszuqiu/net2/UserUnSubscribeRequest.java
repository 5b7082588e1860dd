/*
 * Sends a GET to v3/user/unsubscribe with a token and subscribe_id, then reduces the reply to
 * success or failure. The query map built in the constructor is what getQueryParams returns.
 * parseNetworkResponse turns status 200 into a success with null data and any other status, or any
 * exception, into a ResultError with code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class UserUnSubscribeRequest extends BaseRequest<Void> {
	public static final String TAG = "UserUnSubscribeRequest";
	private Map<String, String> mQueryParams;

	public UserUnSubscribeRequest(String token, int subscribe_id, Response.Listener<BaseResponse<Void>> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(2);
		mQueryParams.put("token", token);
		// String.valueOf keeps the query map string-only; an id of 15 is sent as "15".
		mQueryParams.put("subscribe_id", String.valueOf(subscribe_id));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v3/user/unsubscribe";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {

		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Void>> parseNetworkResponse(
			NetworkResponse response, String json, JSONObject jsonObject) {
		
		ResultPacket result = new ResultPacket();
		Response<BaseResponse<Void>> ret = null;
		try {
// Only 200 succeeds. Other statuses set code 99 and take the description from the reply's error
// key, with an empty string when it is absent.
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
