/*
 * Fetches a list of users from the mingrentang endpoint for the given token and turns each entry
 * of the reply's users array into a FollowerInfo. DoBeforeSendData builds a request body that
 * carries only the token. DoResponseData parses the raw reply and fills mingrenVec, which callers
 * read after it returns. Unlike the paged requests beside it, it sends no page fields and keeps no
 * total.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_MingRenTang extends RequsetBase {

	public Vector<FollowerInfo> mingrenVec;
	private String _token;

	public Request_MingRenTang(Context context, String token) {
		super(context);

		_token = token;

		// Appends the endpoint path to the base address that the superclass constructor leaves in
		// _url.
		_url = _url + "v3/user/mingrentang";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String rawData) {
		ResultPacket result = new ResultPacket();

		// The vector is replaced on every parse, so it is empty after a non-200 status. If an
		// exception hits mid-loop, it keeps the entries added before it.
		this.mingrenVec = new Vector<FollowerInfo>();
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(rawData);

			// getInt throws when status is missing or not numeric. That exception lands in the
			// catch below and is reported as ConnectException.
			if (jsonObject.getInt("status") != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,
						"error", ""));
			} else {

				JSONArray users = AndroidUtils.getJsonArray(jsonObject, "users");

				for (int i = 0; i < users.length(); i++) {

					JSONObject subJsonObject = users.getJSONObject(i);

					FollowerInfo model = new FollowerInfo();
					model.photo_url = AndroidUtils.getJsonString(subJsonObject,
							"photo_url", "");
					model.user_id = AndroidUtils.getJsonInt(subJsonObject,
							"user_id", 0);
					model.username = AndroidUtils.getJsonString(subJsonObject,
							"username", "");
					model.is_vip = AndroidUtils.getJsonInt(subJsonObject,
							"is_vip", 0);
					model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject,
							"dongtai_cnt", 0);
					model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject,
							"jingcai_cnt", 0);
					model.is_followed = AndroidUtils.getJsonInt(subJsonObject,
							"is_followed", 0);
					model.is_subscribed = AndroidUtils.getJsonInt(
							subJsonObject, "is_subscribed", 0);
					mingrenVec.add(model);
				}
			}

		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}

}
