/*
 * Sends a GET request with the user's token to "v3/app/check_version" and copies four top-level
 * fields of a 200 reply into an AppVersion: "can_use", "new_version", "version_message" and
 * "download_url". Non-200 statuses and parsing exceptions are returned as errors with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.AppVersion;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class CheckVersionRequest extends BaseRequest<AppVersion> {
    public static final String TAG = "CheckVersionRequest";
    /**
     * Query parameters holding only the token, built once in the constructor.
     */
    private Map<String, String> mQueryParams;

    public CheckVersionRequest(String token,
                              Response.Listener<BaseResponse<AppVersion>> listener,
                              Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/app/check_version";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<AppVersion>> parseNetworkResponse(NetworkResponse response, String responseString, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        AppVersion appVersion = new AppVersion();
        try {
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
                return Response.error(new ResultError(result));
            } else {
                // "can_use" defaults to 0 and each string field defaults to "" when its key is
                // absent, so a 200 reply without these keys still succeeds with default values.
                appVersion.versionCanUse=AndroidUtils.getJsonInt(jsonObject,"can_use",0);
                appVersion.newVersion=AndroidUtils.getJsonString(jsonObject,"new_version","");
                appVersion.verMessage=AndroidUtils.getJsonString(jsonObject,"version_message","");
                appVersion.downloadURL=AndroidUtils.getJsonString(jsonObject,"download_url","");

                // Success wraps the empty ResultPacket with the filled AppVersion and the cache
                // entry derived from the response headers.
                return Response.success(new BaseResponse<>(result, appVersion),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // A missing or non-numeric "status" throws and ends here, reported as
            // "ConnectException" with code "99".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
