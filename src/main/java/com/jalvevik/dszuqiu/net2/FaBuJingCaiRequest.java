/*
 * Submits a jingcai entry for one race to v14/jingcai/post and turns the JSON reply into a
 * JingCaiInfo result. The constructor converts every argument to text in a form map, and Volley
 * reads that map back through getParams when it builds the POST body. parseNetworkResponse
 * branches on the server status. Status 200 yields the user's jifen total and, when points were
 * awarded, a broadcast sent through the stored Context. Two odds-change errors yield a non-error
 * result carrying fresh full-time and half-time odds, and any other status or any exception yields
 * a ResultError.
 */
package com.jalvevik.dszuqiu.net2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求发布竞猜方案
 */
public class FaBuJingCaiRequest extends BaseRequest<JingCaiInfo> {
    /**
     * Passed to setTag so every instance shares one tag, which lets a Volley queue cancel all
     * pending submissions of this kind with a single cancelAll call.
     */
    public static final String TAG = "FaBuJingCaiRequest";

    /**
     * Form fields for the POST body, filled once in the constructor and returned unchanged by
     * getParams.
     */
    private Map<String, String> mPostParams;
    /**
     * Used only to send the points broadcast after a successful reply.
     */
    private Context _context;

    public FaBuJingCaiRequest(Context context, String token, int raceId, String type, String pankou, double peilv,
                              String yazhu, int yazhucoin, int shoufei, int shoufeicoin, String reason, int syncToDongtai, int isHideType, int isInplay,
                              Response.Listener<BaseResponse<JingCaiInfo>> listener,
                              Response.ErrorListener errorListener) {
        super(Request.Method.POST, listener, errorListener);

        setTag(TAG);
        _context = context;

        // 添加post参数
        mPostParams = new ArrayMap<>(13);
        // The capacity of 13 matches the thirteen keys put below, so the map never grows. Each
        // value is converted to a string because Volley form parameters are strings.
        mPostParams.put("token", token);
        mPostParams.put("race_id", String.valueOf(raceId));
        mPostParams.put("type", type);
        mPostParams.put("pankou", pankou);
        // String.valueOf keeps Java's double form, so 1.85 is sent as "1.85" and 2 is sent as
        // "2.0".
        mPostParams.put("peilv", String.valueOf(peilv));
        mPostParams.put("yazhu", yazhu);

        mPostParams.put("yazhu_coin", String.valueOf(yazhucoin));
        mPostParams.put("shoufei", String.valueOf(shoufei));
        mPostParams.put("shoufei_coin", String.valueOf(shoufeicoin));
        mPostParams.put("reason", reason);
        mPostParams.put("sync_to_dongtai", String.valueOf(syncToDongtai));
        mPostParams.put("is_hide_type", String.valueOf(isHideType));
        mPostParams.put("is_inplay", String.valueOf(isInplay));

    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v14/jingcai/post";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    /**
     * The catch block turns any exception thrown while reading j, such as a missing status key,
     * into the generic code 99 failure.
     */
    @Override
    protected Response<BaseResponse<JingCaiInfo>> parseNetworkResponse(NetworkResponse response, String json, JSONObject j) {

        ResultPacket result = new ResultPacket();
        JingCaiInfo m = new JingCaiInfo();

        try {
            // 服务器端状态码
            if (j.getInt("status") != 200) {

                // A missing error field becomes the empty string, which matches neither special
                // case and so ends as a code 99 error.
                String error = AndroidUtils.getJsonString(j, "error", "");

                // These two codes take the recovery path. race_start must be present, or
                // getJSONObject throws and the catch reports code 99 instead.
                if (error.equals("JINGCAI_DATA_CHANGED") || error.equals("JINGCAI_DATA_SUSPENDED")) {

                    //赔率变化
                    JSONObject race_start = j.getJSONObject("race_start");

                    // 全场赔率
                    PanKouInfo panKouInfo_full = new PanKouInfo();
                    // Handicap strings are read with "-" as the fallback and odds with 0.0, so a
                    // partial race_start still fills every field.
                    panKouInfo_full.hrf = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
                    panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_host_sp", 0.0);
                    panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_guest_sp", 0.0);
                    panKouInfo_full.hdx = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
                    panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_up_sp", 0.0);
                    panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_low_sp", 0.0);
                    panKouInfo_full.hcb = AndroidUtils.getJsonString(race_start, "corner_handicap", "-");
                    panKouInfo_full.hcbsp = AndroidUtils.getJsonDouble(race_start, "corner_up_sp", 0.0);
                    panKouInfo_full.gcbsp = AndroidUtils.getJsonDouble(race_start, "corner_low_sp", 0.0);
                    panKouInfo_full.spf_win = AndroidUtils.getJsonDouble(race_start, "host_sp", 0.0);
                    panKouInfo_full.spf_level = AndroidUtils.getJsonDouble(race_start, "tie_sp", 0.0);
                    panKouInfo_full.spf_lose = AndroidUtils.getJsonDouble(race_start, "guest_sp", 0.0);
                    m.panKouInfo_full = panKouInfo_full;

                    // 半场赔率
                    PanKouInfo panKouInfo_half = new PanKouInfo();
                    // The half-time set uses the same keys with a half_ prefix and has no host,
                    // tie or guest odds, so its spf fields keep PanKouInfo's initial values.
                    panKouInfo_half.hrf = AndroidUtils.getJsonString(race_start, "half_rangfen_handicap", "-");
                    panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_host_sp", 0.0);
                    panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_guest_sp", 0.0);
                    panKouInfo_half.hdx = AndroidUtils.getJsonString(race_start, "half_daxiao_handicap", "-");
                    panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_up_sp", 0.0);
                    panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_low_sp", 0.0);
                    panKouInfo_half.hcb = AndroidUtils.getJsonString(race_start, "half_corner_handicap", "-");
                    panKouInfo_half.hcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_up_sp", 0.0);
                    panKouInfo_half.gcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_low_sp", 0.0);
                    m.panKouInfo_half = panKouInfo_half;

                    // 其它
                    result.setIsError(false);
                    // A result with isError false and code 100 is how callers can tell an odds
                    // change apart from a normal success, which never sets a code. The description
                    // records which of the two errors occurred.
                    result.setResultCode("100");
                    result.setDescription(error);

                    return Response.success(
                            new BaseResponse<>(result, m), HttpHeaderParser.parseCacheHeaders(response));


                }


                // 报错
                result.setIsError(true);
                // Every other non-200 status, including one with an empty error text, fails with
                // code 99 and the server's error text.
                result.setResultCode("99");
                result.setDescription(error);
                return Response.error(new ResultError(result));
            }

            m.jifen = AndroidUtils.getJsonInt(j, "jifen", 0);

            int jifen_added = AndroidUtils.getJsonInt(j, "jifen_added", 0);
            // Only a positive award sends the broadcast. Zero, a negative value or a missing key
            // sends nothing.
            if (jifen_added > 0) {
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.jifen_added");
                intent.putExtra("type", "fabujingcai");
                intent.putExtra("jifen", jifen_added);
                // The broadcast is sent during parsing, before the listener receives the result.
                // Its extras are type "fabujingcai" and jifen set to the award, for example 5.
                _context.sendBroadcast(intent);
            }

            return Response.success(
                    new BaseResponse<>(result, m), HttpHeaderParser.parseCacheHeaders(response));


        } catch (Exception ex) {
            // Malformed JSON and a failure while sending the broadcast both end here. They are
            // reported as code 99 with the fixed description "ConnectException", so the real cause
            // is not passed on.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }

}
