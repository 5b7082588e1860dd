/*
 * Builds a GET request for the message refresh endpoint for one conversation partner, msg_to, on
 * behalf of the token's user. The reply is reduced to a bare success or a ResultError. The
 * constructor fixes both query values; BaseRequest pulls them through getQueryParams and the path
 * through getApiPath. The parsing hook then reads only the status field.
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
 *  刷新消息
 */
public class MessageRefreshRequest extends BaseRequest<Void> {
	public static final String TAG = MessageRefreshRequest.class.getSimpleName();
	private Map<String, String> mQueryParams;

	public MessageRefreshRequest(String uuid, int msg_to, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		// The class-name tag allows the Volley queue to cancel all refresh requests of this kind
		// together.
		setTag(TAG);

		mQueryParams = new ArrayMap<>(2);
		mQueryParams.put("token", uuid);
		// msg_to travels as a decimal string, e.g. 42 becomes "42".
		mQueryParams.put("msg_to", String.valueOf(msg_to));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v3/pm/refresh";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	/**
	 * No message data is parsed here; success carries a null payload, so any refreshed content
	 * must be fetched by another request.
	 */
	@Override
	protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject jsonObject) {
		ResultPacket resultPacket = new ResultPacket();
		Response<BaseResponse<Void>> result;
		try {
			int status = jsonObject.getInt ("status");
			// Only status 200 counts; anything else becomes result code 99 with the server's error
			// text as description.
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
