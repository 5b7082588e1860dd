/*
 * Fetches four history lists for one race: "team_fight_all", "host_all", "guest_all" and
 * "league_all". Each array is converted entry by entry through JsonUtils.GetDiaryInfoByJson into
 * the matching Vector field of a RaceViewInfo. The constructor sets the token and race id as query
 * parameters of a GET request, and parseNetworkResponse checks "status" before reading anything. A
 * non-200 status or any exception during parsing produces a ResultError with code "99", so either
 * all four lists are delivered or none.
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
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class RaceViewHistoryRequest extends BaseRequest<RaceViewInfo> {

    private Map<String, String> mQueryParams;

    public static final String TAG = "RaceViewHistoryRequest";

    public RaceViewHistoryRequest(String token, int race_id,
                                  Response.Listener<BaseResponse<RaceViewInfo>> listener,
                                  Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        setTag(TAG);
        // Two keys; race_id is sent as decimal text, so 88 becomes "88".
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v3/race/view/history";
    }

    @Override
    @NonNull
    protected Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<RaceViewInfo>> parseNetworkResponse(NetworkResponse response, String json, JSONObject jsonObjectResult) {
        ResultPacket result = new ResultPacket();
        RaceViewInfo raceViewInfo = new RaceViewInfo();
        try {
            int errorCode = jsonObjectResult.getInt("status");
            if (errorCode != 200) {
                String errorMessage = AndroidUtils.getJsonString(jsonObjectResult, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(errorMessage);
                return Response.error(new ResultError(result));
            }

            // Each of the four blocks repeats the same steps: read the array, convert its elements
            // in order, then assign a fresh Vector to the matching field.
            JSONArray team_fight_all = AndroidUtils.getJsonArray(jsonObjectResult, "team_fight_all");
            Vector<DiaryInfo> team_fight_allVec = new Vector<>();
            for (int i = 0; i < team_fight_all.length(); i++) {
                JSONObject jsonObject = team_fight_all.getJSONObject(i);
                // A non-object element throws here and abandons the whole reply, not just this
                // list.
                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jsonObject);
                team_fight_allVec.add(diaryInfo);
            }
            // Each list gets its own new Vector, so an empty array yields an empty, non-null
            // field.
            raceViewInfo.team_fight_all = team_fight_allVec;

            JSONArray host_all = AndroidUtils.getJsonArray(jsonObjectResult, "host_all");
            Vector<DiaryInfo> host_allVec = new Vector<>();
            for (int i = 0; i < host_all.length(); i++) {
                JSONObject jsonObject = host_all.getJSONObject(i);
                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jsonObject);
                host_allVec.add(diaryInfo);
            }
            raceViewInfo.host_all = host_allVec;

            JSONArray guest_all = AndroidUtils.getJsonArray(jsonObjectResult, "guest_all");
            Vector<DiaryInfo> guest_allVec = new Vector<>();
            for (int i = 0; i < guest_all.length(); i++) {
                JSONObject jsonObject = guest_all.getJSONObject(i);
                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jsonObject);
                guest_allVec.add(diaryInfo);
            }
            raceViewInfo.guest_all = guest_allVec;

            JSONArray league_all = AndroidUtils.getJsonArray(jsonObjectResult, "league_all");
            Vector<DiaryInfo> league_allVec = new Vector<>();
            for (int i = 0; i < league_all.length(); i++) {
                JSONObject jsonObject = league_all.getJSONObject(i);
                DiaryInfo diaryInfo = JsonUtils.GetDiaryInfoByJson(jsonObject);
                league_allVec.add(diaryInfo);
            }
            raceViewInfo.league_all = league_allVec;

            // Success wraps the untouched packet with the filled RaceViewInfo. RaceViewInfo fields
            // not set above are left as the constructor made them.
            return Response.success(
                    new BaseResponse<>(result, raceViewInfo),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // All thrown exceptions map to the same fixed "ConnectException" description.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }

}
