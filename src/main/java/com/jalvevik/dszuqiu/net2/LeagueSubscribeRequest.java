/*
 * Sends a GET request that subscribes the user to a league and reports only whether the server
 * accepted it. The constructor sets the token and subscribe_id parameters. parseNetworkResponse
 * checks the "status" field and returns either a success with no payload or a ResultError with
 * code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class LeagueSubscribeRequest extends BaseRequest<Void> {

    public static final String TAG = "LeagueSubscribeRequest";

    private Map<String, String> mQueryParams;

    public LeagueSubscribeRequest(String token, int subscribe_id, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // The capacity of 2 matches the two parameters.
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("subscribe_id", String.valueOf(subscribe_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/subscribe_league";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        try {
            int status = jsonObject.getInt("status");
            // Only the status code decides the outcome; the rest of the body is not read.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                // The payload type is Void, so listeners get a BaseResponse with a null body and
                // should read only the result packet.
                return Response.success(new BaseResponse<Void>(result, null), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // A missing or non-numeric status lands here and is reported as "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
