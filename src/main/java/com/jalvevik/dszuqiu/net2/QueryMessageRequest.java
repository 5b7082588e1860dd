/*
 * Builds a GET request for the paged list of message conversations and parses the reply into a
 * Pair of MessageInfo entries and the server's total count. The constructor fills mQueryParams.
 * BaseRequest obtains the path and parameters through the two overrides and hands the parsed JSON
 * body to parseNetworkResponse. Each list entry is flattened from its own fields and its
 * lastmessage and to_user sub-objects into one MessageInfo. A non-200 status or any exception
 * gives an error response with result code 99.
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
import com.jalvevik.dszuqiu.model.MessageInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询短信请求
 */
public class QueryMessageRequest extends BaseRequest<Pair<Vector<MessageInfo>, Integer>> {
	public static final String TAG = "QueryMessageRequest";
	private Map<String, String> mQueryParams;

	/**
	 * page and per_page are forwarded as strings without validation.
	 */
	public QueryMessageRequest(String token, int page, int per_page,
			Response.Listener<BaseResponse<Pair<Vector<MessageInfo>, Integer>>> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		setTag(TAG);

		mQueryParams = new ArrayMap<>(3);
		mQueryParams.put("token", token);
		mQueryParams.put("page", String.valueOf(page));
		mQueryParams.put("per_page", String.valueOf(per_page));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v3/pm/list";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Pair<Vector<MessageInfo>, Integer>>> parseNetworkResponse(NetworkResponse response,
			String data,
			JSONObject jsonObject) {
		ResultPacket result = new ResultPacket();
		Vector<MessageInfo> messageVec = new Vector<>();

		Response<BaseResponse<Pair<Vector<MessageInfo>, Integer>>> parsedResponse;

		try {
			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				parsedResponse = Response.error(new ResultError(result));
			} else {
				// total becomes the Pair's second element, so it reports the server's count, not
				// messageVec.size(); for example total 30 with a list of 10 entries returns 10
				// items paired with 30.
				int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				if (total > 0) {
					JSONArray list = AndroidUtils.getJsonArray(jsonObject, "list");
					int size = list.length();
					for (int i = 0; i < size; i++) {
						JSONObject subJsonObject = list.getJSONObject(i);
						MessageInfo model = new MessageInfo();
						model.plid = AndroidUtils.getJsonInt(subJsonObject, "plid", 0);
						model.isnew = AndroidUtils.getJsonInt(subJsonObject, "isnew", 0);
						// A lastupdate of 0 gives an empty string; otherwise it is shifted by
						// 28800 seconds and scaled to milliseconds, so a value of exactly 28800
						// would format as the epoch instant in the default time zone.
						long time = AndroidUtils.getJsonLong(subJsonObject, "lastupdate", 0);
						if (time == 0) {
							model.lastupdate = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							Date dt = new Date(((time - 28800) * 1000));
							model.lastupdate = sdf.format(dt);
						}
						// The message text comes from the nested lastmessage object and the user
						// fields from to_user; any exception raised while reading them makes the
						// whole page an error.
						JSONObject lastmessage = AndroidUtils.getJsonObject(subJsonObject, "lastmessage");
						model.message = AndroidUtils.getJsonString(lastmessage, "message", "");

						JSONObject to_user = AndroidUtils.getJsonObject(subJsonObject, "to_user");
						model.user_id = AndroidUtils.getJsonInt(to_user, "user_id", 0);
						model.username = AndroidUtils.getJsonString(to_user, "username", "");
						model.photo_url = AndroidUtils.getJsonString(to_user, "photo_url", "");

						messageVec.add(model);
					}
				}
				// An empty vector with total 0 is still a success.
				parsedResponse = Response.success(new BaseResponse<>(result, Pair.create(messageVec, total)),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			parsedResponse = Response.error(new ResultError(result));
		}
		return parsedResponse;
	}

}
