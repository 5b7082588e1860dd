/*
 * Builds a GET request to the v7/score path and turns its JSON reply into a vector of ScoreInfo
 * entries paired with the reply's "mt" value. The constructor picks between a full load and a
 * delta load: a positive mt with a non-empty previous vector selects delta mode, while a null or
 * empty vector forces mt to 0, and the query sends it that way. In full mode every element of "rs"
 * is parsed from scratch. In delta mode each element is matched by id against the previous vector,
 * copied from the match and then overwritten only by the keys present, while unmatched elements
 * are parsed like new ones. A non-200 status or any exception during parsing becomes a ResultError
 * carrying result code "99".
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RealLiveInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The payload is a Pair: its first element is the entries parsed from this reply, and its second
 * is the reply's "mt" value. Both travel inside a BaseResponse together with a ResultPacket.
 */
public class ScoreNewRequest extends BaseRequest<Pair<Vector<ScoreInfo>, Long>> {

    /**
     * Passed to setTag in the constructor, so every instance of this request carries the same tag.
     */
    public static final String TAG = "ScoreNewRequest";

    /**
     * The mt value actually sent. Zero selects the full-load branch in parseNetworkResponse and a
     * positive value the delta branch. A negative value matches neither branch, which yields an
     * empty vector with the reply's mt.
     */
    private long _mt = 0;
    /**
     * Built once in the constructor and returned as the same instance on each getQueryParams call,
     * so changes a caller makes to the returned map show up in later calls.
     */
    private Map<String, String> mQueryParams;
    /**
     * Entries from an earlier load, searched by id and copied from in the delta branch. It is only
     * read here, never modified, and it is consulted only when _mt is positive, which the
     * constructor allows only for a non-null, non-empty vector.
     */
    private Vector<ScoreInfo> scoreInfoVec_old;

    /**
     * mt is sent to the server unchanged unless the vector is null or empty, and the vector is
     * what a delta reply is merged against.
     */
    public ScoreNewRequest(long mt, String token,
                           Vector<ScoreInfo> scoreInfoVec,
                           Response.Listener<BaseResponse<Pair<Vector<ScoreInfo>, Long>>> listener,
                           Response.ErrorListener errorListener) {

        super(Method.GET, listener, errorListener);
        setTag(TAG);
        scoreInfoVec_old = scoreInfoVec;
        _mt = mt;
        // Without previous entries there is nothing to merge a delta into, so the request falls
        // back to a full load. For example, mt 1500 with an empty vector sends mt=0 and takes the
        // full-load branch. The delta branch depends on this reset, because it reads
        // scoreInfoVec_old without a null check.
        if (scoreInfoVec_old == null || scoreInfoVec_old.size() <= 0) {
            _mt = 0;
        }
        // Only two entries are put, which fits the initial capacity of 4. mt is captured as text
        // after the reset above, and _mt never changes afterwards, so the query value always
        // matches the branch taken during parsing.
        mQueryParams = new ArrayMap<>(4);
        mQueryParams.put("token", token);
        mQueryParams.put("mt", String.valueOf(_mt));
    }

    @Override
    @NonNull
    protected String getApiPath() {
        // Relative path only; no host or query string is part of it.
        return "v7/score";
    }

    @NonNull
    @Override
    public Map<String, String> getQueryParams() {
        return mQueryParams;
    }

