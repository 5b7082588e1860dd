/*
 * Fetches one page of the user's favourites with a GET and returns them as DiaryInfo items paired
 * with the server's total count. The constructor fixes token, page and per_page.
 * parseNetworkResponse reads the races array, converts each entry through
 * JsonUtils.GetDiaryInfoByJson and marks every item as favourited. It returns that pair only when
 * status is 200.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求 - 我的收藏
 *
 */
public class MyFavRequest extends BaseRequest<Pair<Vector<DiaryInfo>, Integer>> {
	public static final String TAG = MyFavRequest.class.getSimpleName();
	private Map<String, String> mQueryParams;

	public MyFavRequest(String uuid, int page, int per_page, Response.Listener<BaseResponse<Pair<Vector<DiaryInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		// The class-name tag allows the Volley queue to cancel outstanding favourite loads through
		// cancelAll.
		setTag(TAG);

		mQueryParams = new ArrayMap<>(3);
		mQueryParams.put("token", uuid);
		mQueryParams.put("page", String.valueOf(page));
		mQueryParams.put("per_page", String.valueOf(per_page));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v6/user/fav";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Pair<Vector<DiaryInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject jsonObject) {
		ResultPacket resultPacket = new ResultPacket();
		Response<BaseResponse<Pair<Vector<DiaryInfo>, Integer>>> result;
		Vector<DiaryInfo> diaryInfoVec = new Vector<>();
		try {
			int status = jsonObject.getInt ("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				String errString = AndroidUtils.getJsonString(jsonObject, "error", "");
				resultPacket.setDescription(errString);
				result = Response.error(new ResultError(resultPacket));
			} else {
				// The total is the overall favourite count used for paging, independent of how
				// many races this page holds.
				int total_count  = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// Unlike the jingcai requests, the array is read regardless of total, so a 200
				// reply without races throws and is reported as an error rather than an empty
				// page.
				JSONArray racesJsonArray = jsonObject.getJSONArray("races");
				for (int i = 0; i < racesJsonArray.length(); ++i) {
					JSONObject rcJsonObject = racesJsonArray.getJSONObject(i);
					DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(rcJsonObject);
					// Every item on this list is by definition a favourite, so is_faved is forced
					// to 1 whatever the item's JSON carried, keeping favourite toggles in the UI
					// consistent.
					diaryInfo.is_faved = 1;
					diaryInfoVec.add(diaryInfo);
				}
				// For example, total 12 with 5 races gives a pair of 5 DiaryInfo, each with
				// is_faved 1, and 12.
				result = Response.success(new BaseResponse<>(resultPacket, Pair.create(diaryInfoVec, total_count)), HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			// Any parse failure, including one inside GetDiaryInfoByJson, becomes code 99 with the
			// description ConnectException.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
			result = Response.error(new ResultError(resultPacket));
		}
		return result;
	}
}
