/*
 * Sends a POST that signs up or binds an account: user id, mobile, code, username and captcha go
 * in the URL query, and the encrypted password goes in the body through getParams. The step value
 * decides two things: "shared" is sent only when step is 2, and only then are the user's profile
 * and access data read into UserInfo. For other steps, a 200 reply yields an empty UserInfo. Any
 * status but 200, or any exception, becomes code "99".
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
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定或登录账号
 * 参数
 * user_id 用户id
 * mobile 手机号
 * code 验证码
 * password 密码（加密后传入）
 * username 用户名
 * captcha 图形验证码
 * shared 仅在 step 为 2 时传入
 * step 为 2 时解析返回的用户信息
 */
public class BindAccountRequest extends BaseRequest<UserInfo> {

    public static final String TAG = "BindAccountRequest";
    private Map<String, String> mQueryParams;
    private Map<String, String> mPostParams;
    /**
     * Kept so that parseNetworkResponse, which runs later, knows which reply shape to read.
     */
    private int _step;

    public BindAccountRequest(int user_id, String mobile, String code, String password,
                              String username, int step, String shared, String captcha,
                              Response.Listener<BaseResponse<UserInfo>> listener,
                              Response.ErrorListener errorListener) throws  Exception{
        super(Request.Method.POST, listener, errorListener);
        setTag(TAG);
        _step = step;
        mQueryParams = new ArrayMap<>(7);
        // Sent as a decimal string; for example, 0 becomes "0".
        mQueryParams.put("user_id", String.valueOf(user_id));
        mQueryParams.put("mobile", mobile);
        mQueryParams.put("code", code);
        // The password never goes into the URL: only its MarketUtils.encrypt result is sent, in
        // the POST body.
        mPostParams = new ArrayMap<>(1);
        mPostParams.put("password", MarketUtils.encrypt(password));
        mQueryParams.put("username", username);
        mQueryParams.put("captcha", captcha);

        // For any other step, "shared" is left out of the query, even if a value is given.
        if(step == 2)
        {
            mQueryParams.put("shared", shared);
        }
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v6/user/signup";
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
    protected Response<BaseResponse<UserInfo>> parseNetworkResponse(NetworkResponse response, String parsed, JSONObject jsonObject) {
        ResultPacket rp = new ResultPacket();
        UserInfo userInfo = new UserInfo();
        Response<BaseResponse<UserInfo>> resp;
        try {

            // Any status other than 200 becomes code "99", carrying the server's "error" text.
            if(jsonObject.getInt("status") != 200){
                rp.setIsError(true);
                rp.setResultCode("99");
                rp.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                resp = Response.error(new ResultError(rp));
            }
            else {

                // For other steps, nothing beyond "status" is read, and the success carries a new
                // UserInfo with its default field values.
                if (_step == 2) {
                    userInfo.userid = AndroidUtils.getJsonInt(jsonObject, "user_id", 0);
                    userInfo.username = AndroidUtils.getJsonString(jsonObject, "username", "");
                    userInfo.coin = AndroidUtils.getJsonInt(jsonObject, "coin", 0);
                    userInfo.photo = AndroidUtils.getJsonString(jsonObject, "photo", "");
                    userInfo.mobile = AndroidUtils.getJsonString(jsonObject, "mobile", "");
                    userInfo.is_vip = AndroidUtils.getJsonInt(jsonObject, "is_vip", 0);
                    userInfo.is_qiandao_done = AndroidUtils.getJsonInt(jsonObject, "is_qiandao_done", 0);

                    // getJSONObject and getLong throw when a key is missing. So a step 2 reply
                    // without "access" or "expires" becomes a code "99" error, unlike the fields
                    // above, which fall back to defaults.
                    JSONObject access = jsonObject.getJSONObject("access");
                    userInfo.token = AndroidUtils.getJsonString(access, "token", "");
                    userInfo.secret = AndroidUtils.getJsonString(access, "secret", "");
                    long timeLong = access.getLong("expires");
                    // An expiry of 0 is stored as an empty string rather than being formatted.
                    if (timeLong == 0) {
                        userInfo.expires = "";
                    } else {
                        // The pattern-only constructor uses the device's default locale and time
                        // zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        // "expires" is taken as seconds and multiplied by 1000, because Date
                        // expects milliseconds.
                        long val = timeLong * 1000;
                        Date dt = new Date(val);
                        userInfo.expires = sdf.format(dt);
                    }
                }

                resp = Response.success(
                    new BaseResponse<>(rp, userInfo),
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
