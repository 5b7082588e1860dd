/*
 * Sends a POST request that uploads a new profile photo. All values, including the token, go in
 * the form body through getParams, and no query parameters are added. A successful reply yields a
 * Pair of the new photo string and the integer "jifen_added". A non-200 status or a parsing
 * failure gives a code "99" ResultError.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户资料更改请求.
 */
public class UploadHeadRequest extends BaseRequest<Pair<String,Integer>> {
	public static final String TAG = "UploadHeadRequest";

	/**
	 * POST: 上传头像
	 */
	public UploadHeadRequest(String token, String photo,String profile_photo_url, Response.Listener<BaseResponse<Pair<String,Integer>>> listener, Response.ErrorListener errorListener) {
		super(Method.POST, listener, errorListener);
		setTag(TAG);

		// The token is always present. The two photo entries are optional, so the body holds
		// between 1 and 3 entries.
		mPostParams = new ArrayMap<>(3);
		mPostParams.put("token", token);
		// An empty string leaves the key out entirely. A null photo would throw here, because
		// equals is called on it.
		if(!photo.equals(""))
			mPostParams.put("profile_photo_base64", photo);
		// Every newline is removed from the URL value before it is sent, so it goes out as one
		// unbroken line. The photo value is not changed.
		if(!profile_photo_url.equals(""))
			mPostParams.put("profile_photo_url_base64", profile_photo_url.replace("\n",""));
	}

	@Override
	@NonNull
	protected String getApiPath() {
		return "v3/user/profile_photo";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mPostParams;
	}

	@Override
	protected Response<BaseResponse<Pair<String,Integer>>> parseNetworkResponse(NetworkResponse response, String str, JSONObject rsp) {

		ResultPacket result = new ResultPacket();
		Response<BaseResponse<Pair<String,Integer>>> resp;

		try {
			int status = rsp.getInt("status");
			if (status != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(rsp, "error", ""));
				return Response.error(new ResultError(result));
			} else {
				// Missing fields fall back to "" for the photo and 0 for jifen_added, so a bare
				// {"status":200} yields Pair("", 0).
				String newPhoto = AndroidUtils.getJsonString(rsp, "photo", "");
				int jifen_added = AndroidUtils.getJsonInt(rsp,"jifen_added",0);
				resp = Response.success(new BaseResponse<Pair<String,Integer>>(result, Pair.create(newPhoto,jifen_added)),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			return Response.error(new ResultError(result));
		}
		return resp;
	}

	private Map<String, String> mPostParams;
}
