/*
 * Asks the server by GET to award points for a social share and returns the current point total.
 * The constructor keeps the Context and puts the token in the query. parseNetworkResponse reads
 * "jifen" and "jifen_added", broadcasts a points-added intent through that Context only when the
 * added amount is positive, and wraps the total as the result. A non-200 status and parse failures
 * become code-99 ResultErrors.
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.content.Intent;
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
 * <p>Description  : ShareSNSRequest.</p>
 * <p/>
 * <p>分享SNS。</p>
 */

public class ShareSNSRequest extends BaseRequest<Integer> {

    public static final String TAG = "ShareSNSRequest";

    /**
     * Held from construction until parsing, because the broadcast is sent from
     * parseNetworkResponse.
     */
    private Context _context;

    private Map<String, String> mQueryParams;

    /**
     * Creates a new request.
     *  @param context      the context
     * @param token      the current access token
     * @param listener      the listener for response
     * @param errorListener the error listener, or null to ignore errors
     */
    public ShareSNSRequest(Context context, String token,
            Response.Listener<BaseResponse<Integer>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);

        setTag(TAG);

        _context = context;

        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v7/user/get_jifen_by_task_share_sns";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Integer>> parseNetworkResponse(
            NetworkResponse response, String json, JSONObject objJson) {
        ResultPacket resultPacket = new ResultPacket();
        try {
            if (objJson.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(objJson, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            // 获取积分，以及是否增加了
            int jifen = AndroidUtils.getJsonInt(objJson, "jifen", 0);
            int jifen_added = AndroidUtils.getJsonInt(objJson, "jifen_added", 0);
            // A zero or absent "jifen_added" sends no broadcast, but the request still succeeds
            // with the total.
            if (jifen_added > 0) {
                // —— 广播积分增加
                Intent intent_jifen = new Intent();
                intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                intent_jifen.putExtra("type", "share_sns");
                // The extra carries the increment, not the total: with jifen 120 and jifen_added
                // 10, receivers get 10 and the listener gets 120.
                intent_jifen.putExtra("jifen", jifen_added);
                // Sent during parsing, so receivers are notified before the listener is handed the
                // response.
                _context.sendBroadcast(intent_jifen);
            }
            return Response.success(new BaseResponse<>(resultPacket, jifen),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
