/*
 * Builds a GET request for a user's level data, sending the token as the only query parameter, and
 * turns the JSON reply into a UserLevelInfo wrapped in a BaseResponse. The base class takes the
 * endpoint from getApiPath and the parameters from getQueryParams, and hands parseNetworkResponse
 * the body already parsed into a JSONObject. A "status" other than 200 becomes an error carrying
 * the server's "error" text. Any exception during parsing becomes an error described as
 * "ConnectException", and both error paths use result code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserLevelInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 获取用户等级信息
 */
public class GetUserLevelRequest extends BaseRequest<UserLevelInfo> {
    /**
     * Passed to setTag so that pending requests of this kind can be found or cancelled together by
     * tag in the Volley queue.
     */
    public static final String TAG = "GetUserLevelRequest";
    private Map<String, String> mQueryParams;

    public GetUserLevelRequest(String token, Response.Listener<BaseResponse<UserLevelInfo>> listener, Response.ErrorListener errorListener){
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        // Sized for the one entry it holds; the map is built once here and the same instance is
        // returned by getQueryParams on every call.
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v7/user/level";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<UserLevelInfo>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObj) {
        ResultPacket result = new ResultPacket();
        UserLevelInfo model = new UserLevelInfo();
        try {
            // getInt throws if "status" is missing or not numeric, so that case lands in the catch
            // below rather than in the status check.
            int errorCode = jsonObj.getInt("status");

            if( errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
                return Response.error(new ResultError(result));
            }
            // Each counter is given a default of 0 when its key is read, so a reply that lacks
            // some of them still yields a model rather than an error.
            model.qiandao_times = AndroidUtils.getJsonInt(jsonObj, "qiandao_times", 0);
            model.buy_vip = AndroidUtils.getJsonInt(jsonObj, "buy_vip", 0);
            model.buy_qiubi = AndroidUtils.getJsonInt(jsonObj, "buy_qiubi", 0);
            model.post_comment = AndroidUtils.getJsonInt(jsonObj, "post_comment", 0);
            model.post_jingcai = AndroidUtils.getJsonInt(jsonObj, "post_jingcai", 0);
            model.post_dongtai = AndroidUtils.getJsonInt(jsonObj, "post_dongtai", 0);
            model.has_email = AndroidUtils.getJsonInt(jsonObj, "has_email", 0);
            model.has_connects = AndroidUtils.getJsonInt(jsonObj, "has_connects", 0);
            model.has_following = AndroidUtils.getJsonInt(jsonObj, "has_following", 0);
            model.has_follower = AndroidUtils.getJsonInt(jsonObj, "has_follower", 0);
            model.has_share = AndroidUtils.getJsonInt(jsonObj, "has_share", 0);
            model.has_other = AndroidUtils.getJsonInt(jsonObj, "has_other", 0);
            model.qiandao_level = AndroidUtils.getJsonInt(jsonObj, "qiandao_level", 0);
            model.level = AndroidUtils.getJsonInt(jsonObj, "level", 0);

            // On success the ResultPacket is passed on without any setter called on it, and the
            // cache headers come from the HTTP response rather than from the JSON.
            return Response.success(new BaseResponse<>(result,
                    model), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }


}
