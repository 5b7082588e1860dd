/*
 * Sends a GET to v8/app/exchange_product with token and product_id as query parameters and returns
 * the coin balance the server reports. A "status" other than 200 becomes a ResultError with code
 * "99" and the server's "error" text. Any exception during parsing becomes code "99" with the
 * description "ConnectException".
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
 * 兑换商品接口
 */
public class ExchangeProductRequest extends BaseRequest<Integer> {

    public static final String TAG = "ExchangeProductRequest";
    private Map<String, String> mQueryParams;

    public ExchangeProductRequest(String token, String product_id, Response.Listener<BaseResponse<Integer>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);
        // Capacity 2 matches the two fixed keys, and ArrayMap grows if more are added.
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("product_id", String.valueOf(product_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v8/app/exchange_product";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Integer>> parseNetworkResponse(NetworkResponse response, String dataString, JSONObject data) {
        ResultPacket resultPacket = new ResultPacket();
        try {

            // A missing or non-numeric "status" makes getInt throw, so that case ends in the catch
            // block instead.
            if(data.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(data, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }

            // A 200 reply without a "coin" field yields 0. For example, {"status":200,"coin":35}
            // gives 35, and {"status":200} gives 0.
            int coin_left = AndroidUtils.getJsonInt(data, "coin", 0);

            return Response.success(new BaseResponse<Integer>(resultPacket, coin_left), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
