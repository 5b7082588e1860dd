/*
 * Builds a GET request that asks the server to top up the given amount through the chosen
 * solution, then turns the JSON reply into a BuyCoinModel or a ResultError. The constructor fills
 * a query map that getQueryParams hands back unchanged, and getApiPath names the endpoint.
 * parseNetworkResponse judges success by the body's own "status" field, not the HTTP code. It
 * reads the stored solution again because the shape of "orderString" depends on it: a plain string
 * for "alipay", and an object of payment fields for any other value.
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

public class BuyCoinRequest extends BaseRequest<BuyCoinModel> {

    public static final String TAG = "BuyCoinRequest";
    private Map<String, String> mQueryParams;
    /**
     * Read again in parseNetworkResponse to pick how "orderString" is decoded; a null value makes
     * the equals call there throw, and the catch turns that into a code 99 error.
     */
    private String _solution;

    public BuyCoinRequest(String token, int amount,String solution,
                    Response.Listener<BaseResponse<BuyCoinModel>> listener,
                    Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        _solution = solution;
        // Sized for the three keys put below; the amount is sent as its decimal string, so 50
        // becomes "50".
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("amount", String.valueOf(amount));
        mQueryParams.put("solution", solution);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v7/app/alipay_topup";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        // Returns the same map the constructor filled, so changes made through it alter this
        // request's parameters.
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<BuyCoinModel>> parseNetworkResponse(NetworkResponse response,
                                                                    String responseString, JSONObject responseJson) {

        ResultPacket resultPacket = new ResultPacket();
        BuyCoinModel data = new BuyCoinModel();
        try {
            // getInt throws when "status" is missing or not a number; that lands in the catch and
            // reports "ConnectException" instead of the server's error text.
            int statusCode = responseJson.getInt("status");
            if (statusCode != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(responseJson, "error", ""));
                return Response.error(new ResultError(
                        resultPacket));
            }
            data.trx_id = AndroidUtils.getJsonString(responseJson, "trx_id", "");
            data.money = AndroidUtils.getJsonDouble(responseJson, "rmb", 0);
            // Exact, case-sensitive match: "Alipay" or any other string takes the object branch
            // below.
            if(_solution.equals("alipay")){
                 data.orderString = AndroidUtils.getJsonString(responseJson, "orderString","");
            }else{
                JSONObject jsonObject = AndroidUtils.getJsonObject(responseJson,"orderString");
                PayInfo payInfo = new PayInfo();
                payInfo.appId = AndroidUtils.getJsonString(jsonObject,"appid","");
                payInfo.partnerId = AndroidUtils.getJsonString(jsonObject,"partnerid","");
                payInfo.prepayId = AndroidUtils.getJsonString(jsonObject,"prepayid","");
                payInfo.nonceStr = AndroidUtils.getJsonString(jsonObject,"noncestr","");
                payInfo.timeStamp = AndroidUtils.getJsonString(jsonObject,"timestamp","");
                payInfo.packageValue = AndroidUtils.getJsonString(jsonObject,"package","");
                payInfo.sign = AndroidUtils.getJsonString(jsonObject,"sign","");
                data.payInfo = payInfo;
            }

            BaseResponse<BuyCoinModel> baseResponse = new BaseResponse<>(
                    resultPacket, data);

            // parseCacheHeaders derives Volley's cache entry from the response headers; the
            // ResultPacket keeps its default values here because nothing marked it as an error.
            return Response.success(baseResponse, HttpHeaderParser
                    .parseCacheHeaders(response));

        } catch (Exception ex) {
            // Every exception thrown while parsing ends in the same code 99 failure, so the
            // description is the only way to tell a malformed body from a server-reported error.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(
                    resultPacket));
        }
    }
}
