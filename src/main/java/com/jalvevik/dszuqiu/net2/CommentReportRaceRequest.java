/*
 * Reports a race comment through a GET to v3/race/comment/report. The token and comment id go as
 * query parameters, and the JSON reply becomes either an empty success or a ResultError. The
 * constructor builds the parameter map once. getApiPath and getQueryParams supply path and map to
 * BaseRequest, which passes the decoded reply into parseNetworkResponse.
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

public class CommentReportRaceRequest extends BaseRequest<Void> {
    public static final String TAG = "CommentReportRaceRequest";
    private Map<String, String> mQueryParams;

    public CommentReportRaceRequest(String token, int comment_id, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        // getQueryParams hands out this same map rather than a copy, so changes to the returned
        // map change this request's parameters.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("comment_id", String.valueOf(comment_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/race/comment/report";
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
            // Only the JSON "status" field decides the outcome; a missing or non-numeric status
            // throws and lands in the catch below.
            int status = jsonObject.getInt("status");
            switch (status) {
                case 200:
                    // No model is attached, so a listener learns only that the report went
                    // through.
                    mResponse = Response.success(new BaseResponse<Void>(result, null), HttpHeaderParser.parseCacheHeaders(response));
                    break;
                default:
                    result.setIsError(true);
                    result.setResultCode("99");
                    // Any non-200 status becomes code 99, with the server's "error" text as
                    // description; CommonErrorHandler matches that text against VIP_REQUIRED.
                    result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                    mResponse = Response.error(new ResultError(result));
                    break;
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            mResponse = Response.error(new ResultError(result));
        }
        return mResponse;
    }
}
