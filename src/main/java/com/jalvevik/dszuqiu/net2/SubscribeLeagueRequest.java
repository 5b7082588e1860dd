/*
 * Fetches one page of the leagues the user has subscribed to and returns them paired with the
 * server's total count. The constructor fills the GET query map with token, page and per_page, and
 * getApiPath names the subscribe_league list endpoint. parseNetworkResponse maps the pre-parsed
 * JSON body either to a success carrying the Pair with cache headers, or to an error wrapping a
 * ResultPacket with code 99.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.LeaguesInfo;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscribeLeagueRequest extends BaseRequest<Pair<Vector<LeaguesInfo>, Integer>> {
    public static final String TAG = "SubscribeLeagueRequest";

    private Map<String, String> mQueryParams;

    public SubscribeLeagueRequest(String token, int page, int per_page,  Response.Listener<BaseResponse<Pair<Vector<LeaguesInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);

        mQueryParams = new ArrayMap<>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));

    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v3/user/subscribe_league/list";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<LeaguesInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String rawJsonStr, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();

        Vector<LeaguesInfo> dingyueVec = new Vector<LeaguesInfo>();

        try {
            int status = jsonObject.getInt("status");
            // A non-200 status returns an error with the server's error text and no league list.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(jsonObject, "error", ""));

                return Response.error(new ResultError(result));
            }

            // total is the server's count and is passed through unchanged as the Pair's second
            // value; it is not the size of this page. If total is 0 or absent, the leagues array
            // is not read and the vector stays empty. A positive total with no leagues array
            // throws into the catch.
            int total = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(jsonObject, "total", 0);
            if (total > 0) {
                JSONArray users = jsonObject.getJSONArray("leagues");
                JSONObject subJsonObject;
                LeaguesInfo model;
                for (int i = 0; i < users.length(); i++) {
                    subJsonObject = users.getJSONObject(i);
                    model = new LeaguesInfo();
                    model.id = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                    model.name = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "name", "");
                    model.standard_name = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "standard_name", "");
                    model.sb_name = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "sb_name", "");
                    // Set to 1 rather than read from the JSON, so every league this request
                    // returns carries the subscribed flag.
                    model.is_league_subscribed = 1;
                    dingyueVec.add(model);
                }
            }


            return Response.success((new BaseResponse<Pair<Vector<LeaguesInfo>, Integer>>(result, Pair.create(dingyueVec, total))), HttpHeaderParser.parseCacheHeaders(response));


        } catch (Exception e) {


            // Decoding failures of any kind, including a malformed league entry, end here with
            // description ConnectException and code 99.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
