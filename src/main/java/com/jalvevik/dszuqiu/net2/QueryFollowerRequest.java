/*
 * Sends a GET for one page of a user's followers and turns the JSON reply into a vector of
 * FollowerInfo paired with the total the server reports. The constructor builds the query map
 * once, and getApiPath and getQueryParams hand the path and that map to BaseRequest.
 * parseNetworkResponse gets the decoded JSON object and returns either a success that carries a
 * ResultPacket with no error flag, or a Volley error wrapping a ResultPacket whose code is set to
 * "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询跟随者列表
 */
public class QueryFollowerRequest extends BaseRequest<Pair<Vector<FollowerInfo>, Integer>> {

    /**
     * Passed to setTag, so every request of this class carries the same tag, and Volley's
     * RequestQueue can cancel them together with cancelAll(tag).
     */
    public static final String TAG = "QueryFollowerRequest";

    /**
     * Filled once in the constructor and returned by getQueryParams as the same instance, not a
     * copy, so a caller that changes it changes this request's parameters.
     */
    private Map<String, String> mQueryParams;

    public QueryFollowerRequest(String token, int user_id, int page, int per_page, Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        // Sized for the four keys. The ints become decimal strings, so page 2 is sent as "2", and
        // the token is stored exactly as given.
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("user_id", String.valueOf(user_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/user/followers";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<FollowerInfo> guanzhuVec = new Vector<>();
        try {
            // getInt throws when "status" is missing or not a number, which sends control to the
            // catch block below.
            int code = jsonObject.getInt("status");

            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                // A missing "total" counts as 0, and with 0 the "users" array is never read, so
                // the page comes back as a success with an empty vector.
                int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
                if (total > 0) {
                    // Reached only when total is above 0. If "users" is then absent, getJSONArray
                    // throws and the whole page becomes an error instead of an empty list.
                    JSONArray users = jsonObject.getJSONArray("users");
                    for (int i = 0; i < users.length(); i++) {
                        JSONObject subJsonObject = users.getJSONObject(i);
                        FollowerInfo model = new FollowerInfo();
                        model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                        model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                        model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                        model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
                        model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
                        model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
                        model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                        model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject, "is_subscribed", 0);
                        guanzhuVec.add(model);
                    }
                }

                // The Pair's second value is the server's total, not the size of the vector. For
                // example, total 45 with 20 users on this page gives a vector of 20 entries paired
                // with 45.
                return Response.success(new BaseResponse<>(result, Pair.create(guanzhuVec, total)), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception while parsing, including a missing "status" or a malformed user entry,
            // is reported with the description "ConnectException" and drops every entry parsed so
            // far.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
