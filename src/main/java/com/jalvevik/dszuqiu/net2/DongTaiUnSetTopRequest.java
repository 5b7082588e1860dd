/*
 * Sends a GET to v6/dongtai/unset_top for one dongtai id under the given token and returns no data
 * on success. A non-200 status becomes an error carrying the server's "error" text, and any
 * exception during parsing becomes an error described as "ConnectException".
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
 * <pre>
 *     Description : 取消置顶操作
 *
 * </pre>
 */
public class DongTaiUnSetTopRequest extends BaseRequest<Void> {
    /**
     * Volley tag shared by all instances, so RequestQueue.cancelAll with it cancels every pending
     * request of this type.
     */
    public static final String TAG = "DongTaiUnSetTopRequest";
    private Map<String, String> mQueryParams;

    /**
     * The id is sent as a decimal string alongside the token.
     */
    public DongTaiUnSetTopRequest(String token, int dongtai_id,
                                  Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        this.setTag(TAG);
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/dongtai/unset_top";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String rawData, JSONObject jsonObject) {
        ResultPacket resultPacket = new ResultPacket();
        try {
            // getInt throws when "status" is missing or not numeric, sending control to the catch
            // below.
            int status = jsonObject.getInt("status");
            if (status != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(jsonObject,
                        "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            // The payload is null on success; only the absence of an error matters to callers.
            return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Uses the same code "99" as the non-200 path, with "ConnectException" as its
            // description.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
