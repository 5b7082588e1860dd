/*
 * Tells the server by GET that the quiz identified by dongtai_id was shared, sending the token and
 * that id as query parameters, and returns no data. Success depends solely on the reply's "status"
 * being 200. The constructor builds the two-entry query map that getQueryParams returns.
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
 * <p>Description  : ShareQuizRequest.</p>
 * <p/>
 * <p>分享竞猜.</p>
 */

public class ShareQuizRequest extends BaseRequest<Void> {

    public static final String TAG = "ShareQuizRequest";

    private Map<String, String> mQueryParams;

    /**
     * Creates a new request.
     *  @param token      the current access token
     * @param dongtai_id    the quiz id
     * @param listener      the listener for response
     * @param errorListener the error listener, or null to ignore errors
     */
    public ShareQuizRequest(String token, int dongtai_id, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // The int id is sent as its decimal string; it is not checked, so 0 or negative ids are
        // sent as given.
        mQueryParams.put("dongtai_id", String.valueOf(dongtai_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/dongtai/quiz_shared";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String json, JSONObject objJson) {
        ResultPacket resultPacket = new ResultPacket();
        try {
            // A non-200 status fails with code 99 and the "error" text; a reply lacking "status"
            // throws JSONException and fails with code 99 as "ConnectException".
            if (objJson.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(objJson, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            // This is a Void request, so the success carries null data alongside the empty
            // ResultPacket.
            return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
