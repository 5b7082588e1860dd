/*
 * Builds a GET purchase request carrying a token, set, days and payment solution, and turns the
 * JSON reply into a BuyCoinModel wrapped in a BaseResponse. The constructor fills the query map
 * once, and getQueryParams hands that map out unchanged. parseNetworkResponse uses the solution
 * given at construction to decide how the "orderString" field is read. A non-200 status or any
 * exception during parsing becomes a Volley error carrying a ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class PayRequest extends BaseRequest<BuyCoinModel> {

    /**
     * Also set as the request tag, so pending pay requests can be cancelled by this value.
     */
    public final static String TAG = "PayRequest";

    private Map<String, String> mQueryParams;

    /**
     * Kept so parsing can tell which shape of "orderString" to expect. It must be non-null, since
     * parsing calls equals on it.
     */
    private String _solution;

    public PayRequest(String token, String set, String days, String solution,
                      Response.Listener<BaseResponse<BuyCoinModel>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        _solution = solution;

        // Sized for the five parameters put below.
        mQueryParams = new ArrayMap<>(5);

        mQueryParams.put("token", token);
        mQueryParams.put("set", set);
        mQueryParams.put("days", days);
        // Always sent as "1"; no constructor argument controls it.
        mQueryParams.put("give_jifen", String.valueOf(1));
        mQueryParams.put("solution", solution);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v13/app/alipay_phurcase/";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<BuyCoinModel>> parseNetworkResponse(NetworkResponse response,
                                                                           String jsonStr, JSONObject jsonObject) {
        Response<BaseResponse<BuyCoinModel>> finalResult;

        ResultPacket resultPacket = new ResultPacket();
        BuyCoinModel buyCoinModel = new BuyCoinModel();

        try {
            // getInt throws when "status" is missing or not numeric, and that exception lands in
            // the catch block below.
            int status = jsonObject.getInt("status");

            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                // The server's "error" text becomes the description, so the error listener can
                // show or test it. Code "99" is the same generic code the catch block uses.
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                resultPacket.setDescription(error);
                finalResult = Response.error(new ResultError(resultPacket));
            } else {
                buyCoinModel.buy_status = AndroidUtils.getJsonString(jsonObject, "buy_status", "");
                buyCoinModel.trx_id = AndroidUtils.getJsonString(jsonObject, "trx_id", "");
                // The "rmb" field of the reply is stored as amount.
                buyCoinModel.amount = AndroidUtils.getJsonInt(jsonObject, "rmb", 0);

                // For "alipay" the order is a single string. For any other solution value it is
                // treated as an object whose fields fill a PayInfo, so orderString stays unset and
                // payInfo is set instead.
                if (_solution.equals("alipay")) {
                    buyCoinModel.orderString = AndroidUtils.getJsonString(jsonObject, "orderString", "");
                } else {
                    JSONObject orderString_object = AndroidUtils.getJsonObject(jsonObject, "orderString");
                    PayInfo payInfo = new PayInfo();
                    payInfo.appId = AndroidUtils.getJsonString(orderString_object, "appid", "");
                    payInfo.partnerId = AndroidUtils.getJsonString(orderString_object, "partnerid", "");
                    payInfo.prepayId = AndroidUtils.getJsonString(orderString_object, "prepayid", "");
                    payInfo.nonceStr = AndroidUtils.getJsonString(orderString_object, "noncestr", "");
                    payInfo.timeStamp = AndroidUtils.getJsonString(orderString_object, "timestamp", "");
                    payInfo.packageValue = AndroidUtils.getJsonString(orderString_object, "package", "");
                    payInfo.sign = AndroidUtils.getJsonString(orderString_object, "sign", "");
                    buyCoinModel.payInfo = payInfo;
                }

                // On success the ResultPacket is left untouched, and Volley's cache entry is
                // derived from the response headers.
                finalResult = Response.success(
                        new BaseResponse<>(resultPacket, buyCoinModel),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception ex) {
            // Every exception, whether from a missing field, a wrong type or a null, is reported
            // the same way with the description "ConnectException". Listeners therefore cannot
            // tell these failures apart.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            finalResult = Response.error(new ResultError(resultPacket));
        }

        return finalResult;
    }
}
