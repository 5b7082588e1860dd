/*
 * Sends a GET request with a token, a provider name, that provider's access token and a unique id
 * to "v3/user/connect", and parses a successful reply into a full UserInfo. Before returning
 * success, it pushes that user's stored preferences into MarketUtils.UserSettings using the
 * Context given at construction. Failures are split: the server error "ACCOUNT_NOT_CONNECTED" gets
 * code "98", other server errors and all exceptions get "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.Map;

import org.json.JSONObject;

public class CheckUserConnectRequest extends BaseRequest<UserInfo> {
    public static final String TAG = "CheckUserConnectRequest";
    private Map<String, String> mQueryParams;
    /**
     * Kept only so parseNetworkResponse can pass it to MarketUtils.UserSettings on success.
     */
    private Context _context;
    public CheckUserConnectRequest(Context context,String token,String provider,String access_token,String uniq_id,
                              Response.Listener<BaseResponse<UserInfo>> listener,
                              Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        this._context=context;
        // All four query values are stored as given; no argument is checked or converted.
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("provider", provider);
        mQueryParams.put("access_token", access_token);
        mQueryParams.put("uniq_id", uniq_id);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/connect";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<UserInfo>> parseNetworkResponse(NetworkResponse response, String responseString, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        UserInfo userInfo=new UserInfo();
        try {
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                String err_msg=AndroidUtils.getJsonString(jsonObject, "error", "");
                // Callers can tell the "ACCOUNT_NOT_CONNECTED" reply apart by code "98". Any other
                // error text, including an empty one, falls into the "99" branch.
                if(err_msg.equals("ACCOUNT_NOT_CONNECTED")){
                    result.setIsError(true);
                    result.setResultCode("98");
                    result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                    return Response.error(new ResultError(result));
                }
                else {
                    result.setIsError(true);
                    result.setResultCode("99");
                    result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                    return Response.error(new ResultError(result));
                }
            } else {
                // The UserInfo created before the try is replaced by the one built by
                // JsonUtils.GetUserInfoByJson from the whole reply.
                userInfo=JsonUtils.GetUserInfoByJson(jsonObject);

                // The settings are applied during parsing, before the listener receives the
                // result. If this call throws, the catch block turns the whole reply into an error
                // even though the JSON parsed.
                MarketUtils.UserSettings(_context,userInfo.race_sort_by,
                        userInfo.goal_notice_shengyin,userInfo.goal_notice_zhendong,
                        userInfo.goal_notice_tanchuang,userInfo.goal_notice_only_faved,
                        userInfo.push_on_fav,userInfo.display_half_handicap,userInfo.display_corner_on_timeline,
                        userInfo.display_name,userInfo.push_on_qiangdui_lose,userInfo.push_on_corner,userInfo.ignore_laba_comment);
                return Response.success(new BaseResponse<>(result, userInfo),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception yields code "99" with the fixed description "ConnectException", so
            // "98" only ever comes from the explicit error-text match.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
