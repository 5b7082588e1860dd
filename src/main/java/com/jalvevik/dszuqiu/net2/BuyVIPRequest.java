/*
 * Sends a GET request to buy a VIP option for the given token, with set and days passed through as
 * given, and reports only whether the server accepted it. The success payload is always null, so a
 * caller learns the outcome from the ResultPacket or the error. A body "status" other than 200
 * gives code 99 with the server's "error" text, and any parsing exception gives code 99 with
 * "ConnectException".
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

public class BuyVIPRequest extends BaseRequest<Void> {

    public static final String TAG = "BuyVIPRequest";
    private Map<String, String> mQueryParams;

    public BuyVIPRequest(String token, String set,String days,
                              Response.Listener<BaseResponse<Void>> listener,
                              Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        // set and days are stored as given, with no numeric conversion or checking, so a null or
        // empty value reaches the map unchanged.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("set", set);
        mQueryParams.put("days", days);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/app/buy_vip";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response,
                                                                 String responseString, JSONObject responseJson) {

        ResultPacket resultPacket = new ResultPacket();

        try {
            // Success depends on the body's "status" field, not on the HTTP status code.
            int statusCode = responseJson.getInt("status");
            if (statusCode != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(responseJson, "error", ""));
                return Response.error(new ResultError(
                        resultPacket));
            }

            // No data is read from a successful reply; the payload is null, so listeners must not
            // dereference it.
            BaseResponse<Void> baseResponse = new BaseResponse<>(
                    resultPacket, null);

            return Response.success(baseResponse, HttpHeaderParser
                    .parseCacheHeaders(response));

        } catch (Exception ex) {
            // A missing "status" or any other exception is reported with the fixed description
            // "ConnectException".
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(
                    resultPacket));
        }
    }
}
