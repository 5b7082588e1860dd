/*
 * Requests one page of the current user's purchased jingcai entries and parses them into
 * JingCaiInfo objects through JsonUtils. The constructor fixes the token, page, page size and
 * is_inplay flag, and DoBeforeSendData sends them as the JSON body. DoResponseData fills
 * jingcaiVec and total for the caller to read.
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

public class Request_MyBuyJingCai extends RequsetBase {

	public Vector<JingCaiInfo> jingcaiVec;
	private String _token;
	private int _page;
	private int _per_page;
	private int _is_inplay;
	public int total;

	public Request_MyBuyJingCai(Context context, String token, int page,
			int per_page, int is_inplay) {
		super(context);

		_token = token;
		_page = page;
		_per_page = per_page;
		_is_inplay = is_inplay;

		// The endpoint path is appended to the base address held in _url.
		_url = _url + "v4/user/jingcai/buy_list";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _per_page);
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
				// total is assigned only on a 200 status, and a missing key gives 0.
				total = AndroidUtils.getJsonInt(jsonObject, "total", 0);

				// The jingcai array is read only when total is positive, so a reply with total 0
				// and no array still succeeds. With total above 0, a missing array throws and is
				// reported as ConnectException.
				if (total > 0) {
					JSONArray jingcai = jsonObject.getJSONArray("jingcai");

					for (int i = 0; i < jingcai.length(); i++) {

						JSONObject subJsonObject = jingcai.getJSONObject(i);
						JingCaiInfo model = JsonUtils
								.GetJingCaiInfoByJson(subJsonObject);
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
