/*
 * Sends a GET to v3/user/enable_jifen with only the token as a query parameter and reduces the
 * JSON reply to success or failure. BaseRequest hands the decoded body to parseNetworkResponse. A
 * "status" of 200 yields a BaseResponse with no payload. Any other status, or any exception while
 * reading, becomes a ResultError with result code "99".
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
 * 兑换金币接口
 * 成功返回：{ "status": 200 }
 */
public class DuiHuanJinBiRequest extends BaseRequest<Void> {

    /**
     * Set as the Volley request tag, so callers can cancel every pending request of this type with
     * this string.
     */
    public static final String TAG = "DuiHuanJinBiRequest";
    private Map<String, String> mQueryParams;

    public DuiHuanJinBiRequest(String token, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/enable_jifen";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String dataString, JSONObject data) {
        ResultPacket resultPacket = new ResultPacket();
        try {

            // getInt throws when "status" is absent or not numeric, which sends control to the
            // catch block rather than this branch.
            if(data.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(data, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }

            // The payload is null because success carries nothing beyond the status. Volley's
            // HttpHeaderParser builds the cache entry from the response headers.
            return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Every failure here, whether a parse error or a missing field, is reported with the
            // same "ConnectException" description, so listeners cannot tell them apart.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
