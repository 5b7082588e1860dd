/*
 * Requests one page of the caifu ranking from the v3 paihang endpoint and turns each entry of the
 * users array into a UserInfo_PaiHang with id, name, photo URL, follow flag, coin, jifen and VIP
 * flag. The constructor fixes token, page and page size, and DoBeforeSendData sends them.
 * DoResponseData fills userInfoVec and total.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo_PaiHang;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_Paihang_caifu extends RequsetBase {

	public Vector<UserInfo_PaiHang> userInfoVec;
	private String _token;
	private int _page;
	private int _per_page;
	public int total;

	public Request_Paihang_caifu(Context context, String token, int page,
			int per_page) {
		super(context);

		_token = token;
		_page = page;
		_per_page = per_page;

		_url = _url + "v3/paihang/caifu";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String rawData) {
		ResultPacket result = new ResultPacket();

		// The vector is rebuilt on each parse, and on a non-200 status it stays empty. total keeps
		// its earlier value in that case, since it is set only on success.
		this.userInfoVec = new Vector<UserInfo_PaiHang>();

		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(rawData);

			if (jsonObject.getInt("status") != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject,
						"error", ""));
			} else {

				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);

				// The users array is read only when total is above 0. A positive total with no
				// users array throws and is reported as ConnectException.
				if (total > 0) {
					JSONArray users = jsonObject.getJSONArray("users");

					for (int i = 0; i < users.length(); i++) {

						JSONObject subJsonObject = users.getJSONObject(i);

						UserInfo_PaiHang model = new UserInfo_PaiHang();
						model.user_id = AndroidUtils.getJsonInt(subJsonObject,
								"user_id", 0);
						model.username = AndroidUtils.getJsonString(
								subJsonObject, "username", "");
						model.photo_url = AndroidUtils.getJsonString(
								subJsonObject, "photo_url", "");
						// The reply's is_followed key feeds the isFollow field.
						model.isFollow = AndroidUtils.getJsonInt(subJsonObject,
								"is_followed", 0);
						model.coin = AndroidUtils.getJsonInt(subJsonObject,
								"coin", 0);
						model.jifen = AndroidUtils.getJsonInt(subJsonObject,
								"jifen", 0);
						model.is_vip = AndroidUtils.getJsonInt(subJsonObject,
								"is_vip", 0);

						userInfoVec.add(model);
					}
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
