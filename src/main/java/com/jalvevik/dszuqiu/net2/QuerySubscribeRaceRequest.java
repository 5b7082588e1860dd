/*
 * Builds a Volley GET request for one page of the user's subscribed races and turns the JSON reply
 * into a Pair of parsed DiaryInfo records and the server's total count. The constructor stores
 * token, page and per_page in a map that getQueryParams hands back, and getApiPath supplies the
 * relative endpoint. parseNetworkResponse checks the top-level status, then walks the races array
 * and fills one DiaryInfo per entry with its nested league, team, handicap, score and event data.
 * A non-200 status or any exception ends in Response.error carrying a ResultPacket with result
 * code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * In the result Pair, the first value is the parsed races in reply order and the second is the
 * "total" field as sent by the server, not the array length, so a caller paging with per_page can
 * compare it against how many it has loaded.
 */
public class QuerySubscribeRaceRequest extends BaseRequest<Pair<Vector<DiaryInfo>, Integer>> {

    /**
     * Passed to setTag, so all requests of this class share one tag and can be cancelled together
     * through Volley's RequestQueue.cancelAll with this value.
     */
    public static final String TAG = "QuerySubscribeRaceRequest";

    /**
     * Filled once in the constructor and returned as-is by getQueryParams; numeric arguments are
     * stored as decimal strings, e.g. page 2 becomes "2".
     */
    private Map<String, String> mQueryParams;

    public QuerySubscribeRaceRequest(String token,
                                     int page, int per_page,
                                     Response.Listener<BaseResponse<Pair<Vector<DiaryInfo>, Integer>>> listener,
                                     Response.ErrorListener errorListener) {
        super(Method.GET, listener, errorListener);
        setTag(TAG);
        // Capacity 3 matches the three keys put right after.
        mQueryParams = new ArrayMap<String, String>(3);
        mQueryParams.put("token", token);
        mQueryParams.put("page", String.valueOf(page));
        mQueryParams.put("per_page", String.valueOf(per_page));
    }

