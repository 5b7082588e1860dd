/*
 * Buys a tuan qi through a GET to v6/tuan/buy_qi with a token and tuan_qi_id, and returns the two
 * qiubi amounts from the reply in a QiuBiModel. parseNetworkResponse distinguishes four outcomes.
 * Status 200 fills the model. The error NOT_ENOUGH_QIUBI gets result code 100, which lets a caller
 * tell it apart by code. Other server errors get code 99 with the server text, and a JSON read
 * failure gets code 99 with ConnectException.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class TuanBuyQiRequest extends BaseRequest<QiuBiModel> {

    public static final String TAG = "TuanBuyQiRequest";

    private Map<String, String> mQueryParams;

    public TuanBuyQiRequest(
            String token, int tuan_qi_id,
            Response.Listener<BaseResponse<QiuBiModel>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // tuan_qi_id is sent as decimal text, so 7 becomes "7".
        mQueryParams.put("tuan_qi_id", String.valueOf(tuan_qi_id));
    }

    @Override
    protected Response<BaseResponse<QiuBiModel>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {

        Response<BaseResponse<QiuBiModel>> result = null;
        ResultPacket rp = new ResultPacket();
        // The model is created up front but returned only on status 200; on every error path it is
        // discarded.
        QiuBiModel model = new QiuBiModel();
        try {
            int status = jsonObject.getInt("status");
            if (status != 200) {
                // The error text is compared exactly and case-sensitively. A missing error field
                // becomes "", which falls into the code 99 branch.
                String error_cn = AndroidUtils.getJsonString(jsonObject, "error", "");
                if (error_cn.equals("NOT_ENOUGH_QIUBI")) {
                    rp.setIsError(true);
                    rp.setResultCode("100");
                    rp.setDescription(error_cn);
                    result = Response.error(new ResultError(rp));
                } else {
                    rp.setIsError(true);
                    rp.setResultCode("99");
                    rp.setDescription(error_cn);
                    result = Response.error(new ResultError(rp));
                }
            } else {
                // Both amounts fall back to 0.0 when absent, so a successful purchase may still
                // carry zeros.
                model.chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonObject, "chongzhi_qiubi", 0d);
                model.shouru_qiubi = AndroidUtils.getJsonDouble(jsonObject, "shouru_qiubi", 0d);
                result = Response.success(new BaseResponse<>(rp, model), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            rp.setIsError(true);
            rp.setResultCode("99");
            rp.setDescription("ConnectException");
            // A missing status or unreadable JSON ends here with code 99, never with code 100.
            result = Response.error(new ResultError(rp));
        }
        return result;
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/tuan/buy_qi";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }
}
