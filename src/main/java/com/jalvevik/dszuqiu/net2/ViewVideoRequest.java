/*
 * Sends a GET to v8/user/view_video_task with only the token and, on status 200, returns two
 * integers from the reply as a Pair: jifen first, jifen_added second. Any other status becomes a
 * ResultError with code 99 and the reply's error text. Any exception while parsing becomes code 99
 * with the description ConnectException.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class ViewVideoRequest extends BaseRequest<Pair<Integer, Integer>> {
	public static final String TAG = "ViewVideoRequest";
	private Map<String, String> mQueryParams;

	public ViewVideoRequest(String token, Response.Listener<BaseResponse<Pair<Integer, Integer>>> listener,
			Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(1);
		mQueryParams.put("token", token);
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v8/user/view_video_task";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {

		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Pair<Integer, Integer>>> parseNetworkResponse(
			NetworkResponse response, String json, JSONObject jsonObject) {
		
		ResultPacket result = new ResultPacket();
		Response<BaseResponse<Pair<Integer, Integer>>> ret = null;
		try {
			int errorCode = jsonObject.getInt("status");
			switch (errorCode) {
			case 200:
				// 0 is passed as the fallback for each count. A reply of {"status":200,
				// "jifen":30} would give Pair(30, 0) whenever the helper returns that fallback for
				// an absent key.
				int jifen = AndroidUtils.getJsonInt(jsonObject,
						"jifen", 0);
				int jifen_added = AndroidUtils.getJsonInt(
						jsonObject, "jifen_added", 0);
				// Pair order is fixed: first holds jifen and second holds jifen_added, and the
				// listener must read them in that order.
				ret = Response.success(
						new BaseResponse<Pair<Integer, Integer>>(result,
								new Pair<Integer, Integer>(jifen, jifen_added)),
						HttpHeaderParser.parseCacheHeaders(response));
				break;
			// Every non-200 status shares code 99; the description is the reply's error value, or
			// empty if missing.
			default:
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(
						jsonObject, "error", ""));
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
