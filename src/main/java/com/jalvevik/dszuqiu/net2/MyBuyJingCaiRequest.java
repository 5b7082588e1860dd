/*
 * Fetches one page of the user's purchased jingcai entries with a GET and returns them paired with
 * the server's total count for paging. The constructor fixes the token, is_inplay filter, page and
 * per_page as query strings. parseNetworkResponse delegates each entry to
 * JsonUtils.GetJingCaiInfoByJson and only builds the pair when status is 200.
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
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求 - 已购买的竞猜
 *
 */
public class MyBuyJingCaiRequest extends BaseRequest<Pair<Vector<JingCaiInfo>, Integer>> {
	public static final String TAG = MyBuyJingCaiRequest.class.getSimpleName();
	private Map<String, String> mQueryParams;

	public MyBuyJingCaiRequest(String uuid, int page, int per_page, int is_inplay, Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		// The class-name tag allows pending page loads to be cancelled together through the
		// queue's cancelAll.
		setTag(TAG);

		// All four values are sent as decimal strings, e.g. page 2 with per_page 20 becomes "2"
		// and "20".
		mQueryParams = new ArrayMap<>(4);
		mQueryParams.put("token", uuid);
		mQueryParams.put("is_inplay", String.valueOf(is_inplay));
		mQueryParams.put("page", String.valueOf(page));
		mQueryParams.put("per_page", String.valueOf(per_page));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v4/user/jingcai/buy_list";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject jsonObject) {
		ResultPacket resultPacket = new ResultPacket();
		Response<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> result;
		Vector<JingCaiInfo> jingcaiVec = new Vector<>();
		try {
			int status = jsonObject.getInt ("status");
			if (status != 200) {
				resultPacket.setIsError(true);
				resultPacket.setResultCode("99");
				String errString = AndroidUtils.getJsonString(jsonObject, "error", "");
				resultPacket.setDescription(errString);
				result = Response.error(new ResultError(resultPacket));
			} else {
				// The total is the server's overall count, not this page's size. For example,
				// total 25 with 10 objects in jingcai yields a pair of 10 infos and 25, which
				// callers can compare to decide whether more pages exist.
				int total_count  = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// When total is 0 or absent, the jingcai array is never read, so a reply without
				// it still succeeds with an empty vector and 0.
				if (total_count  > 0)
				{
					// With a positive total the array is required: getJSONArray throws when it is
					// missing, which lands in the catch branch as an error.
					JSONArray daysJsonArray = jsonObject.getJSONArray("jingcai");
					for (int i = 0; i < daysJsonArray.length(); ++i) {
						JSONObject jingcaiJsonObject = daysJsonArray.getJSONObject(i);
						JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcaiJsonObject);
						jingcaiVec.add(jingcaiInfo);
					}
				}

				result = Response.success(new BaseResponse<>(resultPacket, Pair.create(jingcaiVec,total_count)), HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
			result = Response.error(new ResultError(resultPacket));
		}
		return result;
	}
}
