/*
 * Requests leagues with hot set to "1", as a GET with the token, and parses every element of the
 * leagues array into a LeaguesInfo through JsonUtils. There is no paging or total: the whole
 * vector is the result. A status other than 200 gives a ResultError holding code "99" and the
 * server's error text. Any exception during parsing gives code "99" with "ConnectException".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @通用数据接口
 * @热门联赛
 */
public class LeagueHotRequest extends BaseRequest<Vector<LeaguesInfo>> {
    public static final String TAG = "LeagueHotRequest";
    /**
     * Built once in the constructor and returned as is by getQueryParams.
     */
    private Map<String, String> mQueryParams;

    public LeagueHotRequest(String token, Response.Listener<BaseResponse<Vector<LeaguesInfo>>> listener,
                            Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);

        // Capacity 2, for the token and the fixed hot flag.
        mQueryParams = new ArrayMap<String, String>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("hot", "1");
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v6/league";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<LeaguesInfo>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Vector<LeaguesInfo> leaguesVec = new Vector<LeaguesInfo>();

        try {
            int errorCode = jsonObject.getInt("status");

            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }

            // Unlike the paged requests, this code reads the leagues array without a total check.
            // A 200 reply that lacks it throws and becomes the ConnectException error, and an
            // empty array gives an empty vector.
            JSONArray leagues = jsonObject.getJSONArray("leagues");
            for (int i = 0; i < leagues.length(); i++) {
                JSONObject subJsonObject = leagues.getJSONObject(i);
                LeaguesInfo model = JsonUtils.GetLeaguesInfoByJson(subJsonObject);
                leaguesVec.add(model);
            }
            // The vector keeps the order of the JSON array.
            return Response.success(new BaseResponse<Vector<LeaguesInfo>>(result, leaguesVec), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
