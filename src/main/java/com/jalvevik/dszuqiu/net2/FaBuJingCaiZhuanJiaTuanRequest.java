/*
 * Submits a jingcai entry on behalf of a tuan to v9/tuan/post_jingcai as a POST form and parses
 * the reply into a JingCaiInfo. The constructor builds a fixed eight-field map that getParams
 * hands to Volley for the request body. parseNetworkResponse follows the same three outcomes as
 * the individual submission. Status 200 succeeds with an empty model, the two odds-change errors
 * succeed with refreshed full-time and half-time odds, and everything else fails. This class holds
 * no Context, so no broadcast is sent and no points total is read.
 */
package com.jalvevik.dszuqiu.net2;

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
 * 发布专家团竞猜方案
 */
public class FaBuJingCaiZhuanJiaTuanRequest extends BaseRequest<JingCaiInfo> {
    /**
     * The shared tag lets all pending requests of this class be cancelled together through the
     * Volley queue.
     */
    public static final String TAG = "FaBuJingCaiZhuanJiaTuanRequest";

    /**
     * Built once in the constructor and returned as-is by getParams, so later changes to the map
     * would affect a request that has not yet been sent.
     */
    private Map<String, String> mPostParams;

    public FaBuJingCaiZhuanJiaTuanRequest(String token, int raceId, String type, String pankou, double peilv,
                                          String yazhu, int tuanqiId, String reason,
                                          Response.Listener<BaseResponse<JingCaiInfo>> listener,
                                          Response.ErrorListener errorListener) {
        super(Request.Method.POST, listener, errorListener);

        setTag(TAG);

        // 添加post参数
        mPostParams = new ArrayMap<>(8);
        // The capacity of 8 equals the number of keys added. Numbers are converted to text, for
        // example peilv 1.9 becomes "1.9".
        mPostParams.put("token", token);
        mPostParams.put("race_id", String.valueOf(raceId));
        mPostParams.put("type", type);
        mPostParams.put("pankou", pankou);
        mPostParams.put("peilv", String.valueOf(peilv));
        mPostParams.put("yazhu", yazhu);

        // tuan_qi_id replaces the coin, fee and flag fields that the individual submission sends.
        mPostParams.put("tuan_qi_id", String.valueOf(tuanqiId));
        mPostParams.put("reason", reason);

    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v9/tuan/post_jingcai";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mPostParams;
    }

    @Override
    protected Response<BaseResponse<JingCaiInfo>> parseNetworkResponse(NetworkResponse response, String json, JSONObject j) {

        ResultPacket result = new ResultPacket();
        JingCaiInfo m = new JingCaiInfo();

        try {
            // 服务器端状态码
            if (j.getInt("status") != 200) {

                String error = AndroidUtils.getJsonString(j, "error", "");

                // An odds change is reported as data rather than a failure. race_start must exist,
                // or getJSONObject throws and the catch turns the reply into a code 99 error.
                if (error.equals("JINGCAI_DATA_CHANGED") || error.equals("JINGCAI_DATA_SUSPENDED")) {

                    //赔率变化
                    JSONObject race_start = j.getJSONObject("race_start");

                    // 全场赔率
                    PanKouInfo panKouInfo_full = new PanKouInfo();
                    // Missing handicap keys are read as "-" and missing odds as 0.0, so every
                    // PanKouInfo field is set even from a partial object.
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
                    // Half-time data has only nine values, because there are no host, tie or guest
                    // odds, so those fields stay at PanKouInfo's initial values.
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
                    // Code 100 with isError false lets the caller tell an odds change apart from a
                    // plain success. The description keeps the exact error name.
                    result.setResultCode("100");
                    result.setDescription(error);

                    return Response.success(
                            new BaseResponse<>(result, m), HttpHeaderParser.parseCacheHeaders(response));


                }


                // 报错
                result.setIsError(true);
                // Any other error text, including an empty one, is passed through with code 99.
                result.setResultCode("99");
                result.setDescription(error);
                return Response.error(new ResultError(result));
            }

            // On success no field of the reply body is read, and the listener gets an empty
            // JingCaiInfo.
            return Response.success(
                    new BaseResponse<>(result, m), HttpHeaderParser.parseCacheHeaders(response));


        } catch (Exception ex) {
            // Any parsing exception collapses to code 99 with the fixed text "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }

}
