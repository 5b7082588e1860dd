/*
 * Sends a GET to v6/dongtai/vote/ with a token, a dongtai id and a vote value, and returns no data
 * on success. A non-200 status becomes an error carrying the server's "error" text, or "" when
 * absent, while any exception during parsing becomes an error described as "ConnectException".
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

/**
 * <pre>
 *     Description : 动态投票操作
 *
 * </pre>
 */
public class DongTaiVoteRequest extends BaseRequest<Void> {
    /**
     * Volley tag for this request type, so RequestQueue.cancelAll with it drops every pending vote
     * request.
     */
    public static final String TAG = "DongTaiVoteRequest";
    private Map<String, String> mQueryParams;

    /**
     * vote is sent as a decimal string; which values the server accepts is not checked here.
     */
    public DongTaiVoteRequest(String token, int dongtai_id, int vote,
                              Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
        mQueryParams.put("vote", String.valueOf(vote));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/dongtai/vote/";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String rawData, JSONObject jsonObject) {
        ResultPacket resultPacket = new ResultPacket();
        try {
            // A missing or non-numeric "status" throws and is reported through the catch below.
            int status = jsonObject.getInt("status");
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject,
                        "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            // Success carries a null payload, so callers learn only that the vote was accepted.
            return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Shares code "99" with the non-200 path; the "ConnectException" description is what
            // separates the two.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
