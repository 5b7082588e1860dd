/*
 * Sends a GET that unbinds the user's mobile number or email, chosen by a type flag, and reports
 * only success or failure. One constructor sends the token alone; the other also sends a code.
 * Missing status is treated as a server error here rather than as an exception.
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

public class UnBindMobileRequest extends BaseRequest<Void> {

    public static final String TAG = "UnBindMobileRequest";

    private Map<String, String> mQueryParams;
    private int _type;

    /**
     * Token-only form; query map sized 1 for the single key.
     */
    public UnBindMobileRequest(String token, int type, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);
        // Stored so getApiPath can choose the endpoint once the request runs.
        _type = type;

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);

    }
    /**
     * Same endpoint choice as the other constructor, but "code" is also sent alongside the token.
     */
    public UnBindMobileRequest(String token,String code, int type, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);
        _type = type;

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("code", code);

    }

    @Override
    @NonNull
    protected String getApiPath() {
        // Only a type of exactly 1 selects the mobile endpoint; any other value, such as 0 or 2,
        // selects the email endpoint.
        return (_type ==1 ?"v6/user/unbind_mobile":"v6/user/unbind_email");
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse networkResponse, String parsed, JSONObject jsonObject) {

        ResultPacket result = new ResultPacket();
        Response<BaseResponse<Void>> response;

        try {
            // Read with a default of 0, so an absent status counts as non-200 and returns the
            // server's "error" text instead of reaching the catch block.
            int status = AndroidUtils.getJsonInt(jsonObject, "status", 0);
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                response = Response.error(new ResultError(result));
            } else {
                // Success carries no payload: the body is null and only the non-error ResultPacket
                // reports the outcome.
                response = Response.success(
                        new BaseResponse<Void>(result, null),
                        HttpHeaderParser.parseCacheHeaders(networkResponse));
            }

        } catch (Exception e) {
            // Any exception yields code "99" with the fixed description "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            response = Response.error(new ResultError(result));
        }

        return response;
    }
}
