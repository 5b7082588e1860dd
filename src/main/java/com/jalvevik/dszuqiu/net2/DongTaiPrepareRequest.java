/*
 * Loads the league list used before posting a feed entry, through a GET to v8/dongtai/post/prepare
 * that carries only the token. parseNetworkResponse checks status, then reads each element of the
 * leagues array into a LeaguesInfo, keeping array order. A non-200 status or any exception yields
 * an error result with code 99 instead of the list.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布动态前请求，公共数据
 */
public class DongTaiPrepareRequest extends BaseRequest<Vector<LeaguesInfo>> {
    public static final String TAG = DongTaiPrepareRequest.class.getSimpleName();

    private Map<String, String> mQueryParams;

    public DongTaiPrepareRequest(String token, Response.Listener<BaseResponse<Vector<LeaguesInfo>>> listener,
                                 Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Capacity 1 matches the single token entry.
        mQueryParams = new ArrayMap<>(1);
        mQueryParams.put("token", token);
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v8/dongtai/post/prepare";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Vector<LeaguesInfo>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        final ResultPacket result = new ResultPacket();
        Vector<LeaguesInfo> leagueVec = new Vector<LeaguesInfo>();
        try {
            int status = jsonObject.getInt("status");
            // A status other than 200 returns the server's error text, or empty when absent, as
            // the description.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            }
            JSONArray admin_leagues = AndroidUtils.getJsonArray(jsonObject, "leagues");
            // Only id and name are read from each league, with defaults 0 and empty. standard_name
            // and sb_name are not set here.
            for (int i = 0; i < admin_leagues.length(); i++) {
                JSONObject subJsonObject = admin_leagues.getJSONObject(i);
                LeaguesInfo model = new LeaguesInfo();
                model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                model.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
                leagueVec.add(model);
            }

            // An empty leagues array produces a successful response carrying an empty vector.
            return Response.success(new BaseResponse(result, leagueVec), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
