/*
 * Builds a GET request for recommended users and parses the reply into a Vector of FollowerInfo.
 * Only the token is sent. BaseRequest takes the path and parameters from the overrides and calls
 * parseNetworkResponse with the parsed body. Each entry of users becomes one FollowerInfo in array
 * order. A non-200 status or any exception produces an error with result code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询推荐列表请求
 */
public class QueryRecommendationRequest extends BaseRequest<Vector<FollowerInfo>> {
	public static final String TAG = "QueryRecommendationRequest";
	private Map<String, String> mQueryParams;

	public QueryRecommendationRequest(String token,
			Response.Listener<BaseResponse<Vector<FollowerInfo>>> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(1);
		mQueryParams.put("token", token);
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v3/user/recommendation";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Vector<FollowerInfo>>> parseNetworkResponse(NetworkResponse response, String data,
			JSONObject jsonObject) {
		ResultPacket result = new ResultPacket();
		Vector<FollowerInfo> guanzhuVec = new Vector<>();
		Response<BaseResponse<Vector<FollowerInfo>>> parsedResponse;

		try {
			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				parsedResponse = Response.error(new ResultError(result));
			} else {
				// No total check guards this read: users must be present as an array, or
				// getJSONArray throws and the catch reports ConnectException. An empty array gives
				// an empty, successful vector.
				JSONArray users = jsonObject.getJSONArray("users");
				int size = users.length();
				for (int i = 0; i < size; i++) {
					JSONObject subJsonObject = users.getJSONObject(i);
					FollowerInfo model = new FollowerInfo();
					model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
					model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
					model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
					// is_followed is set to 0 for every entry regardless of the reply, while
					// is_subscribed is taken from it.
					model.is_followed = 0;
					model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject, "is_subscribed", 0);
					
					guanzhuVec.add(model);
				}
				parsedResponse = Response.success(new BaseResponse<>(result, guanzhuVec),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			// Entries parsed before a failure are discarded; the listener receives only the error.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			parsedResponse = Response.error(new ResultError(result));
		}
		return parsedResponse;
	}

}
