/*
 * Sends a red-packet request for a race to v6/hb/post as a GET, with its parameters held in a
 * query map that getQueryParams returns. The constructor turns the numeric type code into the text
 * the server expects. parseNetworkResponse maps two shortage errors to distinct result codes so
 * the caller can tell them apart. On success it returns the user's updated jifen and qiubi
 * balances in a QiuBiModel.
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

/**
 * 请求发红包（服务器接口）
 */
public class FaHongBaoRequest extends BaseRequest<QiuBiModel> {

    public static final String TAG = "FaHongBaoRequest";
    private Map<String, String> mQueryParams;

    public FaHongBaoRequest(String token, int race_id, int type, int qty, int amount, String comment,
                            Response.Listener<BaseResponse<QiuBiModel>> listener,
                            Response.ErrorListener errorListener) {
        // GET is used, so the values travel through getQueryParams rather than a form body.
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        // The capacity of 6 fits all six keys when type is 1 or 2.
        mQueryParams = new ArrayMap<>(6);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));

        // Type 1 is sent as "jifen" and type 2 as "qiubi". Any other value adds no type key, so
        // the request goes out with five parameters.
        if (type == 1) {
            mQueryParams.put("type", "jifen");
        } else if (type == 2) {
            mQueryParams.put("type", "qiubi");
        }

        mQueryParams.put("qty", String.valueOf(qty));
        mQueryParams.put("amount", String.valueOf(amount));
        mQueryParams.put("comment", comment);

    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v6/hb/post";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<QiuBiModel>> parseNetworkResponse(NetworkResponse response, String json,
                                                                      JSONObject j) {
        ResultPacket result = new ResultPacket();
        QiuBiModel m = new QiuBiModel();

        try {
            if (j.getInt("status") != 200) {
                String error = AndroidUtils.getJsonString(j, "error", "");

                // NOT_ENOUGH_QIUBI becomes code 100 and NOT_ENOUGH_JIFEN becomes code 101, both as
                // errors. Every other error text becomes code 99.
                if (error.equals("NOT_ENOUGH_QIUBI")) {
                    result.setIsError(true);
                    result.setResultCode("100");
                    result.setDescription(error);
                    return Response.error(new ResultError(result));
                } else if (error.equals("NOT_ENOUGH_JIFEN")) {
                    result.setIsError(true);
                    result.setResultCode("101");
                    result.setDescription(error);
                    return Response.error(new ResultError(result));
                } else {
                    result.setIsError(true);
                    result.setResultCode("99");
                    result.setDescription(error);
                    return Response.error(new ResultError(result));
                }

            }

            // Each balance falls back to 0 or 0.0 when its key is absent from the reply.
            m.jifen = AndroidUtils.getJsonInt(j, "jifen", 0);
            m.chongzhi_qiubi = AndroidUtils.getJsonDouble(j, "chongzhi_qiubi", 0.0);
            m.shouru_qiubi = AndroidUtils.getJsonDouble(j, "shouru_qiubi", 0.0);

            return Response.success(
                    new BaseResponse<>(result, m), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception ex) {
            // A missing status key or any other exception is reported as code 99 with the fixed
            // text "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }

}
