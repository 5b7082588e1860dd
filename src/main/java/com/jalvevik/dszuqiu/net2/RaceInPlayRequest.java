/*
 * Fetches the in-play state of one race as a GET request and turns the JSON reply into a
 * RaceViewInfo paired with the integer read from "can_shoufei". The constructor fills the query
 * map once, and getApiPath and getQueryParams return the fixed path and that map to BaseRequest.
 * parseNetworkResponse checks "status", then fills the race identity, two handicap snapshots from
 * "race_start" and live counts from "race_data". Every failure, whether reported by the server or
 * thrown while parsing, ends as a ResultError wrapping a ResultPacket with code "99".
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
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class RaceInPlayRequest extends BaseRequest<Pair<RaceViewInfo, Integer>> {

    /**
     * Built once in the constructor and returned unchanged by getQueryParams; holds the token and
     * the race id as text.
     */
    private Map<String, String> mQueryParams;

    public static final String TAG = "RaceInPlayRequest";

    public RaceInPlayRequest(String token, int race_id,
                             Response.Listener<BaseResponse<Pair<RaceViewInfo, Integer>>> listener,
                             Response.ErrorListener errorListener) {
        super(Request.Method.GET, listener, errorListener);
        // Tagging with TAG lets all requests of this class be cancelled together through Volley's
        // cancelAll(tag).
        setTag(TAG);
        // The capacity of 2 matches the two keys put next. race_id is stored as decimal text, so
        // 507 becomes "507".
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("race_id", String.valueOf(race_id));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        return "v14/race/inplay";
    }

    @Override
    @NonNull
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<RaceViewInfo, Integer>>> parseNetworkResponse(NetworkResponse response, String json,
                                                                                       JSONObject jsonObjectResult) {
        // Shared by both outcomes: the success path passes it on unchanged, and each failure path
        // sets its flag, code and description first.
        ResultPacket result = new ResultPacket();
        // Becomes the second element of the returned Pair. It is read only after the status check
        // passes.
        int can_shoufei = 0;
        RaceViewInfo model = new RaceViewInfo();
        try {
            // getInt throws JSONException when "status" is missing or cannot be read as an int.
            // The catch below turns that into the generic "ConnectException" packet instead of a
            // server message.
            int errorCode = jsonObjectResult.getInt("status");
            // Any status other than 200 is a server-reported failure. For example,
            // {"status":403,"error":"X"} yields code "99" with description "X", and no race fields
            // are read.
            if (errorCode != 200) {
                String errorMessage = AndroidUtils.getJsonString(jsonObjectResult, "error", "");
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(errorMessage);
                return Response.error(new ResultError(result));
            }
            can_shoufei = AndroidUtils.getJsonInt(jsonObjectResult, "can_shoufei", 0);
            // Nested objects are reached as race → race_start and race → race_data. Both handicap
            // snapshots below read from the same race_start object.
            JSONObject race = AndroidUtils.getJsonObject(jsonObjectResult, "race");
            model.id = AndroidUtils.getJsonInt(race, "id", 0);
            model.status = AndroidUtils.getJsonString(race, "status", "");
            model.ss = AndroidUtils.getJsonString(race, "ss", "");
            JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");
            // Full-match snapshot. The fallbacks passed to the AndroidUtils getters are "-" for
            // handicap strings, 0.0 for odds and 0 for counts.
            PanKouInfo panKouInfo_full = new PanKouInfo();
            panKouInfo_full.hrf = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
            panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_host_sp", 0.0);
            panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_guest_sp", 0.0);
            panKouInfo_full.rangfen_su = AndroidUtils.getJsonInt(race_start, "rangfen_su", 0);
            panKouInfo_full.hdx = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
            panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_up_sp", 0.0);
            panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_low_sp", 0.0);
            panKouInfo_full.daxiao_su = AndroidUtils.getJsonInt(race_start, "daxiao_su", 0);
            panKouInfo_full.hcb = AndroidUtils.getJsonString(race_start, "corner_handicap", "-");
            panKouInfo_full.hcbsp = AndroidUtils.getJsonDouble(race_start, "corner_up_sp", 0.0);
            panKouInfo_full.gcbsp = AndroidUtils.getJsonDouble(race_start, "corner_low_sp", 0.0);
            panKouInfo_full.corner_su = AndroidUtils.getJsonInt(race_start, "corner_su", 0);
            panKouInfo_full.spf_win = AndroidUtils.getJsonDouble(race_start, "host_sp", 0.0);
            panKouInfo_full.spf_level = AndroidUtils.getJsonDouble(race_start, "tie_sp", 0.0);
            panKouInfo_full.spf_lose = AndroidUtils.getJsonDouble(race_start, "guest_sp", 0.0);
            panKouInfo_full.bet_su = AndroidUtils.getJsonInt(race_start, "bet_su", 0);
            model.panKouInfo_full = panKouInfo_full;

            // The half-time snapshot fills the same odds and handicap fields as the full one,
            // using "half_" keys. Its counts go to half_rangfen_su, half_daxiao_su, half_corner_su
            // and half_bet_su, so the plain *_su fields are untouched here, and the half_* counts
            // are untouched in panKouInfo_full.
            PanKouInfo panKouInfo_half = new PanKouInfo();
            panKouInfo_half.hrf = AndroidUtils.getJsonString(race_start, "half_rangfen_handicap", "-");
            panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_host_sp", 0.0);
            panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_guest_sp", 0.0);
            panKouInfo_half.half_rangfen_su = AndroidUtils.getJsonInt(race_start, "half_rangfen_su", 0);
            panKouInfo_half.hdx = AndroidUtils.getJsonString(race_start, "half_daxiao_handicap", "-");
            panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_up_sp", 0.0);
            panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_low_sp", 0.0);
            panKouInfo_half.half_daxiao_su = AndroidUtils.getJsonInt(race_start, "half_daxiao_su", 0);
            panKouInfo_half.hcb = AndroidUtils.getJsonString(race_start, "half_corner_handicap", "-");
            panKouInfo_half.hcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_up_sp", 0.0);
            panKouInfo_half.gcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_low_sp", 0.0);
            panKouInfo_half.half_corner_su = AndroidUtils.getJsonInt(race_start, "half_corner_su", 0);
            panKouInfo_half.spf_win = AndroidUtils.getJsonDouble(race_start, "half_host_sp", 0.0);
            panKouInfo_half.spf_level = AndroidUtils.getJsonDouble(race_start, "half_tie_sp", 0.0);
            panKouInfo_half.spf_lose = AndroidUtils.getJsonDouble(race_start, "half_guest_sp", 0.0);
            panKouInfo_half.half_bet_su = AndroidUtils.getJsonInt(race_start, "half_bet_su", 0);
            model.panKouInfo_half = panKouInfo_half;

            //比赛数据
            JSONObject race_data = AndroidUtils.getJsonObject(race, "race_data");
            // Host and guest goals, corners, cards and penalties, each with a fallback of 0.
            RaceInfo raceInfo_data = new RaceInfo();
            raceInfo_data.host_goal = AndroidUtils.getJsonInt(race_data, "host_goal", 0);
            raceInfo_data.host_corner = AndroidUtils.getJsonInt(race_data, "host_corner", 0);
            raceInfo_data.host_yellowcard = AndroidUtils.getJsonInt(race_data, "host_yellowcard", 0);
            raceInfo_data.host_redcard = AndroidUtils.getJsonInt(race_data, "host_redcard", 0);
            raceInfo_data.host_penalty = AndroidUtils.getJsonInt(race_data, "host_penalty", 0);
            raceInfo_data.guest_goal = AndroidUtils.getJsonInt(race_data, "guest_goal", 0);
            raceInfo_data.guest_corner = AndroidUtils.getJsonInt(race_data, "guest_corner", 0);
            raceInfo_data.guest_yellowcard = AndroidUtils.getJsonInt(race_data, "guest_yellowcard", 0);
            raceInfo_data.guest_redcard = AndroidUtils.getJsonInt(race_data, "guest_redcard", 0);
            raceInfo_data.guest_penalty = AndroidUtils.getJsonInt(race_data, "guest_penalty", 0);
            model.raceInfo_data = raceInfo_data;

            // Success wraps the untouched packet and Pair(model, can_shoufei); for example,
            // "can_shoufei": 1 gives Pair(model, 1). Cache metadata comes from Volley's
            // HttpHeaderParser applied to the raw response.
            return Response.success(
                    new BaseResponse<>(result, Pair.create(model, can_shoufei)),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            // Any exception from the try block lands here, such as the JSONException from a
            // missing "status". The description is fixed to "ConnectException" whatever the real
            // cause.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }

    }

}
