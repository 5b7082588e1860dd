/*
 * Reports to v3/app/installed through a GET whose only query parameter is the caller's shared
 * string, and reduces the reply to success or failure. parseNetworkResponse reads only the integer
 * status. Status 200 yields a success with no payload, and any other value yields a ResultError
 * coded 99 carrying the server's error text. A JSON read failure yields a ResultError coded 99
 * described as ConnectException.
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

public class TongJiInstalledRequest extends BaseRequest<Void> {

    public static final String TAG = "TongJiInstalledRequest";

    private Map<String, String> mQueryParams;

    public TongJiInstalledRequest(
            String shared,
            Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        // Tagging with TAG lets every pending request of this kind be cancelled together through
        // Volley's cancel-by-tag.
        setTag(TAG);
        mQueryParams = new ArrayMap<>(1);
        // shared is stored exactly as given; nothing here checks it for null or empty before it is
        // sent.
        mQueryParams.put("shared", shared);
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        Response<BaseResponse<Void>> result = null;
        ResultPacket rp = new ResultPacket();
        try {
            int status = jsonObject.getInt("status");
            if (status != 200) {
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                result = Response.error(new ResultError(rp));
            } else {
                // Cache metadata is still derived from the HTTP response headers, even though the
                // success holds no data.
                result = Response.success(new BaseResponse<Void>(rp, null), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            rp.setIsError(true);
            rp.setResultCode("99");
            rp.setDescription("ConnectException");
            result = Response.error(new ResultError(rp));
        }
        return result;
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/app/installed";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }
}
