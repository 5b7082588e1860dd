/*
 * Serves the app's race endpoints from the shared JSON store. register first runs prepare, which
 * sets each race's kick-off time and change counter, and then maps each route to a handler that
 * reads races, teams, leagues, companies and favourites from the store to build its response.
 * Shared builders turn one stored race into a score-list row (scoreRow), the schedule shape
 * (diaryJson) or the race page (view), and the race page reuses the schedule shape for most of its
 * fields. Live, finished and the current minute all come from the status string alone, and stored
 * times in plain seconds pass through wireTime before they go out. Favouriting is the only request
 * that changes a race afterwards: setFav edits the viewer's id list, and touch stamps the race
 * with a new counter only when that list changed, which is the value the score list compares
 * against the client's mt. League tables and the history figures are worked out again from the
 * finished races on each call.
 */
package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.now;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * Races: the score lists (v3/v6/v7 score, by "mt"), schedules (v3/v6 diary: upcoming, finished or
 * one day, with filters and their counts), a race's full view and its updates, odds of the
 * companies (baijia), histories, in-play odds, the jingcai list, the carousel, and favourites.
 * Leagues, teams, countries, tables and subscriptions: see LeaguesHandler, which uses the race
 * formats here.
 *
 * Data: data/races.json (each race: league_id, host_id, guest_id, "starts_in" minutes from the
 * server's start, status "未" / a minute / "半" / "全" / "-1" (deleted), ss "H"/"S" for the half,
 * "start" odds as race_start names them (a split line as "a,b", as MarketUtils.JiSuanPankou reads
 * it), "live" odds, "half"/"data" score counts, and for the
 * races around today "events" [minute, type, player], "plus" live stats, "sp" odds timeline
 * [minute, handicap, sp, sp] and "baijia" per company id; "has_animate" 1 for a race with an
 * animation, "can_view_animate" 1 when all may view it, not VIPs only), data/teams.json (with "players"),
 * data/leagues.json, data/countries.json, data/companies.json, data/carousel.json, and
 * data/favs.json: per user id {"races", "leagues", "teams"}, the favourites and subscriptions
 * that every list reads.
 *
 * Times: a race's "time" (real seconds) is set at start from starts_in; the app takes 8 hours
 * off every time it shows, so every race_time / add_time goes out as time + 28800. The score
 * lists send "mt": a counter that each change (a favourite) raises on the race it touches; a
 * request with mt > 0 gets just the races changed since.
 */
public class RacesHandler implements StubServer.Area {

    static final long SHIFT = 28800;

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store();
        prepare();

