/*
 * POSTs a race comment to v12/race/comment. Three constructors build different form-field sets:
 * one for text or voice posts, one for biaoqing posts and one for image posts. All three share a
 * single parser. NOT_ENOUGH_QIUBI maps to result code "100", any other non-200 status to "99", and
 * a parsing exception to "99" with "ConnectException". On success the listener receives
 * Pair(jifen, jifen_added).
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 发表文字、语音、表情或者图片直播接口
 */
public class FaBiaoPingLunRequest extends BaseRequest<Pair<Integer, Integer>> {

    public static final String TAG = "FaBiaoPingLunRequest";
    /**
     * Filled once by whichever constructor runs and returned unchanged by getParams. The set of
     * keys depends on the constructor used.
     */
    private Map<String, String> mPostParams;

    /**
     * 发表文字或者语音直播接口
     */
    public FaBiaoPingLunRequest(String token, int race_id, String comment, int reply_to, int sync_to_dongtai, String at_ids, String is_laba, Response.Listener<BaseResponse<Pair<Integer, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);
        this.setTag(TAG);
        mPostParams = new ArrayMap<>(7);
        mPostParams.put("token", token);
        mPostParams.put("race_id", String.valueOf(race_id));
        mPostParams.put("comment", comment);
        mPostParams.put("reply_to", String.valueOf(reply_to));
        mPostParams.put("sync_to_dongtai", String.valueOf(sync_to_dongtai));
        mPostParams.put("at_ids", at_ids);
        // biaoqing_id is sent as "0" so the key is still present for text or voice posts.
        mPostParams.put("biaoqing_id", String.valueOf(0));
        mPostParams.put("is_laba", is_laba);
    }

    /**
     * 发表表情直播接口
     */
    public FaBiaoPingLunRequest(String token, int race_id, String comment, int reply_to, int sync_to_dongtai, String at_ids, int biaoqing_id, Response.Listener<BaseResponse<Pair<Integer, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);
        this.setTag(TAG);
        mPostParams = new ArrayMap<>(8);
        mPostParams.put("token", token);
        mPostParams.put("race_id", String.valueOf(race_id));
        mPostParams.put("comment", comment);
        mPostParams.put("reply_to", String.valueOf(reply_to));
        mPostParams.put("sync_to_dongtai", String.valueOf(sync_to_dongtai));
        mPostParams.put("at_ids", at_ids);
        mPostParams.put("biaoqing_id", String.valueOf(biaoqing_id));
        // is_laba is sent as an empty string for biaoqing posts, while the text constructor passes
        // the caller's value through.
        mPostParams.put("is_laba", "");
    }

    /**
     * 发表图片直播接口
     */
    public FaBiaoPingLunRequest(String token, int race_id, String image_base64, int pic_width, int pic_height, Response.Listener<BaseResponse<Pair<Integer, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);
        this.setTag(TAG);
        // Image posts send only these five keys. comment, reply_to, sync_to_dongtai, at_ids,
        // biaoqing_id and is_laba are left out of the body.
        mPostParams = new ArrayMap<>(5);
        mPostParams.put("token", token);
        mPostParams.put("race_id", String.valueOf(race_id));
        // The image travels as a base64 string inside the form-encoded body, so the request size
        // grows with the picture.
        mPostParams.put("image_base64", image_base64);
        mPostParams.put("pic_width", String.valueOf(pic_width));
        mPostParams.put("pic_height", String.valueOf(pic_height));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v12/race/comment";
    }

    /**
     * Volley form-encodes this map as the POST body.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Integer, Integer>>> parseNetworkResponse(NetworkResponse response, String dataString, JSONObject data) {
        ResultPacket resultPacket = new ResultPacket();
        try {

            if(data.getInt("status") != 200) {
                String error = AndroidUtils.getJsonString(data, "error", "");
                // This is an exact, case-sensitive comparison. An empty or missing "error" goes to
                // the generic "99" branch.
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

            // For example, {"status":200,"jifen":120,"jifen_added":5} yields Pair(120, 5), and a
            // missing field gives 0. This class sends no broadcast, so the caller must read
            // jifen_added from the pair.
            return Response.success(new BaseResponse<>(resultPacket, Pair.create(jifen, jifen_added)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