    /**
     * Receives the raw network response, its body as text and the parsed JSON object, and uses
     * only the JSON object and the response headers. It returns a success holding the built pair,
     * or an error that wraps the ResultPacket.
     */
    @Override
    protected Response<BaseResponse<Pair<Vector<ScoreInfo>, Long>>> parseNetworkResponse(final NetworkResponse response,
                                                                                         String dataString,
                                                                                         JSONObject jsonObject) {

        // Left in its default state on success and sent inside the BaseResponse. Both failure
        // paths mark it as an error before wrapping it.
        ResultPacket result = new ResultPacket();
        // Holds only the entries produced from this reply's "rs" array, in array order. In delta
        // mode, previous entries that the reply does not mention are not carried over into it.
        Vector<ScoreInfo> scoreInfoVec = new Vector<>();

        try {

            // getInt throws when "status" is missing or not numeric. That case is handled by the
            // catch block below, not by this check.
            int s = jsonObject.getInt("status");
            if (s != 200) {
                result.setIsError(true);
                result.setResultCode("99");
                result.setDescription(AndroidUtils.getJsonString(jsonObject, "error", ""));
                // The "error" text becomes the description, with an empty string as fallback. The
                // code "99" is the same one the exception path uses, so the code alone does not
                // tell these two failures apart.
                return Response.error(new ResultError(result));
            }

            // Read before the entries, so it is returned even when "rs" is empty. 0 is passed as
            // the fallback for this key.
            long newmt = AndroidUtils.getJsonLong(jsonObject, "mt", 0);
            // Unlike the AndroidUtils lookups, org.json's getJSONArray throws when "rs" is missing
            // or not an array, which turns the whole reply into an error.
            JSONArray dataArray = jsonObject.getJSONArray("rs");

            // Delta mode. Each element is either a change to an entry already held, matched by id,
            // or an entry not seen before.
            if (_mt > 0) {
                // 读取增量增量数据

                for (int i = 0; i < dataArray.length(); i++) {

                    JSONObject subJsonObject = dataArray.getJSONObject(i);

                    int id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);

                    // 找到老数据
                    ScoreInfo model = null;
                    boolean ishave = false;
                    // A linear scan of the previous vector for every reply element, so the cost
                    // grows with the product of both sizes. After the loop, model refers to the
                    // match only when ishave is true; otherwise it holds the last entry scanned
                    // and must not be used. If ids repeat, the first match wins.
                    for (int j = 0; j < scoreInfoVec_old.size(); j++) {
                        model = scoreInfoVec_old.get(j);
                        if (model.id == id) {
                            ishave = true;
                            break;
                        }
                    }

                    // An id of 0, which is also the fallback passed for a missing id, matches only
                    // a previous entry whose id is 0.
                    if (ishave) {

                        // 老数据有该数据
                        ScoreInfo model_new = new ScoreInfo();

                        // 老数据设置给新model
                        {
                            // Each field is assigned by reference, so the nested PanKouInfo,
                            // RealLiveInfo and EventsgraphInfo objects stay shared with the old
                            // entry until a block below replaces them. Those blocks always assign
                            // newly created objects instead of changing the shared ones, which
                            // leaves the old entry untouched. A field added to ScoreInfo must also
                            // be added here, or delta updates will drop it.
                            model_new.id = model.id;
                            model_new.status = model.status;
                            model_new.ss = model.ss;
                            model_new.focus = model.focus;
                            model_new.heh = model.heh;
                            model_new.is_faved = model.is_faved;
                            model_new.is_zhanyi = model.is_zhanyi;
                            model_new.leagueId = model.leagueId;
                            model_new.leagueName = model.leagueName;
                            model_new.leagueFullName = model.leagueFullName;
                            model_new.league_first = model.league_first;
                            model_new.leagueName_st = model.leagueName_st;
                            model_new.leagueName_sb = model.leagueName_sb;
                            model_new.country_id = model.country_id;
                            model_new.country_name = model.country_name;
                            model_new.country_first = model.country_first;
                            model_new.host_id = model.host_id;
                            model_new.host_name = model.host_name;
                            model_new.host_name_st = model.host_name_st;
                            model_new.host_name_sb = model.host_name_sb;
                            model_new.host_paiming = model.host_paiming;
                            model_new.guest_id = model.guest_id;
                            model_new.guest_name = model.guest_name;
                            model_new.guest_name_st = model.guest_name_st;
                            model_new.guest_name_sb = model.guest_name_sb;
                            model_new.guest_paiming = model.guest_paiming;
                            model_new.startPanKouInfo_half = model.startPanKouInfo_half;
                            model_new.startPanKouInfo_full = model.startPanKouInfo_full;
                            model_new.livePanKouInfo_half = model.livePanKouInfo_half;
                            model_new.livePanKouInfo_full = model.livePanKouInfo_full;
                            model_new.realLiveInfo = model.realLiveInfo;
                            model_new.eventsgraphInfo = model.eventsgraphInfo;
                            model_new.live = model.live;
                            model_new.rcn = model.rcn;
                            model_new.jc_c = model.jc_c;
                            model_new.bd_c = model.bd_c;
                            model_new.zc_c = model.zc_c;
                            model_new.race_time = model.race_time;
                        }

                        // Each key from here on is applied only when present, so an absent key
                        // keeps the copied value. A present key is read with the same helper and
                        // fallback as in the other branches.
                        if (subJsonObject.has("zhanyi")) {
                            model_new.is_zhanyi = AndroidUtils.getJsonInt(subJsonObject, "zhanyi", 0);
                        }

                        // Same conversion as the other two branches: a value of 0 clears the time
                        // to an empty string instead of formatting the epoch.
                        if (subJsonObject.has("race_time")) {
                            long time = AndroidUtils.getJsonLong(subJsonObject, "race_time", 0);
                            if (time == 0) {
                                model_new.race_time = "";
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                // The value is treated as seconds: 28800 is subtracted and the
                                // result is scaled to milliseconds, then formatted in the device's
                                // default time zone and locale. For example, 1,000,000 gives
                                // (1,000,000 − 28,800) × 1000 = 971,200,000 ms since the epoch.
                                Date dt = new Date((time - 28800) * 1000);
                                model_new.race_time = sdf.format(dt);
                            }
                        }

                        if (subJsonObject.has("rcn")) {
                            model_new.rcn = AndroidUtils.getJsonInt(subJsonObject, "rcn", 0);
                        }

                        // The whole events graph, including its list, is rebuilt from the reply
                        // when the key is present. It is not merged with the old graph, so events
                        // held before are replaced rather than appended to.
                        if (subJsonObject.has("events_graph")) {
                            JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");

                            EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();
                            eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
                            eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);

                            JSONArray events_graph_events = AndroidUtils.getJsonArray(events_graph, "events");
                            Vector<EventsInfo> events_graph_eventsInfoVec = new Vector<>();
                            // Events keep the order of the JSON array, and only status, "t" and
                            // "content" are read from each one.
                            for (int k = 0; k < events_graph_events.length(); k++) {
                                JSONObject subevent = events_graph_events.getJSONObject(k);
                                EventsInfo tempEventsInfo = new EventsInfo();
                                tempEventsInfo.status = AndroidUtils.getJsonInt(subevent, "status", 0);
                                tempEventsInfo.type = AndroidUtils.getJsonString(subevent, "t", "");
                                tempEventsInfo.content = AndroidUtils.getJsonString(subevent, "content", "");
                                events_graph_eventsInfoVec.add(tempEventsInfo);
                            }
                            eventsgraphInfo.eventsInfoVec = events_graph_eventsInfoVec;

                            model_new.eventsgraphInfo = eventsgraphInfo;
                        }

                        // is_faved, zhanyi, rcn and ss each overwrite the copied value only when
                        // sent, so a reply carrying only id and is_faved changes nothing else.
                        if (subJsonObject.has("is_faved")) {
                            model_new.is_faved = AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
                        }

                        if (subJsonObject.has("ss")) {
                            model_new.ss = AndroidUtils.getJsonString(subJsonObject, "ss", "");
                        }
                        // The counters are not merged one by one with the old ones; the previous
                        // RealLiveInfo is replaced as a whole by one built from "rd".
                        if (subJsonObject.has("rd")) {
                            RealLiveInfo realLiveInfo = new RealLiveInfo();
                            JSONObject rd = AndroidUtils.getJsonObject(subJsonObject, "rd");
                            realLiveInfo.hg = AndroidUtils.getJsonInt(rd, "hg", 0);
                            realLiveInfo.gg = AndroidUtils.getJsonInt(rd, "gg", 0);
                            realLiveInfo.hc = AndroidUtils.getJsonInt(rd, "hc", 0);
                            realLiveInfo.gc = AndroidUtils.getJsonInt(rd, "gc", 0);
                            realLiveInfo.hy = AndroidUtils.getJsonInt(rd, "hy", 0);
                            realLiveInfo.gy = AndroidUtils.getJsonInt(rd, "gy", 0);
                            realLiveInfo.hr = AndroidUtils.getJsonInt(rd, "hr", 0);
                            realLiveInfo.gr = AndroidUtils.getJsonInt(rd, "gr", 0);
                            model_new.realLiveInfo = realLiveInfo;
                        }

                        // Status is stored as a string. Matched entries skip both the "-1" check
                        // and the empty-field filter applied to other entries, so any status value
                        // sent in a delta is kept.
                        if (subJsonObject.has("status")) {
                            model_new.status = AndroidUtils.getJsonString(subJsonObject, "status", "");
                        }

                        // Half and full live lines are updated independently, and each of the
                        // three values falls back to "-" as in the other branches. Starting lines
                        // from "sd" are never updated by a delta, only copied.
                        if (subJsonObject.has("h_ld")) {
                            JSONObject ld_h = AndroidUtils.getJsonObject(subJsonObject, "h_ld");

                            PanKouInfo livePanKouInfo_half = new PanKouInfo();
                            livePanKouInfo_half.hrf = AndroidUtils.getJsonString(ld_h, "hrf", "-");
                            livePanKouInfo_half.hdx = AndroidUtils.getJsonString(ld_h, "hdx", "-");
                            livePanKouInfo_half.hcb = AndroidUtils.getJsonString(ld_h, "hcb", "-");

                            model_new.livePanKouInfo_half = livePanKouInfo_half;
                        }

                        if (subJsonObject.has("f_ld")) {
                            JSONObject ld_f = AndroidUtils.getJsonObject(subJsonObject, "f_ld");

                            PanKouInfo livePanKouInfo_full = new PanKouInfo();

                            livePanKouInfo_full.hrf = AndroidUtils.getJsonString(ld_f, "hrf", "-");
                            livePanKouInfo_full.hdx = AndroidUtils.getJsonString(ld_f, "hdx", "-");
                            livePanKouInfo_full.hcb = AndroidUtils.getJsonString(ld_f, "hcb", "-");

                            model_new.livePanKouInfo_full = livePanKouInfo_full;
                        }


                        // The merged copy goes into the result, while the entry in
                        // scoreInfoVec_old keeps its old field values.
                        scoreInfoVec.add(model_new);
                    } else {
                        // 老数据没有该数据

                        ScoreInfo model1 = new ScoreInfo();

                        // An entry missing from the previous vector is parsed in full, mostly with
                        // the same keys as full mode.
                        model1.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                        model1.status = AndroidUtils.getJsonString(subJsonObject, "status", "");
                        model1.ss = AndroidUtils.getJsonString(subJsonObject, "ss", "");
                        model1.focus = AndroidUtils.getJsonInt(subJsonObject, "f", 0);
                        model1.heh = AndroidUtils.getJsonInt(subJsonObject, "heh", 0);
                        model1.is_faved = AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
                        model1.is_zhanyi = AndroidUtils.getJsonInt(subJsonObject, "zhanyi", 0);
                        model1.live = AndroidUtils.getJsonInt(subJsonObject, "lvc", 0);
                        // Here the rankings come from top-level "host_pm" and "guest_pm", while
                        // full mode reads "p" inside the host and guest objects. A change to the
                        // ranking format must be made in both places.
                        model1.host_paiming = AndroidUtils.getJsonInt(subJsonObject, "host_pm", 0);
                        model1.guest_paiming = AndroidUtils.getJsonInt(subJsonObject, "guest_pm", 0);
                        model1.rcn = AndroidUtils.getJsonInt(subJsonObject, "rcn", 0);

                        // The three strings of the "tc" object fall back to empty.
                        JSONObject tc = AndroidUtils.getJsonObject(subJsonObject, "tc");
                        model1.jc_c = AndroidUtils.getJsonString(tc, "jc_c", "");
                        model1.bd_c = AndroidUtils.getJsonString(tc, "bd_c", "");
                        model1.zc_c = AndroidUtils.getJsonString(tc, "zc_c", "");

                        long time = AndroidUtils.getJsonLong(subJsonObject, "race_time", 0);
                        if (time == 0) {
                            model1.race_time = "";
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date dt = new Date((time - 28800) * 1000);
                            model1.race_time = sdf.format(dt);
                        }

                        // League and country data share one "league" object with short keys. "fn"
                        // feeds leagueFullName, which the filter below requires to be non-empty.
                        JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
                        model1.leagueId = AndroidUtils.getJsonInt(league, "i", 0);
                        model1.leagueName = AndroidUtils.getJsonString(league, "n", "");
                        model1.leagueFullName = AndroidUtils.getJsonString(league, "fn", "");
                        model1.league_first = AndroidUtils.getJsonString(league, "ls", "");
                        model1.leagueName_st = AndroidUtils.getJsonString(league, "stn", "");
                        model1.leagueName_sb = AndroidUtils.getJsonString(league, "sbn", "");
                        model1.country_id = AndroidUtils.getJsonInt(league, "ci", 0);
                        model1.country_name = AndroidUtils.getJsonString(league, "cn", "");
                        model1.country_first = AndroidUtils.getJsonString(league, "cs", "");

                        // Host and guest objects are read with the same keys: "i", "n", "stn" and
                        // "sbn".
                        JSONObject host = AndroidUtils.getJsonObject(subJsonObject, "host");
                        model1.host_id = AndroidUtils.getJsonInt(host, "i", 0);
                        model1.host_name = AndroidUtils.getJsonString(host, "n", "");
                        model1.host_name_st = AndroidUtils.getJsonString(host, "stn", "");
                        model1.host_name_sb = AndroidUtils.getJsonString(host, "sbn", "");

                        JSONObject guest = AndroidUtils.getJsonObject(subJsonObject, "guest");
                        model1.guest_id = AndroidUtils.getJsonInt(guest, "i", 0);
                        model1.guest_name = AndroidUtils.getJsonString(guest, "n", "");
                        model1.guest_name_st = AndroidUtils.getJsonString(guest, "stn", "");
                        model1.guest_name_sb = AndroidUtils.getJsonString(guest, "sbn", "");

                        // Starting lines sit one level deeper than live lines: "sd" holds an "h"
                        // and an "f" object, while the live lines are the top-level "h_ld" and
                        // "f_ld".
                        JSONObject sd = AndroidUtils.getJsonObject(subJsonObject, "sd");
                        JSONObject sd_h = AndroidUtils.getJsonObject(sd, "h");
                        PanKouInfo startPanKouInfo_half = new PanKouInfo();
                        startPanKouInfo_half.hrf = AndroidUtils.getJsonString(sd_h, "hrf", "-");
                        startPanKouInfo_half.hdx = AndroidUtils.getJsonString(sd_h, "hdx", "-");
                        startPanKouInfo_half.hcb = AndroidUtils.getJsonString(sd_h, "hcb", "-");

                        model1.startPanKouInfo_half = startPanKouInfo_half;

                        JSONObject sd_f = AndroidUtils.getJsonObject(sd, "f");
                        PanKouInfo startPanKouInfo_full = new PanKouInfo();

                        startPanKouInfo_full.hrf = AndroidUtils.getJsonString(sd_f, "hrf", "-");
                        startPanKouInfo_full.hdx = AndroidUtils.getJsonString(sd_f, "hdx", "-");
                        startPanKouInfo_full.hcb = AndroidUtils.getJsonString(sd_f, "hcb", "-");

                        model1.startPanKouInfo_full = startPanKouInfo_full;

                        JSONObject ld_h = AndroidUtils.getJsonObject(subJsonObject, "h_ld");
                        PanKouInfo livePanKouInfo_half = new PanKouInfo();
                        livePanKouInfo_half.hrf = AndroidUtils.getJsonString(ld_h, "hrf", "-");
                        livePanKouInfo_half.hdx = AndroidUtils.getJsonString(ld_h, "hdx", "-");
                        livePanKouInfo_half.hcb = AndroidUtils.getJsonString(ld_h, "hcb", "-");

                        model1.livePanKouInfo_half = livePanKouInfo_half;

                        JSONObject ld_f = AndroidUtils.getJsonObject(subJsonObject, "f_ld");
                        PanKouInfo livePanKouInfo_full = new PanKouInfo();
                        livePanKouInfo_full.hrf = AndroidUtils.getJsonString(ld_f, "hrf", "-");
                        livePanKouInfo_full.hdx = AndroidUtils.getJsonString(ld_f, "hdx", "-");
                        livePanKouInfo_full.hcb = AndroidUtils.getJsonString(ld_f, "hcb", "-");

                        model1.livePanKouInfo_full = livePanKouInfo_full;

                        // Unlike the matched-entry path, a new entry always gets newly created
                        // RealLiveInfo and EventsgraphInfo objects, so this branch never leaves
                        // those fields null.
                        RealLiveInfo realLiveInfo = new RealLiveInfo();
                        JSONObject rd = AndroidUtils.getJsonObject(subJsonObject, "rd");
                        realLiveInfo.hg = AndroidUtils.getJsonInt(rd, "hg", 0);
                        realLiveInfo.gg = AndroidUtils.getJsonInt(rd, "gg", 0);
                        realLiveInfo.hc = AndroidUtils.getJsonInt(rd, "hc", 0);
                        realLiveInfo.gc = AndroidUtils.getJsonInt(rd, "gc", 0);
                        realLiveInfo.hy = AndroidUtils.getJsonInt(rd, "hy", 0);
                        realLiveInfo.gy = AndroidUtils.getJsonInt(rd, "gy", 0);
                        realLiveInfo.hr = AndroidUtils.getJsonInt(rd, "hr", 0);
                        realLiveInfo.gr = AndroidUtils.getJsonInt(rd, "gr", 0);

                        model1.realLiveInfo = realLiveInfo;

                        JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");
                        EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();
                        eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
                        eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);

                        JSONArray events_graph_events = AndroidUtils.getJsonArray(events_graph, "events");
                        Vector<EventsInfo> events_graph_eventsInfoVec = new Vector<>();

                        for (int k = 0; k < events_graph_events.length(); k++) {
                            JSONObject subevent = events_graph_events.getJSONObject(k);
                            EventsInfo tempEventsInfo = new EventsInfo();
                            tempEventsInfo.status = AndroidUtils.getJsonInt(subevent, "status", 0);
                            tempEventsInfo.type = AndroidUtils.getJsonString(subevent, "t", "");
                            tempEventsInfo.content = AndroidUtils.getJsonString(subevent, "content", "");

                            events_graph_eventsInfoVec.add(tempEventsInfo);
                        }
                        eventsgraphInfo.eventsInfoVec = events_graph_eventsInfoVec;

                        model1.eventsgraphInfo = eventsgraphInfo;

                        // 数据过滤
                        if (model1.status.equals("") ||
                                model1.host_name.equals("") ||
                                model1.guest_name.equals("") ||
                                model1.leagueFullName.equals("")) {
                            // New entries missing a status, either team name or the full league
                            // name are skipped. A status of "-1" is not skipped here, unlike in
                            // full mode.
                            continue;
                        }

                        scoreInfoVec.add(model1);

                    }

                }// end for

            } else if (_mt == 0) {

                // 全部初始化
                for (int i = 0; i < dataArray.length(); i++) {

                    // Full mode. The previous vector is not consulted; every element is parsed
                    // from scratch.
                    JSONObject subJsonObject = dataArray.getJSONObject(i);
                    ScoreInfo model = new ScoreInfo();

                    model.id = AndroidUtils.getJsonInt(subJsonObject, "id", 0);
                    model.status = AndroidUtils.getJsonString(subJsonObject, "status", "");
                    // Entries with status "-1" are dropped at once, before the rest of the element
                    // is read.
                    if (model.status.equals("-1")) {
                        continue;
                    }
                    model.ss = AndroidUtils.getJsonString(subJsonObject, "ss", "");
                    model.focus = AndroidUtils.getJsonInt(subJsonObject, "f", 0);
                    model.heh = AndroidUtils.getJsonInt(subJsonObject, "heh", 0);
                    model.is_faved = AndroidUtils.getJsonInt(subJsonObject, "is_faved", 0);
                    model.live = AndroidUtils.getJsonInt(subJsonObject, "lvc", 0);
                    model.rcn = AndroidUtils.getJsonInt(subJsonObject, "rcn", 0);
                    model.is_zhanyi = AndroidUtils.getJsonInt(subJsonObject, "zhanyi", 0);

                    JSONObject tc = AndroidUtils.getJsonObject(subJsonObject, "tc");
                    model.jc_c = AndroidUtils.getJsonString(tc, "jc_c", "");
                    model.bd_c = AndroidUtils.getJsonString(tc, "bd_c", "");
                    model.zc_c = AndroidUtils.getJsonString(tc, "zc_c", "");

                    // Same race_time handling as the delta branch: 0 gives an empty string, and
                    // any other value is shifted, scaled to milliseconds and formatted.
                    long time = AndroidUtils.getJsonLong(subJsonObject, "race_time", 0);
                    if (time == 0) {
                        model.race_time = "";
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        Date dt = new Date((time - 28800) * 1000);
                        model.race_time = sdf.format(dt);
                    }

                    JSONObject league = AndroidUtils.getJsonObject(subJsonObject, "league");
                    model.leagueId = AndroidUtils.getJsonInt(league, "i", 0);
                    model.leagueName = AndroidUtils.getJsonString(league, "n", "");
                    model.leagueFullName = AndroidUtils.getJsonString(league, "fn", "");
                    model.league_first = AndroidUtils.getJsonString(league, "ls", "");
                    model.leagueName_st = AndroidUtils.getJsonString(league, "stn", "");
                    model.leagueName_sb = AndroidUtils.getJsonString(league, "sbn", "");
                    model.country_id = AndroidUtils.getJsonInt(league, "ci", 0);
                    model.country_name = AndroidUtils.getJsonString(league, "cn", "");
                    model.country_first = AndroidUtils.getJsonString(league, "cs", "");

                    JSONObject host = AndroidUtils.getJsonObject(subJsonObject, "host");
                    model.host_id = AndroidUtils.getJsonInt(host, "i", 0);
                    model.host_name = AndroidUtils.getJsonString(host, "n", "");
                    // In this branch the ranking is read from "p" inside the team object.
                    model.host_paiming = AndroidUtils.getJsonInt(host, "p", 0);
                    model.host_name_st = AndroidUtils.getJsonString(host, "stn", "");
                    model.host_name_sb = AndroidUtils.getJsonString(host, "sbn", "");

                    JSONObject guest = AndroidUtils.getJsonObject(subJsonObject, "guest");
                    model.guest_id = AndroidUtils.getJsonInt(guest, "i", 0);
                    model.guest_name = AndroidUtils.getJsonString(guest, "n", "");
                    model.guest_paiming = AndroidUtils.getJsonInt(guest, "p", 0);
                    model.guest_name_st = AndroidUtils.getJsonString(guest, "stn", "");
                    model.guest_name_sb = AndroidUtils.getJsonString(guest, "sbn", "");

                    JSONObject sd = AndroidUtils.getJsonObject(subJsonObject, "sd");
                    JSONObject sd_h = AndroidUtils.getJsonObject(sd, "h");

                    PanKouInfo startPanKouInfo_half = new PanKouInfo();

                    startPanKouInfo_half.hrf = AndroidUtils.getJsonString(sd_h, "hrf", "-");
                    startPanKouInfo_half.hdx = AndroidUtils.getJsonString(sd_h, "hdx", "-");
                    startPanKouInfo_half.hcb = AndroidUtils.getJsonString(sd_h, "hcb", "-");

                    model.startPanKouInfo_half = startPanKouInfo_half;

                    JSONObject sd_f = AndroidUtils.getJsonObject(sd, "f");

                    PanKouInfo startPanKouInfo_full = new PanKouInfo();

                    startPanKouInfo_full.hrf = AndroidUtils.getJsonString(sd_f, "hrf", "-");
                    startPanKouInfo_full.hdx = AndroidUtils.getJsonString(sd_f, "hdx", "-");
                    startPanKouInfo_full.hcb = AndroidUtils.getJsonString(sd_f, "hcb", "-");

                    model.startPanKouInfo_full = startPanKouInfo_full;

                    JSONObject ld_h = AndroidUtils.getJsonObject(subJsonObject, "h_ld");
                    PanKouInfo livePanKouInfo_half = new PanKouInfo();
                    livePanKouInfo_half.hrf = AndroidUtils.getJsonString(ld_h, "hrf", "-");
                    livePanKouInfo_half.hdx = AndroidUtils.getJsonString(ld_h, "hdx", "-");
                    livePanKouInfo_half.hcb = AndroidUtils.getJsonString(ld_h, "hcb", "-");

                    model.livePanKouInfo_half = livePanKouInfo_half;

                    JSONObject ld_f = AndroidUtils.getJsonObject(subJsonObject, "f_ld");
                    PanKouInfo livePanKouInfo_full = new PanKouInfo();
                    livePanKouInfo_full.hrf = AndroidUtils.getJsonString(ld_f, "hrf", "-");
                    livePanKouInfo_full.hdx = AndroidUtils.getJsonString(ld_f, "hdx", "-");
                    livePanKouInfo_full.hcb = AndroidUtils.getJsonString(ld_f, "hcb", "-");

                    model.livePanKouInfo_full = livePanKouInfo_full;

                    // RealLiveInfo and EventsgraphInfo are always created, so every entry from
                    // this branch has non-null nested objects even when "rd" or "events_graph" is
                    // absent.
                    RealLiveInfo realLiveInfo = new RealLiveInfo();
                    JSONObject rd = AndroidUtils.getJsonObject(subJsonObject, "rd");
                    realLiveInfo.hg = AndroidUtils.getJsonInt(rd, "hg", 0);
                    realLiveInfo.gg = AndroidUtils.getJsonInt(rd, "gg", 0);
                    realLiveInfo.hc = AndroidUtils.getJsonInt(rd, "hc", 0);
                    realLiveInfo.gc = AndroidUtils.getJsonInt(rd, "gc", 0);
                    realLiveInfo.hy = AndroidUtils.getJsonInt(rd, "hy", 0);
                    realLiveInfo.gy = AndroidUtils.getJsonInt(rd, "gy", 0);
                    realLiveInfo.hr = AndroidUtils.getJsonInt(rd, "hr", 0);
                    realLiveInfo.gr = AndroidUtils.getJsonInt(rd, "gr", 0);

                    model.realLiveInfo = realLiveInfo;

                    JSONObject events_graph = AndroidUtils.getJsonObject(subJsonObject, "events_graph");
                    EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();
                    eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
                    eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);

                    JSONArray events_graph_events = AndroidUtils.getJsonArray(events_graph, "events");
                    Vector<EventsInfo> events_graph_eventsInfoVec = new Vector<>();

                    for (int k = 0; k < events_graph_events.length(); k++) {
                        JSONObject subevent = events_graph_events.getJSONObject(k);
                        EventsInfo tempEventsInfo = new EventsInfo();
                        tempEventsInfo.status = AndroidUtils.getJsonInt(subevent, "status", 0);
                        tempEventsInfo.type = AndroidUtils.getJsonString(subevent, "t", "");
                        tempEventsInfo.content = AndroidUtils.getJsonString(subevent, "content", "");

                        events_graph_eventsInfoVec.add(tempEventsInfo);
                    }
                    eventsgraphInfo.eventsInfoVec = events_graph_eventsInfoVec;
                    model.eventsgraphInfo = eventsgraphInfo;

                    // 数据过滤
                    if (model.status.equals("") ||
                            model.host_name.equals("") ||
                            model.guest_name.equals("") ||
                            model.leagueFullName.equals("")) {
                        // Same empty-field filter as for new entries in delta mode. For example,
                        // an element whose league object has no "fn" is left out of the result
                        // entirely.
                        continue;
                    }

                    scoreInfoVec.add(model);

                }// end for

            }// end 首次加载

            // The pair is built on every success path, including when _mt is negative and neither
            // branch ran, in which case the vector is empty but newmt is still returned.
            Pair<Vector<ScoreInfo>, Long> p = Pair.create(scoreInfoVec, newmt);
            BaseResponse<Pair<Vector<ScoreInfo>, Long>> br = new BaseResponse<Pair<Vector<ScoreInfo>, Long>>(result, p);

            // The cache entry is derived from the HTTP response headers by Volley's
            // HttpHeaderParser.
            return Response.success(br, HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception ex) {
            // Every exception thrown while parsing, including a JSONException from getInt,
            // getJSONArray or getJSONObject, ends up as the same code-"99" error, and nothing is
            // rethrown.
            result.setIsError(true);
            result.setResultCode("99");
            // String.valueOf turns a null exception message into the text "null" instead of
            // failing.
            result.setDescription(String.valueOf(ex.getMessage()));
            return Response.error(new ResultError(result));
        }

    }

}
