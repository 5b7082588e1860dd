/*
 * Fetches one page of the users the current user has subscribed to, paired with the server's total
 * count. The constructor sends token, page and per_page through the query map that getQueryParams
 * returns, and getApiPath names the subscribe list endpoint. parseNetworkResponse decodes the
 * pre-parsed body into a Pair of a FollowerInfo vector and total, or into an error wrapping a
 * ResultPacket with code 99.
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
import com.jalvevik.dszuqiu.model.FollowerInfo;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscribeUserRequest extends BaseRequest<Pair<Vector<FollowerInfo>, Integer>> {
    public static final String TAG = "SubscribeUserRequest";

    private Map<String, String> mQueryParams;

    public SubscribeUserRequest(String token, int page, int per_page,  Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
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
        return "v3/user/subscribe/list";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String rawJsonStr, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();

        Vector<FollowerInfo> dingyueVec = new Vector<FollowerInfo>();

        try {
            int status = jsonObject.getInt("status");
            // A non-200 status ends parsing with the server's error text as the description.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(jsonObject, "error", ""));

                return Response.error(new ResultError(result));
            }

            // total is returned unchanged as the Pair's second value and gates the read of the
            // users array. When total is 0 or missing, the vector stays empty. When total is
            // positive, a missing users array throws into the catch, and the loop follows the
            // array's length rather than total.
            int total = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(jsonObject, "total", 0);
            if (total > 0) {
                JSONArray users = jsonObject.getJSONArray("users");
                JSONObject subJsonObject;
                FollowerInfo model;
                for (int i = 0; i < users.length(); i++) {
                    subJsonObject = users.getJSONObject(i);
                    model = new FollowerInfo();
                    // Each entry maps user_id, username, photo_url, dongtai_cnt and jingcai_cnt,
                    // defaulting to 0 or an empty string when the entry lacks a key.
                    model.user_id = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                    model.username = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "username", "");
                    model.photo_url = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                    model.dongtai_cnt =  com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
                    model.jingcai_cnt =  com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
                    // The subscribed flag is fixed at 1 for every listed user, while is_vip on the
                    // next line is still read from the JSON.
                    model.is_subscribed = 1;
                    model.is_vip = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                    dingyueVec.add(model);
                }
            }


            return Response.success((new BaseResponse<Pair<Vector<FollowerInfo>, Integer>>(result, Pair.create(dingyueVec, total))), HttpHeaderParser.parseCacheHeaders(response));


        } catch (Exception e) {


            // Any exception from a malformed body or entry is reported as ConnectException with
            // code 99, the same code a non-200 status gets.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
