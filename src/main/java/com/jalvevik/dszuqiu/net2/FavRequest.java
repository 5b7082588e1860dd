/*
 * Marks a race as followed by sending a GET to v3/race/fav with the user's token and race id. The
 * reply carries no data: status 200 gives a success with a null payload, any other status gives a
 * code 99 error with the server's text, and any exception gives code 99 "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求关注赛事（服务器接口）
 */
public class FavRequest extends BaseRequest<Void> {

    public static final String TAG = "FavRequest";
    private Map<String, String> mQueryParams;

    public FavRequest(String token, int race_id,
                      Response.Listener<BaseResponse<Void>> listener,
                      Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        // The capacity of 2 matches the two query keys, and the race id is sent as decimal text,
        // for example 1024 becomes "1024".
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));

    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/race/fav";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json,
                                                                JSONObject j) {

        ResultPacket result = new ResultPacket();

        try {
            // 服务器端状态码
            if (j.getInt("status") != 200) {
                // Every server-side failure uses the single code 99, and a missing error field
                // leaves the description empty.
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(j, "error", ""));
                return Response.error(new ResultError(result));
            }

            // The payload is null because the type parameter is Void. Callers should check only
            // the ResultPacket.
            return Response.success(
                    new BaseResponse<>(result, null), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception ex) {
            // Also reached when status is missing or j cannot be read.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }

}
