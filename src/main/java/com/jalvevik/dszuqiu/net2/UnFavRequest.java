/*
 * Sends a GET that removes a race from the user's favourites and reports only success or failure.
 * A reply with status 200 becomes a success with a null body. Any other status becomes a
 * ResultError with the server's "error" text. A missing status or any other exception becomes a
 * ResultError described as "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class UnFavRequest extends BaseRequest<Void> {

    public static final String TAG = "UnFavRequest";
    private Map<String, String> mQueryParams;

    /**
     * race_id is put into the query as its decimal string alongside the token.
     */
    public UnFavRequest(String token, int race_id, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/race/unfav";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }


    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse networkResponse, String parsed, JSONObject jsonObject) {

        ResultPacket result = new ResultPacket();
        Response<BaseResponse<Void>> response;

        try {
            // getInt throws if status is absent or not numeric; the catch below then reports
            // "ConnectException".
            int status = jsonObject.getInt("status");
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                response = Response.error(new ResultError(result));
            } else {
                // Success returns a null body with an untouched ResultPacket; Volley cache
                // metadata comes from the response headers.
                response = Response.success(
                        new BaseResponse<Void>(result, null),
                        HttpHeaderParser.parseCacheHeaders(networkResponse));
            }


        } catch (Exception e) {
            // Code "99" marks every failure, both server-reported and exception-driven.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            response = Response.error(new ResultError(result));
        }

        return response;
    }

}
