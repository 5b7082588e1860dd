/*
 * Sends a GET request with a token query parameter and maps the "users" array of the JSON reply
 * into a Vector of FollowerInfo. It follows the same pattern as ZhuanJiaTuanExploreRequest: a
 * "status" other than 200 becomes an error with code "99" and the server's "error" text, and any
 * exception during parsing becomes an error described as "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhuanTiListRequest extends BaseRequest<Vector<FollowerInfo>> {
    public static final String TAG = "ZhuanTiListRequest";

    /**
     * Holds only the token and is returned unchanged by getQueryParams, so callers that change it
     * change this request.
     */
    private Map<String, String> mQueryParams;

    public ZhuanTiListRequest(String token, Response.Listener<BaseResponse<Vector<FollowerInfo>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @Override
    @NonNull
    protected String getApiPath() {
        // Relative path handed to the base class.
        return "v6/user/zhuanti";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<FollowerInfo>>>
    parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {

        ResultPacket result = new ResultPacket();
        Vector<FollowerInfo> zhuantiVec = new Vector<>();

        Response<BaseResponse<Vector<FollowerInfo>>> parsed;
        try {
            // A missing or non-numeric "status" makes getInt throw, so that case is reported as
            // "ConnectException" and not through the error branch below.
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));

                parsed = Response.error(new ResultError(result));
            } else {
                JSONArray users = AndroidUtils.getJsonArray(jsonObject, "users");
                // Each user object yields one FollowerInfo, with missing fields falling back to 0
                // or an empty string, and an empty array gives an empty Vector on success.
                for (int i = 0; i < users.length(); i++) {
                    JSONObject subJsonObject = users.getJSONObject(i);
                    FollowerInfo model = new FollowerInfo();
                    model.user_id = AndroidUtils.getJsonInt(subJsonObject, "user_id", 0);
                    model.photo_url = AndroidUtils.getJsonString(subJsonObject, "photo_url", "");
                    model.username = AndroidUtils.getJsonString(subJsonObject, "username", "");
                    model.is_followed = AndroidUtils.getJsonInt(subJsonObject, "is_followed", 0);
                    zhuantiVec.add(model);
                }

                // Cache headers come from the raw response, and the result packet stays unflagged
                // on this path.
                parsed = Response.success(new BaseResponse<>(result, zhuantiVec),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Catches every exception, so malformed data never reaches the listener as a success.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");

            parsed = Response.error(new ResultError(result));
        }

        return parsed;
    }
}
