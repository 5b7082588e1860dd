/*
 * Sends a POST that binds a mobile number. The token, number, code, country code and captcha go in
 * the URL query, and the encrypted password goes in the body through getParams. A 200 status gives
 * a success with a null model. Any other status, or any exception while reading the reply, becomes
 * a ResultError with code "99". The constructor declares throws Exception, as it runs
 * MarketUtils.encrypt.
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
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定手机号
 * 参数
 * Token	String	用户token
 * mobile	String	手机号
 * code	String	验证码
 * password	String	密码
 * mobile_country	String	国际区号
 * captcha	String	图形验证码
 *
 */
public class BindPhoneRequest extends BaseRequest<Void> {
    public static final String TAG = "BindPhoneRequest";
    private Map<String, String> mQueryParams;
    private Map<String, String> mPostParams;

    public BindPhoneRequest(String token, String mobile, String code, String password, String mobile_country, String captcha,
                                    Response.Listener<BaseResponse<Void>> listener ,
                                    Response.ErrorListener errorListener) throws Exception{
        super(Request.Method.POST, listener, errorListener);
        setTag(TAG);
        // All values but the password go into the URL. mobile_country and captcha are passed
        // through exactly as given.
        mQueryParams = new ArrayMap<>(6);
        mQueryParams.put("token", token);
        mQueryParams.put("mobile", mobile);
        mQueryParams.put("code", code);
        // Only the MarketUtils.encrypt result of the password is sent, never the plain text, and
        // it goes in the POST body.
        mPostParams = new ArrayMap<>(1);
        mPostParams.put("password", MarketUtils.encrypt(password));
        mQueryParams.put("mobile_country", mobile_country);
        mQueryParams.put("captcha", captcha);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        // Joined to the host chosen in BaseRequest, with the query map appended.
        return "v7/user/bind_mobile";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes this map as the POST body.
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String parsed, JSONObject jsonObject) {
        ResultPacket rp = new ResultPacket();
        Response<BaseResponse<Void>> resp;
        try {

            // Statuses 401, 403 and 777 never reach this point, because BaseRequest maps them to
            // their own codes.
            if(jsonObject.getInt("status") != 200){
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                resp = Response.error(new ResultError(rp));
            }
            else {
                // The model is null, so listeners should read only resultPacket.
                resp = Response.success(
                        new BaseResponse<Void>(rp, null),
                        HttpHeaderParser.parseCacheHeaders(response));
            }

        }
        catch (Exception ex){
            // Reached when "status" is missing or not a number.
            rp.setIsError(true);
            rp.setResultCode("99");
            rp.setDescription("ConnectException");
            resp = Response.error(new ResultError(rp));
        }
        return resp;
    }
}
