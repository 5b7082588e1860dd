/*
 * Sends a GET to v6/app/newbie_task with only the token as a query parameter and reports just
 * success or failure. parseNetworkResponse turns status 200 into a success carrying an empty
 * ResultPacket and null data. Any other status becomes a ResultError with code 99 and the reply's
 * error text.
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

public class XinShouJiangLiRequest extends BaseRequest<Void> {
	public static final String TAG = "XinShouJiangLiRequest";
	private Map<String, String> mQueryParams;

	public XinShouJiangLiRequest(String token, Response.Listener<BaseResponse<Void>> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(1);
		mQueryParams.put("token", token);
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v6/app/newbie_task";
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
// A missing or non-integer status throws here and is handled by the catch below rather than by the
// default branch.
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