    @NonNull
    @Override
    protected String getApiPath() {
        // Only a relative path; joining it to a host is left to BaseRequest.
        return "v3/user/subscribe_race/list";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    @Override
    protected Response<BaseResponse<Pair<Vector<DiaryInfo>, Integer>>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
        ResultPacket result = new ResultPacket();
        Response<BaseResponse<Pair<Vector<DiaryInfo>, Integer>>> parsedResponse = null;
        Vector<DiaryInfo> raceVec = new Vector<DiaryInfo>();
        try {
            // org.json's getInt throws when "status" is missing or not numeric, which lands in the
            // outer catch and reports "ConnectException" instead of the server's error text.
            int errorCode = jsonObject.getInt("status");
            // Any status other than 200 becomes an error whose description is the reply's "error"
            // field, or an empty string when getJsonString falls back to its default.
            if (errorCode != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                parsedResponse = Response.error(new ResultError(result));
            } else {

                // [1] 通过JSON格式，解析返回的数据
                int total = AndroidUtils.getJsonInt(jsonObject, "total", 0);
                // The loop below calls length() on this value directly, so whatever getJsonArray
                // returns must be usable; an exception here fails the whole response through the
                // outer catch.
                JSONArray races = AndroidUtils.getJsonArray(jsonObject, "races");

                // Each element becomes one DiaryInfo appended to raceVec in array order; an empty
                // array still succeeds with an empty vector and the reported total.
                for (int i = 0; i < races.length(); i++) {
                    JSONObject subJsonObject = races.getJSONObject(i);

                    // 设置日记bean
                    DiaryInfo model = new DiaryInfo();
                    // Numeric fields pass 0 as the getJsonInt default; note that the "lvc" key
                    // feeds model.live, so JSON keys and field names do not always match.
                    model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                    model.league_id = AndroidUtils.getJsonInt(subJsonObject, "league_id", 0);
                    model.host_id = AndroidUtils.getJsonInt(subJsonObject, "host_id", 0);
                    model.guest_id = AndroidUtils.getJsonInt(subJsonObject, "guest_id", 0);
                    model.status = AndroidUtils.getJsonString(subJsonObject, "status", "");
                    model.live = AndroidUtils.getJsonInt(subJsonObject, "lvc", 0);
                    model.rcn = AndroidUtils.getJsonInt(subJsonObject, "rcn", 0);

                    // Unlike the neighbouring fields, this uses org.json's getLong with no
                    // default, so a missing or non-numeric race_time throws and fails the entire
                    // list, not just this race.
                    long time = subJsonObject.getLong("race_time");
                    // Zero is treated as "no time" and yields an empty string rather than a
                    // formatted value.
                    if (time == 0) {
                        model.race_time = "";
                    }
                    else {
                        // No time zone is set on the formatter, so the text comes out in the
                        // device's default zone; a new formatter is built per race.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        // race_time is taken as seconds; 8 * 60 * 60 = 28800 seconds are
                        // subtracted before multiplying by 1000 into milliseconds, e.g. 100000
                        // becomes (100000 - 28800) * 1000 = 71200000 ms. Because time is a long,
                        // the whole expression is computed in long and the multiplication does not
                        // overflow int.
                        Date dt = new Date((time - 8 * 60 * 60) * 1000);
                        model.race_time = sdf.format(dt);
                    }

                    model.focus = AndroidUtils.getJsonInt(subJsonObject, "focus", 0);
                    model.is_faved = AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
                    model.important = AndroidUtils.getJsonInt(subJsonObject, "important", 0);
                    model.have_enough_history = AndroidUtils.getJsonInt(subJsonObject, "have_enough_history", 0);
                    model.is_started = AndroidUtils.getJsonInt(subJsonObject, "is_started", 0);
                    model.host_pm = AndroidUtils.getJsonInt(subJsonObject, "host_pm", 0);
                    model.guest_pm = AndroidUtils.getJsonInt(subJsonObject, "guest_pm", 0);


                    // The three strings from the "tc" sub-object default to empty strings.
                    JSONObject tc = AndroidUtils.getJsonObject(subJsonObject, "tc");
                    model.jc_c = AndroidUtils.getJsonString(tc, "jc_c", "");
                    model.bd_c = AndroidUtils.getJsonString(tc, "bd_c", "");
                    model.zc_c = AndroidUtils.getJsonString(tc, "zc_c", "");

                    // league
                    JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
                    // The tc, league, host, guest, race_half, race_end and race_data blocks sit
                    // outside any local try, so an exception in any of them falls to the outer
                    // catch and discards the whole list.
                    LeaguesInfo leaguesInfo = new LeaguesInfo();
                    leaguesInfo.id = AndroidUtils.getJsonInt(league, "id", 0);
                    leaguesInfo.country_id = AndroidUtils.getJsonInt(league, "country_id", 0);
                    leaguesInfo.name = AndroidUtils.getJsonString(league, "name", "");
                    leaguesInfo.standard_name = AndroidUtils.getJsonString(league, "standard_name", "");
                    leaguesInfo.sb_name = AndroidUtils.getJsonString(league, "sb_name", "");
                    leaguesInfo.short_name = AndroidUtils.getJsonString(league, "short_name", "");
                    leaguesInfo.initial = AndroidUtils.getJsonString(league, "initial", "");
                    leaguesInfo.tw_name = AndroidUtils.getJsonString(league, "tw_name", "");
                    leaguesInfo.tw_initial = AndroidUtils.getJsonString(league, "tw_initial", "");
                    leaguesInfo.en_name = AndroidUtils.getJsonString(league, "en_name", "");
                    leaguesInfo.en_initial = AndroidUtils.getJsonString(league, "en_initial", "");
                    leaguesInfo.focus = AndroidUtils.getJsonInt(league, "focus", 0);
                    leaguesInfo.important = AndroidUtils.getJsonInt(league, "important", 0);
                    leaguesInfo.is_zhuanti = AndroidUtils.getJsonInt(league, "is_zhuanti", 0);

                    model.leaguesInfo = leaguesInfo;


                    // host
                    JSONObject host = AndroidUtils.getJsonObject(subJsonObject, "host");
                    TeamInfo hostTeam = new TeamInfo();
                    hostTeam.id = AndroidUtils.getJsonInt(host, "id", 0);
                    hostTeam.country_id = AndroidUtils.getJsonInt(host, "country_id", 0);
                    hostTeam.name = AndroidUtils.getJsonString(host, "name", "");
                    // The host's "standard_name" key is stored in st_name, while the league block
                    // stores the same key in standard_name; the guest block below repeats this
                    // mapping.
                    hostTeam.st_name = AndroidUtils.getJsonString(host, "standard_name", "");
                    hostTeam.sb_name = AndroidUtils.getJsonString(host, "sb_name", "");
                    hostTeam.initial = AndroidUtils.getJsonString(host, "initial", "");
                    hostTeam.tw_name = AndroidUtils.getJsonString(host, "tw_name", "");
                    hostTeam.tw_initial = AndroidUtils.getJsonString(host, "tw_initial", "");
                    hostTeam.en_name = AndroidUtils.getJsonString(host, "en_name", "");
                    hostTeam.en_initial = AndroidUtils.getJsonString(host, "en_initial", "");
                    hostTeam.focus = AndroidUtils.getJsonInt(host, "focus", 0);

                    model.hostTeam = hostTeam;

                    // guest
                    JSONObject guest = AndroidUtils.getJsonObject(subJsonObject, "guest");
                    TeamInfo guestTeam = new TeamInfo();
                    guestTeam.id = AndroidUtils.getJsonInt(guest, "id", 0);
                    guestTeam.country_id = AndroidUtils.getJsonInt(guest, "country_id", 0);
                    guestTeam.name = AndroidUtils.getJsonString(guest, "name", "");
                    guestTeam.st_name = AndroidUtils.getJsonString(guest, "standard_name", "");
                    guestTeam.sb_name = AndroidUtils.getJsonString(guest, "sb_name", "");
                    guestTeam.initial = AndroidUtils.getJsonString(guest, "initial", "");
                    guestTeam.tw_name = AndroidUtils.getJsonString(guest, "tw_name", "");
                    guestTeam.tw_initial = AndroidUtils.getJsonString(guest, "tw_initial", "");
                    guestTeam.en_name = AndroidUtils.getJsonString(guest, "en_name", "");
                    guestTeam.en_initial = AndroidUtils.getJsonString(guest, "en_initial", "");
                    guestTeam.focus = AndroidUtils.getJsonInt(guest, "focus", 0);

                    model.guestTeam = guestTeam;

                    // 开盘
                    try {
                        // A local try guards this block: if anything throws here, the catch sets
                        // all three handicap strings to "-", matching the default passed to
                        // getJsonString, and the race is still added.
                        JSONObject race_start = AndroidUtils.getJsonObject(subJsonObject, "race_start");
                        model.corner_handicap = AndroidUtils.getJsonString(race_start, "corner_handicap", "-");
                        model.rangfen_handicap = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
                        model.daxiao_handicap = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");

                    } catch (Exception e) {
                        model.corner_handicap = "-";
                        model.rangfen_handicap = "-";
                        model.daxiao_handicap = "-";
                    }


                    // 上半场
                    JSONObject race_half = AndroidUtils.getJsonObject(subJsonObject, "race_half");
                    // race_half, race_end and race_data each get their own RaceInfo filled from
                    // the same ten host_ and guest_ keys, all defaulting to 0.
                    RaceInfo raceInfo_half = new RaceInfo();
                    raceInfo_half.host_goal = AndroidUtils.getJsonInt(race_half, "host_goal", 0);
                    raceInfo_half.host_corner = AndroidUtils.getJsonInt(race_half, "host_corner", 0);
                    raceInfo_half.host_yellowcard = AndroidUtils.getJsonInt(race_half, "host_yellowcard", 0);
                    raceInfo_half.host_redcard = AndroidUtils.getJsonInt(race_half, "host_redcard", 0);
                    raceInfo_half.host_penalty = AndroidUtils.getJsonInt(race_half, "host_penalty", 0);

                    raceInfo_half.guest_goal = AndroidUtils.getJsonInt(race_half, "guest_goal", 0);
                    raceInfo_half.guest_corner = AndroidUtils.getJsonInt(race_half, "guest_corner", 0);
                    raceInfo_half.guest_yellowcard = AndroidUtils.getJsonInt(race_half, "guest_yellowcard", 0);
                    raceInfo_half.guest_redcard = AndroidUtils.getJsonInt(race_half, "guest_redcard", 0);
                    raceInfo_half.guest_penalty = AndroidUtils.getJsonInt(race_half, "guest_penalty", 0);
                    model.race_half = raceInfo_half;


                    // 全场
                    JSONObject race_end = AndroidUtils.getJsonObject(subJsonObject, "race_end");
                    RaceInfo raceInfo_end = new RaceInfo();
                    raceInfo_end.host_goal = AndroidUtils.getJsonInt(race_end, "host_goal", 0);
                    raceInfo_end.host_corner = AndroidUtils.getJsonInt(race_end, "host_corner", 0);
                    raceInfo_end.host_yellowcard = AndroidUtils.getJsonInt(race_end, "host_yellowcard", 0);
                    raceInfo_end.host_redcard = AndroidUtils.getJsonInt(race_end, "host_redcard", 0);
                    raceInfo_end.host_penalty = AndroidUtils.getJsonInt(race_end, "host_penalty", 0);

                    raceInfo_end.guest_goal = AndroidUtils.getJsonInt(race_end, "guest_goal", 0);
                    raceInfo_end.guest_corner = AndroidUtils.getJsonInt(race_end, "guest_corner", 0);
                    raceInfo_end.guest_yellowcard = AndroidUtils.getJsonInt(race_end, "guest_yellowcard", 0);
                    raceInfo_end.guest_redcard = AndroidUtils.getJsonInt(race_end, "guest_redcard", 0);
                    raceInfo_end.guest_penalty = AndroidUtils.getJsonInt(race_end, "guest_penalty", 0);
                    model.race_end = raceInfo_end;

                    // 即时数据
                    JSONObject race_data = AndroidUtils.getJsonObject(subJsonObject, "race_data");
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
                    model.race_data = raceInfo_data;

                    // events_graph
                    try {
                        // Any exception in this block is swallowed, so the race is still appended,
                        // but model.eventsgraphInfo is then left as DiaryInfo's constructor set
                        // it.
                        JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");
                        EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();
                        eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);
                        eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);

                        Vector<EventsInfo> eventsInfoVec = new Vector<EventsInfo>();

                        // org.json's getJSONArray throws when "events" is absent or not an array,
                        // which takes the swallowing catch below rather than failing the response.
                        JSONArray events = events_graph.getJSONArray("events");
                        for (int j = 0; j < events.length(); j++) {
                            EventsInfo eventsInfo = new EventsInfo();

                            JSONObject sub_events = events.getJSONObject(j);
                            eventsInfo.status = AndroidUtils.getJsonInt(sub_events, "status", 0);
                            // The short key "t" supplies eventsInfo.type.
                            eventsInfo.type = AndroidUtils.getJsonString(sub_events, "t", "");
                            eventsInfo.content = AndroidUtils.getJsonString(sub_events, "content", "");

                            eventsInfoVec.add(eventsInfo);
                        }

                        eventsgraphInfo.eventsInfoVec = eventsInfoVec;

                        // Assigned only after the whole events loop succeeds, so a failure partway
                        // through the array drops the partly built list instead of attaching it.
                        model.eventsgraphInfo = eventsgraphInfo;
                    } catch (Exception e) {
                    }

                    // 更新List
                    raceVec.add(model);
                }

                // The ResultPacket is passed back as constructed, and parseCacheHeaders derives
                // Volley's cache entry from the response headers.
                parsedResponse = Response.success(new BaseResponse<Pair<Vector<DiaryInfo>, Integer>>(result, Pair.create(raceVec, total)),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any exception anywhere in parsing, not only network trouble, is reported with the
            // description "ConnectException" and code "99", and the partly filled raceVec is
            // dropped.
            result.setIsError(true);
            result.setResultCode("99");
            result.setDescription("ConnectException");
            parsedResponse = Response.error(new ResultError(result));
        }
        // Never null: the non-200 branch, the success branch and the catch each assign it.
        return parsedResponse;
    }
}
