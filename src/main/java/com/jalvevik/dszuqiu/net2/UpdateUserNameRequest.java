/*
 * Sends a GET request that changes the nickname with no charge. The token and the username go as
 * query parameters. A reply with "status" 200 gives a success with no payload. Any other status
 * gives a ResultError with code "99" and the server's "error" text, and a parsing exception gives
 * code "99" with "ConnectException".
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

/**
 * 修改昵称.
 */
public class UpdateUserNameRequest extends BaseRequest<Void> {
	public static final String TAG = "UpdateUserNameRequest";

	/**
	 * 修改昵称
	 */
	public UpdateUserNameRequest(String token, String username, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		// The capacity of 2 matches the two keys.
		mQueryParams = new ArrayMap<>(2);
		mQueryParams.put("token", token);
		mQueryParams.put("username", username);
	}

	@Override
	@NonNull
	protected String getApiPath() {
		return "v3/user/change_username";
	}

	@Override
	@NonNull
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String str, JSONObject rsp) {

		ResultPacket result = new ResultPacket();
		Response<BaseResponse<Void>> resp;

		try {
			int status = rsp.getInt("status");
			// Only the numeric "status" field decides the outcome, and the rest of the reply body
			// is ignored on success.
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
			// Exceptions from reading the JSON end up here and become the same code "99" error as
			// a server rejection, but with a fixed description.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			return Response.error(new ResultError(result));
		}
		return resp;
	}

	private Map<String, String> mQueryParams;
}
