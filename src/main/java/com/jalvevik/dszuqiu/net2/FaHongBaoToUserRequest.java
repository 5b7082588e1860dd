/*
 * Sends a red packet directly to one user through a GET to v6/hb/pm_send, with query parameters
 * built once in the constructor. The reply parser recognises only the qiubi shortage as a distinct
 * code. On success it fills a QiuBiModel with the updated balances and the created red packet's
 * details, which are parsed from the hb object.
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
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求发给指定会员的红包（服务器接口）
 */
public class FaHongBaoToUserRequest extends BaseRequest<QiuBiModel> {

    public static final String TAG = "FaHongBaoToUserRequest";
    private Map<String, String> mQueryParams;

    public FaHongBaoToUserRequest(String token, int msg_to, int type, int amount, String comment,
                                  Response.Listener<BaseResponse<QiuBiModel>> listener,
                                  Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        // Five keys fit when type is 1 or 2. Any other type leaves out the type key, and no qty is
        // sent because the packet goes to a single recipient.
        mQueryParams = new ArrayMap<>(5);
        mQueryParams.put("token", token);
        mQueryParams.put("msg_to", String.valueOf(msg_to));

        // Type 1 maps to "jifen" and type 2 maps to "qiubi", the same codes as the race red-packet
        // request.
        if (type == 1) {
            mQueryParams.put("type", "jifen");
        } else if (type == 2) {
            mQueryParams.put("type", "qiubi");
        }

        mQueryParams.put("amount", String.valueOf(amount));
        mQueryParams.put("comment", comment);

    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v6/hb/pm_send";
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

                // Only a qiubi shortage gets its own code, 100.
                if (error.equals("NOT_ENOUGH_QIUBI")) {
                    result.setIsError(true);
                    result.setResultCode("100");
                    result.setDescription(error);
                    return Response.error(new ResultError(result));
                } else {
                    // NOT_ENOUGH_JIFEN is not singled out here. It lands in this branch with code
                    // 99 and its error text as the description.
                    result.setIsError(true);
                    result.setResultCode("99");
                    result.setDescription(error);
                    return Response.error(new ResultError(result));
                }

            }

            m.jifen = AndroidUtils.getJsonInt(j, "jifen", 0);
            m.chongzhi_qiubi = AndroidUtils.getJsonDouble(j, "chongzhi_qiubi", 0.0);
            m.shouru_qiubi = AndroidUtils.getJsonDouble(j, "shouru_qiubi", 0.0);
            // The hb object is read with AndroidUtils.getJsonObject and handed to
            // JsonUtils.GetHongBaoInfoByJson, which builds the red packet details stored on the
            // model.
            JSONObject hb_to = AndroidUtils.getJsonObject(j, "hb");
            m.hongbaoInfo = JsonUtils.GetHongBaoInfoByJson(hb_to);

            return Response.success(
                    new BaseResponse<>(result, m), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception ex) {
            // Any exception during parsing, including one raised while building the red packet
            // details, becomes code 99 "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }

}
