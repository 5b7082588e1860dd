/*
 * Sends a GET carrying the user's token and a provider name to the disconnect endpoint and reports
 * only success or failure, with no payload. The constructor fills the query map, and
 * getQueryParams hands that map back to BaseRequest. parseNetworkResponse decides the outcome from
 * the reply's "status" field.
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

public class DisconnectRequest extends BaseRequest<Void> {
    public static final String TAG = "DisconnectRequest";

    private Map<String, String> mQueryParams;

    public DisconnectRequest(String token, String provider, Response.Listener<BaseResponse<Void>> listener,
                      Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        // The tag lets callers cancel pending requests of this type through the Volley queue.
        setTag(TAG);

        //第三方账户授权后取消授权
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // provider is passed through unchanged, and no value check is made on it here.
        mQueryParams.put("provider", provider);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/disconnect";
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
            // A missing or non-numeric "status" throws and is reported by the catch block as
            // "ConnectException". Any other value than 200 becomes an error carrying the server's
            // "error" text.
            int status = _jdobj.getInt("status");
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(_jdobj, "error", ""));
                return Response.error(new ResultError(resultPacket));
            } else {

                // The success value carries a null payload, so listeners must not read data from
                // it.
                return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
