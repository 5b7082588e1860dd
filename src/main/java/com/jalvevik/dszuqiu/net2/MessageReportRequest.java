/*
 * Builds a POST request that reports a message, sending the token, the partner msg_to, the message
 * plid and a free-text reason as form fields. Unlike the GET requests beside it, this class fills
 * a body map that Volley reads through getParams. The reply is reduced to an empty success or a
 * ResultError by the status check in parseNetworkResponse.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 *  消息举报
 */
public class MessageReportRequest extends BaseRequest<Void> {
	public static final String TAG = MessageReportRequest.class.getSimpleName();
	private Map<String, String> mPostParams;

	public MessageReportRequest(String uuid, int msg_to, int plid, String reason, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, listener, errorListener);
		// The class-name tag allows cancelling pending reports through the queue's cancelAll.
		setTag(TAG);

		// Capacity 4 matches the four fields. The numeric ids are stored as decimal strings and
		// reason is stored as given.
		mPostParams = new ArrayMap<>(4);
		mPostParams.put("token", uuid);
		mPostParams.put("msg_to", String.valueOf(msg_to));
		mPostParams.put("plid", String.valueOf(plid));
		mPostParams.put("reason", reason);
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v3/pm/report";
	}

	/**
	 * Volley calls getParams when building the body of a POST and form-encodes the returned pairs.
	 * This map is the only place where this class supplies the token.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mPostParams;
	}

	/**
	 * Status 200 yields success with a null payload. Any other status yields code 99 with the
	 * server's error text. Any exception while reading yields code 99 with the description
	 * ConnectException.
	 */
	@Override
	protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject jsonObject) {
		ResultPacket resultPacket = new ResultPacket();
		Response<BaseResponse<Void>> result;
		try {
			int status = jsonObject.getInt ("status");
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
