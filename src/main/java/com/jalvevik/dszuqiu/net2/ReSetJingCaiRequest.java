/*
 * Calls the reset_jingcai endpoint as a GET request with a token and an is_inplay flag, and
 * returns the "chongzhi_qiubi" and "shouru_qiubi" values as a QiuBiModel. parseNetworkResponse
 * turns a non-200 status into an error packet. The error string "NOT_ENOUGH_QIUBI" gets its own
 * code "100" and every other server error gets "99", so callers can tell that case apart by result
 * code. Thrown exceptions also map to "99".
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

public class ReSetJingCaiRequest extends BaseRequest<QiuBiModel> {

    private Map<String, String> mQueryParams;

    public static final String TAG = "ReSetJingCaiRequest";

    public ReSetJingCaiRequest(String token, int is_inplay,
                               Response.Listener<BaseResponse<QiuBiModel>> listener,
                               Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // is_inplay is sent as decimal text, so 1 becomes "1".
        mQueryParams.put("is_inplay", String.valueOf(is_inplay));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v8/user/reset_jingcai";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<QiuBiModel>> parseNetworkResponse(NetworkResponse response, String json,
                                                                             JSONObject jsonObjectResult) {
        ResultPacket result = new ResultPacket();
        QiuBiModel model = new QiuBiModel();
        try {
            int errorCode = jsonObjectResult.getInt("status");
            if (errorCode != 200) {
                String errorMessage = AndroidUtils.getJsonString(jsonObjectResult, "error", "");
                // The match is exact and case-sensitive: "NOT_ENOUGH_QIUBI" gives code "100",
                // while "not_enough_qiubi" falls through to "99". The error text is kept as the
                // description in both cases.
                if (errorMessage.equals("NOT_ENOUGH_QIUBI")) {
                    result.setIsError(true);
                    result.setResultCode("100");
                    result.setDescription(errorMessage);
                    return Response.error(new ResultError(result));
                }
                // Every other non-200 reply, including one with no "error" field, where the passed
                // fallback "" becomes the description.
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(errorMessage);
                return Response.error(new ResultError(result));
            }
            // Both values are read as doubles from the top-level object rather than a nested one,
            // each with a fallback of 0.0.
            model.chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonObjectResult, "chongzhi_qiubi", 0.0);
            model.shouru_qiubi = AndroidUtils.getJsonDouble(jsonObjectResult, "shouru_qiubi", 0.0);

            return Response.success(
                    new BaseResponse<>(result, model),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception, such as an unreadable "status", ends here with code "99" and the
            // fixed description "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }

}
