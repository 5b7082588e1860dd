/*
 * Sends a GET for one page of the users a given user follows and builds a vector of FollowerInfo
 * paired with the server's total. It matches the follower query in parameters and error handling.
 * The difference is that each entry also gets an initial taken from its username, so the entries
 * can be grouped by letter. The constructor fixes the query map, the two getters expose the path
 * and that map, and parseNetworkResponse returns either a success or a Volley error wrapping a
 * ResultPacket coded "99".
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
import com.jalvevik.dszuqiu.utils.PinyinUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询关注列表
 */
public class QueryFollowingRequest extends BaseRequest<Pair<Vector<FollowerInfo>, Integer>> {

    /**
     * Used as this request's Volley tag, so pending requests of this class can be cancelled as a
     * group.
     */
    public static final String TAG = "QueryFollowingRequest";

    /**
     * Built in the constructor and returned as the same map by getQueryParams.
     */
    private Map<String, String> mQueryParams;

    public QueryFollowingRequest(String token, int user_id, int page, int per_page, Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        // The four keys match the follower query. The ints are turned into strings, so per_page 20
        // becomes "20".
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("user_id", String.valueOf(user_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/user/following";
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
            // A missing or non-numeric "status" makes getInt throw, and the catch below turns that
            // into an error response.
            int code = jsonObject.getInt("status");

            // On a non-200 status, the server's "error" text, or an empty string, becomes the
            // description.
            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
                // When total is 0 or absent, "users" is not read at all and the result is an empty
                // vector paired with 0.
                if (total > 0) {
                    JSONArray users = jsonObject.getJSONArray("users");
                    // Missing fields in a user object fall back to 0 or "", so one incomplete
                    // entry does not fail the page.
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
                        // The initial comes from the first character of the username, upper-cased.
                        // An entry with an empty username is kept with an empty initial instead
                        // of failing the whole page.
                        model.initial = model.username.isEmpty() ? "" : PinyinUtils.getFirstSpell(model.username.substring(0, 1)).toUpperCase();
                        // Entries keep the server's order. Nothing here sorts them by initial.
                        guanzhuVec.add(model);
                    }
                }

                // The second value of the Pair is the server's total, which can be larger than the
                // entries on this page.
                return Response.success(new BaseResponse<>(result, Pair.create(guanzhuVec, total)), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception, including one thrown while computing an initial, discards the whole
            // page and reports "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
