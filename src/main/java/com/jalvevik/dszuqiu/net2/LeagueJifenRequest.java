/*
 * Sends a GET request for a league's standings table and parses the reply into a JiFenBangInfo.
 * The constructor fixes the token and league_id parameters, and the overridden hooks report the
 * endpoint and those parameters. parseNetworkResponse reads three top-level flags, then a required
 * "teams" array into teamInfoVec, then an optional "cuptree" block of knockout races into
 * cuptreeVec. A missing or broken team list fails the whole response. A broken cup tree is only
 * logged and leaves cuptreeVec unset.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CuptreeInfo;
import com.jalvevik.dszuqiu.model.JiFenBangInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.VLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeagueJifenRequest extends BaseRequest<JiFenBangInfo> {

    /**
     * Also used as the Volley request tag, so these requests can be cancelled as a group.
     */
    public static final String TAG = "LeagueJifenRequest";

    private Map<String, String> mQueryParams;

    public LeagueJifenRequest(String token, int league_id, Response.Listener<BaseResponse<JiFenBangInfo>> listener, Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // The capacity of 2 matches the two parameters.
        mQueryParams = new ArrayMap<>(2);
        mQueryParams.put("token", token);
        mQueryParams.put("league_id", String.valueOf(league_id));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        return "v7/league/jifen";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<JiFenBangInfo>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        JiFenBangInfo jiFenBangInfo = new JiFenBangInfo();
        try {
            // A missing "status" throws here, and the outer catch turns it into a failed response.
            int errorCode = jsonObject.getInt("status");
            if (errorCode != 200) {
                result.setIsError(true);
                // Code 99 is shared with the parse-failure path, so the description is the only
                // way to tell the two cases apart.
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                return Response.error(new ResultError(result));
            } else {
                jiFenBangInfo.is_multiview = AndroidUtils.getJsonInt(jsonObject, "is_multiview", 0);
                jiFenBangInfo.has_jinqiu_data = AndroidUtils.getJsonInt(jsonObject, "has_jinqiu_data", 0);
                jiFenBangInfo.has_jingshengqiu_data = AndroidUtils.getJsonInt(jsonObject, "has_jingshengqiu_data", 0);
                Vector<TeamInfo> teamInfoVec = new Vector<>();
                // getJSONArray throws when "teams" is absent, so a reply without a team list is
                // reported as a failure, even if a cup tree is present.
                JSONArray teams = jsonObject.getJSONArray("teams");
                for (int i = 0; i < teams.length(); i++) {
                    JSONObject subJsonObject = teams.getJSONObject(i);
                    TeamInfo model = new TeamInfo();
                    // Teams come either with a nested "team" object or without one. If reading the
                    // nested object throws, all three name fields fall back to the same
                    // betradar_team_name value.
                    try {
                        JSONObject team = subJsonObject.getJSONObject("team");
                        model.name = AndroidUtils.getJsonString(team, "name", "");
                        model.st_name = AndroidUtils.getJsonString(team, "standard_name", "");
                        model.sb_name = AndroidUtils.getJsonString(team, "sb_name", "");
                    } catch (Exception e) {
                        model.name = AndroidUtils.getJsonString(subJsonObject, "betradar_team_name", "");
                        model.st_name = AndroidUtils.getJsonString(subJsonObject, "betradar_team_name", "");
                        model.sb_name = AndroidUtils.getJsonString(subJsonObject, "betradar_team_name", "");
                    }
                    // The server's "position" is stored in pm. Rows keep server order, and the
                    // list is not re-sorted by position.
                    model.pm = AndroidUtils.getJsonInt(subJsonObject, "position", 0);
                    model.win_count = AndroidUtils.getJsonInt(subJsonObject, "win_count", 0);
                    model.draw_count = AndroidUtils.getJsonInt(subJsonObject, "draw_count", 0);
                    model.lose_count = AndroidUtils.getJsonInt(subJsonObject, "lose_count", 0);
                    model.jinqiu = AndroidUtils.getJsonInt(subJsonObject, "jinqiu", 0);
                    model.shiqiu = AndroidUtils.getJsonInt(subJsonObject, "shiqiu", 0);
                    model.jingshengqiu = AndroidUtils.getJsonInt(subJsonObject, "jingshengqiu", 0);
                    model.jifen = AndroidUtils.getJsonInt(subJsonObject, "jifen", 0);
                    model.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
                    model.title = AndroidUtils.getJsonString(subJsonObject, "title", "");
                    teamInfoVec.add(model);
                }
                jiFenBangInfo.teamInfoVec = teamInfoVec;
                // The cup tree is optional. Any failure inside this block is logged and dropped,
                // so the standings above are still returned. round_num may already be set while
                // cuptreeVec stays unassigned, because cuptreeVec is only assigned after every
                // race parses.
                try {
                    Vector<CuptreeInfo> cuptreeVec = new Vector<>();
                    JSONObject cuptree = jsonObject.getJSONObject("cuptree");
                    jiFenBangInfo.round_num = AndroidUtils.getJsonInt(cuptree, "round_num", 0);
                    JSONArray races = AndroidUtils.getJsonArray(cuptree, "races");
                    for (int i = 0; i < races.length(); i++) {
                        JSONObject subJsonObject = races.getJSONObject(i);
                        CuptreeInfo model = new CuptreeInfo();
                        model.race_id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                        model.round = AndroidUtils.getJsonInt(subJsonObject, "round", 0);
                        model.status = AndroidUtils.getJsonString(subJsonObject, "status", "");
                        // getLong throws when race_time is missing, and that aborts the whole cup
                        // tree rather than just this race.
                        long time = subJsonObject.getLong("race_time");
                        if (time == 0) {
                            model.race_time = "";
                        } else {
                            // Locale.US keeps the digits in ASCII form. The time zone is still the
                            // device default.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                            // The seconds are shifted back 28800 (eight hours) and then scaled to
                            // milliseconds. For example, 28800 gives Date(0), and 86400 gives
                            // 57600000 ms.
                            Date dt = new Date((time - 28800) * 1000);
                            model.race_time = sdf.format(dt);
                        }
                        // Host, guest, final score and league are read from nested objects, each
                        // with fallbacks of 0 or the empty string.
                        JSONObject host = AndroidUtils.getJsonObject(subJsonObject, "host");
                        model.host_id = AndroidUtils.getJsonInt(host, "id", 0);
                        model.host_name = AndroidUtils.getJsonString(host, "name", "");
                        model.host_name_st = AndroidUtils.getJsonString(host, "standard_name", "");
                        model.host_name_sb = AndroidUtils.getJsonString(host, "sb_name", "");
                        model.host_country_id = AndroidUtils.getJsonInt(host, "country_id", 0);
                        JSONObject guest = AndroidUtils.getJsonObject(subJsonObject, "guest");
                        model.guest_id = AndroidUtils.getJsonInt(guest, "id", 0);
                        model.guest_name = AndroidUtils.getJsonString(guest, "name", "");
                        model.guest_name_st = AndroidUtils.getJsonString(guest, "standard_name", "");
                        model.guest_name_sb = AndroidUtils.getJsonString(guest, "sb_name", "");
                        model.guest_country_id = AndroidUtils.getJsonInt(guest, "country_id", 0);
                        JSONObject race_end = AndroidUtils.getJsonObject(subJsonObject, "race_end");
                        model.host_goal = AndroidUtils.getJsonInt(race_end, "host_goal", 0);
                        model.guest_goal = AndroidUtils.getJsonInt(race_end, "guest_goal", 0);
                        JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
                        model.league_id = AndroidUtils.getJsonInt(league, "id", 0);
                        model.league_name = AndroidUtils.getJsonString(league, "name", "");
                        model.league_standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
                        model.league_sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
                        cuptreeVec.add(model);
                    }
                    jiFenBangInfo.cuptreeVec = cuptreeVec;
                } catch (Exception e) {
                    VLog.w(e, "error parse cuptree");
                }
                // The standings are returned with cache metadata parsed from the HTTP headers.
                return Response.success(new BaseResponse<>(result, jiFenBangInfo), HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception outside the cup-tree block, such as a malformed team entry, fails the
            // whole parse with "ConnectException".
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            return Response.error(new ResultError(result));
        }
    }
}
