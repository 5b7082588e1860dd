/*
 * Calls v3/user/connect by GET with five caller-supplied query values and turns the JSON reply
 * into a UserInfo or an error. The constructor fills the query map once, getApiPath and
 * getQueryParams hand the path and map to BaseRequest, and parseNetworkResponse works on the
 * already-parsed JSON object. A non-200 status becomes a ResultError, code "98" for
 * ACCOUNT_NOT_CONNECTED and "99" otherwise, and any exception while parsing also yields "99",
 * described as "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * V3版本
 * 创建账号
 */
public class NewAccountRequest extends BaseRequest<UserInfo> {

    /**
     * Set as the request tag so pending requests of this kind can be cancelled together through
     * Volley's RequestQueue.cancelAll.
     */
    public static final String TAG = "NewAccountRequest";

    /**
     * Built once in the constructor and returned as the same instance by getQueryParams, with each
     * value stored as passed.
     */
    private Map<String, String> mQueryParams;

    public NewAccountRequest(String create_username,
                             String provider, String access_token, String uniq_id, String shared,
                             Response.Listener<BaseResponse<UserInfo>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(5);
        mQueryParams.put("create_username", create_username);
        mQueryParams.put("provider", provider);
        mQueryParams.put("access_token", access_token);
        mQueryParams.put("uniq_id", uniq_id);
        mQueryParams.put("shared", shared);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/user/connect";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<UserInfo>> parseNetworkResponse(NetworkResponse response, String jsonString, JSONObject json) {
        ResultPacket result = new ResultPacket();
        UserInfo userInfo = new UserInfo();
        try {
            // getInt throws if status is missing or not numeric, which lands in the catch block
            // and reports "ConnectException" instead of the server's error text.
            int status = json.getInt("status");
            if (status != 200) {
                // Only this exact error text gets code "98", so callers can tell an unlinked
                // account apart from other failures, which all share "99".
                if (AndroidUtils.getJsonString(json, "error", "").equals("ACCOUNT_NOT_CONNECTED")) {
                    result.setIsError(true);
                    result.setResultCode("98");
                    result.setDescription(AndroidUtils.getJsonString(json, "error", ""));
                    return Response.error(new ResultError(result));
                } else {
                    result.setIsError(true);
                    result.setResultCode("99");
                    result.setDescription(AndroidUtils.getJsonString(json, "error", ""));
                    return Response.error(new ResultError(result));
                }
            } else {

                userInfo.userid = AndroidUtils.getJsonInt(json, "user_id", 0);
                userInfo.username = AndroidUtils.getJsonString(json, "username", "");
                userInfo.coin = AndroidUtils.getJsonInt(json, "coin", 0);
                userInfo.photo = AndroidUtils.getJsonString(json, "photo", "");
                userInfo.is_vip = AndroidUtils.getJsonInt(json, "is_vip", 0);
                userInfo.is_qiandao_done = AndroidUtils.getJsonInt(json, "is_qiandao_done", 0);
                userInfo.email = AndroidUtils.getJsonString(json, "email", "");
                userInfo.mobile = AndroidUtils.getJsonString(json, "mobile", "");
                // name_is_right takes the username_not_verified value unchanged.
                userInfo.name_is_right = AndroidUtils.getJsonInt(json, "username_not_verified", 0);
                userInfo.has_unread_comment = AndroidUtils.getJsonInt(json, "has_unread_comment", 0);
                userInfo.has_unread_notification = AndroidUtils.getJsonInt(json, "has_unread_notification", 0);
                userInfo.followers_count = AndroidUtils.getJsonInt(json, "followers_count", 0);
                userInfo.following_count = AndroidUtils.getJsonInt(json, "following_count", 0);

                // The value is in seconds, and the multiplication by 1000 below turns it into the
                // milliseconds Date expects. Because it is done in long arithmetic, a value such
                // as 2,000,000,000 does not overflow as it would as an int. Zero means no expiry
                // and leaves expires empty.
                long time = AndroidUtils.getJsonLong(json, "vip_expire_time", 0);

                if (time == 0){
                    userInfo.expires = "";
                }else{
                    // Formats with the device's default locale and time zone, so one timestamp can
                    // render differently on different devices.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date dt = new Date(time * 1000);
                    userInfo.expires = sdf.format(dt);
                }

                // getJSONObject throws when access is absent, so a 200 reply without credentials
                // becomes the "ConnectException" error rather than a UserInfo with an empty token
                // and secret.
                JSONObject access = json.getJSONObject("access");
                userInfo.token = AndroidUtils.getJsonString(access, "token", "");
                userInfo.secret = AndroidUtils.getJsonString(access, "secret", "");

                // paihang is read through the helper rather than getJSONObject, and its rates fall
                // back to "-" rather than an empty string.
                JSONObject paihang = AndroidUtils.getJsonObject(json, "paihang");
                userInfo.week_yinglilv = AndroidUtils.getJsonString(paihang, "week_yinglilv", "-");
                userInfo.month_yinglilv = AndroidUtils.getJsonString(paihang, "month_yinglilv", "-");
                userInfo.quarter_yinglilv = AndroidUtils.getJsonString(paihang, "quarter_yinglilv", "-");

                userInfo.week_shenglv = AndroidUtils.getJsonString(paihang, "week_shenglv", "-");
                userInfo.month_shenglv = AndroidUtils.getJsonString(paihang, "month_shenglv", "-");
                userInfo.quarter_shenglv = AndroidUtils.getJsonString(paihang, "quarter_shenglv", "-");

                // The ResultPacket goes out untouched on this path, and the cache entry is derived
                // from the HTTP response headers.
                return Response.success(new BaseResponse<>(result, userInfo), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
