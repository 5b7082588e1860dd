/*
 * Sends a GET with the user token to claim a VIP reward and reports only whether the server
 * accepted it, so the success payload is typed Void and is null. Status handling follows the same
 * pattern as the other requests here. A non-200 status gives an error with the server's "error"
 * text, and any exception gives "ConnectException"; both use code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 完成任务领取VIP
 */
public class GetVipByTasksRequest extends BaseRequest<Void> {
    public static final String TAG = "GetVipByTasksRequest";
    private Map<String, String> mQueryParams;

    public GetVipByTasksRequest(String token, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener){
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/get_vip_by_tasks";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObj) {
        ResultPacket result = new ResultPacket();
        try {
            // A missing or non-numeric "status" throws here and is reported as "ConnectException"
            // by the catch.
            int errorCode = jsonObj.getInt("status");

            if( errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
                return Response.error(new ResultError(result));
            }

            // The data passed on success is null, so callers learn of success only from the
            // listener being called.
            return Response.success(new BaseResponse<>(result,
                    null), HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }


}
