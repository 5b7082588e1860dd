/*
 * Sends a GET that binds a payment account, with the token, account and user name as query
 * parameters and no body. The reply carries no model: a 200 status gives a success whose model is
 * null, and any other status or exception gives a ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定支付宝账号
 * 参数
 * Token	String	用户token
 * alipay_account	String	支付宝账号
 * alipay_username	String	支付宝用户名
 */
public class BindAlipayRequest extends BaseRequest<Void> {
    public static final String TAG = "BindAlipayRequest";
    private Map<String, String> mQueryParams;

    public BindAlipayRequest(String token, String alipay_account, String alipay_username,
                                    Response.Listener<BaseResponse<Void>> listener ,
                                    Response.ErrorListener errorListener) {
        // A GET has no body, so all three values travel in the URL query.
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("alipay_account", alipay_account);
        mQueryParams.put("alipay_username", alipay_username);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/user/bind_alipay";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String parsed, JSONObject jsonObject) {
        ResultPacket rp = new ResultPacket();
        Response<BaseResponse<Void>> resp;
        try {

            // Statuses 401, 403 and 777 never reach this point; BaseRequest maps them first.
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
            rp.setIsError(true);
            rp.setResultCode("99");
            rp.setDescription("ConnectException");
            // Any exception here, such as a missing "status", is reported as "ConnectException".
            resp = Response.error(new ResultError(rp));
        }
        return resp;
    }
}
