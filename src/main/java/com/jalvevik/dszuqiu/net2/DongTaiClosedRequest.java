/*
 * Sends a GET with the token and a dongtai_id to the set_closed endpoint. The outcome is either
 * success with no payload or an error packet. The query map is built once in the constructor and
 * returned by getQueryParams. parseNetworkResponse judges the reply only by its "status" field.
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

public class DongTaiClosedRequest extends BaseRequest<Void> {
    public static final String TAG = "DongTaiClosedRequest";

    private Map<String, String> mQueryParams;

    public DongTaiClosedRequest(String token, int dongtai_id, Response.Listener<BaseResponse<Void>> listener,
                         Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        //动态锁定
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // The id is sent as its decimal string, and no range check is done on it here.
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/dongtai/set_closed";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObject) {
        ResultPacket resultPacket = new ResultPacket();
        try {

            JSONObject _jdobj = jsonObject;
            // getInt throws when "status" is absent, which turns the reply into the catch-block
            // error instead of the server-error branch.
            int status = _jdobj.getInt("status");
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                // The description is the server's "error" text, or "" when that field is missing.
                resultPacket.setDescription(AndroidUtils.getJsonString(_jdobj, "error", ""));
                return Response.error(new ResultError(resultPacket));
            } else {

                // Nothing is read from the body on success, so listeners receive a null payload.
                return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
            }

        } catch (Exception e) {
            // Every exception maps to the same code "99" and description "ConnectException",
            // whatever went wrong.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