        s.route("v3/score", this::score);
        s.route("v6/score", this::score);
        s.route("v7/score", this::score);
        s.route("v3/diary", this::diary);
        s.route("v6/diary", this::diary);
        s.route("v3/race/explore", this::explore);
        s.route("v6/race/lecai/jingcai", this::jingcai);
        s.route("v6/race/imgcarousel", this::carousel);
        s.route("v9/race/view", this::view);
        s.route("v13/race/inplay", this::inplay);
        s.route("v14/race/inplay", this::inplay);
        s.route("v3/race/baijia/summary", this::baijiaSummary);
        s.route("v3/race/baijia/details", this::baijiaDetails);
        s.route("v3/race/view/fight_history", this::fightHistory);
        s.route("v3/race/view/history", this::history);
        s.route("v3/race/view/panlu_history", this::panluHistory);
        s.route("v3/race/fav", req -> fav(req, true));
        s.route("v3/race/unfav", req -> fav(req, false));
        s.route("v6/user/fav", this::favList);
        s.route("v3/user/subscribe_race/list", this::favList);
        s.route("v3/race/report", this::report);
    }

    // ---- store ----

    /** Sets each race's time and mt at start. */
    private void prepare() {
        long base = now();
        try {
            store.object("races_state").put("mt", base);
            for (JSONObject r : StubServer.list(store.array("races"))) {
                r.put("time", base + r.optLong("starts_in") * 60).put("mt", base);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static JSONObject race(Store store, int id) {
        return Store.find(store.array("races"), "id", id);
    }

    /** The race of "race_id": 404 when there is none, RACE_DELETED when it was called off. */
    static JSONObject needRace(Store store, Req req) {
        JSONObject r = race(store, req.getInt("race_id", 0));
        if (r == null) throw fail(404, "RACE_NOT_FOUND");
        if (deleted(r)) throw fail(400, "RACE_DELETED");
        return r;
    }

    static JSONObject team(Store store, int id) {
        return Store.find(store.array("teams"), "id", id);
    }

    static JSONObject league(Store store, int id) {
        return Store.find(store.array("leagues"), "id", id);
    }

    static JSONObject country(Store store, int id) {
        return Store.find(store.array("countries"), "id", id);
    }

    /** The viewer's favourites: {"races", "leagues", "teams"} (kept, made when missing). */
    static JSONObject favs(Store store, JSONObject viewer) throws Exception {
        if (viewer == null) return new JSONObject();
        JSONObject all = store.object("favs");
        String key = String.valueOf(viewer.optInt("user_id"));
        if (!all.has(key)) {
            all.put(key, new JSONObject().put("races", new JSONArray()).put("leagues", new JSONArray()).put("teams", new JSONArray()));
        }
        JSONObject f = all.getJSONObject(key);
        for (String k : new String[]{"races", "leagues", "teams"}) if (!f.has(k)) f.put(k, new JSONArray());
        return f;
    }

    static boolean faved(Store store, JSONObject viewer, String kind, int id) throws Exception {
        return StubServer.contains(favs(store, viewer).optJSONArray(kind), id);
    }

    /** Adds or removes an id in the viewer's list of the kind; false when nothing changed. */
    static boolean setFav(Store store, JSONObject viewer, String kind, int id, boolean on) throws Exception {
        JSONArray ids = favs(store, viewer).getJSONArray(kind);
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optInt(i) == id) {
                if (on) return false;
                ids.remove(i);
                return true;
            }
        }
        if (!on) return false;
        ids.put(id);
        return true;
    }

    /** Marks a race changed for the score lists' mt. */
    static void touch(Store store, JSONObject race) throws Exception {
        JSONObject state = store.object("races_state");
        long mt = state.optLong("mt") + 1;
        state.put("mt", mt);
        race.put("mt", mt);
    }

    // ---- race state ----

    static boolean deleted(JSONObject r) {
        return "-1".equals(r.optString("status"));
    }

    static boolean notStarted(JSONObject r) {
        return "未".equals(r.optString("status"));
    }

    static boolean finished(JSONObject r) {
        return "全".equals(r.optString("status"));
    }

    static boolean live(JSONObject r) {
        return !deleted(r) && !notStarted(r) && !finished(r);
    }

    /** The minute the race stands at: 0 before, 45 at half time, 90 when finished. */
    static int minute(JSONObject r) {
        String s = r.optString("status");
        switch (s) {
            case "未":
            case "-1":
                return 0;
            case "半":
                return 45;
            case "全":
                return 90;
            default:
                try {
                    return Integer.parseInt(s);
                } catch (NumberFormatException e) {
                    return 0;
                }
        }
    }

    static long wireTime(long seconds) {
        return seconds == 0 ? 0 : seconds + SHIFT;
    }

    /** Seconds of the match minute (a quarter hour of break after the first half). */
    static long timeAt(JSONObject r, int minute) {
        return r.optLong("time") + (minute + (minute > 45 ? 15 : 0)) * 60L;
    }

    static String day(long seconds) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(seconds * 1000));
    }

    static String clock(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static JSONObject counts(JSONObject r, String key) {
        JSONObject c = r.optJSONObject(key);
        return c == null ? new JSONObject() : c;
    }

    static int goals(JSONObject r, String key) {
        JSONObject c = counts(r, key);
        return c.optInt("host_goal") + c.optInt("guest_goal");
    }

    static JSONArray events(JSONObject r) {
        JSONArray e = r.optJSONArray("events");
        return e == null ? new JSONArray() : e;
    }

    /** The finished races (before the given time, 0 for all) that match the filter. */
    static List<JSONObject> finishedRaces(Store store, long before, Predicate<JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : StubServer.list(store.array("races"))) {
            if (finished(r) && (before == 0 || r.optLong("time") < before) && f.test(r)) out.add(r);
        }
        out.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("time")).reversed());
        return out;
    }

    static boolean plays(JSONObject r, int teamId) {
        return r.optInt("host_id") == teamId || r.optInt("guest_id") == teamId;
    }

    // ---- league table (also LeaguesHandler) ----

    /** The table of a league from its finished races: rows sorted by points, goal difference, goals. */
    static List<JSONObject> table(Store store, int leagueId) throws Exception {
        Map<Integer, JSONObject> rows = new LinkedHashMap<>();
        List<JSONObject> races = new ArrayList<>();
        for (JSONObject r : StubServer.list(store.array("races"))) {
            if (r.optInt("league_id") != leagueId || deleted(r)) continue;
            races.add(r);
            for (String side : new String[]{"host_id", "guest_id"}) {
                int id = r.optInt(side);
                if (!rows.containsKey(id)) {
                    rows.put(id, new JSONObject().put("team_id", id).put("win_count", 0).put("draw_count", 0).put("lose_count", 0)
                            .put("jinqiu", 0).put("shiqiu", 0));
                }
            }
        }
        for (JSONObject r : races) {
            if (!finished(r)) continue;
            JSONObject d = counts(r, "data");
            add(rows.get(r.optInt("host_id")), d.optInt("host_goal"), d.optInt("guest_goal"));
            add(rows.get(r.optInt("guest_id")), d.optInt("guest_goal"), d.optInt("host_goal"));
        }
        List<JSONObject> out = new ArrayList<>(rows.values());
        for (JSONObject row : out) {
            row.put("jingshengqiu", row.optInt("jinqiu") - row.optInt("shiqiu"))
                    .put("jifen", row.optInt("win_count") * 3 + row.optInt("draw_count"));
        }
        out.sort((a, b) -> a.optInt("jifen") != b.optInt("jifen") ? b.optInt("jifen") - a.optInt("jifen")
                : a.optInt("jingshengqiu") != b.optInt("jingshengqiu") ? b.optInt("jingshengqiu") - a.optInt("jingshengqiu")
                : b.optInt("jinqiu") - a.optInt("jinqiu"));
        for (int i = 0; i < out.size(); i++) out.get(i).put("position", i + 1);
        return out;
    }

    private static void add(JSONObject row, int scored, int conceded) throws Exception {
        String k = scored > conceded ? "win_count" : scored == conceded ? "draw_count" : "lose_count";
        row.put(k, row.optInt(k) + 1).put("jinqiu", row.optInt("jinqiu") + scored).put("shiqiu", row.optInt("shiqiu") + conceded);
    }

    /** The team's place in its league's table (0 when the league keeps none). */
    static int position(Store store, JSONObject r, int teamId) throws Exception {
        JSONObject lg = league(store, r.optInt("league_id"));
        if (lg == null || lg.optInt("has_jifen") == 0) return 0;
        for (JSONObject row : table(store, lg.optInt("id"))) {
            if (row.optInt("team_id") == teamId) return row.optInt("position");
        }
        return 0;
    }

    // ---- formats ----

    /** A league as races, lists and league pages name its fields. */
    static JSONObject leagueJson(Store store, JSONObject lg, JSONObject viewer) throws Exception {
        JSONObject o = new JSONObject();
        if (lg == null) return o;
        for (String k : new String[]{"id", "country_id", "continent_id", "name", "standard_name", "sb_name", "short_name", "initial",
                "tw_name", "tw_initial", "en_name", "en_initial", "focus", "important", "jing_cai", "zu_cai", "bei_dan", "has_jifen",
                "is_zhuanti"}) {
            o.put(k, lg.opt(k));
        }
        JSONObject c = country(store, lg.optInt("country_id"));
        o.put("country_name", c == null ? "" : c.optString("name")).put("country_initial", c == null ? "" : c.optString("initial"));
        o.put("is_league_subscribed", faved(store, viewer, "leagues", lg.optInt("id")) ? 1 : 0);
        return o;
    }

    /** A team as races and lists name its fields. */
    static JSONObject teamJson(JSONObject t) throws Exception {
        JSONObject o = new JSONObject();
        if (t == null) return o;
        for (String k : new String[]{"id", "name", "standard_name", "sb_name", "initial", "tw_name", "tw_initial", "en_name",
                "en_initial", "country_id", "betradar_id"}) {
            o.put(k, t.opt(k));
        }
        return o.put("focus", 0).put("alias_id", 0);
    }

    /** events_graph: ml the length, status the minute, events [{status, t, type, content}]. */
    static JSONObject eventsGraph(JSONObject r) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray ev = events(r);
        for (int i = 0; i < ev.length(); i++) {
            JSONArray e = ev.getJSONArray(i);
            out.put(new JSONObject().put("status", e.getInt(0)).put("t", e.getString(1)).put("type", e.getString(1))
                    .put("content", e.getString(2)));
        }
        return new JSONObject().put("ml", 90).put("status", minute(r)).put("events", out);
    }

    /** Score counts as race_half / race_end / race_data name them (all ten keys). */
    static JSONObject score(JSONObject c) throws Exception {
        JSONObject o = new JSONObject();
        for (String side : new String[]{"host", "guest"}) {
            for (String k : new String[]{"goal", "corner", "yellowcard", "redcard", "penalty"}) {
                o.put(side + "_" + k, c == null ? 0 : c.optInt(side + "_" + k));
            }
        }
        return o;
    }

    /** A race as JsonUtils.GetDiaryInfoByJson and the diary/league/history parsers read it. */
    static JSONObject diaryJson(Store store, JSONObject r, JSONObject viewer) throws Exception {
        JSONObject lg = league(store, r.optInt("league_id"));
        int minute = minute(r);
        return new JSONObject()
                .put("id", r.optInt("id")).put("league_id", r.optInt("league_id"))
                .put("host_id", r.optInt("host_id")).put("guest_id", r.optInt("guest_id"))
                .put("status", r.optString("status")).put("status_num", deleted(r) ? -1 : minute)
                .put("lvc", r.optInt("lvc")).put("rcn", 0)
                .put("race_time", wireTime(r.optLong("time")))
                .put("focus", lg == null ? 0 : lg.optInt("focus"))
                .put("is_faved", faved(store, viewer, "races", r.optInt("id")) ? 1 : 0)
                .put("important", r.optInt("important"))
                .put("have_enough_history", enoughHistory(store, r) ? 1 : 0)
                .put("is_started", notStarted(r) || deleted(r) ? 0 : 1)
                .put("host_pm", position(store, r, r.optInt("host_id")))
                .put("guest_pm", position(store, r, r.optInt("guest_id")))
                .put("tc", tc(r))
                .put("league", leagueJson(store, lg, viewer))
                .put("host", teamJson(team(store, r.optInt("host_id"))))
                .put("guest", teamJson(team(store, r.optInt("guest_id"))))
                .put("events_graph", eventsGraph(r))
                .put("race_start", new JSONObject(counts(r, "start").toString()))
                .put("race_half", score(notStarted(r) ? null : r.optJSONObject("half")))
                .put("race_end", score(finished(r) ? r.optJSONObject("data") : null))
                .put("race_data", score(notStarted(r) ? null : r.optJSONObject("data")));
    }

    static JSONObject tc(JSONObject r) throws Exception {
        JSONObject tc = r.optJSONObject("tc");
        return tc != null ? tc : new JSONObject().put("jc_c", "").put("bd_c", "").put("zc_c", "");
    }

    static boolean enoughHistory(Store store, JSONObject r) {
        long before = r.optLong("time");
        int h = r.optInt("host_id");
        int g = r.optInt("guest_id");
        return finishedRaces(store, before, x -> plays(x, h)).size() >= 3 && finishedRaces(store, before, x -> plays(x, g)).size() >= 3;
    }

    /** A team as the score lists name it (i, n, p, stn, sbn). */
    private JSONObject shortTeam(JSONObject r, String side) throws Exception {
        JSONObject t = team(store, r.optInt(side + "_id"));
        return new JSONObject().put("i", r.optInt(side + "_id")).put("n", t == null ? "" : t.optString("name"))
                .put("p", position(store, r, r.optInt(side + "_id")))
                .put("stn", t == null ? "" : t.optString("standard_name")).put("sbn", t == null ? "" : t.optString("sb_name"));
    }

    /** Odds as the score lists name them: hrf, hrfsp, grfsp, hdx, hdxsp, gdxsp, hcb, hcbsp, gcbsp. */
    private static JSONObject shortOdds(JSONObject o, String pre) throws Exception {
        if (o == null) return new JSONObject();
        return new JSONObject()
                .put("hrf", o.optString(pre + "rangfen_handicap", "-")).put("hrfsp", o.optDouble(pre + "rangfen_host_sp", 0))
                .put("grfsp", o.optDouble(pre + "rangfen_guest_sp", 0))
                .put("hdx", o.optString(pre + "daxiao_handicap", "-")).put("hdxsp", o.optDouble(pre + "daxiao_up_sp", 0))
                .put("gdxsp", o.optDouble(pre + "daxiao_low_sp", 0))
                .put("hcb", o.optString(pre + "corner_handicap", "-")).put("hcbsp", o.optDouble(pre + "corner_up_sp", 0))
                .put("gcbsp", o.optDouble(pre + "corner_low_sp", 0));
    }

    /** One row of v3/v6/v7 score, with the keys of all three parsers. */
    private JSONObject scoreRow(JSONObject r, JSONObject viewer) throws Exception {
        JSONObject lg = league(store, r.optInt("league_id"));
        JSONObject c = lg == null ? null : country(store, lg.optInt("country_id"));
        JSONObject d = notStarted(r) ? new JSONObject() : counts(r, "data");
        JSONObject plus = counts(r, "plus");
        JSONObject live = r.optJSONObject("live");
        JSONObject ldH = shortOdds(live, "half_");
        JSONObject ldF = shortOdds(live, "");
        JSONArray ev = new JSONArray();
        JSONArray raw = events(r);
        for (int i = 0; i < raw.length(); i++) {
            JSONArray e = raw.getJSONArray(i);
            ev.put(new JSONObject().put("t", e.getString(1)).put("c", e.getInt(0) + "' " + e.getString(2)));
        }
        return new JSONObject()
                .put("id", r.optInt("id")).put("status", r.optString("status")).put("ss", r.optString("ss"))
                .put("f", lg == null ? 0 : lg.optInt("focus")).put("heh", 0)
                .put("is_faved", faved(store, viewer, "races", r.optInt("id")) ? 1 : 0)
                .put("zhanyi", 0).put("lvc", r.optInt("lvc")).put("rcn", 0)
                .put("host_pm", position(store, r, r.optInt("host_id"))).put("guest_pm", position(store, r, r.optInt("guest_id")))
                .put("tc", tc(r)).put("race_time", wireTime(r.optLong("time")))
                .put("league", new JSONObject().put("i", r.optInt("league_id"))
                        .put("n", lg == null ? "" : lg.optString("short_name")).put("fn", lg == null ? "" : lg.optString("standard_name"))
                        .put("ls", lg == null ? "" : lg.optString("initial"))
                        .put("stn", lg == null ? "" : lg.optString("standard_name")).put("sbn", lg == null ? "" : lg.optString("sb_name"))
                        .put("ci", c == null ? 0 : c.optInt("id")).put("cn", c == null ? "" : c.optString("name"))
                        .put("cs", c == null ? "" : c.optString("initial"))
                        .put("zc", lg == null ? 0 : lg.optInt("zu_cai")).put("jc", lg == null ? 0 : lg.optInt("jing_cai"))
                        .put("bd", lg == null ? 0 : lg.optInt("bei_dan")))
                .put("host", shortTeam(r, "host")).put("guest", shortTeam(r, "guest"))
                .put("sd", new JSONObject().put("h", shortOdds(r.optJSONObject("start"), "half_")).put("f", shortOdds(r.optJSONObject("start"), "")))
                .put("ld", new JSONObject().put("h", ldH).put("f", ldF)).put("h_ld", ldH).put("f_ld", ldF)
                .put("plus", new JSONObject().put("ha", plus.optInt("host_attack")).put("ga", plus.optInt("guest_attack"))
                        .put("hd", plus.optInt("host_danger")).put("gd", plus.optInt("guest_danger"))
                        .put("hso", plus.optInt("host_shotongoal")).put("gso", plus.optInt("guest_shotongoal"))
                        .put("hsf", plus.optInt("host_shotoffgoal")).put("gsf", plus.optInt("guest_shotoffgoal")))
                .put("rd", new JSONObject().put("hg", d.optInt("host_goal")).put("gg", d.optInt("guest_goal"))
                        .put("hc", d.optInt("host_corner")).put("gc", d.optInt("guest_corner"))
                        .put("hy", d.optInt("host_yellowcard")).put("gy", d.optInt("guest_yellowcard"))
                        .put("hr", d.optInt("host_redcard")).put("gr", d.optInt("guest_redcard")))
                .put("events", ev)
                .put("events_graph", eventsGraph(r));
    }

    // ---- lists ----

    /**
     * The score list: every race from twelve hours back to a day ahead, and every live one, in
     * time order; with mt > 0 only the races changed since that mt (deleted ones as "-1").
     */
    private JSONObject score(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        long mt = req.getLong("mt", 0);
        long now = now();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : StubServer.list(store.array("races"))) {
            long t = r.optLong("time");
            boolean today = live(r) || (t >= now - 12 * 3600 && t <= now + 24 * 3600);
            if (!today) continue;
            if (mt > 0 ? r.optLong("mt") <= mt : deleted(r)) continue;
            rows.add(r);
        }
        rows.sort(Comparator.comparingLong(r -> r.optLong("time")));
        JSONArray rs = new JSONArray();
        for (JSONObject r : rows) rs.put(scoreRow(r, viewer));
        return ok().put("mt", store.object("races_state").optLong("mt")).put("rs", rs);
    }

    /**
     * v3/v6 diary: with "day" (yyyyMMdd) every race of that day; else with last=1 the finished
     * races, latest first, or the ones not started, soonest first. tc 1..4 keeps the important /
     * jingcai / zucai / beidan races; league_ids, country_ids, rangfens, daxiaos, corners filter by
     * lists; "stats" counts the unfiltered list by those keys.
     */
    private JSONObject diary(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        String day = req.get("day").trim();
        boolean last = "1".equals(req.get("last").trim());
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject r : StubServer.list(store.array("races"))) {
            if (deleted(r)) continue;
            if (!day.isEmpty() ? day.equals(day(r.optLong("time"))) : last ? finished(r) : notStarted(r)) all.add(r);
        }
        Comparator<JSONObject> byTime = Comparator.comparingLong(r -> r.optLong("time"));
        all.sort(day.isEmpty() && last ? byTime.reversed() : byTime);
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject r : all) if (passes(r, req)) kept.add(r);
        return ok().put("total", kept.size()).put("races", StubServer.page(kept, req, r -> diaryJson(store, r, viewer)))
                .put("stats", stats(all));
    }

    private boolean passes(JSONObject r, Req req) {
        JSONObject tc = r.optJSONObject("tc");
        switch (req.getInt("tc", 0)) {
            case 1:
                if (r.optInt("important") != 1) return false;
                break;
            case 2:
                if (tc == null || tc.optString("jc_c").isEmpty()) return false;
                break;
            case 3:
                if (tc == null || tc.optString("zc_c").isEmpty()) return false;
                break;
            case 4:
                if (tc == null || tc.optString("bd_c").isEmpty()) return false;
                break;
            default:
        }
        JSONObject lg = league(store, r.optInt("league_id"));
        JSONObject st = counts(r, "start");
        return in(req, "league_ids", String.valueOf(r.optInt("league_id")))
                && in(req, "country_ids", lg == null ? "" : String.valueOf(lg.optInt("country_id")))
                && in(req, "rangfens", st.optString("rangfen_handicap"))
                && in(req, "daxiaos", st.optString("daxiao_handicap"))
                && in(req, "corners", st.optString("corner_handicap"));
    }

    /** Whether the "|" list of the parameter (absent: no filter) holds the value. */
    private static boolean in(Req req, String key, String value) {
        if (!req.has(key)) return true;
        // The schedule filter joins its ids with "|" (Activity_RaceFilter_SaiCheng).
        for (String v : req.get(key).split("\\|")) if (v.trim().equals(value)) return true;
        return false;
    }

    private JSONObject stats(List<JSONObject> races) throws Exception {
        Map<String, JSONObject> leagues = new LinkedHashMap<>();
        Map<String, JSONObject> countries = new LinkedHashMap<>();
        Map<String, JSONObject> rangfen = new LinkedHashMap<>();
        Map<String, JSONObject> daxiao = new LinkedHashMap<>();
        Map<String, JSONObject> corner = new LinkedHashMap<>();
        for (JSONObject r : races) {
            JSONObject lg = league(store, r.optInt("league_id"));
            if (lg != null) {
                count(leagues, String.valueOf(lg.optInt("id")), lg.optString("short_name"), lg.optString("initial"))
                        .put("zc", lg.optInt("zu_cai")).put("jc", lg.optInt("jing_cai")).put("bd", lg.optInt("bei_dan"));
                JSONObject c = country(store, lg.optInt("country_id"));
                if (c != null) count(countries, String.valueOf(c.optInt("id")), c.optString("name"), c.optString("initial"));
            }
            JSONObject st = counts(r, "start");
            if (st.has("rangfen_handicap")) count(rangfen, st.optString("rangfen_handicap"), st.optString("rangfen_handicap"), "");
            if (st.has("daxiao_handicap")) count(daxiao, st.optString("daxiao_handicap"), st.optString("daxiao_handicap"), "");
            if (st.has("corner_handicap")) count(corner, st.optString("corner_handicap"), st.optString("corner_handicap"), "");
        }
        return new JSONObject().put("league", new JSONArray(leagues.values())).put("country", new JSONArray(countries.values()))
                .put("rangfen", new JSONArray(rangfen.values())).put("daxiao", new JSONArray(daxiao.values()))
                .put("corner", new JSONArray(corner.values()));
    }

    private static JSONObject count(Map<String, JSONObject> m, String id, String name, String initial) throws Exception {
        JSONObject o = m.get(id);
        if (o == null) {
            o = new JSONObject().put("id", id).put("name", name).put("initial", initial).put("count", 0);
            m.put(id, o);
        }
        return o.put("count", o.optInt("count") + 1);
    }

    /** "ongoing": the live races; "next": the ten that start soonest. */
    private JSONObject explore(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        List<JSONObject> ongoing = new ArrayList<>();
        List<JSONObject> next = new ArrayList<>();
        for (JSONObject r : StubServer.list(store.array("races"))) {
            if (live(r)) ongoing.add(r);
            else if (notStarted(r)) next.add(r);
        }
        Comparator<JSONObject> byTime = Comparator.comparingLong(r -> r.optLong("time"));
        ongoing.sort(byTime);
        next.sort(byTime);
        JSONArray a = new JSONArray();
        for (JSONObject r : ongoing) a.put(diaryJson(store, r, viewer));
        JSONArray b = new JSONArray();
        for (int i = 0; i < next.size() && i < 10; i++) b.put(diaryJson(store, next.get(i), viewer));
        return ok().put("ongoing", a).put("next", b);
    }

    /** The jingcai races not started yet, soonest first. */
    private JSONObject jingcai(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : StubServer.list(store.array("races"))) {
            if (notStarted(r) && !tc(r).optString("jc_c").isEmpty()) list.add(r);
        }
        list.sort(Comparator.comparingLong(r -> r.optLong("time")));
        JSONArray races = new JSONArray();
        for (JSONObject r : list) races.put(diaryJson(store, r, viewer));
        return ok().put("races", races);
    }

    /** The banners of data/carousel.json; a "zhuanti" one says whether the viewer follows its user. */
    private JSONObject carousel(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONArray banner = new JSONArray();
        for (JSONObject b : StubServer.list(store.array("carousel"))) {
            JSONObject o = new JSONObject(b.toString());
            if ("zhuanti".equals(o.optString("type"))) {
                o.put("is_followed", viewer != null && StubServer.contains(viewer.optJSONArray("following"), o.optInt("user_id")) ? 1 : 0);
            }
            banner.put(o);
        }
        return ok().put("banner", banner);
    }

    // ---- favourites ----

    private JSONObject fav(Req req, boolean on) throws Exception {
        JSONObject user = server.user(req);
        JSONObject r = race(store, req.getInt("race_id", 0));
        if (r == null) throw fail(404, "RACE_NOT_FOUND");
        if (setFav(store, user, "races", r.optInt("id"), on)) touch(store, r);
        return ok();
    }

    /** The viewer's favourite races, latest first (v6/user/fav and v3/user/subscribe_race/list). */
    private JSONObject favList(Req req) throws Exception {
        JSONObject user = server.user(req);
        JSONArray ids = favs(store, user).getJSONArray("races");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject r = race(store, ids.optInt(i));
            if (r != null && !deleted(r)) list.add(r);
        }
        list.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("time")).reversed());
        return ok().put("total", list.size()).put("races", StubServer.page(list, req, r -> diaryJson(store, r, user)));
    }

    private JSONObject report(Req req) throws Exception {
        JSONObject user = server.user(req);
        JSONObject r = needRace(store, req);
        store.array("race_reports").put(new JSONObject().put("user_id", user.optInt("user_id")).put("race_id", r.optInt("id"))
                .put("reason", req.get("reason")).put("add_time", now()));
        return ok();
    }

    // ---- histories ----

    private JSONArray diaryList(List<JSONObject> races, JSONObject viewer) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject r : races) out.put(diaryJson(store, r, viewer));
        return out;
    }

    /** The finished races between the two teams, either at home. */
    private JSONObject fightHistory(Req req) throws Exception {
        int h = req.getInt("host_id", 0);
        int g = req.getInt("guest_id", 0);
        return ok().put("races", diaryList(finishedRaces(store, 0, r -> plays(r, h) && plays(r, g)), server.userOrNull(req)));
    }

    /** Before the race: the meetings of its teams, each team's races, the league's races. */
    private JSONObject history(Req req) throws Exception {
        JSONObject race = needRace(store, req);
        JSONObject viewer = server.userOrNull(req);
        long before = race.optLong("time");
        int h = race.optInt("host_id");
        int g = race.optInt("guest_id");
        int lg = race.optInt("league_id");
        return ok().put("team_fight_all", diaryList(finishedRaces(store, before, r -> plays(r, h) && plays(r, g)), viewer))
                .put("host_all", diaryList(finishedRaces(store, before, r -> plays(r, h)), viewer))
                .put("guest_all", diaryList(finishedRaces(store, before, r -> plays(r, g)), viewer))
                .put("league_all", diaryList(finishedRaces(store, before, r -> r.optInt("league_id") == lg), viewer));
    }

    /** The handicap record: the finished races of either team before this one, with their opening odds. */
    private JSONObject panluHistory(Req req) throws Exception {
        JSONObject race = needRace(store, req);
        int h = race.optInt("host_id");
        int g = race.optInt("guest_id");
        return ok().put("races", diaryList(finishedRaces(store, race.optLong("time"), r -> plays(r, h) || plays(r, g)),
                server.userOrNull(req)));
    }

    // ---- odds of the companies ----

    /** The company's entries of one market whose time has come, oldest first: [minute, ...]. */
    private List<JSONArray> entries(JSONObject race, String company, String market) {
        List<JSONArray> out = new ArrayList<>();
        JSONObject bj = race.optJSONObject("baijia");
        JSONObject c = bj == null ? null : bj.optJSONObject(company);
        JSONArray rows = c == null ? null : c.optJSONArray(market);
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONArray e = rows.optJSONArray(i);
            if (e != null && entryTime(race, e.optInt(0)) <= now()) out.add(e);
        }
        return out;
    }

    private static long entryTime(JSONObject race, int minute) {
        return minute <= 0 ? race.optLong("time") + minute * 60L : timeAt(race, minute);
    }

    private JSONObject market(JSONObject race, String market, JSONArray e) throws Exception {
        JSONObject o = new JSONObject().put("update_time", clock(entryTime(race, e.getInt(0))));
        if ("bet".equals(market)) {
            return o.put("host_sp", e.getDouble(1)).put("tie_sp", e.getDouble(2)).put("guest_sp", e.getDouble(3));
        }
        o.put("handicap", e.getString(1));
        return "rangfen".equals(market) ? o.put("host_sp", e.getDouble(2)).put("guest_sp", e.getDouble(3))
                : o.put("up_sp", e.getDouble(2)).put("low_sp", e.getDouble(3));
    }

    /** Each company's current odds (ji_pankou) and opening odds (start_pankou). */
    private JSONObject baijiaSummary(Req req) throws Exception {
        JSONObject race = needRace(store, req);
        JSONArray ji = new JSONArray();
        JSONArray start = new JSONArray();
        for (JSONObject c : StubServer.list(store.array("companies"))) {
            String id = String.valueOf(c.optInt("id"));
            JSONObject now = new JSONObject().put("id", c.optInt("id")).put("name", c.optString("name")).put("sort", c.optInt("sort"));
            JSONObject first = new JSONObject(now.toString());
            JSONObject pankou = new JSONObject();
            boolean any = false;
            for (String m : new String[]{"rangfen", "daxiao", "bet"}) {
                List<JSONArray> e = entries(race, id, m);
                if (e.isEmpty()) continue;
                any = true;
                now.put(m, market(race, m, e.get(e.size() - 1)));
                JSONObject f = market(race, m, e.get(0));
                pankou.put("update_time", f.getString("update_time"));
                if ("bet".equals(m)) {
                    pankou.put("host_sp", f.get("host_sp")).put("tie_sp", f.get("tie_sp")).put("guest_sp", f.get("guest_sp"));
                } else if ("rangfen".equals(m)) {
                    pankou.put("rangfen_handicap", f.get("handicap")).put("rangfen_host_sp", f.get("host_sp"))
                            .put("rangfen_guest_sp", f.get("guest_sp"));
                } else {
                    pankou.put("daxiao_handicap", f.get("handicap")).put("daxiao_up_sp", f.get("up_sp")).put("daxiao_low_sp", f.get("low_sp"));
                }
            }
            if (!any) continue;
            ji.put(now);
            start.put(first.put("pankou", pankou));
        }
        return ok().put("baijia", new JSONObject().put("ji_pankou", ji).put("start_pankou", start));
    }

    /** The companies with odds on the race, and the changes of one company's odds, latest first. */
    private JSONObject baijiaDetails(Req req) throws Exception {
        JSONObject race = needRace(store, req);
        String company = String.valueOf(req.getInt("company_id", 0));
        JSONArray companies = new JSONArray();
        for (JSONObject c : StubServer.list(store.array("companies"))) {
            JSONObject bj = race.optJSONObject("baijia");
            if (bj != null && bj.has(String.valueOf(c.optInt("id")))) {
                companies.put(new JSONObject().put("nowscore_company_id", c.optInt("id")).put("nowscore_company_name", c.optString("name")));
            }
        }
        JSONObject out = new JSONObject().put("company", companies);
        for (String m : new String[]{"rangfen", "daxiao", "bet"}) {
            List<JSONArray> e = entries(race, company, m);
            JSONArray rows = new JSONArray();
            for (int i = e.size() - 1; i >= 0; i--) rows.put(market(race, m, e.get(i)));
            out.put(m, rows);
        }
        return ok().put("baijia", out);
    }

    // ---- the race page ----

    /** In-play odds: the current ones (the opening ones before any change), none suspended. */
    private JSONObject inplay(Req req) throws Exception {
        JSONObject race = needRace(store, req);
        JSONObject user = server.userOrNull(req);
        JSONObject odds = new JSONObject(counts(race, race.has("live") ? "live" : "start").toString());
        for (String k : new String[]{"rangfen_su", "daxiao_su", "corner_su", "bet_su", "half_rangfen_su", "half_daxiao_su",
                "half_corner_su", "half_bet_su"}) {
            odds.put(k, 0);
        }
        JSONObject fee = user == null ? null : server.provided("can_shoufei", req, user.optInt("user_id"));
        return ok().put("can_shoufei", fee == null ? 0 : fee.optInt("can_shoufei"))
                .put("race", new JSONObject().put("id", race.optInt("id")).put("status", race.optString("status"))
                        .put("ss", race.optString("ss")).put("race_start", odds)
                        .put("race_data", score(notStarted(race) ? null : race.optJSONObject("data"))));
    }

    /** Counts of the events of a type prefix ("hg", "gc", ...) up to the minute. */
    private static int upTo(JSONObject r, String type, int minute) throws Exception {
        int n = 0;
        JSONArray ev = events(r);
        for (int i = 0; i < ev.length(); i++) {
            JSONArray e = ev.getJSONArray(i);
            if (e.getInt(0) <= minute && e.getString(1).equals(type)) n++;
        }
        return n;
    }

    private static int slot(int minute) {
        return minute <= 0 ? 0 : minute <= 45 ? 1 : 3;
    }

    /** The odds timeline of the race page ("sp"), latest first, only entries after "since". */
    private JSONObject sp(JSONObject race, long since) throws Exception {
        JSONObject out = new JSONObject();
        JSONObject src = counts(race, "sp");
        for (String m : new String[]{"rangfen", "half_rangfen", "daxiao", "half_daxiao", "corner", "half_corner", "bet", "half_bet"}) {
            JSONArray rows = src.optJSONArray(m);
            List<JSONObject> list = new ArrayList<>();
            double prev = -1;
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONArray e = rows.getJSONArray(i);
                int min = e.getInt(0);
                long t = entryTime(race, min);
                if (t > now() || (min > 0 && min > minute(race))) continue;
                boolean bet = m.endsWith("bet");
                double first = bet ? e.getDouble(1) : e.getDouble(2);
                JSONObject o = new JSONObject().put("trend", prev < 0 || first == prev ? 0 : first > prev ? 1 : -1)
                        .put("passed_sec", min > 0 ? min * 60 : 0).put("add_time", wireTime(t)).put("time_slot", slot(min));
                prev = first;
                if (bet) {
                    o.put("host_sp", e.getDouble(1)).put("tie_sp", e.getDouble(2)).put("guest_sp", e.getDouble(3));
                } else {
                    o.put("handicap", e.getString(1));
                    if (m.endsWith("rangfen")) o.put("host_sp", e.getDouble(2)).put("guest_sp", e.getDouble(3));
                    else o.put("up_sp", e.getDouble(2)).put("low_sp", e.getDouble(3));
                }
                if (m.endsWith("corner")) {
                    o.put("host_corner", min > 0 ? String.valueOf(upTo(race, "hc", min)) : "")
                            .put("guest_corner", min > 0 ? String.valueOf(upTo(race, "gc", min)) : "");
                } else {
                    o.put("host_goal", min > 0 ? String.valueOf(upTo(race, "hg", min)) : "")
                            .put("guest_goal", min > 0 ? String.valueOf(upTo(race, "gg", min)) : "");
                }
                if (wireTime(t) > since) list.add(o);
            }
            JSONArray a = new JSONArray();
            for (int i = list.size() - 1; i >= 0; i--) a.put(list.get(i));
            out.put(m, a);
        }
        return out;
    }

    /** Live stats every five minutes up to now, oldest first, scaled from the race's "plus". */
    private JSONArray trend(JSONObject race, long since) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject plus = counts(race, "plus");
        int now = minute(race);
        for (int m = 5; m <= now && now > 0; m += 5) {
            long t = wireTime(timeAt(race, m));
            if (t <= since) continue;
            JSONObject o = new JSONObject();
            for (String k : new String[]{"host_attack", "guest_attack", "host_danger", "guest_danger", "host_shotongoal",
                    "guest_shotongoal", "host_shotoffgoal", "guest_shotoffgoal"}) {
                o.put(k, plus.optInt(k) * m / now);
            }
            out.put(o.put("host_corner", upTo(race, "hc", m)).put("guest_corner", upTo(race, "gc", m))
                    .put("host_goal", upTo(race, "hg", m)).put("guest_goal", upTo(race, "gg", m))
                    .put("passed_sec", m * 60).put("time_slot", slot(m)).put("add_time", t));
        }
        return out;
    }

    /** A team's line-up: its players, each with the race's events of that player. */
    private JSONArray lineup(JSONObject race, String side) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject t = team(store, race.optInt(side + "_id"));
        JSONArray players = t == null ? null : t.optJSONArray("players");
        if (players == null || race.optLong("time") - now() > 3600) return out;
        String pre = side.substring(0, 1);
        JSONArray ev = events(race);
        for (int i = 0; i < players.length(); i++) {
            String name = players.getString(i);
            JSONArray pe = new JSONArray();
            for (int j = 0; j < ev.length(); j++) {
                JSONArray e = ev.getJSONArray(j);
                if (!name.equals(e.getString(2)) || !e.getString(1).startsWith(pre)) continue;
                pe.put(new JSONObject().put("s", e.getInt(0) + "'").put("t", e.getString(1).substring(1)).put("c", name).put("cn", 1));
            }
            out.put(new JSONObject().put("name", name).put("events", pe));
        }
        return out;
    }

    /** Whether the race has a public quiz with a price (one not in an expert group's period). */
    private boolean paidQuizzes(JSONObject race) {
        for (JSONObject q : StubServer.list(store.array("quizzes"))) {
            if (q.optInt("race_id") == race.optInt("id") && q.optInt("shoufei_coin") > 0 && q.optInt("tuan_qi_id") == 0
                    && !q.optBoolean("deleted")) return true;
        }
        return false;
    }

    /** Share of the races with more than 2.5 goals (da), fewer (xiao), a second half above the first (juesha). */
    private static JSONObject rates(List<JSONObject> races) throws Exception {
        int da = 0;
        int juesha = 0;
        for (JSONObject r : races) {
            int end = goals(r, "data");
            int half = goals(r, "half");
            if (end > 2) da++;
            if (end - half > half) juesha++;
        }
        int n = Math.max(1, races.size());
        return new JSONObject().put("da", races.isEmpty() ? 0 : (double) da / n).put("xiao", races.isEmpty() ? 0 : (double) (races.size() - da) / n)
                .put("juesha", races.isEmpty() ? 0 : (double) juesha / n);
    }

    private static double avg(List<JSONObject> races, String key, String... parts) {
        if (races.isEmpty()) return 0;
        double sum = 0;
        for (JSONObject r : races) for (String p : parts) sum += counts(r, key).optInt(p);
        return Math.round(sum / races.size() * 100) / 100.0;
    }

    private static double spread(List<JSONObject> races, String key, String... parts) {
        if (races.isEmpty()) return 0;
        double mean = avg(races, key, parts);
        double sq = 0;
        for (JSONObject r : races) {
            double v = 0;
            for (String p : parts) v += counts(r, key).optInt(p);
            sq += (v - mean) * (v - mean);
        }
        return Math.round(Math.sqrt(sq / races.size()) * 100) / 100.0;
    }

    /** For one team: the average it scores (or gets corners) over its finished races. */
    private static double teamAvg(List<JSONObject> races, int teamId, String what) {
        if (races.isEmpty()) return 0;
        double sum = 0;
        for (JSONObject r : races) sum += counts(r, "data").optInt((r.optInt("host_id") == teamId ? "host_" : "guest_") + what);
        return Math.round(sum / races.size() * 100) / 100.0;
    }

    private static int pct(int a, int b) {
        return a + b == 0 ? 50 : Math.round(100f * a / (a + b));
    }

    /**
     * The race page (v9/race/view); with get_updates > 0 (the latest add_time the page holds)
     * the odds timeline and the trend carry only what came after it.
     */
    private JSONObject view(Req req) throws Exception {
        JSONObject race = needRace(store, req);
        JSONObject viewer = server.userOrNull(req);
        long since = req.getLong("get_updates", 0);
        long before = race.optLong("time");
        int h = race.optInt("host_id");
        int g = race.optInt("guest_id");
        int lgId = race.optInt("league_id");
        List<JSONObject> hostRaces = finishedRaces(store, before, r -> plays(r, h));
        List<JSONObject> guestRaces = finishedRaces(store, before, r -> plays(r, g));
        List<JSONObject> leagueRaces = finishedRaces(store, before, r -> r.optInt("league_id") == lgId);
        JSONObject hr = rates(hostRaces);
        JSONObject gr = rates(guestRaces);
        JSONObject lr = rates(leagueRaces);

        JSONObject d = diaryJson(store, race, viewer);
        JSONObject lg = d.getJSONObject("league").put("focus_rate", 0).put("da_rate", lr.get("da")).put("xiao_rate", lr.get("xiao"));
        d.getJSONObject("host").put("focus_rate", 0).put("da_rate", hr.get("da")).put("xiao_rate", hr.get("xiao"));
        d.getJSONObject("guest").put("focus_rate", 0).put("da_rate", gr.get("da")).put("xiao_rate", gr.get("xiao"));
        JSONArray ev = new JSONArray();
        JSONArray raw = events(race);
        for (int i = 0; i < raw.length(); i++) {
            JSONArray e = raw.getJSONArray(i);
            ev.put(new JSONObject().put("t", e.getString(1)).put("content", e.getInt(0) + "' " + e.getString(2)));
        }
        JSONObject r = new JSONObject().put("id", race.optInt("id")).put("status", race.optString("status"))
                .put("ss", race.optString("ss")).put("ss_ta", 0).put("race_time", d.get("race_time"))
                .put("focus", d.get("focus")).put("important", d.get("important")).put("is_started", d.get("is_started"))
                .put("host_pm", d.get("host_pm")).put("guest_pm", d.get("guest_pm")).put("is_closed", 0)
                .put("league", lg).put("host", d.get("host")).put("guest", d.get("guest"))
                .put("race_tag_rate", new JSONObject()
                        .put("league_juesha_rate", lr.get("juesha")).put("league_da_rate", lr.get("da")).put("league_xiao_rate", lr.get("xiao"))
                        .put("host_juesha_rate", hr.get("juesha")).put("host_da_rate", hr.get("da")).put("host_xiao_rate", hr.get("xiao"))
                        .put("guest_juesha_rate", gr.get("juesha")).put("guest_da_rate", gr.get("da")).put("guest_xiao_rate", gr.get("xiao")))
                .put("race_start", d.get("race_start")).put("race_start_first", d.get("race_start"))
                .put("race_half", d.get("race_half")).put("race_end", d.get("race_end")).put("events", ev);

        JSONObject plus = counts(race, "plus");
        JSONObject inplayComments = server.provided("inplay_comments", req, race.optInt("id"));
        JSONObject out = ok().put("race", r)
                .put("is_faved", d.get("is_faved"))
                .put("has_inplay", live(race) && race.has("live") ? 1 : 0)
                .put("has_inplay_comments", inplayComments == null ? 0 : inplayComments.optInt("total")).put("is_no_comments", 0).put("jingcai_open", notStarted(race) || live(race) ? 1 : 0)
                .put("is_hongbao_enabled", live(race) ? 1 : 0).put("post_laba_qiubi", store.object("square").optInt("laba_price"))
                .put("has_shoufei_jingcai", paidQuizzes(race) ? 1 : 0)
                .put("has_animate", race.optInt("has_animate")).put("can_view_animate", race.optInt("can_view_animate"))
                .put("baijia_data", baijiaData(race))
                .put("race_data", d.get("race_data")).put("events_graph", d.get("events_graph"))
                .put("race_plus", new JSONObject(plus.toString()))
                .put("lineups", new JSONObject().put("host", lineup(race, "host")).put("guest", lineup(race, "guest")))
                .put("sp", sp(race, since));

        boolean enough = d.getInt("have_enough_history") == 1;
        // A VIP sees the data panel, and so does a viewer who bought this race (v6/race/buy).
        boolean vip = viewer != null && (viewer.optInt("is_vip") > 0
                || StubServer.contains(WealthHandler.perUser(store, "bought", viewer).optJSONArray("races"), race.optInt("id")));
        out.put("have_enough_history", enough ? 1 : 0).put("can_view_race", vip ? 1 : 0);
        if (enough && vip) {
            List<JSONObject> both = new ArrayList<>(hostRaces);
            for (JSONObject x : guestRaces) if (!both.contains(x)) both.add(x);
            out.put("before", new JSONObject()
                    .put("half_corner", avg(both, "half", "host_corner", "guest_corner")).put("end_corner", avg(both, "data", "host_corner", "guest_corner"))
                    .put("half_corner_bodong", spread(both, "half", "host_corner", "guest_corner"))
                    .put("end_corner_bodong", spread(both, "data", "host_corner", "guest_corner"))
                    .put("half_goal", avg(both, "half", "host_goal", "guest_goal")).put("end_goal", avg(both, "data", "host_goal", "guest_goal"))
                    .put("half_goal_bodong", spread(both, "half", "host_goal", "guest_goal"))
                    .put("end_goal_bodong", spread(both, "data", "host_goal", "guest_goal")));
            out.put("realtime", new JSONObject()
                    .put("host_corner", teamAvg(hostRaces, h, "corner")).put("guest_corner", teamAvg(guestRaces, g, "corner"))
                    .put("league_corner", avg(leagueRaces, "data", "host_corner", "guest_corner"))
                    .put("corner_bodong", spread(leagueRaces, "data", "host_corner", "guest_corner"))
                    .put("host_goal", teamAvg(hostRaces, h, "goal")).put("guest_goal", teamAvg(guestRaces, g, "goal"))
                    .put("league_goal", avg(leagueRaces, "data", "host_goal", "guest_goal"))
                    .put("goal_bodong", spread(leagueRaces, "data", "host_goal", "guest_goal")));
            JSONObject dd = counts(race, "data");
            int hs = plus.optInt("host_shotongoal");
            int gs = plus.optInt("guest_shotongoal");
            out.put("compare", new JSONObject()
                    .put("host_attack_count", plus.optInt("host_attack")).put("guest_attack_count", plus.optInt("guest_attack"))
                    .put("host_danger_count", plus.optInt("host_danger")).put("guest_danger_count", plus.optInt("guest_danger"))
                    .put("host_shoton_count", hs).put("guest_shoton_count", gs)
                    .put("host_shotoff_count", plus.optInt("host_shotoffgoal")).put("guest_shotoff_count", plus.optInt("guest_shotoffgoal"))
                    .put("host_defend_rate", pct(plus.optInt("guest_attack") - plus.optInt("guest_danger"), plus.optInt("guest_danger")))
                    .put("guest_defend_rate", pct(plus.optInt("host_attack") - plus.optInt("host_danger"), plus.optInt("host_danger")))
                    .put("host_shoton_rate", pct(hs, plus.optInt("host_shotoffgoal")))
                    .put("guest_shoton_rate", pct(gs, plus.optInt("guest_shotoffgoal")))
                    .put("host_goal_rate", hs == 0 ? 0 : 100 * dd.optInt("host_goal") / hs)
                    .put("guest_goal_rate", gs == 0 ? 0 : 100 * dd.optInt("guest_goal") / gs));
            JSONArray shuju = new JSONArray();
            String[][] rows = {{"进攻", "host_attack", "guest_attack"}, {"危险进攻", "host_danger", "guest_danger"},
                    {"射正", "host_shotongoal", "guest_shotongoal"}, {"射偏", "host_shotoffgoal", "guest_shotoffgoal"}};
            for (String[] row : rows) {
                int a = plus.optInt(row[1]);
                int b = plus.optInt(row[2]);
                shuju.put(new JSONObject().put("host_rate", pct(a, b)).put("guest_rate", 100 - pct(a, b))
                        .put("host_text", String.valueOf(a)).put("guest_text", String.valueOf(b)).put("mid_text", row[0]));
            }
            out.put("shuju_compare", shuju);
        }
        JSONArray videos = race.optJSONArray("videos");
        JSONArray trend = trend(race, since);
        out.put("videos", videos == null ? new JSONArray() : videos).put("has_trend", trend.length() > 0 ? 1 : 0).put("trend", trend);
        JSONObject laba = server.provided("laba_comments", req, race.optInt("id"));
        out.put("laba_comments", laba == null ? new JSONArray() : laba.optJSONArray("comments"));
        return out;
    }

    /** Highest and lowest current 1X2 odds over the companies. */
    private JSONObject baijiaData(JSONObject race) throws Exception {
        double[] max = {0, 0, 0};
        double[] min = {0, 0, 0};
        boolean any = false;
        for (JSONObject c : StubServer.list(store.array("companies"))) {
            List<JSONArray> e = entries(race, String.valueOf(c.optInt("id")), "bet");
            if (e.isEmpty()) continue;
            JSONArray last = e.get(e.size() - 1);
            for (int i = 0; i < 3; i++) {
                double v = last.getDouble(i + 1);
                max[i] = any ? Math.max(max[i], v) : v;
                min[i] = any ? Math.min(min[i], v) : v;
            }
            any = true;
        }
        return new JSONObject().put("max_host_sp", max[0]).put("min_host_sp", min[0]).put("max_tie_sp", max[1])
                .put("min_tie_sp", min[1]).put("max_guest_sp", max[2]).put("min_guest_sp", min[2]);
    }
}
