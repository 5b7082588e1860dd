/*
 * Requests one page of a token's block list with a GET request and parses it into a Vector of
 * FollowerInfo paired with the "total" field. The constructor puts token, page and per_page into
 * the query map that getQueryParams returns. parseNetworkResponse reads the users only when total
 * is positive. A non-200 status or any parsing exception produces a ResultError with code "99".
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
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryBlockRequest extends BaseRequest<Pair<Vector<FollowerInfo>, Integer>> {

    public final static String TAG = "QueryBlockRequest";

    private Map<String, String> mQueryParams;

    public QueryBlockRequest(String token, int page, int per_page,
                             Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> listener,
                             Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(3);

        mQueryParams.put("token", token);
        // page and per_page are sent as decimal strings; for example, page 2 and per_page 20
        // become "2" and "20".
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/block_list";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> parseNetworkResponse(NetworkResponse response,
                                                                                               String jsonStr, JSONObject jsonObject) {
        Response<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>> finalResult;

        ResultPacket resultPacket = new ResultPacket();

        // Stays empty when total is 0 or less, so the success result then holds an empty vector.
        Vector<FollowerInfo> heimingdanVec = new Vector<>();

        try {
            // A missing or non-numeric "status" throws into the catch block.
            int status = jsonObject.getInt("status");

            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                resultPacket.setDescription(error);
                finalResult = Response.error(new ResultError(resultPacket));
            } else {
                int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);

                // With total 0 or below, "users" is never read and need not exist. With total
                // above 0, jsonObject.getJSONArray throws if "users" is missing, and the whole
                // parse fails.
                if (total > 0) {
                    JSONArray users_array = jsonObject.getJSONArray("users");

                    for (int i = 0; i < users_array.length(); i++) {
                        JSONObject subJsonObject = users_array.getJSONObject(i);
                        FollowerInfo tempModel = new FollowerInfo();
                        tempModel.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                        tempModel.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                        tempModel.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                        tempModel.dongtai_cnt = AndroidUtils.getJsonInt(subJsonObject, "dongtai_cnt", 0);
                        tempModel.jingcai_cnt = AndroidUtils.getJsonInt(subJsonObject, "jingcai_cnt", 0);
                        // Set to 1 for every user rather than read from the reply.
                        tempModel.is_followed = 1;
                        tempModel.is_vip = AndroidUtils.getJsonInt(subJsonObject, "is_vip", 0);
                        heimingdanVec.add(tempModel);
                    }
                }

                // The second value is the server's total, not the vector size, and the two are
                // never checked against each other.
                finalResult = Response.success(
                        new BaseResponse<>(resultPacket, Pair.create(heimingdanVec, total)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception ex) {
            // Every exception gives code "99" and the description "ConnectException", and any
            // users already parsed are discarded.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            finalResult = Response.error(new ResultError(resultPacket));
        }

        return finalResult;
    }

}
