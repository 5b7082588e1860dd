/*
 * Reports one feed entry through a GET to v3/dongtai/report that carries the token and dongtai_id.
 * The reply carries no payload, so parseNetworkResponse only checks status. It delivers a
 * BaseResponse with a null body when status is 200 and an error result with code 99 otherwise.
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
 * 举报
 */
public class DongTaiReportRequest extends BaseRequest<Void> {
    public static final String TAG = DongTaiReportRequest.class.getSimpleName();

    private Map<String, String> mQueryParams;

    public DongTaiReportRequest(String token, int dongtai_id, Response.Listener<BaseResponse<Void>> listener,
                                Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Capacity 2 matches the two entries; dongtai_id is sent as its decimal string.
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/dongtai/report";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        final ResultPacket result = new ResultPacket();
        try {
            // A missing or non-numeric status makes getInt throw, which goes to the catch below.
            int status = jsonObject.getInt("status");
            // A status other than 200 uses the server's error text, or empty when absent, as the
            // description.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }

            // The data slot is null because the type parameter is Void; listeners should read only
            // the result packet.
            return Response.success(new BaseResponse(result, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
