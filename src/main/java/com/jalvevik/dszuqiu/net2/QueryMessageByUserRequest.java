/*
 * Builds a GET request for one message conversation and turns its JSON reply into a single
 * MessageInfo. The constructor fills mQueryParams once. getApiPath and getQueryParams give
 * BaseRequest the path and that map, and BaseRequest passes the parsed body to
 * parseNetworkResponse. The returned MessageInfo carries conversation-level flags and counts. Its
 * messageVec holds one MessageInfo per entry of list, each with a formatted time, sender and text,
 * plus red-packet details for type 3. Any exception while parsing yields the same error shape as a
 * non-200 status.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.MessageInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 根据用户查询短信请求
 */
public class QueryMessageByUserRequest extends BaseRequest<MessageInfo> {
	public static final String TAG = "QueryMessageByUserRequest";
	private Map<String, String> mQueryParams;

	/**
	 * plid selects the conversation and user_id is sent under the key msg_to; page and per_page go
	 * through as text with no range check, so zero or negative values reach the server unchanged.
	 */
	public QueryMessageByUserRequest(String token, int plid, int user_id, int page, int per_page,
			Response.Listener<BaseResponse<MessageInfo>> listener,
			Response.ErrorListener errorListener) {
		super(Request.Method.GET, listener, errorListener);
		setTag(TAG);

		// Capacity 5 matches the five keys put below; getQueryParams returns this same map object,
		// so changes made through it affect this request.
		mQueryParams = new ArrayMap<>(5);
		mQueryParams.put("token", token);
		mQueryParams.put("plid", String.valueOf(plid));
		mQueryParams.put("msg_to", String.valueOf(user_id));
		mQueryParams.put("page", String.valueOf(page));
		mQueryParams.put("per_page", String.valueOf(per_page));
	}

	@NonNull
	@Override
	protected String getApiPath() {
		return "v4/pm/view";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<MessageInfo>> parseNetworkResponse(NetworkResponse response, String data,
			JSONObject jsonObject) {
		ResultPacket result = new ResultPacket();
		MessageInfo messageInfo = new MessageInfo();
		Response<BaseResponse<MessageInfo>> parsedResponse;
		try {
			// getInt throws when status is absent or not numeric, and the catch below turns that
			// into the ConnectException error rather than a status error.
			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				parsedResponse = Response.error(new ResultError(result));
			} else {
				messageInfo.is_blocked = AndroidUtils.getJsonInt(jsonObject, "is_blocked", 0);
				messageInfo.pm_unread = AndroidUtils.getJsonInt(jsonObject, "pm_unread", 0);
				messageInfo.photo_url = AndroidUtils.getJsonString(jsonObject, "photo_url", "");
				messageInfo.is_hongbao_enabled = AndroidUtils.getJsonInt(jsonObject, "is_hongbao_enabled", 0);
				messageInfo.total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				
				Vector<MessageInfo> messageVec = new Vector<>();
				// list is read only when total is positive; with total 0, or missing and defaulted
				// to 0, messageVec stays empty and the response is still a success.
				if (messageInfo.total > 0) {
					JSONArray list = AndroidUtils.getJsonArray(jsonObject, "list");
					int size = list.length();
					for (int i = 0; i < size; i++) {
						JSONObject subJsonObject = list.getJSONObject(i);
						MessageInfo model = new MessageInfo();
						long time = AndroidUtils.getJsonLong(subJsonObject, "addtime", 0);
						// An addtime of 0, including a missing one through the default, becomes an
						// empty string instead of a formatted date.
						if (time == 0) {
							model.addtime = "";
						} else {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							// The seconds value is shifted by 28800 before scaling to
							// milliseconds; for example addtime 28801 gives new Date(1000), one
							// second after the epoch, which SimpleDateFormat then renders in the
							// device's default time zone.
							Date dt = new Date(((time - 28800) * 1000));
							model.addtime = sdf.format(dt);
						}
						
						model.type_id = AndroidUtils.getJsonInt(subJsonObject, "type_id", 0);
						model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
						model.message = AndroidUtils.getJsonString(subJsonObject, "message", "");

						if (model.type_id == 3) {//3是红包
							JSONObject hongbao = AndroidUtils.getJsonObject(subJsonObject, "hongbao");
							HongBaoInfo hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(hongbao);
							model.hongbaoInfo = hongbaoInfo;
						}
							
						messageVec.add(model);
					}
				}
				
				// messageVec is attached even when empty, so callers always receive a vector from
				// this path.
				messageInfo.messageVec = messageVec;
				
				parsedResponse = Response.success(new BaseResponse<>(result, messageInfo),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			// Every exception in the try block, including a bad entry in list, discards all partly
			// parsed data and reports code 99 with the fixed description ConnectException whatever
			// the real cause was.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			parsedResponse = Response.error(new ResultError(result));
		}
		return parsedResponse;
	}

}
