/*
 * Requests a page of jingcai entries for the user given by user id and parses them with JsonUtils
 * into jingcaiVec, with total taken from the reply. The constructor also takes that user's name,
 * photo URL and VIP flag. These are not sent; they are copied onto every parsed entry, so the list
 * carries the owner's details. DoBeforeSendData sends token, page, per_page, user_id and
 * is_inplay.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_MyJingCai extends RequsetBase {

	public Vector<JingCaiInfo> jingcaiVec;
	private String _token;
	private int _page;
	private int _per_page;
	private int _user_id;
	private String _username;
	private String _photo_url;
	private int _is_vip;
	private int _is_inplay;
	public int total;

	public Request_MyJingCai(Context context, String token, int page,
			int per_page, int user_is, String username, String photo_url,
			int is_vip, int is_inplay) {
		super(context);

		_token = token;
		_page = page;
		_per_page = per_page;
		// The user_is parameter is stored as the user id that is sent and stamped on each entry.
		_user_id = user_is;
		_username = username;
		_photo_url = photo_url;
		_is_vip = is_vip;
		_is_inplay = is_inplay;

		_url = _url + "v4/user/jingcai";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
			_requestJson.put("user_id", _user_id);
			_requestJson.put("is_inplay", _is_inplay);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String rawData) {
		ResultPacket result = new ResultPacket();

		this.jingcaiVec = new Vector<JingCaiInfo>();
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

				// When total is 0 or missing, the jingcai array is not read and jingcaiVec stays
				// empty.
				if (total > 0) {
					JSONArray jingcai = jsonObject.getJSONArray("jingcai");
					for (int i = 0; i < jingcai.length(); i++) {

						JSONObject subJsonObject = jingcai.getJSONObject(i);
						JingCaiInfo model = JsonUtils
								.GetJingCaiInfoByJson(subJsonObject);
						// These four fields overwrite what GetJingCaiInfoByJson set, using the
						// values passed to the constructor.
						model.photo_url = _photo_url;
						model.user_id = _user_id;
						model.username = _username;
						model.is_vip = _is_vip;
						jingcaiVec.add(model);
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
