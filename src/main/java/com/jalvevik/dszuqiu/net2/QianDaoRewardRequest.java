/*
 * Sends a GET request with a token and a reward type and parses the reply into a pair of integers.
 * The constructor fills the query map that getQueryParams returns. parseNetworkResponse yields
 * either the pair or a ResultError with code "99" for a non-200 status or any parsing exception.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class QianDaoRewardRequest extends BaseRequest<Pair<Integer, Integer>> {

    public final static String TAG = "QianDaoRewardRequest";

    private Map<String, String> mQueryParams;

    public QianDaoRewardRequest(String token, int type,
                                Response.Listener<BaseResponse<Pair<Integer, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);

        mQueryParams.put("token", token);
        // The int type is sent as its decimal string.
        mQueryParams.put("type", String.valueOf(type));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v7/user/qiandao_reward";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Integer, Integer>>> parseNetworkResponse(NetworkResponse response,
                                                                                 String jsonStr, JSONObject jsonObject) {
        Response<BaseResponse<Pair<Integer, Integer>>> finalResult;

        ResultPacket resultPacket = new ResultPacket();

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
                // The pair is ordered (vip_days, jifen_added), so the first value is the
                // "vip_days" field and the second the "jifen_added" field. For example, a reply
                // with vip_days 3 and jifen_added 50 gives (3, 50).
                int jifen_added = AndroidUtils.getJsonInt(jsonObject, "jifen_added", 0);
                int vip_days = AndroidUtils.getJsonInt(jsonObject, "vip_days", 0);
                finalResult = Response.success(
                        new BaseResponse<>(resultPacket, Pair.create(vip_days, jifen_added)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception ex) {
            // Exceptions are reported with code "99" and the description "ConnectException" rather
            // than the server's error text.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            finalResult = Response.error(new ResultError(resultPacket));
        }

        return finalResult;
    }
}
