/*
 * Requests the buyers of one expert-group period with a GET and returns them as a
 * Vector<UserInfo>. The constructor fixes token, period id and page size, and getApiPath and
 * getQueryParams return them. parseNetworkResponse reads the "users" array inside "buyers". A
 * non-200 status or any parsing exception produces Response.error with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhuanJiaTuanBuyerRequest extends BaseRequest<Vector<UserInfo>>{
    public static final String TAG = "ZhuanJiaTuanBuyerRequest";
    private Map<String, String> mQueryParams;

    public ZhuanJiaTuanBuyerRequest(String token, int tuan_qi_id,
                                    Response.Listener<BaseResponse<Vector<UserInfo>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        // The shared TAG lets all pending buyer requests be cancelled together through Volley's
        // tag-based cancellation.
        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("tuan_qi_id", String.valueOf(tuan_qi_id));
        // No page parameter is sent, so the request asks for up to 1000 buyers in a single reply.
        mQueryParams.put("per_page", String.valueOf(1000));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v6/tuan/qi_buyers";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<UserInfo>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<UserInfo> buyerVec = new Vector<UserInfo>();
        try {

            int errorCode = jsonObject.getInt("status");
            // A non-200 status carries the server's "error" text, or an empty string when it is
            // absent, as the description.
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject,"error",""));
                return Response.error(new ResultError(result));
            } else {
                JSONObject buyers = AndroidUtils.getJsonObject(jsonObject,"buyers");
                // Buyers are nested one level down in buyers.users, not at the top of the body.
                JSONArray users_buyer = AndroidUtils.getJsonArray(buyers,"users");
                for(int i = 0;i< users_buyer.length();i++)
                {
                    UserInfo userInfo = new UserInfo();
                    JSONObject subJsonObject = users_buyer.getJSONObject(i);
                    userInfo.userid = AndroidUtils.getJsonInt(subJsonObject,"user_id",0);
                    userInfo.username = AndroidUtils.getJsonString(subJsonObject,"username","");
                    userInfo.photo = AndroidUtils.getJsonString(subJsonObject,"photo_url","");
                    userInfo.is_vip = AndroidUtils.getJsonInt(subJsonObject,"is_vip",0);
                    userInfo.amount = AndroidUtils.getJsonInt(subJsonObject,"amount",0);
                    // Buyers keep the server's order. An empty users array still returns success
                    // with an empty vector.
                    buyerVec.add(userInfo);
                }
                return Response.success(new BaseResponse<Vector<UserInfo>>(result, buyerVec),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception, such as a missing "status" or a non-object array element, is reported
            // as "ConnectException" with the same code "99" as a server error.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
