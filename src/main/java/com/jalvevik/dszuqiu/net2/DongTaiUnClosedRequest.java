/*
 * Sends a GET to v6/dongtai/unset_closed with a token and a dongtai id, and reports only success
 * or failure with no data. A non-200 status gives an error holding the server's "error" text, and
 * any exception while parsing gives an error described as "ConnectException".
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
 *     Description : 取消动态关闭状态
 *
 * </pre>
 */
public class DongTaiUnClosedRequest extends BaseRequest<Void> {
    /**
     * Volley tag for this request type, usable with RequestQueue.cancelAll.
     */
    public static final String TAG = "DongTaiUnClosedRequest";
    private Map<String, String> mQueryParams;

    /**
     * dongtai_id is sent as its decimal string; no check on its value is made here.
     */
    public DongTaiUnClosedRequest(String token, int dongtai_id, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/dongtai/unset_closed";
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
            // A missing or non-numeric "status" throws and is handled by the catch below.
            int status = jsonObject.getInt("status");
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject,
                        "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            // Success returns a null payload, so callers learn only that the call succeeded.
            return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Both failure paths use result code "99"; only the description tells them apart.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
