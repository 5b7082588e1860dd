package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * Quizzes (jingcai): posting one on a race, free or paid, with points staked; the lists by race,
 * league, user and follows; a race's pick statistics; buying a paid quiz with qiubi (through the
 * ledger of WealthHandler, the price going to the author as earned qiubi); reports; resetting
 * one's record; the paid-quiz corner (mingren) and its statistics, the hall of fame, the official
 * picks and the expert (zhuanjia) and "lamp" (mingdeng: the surest losers) rankings, all computed
 * from the quizzes.
 *
 * Data: data/quizzes.json, each {"id", "user_id", "race_id", "type" (rangfen, daxiao, corner,
 * win_lose, or half_ of these), "pankou", "peilv", "all_peilv", "yazhu" (gt/eq/lt), "yazhu_coin"
 * (points staked), "shoufei_coin" (qiubi price, 0 free), "reason", "jieguo" ("" open, 10 won,
 * 5 half won, 0 void, -5 half lost, -10 lost), "is_hide_type", "is_inplay", "ago" (minutes
 * before the server's start it was posted; "add_time" is set from it), "buyers" [{"user_id",
 * "amount", "add_time"}], "is_guanfang" (an official pick), "tuan_qi_id" (a quiz of an expert
 * group's period, seen only by its buyers: see TuanHandler), "reset" (left out of the record)}.
 * Rules (prices, the level that may charge) are in wealth.json "rules".
 *
 * Rows carry the pick (yazhu, reason, type, line) for everyone: the app itself hides a paid one's
 * pick unless can_view_jingcai (its author, its buyers, after the race) is 1. Only a group
 * period's quizzes are hidden here from those who did not buy the period.
 *
 * Offered to other areas: "user_jingcai" (see StubServer), "jingcai" (a quiz by id, as
 * JsonUtils.GetJingCaiInfoByJson reads it) and "can_shoufei" ({"can_shoufei"}: whether the user
 * may post paid quizzes); bangdan(store, user) puts a user's ranking place on his user object
 * (PostsHandler's comment and post authors, the quizzes' authors here); paihang(store, profile)
 * puts a user's record and places on his profile (UsersHandler).
 */
public class QuizzesHandler implements StubServer.Area {

    /** The rows of the first page of a ranking, as the ranking screen asks for them (per_page 50). */
    static final int RANKING_PAGE = 50;

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store();
        prepare();

        s.route("v13/jingcai/post", this::post);
        s.route("v14/jingcai/post", this::post);
        s.route("v4/jingcai/list", this::list);
        s.route("v4/jingcai/list/stats", this::raceStats);
        s.route("v6/jingcai/list/by_league", this::byLeague);
        s.route("v3/jingcai/info", this::info);
        s.route("v3/jingcai/buy", this::buy);
        s.route("v3/jingcai/report", this::report);
        s.route("v4/jingcai/mingren", this::mingren);
        s.route("v3/jingcai/mingren/stats", this::mingrenStats);
        s.route("v4/user/jingcai", this::userJingcai);
        s.route("v4/user/jingcai/buy_list", this::buyList);
        s.route("v4/guanfang/jingcai", this::guanfang);
        s.route("v14/jingcai/can_shoufei", this::canShoufei);
        s.route("v8/user/reset_jingcai", this::reset);
        s.route("v3/user/mingrentang", this::mingrentang);
        s.route("v3/paihang/zhuanjia", req -> ranking(req, true));
        s.route("v3/paihang/mingdeng", req -> ranking(req, false));

        s.provide("user_jingcai", (req, userId) -> {
            List<JSONObject> mine = quizzes(q -> q.optInt("user_id") == userId);
            return new JSONObject().put("total", mine.size()).put("jingcai", render(req, mine));
        });
        s.provide("jingcai", (req, id) -> {
            JSONObject q = Store.find(store.array("quizzes"), "id", id);
            return q == null ? null : quizJson(q, server.userOrNull(req));
        });
        s.provide("can_shoufei", (req, userId) -> {
            JSONObject u = store.userById(userId);
            return new JSONObject().put("can_shoufei", u != null && canCharge(store, u) ? 1 : 0);
        });
    }

    /** Sets each seed quiz's add_time from "ago" at start. */
    private void prepare() {
        long base = StubServer.now();
        try {
            for (JSONObject q : StubServer.list(store.array("quizzes"))) {
                if (!q.has("add_time")) q.put("add_time", base - q.optLong("ago") * 60);
                if (!q.has("buyers")) q.put("buyers", new JSONArray());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static boolean canCharge(Store store, JSONObject u) {
        return u.optInt("level", 1) >= WealthHandler.rules(store).optInt("shoufei_min_level", 5);
    }

    /** The public quizzes that pass the test, newest first (a group period's ones are not public). */
    private List<JSONObject> quizzes(Predicate<JSONObject> test) {
        return quizzes(store, test);
    }

    static List<JSONObject> quizzes(Store store, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : StubServer.list(store.array("quizzes"))) {
            if (q.optInt("tuan_qi_id") == 0 && !q.optBoolean("deleted") && test.test(q)) out.add(q);
        }
        out.sort((a, b) -> Long.compare(b.optLong("add_time"), a.optLong("add_time")) != 0
                ? Long.compare(b.optLong("add_time"), a.optLong("add_time")) : b.optInt("id") - a.optInt("id"));
        return out;
    }

    private JSONObject needQuiz(Req req) {
        JSONObject q = Store.find(store.array("quizzes"), "id", req.getInt("jingcai_id", 0));
        if (q == null || q.optBoolean("deleted")) throw fail(404, "NOT_FOUND");
        return q;
    }

    static boolean bought(JSONObject q, int userId) {
        JSONArray b = q.optJSONArray("buyers");
        return b != null && Store.find(b, "user_id", userId) != null;
    }

    /** Whether the viewer may see the pick: free, his own, bought, or the race is over. */
    static boolean canView(Store store, JSONObject q, JSONObject viewer) {
        if (q.optInt("shoufei_coin") <= 0 && q.optInt("tuan_qi_id") == 0) return true;
        JSONObject r = RacesHandler.race(store, q.optInt("race_id"));
        if (r != null && RacesHandler.finished(r)) return true;
        if (viewer == null) return false;
        int id = viewer.optInt("user_id");
        if (q.optInt("user_id") == id || bought(q, id)) return true;
        return q.optInt("tuan_qi_id") > 0 && TuanHandler.boughtQi(store, q.optInt("tuan_qi_id"), id);
    }

    /** A quiz as JsonUtils.GetJingCaiInfoByJson and the group parsers read it. */
    static JSONObject quizJson(Store store, JSONObject q, JSONObject viewer) throws Exception {
        boolean view = canView(store, q, viewer);
        // The app shows a group period's picks as they come (TuanView parsers set can_view_jingcai 1).
        boolean hide = !view && q.optInt("tuan_qi_id") > 0, hideType = hide && q.optInt("is_hide_type") == 1;
        JSONObject r = RacesHandler.race(store, q.optInt("race_id"));
        JSONObject author = store.userById(q.optInt("user_id"));
        JSONObject user = author == null ? new JSONObject() : bangdan(store, StubServer.brief(author, viewer)
                .put("bangdan_type", "").put("bangdan_order", 0).put("bangdan_is_inplay", 0));
        return new JSONObject().put("id", q.optInt("id")).put("race_id", q.optInt("race_id"))
                .put("type", hideType ? "" : q.optString("type")).put("pankou", hideType ? "" : q.optString("pankou"))
                .put("peilv", q.optDouble("peilv", 0)).put("all_peilv", q.optString("all_peilv").replace(',', '|'))
                .put("yazhu", hide ? "" : q.optString("yazhu")).put("yazhu_coin", q.optInt("yazhu_coin"))
                // An open quiz goes out as "-100", the app's "no result yet" (e.g. 本期已结束 counts skip it).
                .put("shoufei_coin", q.optInt("shoufei_coin")).put("jieguo", q.optString("jieguo").isEmpty() ? "-100" : q.optString("jieguo"))
                .put("reason", hide ? "" : q.optString("reason")).put("is_hide_type", q.optInt("is_hide_type"))
                .put("is_inplay", q.optInt("is_inplay"))
                .put("inplay_data", q.optJSONObject("inplay_data") == null ? new JSONObject() : q.getJSONObject("inplay_data"))
                .put("add_time", RacesHandler.wireTime(q.optLong("add_time")))
                .put("can_view_jingcai", view ? 1 : 0)
                .put("race", r == null ? new JSONObject().put("id", q.optInt("race_id")) : RacesHandler.diaryJson(store, r, viewer))
                .put("user", user);
    }

    private JSONObject quizJson(JSONObject q, JSONObject viewer) throws Exception {
        return quizJson(store, q, viewer);
    }

    /** One page of the quizzes as the viewer sees them. */
    private JSONArray render(Req req, List<JSONObject> found) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        return StubServer.page(found, req, q -> quizJson(q, viewer));
    }

    private JSONObject listReply(Req req, List<JSONObject> found) throws Exception {
        return ok().put("total", found.size()).put("jingcai", render(req, found));
    }

    /** The buyers of a quiz as the info and reward_by parsers read them. */
    static JSONArray buyers(Store store, int quizId) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject q = quizId == 0 ? null : Store.find(store.array("quizzes"), "id", quizId);
        if (q == null || q.optJSONArray("buyers") == null) return out;
        for (JSONObject b : StubServer.list(q.getJSONArray("buyers"))) {
            JSONObject u = store.userById(b.optInt("user_id"));
            if (u != null) out.put(StubServer.brief(u, null).put("amount", b.optInt("amount")));
        }
        return out;
    }

    // ---- posting ----

    /** The odds keys of a quiz type and pick: the line and the price, as race_start names them. */
    static String[] oddsKeys(String type, String yazhu) {
        String pre = type.startsWith("half_") ? "half_" : "";
        String base = type.substring(pre.length());
        boolean gt = yazhu.equals("gt");
        switch (base) {
            case "rangfen":
                return new String[]{pre + "rangfen_handicap", pre + (gt ? "rangfen_host_sp" : "rangfen_guest_sp"),
                        pre + "rangfen_host_sp", pre + "rangfen_guest_sp"};
            case "daxiao":
            case "corner":
                return new String[]{pre + base + "_handicap", pre + base + (gt ? "_up_sp" : "_low_sp"),
                        pre + base + "_up_sp", pre + base + "_low_sp"};
            case "win_lose":
                return new String[]{null, pre + (gt ? "host_sp" : yazhu.equals("eq") ? "tie_sp" : "guest_sp"),
                        pre + "host_sp", pre + "tie_sp", pre + "guest_sp"};
            default:
                return null;
        }
    }

    /**
     * A quiz on a race: before kick-off (is_inplay 0) or while it runs (is_inplay 1), at the
     * race's current line and price (else JINGCAI_DATA_CHANGED with the current ones), one per
     * user, race and type; the stake is taken in points, a paid one needs the level that may
     * charge. Posting counts for the post_jingcai task; sync_to_dongtai also makes it a post; while
     * the race is live it is also a race comment (type 1, 滚球竞猜) on the next floor.
     */
    private JSONObject post(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject race = RacesHandler.needRace(store, req);
        int inplay = req.getInt("is_inplay", 0);
        JSONObject q;
        try {
            q = newQuiz(store, u, race, req, inplay, 0);
        } catch (OddsError e) {
            return e.reply();
        }
        if (RacesHandler.live(race)) {
            JSONArray comments = store.array("comments");
            comments.put(PostsHandler.raceState(store, race, new JSONObject().put("id", Store.nextId(comments, "id"))
                    .put("race_id", race.optInt("id")).put("user_id", u.optInt("user_id")).put("comment", "").put("reply_to", 0)
                    .put("type_id", 1).put("jingcai_id", q.optInt("id")).put("at_ids", new JSONArray())
                    .put("add_time", q.optLong("add_time")).put("is_deleted", 0)));
        }
        int added = WealthHandler.task(store, u, "post_jingcai");
        return ok().put("jingcai_id", q.optInt("id")).put("jifen", u.optInt("jifen")).put("jifen_added", added);
    }

    /** Checks and stores a quiz (of a group period when qiId > 0: no stake, no price). */
    static JSONObject newQuiz(Store store, JSONObject u, JSONObject race, Req req, int inplay, int qiId) throws Exception {
        if (RacesHandler.finished(race)) throw fail(400, "RACE_ENDED");
        if (inplay == 0 && !RacesHandler.notStarted(race)) throw fail(400, "RACE_STARTED");
        String type = req.need("type"), yazhu = req.need("yazhu");
        String[] keys = oddsKeys(type, yazhu);
        if (keys == null) throw fail(400, "INVALID_PARAMS");
        JSONObject odds = RacesHandler.counts(race, race.has("live") && !RacesHandler.notStarted(race) ? "live" : "start");
        double peilv;
        try {
            peilv = Double.parseDouble(req.get("peilv"));
        } catch (NumberFormatException e) {
            throw fail(400, "INVALID_PARAMS");
        }
        if (!odds.has(keys[1])) throw new OddsError("JINGCAI_DATA_SUSPENDED", odds);
        if ((keys[0] != null && !odds.optString(keys[0]).equals(req.get("pankou"))) || Math.abs(odds.optDouble(keys[1]) - peilv) > 0.001) {
            throw new OddsError("JINGCAI_DATA_CHANGED", odds);
        }
        for (JSONObject q : StubServer.list(store.array("quizzes"))) {
            if (q.optInt("user_id") == u.optInt("user_id") && q.optInt("race_id") == race.optInt("id")
                    && q.optString("type").equals(type) && !q.optBoolean("deleted")) {
                throw fail(400, "JINGCAI_LIMIT");
            }
        }
        int stake = qiId > 0 ? 0 : req.getInt("yazhu_coin", 0);
        int price = qiId > 0 || req.getInt("shoufei", 0) != 1 ? 0 : req.getInt("shoufei_coin", 0);
        if (price > 0 && !canCharge(store, u)) throw fail(400, "PERMISSION_DENIED");
        StringBuilder all = new StringBuilder();
        for (int i = 2; i < keys.length; i++) all.append(i > 2 ? "," : "").append(odds.optDouble(keys[i]));
        JSONArray quizzes = store.array("quizzes");
        JSONObject q = new JSONObject().put("id", Store.nextId(quizzes, "id")).put("user_id", u.optInt("user_id"))
                .put("race_id", race.optInt("id")).put("type", type).put("pankou", keys[0] == null ? "" : req.get("pankou"))
                .put("peilv", peilv).put("all_peilv", all.toString()).put("yazhu", yazhu).put("yazhu_coin", stake)
                .put("shoufei_coin", price).put("reason", req.get("reason")).put("jieguo", "")
                .put("is_hide_type", req.getInt("is_hide_type", 0)).put("is_inplay", inplay)
                .put("add_time", StubServer.now()).put("buyers", new JSONArray()).put("tuan_qi_id", qiId);
        if (inplay == 1) {
            JSONObject data = RacesHandler.counts(race, "data");
            q.put("inplay_data", new JSONObject().put("race_status", race.optString("status"))
                    .put("host_goal", data.optInt("host_goal")).put("guest_goal", data.optInt("guest_goal"))
                    .put("host_corner", data.optInt("host_corner")).put("guest_corner", data.optInt("guest_corner")));
        }
        if (stake > 0) WealthHandler.payJifen(store, u, "post_jingcai", stake, new JSONObject().put("race_id", race.optInt("id")));
        quizzes.put(q);
        if (req.getInt("sync_to_dongtai", 0) == 1) {
            JSONArray posts = store.array("posts");
            posts.put(new JSONObject().put("id", Store.nextId(posts, "id")).put("user_id", u.optInt("user_id"))
                    .put("title", "").put("dongtai", q.optString("reason")).put("summary", q.optString("reason"))
                    .put("add_time", q.optLong("add_time")).put("sync_type", "jingcai").put("jingcai_id", q.getInt("id"))
                    .put("is_quiz", 1).put("type_id", 0).put("photos", new JSONArray()).put("at_ids", new JSONArray())
                    .put("race_id", race.optInt("id")).put("votes", new JSONObject()));
        }
        return q;
    }

    /**
     * JINGCAI_DATA_CHANGED / SUSPENDED: a refusal that carries the race's current odds, which the
     * posting routes reply as race_start (the core would send only "error").
     */
    static class OddsError extends StubServer.ApiError {
        final JSONObject odds;

        OddsError(String error, JSONObject odds) {
            super(400, error);
            this.odds = odds;
        }

        JSONObject reply() throws Exception {
            return new JSONObject().put("status", status).put("error", error).put("race_start", new JSONObject(odds.toString()));
        }
    }

    // ---- lists ----

    /** A race's quizzes: by type and line, paid only (shoufei 1), or one's own and those of the users one follows. */
    private JSONObject list(Req req) throws Exception {
        int raceId = req.getInt("race_id", 0);
        String type = req.get("type"), pankou = req.get("pankou");
        boolean paid = req.getInt("shoufei", 0) == 1, follow = req.getInt("follow", 0) == 1;
        JSONObject viewer = follow ? server.user(req) : null;
        return listReply(req, quizzes(q -> (raceId == 0 || q.optInt("race_id") == raceId)
                && (type.isEmpty() || type.equals(q.optString("type")))
                && (pankou.isEmpty() || pankou.equals(q.optString("pankou")))
                && (!paid || q.optInt("shoufei_coin") > 0)
                && (!follow || q.optInt("user_id") == viewer.optInt("user_id")
                        || StubServer.contains(viewer.optJSONArray("following"), q.optInt("user_id")))));
    }

    private JSONObject byLeague(Req req) throws Exception {
        int leagueId = req.getInt("league_id", 0);
        return listReply(req, quizzes(q -> {
            JSONObject r = RacesHandler.race(store, q.optInt("race_id"));
            return r != null && r.optInt("league_id") == leagueId;
        }));
    }

    /** How many picked each side of each line of the race, with the result once settled. */
    private JSONObject raceStats(Req req) throws Exception {
        int raceId = req.getInt("race_id", 0);
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject q : quizzes(q -> q.optInt("race_id") == raceId)) {
            String key = q.optString("type") + "|" + q.optString("pankou") + "|" + q.optString("yazhu");
            JSONObject g = groups.get(key);
            if (g == null) {
                groups.put(key, g = new JSONObject().put("type", q.optString("type")).put("pankou", q.optString("pankou"))
                        .put("yazhu", q.optString("yazhu")).put("count", 0).put("jieguo", q.optString("jieguo").isEmpty() ? "-100" : q.optString("jieguo")));
            }
            g.put("count", g.optInt("count") + 1);
        }
        return ok().put("jingcai", new JSONArray(groups.values()));
    }

    private JSONObject info(Req req) throws Exception {
        JSONObject q = needQuiz(req);
        JSONObject viewer = server.userOrNull(req);
        JSONArray rewarders = new JSONArray();
        for (JSONObject r : StubServer.list(WealthHandler.list(store, "rewards"))) {
            if (r.optInt("jingcai_id") != q.optInt("id")) continue;
            JSONObject from = store.userById(r.optInt("from_id"));
            if (from != null) rewarders.put(StubServer.brief(from, null).put("amount", r.optInt("amount")));
        }
        JSONArray buyers = buyers(store, q.optInt("id"));
        return ok().put("jingcai", quizJson(q, viewer))
                .put("reward", new JSONObject().put("total", rewarders.length()).put("users", rewarders))
                .put("buyers", new JSONObject().put("total", buyers.length()).put("users", buyers));
    }

    /**
     * Buys a paid quiz: the price in qiubi goes from the buyer (JINGCAI_NOT_ENOUGH_QIUBI when
     * short) to the author's earned qiubi, both recorded; one's own, a free or a bought one costs
     * nothing. Replies the buyer's qiubi.
     */
    private JSONObject buy(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject q = needQuiz(req);
        int price = q.optInt("shoufei_coin");
        if (price > 0 && !canView(store, q, u)) {
            JSONObject extra = new JSONObject().put("race_id", q.optInt("race_id")).put("jingcai_id", q.optInt("id"));
            WealthHandler.payQiubi(store, u, "buy_jingcai", price, "JINGCAI_NOT_ENOUGH_QIUBI", extra);
            JSONObject author = store.userById(q.optInt("user_id"));
            if (author != null) WealthHandler.change(store, author, "sell_jingcai", 0, 0, 0, price, extra);
            q.getJSONArray("buyers").put(new JSONObject().put("user_id", u.optInt("user_id")).put("amount", price)
                    .put("add_time", StubServer.now()));
        }
        return WealthHandler.balances(u);
    }

    private JSONObject report(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject q = needQuiz(req);
        if (!q.has("reports")) q.put("reports", new JSONArray());
        q.getJSONArray("reports").put(new JSONObject().put("user_id", u.optInt("user_id")).put("reason", req.get("reason"))
                .put("add_time", StubServer.now()));
        return ok();
    }

    private List<JSONObject> chargers() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : StubServer.list(store.array("users"))) {
            if (canCharge(store, u)) out.add(u);
        }
        return out;
    }

    /** The paid quizzes (with next=1 those on races not yet over, else the ended ones) and the users who charge. */
    private JSONObject mingren(Req req) throws Exception {
        boolean next = req.getInt("next", 0) == 1;
        JSONObject viewer = server.userOrNull(req);
        JSONObject reply = listReply(req, quizzes(q -> {
            JSONObject r = RacesHandler.race(store, q.optInt("race_id"));
            return q.optInt("shoufei_coin") > 0 && next == (r != null && !RacesHandler.finished(r));
        }));
        JSONArray users = new JSONArray();
        for (JSONObject u : chargers()) users.put(StubServer.brief(u, viewer));
        return reply.put("users", users);
    }

    /** [count, yinglilv, shenglv] of the settled paid quizzes of the last day, week, month, quarter. */
    private JSONObject mingrenStats(Req req) throws Exception {
        List<JSONObject> paid = quizzes(q -> q.optInt("shoufei_coin") > 0);
        JSONObject reply = ok();
        String[] names = {"day", "week", "month", "quarter"};
        int[] days = {1, 7, 30, 90};
        for (int i = 0; i < names.length; i++) {
            double[] s = record(paid, days[i]);
            reply.put(names[i], new JSONArray().put((int) s[0]).put(s[1]).put(s[2]));
        }
        return reply;
    }

    private JSONObject userJingcai(Req req) throws Exception {
        int id = req.getInt("user_id", 0);
        if (id == 0) id = server.user(req).optInt("user_id");
        int userId = id, inplay = req.getInt("is_inplay", -1);
        return listReply(req, quizzes(q -> q.optInt("user_id") == userId && (inplay < 0 || q.optInt("is_inplay") == inplay)));
    }

    private JSONObject buyList(Req req) throws Exception {
        JSONObject u = server.user(req);
        int inplay = req.getInt("is_inplay", -1);
        return listReply(req, quizzes(q -> bought(q, u.optInt("user_id")) && (inplay < 0 || q.optInt("is_inplay") == inplay)));
    }

    /** The official picks, split by whether their race has started. */
    private JSONObject guanfang(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONArray notStarted = new JSONArray(), ended = new JSONArray();
        for (JSONObject q : quizzes(q -> q.optInt("is_guanfang") == 1)) {
            JSONObject r = RacesHandler.race(store, q.optInt("race_id"));
            (r != null && RacesHandler.notStarted(r) ? notStarted : ended).put(quizJson(q, viewer));
        }
        return ok().put("not_started", notStarted).put("ended", ended);
    }

    /** Whether the user may charge, and his expert groups with their periods. */
    private JSONObject canShoufei(Req req) throws Exception {
        JSONObject u = server.user(req);
        return ok().put("can_shoufei", canCharge(store, u) ? 1 : 0).put("tuan", TuanHandler.tuansOf(store, u, u));
    }

    /** For rules.reset_jingcai_qiubi, the settled quizzes leave the record and the points return to the base. */
    private JSONObject reset(Req req) throws Exception {
        JSONObject u = server.user(req);
        int inplay = req.getInt("is_inplay", 0);
        JSONObject rules = WealthHandler.rules(store);
        double price = rules.optDouble("reset_jingcai_qiubi", 0);
        if (WealthHandler.qiubi(u) < price) throw fail(400, "NOT_ENOUGH_QIUBI");
        int base = rules.optInt("reset_jingcai_jifen"), jifen = Math.max(0, base - u.optInt("jifen"));
        double fromCharged = Math.min(u.optDouble("chongzhi_qiubi", 0), price);
        WealthHandler.change(store, u, "reset_jingcai", 0, jifen, -fromCharged, -(price - fromCharged), null);
        for (JSONObject q : StubServer.list(store.array("quizzes"))) {
            if (q.optInt("user_id") == u.optInt("user_id") && q.optInt("is_inplay") == inplay && !q.optString("jieguo").isEmpty()) {
                q.put("reset", true);
            }
        }
        return WealthHandler.balances(u);
    }

    // ---- records and rankings ----

    /**
     * [count, yinglilv, shenglv] of the settled quizzes posted within the last days: yinglilv the
     * profit on the points staked in percent (a half win or loss counts half; win_lose prices are
     * decimal odds, the others net), shenglv the share won in percent.
     */
    static double[] record(List<JSONObject> qs, int days) {
        long since = StubServer.now() - days * 86400L;
        int n = 0, won = 0;
        double staked = 0, profit = 0;
        for (JSONObject q : qs) {
            String j = q.optString("jieguo");
            if (j.isEmpty() || q.optBoolean("reset") || q.optLong("add_time") < since) continue;
            int res;
            try {
                res = Integer.parseInt(j);
            } catch (NumberFormatException e) {
                continue;
            }
            double stake = Math.max(1, q.optInt("yazhu_coin"));
            double net = q.optString("type").endsWith("win_lose") ? q.optDouble("peilv", 1) - 1 : q.optDouble("peilv", 0);
            n++;
            staked += stake;
            if (res > 0) {
                won++;
                profit += stake * net * (res >= 10 ? 1 : 0.5);
            } else if (res < 0) {
                profit -= stake * (res <= -10 ? 1 : 0.5);
            }
        }
        return new double[]{n, n == 0 ? 0 : Math.round(profit / staked * 1000) / 10.0, n == 0 ? 0 : Math.round(won * 1000.0 / n) / 10.0};
    }

    /** The hall of fame: the users who may charge, most quizzes first. */
    private JSONObject mingrentang(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : chargers()) {
            int id = u.optInt("user_id");
            JSONObject posts = server.provided("user_dongtai", req, id);
            rows.add(StubServer.brief(u, viewer).put("jingcai_cnt", quizzes(q -> q.optInt("user_id") == id).size())
                    .put("dongtai_cnt", posts == null ? 0 : posts.optInt("total")));
        }
        rows.sort((a, b) -> b.optInt("jingcai_cnt") - a.optInt("jingcai_cnt"));
        return ok().put("users", new JSONArray(rows));
    }

    /**
     * The rankings of the week, month or quarter (whichever flag the request sends) by yinglilv or
     * shenglv over the users' settled quizzes of is_inplay: experts best first, lamps worst first.
     */
    private JSONObject ranking(Req req, boolean best) throws Exception {
        String period = req.has("month") ? "month" : req.has("quarter") ? "quarter" : "week";
        String sort = req.get("sort", "yinglilv").equals("shenglv") ? "shenglv" : "yinglilv";
        List<JSONObject> rows = rankingRows(store, server.userOrNull(req), req.getInt("is_inplay", 0), period, sort, best);
        return ok().put("total", rows.size()).put("users", StubServer.page(rows, req));
    }

    /** The rows of a ranking, in order (as ranking pages them). */
    static List<JSONObject> rankingRows(Store store, JSONObject viewer, int inplay, String period, String sort, boolean best) throws Exception {
        Map<Integer, List<JSONObject>> byUser = new HashMap<>();
        for (JSONObject q : quizzes(store, q -> q.optInt("is_inplay") == inplay)) {
            byUser.computeIfAbsent(q.optInt("user_id"), k -> new ArrayList<>()).add(q);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<JSONObject>> e : byUser.entrySet()) {
            JSONObject u = store.userById(e.getKey());
            if (u == null) continue;
            JSONObject row = periods(new JSONObject().put("user", StubServer.brief(u, viewer)), e.getValue());
            if (row.getInt(period + "_cnt") > 0) rows.add(row);
        }
        String key = period + "_" + sort;
        rows.sort((a, b) -> best ? Double.compare(b.optDouble(key), a.optDouble(key)) : Double.compare(a.optDouble(key), b.optDouble(key)));
        return rows;
    }

    /** Puts week_, month_ and quarter_ cnt, yinglilv and shenglv of the quizzes on a ranking row. */
    static JSONObject periods(JSONObject row, List<JSONObject> qs) throws Exception {
        String[] names = {"week", "month", "quarter"};
        int[] days = {7, 30, 90};
        for (int i = 0; i < 3; i++) {
            double[] s = record(qs, days[i]);
            row.put(names[i] + "_cnt", (int) s[0]).put(names[i] + "_yinglilv", s[1]).put(names[i] + "_shenglv", s[2]);
        }
        return row;
    }

    /** The user's place on the first page (RANKING_PAGE rows) of a yinglilv ranking, 0 when not on it. */
    static int place(Store store, int userId, int inplay, String period, boolean expert) throws Exception {
        List<JSONObject> rows = rankingRows(store, null, inplay, period, "yinglilv", expert);
        for (int i = 0; i < Math.min(rows.size(), RANKING_PAGE); i++) {
            if (rows.get(i).getJSONObject("user").optInt("user_id") == userId) return i + 1;
        }
        return 0;
    }

    /**
     * Puts on a user's profile his record and places as 我的竞猜 and his page read them, 初盘 in
     * paihang and all_paihang, 滚球 in paihang_inplay and all_paihang_inplay: total_cnt (all his
     * settled quizzes) and each period's cnt, yinglilv and shenglv as the rankings' rows have them
     * (as the rankings' rows print them, none for a period without a settled quiz: the app shows
     * "-"), and his places (zhuanjia_ or
     * mingdeng_, then week_, month_ or quarter_yinglilv) on the rankings' first pages.
     */
    static JSONObject paihang(Store store, JSONObject profile) throws Exception {
        int id = profile.optInt("user_id");
        for (int inplay = 0; inplay <= 1; inplay++) {
            int is = inplay;
            List<JSONObject> mine = quizzes(store, q -> q.optInt("user_id") == id && q.optInt("is_inplay") == is);
            JSONObject stats = periods(new JSONObject().put("total_cnt", String.valueOf((int) record(mine, Integer.MAX_VALUE)[0])), mine);
            JSONObject places = new JSONObject();
            for (String period : new String[]{"week", "month", "quarter"}) {
                for (String rate : new String[]{period + "_yinglilv", period + "_shenglv"}) {
                    if (stats.getInt(period + "_cnt") == 0) stats.remove(rate);
                    else stats.put(rate, String.valueOf(stats.getDouble(rate)));
                }
                for (boolean expert : new boolean[]{true, false}) {
                    int place = place(store, id, inplay, period, expert);
                    if (place > 0) places.put((expert ? "zhuanjia_" : "mingdeng_") + period + "_yinglilv", place);
                }
            }
            String inplayKey = inplay == 1 ? "_inplay" : "";
            profile.put("paihang" + inplayKey, stats).put("all_paihang" + inplayKey, places);
        }
        return profile;
    }

    /**
     * Puts on a user object (StubServer.brief's) the user's best place on the yinglilv rankings as
     * the ranking screen shows their first page (RANKING_PAGE rows): bangdan_type (zhuanjia_ or
     * mingdeng_, then week_, month_ or quarter_yinglilv), bangdan_order (the place) and
     * bangdan_is_inplay (the ranking's is_inplay: the app reads 1 as 滚球, else 初盘). The lowest
     * place wins; on a tie the expert ranking, then the shorter period, then 初盘 goes first. A
     * user on none gets nothing put.
     */
    static JSONObject bangdan(Store store, JSONObject user) throws Exception {
        int best = RANKING_PAGE + 1;
        for (boolean expert : new boolean[]{true, false}) {
            for (String period : new String[]{"week", "month", "quarter"}) {
                for (int inplay = 0; inplay <= 1; inplay++) {
                    int place = place(store, user.optInt("user_id"), inplay, period, expert);
                    if (place == 0 || place >= best) continue;
                    best = place;
                    user.put("bangdan_type", (expert ? "zhuanjia_" : "mingdeng_") + period + "_yinglilv")
                            .put("bangdan_order", best).put("bangdan_is_inplay", inplay);
                }
            }
        }
        return user;
    }
}
