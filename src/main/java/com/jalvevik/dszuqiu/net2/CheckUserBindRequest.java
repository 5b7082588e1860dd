/*
 * Sends a GET request with the user's token to "v3/user/connects" and reads back three integer
 * flags, one each for "qq", "weibo" and "weixin", into a UserBindInfo. A non-200 "status" or any
 * parsing exception becomes an error response with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserBindInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class CheckUserBindRequest extends BaseRequest<UserBindInfo> {
    public static final String TAG = "CheckUserBindRequest";
    /**
     * Query parameters built in the constructor; only the token is sent.
     */
    private Map<String, String> mQueryParams;

    public CheckUserBindRequest(String token,
                              Response.Listener<BaseResponse<UserBindInfo>> listener,
                              Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/connects";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<UserBindInfo>> parseNetworkResponse(NetworkResponse response, String responseString, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        UserBindInfo model=new UserBindInfo();
        try {
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
                return Response.error(new ResultError(result));
            } else {
                // All three flags come from the nested "connects" object. Each flag falls back to
                // 0 when its key is absent.
                JSONObject connects=AndroidUtils.getJsonObject(jsonObject,"connects");
                model.isbind_qq=AndroidUtils.getJsonInt(connects,"qq",0);
                model.isbind_weibo=AndroidUtils.getJsonInt(connects,"weibo",0);
                model.isbind_weixin=AndroidUtils.getJsonInt(connects,"weixin",0);
                // The unmodified ResultPacket goes back alongside the model, and cache headers are
                // parsed from the network response.
                return Response.success(new BaseResponse<>(result, model),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Exceptions, including a missing "status", report the fixed description
            // "ConnectException" instead of the server's message.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
