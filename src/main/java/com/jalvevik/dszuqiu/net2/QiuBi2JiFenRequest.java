/*
 * Sends a GET request with a token and an amount under "qiubi", and parses the reply into a
 * QiuBiModel holding two doubles and one int. The constructor builds the query map once, and
 * getQueryParams returns it. parseNetworkResponse produces either the model or a ResultError coded
 * "99".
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

public class QiuBi2JiFenRequest extends BaseRequest<QiuBiModel> {

    public final static String TAG = "QiuBi2JiFenRequest";

    private Map<String, String> mQueryParams;

    public QiuBi2JiFenRequest(String token, int qiubi,
                              Response.Listener<BaseResponse<QiuBiModel>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);

        mQueryParams.put("token", token);
        // The int amount is sent as its decimal string; for example, 100 becomes "100".
        mQueryParams.put("qiubi", String.valueOf(qiubi));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/app/qiubi2jifen";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<QiuBiModel>> parseNetworkResponse(NetworkResponse response,
                                                                      String jsonStr, JSONObject jsonObject) {
        Response<BaseResponse<QiuBiModel>> finalResult;

        ResultPacket resultPacket = new ResultPacket();

        // Created before the try, but filled and returned only on the success path.
        QiuBiModel qiubi_info = new QiuBiModel();

        try {
            // A missing or non-numeric "status" throws into the catch block.
            int status = jsonObject.getInt("status");

            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                resultPacket.setDescription(error);
                finalResult = Response.error(new ResultError(resultPacket));
            } else {
                // The two qiubi fields are read as doubles with 0.0 as the default argument, while
                // "jifen" is read as an int.
                qiubi_info.chongzhi_qiubi = AndroidUtils.getJsonDouble(jsonObject, "chongzhi_qiubi", 0.0);
                qiubi_info.shouru_qiubi = AndroidUtils.getJsonDouble(jsonObject, "shouru_qiubi", 0.0);
                qiubi_info.jifen = AndroidUtils.getJsonInt(jsonObject, "jifen", 0);
                finalResult = Response.success(
                        new BaseResponse<>(resultPacket, qiubi_info),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception ex) {
            // Every exception gives code "99" and the description "ConnectException", whatever
            // field caused it.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            finalResult = Response.error(new ResultError(resultPacket));
        }

        return finalResult;
    }
}
