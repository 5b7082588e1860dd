/*
 * POSTs a new dongtai to v9/dongtai/post as form fields. Images go as numbered photo_N fields, and
 * league_id is sent only for toutiao posts. The parser returns a BaseResponse with no payload when
 * "status" is 200. Any other status becomes code "99" with the server's "error" text, and a
 * parsing exception becomes "99" with "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

/**
 * 发布动态接口
 * [POST]
 * 参数： token，字符串类型 user-token
 *        text，字符串类型，动态内容
 *        photo_cnt，int，图片数量
 *        photo_1..photo_n，只有photo_cnt > 0 的时候有，按照顺序传图片
 *        at_ids，字符串，被@的用户ID数组，用逗号隔开
 *        title，标题
 *        race_id，比赛ID，头条动态时有用
 *        toutiao，是否头条
 *        league_id,联赛ID，头条动态时有用
 * 成功{"status":200}
 */
public class FaBuDongTaiRequest extends BaseRequest<Void> {

    public static final String TAG = "FaBuDongTaiRequest";
    private Map<String, String> mPostParams;

    public FaBuDongTaiRequest(String token, String title, String text, int photo_cnt, Vector<String> photoArr, int league_id, String at_ids, int race_id, int is_toutiao, Response.Listener<BaseResponse<Void>> listener, Response.ErrorListener errorListener) {
        super(Method.POST, listener, errorListener);
        this.setTag(TAG);
        // Capacity 14 is only a sizing hint, and the map grows when photo_cnt pushes the key count
        // higher.
        mPostParams = new ArrayMap<>(14);
        mPostParams.put("token", token);
        mPostParams.put("title", title);
        mPostParams.put("text", text);
        mPostParams.put("photo_cnt", String.valueOf(photo_cnt));
        // photo_cnt drives the loop, so photoArr must hold at least that many entries or
        // Vector.get throws ArrayIndexOutOfBoundsException from this constructor. For example,
        // photo_cnt 2 sends photoArr[0] as photo_1 and photoArr[1] as photo_2. Extra entries are
        // not sent, and a count of 0 or less sends no photo fields.
        if(photo_cnt > 0) {
            for(int i=1; i<=photo_cnt; i++) {
                mPostParams.put("photo_" + i, photoArr.get(i-1));
            }
        }
        mPostParams.put("at_ids", at_ids);
        mPostParams.put("race_id", String.valueOf(race_id));
        mPostParams.put("toutiao", String.valueOf(is_toutiao));
        // league_id is sent only when is_toutiao > 0, while race_id is always sent. For example,
        // is_toutiao 0 leaves league_id out even if a value was passed.
        if(is_toutiao > 0) {
            mPostParams.put("league_id", String.valueOf(league_id));
        }
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v9/dongtai/post";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<Void>> parseNetworkResponse(NetworkResponse response, String dataString, JSONObject data) {
        ResultPacket resultPacket = new ResultPacket();
        try {
            // getInt throws when "status" is absent, so that case is reported by the catch block
            // as "ConnectException" rather than with the server's error text.
            if(data.getInt("status") != 200) {
                resultPacket.setIsError(true);
                resultPacket.setResultCode("99");
                resultPacket.setDescription(AndroidUtils.getJsonString(data, "error", ""));
                return Response.error(new ResultError(resultPacket));
            }
            return Response.success(new BaseResponse<Void>(resultPacket, null), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            resultPacket.setIsError(true);
            resultPacket.setResultCode("99");
            resultPacket.setDescription("ConnectException");
            return Response.error(new ResultError(resultPacket));
        }
    }
}
