/*
 * Posts a private message to a user and reports only success or failure. The token, recipient id
 * and message text all travel in the POST body that Volley builds from getParams, unlike the GET
 * requests here that use query parameters. parseNetworkResponse then checks only the "status"
 * field.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>Description  : SendMessageRequest.</p>
 * <p/>
 * <p>发送私信.</p>
 */

public class SendMessageRequest extends BaseRequest<Void> {

    public static final String TAG = "SendMessageRequest";

    private Map<String, String> mPostParams;

    /**
     * Creates a new request.
     *  @param token      the current access token
     * @param msg_to    the receive's id
     * @param message   the message content
     * @param listener      the listener for response
     * @param errorListener the error listener, or null to ignore errors
     */
    public SendMessageRequest(String token, int msg_to, String message,
            Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);

        setTag(TAG);

        mPostParams = new ArrayMap<>(3);
        mPostParams.put("token", token);
        // msg_to is an int id, converted to its decimal string for the form body.
        mPostParams.put("msg_to", String.valueOf(msg_to));
        mPostParams.put("message", message);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/pm/send";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(
            NetworkResponse response, String json, JSONObject objJson) {

        ResultPacket resultPacket = new ResultPacket();
        try {
            // Status 200 gives a success with null data. Any other status fails with the server's
            // "error" text, and a missing status or other exception fails as "ConnectException",
            // both with code 99.
            if (objJson.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(objJson, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
