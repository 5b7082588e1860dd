/*
 * Fetches, with a GET carrying only the token, the list of users on the mingrentang endpoint and
 * maps each entry to a FollowerInfo. The constructor fixes the query map. BaseRequest obtains the
 * path and parameters from the overrides and then hands the decoded JSON to parseNetworkResponse.
 * That method builds the vector only when status is 200.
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
 *  名人堂
 */
public class MingRenTangRequest extends BaseRequest<Vector<FollowerInfo>> {
	public static final String TAG = MingRenTangRequest.class.getSimpleName();
	private Map<String, String> mQueryParams;

	public MingRenTangRequest(String uuid, Response.Listener<BaseResponse<Vector<FollowerInfo>>> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		// The class-name tag allows the Volley queue to cancel this fetch through cancelAll.
		setTag(TAG);

		mQueryParams = new ArrayMap<>(1);
		mQueryParams.put("token", uuid);
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v3/user/mingrentang";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Vector<FollowerInfo>>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject jsonObject) {
		ResultPacket resultPacket = new ResultPacket();
		Response<BaseResponse<Vector<FollowerInfo>>> result;
		// The vector is created before the try block so it is ready for the success branch; on any
		// failure it is simply discarded.
		Vector<FollowerInfo> mingrenVec= new Vector<>();
		try {
			int status = jsonObject.getInt ("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				String errString = AndroidUtils.getJsonString(jsonObject, "error", "");
				resultPacket.setDescription(errString);
				result = Response.error(new ResultError(resultPacket));
			} else {
				// Users keep the array's order: an array of three objects gives a vector of three
				// FollowerInfo in the same order. An empty array still succeeds, with an empty
				// vector.
				JSONArray dataJsonArray  = AndroidUtils.getJsonArray(jsonObject, "users");
				for (int y = 0; y < dataJsonArray.length(); ++y) {
					JSONObject day_racesJsonObject = dataJsonArray.getJSONObject(y);
					FollowerInfo model = new FollowerInfo();
					// Each field is read leniently. A missing numeric key such as is_followed
					// becomes 0, and a missing string falls back to the default passed here, so
					// one sparse entry does not fail the whole list.
					model.photo_url  = AndroidUtils.getJsonString(day_racesJsonObject, "photo_url", "");
					model.user_id  = AndroidUtils.getJsonInt(day_racesJsonObject, "user_id", 0);
					model.username  = AndroidUtils.getJsonString(day_racesJsonObject, "username", "");
					model.is_vip  = AndroidUtils.getJsonInt(day_racesJsonObject, "is_vip", 0);
					model.dongtai_cnt  = AndroidUtils.getJsonInt(day_racesJsonObject, "dongtai_cnt", 0);
					model.jingcai_cnt  = AndroidUtils.getJsonInt(day_racesJsonObject, "jingcai_cnt", 0);
					model.is_followed  = AndroidUtils.getJsonInt(day_racesJsonObject, "is_followed", 0);
					model.is_subscribed  = AndroidUtils.getJsonInt(day_racesJsonObject, "is_subscribed", 0);
					// The flags is_vip, is_followed and is_subscribed are kept as the raw integers
					// from the reply, not converted to booleans.
					mingrenVec.add(model);
				}

				result = Response.success(new BaseResponse<>(resultPacket, mingrenVec), HttpHeaderParser.parseCacheHeaders(response));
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
