package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * Expert groups (tuan): a group's periods (qi) that its owner creates and edits, posts quizzes
 * into, and that users buy with qiubi for the period's price; explore, view a group, view a period,
 * a period's buyers.
 *
 * Data: data/tuan.json {"tuan": [{"id", "user_id", "name", "cover_image", "desc", "rules",
 * "view_times"}], "qi": [{"id", "tuan_id", "qishu", "starts_in" / "ends_in" (minutes from the
 * server's start; "start_time" / "end_time" in seconds are set from them), "shoufei_qiubi",
 * "min_jc_num", "no_refund_on_lose", "buyers" [{"user_id", "amount", "add_time"}]}]}. A period's
 * quizzes are the quizzes.json ones with its "tuan_qi_id", shown with the pick only to its buyers
 * and owner until their race is over.
 *
 * time_status: 0 the next period (not begun), 1 the current one, 2 ended. A buyer pays when he
 * buys; when the period ends the price goes to the owner as earned qiubi, or back to the buyer
 * (buy_tuan_qi_refund) when the period has fewer quizzes than min_jc_num, or lost money
 * (yinglilv below 0) and no_refund_on_lose is 0. Times go out as RacesHandler.wireTime gives them
 * and come in likewise (8 hours on).
 *
 * Offered to other areas: "tuan" ({"tuan"}: a user's groups, or all of them for id 0).
 */
public class TuanHandler implements StubServer.Area {

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store();
        prepare();

        s.route("v7/tuan/explore", this::explore);
        s.route("v8/tuan/explore", this::explore);
        s.route("v7/tuan/view", this::view);
        s.route("v6/tuan/view_qi", this::viewQi);
        s.route("v8/tuan/create_qi", this::createQi);
        s.route("v9/tuan/create_qi", this::createQi);
        s.route("v7/tuan/edit_qi", this::editQi);
        s.route("v9/tuan/edit_qi", this::editQi);
        s.route("v7/tuan/post_jingcai", this::postJingcai);
        s.route("v9/tuan/post_jingcai", this::postJingcai);
        s.route("v6/tuan/buy_qi", this::buyQi);
        s.route("v6/tuan/qi_buyers", this::buyers);

        s.provide("tuan", (req, userId) -> {
            JSONObject viewer = server.userOrNull(req);
            JSONObject owner = userId == 0 ? null : store.userById(userId);
            return new JSONObject().put("tuan", userId == 0 ? all(viewer) : owner == null ? new JSONArray() : tuansOf(store, owner, viewer));
        });
    }

    /** Sets each seed period's start_time and end_time from starts_in / ends_in at start. */
    private void prepare() {
        long base = StubServer.now();
        try {
            for (JSONObject qi : StubServer.list(qis(store))) {
                if (!qi.has("start_time")) qi.put("start_time", base + qi.optLong("starts_in") * 60);
                if (!qi.has("end_time")) qi.put("end_time", base + qi.optLong("ends_in") * 60);
                if (!qi.has("buyers")) qi.put("buyers", new JSONArray());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static JSONArray tuans(Store store) {
        JSONObject t = store.object("tuan");
        return t.optJSONArray("tuan") == null ? new JSONArray() : t.optJSONArray("tuan");
    }

    static JSONArray qis(Store store) {
        JSONObject t = store.object("tuan");
        try {
            if (!t.has("qi")) t.put("qi", new JSONArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return t.optJSONArray("qi");
    }

    static int timeStatus(JSONObject qi) {
        long now = StubServer.now();
        return now < qi.optLong("start_time") ? 0 : now < qi.optLong("end_time") ? 1 : 2;
    }

    static boolean boughtQi(Store store, int qiId, int userId) {
        JSONObject qi = Store.find(qis(store), "id", qiId);
        if (qi == null) return false;
        JSONObject t = Store.find(tuans(store), "id", qi.optInt("tuan_id"));
        return (t != null && t.optInt("user_id") == userId) || Store.find(qi.optJSONArray("buyers"), "user_id", userId) != null;
    }

    private static List<JSONObject> quizzesOf(Store store, int qiId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : StubServer.list(store.array("quizzes"))) {
            if (q.optInt("tuan_qi_id") == qiId && !q.optBoolean("deleted")) out.add(q);
        }
        return out;
    }

    /** Pays the owner, or refunds the buyers, once the period has ended. */
    private static void settle(Store store, JSONObject qi) throws Exception {
        if (timeStatus(qi) != 2 || qi.optBoolean("settled")) return;
        qi.put("settled", true);
        List<JSONObject> qs = quizzesOf(store, qi.optInt("id"));
        double[] rec = QuizzesHandler.record(qs, 100000);
        boolean refund = qs.size() < qi.optInt("min_jc_num") || (qi.optInt("no_refund_on_lose") == 0 && rec[1] < 0);
        JSONObject t = Store.find(tuans(store), "id", qi.optInt("tuan_id"));
        JSONObject owner = t == null ? null : store.userById(t.optInt("user_id"));
        JSONObject extra = new JSONObject().put("tuan_qi_id", qi.optInt("id"));
        for (JSONObject b : StubServer.list(qi.getJSONArray("buyers"))) {
            JSONObject buyer = store.userById(b.optInt("user_id"));
            double amount = b.optDouble("amount");
            if (refund && buyer != null) WealthHandler.change(store, buyer, "buy_tuan_qi_refund", 0, 0, amount, 0, extra);
            if (!refund && owner != null) WealthHandler.change(store, owner, "sell_tuan_qi", 0, 0, 0, amount, extra);
        }
    }

    /** A period as the group parsers read it, with its quizzes when withJc. */
    static JSONObject qiJson(Store store, JSONObject qi, JSONObject viewer, boolean withJc) throws Exception {
        settle(store, qi);
        List<JSONObject> qs = quizzesOf(store, qi.optInt("id"));
        double[] rec = QuizzesHandler.record(qs, 100000);
        JSONObject o = new JSONObject().put("id", qi.optInt("id")).put("tuan_id", qi.optInt("tuan_id"))
                .put("start_time", RacesHandler.wireTime(qi.optLong("start_time")))
                .put("end_time", RacesHandler.wireTime(qi.optLong("end_time")))
                .put("qishu", qi.optString("qishu")).put("shoufei_qiubi", qi.optInt("shoufei_qiubi"))
                .put("yinglilv", rec[1]).put("shenglv", rec[2]).put("time_status", timeStatus(qi))
                .put("is_bought", viewer != null && boughtQi(store, qi.optInt("id"), viewer.optInt("user_id")) ? 1 : 0)
                .put("buy_count", qi.getJSONArray("buyers").length()).put("min_jc_num", qi.optInt("min_jc_num"))
                .put("total_jc", qs.size()).put("no_refund_on_lose", qi.optInt("no_refund_on_lose"));
        if (withJc) {
            JSONArray jc = new JSONArray();
            for (JSONObject q : qs) jc.put(QuizzesHandler.quizJson(store, q, viewer));
            o.put("jc", jc);
        }
        return o;
    }

    private static List<JSONObject> qisOf(Store store, int tuanId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject qi : StubServer.list(qis(store))) {
            if (qi.optInt("tuan_id") == tuanId) out.add(qi);
        }
        out.sort((a, b) -> Long.compare(b.optLong("start_time"), a.optLong("start_time")));
        return out;
    }

    /** A group with its owner, record and periods (latest first). */
    static JSONObject tuanJson(Store store, JSONObject t, JSONObject viewer, boolean withJc) throws Exception {
        JSONArray qi = new JSONArray();
        List<JSONObject> all = new ArrayList<>();
        int buyCount = 0, streak = 0, won = 0, ended = 0;
        boolean streakOn = true;
        JSONObject last = null;
        for (JSONObject q : qisOf(store, t.optInt("id"))) {
            JSONObject o = qiJson(store, q, viewer, withJc);
            qi.put(o);
            buyCount += o.getInt("buy_count");
            all.addAll(quizzesOf(store, q.optInt("id")));
            if (o.getInt("time_status") == 2) {
                if (last == null) last = o;
                ended++;
                if (o.getDouble("yinglilv") > 0) won++;
                if (streakOn && o.getDouble("yinglilv") > 0) streak++;
                else streakOn = false;
            }
        }
        JSONObject owner = store.userById(t.optInt("user_id"));
        return new JSONObject().put("id", t.optInt("id")).put("name", t.optString("name"))
                .put("cover_image", t.optString("cover_image")).put("desc", t.optString("desc")).put("rules", t.optString("rules"))
                .put("yinglilv", QuizzesHandler.record(all, 100000)[1]).put("buy_count", buyCount)
                .put("view_times", t.optInt("view_times")).put("liansheng_num", streak)
                .put("sheng_num", won + "/" + ended)
                .put("ended_qi", new JSONObject().put("yinglilv", last == null ? 0 : last.getDouble("yinglilv")))
                .put("user", owner == null ? new JSONObject() : StubServer.brief(owner, viewer)).put("qi", qi);
    }

    /** The groups the user owns. */
    static JSONArray tuansOf(Store store, JSONObject owner, JSONObject viewer) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject t : StubServer.list(tuans(store))) {
            if (t.optInt("user_id") == owner.optInt("user_id")) out.put(tuanJson(store, t, viewer, false));
        }
        return out;
    }

    private JSONArray all(JSONObject viewer) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject t : StubServer.list(tuans(store))) out.put(tuanJson(store, t, viewer, false));
        return out;
    }

    private JSONObject needTuan(int id) {
        JSONObject t = Store.find(tuans(store), "id", id);
        if (t == null) throw fail(404, "TUAN_NOT_FOUND");
        return t;
    }

    private JSONObject needQi(Req req) {
        JSONObject qi = Store.find(qis(store), "id", req.getInt("tuan_qi_id", 0));
        if (qi == null) throw fail(404, "QI_NOT_FOUND");
        return qi;
    }

    /** The period's group, which must be the user's. */
    private JSONObject ownTuan(JSONObject u, int tuanId) {
        JSONObject t = needTuan(tuanId);
        if (t.optInt("user_id") != u.optInt("user_id")) throw fail(400, "PERMISSION_DENIED");
        return t;
    }

    // ---- routes ----

    /** All groups; mingrentang the number of races the hall of fame (the users who may charge) recommended. */
    private JSONObject explore(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        Set<Integer> races = new HashSet<>();
        for (JSONObject q : StubServer.list(store.array("quizzes"))) {
            JSONObject u = store.userById(q.optInt("user_id"));
            if (q.optInt("tuan_qi_id") == 0 && !q.optBoolean("deleted") && u != null && QuizzesHandler.canCharge(store, u)) races.add(q.optInt("race_id"));
        }
        return ok().put("mingrentang", races.size()).put("tuan", all(viewer));
    }

    private JSONObject view(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONObject t = needTuan(req.getInt("tuan_id", 0));
        t.put("view_times", t.optInt("view_times") + 1);
        return ok().put("tuan", tuanJson(store, t, viewer, true));
    }

    private JSONObject viewQi(Req req) throws Exception {
        return ok().put("qi", qiJson(store, needQi(req), server.userOrNull(req), true));
    }

    /** start and end as the app sends them (wire seconds); the end after the start, the start ahead. */
    private long[] times(Req req, JSONObject qi) {
        long start = req.has("start_time") ? req.getInt("start_time", 0) - RacesHandler.SHIFT : qi.optLong("start_time");
        long end = req.has("end_time") ? req.getInt("end_time", 0) - RacesHandler.SHIFT : qi.optLong("end_time");
        if (end <= start) throw fail(400, "INVALID_PARAMS");
        return new long[]{start, end};
    }

    /** A new period of the user's group: it starts after the group's last one ends. */
    private JSONObject createQi(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject t = ownTuan(u, req.getInt("tuan_id", 0));
        long[] span = times(req, new JSONObject());
        List<JSONObject> existing = qisOf(store, t.optInt("id"));
        for (JSONObject qi : existing) {
            if (span[0] < qi.optLong("end_time")) throw fail(400, "INVALID_PARAMS");
        }
        JSONArray all = qis(store);
        all.put(new JSONObject().put("id", Store.nextId(all, "id")).put("tuan_id", t.optInt("id"))
                .put("qishu", String.valueOf(existing.size() + 1)).put("start_time", span[0]).put("end_time", span[1])
                .put("shoufei_qiubi", req.getInt("shoufei_qiubi", 0)).put("min_jc_num", req.getInt("min_jc_num", 0))
                .put("no_refund_on_lose", req.getInt("no_refund_on_lose", 0)).put("buyers", new JSONArray()));
        return ok();
    }

    /** Before it begins a period may change wholly; while it runs, only its end (later). */
    private JSONObject editQi(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject qi = needQi(req);
        ownTuan(u, qi.optInt("tuan_id"));
        int status = timeStatus(qi);
        if (status == 2) throw fail(400, "PERMISSION_DENIED");
        long[] span = times(req, qi);
        if (status == 1) {
            if (span[1] < qi.optLong("end_time")) throw fail(400, "INVALID_PARAMS");
            qi.put("end_time", span[1]);
            return ok();
        }
        qi.put("start_time", span[0]).put("end_time", span[1]);
        if (req.has("shoufei_qiubi")) qi.put("shoufei_qiubi", req.getInt("shoufei_qiubi", 0));
        if (req.has("min_jc_num")) qi.put("min_jc_num", req.getInt("min_jc_num", 0));
        if (req.has("no_refund_on_lose")) qi.put("no_refund_on_lose", req.getInt("no_refund_on_lose", 0));
        return ok();
    }

    /** A quiz of the owner into a period not yet ended, on a race not yet begun. */
    private JSONObject postJingcai(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject qi = needQi(req);
        ownTuan(u, qi.optInt("tuan_id"));
        if (timeStatus(qi) == 2) throw fail(400, "PERMISSION_DENIED");
        JSONObject race = RacesHandler.needRace(store, req);
        JSONObject q;
        try {
            q = QuizzesHandler.newQuiz(store, u, race, req, 0, qi.optInt("id"));
        } catch (QuizzesHandler.OddsError e) {
            return e.reply();
        }
        return ok().put("jingcai_id", q.optInt("id")).put("jifen", u.optInt("jifen"));
    }

    /** Buys a period not yet ended for its price in qiubi (held until it ends, see the top). */
    private JSONObject buyQi(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject qi = needQi(req);
        if (boughtQi(store, qi.optInt("id"), u.optInt("user_id"))) throw fail(400, "ALREADY_BOUGHT");
        if (timeStatus(qi) == 2) throw fail(400, "PERMISSION_DENIED");
        double price = qi.optDouble("shoufei_qiubi", 0);
        WealthHandler.payQiubi(store, u, "buy_tuan_qi", price, "NOT_ENOUGH_QIUBI", new JSONObject().put("tuan_qi_id", qi.optInt("id")));
        qi.getJSONArray("buyers").put(new JSONObject().put("user_id", u.optInt("user_id")).put("amount", price)
                .put("add_time", StubServer.now()));
        return WealthHandler.balances(u);
    }

    private JSONObject buyers(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONObject qi = needQi(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : StubServer.list(qi.getJSONArray("buyers"))) {
            JSONObject u = store.userById(b.optInt("user_id"));
            if (u != null) rows.add(StubServer.brief(u, viewer).put("amount", b.optInt("amount")));
        }
        return ok().put("buyers", new JSONObject().put("total", rows.size()).put("users", StubServer.page(rows, req)));
    }
}
