/*
 * POSTs a comment on a dongtai item to v6/dongtai/comment as form fields. The parser separates the
 * NOT_ENOUGH_QIUBI error (result code "100") from every other non-200 status (code "99"). On
 * success it reads jifen and jifen_added, broadcasts com.jalvevik.dszuqiu.jifen_added when
 * jifen_added is positive, and returns jifen to the listener. Any exception becomes code "99" with
 * the description "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 发表点评动态接口
 * {"status":200}
 */
public class FaBiaoPingLunDongTaiRequest extends BaseRequest<Integer> {

    public static final String TAG = "FaBiaoPingLunDongTaiRequest";
    private Map<String, String> mPostParams;
    /**
     * Kept only so parseNetworkResponse can send the jifen broadcast, so it must stay usable until
     * the response arrives.
     */
    private Context _context;


    public FaBiaoPingLunDongTaiRequest(Context context, String token, int dongtai_id, String comment, int reply_to, String at_ids, Response.Listener<BaseResponse<Integer>> listener, Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);
        this.setTag(TAG);
        _context = context;
        mPostParams = new ArrayMap<>(5);
        mPostParams.put("token", token);
        mPostParams.put("dongtai_id", String.valueOf(dongtai_id));
        mPostParams.put("comment", comment);
        mPostParams.put("reply_to", String.valueOf(reply_to));
        mPostParams.put("at_ids", at_ids);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/dongtai/comment";
    }

    /**
     * Volley form-encodes this map as the POST body.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Integer>> parseNetworkResponse(NetworkResponse response, String dataString, JSONObject data) {
        ResultPacket resultPacket = new ResultPacket();
        try {

            if(data.getInt("status") != 200) {
                String error = AndroidUtils.getJsonString(data, "error", "");
                // This is an exact, case-sensitive match. An empty or absent "error" falls to the
                // "99" branch, and listeners can branch on code "100".
                if(error.equals("NOT_ENOUGH_QIUBI")) {
                    resultPacket.setIsError(true);
                    resultPacket.setResultCode("100");
                    resultPacket.setDescription(error);
                    return Response.error(new ResultError(resultPacket));
                } else {
                    resultPacket.setIsError(true);
                    resultPacket.setResultCode("99");
                    resultPacket.setDescription(error);
                    return Response.error(new ResultError(resultPacket));
                }

            }

            int jifen = AndroidUtils.getJsonInt(data, "jifen", 0);
            int jifen_added = AndroidUtils.getJsonInt(data, "jifen_added", 0);

            // The broadcast is sent only when jifen_added > 0. For example,
            // {"status":200,"jifen":50,"jifen_added":2} sends a broadcast with extra jifen 2 and
            // type comment_dongtai, then returns 50. A jifen_added of 0 sends nothing. The
            // broadcast goes out before Volley delivers the result to the listener.
            if(jifen_added > 0) {
                //积分增加的广播
                Intent intent_jifen = new Intent();
                intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                intent_jifen.putExtra("type", "comment_dongtai");
                intent_jifen.putExtra("jifen", jifen_added);
                _context.sendBroadcast(intent_jifen);
            }

            return Response.success(new BaseResponse<Integer>(resultPacket, jifen), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception thrown above, including one from sendBroadcast, turns the response
            // into error "99" even after a 200 status.
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
