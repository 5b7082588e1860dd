/*
 * Builds a Volley GET request for one race's detail view and turns the JSON reply into a single
 * RaceViewInfo. The constructor stores the token, race id and update flag as query parameters,
 * which getApiPath and getQueryParams expose to the BaseRequest superclass. parseNetworkResponse
 * then maps the reply section by section. A non-200 status, or a failure in any part read outside
 * an inner try, yields a ResultError. The odds lists, statistics and trend sections each sit in
 * their own try and are left unset when they fail. Alongside the model, parsing collects raw
 * timestamps in a fixed section order.
 */
package com.jalvevik.dszuqiu.net2;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.CornerSPInfo;
import com.jalvevik.dszuqiu.model.DaXiaoSPInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.LineupsInfo;
import com.jalvevik.dszuqiu.model.PanKouInfo;
import com.jalvevik.dszuqiu.model.RaceBefore;
import com.jalvevik.dszuqiu.model.RaceCompare;
import com.jalvevik.dszuqiu.model.RaceInfo;
import com.jalvevik.dszuqiu.model.RacePlus;
import com.jalvevik.dszuqiu.model.RaceRealtime;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.RangFenSPInfo;
import com.jalvevik.dszuqiu.model.SPFBetSPInfo;
import com.jalvevik.dszuqiu.model.ShiJianFenXiInfo;
import com.jalvevik.dszuqiu.utils.AndroidUtils;
import com.jalvevik.dszuqiu.utils.JsonUtils;
import com.jalvevik.dszuqiu.utils.VLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Typed on RaceViewInfo, so listeners receive a BaseResponse wrapping the parsed model. Apart from
 * the query map built in the constructor, it keeps no state between calls.
 */
public class RaceViewUpdateRequest extends BaseRequest<RaceViewInfo> {
  /**
   * Also used as the Volley request tag, so every request of this type shares one tag and
   * RequestQueue.cancelAll can drop them together.
   */
  private static final String TAG = "RaceViewUpdateRequest";
  /**
   * Filled once in the constructor and handed out by getQueryParams as the same instance, so
   * anything written to the returned map changes this request's query.
   */
  private Map<String, String> mQueryParams;

  /**
   * Converts the two numeric arguments to decimal strings before storing them; for example race_id
   * 42 and get_updates 0 become the values "42" and "0". The token is stored exactly as passed.
   */
  public RaceViewUpdateRequest(String token, int race_id, long get_updates,
                               Response.Listener<BaseResponse<RaceViewInfo>> listener,
                               Response.ErrorListener errorListener) {
    super(Request.Method.GET, listener, errorListener);
    setTag(TAG);
    // Initial capacity 3 matches the three keys put below. ArrayMap keeps them in compact arrays
    // rather than a hash table.
    mQueryParams = new ArrayMap<>(3);
    mQueryParams.put("token", token);
    mQueryParams.put("race_id", String.valueOf(race_id));
    mQueryParams.put("get_updates", String.valueOf(get_updates));
  }

  /**
   * Returns only the relative endpoint path; this class adds neither host nor query string to it.
   */
  @NonNull
  @Override
  protected String getApiPath() {
    return "v9/race/view";
  }

  /**
   * Returns the live map, not a copy. All three keys are present because the constructor puts each
   * of them.
   */
  @NonNull
  @Override
  public Map<String, String> getQueryParams() {
    return mQueryParams;
  }

