/*
 * Fetches a page of races filtered by league, team and a not-started flag as a GET request,
 * returning a RaceInfo_1 that holds totals, subscription flags and the parsed race list.
 * parseNetworkResponse checks "status" and copies four integer fields from the top-level object.
 * It then converts each element of "races" through JsonUtils.GetDiaryInfoByJson into a Vector,
 * keeping array order. Any non-200 status or thrown exception becomes a ResultError with code
 * "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceInfo_1;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class RaceRequest extends BaseRequest<RaceInfo_1> {

    private Map<String, String> mQueryParams;

    public static final String TAG = "RaceRequest";

    public RaceRequest(String token, int league_id, int team_id, int page, int per_page, int is_not_started,
                       Response.Listener<BaseResponse<RaceInfo_1>> listener,
                       Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        // All six parameters except the token are sent as decimal text; for example, page 2 with
        // per_page 20 becomes "2" and "20".
        mQueryParams = new ArrayMap<>(6);
        mQueryParams.put("token", token);
        mQueryParams.put("league_id", String.valueOf(league_id));
        mQueryParams.put("team_id", String.valueOf(team_id));
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
        mQueryParams.put("is_not_started", String.valueOf(is_not_started));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v7/race";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<RaceInfo_1>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObjectResult) {
        ResultPacket result = new ResultPacket();
        RaceInfo_1 raceInfo_1 = new RaceInfo_1();
        Vector<DiaryInfo> raceVec = new Vector<>();
        try {
            int errorCode = jsonObjectResult.getInt("status");
            if (errorCode != 200) {
                String errorMessage = AndroidUtils.getJsonString(jsonObjectResult, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(errorMessage);
                return Response.error(new ResultError(result));
            }
            // Top-level counters and flags, each with a fallback of 0.
            raceInfo_1.total = AndroidUtils.getJsonInt(jsonObjectResult, "total", 0);
            raceInfo_1.has_jifen = AndroidUtils.getJsonInt(jsonObjectResult, "has_jifen", 0);
            raceInfo_1.is_team_subscribed = AndroidUtils.getJsonInt(jsonObjectResult, "is_team_subscribed", 0);
            raceInfo_1.is_league_subscribed = AndroidUtils.getJsonInt(jsonObjectResult, "is_league_subscribed", 0);
            // Unlike the fields above, getJSONArray has no fallback. A missing or non-array
            // "races" throws JSONException, so the whole reply fails with "ConnectException"
            // rather than yielding an empty list.
            JSONArray races = jsonObjectResult.getJSONArray("races");
            for (int i = 0; i < races.length(); i++) {
                JSONObject subJsonObject = races.getJSONObject(i);
                // A non-object element makes getJSONObject throw, which discards every entry
                // already parsed along with the rest of the reply.
                DiaryInfo model = JsonUtils.GetDiaryInfoByJson(subJsonObject);
                raceVec.add(model);
            }
            // raceVec is created before the try, so the list is never null on success and is empty
            // for an empty "races" array.
            raceInfo_1.raceVec = raceVec;
            return Response.success(
                    new BaseResponse<>(result, raceInfo_1),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }
}
