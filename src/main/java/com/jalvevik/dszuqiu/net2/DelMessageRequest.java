/*
 * Deletes the entry identified by plid through a GET to v3/pm/delete carrying the token. The reply
 * becomes either an empty success or a ResultError. BaseRequest reads path and parameters from
 * this class and returns the decoded JSON to parseNetworkResponse.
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

public class DelMessageRequest extends BaseRequest<Void> {
    public static final String TAG = "DelMessageRequest";

    private Map<String, String> mQueryParams;

    public DelMessageRequest(String token, int plid, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // plid goes out as its decimal string. getQueryParams returns this map itself, which is
        // why CommonErrorHandler copies it before replacing the token.
        mQueryParams.put("plid", String.valueOf(plid));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/pm/delete";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Response<BaseResponse<Void>> mResponse;
        try {
            // The JSON "status" alone decides success; a reply without it throws into the catch.
            int status = jsonObject.getInt("status");
            switch (status) {
                case 200:
                    // Success carries no model, only the untouched ResultPacket.
                    mResponse = Response.success(new BaseResponse<Void>(result, null), HttpHeaderParser.parseCacheHeaders(response));
                    break;
                default:
                    result.setIsError(true);
                    result.setResultCode("99");
                    result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                    mResponse = Response.error(new ResultError(result));
                    break;
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            // Any exception while reading the reply ends up as code 99 under this fixed
            // description.
            result.setDescription("ConnectException");
            mResponse = Response.error(new ResultError(result));
        }
        return mResponse;
    }
}
