/*
 * Sends a GET request that changes the account's email or mobile, with the token, email and mobile
 * values, and optionally verification codes and a country, as query parameters. The constructor
 * fills mQueryParams, and BaseRequest takes the query values from getQueryParams and the path from
 * getApiPath. parseNetworkResponse turns the JSON reply into a result. A "status" other than 200
 * becomes a ResultError with code "99" carrying the server's "error" text. A success carries an
 * empty ResultPacket and no payload.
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
 * 修改邮箱或手机
 */
public class UpdateMobileRequest extends BaseRequest<Void> {
	public static final String TAG = "UpdateMobileRequest";

	/**
	 * 修改手机或邮箱
	 */
	public UpdateMobileRequest(String token, String email, String mobile, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		// The capacity of 3 matches the three keys put below.
		mQueryParams = new ArrayMap<>(3);
		mQueryParams.put("token", token);
		mQueryParams.put("email", email);
		mQueryParams.put("mobile", mobile);
	}

	//添加验证码 + 国家 参数
	public UpdateMobileRequest(String token, String email, String mobile,String email_code, String mobile_code, String mobile_country, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
		super(Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(6);
		mQueryParams.put("token", token);
		mQueryParams.put("email", email);
		mQueryParams.put("mobile", mobile);
		mQueryParams.put("email_code", email_code);
		mQueryParams.put("mobile_code", mobile_code);
		mQueryParams.put("mobile_country", mobile_country);
	}

	@Override
	@NonNull
	protected String getApiPath() {
		return "v9/user/mobile_email";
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

		// If "status" is missing or not an int, getInt throws, and the catch below reports it.
		try {
			int status = rsp.getInt("status");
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
			// Any exception in the try, including a JSON lookup failure, is reported with code
			// "99" and the fixed description "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			return Response.error(new ResultError(result));
		}
		return resp;
	}

	private Map<String, String> mQueryParams;
}
