/*
 * Sends a POST that changes the password of the user identified by the token, carrying the token
 * in the query map and both passwords in the map returned by getParams. Each map is built once in
 * the constructor and handed back as is. parseNetworkResponse reports success only when the body's
 * "status" is 200 and then returns a null payload. Any other status gives code 99 with the
 * server's "error" text, and any parsing exception gives code 99 with "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class ChangePwdRequest extends BaseRequest<Void> {

    public static final String TAG = "ChangePwdRequest";
    private Map<String, String> mQueryParams;
    private Map<String, String> mPostParams;

    public ChangePwdRequest(String token,String old_password, String new_password,
          Response.Listener<BaseResponse<Void>> listener,
          Response.ErrorListener errorListener) {
        super(Request.Method.POST, listener, errorListener);
        setTag(TAG);
        // The token is the only query entry, although the map is sized for three.
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        // The passwords go in the POST body, so they stay out of the URL.
        mPostParams = new ArrayMap<>(2);
        mPostParams.put("old_password", old_password);
        mPostParams.put("new_password", new_password);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/change_password";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley reads form parameters for a POST through getParams; this returns the same map
        // built in the constructor, so later changes to it reach the request.
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response,
                                                             String responseString, JSONObject responseJson) {

        ResultPacket resultPacket = new ResultPacket();

        try {
            // A reply with no numeric "status" throws here and is reported as "ConnectException",
            // hiding whatever the server said.
            int statusCode = responseJson.getInt("status");
            if (statusCode != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(responseJson, "error", ""));
                return Response.error(new ResultError(
                        resultPacket));
            }

            // A successful change carries no data, so the payload is null and only the
            // ResultPacket tells the outcome.
            BaseResponse<Void> baseResponse = new BaseResponse<>(
                    resultPacket, null);

            return Response.success(baseResponse, HttpHeaderParser
                    .parseCacheHeaders(response));

        } catch (Exception ex) {
            // Every exception collapses to code 99, the same code used for a server-side rejection
            // such as a wrong old password.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(
                    resultPacket));
        }
    }
}
