/*
 * Subscribes the user to a team by id with a GET to the subscribe_team endpoint, sending token and
 * subscribe_id as query parameters. parseNetworkResponse reads only the status field and, on
 * failure, the error text. A status of 200 yields a success whose BaseResponse carries a null
 * payload; any other status yields an error wrapping a ResultPacket with code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;

import java.util.Map;

import org.json.JSONObject;

public class TeamSubscribeRequest extends BaseRequest<Void> {
    public static final String TAG = "TeamSubscribeRequest";

    private Map<String, String> mQueryParams;

    public TeamSubscribeRequest(String token, int subscribe_id, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("subscribe_id", String.valueOf(subscribe_id));

    }
    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/subscribe_team";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String rawJsonStr, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();


        try {
            int status = jsonObject.getInt("status");
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(jsonObject, "error", ""));

                return Response.error(new ResultError(result));
            }

            // The listener receives null as data, so the outcome is conveyed only by the
            // ResultPacket and by success being delivered at all.
            return Response.success((new BaseResponse<Void>(result, null)), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {


            // A body whose status is missing or not an integer lands here as ConnectException with
            // code 99.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
