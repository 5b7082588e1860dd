/*
 * Sends a GET to v3/user/qiubi_tixian with a token and an amount. On a status of 200 it delivers
 * the reply's shouru_qiubi value as a Double. Any other status becomes a ResultError with code 99
 * and the server's error text. Any exception while reading the JSON becomes code 99 with the text
 * ConnectException.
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

public class TiXianRequest extends BaseRequest<Double> {

    public static final String TAG = "TiXianRequest";

    /**
     * Filled once by the constructor and returned unchanged by getQueryParams.
     */
    private Map<String, String> mQueryParams;

    public TiXianRequest(
            String token, double qiubi,
            Response.Listener<BaseResponse<Double>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // String.valueOf on a double always includes a decimal point, so 50 is sent as "50.0".
        // Values of ten million or more switch to exponent form, so 10000000 is sent as "1.0E7".
        mQueryParams.put("qiubi", String.valueOf(qiubi));
    }

    @Override
    protected Response<BaseResponse<Double>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        Response<BaseResponse<Double>> result = null;
        ResultPacket rp = new ResultPacket();
        try {
            int status = jsonObject.getInt("status");
            if (status != 200) {
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                result = Response.error(new ResultError(rp));
            } else {
                // The 0d argument is the fallback, so a reply without shouru_qiubi still succeeds
                // with 0.0 as its payload.
                double shouru_qiubi = AndroidUtils.getJsonDouble(jsonObject, "shouru_qiubi", 0d);
                result = Response.success(new BaseResponse<Double>(rp, shouru_qiubi), HttpHeaderParser.parseCacheHeaders(response));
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
        return "v3/user/qiubi_tixian";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }
}
