/*
 * Sends a GET user search with token, search text, page and page size, and parses the reply into a
 * Pair of the users on this page and the total match count. The constructor turns all four values
 * into strings in the query map that getQueryParams returns. parseNetworkResponse reads "total"
 * and then, only when it is positive, the "users" array, building one FollowerInfo per element. A
 * non-200 status and any parse exception both become a ResultError with code 99.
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
 * <p>Description  : SearchUserRequest.</p>
 * <p/>
 * <p>查找用户.</p>
 */

public class SearchUserRequest extends BaseRequest<Pair<Vector<FollowerInfo>, Integer>> {

    public static final String TAG = "SearchUserRequest";

    private Map<String, String> mQueryParams;

    /**
     * Creates a new request.
     *  @param token      the current access token
     * @param search    the searching string
     * @param page      the searching page
     * @param per_page  the searching item count of per page
     * @param listener      the listener for response
     * @param errorListener the error listener, or null to ignore errors
     */
    public SearchUserRequest(String token, String search, int page, int per_page,
                             Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> listener,
                             Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("search", search);
        // page and per_page go out as decimal strings; there is no range check, so 0 or negative
        // values are sent as given.
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/search";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> parseNetworkResponse(
            NetworkResponse response, String json, JSONObject objJson) {
        ResultPacket resultPacket = new ResultPacket();
        Vector<FollowerInfo> userInfoVec = new Vector<>();
        JSONArray followers_data;
        JSONObject subJsonObject;
        FollowerInfo model;
        try {
            if (objJson.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(objJson, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            // 粉丝总数，这里为查找到的总数。
            int total = AndroidUtils.getJsonInt(objJson, "total", 0);
            // When total is 0, or "total" is absent and defaults to 0, "users" is never read and
            // an empty vector is returned with total 0.
            if (total > 0) {
                // 用户数据
                followers_data = objJson.getJSONArray("users");
                // The vector's size follows the array length, not total; e.g. total 45 with a
                // 20-element "users" array yields a vector of 20 and a Pair carrying 45.
                for (int i = 0; i < followers_data.length(); i++) {
                    subJsonObject = followers_data.getJSONObject(i);
                    model = new FollowerInfo();
                    // Each field is read with a default of 0 or an empty string, so a user entry
                    // missing some keys is still added.
                    model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                    model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                    model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                    model.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
                    model.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
                    model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
                    model.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                    model.is_subscribed = AndroidUtils.getJsonInt(subJsonObject, "is_subscribed", 0);
                    userInfoVec.add(model);
                }
            }
            return Response.success(
                    new BaseResponse<>(resultPacket, Pair.create(userInfoVec, total)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
