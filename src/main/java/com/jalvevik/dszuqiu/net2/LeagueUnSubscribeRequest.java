/*
 * Builds a GET request that removes one league subscription, chosen by subscribe_id, for the user
 * identified by a token. It turns the JSON reply into either an empty success or a ResultError.
 * The constructor fills the query map once. getApiPath and getQueryParams hand BaseRequest the
 * path and that map, and BaseRequest later passes the parsed reply body to parseNetworkResponse.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 取消订阅联赛
 *
 */
public class LeagueUnSubscribeRequest extends BaseRequest<Void> {
	public static final String TAG = LeagueUnSubscribeRequest.class.getSimpleName();
	private Map<String, String> mQueryParams;

	public LeagueUnSubscribeRequest(String uuid, int subscribe_id, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		// Tagging with the class name lets a Volley queue cancel all pending requests of this kind
		// together through cancelAll(TAG).
		setTag(TAG);

		// Capacity 2 matches the two entries put below; subscribe_id is sent as its decimal
		// string, e.g. 17 becomes "17".
		mQueryParams = new ArrayMap<>(2);
		mQueryParams.put("token", uuid);
		mQueryParams.put("subscribe_id", String.valueOf(subscribe_id));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v3/user/unsubscribe_league";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	/**
	 * Success carries a null payload, so listeners learn only that the call went through, plus the
	 * cache entry that Volley's HttpHeaderParser derives from the response headers.
	 */
	@Override
	protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject jsonObject) {
		ResultPacket resultPacket = new ResultPacket();
		Response<BaseResponse<Void>> result;
		try {
			int status = jsonObject.getInt ("status");
			// Any status other than 200, e.g. 401, is reported as result code 99 with the server's
			// error text. That text falls back to the given default when the key is absent.
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				String errString = AndroidUtils.getJsonString(jsonObject, "error", "");
				resultPacket.setDescription(errString);
				result = Response.error(new ResultError(resultPacket));
			} else {
				result = Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
			result = Response.error(new ResultError(resultPacket));
		}
		return result;
	}
}
