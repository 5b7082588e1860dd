/*
 * Fetches the newbie reward state for a token from the v6 app/newbie endpoint and builds a
 * XinShouJiangLiInfo from the reply's newbie object. Each entry of its rewards array becomes a
 * XinShouJiangLiItem with a type and content. remind, step, is_done_today and days are read as
 * ints with a default of 0.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.XinShouJiangLiInfo;
import com.jalvevik.dszuqiu.model.XinShouJiangLiItem;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_NewBie extends RequsetBase {

	public XinShouJiangLiInfo xinshouInfo;
	private String _token;

	public Request_NewBie(Context context, String token) {
		super(context);

		_token = token;

		_url = _url + "v6/app/newbie";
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

		// A fresh info object is made on each parse, so on a non-200 status none of its fields
		// come from the reply.
		xinshouInfo = new XinShouJiangLiInfo();
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(rawData);

			if (jsonObject.getInt("status") != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,
						"error", ""));
			} else {

				JSONObject newbie = AndroidUtils.getJsonObject(jsonObject,
						"newbie");

				JSONArray rewards = AndroidUtils
						.getJsonArray(newbie, "rewards");

				// Rewards are collected in a local vector and attached only after the loop
				// finishes. An exception inside the loop therefore leaves xinshouInfo.rewards
				// unassigned.
				Vector<XinShouJiangLiItem> rewardsVec = new Vector<XinShouJiangLiItem>();

				for (int i = 0; i < rewards.length(); i++) {

					JSONObject subJsonObject = rewards.getJSONObject(i);
					XinShouJiangLiItem model = new XinShouJiangLiItem();
					model.type = AndroidUtils.getJsonString(subJsonObject,
							"type", "");
					model.content = AndroidUtils.getJsonString(subJsonObject,
							"content", "");

					rewardsVec.add(model);
				}
				xinshouInfo.rewards = rewardsVec;
				xinshouInfo.remind = AndroidUtils.getJsonInt(newbie, "remind",
						0);
				xinshouInfo.step = AndroidUtils.getJsonInt(newbie, "step", 0);
				xinshouInfo.is_done_today = AndroidUtils.getJsonInt(newbie,
						"is_done_today", 0);
				xinshouInfo.days = AndroidUtils.getJsonInt(newbie, "days", 0);
			}

		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
		}

		return result;
	}

}
