/*
 * Builds a GET request for the user's own comments on matches and parses the reply into a Pair of
 * CommentInfo entries and the server's total. The constructor fills mQueryParams once. BaseRequest
 * reads the path and parameters from the overrides and passes the parsed body to
 * parseNetworkResponse. Each comment is built by JsonUtils.GetCommentInfoByJson and then given a
 * fresh ScoreInfo holding league, host and guest names taken from its race object. A non-200
 * status or any exception yields result code 99.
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
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询评论列表请求
 */
public class QueryMyCommentRequest extends BaseRequest<Pair<Vector<CommentInfo>, Integer>> {
	public static final String TAG = "QueryMyCommentRequest";
	private Map<String, String> mQueryParams;

	public QueryMyCommentRequest(String token, int page, int per_page,
			Response.Listener<BaseResponse<Pair<Vector<CommentInfo>, Integer>>> listener,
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
		return "v12/user/race/comment";
	}

	@NonNull
	@Override
	public Map<String, String> getQueryParams() {
		return mQueryParams;
	}

	@Override
	protected Response<BaseResponse<Pair<Vector<CommentInfo>, Integer>>> parseNetworkResponse(NetworkResponse response,
			String data, JSONObject jsonObject) {
		ResultPacket result = new ResultPacket();
		Vector<CommentInfo> raceCommentVec = new Vector<>();
		Response<BaseResponse<Pair<Vector<CommentInfo>, Integer>>> parsedResponse;

		try {
			int errorCode = jsonObject.getInt("status");
			if (errorCode != 200) {
				result.setIsError(true);
				result.setResultCode("99");
				result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
				parsedResponse = Response.error(new ResultError(result));
			} else {
				int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
				if (total > 0) {
					// Unlike the AndroidUtils helpers used elsewhere, org.json's getJSONArray
					// throws JSONException when comments is missing or not an array, so a positive
					// total without comments turns the whole response into the ConnectException
					// error.
					JSONArray comments = jsonObject.getJSONArray("comments");
					int size = comments.length();
					for (int i = 0; i < size; i++) {
						JSONObject subObject = comments.getJSONObject(i);
						// model.scoreInfo is assigned after this call, so whatever it held
						// afterwards is replaced by the ScoreInfo built here.
						CommentInfo model = JsonUtils.GetCommentInfoByJson(subObject);

						//对局对象放到赛事评论的对象
						JSONObject race = AndroidUtils.getJsonObject(subObject, "race");
						// Only naming fields are filled. Each name is read in its name,
						// standard_name and sb_name forms, and the league also has short_name,
						// which goes to leagueName while name goes to leagueFullName.
						ScoreInfo scoreInfo = new ScoreInfo();
						JSONObject league = AndroidUtils.getJsonObject(race, "league");
						scoreInfo.leagueName = AndroidUtils.getJsonString(league, "short_name", "");
						scoreInfo.leagueFullName = AndroidUtils.getJsonString(league, "name", "");
						scoreInfo.leagueName_st = AndroidUtils.getJsonString(league, "standard_name", "");
						scoreInfo.leagueName_sb = AndroidUtils.getJsonString(league, "sb_name", "");


						JSONObject host = AndroidUtils.getJsonObject(race, "host");
						scoreInfo.host_name = AndroidUtils.getJsonString(host, "name", "");
						scoreInfo.host_name_st = AndroidUtils.getJsonString(host, "standard_name", "");
						scoreInfo.host_name_sb = AndroidUtils.getJsonString(host, "sb_name", "");

						JSONObject guest = AndroidUtils.getJsonObject(race, "guest");
						scoreInfo.guest_name = AndroidUtils.getJsonString(guest, "name", "");
						scoreInfo.guest_name_st = AndroidUtils.getJsonString(guest, "standard_name", "");
						scoreInfo.guest_name_sb = AndroidUtils.getJsonString(guest, "sb_name", "");

						model.scoreInfo = scoreInfo;
						raceCommentVec.add(model);
					}
				}

				// The server's total, not the vector size, is returned alongside the list; a zero
				// total gives an empty vector and a success.
				parsedResponse = Response.success(new BaseResponse<>(result, Pair.create(raceCommentVec, total)),
						HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (Exception e) {
			// One malformed comment or race object discards every comment parsed so far and
			// reports ConnectException.
			result.setIsError(true);
			result.setResultCode("99");
			result.setDescription("ConnectException");
			parsedResponse = Response.error(new ResultError(result));
		}
		return parsedResponse;
	}

}
