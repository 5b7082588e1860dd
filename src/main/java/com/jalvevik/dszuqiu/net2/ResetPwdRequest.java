package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>Description  : ResetPwdRequest.</p>
 * <p/>
 * <p>忘记密码.</p>
 */

public class ResetPwdRequest extends BaseRequest<Void> {

    /**
     * The tag is set on every instance, so all pending reset requests can be cancelled together
     * through the queue by this value.
     */
    public static final String TAG = "ResetPwdRequest";

    private Map<String, String> mQueryParams;
    private Map<String, String> mPostParams;

    /**
     * Creates a new request.
     *  @param mobile        the mobile number
     * @param code          the code
     * @param password      the password
     * @param mobile_country the mobile country
     * @param listener      the listener for response
     * @param errorListener the error listener, or null to ignore errors
     */
    public ResetPwdRequest(String mobile, String code, String password, String mobile_country,
                           Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("mobile", mobile);
        mQueryParams.put("code", code);
        // Only the password goes through MarketUtils.encrypt, and it goes in the POST body, not the
        // query; the other three values are sent as given.
        mPostParams = new ArrayMap<>(1);
        mPostParams.put("password", MarketUtils.encrypt(password));
        mQueryParams.put("mobile_country", mobile_country);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/user/reset_password";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject objJson) {
        ResultPacket resultPacket = new ResultPacket();
        try {
            // Any "status" other than 200 in the body is a failure. The server's "error" text
            // becomes the description, or "" when that key is absent.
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
