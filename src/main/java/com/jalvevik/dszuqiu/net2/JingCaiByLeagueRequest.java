/*
 * Requests one page of JingCaiInfo items for a league, sending the token, league id, page number
 * and page size. It returns the parsed items paired with the server's "total". Each array element
 * is converted by JsonUtils.GetJingCaiInfoByJson. A non-200 status or any exception gives a
 * ResultError with code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按联赛获取竞彩列表
 */
public class JingCaiByLeagueRequest extends BaseRequest<Pair<Vector<JingCaiInfo>, Integer>> {
    public static final String TAG = "JingCaiByLeagueRequest";
    private Map<String, String> mQueryParams;

    public JingCaiByLeagueRequest(String token, int league_id, int page, int per_page, Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> listener, Response.ErrorListener errorListener){
        super(Method.GET, listener, errorListener);
        setTag(TAG);

        // All four values are sent as strings, the three ints in decimal.
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("league_id", String.valueOf(league_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/jingcai/list/by_league";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObj) {
        ResultPacket result = new ResultPacket();
        Vector<JingCaiInfo> jingcaiVec = new Vector<>();

        try {
            int errorCode = jsonObj.getInt("status");

            if( errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObj, "error", ""));
                return Response.error(new ResultError(result));
            }

            // "total" is the server's own count and can differ from the number of items on this
            // page.
            int total = AndroidUtils.getJsonInt(jsonObj, "total", 0);
            // When "total" is 0 or absent, "jingcai" is not read at all, so a reply without it
            // still succeeds with an empty list. When "total" is positive, getJSONArray throws if
            // the key is missing, and the whole request fails.
            if( total > 0) {
                JSONArray jingcai = jsonObj.getJSONArray("jingcai");
                for(int i = 0; i < jingcai.length(); i++){
                    JSONObject subJsonObject = jingcai.getJSONObject(i);

                    JingCaiInfo model = JsonUtils.GetJingCaiInfoByJson(subJsonObject);
                    jingcaiVec.add(model);
                }
            }

            // first holds the items and second holds total; e.g. a reply with total 37 and a
            // three-element array yields those three items paired with 37.
            return Response.success(new BaseResponse<>(result,
                    Pair.create(jingcaiVec, total)), HttpHeaderParser.parseCacheHeaders(response));


        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }


}