  /**
   * Maps the already parsed reply object into a RaceViewInfo, field by field, with defaults for
   * absent keys. Control runs top to bottom: status check, race header, opening odds snapshots,
   * match statistics gated by race status, the eight odds history lists, history-gated analytics,
   * comparison rows, trend, then comments. A step outside an inner try that throws jumps to the
   * outer catch and fails the whole reply; a step inside one only loses its own section.
   */
  @Override
  protected Response<BaseResponse<RaceViewInfo>> parseNetworkResponse(NetworkResponse response, String data, JSONObject jsonObject) {
    // Starts as a non-error packet. On success it travels unchanged inside the BaseResponse; on
    // failure it is given a code and description and wrapped in a ResultError.
    ResultPacket result = new ResultPacket();
    RaceViewInfo model = new RaceViewInfo();
    // Collects raw add_time seconds, not formatted strings. It gets at most one value from the
    // head of each odds list, in the order rangfen, half_rangfen, daxiao, half_daxiao, corner,
    // half_corner, bet, half_bet, then one from the last trend row. An empty or failed list
    // contributes nothing, so positions shift; with an empty daxiao list, for example, the third
    // entry is the half_daxiao time.
    Vector<Long> timeVec = new Vector<>();

    try {
      // getInt throws when status is absent or not numeric, which lands in the outer catch and
      // reports code 99.
      int errorCode = jsonObject.getInt("status");

      // Any status other than 200 stops parsing before the race object is read, so no partial
      // model is ever returned with an error.
      if (errorCode != 200) {
        String error = AndroidUtils.getJsonString(jsonObject, "error", "");
        result.setIsError(true);
        // Only the exact error text RACE_DELETED maps to code 100. Any other text, including the
        // empty default when error is absent, maps to 99, and the text itself becomes the
        // description.
        result.setResultCode("RACE_DELETED".equals(error) ? "100" : "99");
        result.setDescription(error);
        return Response.error(new ResultError(result));
      }

      // Required: getJSONObject throws when race is missing, so a reply without it fails as a
      // whole.
      JSONObject race = jsonObject.getJSONObject("race");

      // These two flags sit at the top level of the reply, not inside race, and default to 0 when
      // absent.
      model.has_inplay = AndroidUtils.getJsonInt(jsonObject, "has_inplay", 0);
      model.has_inplay_comments = AndroidUtils.getJsonInt(jsonObject, "has_inplay_comments", 0);

      // From here the header fields come from the race object. Missing keys fall back to 0 or the
      // empty string rather than throwing.
      model.id = AndroidUtils.getJsonInt(race, "id", 0);
      model.status = AndroidUtils.getJsonString(race, "status", "");
      model.ss = AndroidUtils.getJsonString(race, "ss", "");
      model.ss_ta = AndroidUtils.getJsonInt(race, "ss_ta", 0);

      // Unlike the header fields above, race_time is read with getLong and has no default, so a
      // missing or non-numeric value fails the whole reply. The same local variable is reused for
      // every add_time below.
      long time = race.getLong("race_time");
      // Zero means no time and gives an empty string instead of a formatted date.
      if (time == 0) {
        model.race_time = "";
      } else {
        // A new formatter is made for each value. The pattern gives year/month/day followed by a
        // 24-hour time, in the device's default time zone, since none is set on the formatter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        // Seconds are shifted back by 8 * 3600 = 28800 before conversion to milliseconds. For
        // example time 100000 becomes (100000 - 28800) * 1000 = 71200000 ms. The same shift and
        // pattern are repeated for every add_time in the odds lists below, but the values put into
        // timeVec stay unshifted.
        Date dt = new Date((time - 8 * 3600) * 1000);
        model.race_time = sdf.format(dt);
      }

      model.focus = AndroidUtils.getJsonInt(race, "focus", 0);
      model.important = AndroidUtils.getJsonInt(race, "important", 0);
      model.is_started = AndroidUtils.getJsonInt(race, "is_started", 0);

      // baijia_data is optional. getJSONObject throws when it is absent, and the catch records
      // that with has_baijia 0, leaving baijia_data unset.
      try {
        BaiJiaInfo baijiaInfo = new BaiJiaInfo();
        JSONObject baijia_data = jsonObject.getJSONObject("baijia_data");
        baijiaInfo.max_host_sp = AndroidUtils.getJsonDouble(baijia_data, "max_host_sp", 0.00);
        baijiaInfo.min_host_sp = AndroidUtils.getJsonDouble(baijia_data, "min_host_sp", 0.00);
        baijiaInfo.max_tie_sp = AndroidUtils.getJsonDouble(baijia_data, "max_tie_sp", 0.00);
        baijiaInfo.min_tie_sp = AndroidUtils.getJsonDouble(baijia_data, "min_tie_sp", 0.00);
        baijiaInfo.max_guest_sp = AndroidUtils.getJsonDouble(baijia_data, "max_guest_sp", 0.00);
        baijiaInfo.min_guest_sp = AndroidUtils.getJsonDouble(baijia_data, "min_guest_sp", 0.00);
        model.baijia_data = baijiaInfo;
        // Set only after all six reads succeed, so has_baijia 1 means baijia_data has been
        // assigned.
        model.has_baijia = 1;
      } catch (Exception ex) {
        model.has_baijia = 0;
      }

      // race_start is fetched once and shared by the full-match and half-time snapshots below.
      JSONObject race_start = AndroidUtils.getJsonObject(race, "race_start");

      // Builds the full-match opening snapshot. String handicaps default to "-" and odds to 0.00
      // when a key is absent.
      try {
        PanKouInfo panKouInfo_full = new PanKouInfo();
        panKouInfo_full.hrf = AndroidUtils.getJsonString(race_start, "rangfen_handicap", "-");
        panKouInfo_full.hrfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_host_sp", 0.00);
        panKouInfo_full.grfsp = AndroidUtils.getJsonDouble(race_start, "rangfen_guest_sp", 0.00);
        panKouInfo_full.hdx = AndroidUtils.getJsonString(race_start, "daxiao_handicap", "-");
        panKouInfo_full.hdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_up_sp", 0.00);
        panKouInfo_full.gdxsp = AndroidUtils.getJsonDouble(race_start, "daxiao_low_sp", 0.00);
        panKouInfo_full.hcb = AndroidUtils.getJsonString(race_start, "corner_handicap", "-");
        panKouInfo_full.hcbsp = AndroidUtils.getJsonDouble(race_start, "corner_up_sp", 0.00);
        panKouInfo_full.gcbsp = AndroidUtils.getJsonDouble(race_start, "corner_low_sp", 0.00);
        panKouInfo_full.spf_win = AndroidUtils.getJsonDouble(race_start, "host_sp", 0.00);
        panKouInfo_full.spf_level = AndroidUtils.getJsonDouble(race_start, "tie_sp", 0.00);
        panKouInfo_full.spf_lose = AndroidUtils.getJsonDouble(race_start, "guest_sp", 0.00);

        model.panKouInfo_full = panKouInfo_full;
      } catch (Exception ex) {
        // Fallback so panKouInfo_full is assigned on either path. Only the three handicap strings
        // and spf_win are set; the other fields keep whatever a fresh PanKouInfo holds.
        PanKouInfo panKouInfo_full = new PanKouInfo();
        panKouInfo_full.hrf = "-";
        panKouInfo_full.hdx = "-";
        panKouInfo_full.hcb = "-";
        panKouInfo_full.spf_win = 0.00;
        model.panKouInfo_full = panKouInfo_full;
      }

      // Same layout as the full-match snapshot, read from the half_ prefixed keys. The win, tie
      // and lose odds are not read for the half.
      try {
        PanKouInfo panKouInfo_half = new PanKouInfo();
        panKouInfo_half.hrf = AndroidUtils.getJsonString(race_start, "half_rangfen_handicap", "-");
        panKouInfo_half.hrfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_host_sp", 0.00);
        panKouInfo_half.grfsp = AndroidUtils.getJsonDouble(race_start, "half_rangfen_guest_sp", 0.00);
        panKouInfo_half.hdx = AndroidUtils.getJsonString(race_start, "half_daxiao_handicap", "-");
        panKouInfo_half.hdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_up_sp", 0.00);
        panKouInfo_half.gdxsp = AndroidUtils.getJsonDouble(race_start, "half_daxiao_low_sp", 0.00);
        panKouInfo_half.hcb = AndroidUtils.getJsonString(race_start, "half_corner_handicap", "-");
        panKouInfo_half.hcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_up_sp", 0.00);
        panKouInfo_half.gcbsp = AndroidUtils.getJsonDouble(race_start, "half_corner_low_sp", 0.00);

        model.panKouInfo_half = panKouInfo_half;
      } catch (Exception ex) {
        // As with the full-match fallback, panKouInfo_half is assigned even when a read throws,
        // with "-" for each handicap.
        PanKouInfo panKouInfo_half = new PanKouInfo();
        panKouInfo_half.hrf = "-";
        panKouInfo_half.hdx = "-";
        panKouInfo_half.hcb = "-";

        model.panKouInfo_half = panKouInfo_half;
      }


      // Match statistics, lineups, events and race_plus are read only when status differs from
      // this one literal. When it matches, raceInfo_half, raceInfo_end, raceInfo_data, both
      // lineups, eventsInfoVec, eventsgraphInfo and racePlus stay unset. The comparison is exact,
      // so an empty status also enters the block.
      if (!model.status.equals("未")) {

        // race_half and race_end live inside race, while race_data below is a top-level key. All
        // three share the RaceInfo shape and default each count to 0.
        JSONObject race_half = AndroidUtils.getJsonObject(race, "race_half");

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
        model.raceInfo_half = raceInfo_half;

        JSONObject race_end = AndroidUtils.getJsonObject(race, "race_end");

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
        model.raceInfo_end = raceInfo_end;

        JSONObject race_data = AndroidUtils.getJsonObject(jsonObject, "race_data");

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


        // From here down to the events graph nothing is inside an inner try, so one malformed
        // lineup or event entry fails the whole reply.
        JSONObject lineups = AndroidUtils.getJsonObject(jsonObject, "lineups");

        // Host and guest lineups go through the same steps. Each player entry carries its own
        // events list whose short keys s, t and c are stored as time, type and content.
        JSONArray host_lineups = AndroidUtils.getJsonArray(lineups, "host");
        Vector<LineupsInfo> host_lineup = new Vector<>();
        for (int i = 0; i < host_lineups.length(); ++i) {
          JSONObject subJsonObject = host_lineups.getJSONObject(i);
          LineupsInfo lineupsInfo = new LineupsInfo();
          lineupsInfo.name = AndroidUtils.getJsonString(subJsonObject, "name", "");

          // Events keep the array order of the reply. An empty events array gives an empty vector,
          // not an unset field.
          JSONArray lineup_events = AndroidUtils.getJsonArray(subJsonObject, "events");
          Vector<EventsInfo> eventVec = new Vector<>();
          for (int j = 0; j < lineup_events.length(); ++j) {
            JSONObject sub = lineup_events.getJSONObject(j);
            EventsInfo eventsInfo = new EventsInfo();
            eventsInfo.time = AndroidUtils.getJsonString(sub, "s", "");
            eventsInfo.type = AndroidUtils.getJsonString(sub, "t", "");
            eventsInfo.content = AndroidUtils.getJsonString(sub, "c", "");
            eventVec.add(eventsInfo);
          }
          lineupsInfo.eventVec = eventVec;
          host_lineup.add(lineupsInfo);
        }
        model.host_lineup = host_lineup;

        // Mirrors the host loop for the guest side, producing an independent vector.
        JSONArray guest_lineups = AndroidUtils.getJsonArray(lineups, "guest");
        Vector<LineupsInfo> guest_lineup = new Vector<>();
        for (int i = 0; i < guest_lineups.length(); ++i) {
          JSONObject subJsonObject = guest_lineups.getJSONObject(i);
          LineupsInfo lineupsInfo = new LineupsInfo();
          lineupsInfo.name = AndroidUtils.getJsonString(subJsonObject, "name", "");
          JSONArray lineup_events = AndroidUtils.getJsonArray(subJsonObject, "events");
          Vector<EventsInfo> eventVec = new Vector<>();
          for (int j = 0; j < lineup_events.length(); ++j) {
            JSONObject sub = lineup_events.getJSONObject(j);
            EventsInfo eventsInfo = new EventsInfo();
            eventsInfo.time = AndroidUtils.getJsonString(sub, "s", "");
            eventsInfo.type = AndroidUtils.getJsonString(sub, "t", "");
            eventsInfo.content = AndroidUtils.getJsonString(sub, "c", "");
            eventVec.add(eventsInfo);
          }
          lineupsInfo.eventVec = eventVec;
          guest_lineup.add(lineupsInfo);
        }
        model.guest_lineup = guest_lineup;

        //events_info
        JSONArray events = AndroidUtils.getJsonArray(race, "events");
        // Race-level events keep only content and type; unlike the lineup events, no time is read
        // here.
        Vector<EventsInfo> eventsInfoVec = new Vector<>();
        for (int i = 0; i < events.length(); ++i) {
          EventsInfo eventsInfo = new EventsInfo();

          JSONObject sub_events = events.getJSONObject(i);
          eventsInfo.content = AndroidUtils.getJsonString(sub_events, "content", "");
          eventsInfo.type = AndroidUtils.getJsonString(sub_events, "t", "");
          eventsInfoVec.add(eventsInfo);
        }
        model.eventsInfoVec = eventsInfoVec;

        //events_graph
        JSONObject events_graph = AndroidUtils.getJsonObject(jsonObject, "events_graph");
        // The events graph is a top-level object. ml and status are integers defaulting to 0, and
        // each graph event also carries an integer status that the race-level events above do not
        // read.
        EventsgraphInfo eventsgraphInfo = new EventsgraphInfo();
        eventsgraphInfo.ml = AndroidUtils.getJsonInt(events_graph, "ml", 0);
        eventsgraphInfo.status = AndroidUtils.getJsonInt(events_graph, "status", 0);
        JSONArray events_events_graph = AndroidUtils.getJsonArray(events_graph, "events");
        Vector<EventsInfo> eventsInfoVec_events_graph = new Vector<>();
        for (int i = 0; i < events_events_graph.length(); ++i) {
          EventsInfo eventsInfo = new EventsInfo();

          JSONObject sub_events_events_graph = events_events_graph.getJSONObject(i);
          eventsInfo.content = AndroidUtils.getJsonString(sub_events_events_graph, "content", "");
          eventsInfo.type = AndroidUtils.getJsonString(sub_events_events_graph, "t", "");
          eventsInfo.status = AndroidUtils.getJsonInt(sub_events_events_graph, "status", 0);
          eventsInfoVec_events_graph.add(eventsInfo);
        }
        eventsgraphInfo.eventsInfoVec = eventsInfoVec_events_graph;
        model.eventsgraphInfo = eventsgraphInfo;

        // race_plus is the only section in this gated block with its own try. On failure it is
        // logged and racePlus stays unset, while the rest of the block is kept.
        try {
          //race_plus
          JSONObject race_plus = AndroidUtils.getJsonObject(jsonObject, "race_plus");
          RacePlus racePlus = new RacePlus();
          racePlus.host_attack = AndroidUtils.getJsonInt(race_plus, "host_attack", 0);
          racePlus.guest_attack = AndroidUtils.getJsonInt(race_plus, "guest_attack", 0);
          racePlus.host_danger = AndroidUtils.getJsonInt(race_plus, "host_danger", 0);
          racePlus.guest_danger = AndroidUtils.getJsonInt(race_plus, "guest_danger", 0);
          racePlus.host_shotongoal = AndroidUtils.getJsonInt(race_plus, "host_shotongoal", 0);
          racePlus.guest_shotongoal = AndroidUtils.getJsonInt(race_plus, "guest_shotongoal", 0);
          racePlus.host_shotoffgoal = AndroidUtils.getJsonInt(race_plus, "host_shotoffgoal", 0);
          racePlus.guest_shotoffgoal = AndroidUtils.getJsonInt(race_plus, "guest_shotoffgoal", 0);
          racePlus.host_qiuquan = AndroidUtils.getJsonInt(race_plus, "host_qiuquan", 0);
          racePlus.guest_qiuquan = AndroidUtils.getJsonInt(race_plus, "guest_qiuquan", 0);
          model.racePlus = racePlus;
        } catch (Exception ex) {
          VLog.w(ex, "parse race_plus error");
        }
      }

      // sp groups the eight odds history lists. Each list below is parsed in its own try, so one
      // bad list leaves only its own vector unset.
      JSONObject sp = AndroidUtils.getJsonObject(jsonObject, "sp");

      //rangfen
      try {
        // Each row carries a handicap, host and guest odds, a trend integer, elapsed seconds, an
        // add_time, the score strings at that moment and a time_slot.
        JSONArray rangfen = AndroidUtils.getJsonArray(sp, "rangfen");
        Vector<RangFenSPInfo> rangfenSPVec = new Vector<>();
        for (int i = 0; i < rangfen.length(); ++i) {
          RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();

          JSONObject subJsonObject = rangfen.getJSONObject(i);
          rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
          rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0.00);
          rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0.00);
          rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
          rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);

          // add_time is read with getLong, so a row missing it throws and the whole rangfen list
          // is dropped. If that happens on a later row, the first row's time is already in timeVec
          // even though the vector is never stored.
          time = subJsonObject.getLong("add_time");
          // Only the first row contributes to timeVec; the remaining rows only get formatted
          // strings.
          if (i == 0) {
            timeVec.add(time);
          }
          if (time == 0) {
            rangFenSPInfo.add_time = "";
          } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            Date dt = new Date((time - 8 * 3600) * 1000);
            rangFenSPInfo.add_time = sdf.format(dt);
          }

          rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
          rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");
          rangFenSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);

          rangfenSPVec.add(rangFenSPInfo);
        }
        model.rangfenSPVec = rangfenSPVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse rangfen error");
      }


      try {
        //half_rangfen
        JSONArray half_rangfen = AndroidUtils.getJsonArray(sp, "half_rangfen");
        // Half-time handicap rows are read like the full-match ones, except that time_slot is not
        // read.
        Vector<RangFenSPInfo> half_rangfenSPVec = new Vector<>();
        for (int i = 0; i < half_rangfen.length(); ++i) {
          RangFenSPInfo rangFenSPInfo = new RangFenSPInfo();

          JSONObject subJsonObject = half_rangfen.getJSONObject(i);
          rangFenSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
          rangFenSPInfo.host_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0.00);
          rangFenSPInfo.guest_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0.00);
          rangFenSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
          rangFenSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);

          time = subJsonObject.getLong("add_time");
          if (i == 0) {
            timeVec.add(time);
          }
          if (time == 0) {
            rangFenSPInfo.add_time = "";
          } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            Date dt = new Date((time - 8 * 3600) * 1000);
            rangFenSPInfo.add_time = sdf.format(dt);
          }

          rangFenSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
          rangFenSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");
          half_rangfenSPVec.add(rangFenSPInfo);
        }
        model.half_rangfenSPVec = half_rangfenSPVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse half_rangfen error");
      }

      //daxiao
      try {
        // Over/under rows store up_sp and low_sp instead of host and guest odds. The other steps,
        // including the timeVec entry from the first row, match the handicap lists.
        JSONArray daxiao = AndroidUtils.getJsonArray(sp, "daxiao");
        Vector<DaXiaoSPInfo> daxiaoSPVec = new Vector<>();
        for (int i = 0; i < daxiao.length(); ++i) {
          DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();

          JSONObject subJsonObject = daxiao.getJSONObject(i);

          daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
          daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0.00);
          daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0.00);
          daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
          daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
          time = subJsonObject.getLong("add_time");
          if (i == 0) {
            timeVec.add(time);
          }
          if (time == 0) {
            daxiaoSpInfo.add_time = "";
          } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            Date dt = new Date((time - 8 * 3600) * 1000);
            daxiaoSpInfo.add_time = sdf.format(dt);
          }

          daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
          daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");
          daxiaoSpInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
          daxiaoSPVec.add(daxiaoSpInfo);
        }
        model.daxiaoSPVec = daxiaoSPVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse daxiao error");
      }

      // Half-time over/under rows skip time_slot, as the half-time handicap rows do.
      try {
        //half_daxiao
        JSONArray half_daxiao = AndroidUtils.getJsonArray(sp, "half_daxiao");
        Vector<DaXiaoSPInfo> half_daxiaoSPVec = new Vector<>();
        for (int i = 0; i < half_daxiao.length(); ++i) {
          DaXiaoSPInfo daxiaoSpInfo = new DaXiaoSPInfo();

          JSONObject subJsonObject = half_daxiao.getJSONObject(i);
          daxiaoSpInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
          daxiaoSpInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0.00);
          daxiaoSpInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0.00);
          daxiaoSpInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
          daxiaoSpInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
          time = subJsonObject.getLong("add_time");
          if (i == 0) {
            timeVec.add(time);
          }
          if (time == 0) {
            daxiaoSpInfo.add_time = "";
          } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            Date dt = new Date((time - 8 * 3600) * 1000);
            daxiaoSpInfo.add_time = sdf.format(dt);
          }

          daxiaoSpInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
          daxiaoSpInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");

          half_daxiaoSPVec.add(daxiaoSpInfo);
        }
        model.half_daxiaoSPVec = half_daxiaoSPVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse half_daxiao error");
      }

      //corner
      try {
        // Corner rows record corner counts as strings in host_corner and guest_corner instead of
        // goal strings.
        JSONArray corner = AndroidUtils.getJsonArray(sp, "corner");
        Vector<CornerSPInfo> cornerSPVec = new Vector<>();
        for (int i = 0; i < corner.length(); ++i) {
          CornerSPInfo cornerSPInfo = new CornerSPInfo();

          JSONObject subJsonObject = corner.getJSONObject(i);
          cornerSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
          cornerSPInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0.00);
          cornerSPInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0.00);
          cornerSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
          cornerSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
          time = subJsonObject.getLong("add_time");
          if (i == 0) {
            timeVec.add(time);
          }
          if (time == 0) {
            cornerSPInfo.add_time = "";
          } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            Date dt = new Date((time - 8 * 3600) * 1000);
            cornerSPInfo.add_time = sdf.format(dt);
          }

          cornerSPInfo.host_corner = AndroidUtils.getJsonString(subJsonObject, "host_corner", "");
          cornerSPInfo.guest_corner = AndroidUtils.getJsonString(subJsonObject, "guest_corner", "");
          cornerSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);

          cornerSPVec.add(cornerSPInfo);
        }
        model.cornerSPVec = cornerSPVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse corner error");
      }

      // Half-time corner rows also skip time_slot.
      try {

        //half_corner
        JSONArray half_corner = AndroidUtils.getJsonArray(sp, "half_corner");
        Vector<CornerSPInfo> half_cornerSPVec = new Vector<>();
        for (int i = 0; i < half_corner.length(); ++i) {
          CornerSPInfo cornerSPInfo = new CornerSPInfo();

          JSONObject subJsonObject = half_corner.getJSONObject(i);
          cornerSPInfo.handicap = AndroidUtils.getJsonString(subJsonObject, "handicap", "-");
          cornerSPInfo.up_sp = AndroidUtils.getJsonDouble(subJsonObject, "up_sp", 0.00);
          cornerSPInfo.low_sp = AndroidUtils.getJsonDouble(subJsonObject, "low_sp", 0.00);
          cornerSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
          cornerSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
          time = subJsonObject.getLong("add_time");
          if (i == 0) {
            timeVec.add(time);
          }
          if (time == 0) {
            cornerSPInfo.add_time = "";
          } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            Date dt = new Date((time - 8 * 3600) * 1000);
            cornerSPInfo.add_time = sdf.format(dt);
          }

          cornerSPInfo.host_corner = AndroidUtils.getJsonString(subJsonObject, "host_corner", "");
          cornerSPInfo.guest_corner = AndroidUtils.getJsonString(subJsonObject, "guest_corner", "");

          half_cornerSPVec.add(cornerSPInfo);
        }
        model.half_cornerSPVec = half_cornerSPVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse half_corner error");
      }

      try {

        //bet
        JSONArray spfbet = AndroidUtils.getJsonArray(sp, "bet");
        // Bet rows hold three odds: the reply's host_sp, tie_sp and guest_sp keys are stored as
        // win_sp, level_sp and lose_sp.
        Vector<SPFBetSPInfo> spfBetSPVec = new Vector<>();
        for (int i = 0; i < spfbet.length(); ++i) {
          SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();

          JSONObject subJsonObject = spfbet.getJSONObject(i);
          spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0.00);
          spfBetSPInfo.level_sp = AndroidUtils.getJsonDouble(subJsonObject, "tie_sp", 0.00);
          spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0.00);
          spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
          spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
          time = subJsonObject.getLong("add_time");

          if (i == 0) {
            timeVec.add(time);
          }
          if (time == 0) {
            spfBetSPInfo.add_time = "";
          } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            Date dt = new Date((time - 8 * 3600) * 1000);
            spfBetSPInfo.add_time = sdf.format(dt);
          }

          spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
          spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");
          spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
          spfBetSPVec.add(spfBetSPInfo);
        }
        model.spfBetSPVec = spfBetSPVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse bet error");
      }


      // Unlike the other half-time lists, half_bet rows do read time_slot.
      try {
        //half_bet
        JSONArray half_spfbet = AndroidUtils.getJsonArray(sp, "half_bet");
        Vector<SPFBetSPInfo> half_spfBetSPVec = new Vector<>();
        for (int i = 0; i < half_spfbet.length(); ++i) {
          SPFBetSPInfo spfBetSPInfo = new SPFBetSPInfo();

          JSONObject subJsonObject = half_spfbet.getJSONObject(i);
          spfBetSPInfo.win_sp = AndroidUtils.getJsonDouble(subJsonObject, "host_sp", 0.00);
          spfBetSPInfo.level_sp = AndroidUtils.getJsonDouble(subJsonObject, "tie_sp", 0.00);
          spfBetSPInfo.lose_sp = AndroidUtils.getJsonDouble(subJsonObject, "guest_sp", 0.00);
          spfBetSPInfo.trend = AndroidUtils.getJsonInt(subJsonObject, "trend", 0);
          spfBetSPInfo.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
          time = subJsonObject.getLong("add_time");

          if (i == 0) {
            timeVec.add(time);
          }
          if (time == 0) {
            spfBetSPInfo.add_time = "";
          } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            Date dt = new Date((time - 8 * 3600) * 1000);
            spfBetSPInfo.add_time = sdf.format(dt);
          }

          spfBetSPInfo.host_goal = AndroidUtils.getJsonString(subJsonObject, "host_goal", "");
          spfBetSPInfo.guest_goal = AndroidUtils.getJsonString(subJsonObject, "guest_goal", "");
          spfBetSPInfo.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);
          half_spfBetSPVec.add(spfBetSPInfo);
        }
        model.half_spfBetSPVec = half_spfBetSPVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse half_bet error");
      }

      // Defaults to 0 when absent, which skips the before, realtime and compare reads entirely.
      model.have_enough_history = AndroidUtils.getJsonInt(jsonObject, "have_enough_history", 0);

      if (model.have_enough_history == 1) {
        model.can_view_race = AndroidUtils.getJsonInt(jsonObject, "can_view_race", 0);

        // Both flags must equal exactly 1. Any other value, including a missing key, leaves
        // raceBefore, raceRealtime and raceCompare unset.
        if (model.can_view_race == 1) {

          // before is read with getJSONObject outside any inner try, so when both flags are 1 but
          // before is missing, the whole reply fails.
          JSONObject before = jsonObject.getJSONObject("before");
          RaceBefore raceBefore = new RaceBefore();
          raceBefore.half_corner = AndroidUtils.getJsonDouble(before, "half_corner", 0.00);
          raceBefore.end_corner = AndroidUtils.getJsonDouble(before, "end_corner", 0.00);
          raceBefore.half_corner_bodong = AndroidUtils.getJsonDouble(before, "half_corner_bodong", 0.00);
          raceBefore.end_corner_bodong = AndroidUtils.getJsonDouble(before, "end_corner_bodong", 0.00);
          raceBefore.half_goal = AndroidUtils.getJsonDouble(before, "half_goal", 0.00);
          raceBefore.end_goal = AndroidUtils.getJsonDouble(before, "end_goal", 0.00);
          raceBefore.half_goal_bodong = AndroidUtils.getJsonDouble(before, "half_goal_bodong", 0.00);
          raceBefore.end_goal_bodong = AndroidUtils.getJsonDouble(before, "end_goal_bodong", 0.00);
          model.raceBefore = raceBefore;

          try {

            // realtime is optional here: its absence throws inside this try, is logged, and
            // raceRealtime stays unset while compare is still attempted.
            JSONObject realtime = jsonObject.getJSONObject("realtime");
            RaceRealtime raceRealtime = new RaceRealtime();
            raceRealtime.host_corner = AndroidUtils.getJsonDouble(realtime, "host_corner", 0.00);
            raceRealtime.guest_corner = AndroidUtils.getJsonDouble(realtime, "guest_corner", 0.00);
            raceRealtime.league_corner = AndroidUtils.getJsonDouble(realtime, "league_corner", 0.00);
            raceRealtime.corner_bodong = AndroidUtils.getJsonDouble(realtime, "corner_bodong", 0.00);
            raceRealtime.host_goal = AndroidUtils.getJsonDouble(realtime, "host_goal", 0.00);
            raceRealtime.guest_goal = AndroidUtils.getJsonDouble(realtime, "guest_goal", 0.00);
            raceRealtime.league_goal = AndroidUtils.getJsonDouble(realtime, "league_goal", 0.00);
            raceRealtime.goal_bodong = AndroidUtils.getJsonDouble(realtime, "goal_bodong", 0.00);
            model.raceRealtime = raceRealtime;
          } catch (Exception ex) {
            VLog.w(ex, "parse realtime error");
          }

          try {
            //compare
            JSONObject compare = AndroidUtils.getJsonObject(jsonObject, "compare");
            // All fourteen compare counts and rates are read as integers defaulting to 0.
            RaceCompare raceCompare = new RaceCompare();

            raceCompare.host_attack_count = AndroidUtils.getJsonInt(compare, "host_attack_count", 0);
            raceCompare.guest_attack_count = AndroidUtils.getJsonInt(compare, "guest_attack_count", 0);
            raceCompare.host_danger_count = AndroidUtils.getJsonInt(compare, "host_danger_count", 0);
            raceCompare.guest_danger_count = AndroidUtils.getJsonInt(compare, "guest_danger_count", 0);
            raceCompare.host_shoton_count = AndroidUtils.getJsonInt(compare, "host_shoton_count", 0);
            raceCompare.guest_shoton_count = AndroidUtils.getJsonInt(compare, "guest_shoton_count", 0);
            raceCompare.host_shotoff_count = AndroidUtils.getJsonInt(compare, "host_shotoff_count", 0);
            raceCompare.guest_shotoff_count = AndroidUtils.getJsonInt(compare, "guest_shotoff_count", 0);
            raceCompare.host_defend_rate = AndroidUtils.getJsonInt(compare, "host_defend_rate", 0);
            raceCompare.guest_defend_rate = AndroidUtils.getJsonInt(compare, "guest_defend_rate", 0);
            raceCompare.host_shoton_rate = AndroidUtils.getJsonInt(compare, "host_shoton_rate", 0);
            raceCompare.guest_shoton_rate = AndroidUtils.getJsonInt(compare, "guest_shoton_rate", 0);
            raceCompare.host_goal_rate = AndroidUtils.getJsonInt(compare, "host_goal_rate", 0);
            raceCompare.guest_goal_rate = AndroidUtils.getJsonInt(compare, "guest_goal_rate", 0);

            model.raceCompare = raceCompare;
          } catch (Exception ex) {
            VLog.w(ex, "parse compare error");
          }

        }

      }

      // shuju_compare is read regardless of race status or the history flags.
      try {


        //shuju_compare
        Vector<ShiJianFenXiInfo> shijianfenxiVec = new Vector<>();
        // getJSONArray throws when the key is absent; the catch turns that into a log entry and
        // leaves shijianfenxiVec unset.
        JSONArray shuju_compare = jsonObject.getJSONArray("shuju_compare");
        for (int i = 0; i < shuju_compare.length(); ++i) {
          JSONObject shujuSub = shuju_compare.getJSONObject(i);

          ShiJianFenXiInfo shijianfenxi = new ShiJianFenXiInfo();
          shijianfenxi.host_rate = AndroidUtils.getJsonInt(shujuSub, "host_rate", 0);
          shijianfenxi.guest_rate = AndroidUtils.getJsonInt(shujuSub, "guest_rate", 0);

          shijianfenxi.host_text = AndroidUtils.getJsonString(shujuSub, "host_text", "");
          shijianfenxi.guest_text = AndroidUtils.getJsonString(shujuSub, "guest_text", "");
          shijianfenxi.mid_text = AndroidUtils.getJsonString(shujuSub, "mid_text", "");

          shijianfenxiVec.add(shijianfenxi);
        }
        model.shijianfenxiVec = shijianfenxiVec;
      } catch (Exception ex) {
        VLog.w(ex, "parse shuju_compare error");
      }

      try {
        //trend
        Vector<RacePlus> trendVec = new Vector<>();
        Vector<RacePlus> trendVec_2nd = new Vector<>();
        Vector<RacePlus> trendVec_1st = new Vector<>();
        // Each trend row goes into trendVec, and the same object is also added to a slot list when
        // time_slot is 1 or 3. Rows with any other slot appear only in trendVec. For example slots
        // 1, 1, 3, 2 give trendVec 4 rows, trendVec_1st 2 and trendVec_2nd 1.
        JSONArray trend = AndroidUtils.getJsonArray(jsonObject, "trend");
        for (int i = 0; i < trend.length(); ++i) {
          RacePlus racePlus = new RacePlus();
          JSONObject subJsonObject = trend.getJSONObject(i);

          racePlus.host_attack = AndroidUtils.getJsonInt(subJsonObject, "host_attack", 0);
          racePlus.guest_attack = AndroidUtils.getJsonInt(subJsonObject, "guest_attack", 0);
          racePlus.host_danger = AndroidUtils.getJsonInt(subJsonObject, "host_danger", 0);
          racePlus.guest_danger = AndroidUtils.getJsonInt(subJsonObject, "guest_danger", 0);
          racePlus.host_shotongoal = AndroidUtils.getJsonInt(subJsonObject, "host_shotongoal", 0);
          racePlus.guest_shotongoal = AndroidUtils.getJsonInt(subJsonObject, "guest_shotongoal", 0);
          racePlus.host_shotoffgoal = AndroidUtils.getJsonInt(subJsonObject, "host_shotoffgoal", 0);
          racePlus.guest_shotoffgoal = AndroidUtils.getJsonInt(subJsonObject, "guest_shotoffgoal", 0);
          racePlus.host_corner = AndroidUtils.getJsonInt(subJsonObject, "host_corner", 0);
          racePlus.guest_corner = AndroidUtils.getJsonInt(subJsonObject, "guest_corner", 0);
          racePlus.host_goal = AndroidUtils.getJsonInt(subJsonObject, "host_goal", 0);
          racePlus.guest_goal = AndroidUtils.getJsonInt(subJsonObject, "guest_goal", 0);
          racePlus.passed_sec = AndroidUtils.getJsonInt(subJsonObject, "passed_sec", 0);
          racePlus.time_slot = AndroidUtils.getJsonInt(subJsonObject, "time_slot", 0);

          // Only the last trend row adds to timeVec. Its add_time is read with a default of 0
          // rather than getLong, so a missing value adds 0 instead of failing. An empty trend
          // array adds nothing.
          if (i == trend.length() - 1) {
            timeVec.add(AndroidUtils.getJsonLong(subJsonObject, "add_time", 0));
          }

          trendVec.add(racePlus);
          if (racePlus.time_slot == 1) {
            trendVec_1st.add(racePlus);
          }
          if (racePlus.time_slot == 3) {
            trendVec_2nd.add(racePlus);
          }
        }
        // The three vectors are assigned together only after the loop completes, so a failure on
        // any row leaves all three unset.
        model.trendVec = trendVec;
        model.trendVec_2nd = trendVec_2nd;
        model.trendVec_1st = trendVec_1st;
      } catch (Exception ex) {
        VLog.w(ex, "parse trend error");
      }

      // Assigned after every odds list and the trend have had their chance to add entries, so it
      // holds between zero and nine values.
      model.timeVec = timeVec;

      // Comments are parsed outside any inner try, so a failure on any entry fails the whole
      // reply.
      Vector<CommentInfo> labaCommentVec = new Vector<>();
      JSONArray laba_comments = AndroidUtils.getJsonArray(jsonObject, "laba_comments");
      for (int i = 0; i < laba_comments.length(); ++i) {
        JSONObject subJsonObject = laba_comments.getJSONObject(i);
        // Building each CommentInfo is delegated to JsonUtils, and the vector keeps the order of
        // the reply array.
        CommentInfo commentInfo = JsonUtils.GetCommentInfoByJson(subJsonObject);
        labaCommentVec.add(commentInfo);
      }
      model.labaCommentVec = labaCommentVec;

      // HttpHeaderParser.parseCacheHeaders derives Volley's cache entry from the HTTP response
      // headers. The result packet here is still the non-error one created at the start.
      return Response.success(new BaseResponse<>(result, model), HttpHeaderParser.parseCacheHeaders(response));
    } catch (Exception e) {
      // Every exception that reaches here, whatever its cause, is reported as code 99 with the
      // fixed description ConnectException. This is the same code a non-200 status without
      // RACE_DELETED gets.
      result.setIsError(true);
      result.setResultCode("99");
      result.setDescription("ConnectException");
      return Response.error(new ResultError(result));
    }
  }
}
