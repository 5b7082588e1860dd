/*
 * Records a share of a page identified by URL, through a GET to v6/stats. DongTaiStatsRequest uses
 * the same path but sends related_id instead of url. parseNetworkResponse only checks status. It
 * delivers a BaseResponse with a null body when status is 200 and an error result with code 99
 * otherwise.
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
 * 动态分享统计 H5
 */
public class DongTaiStatsH5Request extends BaseRequest<Void> {
    public static final String TAG = DongTaiStatsH5Request.class.getSimpleName();

    private Map<String, String> mQueryParams;

    public DongTaiStatsH5Request(String token, String action, String url, String shared_to,
                                 Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Capacity 4 matches the four entries. action, url and shared_to are stored exactly as the
        // caller passes them.
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("action", action);
        mQueryParams.put("url", url);
        mQueryParams.put("shared_to", shared_to);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/stats";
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
