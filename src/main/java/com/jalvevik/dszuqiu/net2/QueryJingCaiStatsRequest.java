/*
 * Fetches the guess statistics for one race and maps each element of the "jingcai" array to a
 * JingCaiInfo. Only type, pankou, yazhu, jieguo and a count are filled in, and the count is stored
 * in the shoufei_coin field. Unlike the other requests, parsing errors inside the array are logged
 * and swallowed. The caller then gets a success with whatever entries were parsed before the
 * failure. Only a non-200 status or a failure reading "status" produces a Volley error wrapping a
 * ResultPacket coded "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.VLog;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询比赛竞猜统计
 */
public class QueryJingCaiStatsRequest extends BaseRequest<Vector<JingCaiInfo>> {

    /**
     * Set as the Volley tag so statistics requests can be cancelled together.
     */
    public static final String TAG = "QueryJingCaiStatsRequest";

    /**
     * Holds the token and race id, and is returned as the same map by getQueryParams.
     */
    private Map<String, String> mQueryParams;

    public QueryJingCaiStatsRequest(String token, int race_id, Response.Listener<BaseResponse<Vector<JingCaiInfo>>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        // The race id is sent as a decimal string.
        mQueryParams.put("race_id", String.valueOf(race_id));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v4/jingcai/list/stats";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<JingCaiInfo>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<JingCaiInfo> jingcaiStatVec = new Vector<>();
        try {
            // This read sits in the outer try only, so a missing "status" still becomes an error
            // response.
            int code = jsonObject.getInt("status");

            if (code != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                // The inner try keeps a broken or missing "jingcai" array from turning the reply
                // into an error. A missing array gives a success with an empty vector.
                try {
                    JSONArray jingcai = jsonObject.getJSONArray("jingcai");
                    for (int i = 0; i < jingcai.length(); i++) {
                        JSONObject subJsonObject = jingcai.getJSONObject(i);
                        JingCaiInfo model = new JingCaiInfo();
                        model.type = AndroidUtils.getJsonString(subJsonObject, "type", "");
                        model.pankou = AndroidUtils.getJsonString(subJsonObject, "pankou", "");
                        model.yazhu = AndroidUtils.getJsonString(subJsonObject, "yazhu", "");
                        // The "count" value goes into shoufei_coin, so code that reads these stats
                        // must treat that field as the count.
                        model.shoufei_coin = AndroidUtils.getJsonInt(subJsonObject, "count", 0);
                        model.jieguo = AndroidUtils.getJsonString(subJsonObject, "jieguo", "");
                        jingcaiStatVec.add(model);
                    }
                }catch (Exception e)
                {
                    // Entries added before the failure stay in the vector. If the third element is
                    // not an object, the success carries the first two entries.
                    VLog.w(e,"error parse jingcai");
                }
                return Response.success(new BaseResponse<>(result, jingcaiStatVec), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Reached only for failures outside the inner try, for example a missing "status".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
