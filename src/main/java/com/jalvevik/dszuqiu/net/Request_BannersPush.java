/*
 * Requests the list of banners to show and parses each one into a BannerInfo in bannerInfoVec,
 * keeping the reply's order. Only the token is sent. DoResponseData recreates the vector first,
 * then fills it on status 200 or otherwise marks the result as error code "99".
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BannerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_BannersPush extends RequsetBase {
	public Vector<BannerInfo> bannerInfoVec;
	private String _token;

	public Request_BannersPush(Context context, String token) {
		super(context);
		_token = token;
		_url += "v6/app/banners_push";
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
	public ResultPacket DoResponseData(String data) {
		ResultPacket result = new ResultPacket();
		// Recreated on every response, so it never carries banners from an earlier call.
		bannerInfoVec = new Vector<BannerInfo>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			int code = jsonObject.getInt("status");
			if (code != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils
						.getJsonString(jsonObject, "error", ""));
			} else {
				JSONObject subJsonObject;
				JSONArray banners = AndroidUtils
						.getJsonArray(jsonObject, "banners");
				for (int i = 0; i < banners.length(); i++) {
					// An element that is not a JSON object makes getJSONObject throw, which ends
					// the loop in the outer catch.
					subJsonObject = banners.getJSONObject(i);
					BannerInfo model = new BannerInfo();
					model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
					model.type = AndroidUtils.getJsonString(subJsonObject,
							"type", "");
					// The image path comes from the "photo" key and the title from the "data" key,
					// not from keys named after the fields.
					model.bannerPath = AndroidUtils.getJsonString(
							subJsonObject, "photo", "");
					model.click_value = AndroidUtils.getJsonString(
							subJsonObject, "click_value", "");
					model.click_operation = AndroidUtils.getJsonString(
							subJsonObject, "click_operation", "");
					model.url = AndroidUtils.getJsonString(subJsonObject, "url",
							"");
					model.skip_vip = AndroidUtils.getJsonInt(subJsonObject,
							"skip_vip", 0);
					model.race_id = AndroidUtils.getJsonInt(subJsonObject,
							"race_id", 0);
					model.league_name = AndroidUtils.getJsonString(
							subJsonObject, "league_name", "");
					model.dongtai_id = AndroidUtils.getJsonInt(subJsonObject,
							"dongtai_id", 0);
					// Start and end times are read as longs, with 0 passed as the default.
					model.start_time = AndroidUtils.getJsonLong(subJsonObject,
							"start_time", 0);
					model.end_time = AndroidUtils.getJsonLong(subJsonObject,
							"end_time", 0);
					model.title = AndroidUtils
							.getJsonString(subJsonObject, "data", "");
					bannerInfoVec.add(model);
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a missing integer "status" ends up here; banners parsed before a
			// failure stay in bannerInfoVec.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}
		return result;
	}
}
