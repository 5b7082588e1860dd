/*
 * Fetches one page of a given user's jingcai entries with a GET and returns them paired with the
 * server's total count. The constructor sends token, is_inplay, user_id, page and per_page as
 * query strings. It also keeps that user's id, name, photo and VIP flag in fields.
 * parseNetworkResponse converts each entry through JsonUtils.GetJingCaiInfoByJson, then stamps
 * those kept values onto it, so the caller's profile data is what the items show.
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
 * 网络请求 - 竞猜
 *
 */
public class MyJingCaiRequest extends BaseRequest<Pair<Vector<JingCaiInfo>, Integer>> {
	public static final String TAG = MyJingCaiRequest.class.getSimpleName();
	private Map<String, String> mQueryParams;
	/**
	 * These four fields exist only to fill in each parsed item; they are set once in the
	 * constructor and never sent to the server except user_id.
	 */
	private int _user_id;
	private  String _username;
	private  String _photo_url;
	private int _is_vip;
	public MyJingCaiRequest(String uuid, int page, int per_page, int user_id, String username,String photo_url,int is_vip,int is_inplay, Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		// The class-name tag allows the Volley queue to cancel pending page loads through
		// cancelAll.
		setTag(TAG);
		_user_id = user_id;
		_username = username;
		_photo_url = photo_url;
		_is_vip = is_vip;

		// Capacity 5 matches the five query entries; the numbers go out as decimal strings, e.g.
		// user_id 308 becomes "308".
		mQueryParams = new ArrayMap<>( 5);
		mQueryParams.put("token", uuid);
		mQueryParams.put("is_inplay", String.valueOf(is_inplay));
		mQueryParams.put("user_id", String.valueOf(user_id));
		mQueryParams.put("page", String.valueOf(page));
		mQueryParams.put("per_page", String.valueOf(per_page));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v4/user/jingcai";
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
				// The total is the server's overall count for paging, not the size of this page.
				int total_count  = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				// A total of 0 or a missing total skips the array entirely, giving a successful
				// empty vector paired with 0 even if jingcai is absent.
				if (total_count  > 0)
				{
					JSONArray daysJsonArray = jsonObject.getJSONArray("jingcai");
					for (int i = 0; i < daysJsonArray.length(); ++i) {
						JSONObject jingcaiJsonObject = daysJsonArray.getJSONObject(i);
						JingCaiInfo jingcaiInfo = JsonUtils.GetJingCaiInfoByJson(jingcaiJsonObject);
						// 补充个人信息
						jingcaiInfo.photo_url = _photo_url;
						jingcaiInfo.user_id = _user_id;
						jingcaiInfo.username = _username;
						jingcaiInfo.is_vip = _is_vip;
						jingcaiVec.add(jingcaiInfo);
					}
				}

				// For example, total 30 with 10 entries in jingcai yields a pair of 10 stamped
				// infos and 30.
				result = Response.success(new BaseResponse<>(resultPacket, Pair.create(jingcaiVec,total_count)), HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			// Any exception, including a missing jingcai array when total is positive, yields code
			// 99 with the description ConnectException.
			resultPacket.setIsError(true);
			resultPacket.setResultCode("99");
			resultPacket.setDescription("ConnectException");
			result = Response.error(new ResultError(resultPacket));
		}
		return result;
	}
}
