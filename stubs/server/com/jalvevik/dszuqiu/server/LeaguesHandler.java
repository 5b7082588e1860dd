package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * Countries, leagues and teams: the lists and searches (sorted by initial, as the app groups
 * them), a league's page, races and table, and the user's subscriptions of leagues and teams
 * (kept in store.object("favs"), see RacesHandler, which also formats the races here).
 * Data: data/countries.json, data/leagues.json, data/teams.json.
 *
 * A league's posts (v8/v9 league/dongtai, and v9/league/info of a "zhuanti" league) belong to
 * the posts area: it may offer them as server.provide("league_dongtai", (req, leagueId) ->
 * {"total", "dongtai"}); without it the league has none.
 */
public class LeaguesHandler implements StubServer.Area {

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store();

        s.route("v3/country", this::countries);
        s.route("v3/league", this::leagues);
        s.route("v6/league", this::leagues);
        s.route("v3/team/search", this::teamSearch);
        s.route("v7/race", this::races);
        s.route("v7/league/jifen", this::jifen);
        s.route("v9/league/info", this::info);
        s.route("v8/league/dongtai", this::dongtai);
        s.route("v9/league/dongtai", this::dongtai);
        s.route("v3/user/subscribe_league", req -> subscribe(req, "leagues", true));
        s.route("v3/user/unsubscribe_league", req -> subscribe(req, "leagues", false));
        s.route("v3/user/subscribe_team", req -> subscribe(req, "teams", true));
        s.route("v3/user/unsubscribe_team", req -> subscribe(req, "teams", false));
        s.route("v3/user/subscribe_league/list", req -> subscribed(req, "leagues"));
        s.route("v3/user/subscribe_team/list", req -> subscribed(req, "teams"));
    }

    private static final Comparator<JSONObject> BY_INITIAL =
            Comparator.comparing((JSONObject o) -> o.optString("initial")).thenComparingInt(o -> o.optInt("id"));

    /** Whether "search" is empty or found in one of the names. */
    private static boolean matches(Req req, String key, JSONObject o) {
        String q = req.get(key).trim().toLowerCase();
        if (q.isEmpty()) return true;
        for (String k : new String[]{"name", "short_name", "standard_name", "en_name", "initial"}) {
            if (o.optString(k).toLowerCase().contains(q)) return true;
        }
        return false;
    }

    /** Countries of a continent (continent_id > 0) or by name (search). */
    private JSONObject countries(Req req) throws Exception {
        int continent = req.getInt("continent_id", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : StubServer.list(store.array("countries"))) {
            if ((continent <= 0 || c.optInt("continent_id") == continent) && matches(req, "search", c)) list.add(c);
        }
        list.sort(BY_INITIAL);
        return ok().put("countries", StubServer.page(list, req, c -> new JSONObject(c.toString())
                .put("is_league_subscribed", 0).put("has_jifen", 0).put("is_zhuanti", 0)));
    }

    /**
     * v3/league: filtered by important=1, continent_id, country_id (> 0) and search; v6/league
     * with hot=1: the hot leagues.
     */
    private JSONObject leagues(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        boolean hot = req.getInt("hot", 0) == 1;
        int continent = req.getInt("continent_id", 0);
        int country = req.getInt("country_id", 0);
        boolean important = req.getInt("important", 0) == 1;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject lg : StubServer.list(store.array("leagues"))) {
            if (hot && lg.optInt("hot") != 1) continue;
            if (important && lg.optInt("important") != 1) continue;
            if (continent > 0 && lg.optInt("continent_id") != continent) continue;
            if (country > 0 && lg.optInt("country_id") != country) continue;
            if (matches(req, "search", lg)) list.add(lg);
        }
        list.sort(BY_INITIAL);
        return ok().put("leagues", StubServer.page(list, req, lg -> RacesHandler.leagueJson(store, lg, viewer)));
    }

    private JSONObject teamSearch(Req req) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : StubServer.list(store.array("teams"))) if (matches(req, "name", t)) list.add(t);
        list.sort(BY_INITIAL);
        return ok().put("teams", StubServer.page(list, req, RacesHandler::teamJson));
    }

    private JSONObject needLeague(Req req) {
        JSONObject lg = RacesHandler.league(store, req.getInt("league_id", 0));
        if (lg == null) throw fail(404, "LEAGUE_NOT_FOUND");
        return lg;
    }

    /**
     * A league's or a team's races (league_id / team_id > 0): is_not_started=1 those not started,
     * soonest first; else those under way or over, latest first.
     */
    private JSONObject races(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        int leagueId = req.getInt("league_id", 0);
        int teamId = req.getInt("team_id", 0);
        boolean upcoming = req.getInt("is_not_started", 0) == 1;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : StubServer.list(store.array("races"))) {
            if (RacesHandler.deleted(r) || RacesHandler.notStarted(r) != upcoming) continue;
            if (leagueId > 0 && r.optInt("league_id") != leagueId) continue;
            if (teamId > 0 && !RacesHandler.plays(r, teamId)) continue;
            list.add(r);
        }
        Comparator<JSONObject> byTime = Comparator.comparingLong(r -> r.optLong("time"));
        list.sort(upcoming ? byTime : byTime.reversed());
        JSONArray out = StubServer.page(list, req, r -> RacesHandler.diaryJson(store, r, viewer));
        JSONObject lg = RacesHandler.league(store, leagueId);
        return ok().put("total", list.size()).put("has_jifen", lg == null ? 0 : lg.optInt("has_jifen"))
                .put("is_team_subscribed", teamId > 0 && RacesHandler.faved(store, viewer, "teams", teamId) ? 1 : 0)
                .put("is_league_subscribed", leagueId > 0 && RacesHandler.faved(store, viewer, "leagues", leagueId) ? 1 : 0)
                .put("races", out);
    }

    /**
     * The table from the league's finished races, and the cup rounds of its races with a "round".
     * A league with "groups" ({"A组": [team ids], ...}) sends each team's group as its "title",
     * placed within its group, and is_multiview 1, so the app draws one table per group.
     */
    private JSONObject jifen(Req req) throws Exception {
        JSONObject lg = needLeague(req);
        JSONObject groups = lg.optJSONObject("groups");
        Map<String, Integer> placed = new HashMap<>();
        JSONArray teams = new JSONArray();
        if (lg.optInt("has_jifen") == 1) {
            for (JSONObject row : RacesHandler.table(store, lg.optInt("id"))) {
                JSONObject t = RacesHandler.team(store, row.optInt("team_id"));
                String title = group(groups, row.optInt("team_id"));
                if (groups != null) row.put("position", placed.merge(title, 1, Integer::sum));
                row.put("team", RacesHandler.teamJson(t)).put("trend", 0).put("title", title);
                teams.put(row);
            }
        }
        JSONArray cup = new JSONArray();
        int rounds = 0;
        for (JSONObject r : StubServer.list(store.array("races"))) {
            if (r.optInt("league_id") != lg.optInt("id") || r.optInt("round") == 0 || RacesHandler.deleted(r)) continue;
            rounds = Math.max(rounds, r.optInt("round"));
            JSONObject d = RacesHandler.diaryJson(store, r, null);
            cup.put(new JSONObject().put("id", r.optInt("id")).put("round", r.optInt("round")).put("status", r.optString("status"))
                    .put("race_time", d.get("race_time")).put("host", d.get("host")).put("guest", d.get("guest"))
                    .put("race_end", d.get("race_end")).put("league", d.get("league")));
        }
        return ok().put("is_multiview", groups != null ? 1 : 0).put("has_jinqiu_data", 1).put("has_jingshengqiu_data", 1).put("teams", teams)
                .put("cuptree", new JSONObject().put("round_num", rounds).put("races", cup));
    }

    /** The team's group among the league's "groups" ("" when it has none). */
    private static String group(JSONObject groups, int teamId) {
        if (groups == null) return "";
        for (java.util.Iterator<String> it = groups.keys(); it.hasNext(); ) {
            String name = it.next();
            if (StubServer.contains(groups.optJSONArray(name), teamId)) return name;
        }
        return "";
    }

    /** {"total", "dongtai"}: the league's posts as the posts area offers them. */
    private JSONObject leaguePosts(Req req, int leagueId) throws Exception {
        JSONObject got = server.provided("league_dongtai", req, leagueId);
        return got != null ? got : new JSONObject().put("total", 0).put("dongtai", new JSONArray());
    }

    private JSONObject dongtai(Req req) throws Exception {
        JSONObject got = leaguePosts(req, needLeague(req).optInt("id"));
        return ok().put("total", got.optInt("total")).put("dongtai", got.optJSONArray("dongtai"));
    }

    /** A league's page: its flags, then its posts (a "zhuanti" league) or its races, latest first. */
    private JSONObject info(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONObject lg = needLeague(req);
        JSONObject out = ok().put("league", RacesHandler.leagueJson(store, lg, viewer));
        if (lg.optInt("is_zhuanti") == 1) return out.put("dongtai", leaguePosts(req, lg.optInt("id")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : StubServer.list(store.array("races"))) {
            if (r.optInt("league_id") == lg.optInt("id") && !RacesHandler.deleted(r)) list.add(r);
        }
        list.sort(Comparator.comparingLong((JSONObject r) -> r.optLong("time")).reversed());
        return out.put("races", new JSONObject().put("total", list.size())
                .put("races", StubServer.page(list, req, r -> RacesHandler.diaryJson(store, r, viewer))));
    }

    private JSONObject subscribe(Req req, String kind, boolean on) throws Exception {
        JSONObject user = server.user(req);
        int id = req.getInt("subscribe_id", 0);
        boolean league = "leagues".equals(kind);
        if ((league ? RacesHandler.league(store, id) : RacesHandler.team(store, id)) == null) {
            throw fail(404, league ? "LEAGUE_NOT_FOUND" : "TEAM_NOT_FOUND");
        }
        RacesHandler.setFav(store, user, kind, id, on);
        return ok();
    }

    /** The user's subscribed leagues or teams, in the order subscribed. */
    private JSONObject subscribed(Req req, String kind) throws Exception {
        JSONObject user = server.user(req);
        JSONArray ids = RacesHandler.favs(store, user).getJSONArray(kind);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject o = "leagues".equals(kind) ? RacesHandler.league(store, ids.optInt(i)) : RacesHandler.team(store, ids.optInt(i));
            if (o != null) list.add(o);
        }
        return ok().put("total", list.size()).put(kind, StubServer.page(list, req,
                o -> "leagues".equals(kind) ? RacesHandler.leagueJson(store, o, user) : RacesHandler.teamJson(o)));
    }
}
