/*
 * Sends a GET to v3/user/unblock carrying a token and block_id in the query, and maps the JSON
 * status to a plain success or a ResultError. The constructor builds the two-entry query map that
 * getQueryParams hands back unchanged. parseNetworkResponse reads nothing from the reply except
 * status and, on failure, error.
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

public class UserUnBlockRequest extends BaseRequest<Void> {
	public static final String TAG = "UserUnBlockRequest";
	private Map<String, String> mQueryParams;

	public UserUnBlockRequest(String token, int block_id, Response.Listener<BaseResponse<Void>> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(2);
		mQueryParams.put("token", token);
		// block_id is turned into its decimal string, so 7 becomes "7", because the map's values
		// are strings.
		mQueryParams.put("block_id", String.valueOf(block_id));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v3/user/unblock";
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
// A 200 status gives a success wrapping an empty ResultPacket with null data. Any other value
// marks the packet as an error with code 99 and copies the reply's error text, defaulting to
// empty.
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
