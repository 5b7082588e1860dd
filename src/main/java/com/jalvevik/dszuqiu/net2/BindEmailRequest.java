/*
 * Sends a POST that binds or changes the email address. Token, email, code and username go in the
 * URL query, and the encrypted password goes in the body. On a 200 reply with a positive
 * "jifen_added", it sends a broadcast with the type "bind_email" and that amount through the
 * context given to the constructor. The success carries no model; any other status or exception
 * becomes code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.content.Intent;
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
 * 绑定邮箱
 * 参数
 * Token	String	用户token
 * email	String  常用邮箱
 * code	String	验证码
 * password	String	密码
 * username	String	用户名
 *
 */
public class BindEmailRequest extends BaseRequest<Void> {
    public static final String TAG = "BindEmailRequest";
    private Map<String, String> mQueryParams;
    private Map<String, String> mPostParams;
    /**
     * Kept for the broadcast in parseNetworkResponse; it is separate from the base class's
     * mContext.
     */
    private Context _context;

    public BindEmailRequest(Context context, String token, String email, String code, String password, String username,
                                    Response.Listener<BaseResponse<Void>> listener ,
                                    Response.ErrorListener errorListener) throws Exception{
        super(Request.Method.POST, listener, errorListener);
        setTag(TAG);
        _context = context;
        mQueryParams = new ArrayMap<>(5);
        mQueryParams.put("token", token);
        mQueryParams.put("email", email);
        mQueryParams.put("code", code);
        // Only the MarketUtils.encrypt result of the password is sent, in the POST body. The
        // constructor declares throws Exception, so callers must handle it.
        mPostParams = new ArrayMap<>(1);
        mPostParams.put("password", MarketUtils.encrypt(password));
        mQueryParams.put("username", username);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v4/user/change_email";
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
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String parsed, JSONObject jsonObject) {
        ResultPacket rp = new ResultPacket();
        Response<BaseResponse<Void>> resp;
        try {

            if(jsonObject.getInt("status") != 200){
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                resp = Response.error(new ResultError(rp));
            }
            else {
                // A missing or zero value means no broadcast is sent.
                int jifen = AndroidUtils.getJsonInt(jsonObject, "jifen_added", 0);
                if(jifen > 0)
                {
                    Intent intent_jifen = new Intent();
                    // Receivers must register for this exact action string. The extras are "type"
                    // and the int amount under "jifen".
                    intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                    intent_jifen.putExtra("type", "bind_email");
                    intent_jifen.putExtra("jifen", jifen);
                    // The broadcast is sent while parsing, before the listener gets the response.
                    _context.sendBroadcast(intent_jifen);
                }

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
            resp = Response.error(new ResultError(rp));
        }
        return resp;
    }
}
