/*
 * Fetches two lists of users from the v10 reward_by endpoint: those who rewarded and those who
 * bought. The request carries a token and an optional user, jingcai or dongtai id. The constructor
 * appends the endpoint path to the inherited base URL, and DoBeforeSendData builds the JSON body
 * from the stored fields. DoResponseData parses the reply into rewardUserVec, buyerVec and their
 * totals, which callers read as public fields. Server errors and parse failures are both reported
 * through the returned ResultPacket.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_QueryRewardUser extends RequsetBase {

	private String _token;
	/**
	 * Ids of zero or less count as not given and are left out of the request body.
	 */
	private int _jingcai_id, _dongtai_id, _user_id;
	public Vector<UserInfo> rewardUserVec, buyerVec;
	public int total_reward, total_buyer;
	
	public Request_QueryRewardUser(Context context, String token, int user_id,
			int jingcai_id, int dongtai_id) {
		super(context);
		_token = token;
		_user_id = user_id;
		_jingcai_id = jingcai_id;
		_dongtai_id = dongtai_id;
		// Appended rather than assigned, so the final address is the base set by the parent plus
		// this path.
		_url += "v10/user/reward_by";
	}
	
	@Override
	public JSONObject DoBeforeSendData() {
		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			// Example: user_id 5, jingcai_id 0 and dongtai_id 12 send token, user_id and
			// dongtai_id only.
			if(_user_id >0)
				_requestJson.put("user_id", _user_id);
			if(_jingcai_id >0)
				_requestJson.put("jingcai_id", _jingcai_id);
			if(_dongtai_id >0)
				_requestJson.put("dongtai_id", _dongtai_id);
		} catch (Exception e) {

		}
		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Created before parsing, so after a server error or exception callers get empty vectors
		// rather than null; the two totals are not reset and keep any earlier value.
		rewardUserVec = new Vector<UserInfo>();
		buyerVec = new Vector<UserInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int errorCode = jsonObject.getInt("status");
			// Any status other than 200 is treated as a server error: code "99" with the server's
			// error text, and both lists stay empty.
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
			} else {
				
				JSONObject rewardObj = AndroidUtils.getJsonObject(jsonObject, "reward");
				total_reward = AndroidUtils.getJsonInt(rewardObj, "total", 0);
				JSONArray users = AndroidUtils.getJsonArray(rewardObj, "users");
				int i;
				// Each entry becomes one UserInfo in reply order; an exception partway through
				// leaves the users already added in the vector.
				for (i = 0; i < users.length(); i++) {
					UserInfo userInfo = new UserInfo();
					JSONObject subJsonObject = users.getJSONObject(i);
					userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
					userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);
					
					rewardUserVec.add(userInfo);
				}
				
				// Buyers use the same entry layout as rewarders, read from the separate buyers
				// object.
				JSONObject buyerObj = AndroidUtils.getJsonObject(jsonObject, "buyers");
				total_buyer = AndroidUtils.getJsonInt(buyerObj, "total", 0);
				JSONArray users_buyer = AndroidUtils.getJsonArray(buyerObj, "users");
				for (i = 0; i < users_buyer.length(); i++) {
					UserInfo userInfo = new UserInfo();
					JSONObject subJsonObject = users_buyer.getJSONObject(i);
					userInfo.userid = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
					userInfo.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
					userInfo.photo = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
					userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
					userInfo.amount = AndroidUtils.getJsonInt(subJsonObject, "amount", 0);
					
					buyerVec.add(userInfo);
				}
			}
		} catch (Exception e) {
			// Any exception, including malformed JSON or a missing status key, yields code "99"
			// with the fixed description "ConnectException".
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
