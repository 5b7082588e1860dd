/*
 * Sends a GET with the token and a dongtai_id to the block endpoint and reduces the reply to
 * either success or a ResultError. The parameters are fixed at construction and read back through
 * getQueryParams. parseNetworkResponse decides the outcome from the reply's "status" field alone.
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

public class DongTaiBlockRequest extends BaseRequest<Void> {
    public static final String TAG = "DongTaiBlockRequest";

    private Map<String, String> mQueryParams;

    public DongTaiBlockRequest(String token, int dongtai_id, Response.Listener<BaseResponse<Void>> listener,
                        Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        //屏蔽动态功能
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // The int id travels as its decimal string, so 42 becomes "42". Zero or negative ids are
        // not rejected here.
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/dongtai/block";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        ResultPacket resultPacket = new ResultPacket();
        try {

            JSONObject _jdobj = jsonObject;
            int status = _jdobj.getInt("status");
            // Only status 200 counts as success. Other values give result code "99" with the
            // server's "error" text, which falls back to "".
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(_jdobj, "error", ""));
                return Response.error(new ResultError(resultPacket));
            } else {

                // No body fields are parsed on success, so the payload is null.
                return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (Exception e) {
            // Exceptions, such as a missing or non-numeric "status", end up here with the fixed
            // description "ConnectException".
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
