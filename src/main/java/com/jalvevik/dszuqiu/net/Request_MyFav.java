/*
 * Requests a page of the user's favourites from the v6 fav endpoint and parses each element of the
 * races array into a DiaryInfo through JsonUtils. The constructor's pagenum is sent under the
 * per_page key. DoResponseData fills diaryInfoVec and total on a 200 status.
 */
package com.jalvevik.dszuqiu.net;

import android.content.Context;

import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request_MyFav extends RequsetBase {

	public Vector<DiaryInfo> diaryInfoVec;
	private String _token;
	private int _page;
	private int _pagenum;
	public int total;

	public Request_MyFav(Context context, String token, int page, int pagenum) {
		super(context);

		_token = token;
		_page = page;
		_pagenum = pagenum;

		_url = _url + "v6/user/fav";
	}

	@Override
	public JSONObject DoBeforeSendData() {

		_requestJson = new JSONObject();
		try {
			_requestJson.put("token", _token);
			_requestJson.put("page", _page);
			_requestJson.put("per_page", _pagenum);
		} catch (Exception e) {
		}

		return _requestJson;
	}

	@Override
	public ResultPacket DoResponseData(String rawData) {
		ResultPacket result = new ResultPacket();

		this.diaryInfoVec = new Vector<DiaryInfo>();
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

				// races is read whether or not total is positive, unlike the jingcai requests. A
				// reply without it therefore fails with ConnectException.
				JSONArray jiluarray = jsonObject.getJSONArray("races");

				for (int i = 0; i < jiluarray.length(); i++) {

					JSONObject subJsonObject = jiluarray.getJSONObject(i);
					DiaryInfo model = JsonUtils
							.GetDiaryInfoByJson(subJsonObject);
					// Every entry is marked as faved after parsing, whatever the parser set, since
					// each one comes from the favourites reply.
					model.is_faved = 1;
					diaryInfoVec.add(model);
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
