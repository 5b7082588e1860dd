/*
 * Builds a GET request for the users listed under reward and buyers for the given ids and parses
 * both lists into one JingCaiInfo_1. The constructor sends the token plus whichever of user_id,
 * jingcai_id and dongtai_id are positive. BaseRequest takes the path and parameters from the
 * overrides and calls parseNetworkResponse. Two loops with the same field mapping fill
 * rewardUserVec and buyerVec, and the totals go to total_reward and total_buyer. A non-200 status
 * or any exception yields result code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryRewardUserRequest extends BaseRequest<JingCaiInfo_1> {
	public static final String TAG = "QueryRewardUserRequest";
	private Map<String, String> mQueryParams;

	public QueryRewardUserRequest(String token, int user_id, int jingcai_id, int dongtai_id,
			Response.Listener<BaseResponse<JingCaiInfo_1>> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(4);
		mQueryParams.put("token", token);
		// Ids of 0 or below are left out of the query entirely, so passing 0 means that key is not
		// sent; capacity 4 covers the token and all three ids.
		if (user_id > 0) {
			mQueryParams.put("user_id", String.valueOf(user_id));
		}
		if (jingcai_id > 0) {
			mQueryParams.put("jingcai_id", String.valueOf(jingcai_id));
		}
		if (dongtai_id > 0) {
			mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
		}
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v10/user/reward_by";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<JingCaiInfo_1>> parseNetworkResponse(NetworkResponse response, String data,
			JSONObject jsonObject) {
		ResultPacket result = new ResultPacket();
		JingCaiInfo_1 jingcaiInfo_1 = new JingCaiInfo_1();

		Response<BaseResponse<JingCaiInfo_1>> parsedResponse;
		try {
			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				parsedResponse = Response.error(new ResultError(result));
			} else {
				
				// Unlike the list requests, these loops are not gated by a total: both users
				// arrays are read whenever status is 200. Any exception while reading either array
				// or its entries makes the whole reply the ConnectException error.
				JSONObject reward = AndroidUtils.getJsonObject(jsonObject, "reward");
				// total_reward comes from reward.total and is independent of rewardUserVec.size().
				jingcaiInfo_1.total_reward = AndroidUtils.getJsonInt(reward, "total", 0);
				JSONArray users = AndroidUtils.getJsonArray(reward, "users");
				int size = users.length();
				Vector<UserInfo> rewardUserVec = new Vector<>();
				for (int i = 0; i < size; i++) {
					UserInfo userInfo = new UserInfo();
					JSONObject subJsonObject = users.getJSONObject(i);
					userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
					userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);
					rewardUserVec.add(userInfo);
				}
				jingcaiInfo_1.rewardUserVec = rewardUserVec;

				JSONObject buyers = AndroidUtils.getJsonObject(jsonObject, "buyers");
				jingcaiInfo_1.total_buyer = AndroidUtils.getJsonInt(buyers, "total", 0);
				JSONArray users_buyer = AndroidUtils.getJsonArray(buyers, "users");
				// size is reused from the reward loop and reassigned here, so the buyer loop runs
				// over the length of users_buyer.
				size = users_buyer.length();
				Vector<UserInfo> buyerVec = new Vector<>();
				for (int i = 0; i < size; i++) {
					UserInfo userInfo = new UserInfo();
					JSONObject subJsonObject = users_buyer.getJSONObject(i);
					userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
					userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);

					buyerVec.add(userInfo);
				}
				jingcaiInfo_1.buyerVec = buyerVec;

				// Both vectors are set before success is built, and either may be empty.
				parsedResponse = Response.success(new BaseResponse<>(result, jingcaiInfo_1),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			parsedResponse = Response.error(new ResultError(result));
		}
		return parsedResponse;
	}

}
