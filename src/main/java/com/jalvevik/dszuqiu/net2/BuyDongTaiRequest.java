/*
 * Sends a GET request that buys the item identified by dongtai_id for the given token, then parses
 * the reply into the account's two balances. The constructor builds the query parameters once, and
 * getQueryParams returns them as they are. parseNetworkResponse checks the body's "status" field.
 * Any value other than 200 becomes a ResultError, with result code "100" kept for the error text
 * "DONGTAI_NOT_ENOUGH_QIUBI" and "99" for every other failure, which lets a caller tell the
 * shortage case apart from the rest.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class BuyDongTaiRequest extends BaseRequest<QiuBiModel> {

    public static final String TAG = "BuyDongTaiRequest";
    private Map<String, String> mQueryParams;

    public BuyDongTaiRequest(String token, int dongtai_id,
                  Response.Listener<BaseResponse<QiuBiModel>> listener,
                  Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        // Two entries: the token, and the id as a decimal string, so 7 becomes "7".
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/dongtai/buy";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<QiuBiModel>> parseNetworkResponse(NetworkResponse response,
                                                             String responseString, JSONObject responseJson) {

        ResultPacket resultPacket = new ResultPacket();
        QiuBiModel data = new QiuBiModel();
        try {
            int statusCode = responseJson.getInt("status");
            if (statusCode != 200) {

                // A missing "error" key yields the empty string, which falls through to code 99
                // with an empty description.
                String error = AndroidUtils.getJsonString(responseJson, "error", "");
                // Exact, case-sensitive match: status 400 with this error text gives code 100,
                // while any other text, including an empty one, gives code 99.
                if(error.equals("DONGTAI_NOT_ENOUGH_QIUBI")) {
                    resultPacket.setIsError(true);
                    resultPacket.setResultCode("100");
                    resultPacket.setDescription(error);
                    return Response.error(new ResultError(
                            resultPacket));
                }

                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(error);
                return Response.error(new ResultError(
                        resultPacket));

            }

            // Both balances default to 0 when their key is absent, so a 0 here does not prove the
            // server sent zero.
            data.chongzhi_qiubi = AndroidUtils.getJsonDouble(responseJson,
                    "chongzhi_qiubi", 0);
            data.shouru_qiubi = AndroidUtils.getJsonDouble(responseJson,
                    "shouru_qiubi", 0);

            BaseResponse<QiuBiModel> baseResponse = new BaseResponse<>(
                    resultPacket, data);

            return Response.success(baseResponse, HttpHeaderParser
                    .parseCacheHeaders(response));

        } catch (Exception ex) {

            // A missing or non-integer "status", or any other exception during parsing, is
            // reported as code 99 with the fixed description "ConnectException".
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(
                    resultPacket));
        }
    }
}
