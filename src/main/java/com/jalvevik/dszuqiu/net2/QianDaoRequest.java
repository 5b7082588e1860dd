/*
 * Sends a sign-in GET request, either with only a token or with a token, date and type, and parses
 * the reply into a pair of integers. Both constructors fill the query map that getQueryParams
 * returns. parseNetworkResponse turns the JSON into either a success or a ResultError, and its
 * error path uses two codes: "100" for the "NOT_ENOUGH_QIUBI" error and "99" for everything else.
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

public class QianDaoRequest extends BaseRequest<Pair<Integer, Integer>>{

    public final static String TAG = "QianDaoRequest";

    private Map<String, String> mQueryParams;

    /**
     * Sends only the token, so this request carries no date or type.
     */
    public QianDaoRequest(String token,
                          Response.Listener<BaseResponse<Pair<Integer, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    /**
     * Adds a date and a type to the token; type is sent as its decimal string, so 2 becomes "2".
     */
    public QianDaoRequest(String token, String date, int type,
                          Response.Listener<BaseResponse<Pair<Integer, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("date", date);
        mQueryParams.put("type", String.valueOf(type));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v7/user/qiandao";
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
            // A missing or non-numeric "status" throws and ends in the catch block.
            int status = jsonObject.getInt("status");

            if (status != 200) {
                String error = AndroidUtils.getJsonString(jsonObject, "error", "");
                // The "NOT_ENOUGH_QIUBI" error gets result code "100", so the error listener can
                // tell it apart from other failures, which all get "99". In both branches the
                // server text is kept as the description.
                if (error.equals("NOT_ENOUGH_QIUBI")) {
                    resultPacket.setIsError(true);
                    resultPacket.setResultCode("100");
                    resultPacket.setDescription(error);
                    finalResult = Response.error(new ResultError(resultPacket));
                } else {
                    resultPacket.setIsError(true);
                    resultPacket.setResultCode("99");
                    resultPacket.setDescription(error);
                    finalResult = Response.error(new ResultError(resultPacket));
                }
            } else {
                // Both fields are read with 0 as the default argument. The pair is built as
                // (jifen, jifen_added), so the first value is the "jifen" field and the second is
                // the "jifen_added" field.
                int jifen = AndroidUtils.getJsonInt(jsonObject, "jifen", 0);
                int jifen_added = AndroidUtils.getJsonInt(jsonObject, "jifen_added", 0);
                finalResult = Response.success(
                        new BaseResponse<>(resultPacket, Pair.create(jifen, jifen_added)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception ex) {
            // Exceptions use code "99" with the fixed description "ConnectException", never "100".
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            finalResult = Response.error(new ResultError(resultPacket));
        }

        return finalResult;
    }
}
