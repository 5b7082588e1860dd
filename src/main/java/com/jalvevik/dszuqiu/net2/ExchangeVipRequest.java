/*
 * Sends a GET to v3/app/exchange_vip with the token and a fixed day count, then reads three
 * jifen-related counts from the reply into an ExchangeVipInfo. A "status" other than 200 becomes a
 * ResultError with code "99" and the server's "error" text. A parsing exception becomes code "99"
 * with the description "ConnectException". On success the listener receives the filled model.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.ExchangeVipInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 兑换VIP接口
 */
public class ExchangeVipRequest extends BaseRequest<ExchangeVipInfo> {

    public static final String TAG = "ExchangeVipRequest";
    private Map<String, String> mQueryParams;

    public ExchangeVipRequest(String token, Response.Listener<BaseResponse<ExchangeVipInfo>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
        // The day count is fixed at "1" for every request built here, because the constructor
        // takes no parameter for it.
        mQueryParams.put("days", "1");
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/app/exchange_vip";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<ExchangeVipInfo>> parseNetworkResponse(NetworkResponse response, String dataString, JSONObject data) {
        ResultPacket resultPacket = new ResultPacket();
        try {

            // getInt throws when "status" is missing, which skips this branch and lands in the
            // catch block.
            if(data.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(data, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }

            // Each count is copied from a top-level field of the reply and defaults to 0 when
            // absent. For example, {"status":200,"jifen_for_vip_days":3} gives days 3 and leaves
            // the other two fields at 0.
            ExchangeVipInfo model = new ExchangeVipInfo();
            model.jifen_for_vip_per_day = AndroidUtils.getJsonInt(data, "jifen_for_vip_per_day", 0);
            model.jifen_for_vip_days = AndroidUtils.getJsonInt(data, "jifen_for_vip_days", 0);
            model.jifen_for_vip_can = AndroidUtils.getJsonInt(data, "jifen_for_vip_can", 0);
            return Response.success(new BaseResponse<ExchangeVipInfo>(resultPacket, model), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception thrown above, including one from building the model, discards partial
            // work and reports code "99".
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
