/*
 * Fetches one page of the teams the user has subscribed to and returns them paired with the
 * server's total count. The token, page and per_page go into the GET query map built in the
 * constructor, and getApiPath names the subscribe_team list endpoint. parseNetworkResponse decodes
 * the pre-parsed body into a Pair of a TeamInfo vector and total, or into an error wrapping a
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
import com.jalvevik.dszuqiu.model.TeamInfo;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscribeTeamRequest extends BaseRequest<Pair<Vector<TeamInfo>, Integer>> {
    public static final String TAG = "SubscribeTeamRequest";

    private Map<String, String> mQueryParams;

    public SubscribeTeamRequest(String token, int page, int per_page,  Response.Listener<BaseResponse<Pair<Vector<TeamInfo>, Integer>>> listener, Response.ErrorListener errorListener) {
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
        return "v3/user/subscribe_team/list";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<TeamInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String rawJsonStr, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();

        Vector<TeamInfo> dingyueVec = new Vector<TeamInfo>();

        try {
            int status = jsonObject.getInt("status");
            // A non-200 status yields an error carrying the server's error text, or an empty
            // description, and no team list.
            if (status != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(jsonObject, "error", ""));

                return Response.error(new ResultError(result));
            }

            // The teams array is consulted only for a positive total, so a total of 0 or a missing
            // total gives an empty vector alongside that total. A positive total without a teams
            // array throws and becomes an error. The returned total is the server's figure, not
            // the vector size.
            int total = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(jsonObject, "total", 0);
            if (total > 0) {
                JSONArray users = jsonObject.getJSONArray("teams");
                JSONObject subJsonObject;
                TeamInfo model;
                for (int i = 0; i < users.length(); i++) {
                    subJsonObject = users.getJSONObject(i);
                    model = new TeamInfo();
                    model.id = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                    model.name = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "name", "");
                    // The JSON key standard_name is stored in the model's st_name field.
                    model.st_name = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "standard_name", "");
                    model.sb_name = com.jalvevik.dszuqiu.utils.AndroidUtils.getJsonString(subJsonObject, "sb_name", "");
                    // Not taken from the JSON: each team from this endpoint is marked as
                    // subscribed.
                    model.is_subscribed = 1;
                    dingyueVec.add(model);
                }
            }


            return Response.success((new BaseResponse<Pair<Vector<TeamInfo>, Integer>>(result, Pair.create(dingyueVec, total))), HttpHeaderParser.parseCacheHeaders(response));


        } catch (Exception e) {


            // Any exception while decoding ends here, reported as ConnectException under code 99.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
