/*
 * Deletes one dongtai entry by id through a GET to v3/dongtai/delete with the token. It reports
 * only success or a ResultError. The constructor fills the parameter map, BaseRequest reads it
 * through getQueryParams, and parseNetworkResponse maps the JSON status to the outcome.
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

public class DeleteDongTaiRequest extends BaseRequest<Void> {
    public static final String TAG ="DeleteDongTaiRequest";
    private Map<String, String> mQueryParams;

    public DeleteDongTaiRequest(String token,int dongtai_id,Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // The id is sent as a decimal string; this map instance is what getQueryParams hands out.
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/dongtai/delete";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {

        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Response<BaseResponse<Void>> mResponse;
        try {
            // Only status 200 counts as deleted; every other value takes the default branch.
            int status = jsonObject.getInt("status");
            switch (status) {
                case 200:
                    mResponse = Response.success(new BaseResponse<Void>(result, null), HttpHeaderParser.parseCacheHeaders(response));
                    break;
                default:
                    result.setIsError(true);
                    result.setResultCode("99");
                    // The server's "error" text becomes the description, so a VIP_REQUIRED reply
                    // can trigger CommonErrorHandler's non-VIP resend.
                    result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                    mResponse = Response.error(new ResultError(result));
                    break;
            }
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            // Exceptions from reading the reply share code 99 with server errors and differ only
            // by this description.
            result.setDescription("ConnectException");
            mResponse = Response.error(new ResultError(result));
        }
        return mResponse;
    }
}
