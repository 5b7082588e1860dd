package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.now;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * Wealth: the ledger of every user's own balances (users.json "coin" gold coins, "jifen" points,
 * "chongzhi_qiubi" bought and "shouru_qiubi" earned ball coins, the fields v3/user serves) and the
 * transaction record of each change, daily check-in and its rewards, tasks and levels, the
 * newbie rewards, exchanges (coins to points, points to VIP days, coins to products), rewards
 * (dashang) between users, red packets, buying a race or a paid post, cashing out, the wealth
 * ranking, and billing: a top-up or a VIP bought with money only creates the order the app hands
 * to the payment stand-in; the balance would change on a confirmed payment, which never comes.
 *
 * Data: data/wealth.json: "rules" (prices and rewards), "transactions" (seed records), "tasks",
 * "products", "vips", "banner", "reward_levels", "newbie" (a reward per day), "hongbao" (red
 * packets), "orders", "rewards" (dashang), "qiandao" (per user id the days signed, yyyyMMdd),
 * "bought" (per user id the races and posts bought), "task_done" (per user id and task the
 * day and count).
 *
 * Every change goes through {@link #change}: it moves the balances, writes a transaction and
 * returns it; a spend beyond the balance is refused first with the code the app shows
 * (NOT_ENOUGH_QIUBI / NOT_ENOUGH_JIFEN, or the path's own one). Other areas may call
 * {@link #payQiubi}, {@link #change} and {@link #task} likewise. Spending qiubi takes the bought
 * ones first, then the earned ones; qiubi earned from others go to shouru_qiubi.
 *
 * Offered to other areas: "hongbao" (a red packet by id, as JsonUtils.GetHongBaoInfoByJson reads
 * it) and "dongtai_reward" ({"users"} who rewarded a post, the post id passed as userId).
 */
public class WealthHandler implements StubServer.Area {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final Random random = new Random();
    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store();

        s.route("v3/user/transaction", this::transactions);
        s.route("v3/user/enable_jifen", this::enableJifen);
        s.route("v3/app/exchange_vip", this::exchangeVip);
        s.route("v8/app/exchange_product", this::exchangeProduct);
        s.route("v3/user/tasks", this::tasks);
        s.route("v3/app/qiubi2jifen", this::qiubi2jifen);
        s.route("v3/user/get_vip_by_tasks", this::vipByTasks);
        s.route("v7/user/level", this::level);
        s.route("v7/user/get_jifen_by_task_share_sns", req -> taskReward(req, "task_share_sns_v2"));
        s.route("v8/user/view_video_task", req -> taskReward(req, "view_video"));
        s.route("v7/user/qiandao", this::qiandao);
        s.route("v7/user/qiandao_days", this::qiandaoDays);
        s.route("v7/user/qiandao_reward", this::qiandaoReward);
        s.route("v6/app/newbie", this::newbie);
        s.route("v6/app/newbie_task", this::newbieTask);

        s.route("v9/user/reward/prepare", req -> ok().put("qiubi_count", rules().getJSONArray("reward_levels")));
        s.route("v9/user/reward", this::reward);
        s.route("v10/user/reward_by", this::rewardBy);
        s.route("v3/user/qiubi_tixian", this::tixian);
        s.route("v3/paihang/caifu", this::caifu);
        s.route("v6/race/buy", this::buyRace);
        s.route("v3/dongtai/buy", this::buyDongtai);

        s.route("v9/app/vip_products", this::vipProducts);
        s.route("v13/app/vip_products", this::vipProducts);
        s.route("v3/app/buy_vip", req -> vipOrder(req, false));
        s.route("v13/app/alipay_phurcase/", req -> vipOrder(req, true));
        s.route("v7/app/alipay_topup", this::topup);

        s.route("v6/hb/post", this::hongbaoPost);
        s.route("v6/hb/pm_send", this::hongbaoSend);
        s.route("v6/hb/can_qiang", this::canQiang);
        s.route("v6/hb/qiang", this::qiang);
        s.route("v6/hb/info", this::hongbaoInfo);
        s.route("v3/user/hongbao", this::hongbaoCount);

        s.provide("hongbao", (req, id) -> {
            JSONObject h = Store.find(hongbaos(), "id", id);
            return h == null ? null : hongbaoJson(h, server.userOrNull(req));
        });
        s.provide("dongtai_reward", (req, id) -> new JSONObject().put("users", rewarders("dongtai_id", id)));
    }

    // ---- the ledger ----

    static JSONObject wealth(Store store) {
        return store.object("wealth");
    }

    private JSONObject rules() {
        return rules(store);
    }

    static JSONObject rules(Store store) {
        JSONObject r = wealth(store).optJSONObject("rules");
        return r == null ? new JSONObject() : r;
    }

    /** A list of wealth.json, created when absent. */
    static JSONArray list(Store store, String key) {
        JSONObject w = wealth(store);
        try {
            if (!w.has(key)) w.put(key, new JSONArray());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return w.optJSONArray(key);
    }

    /** The per-user object of wealth.json under key (e.g. "qiandao"), created when absent. */
    static JSONObject perUser(Store store, String key, JSONObject u) {
        JSONObject w = wealth(store);
        try {
            if (!w.has(key)) w.put(key, new JSONObject());
            JSONObject all = w.getJSONObject(key);
            String id = String.valueOf(u.optInt("user_id"));
            if (!all.has(id)) all.put(id, new JSONObject());
            return all.getJSONObject(id);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static double qiubi(JSONObject u) {
        return u.optDouble("chongzhi_qiubi", 0) + u.optDouble("shouru_qiubi", 0);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * Moves the user's balances by the signed amounts (gold coins, points, bought and earned
     * qiubi) and writes the transaction: amounts as magnitudes, balances after, extra fields
     * (race_id, product_name, vip_from_time, vip_to_time, rmb, status) as given.
     */
    static JSONObject change(Store store, JSONObject u, String type, int coin, int jifen, double charged, double earned,
                             JSONObject extra) throws Exception {
        u.put("coin", u.optInt("coin") + coin).put("jifen", u.optInt("jifen") + jifen)
                .put("chongzhi_qiubi", round2(u.optDouble("chongzhi_qiubi", 0) + charged))
                .put("shouru_qiubi", round2(u.optDouble("shouru_qiubi", 0) + earned));
        JSONArray all = list(store, "transactions");
        JSONObject t = new JSONObject().put("id", Store.nextId(all, "id")).put("user_id", u.optInt("user_id"))
                .put("tran_type", type).put("status", "COMPLETED")
                .put("amount", Math.abs(coin)).put("jifen", Math.abs(jifen))
                .put("chongzhi_qiubi", round2(Math.abs(charged))).put("shouru_qiubi", round2(Math.abs(earned)))
                .put("balance", String.valueOf(u.optInt("coin"))).put("jifen_balance", String.valueOf(u.optInt("jifen")))
                .put("chongzhi_qiubi_balance", String.valueOf(u.optDouble("chongzhi_qiubi", 0)))
                .put("shouru_qiubi_balance", String.valueOf(u.optDouble("shouru_qiubi", 0)))
                .put("add_time", now());
        if (extra != null) StubServer.putAll(t, extra);
        all.put(t);
        return t;
    }

    /** Takes price qiubi (bought ones first), or refuses with error when the user has too few. */
    static JSONObject payQiubi(Store store, JSONObject u, String type, double price, String error, JSONObject extra)
            throws Exception {
        if (price <= 0) return null;
        if (qiubi(u) + 1e-9 < price) throw fail(400, error);
        double fromCharged = Math.min(u.optDouble("chongzhi_qiubi", 0), price);
        return change(store, u, type, 0, 0, -fromCharged, -(price - fromCharged), extra);
    }

    /** Takes points, or refuses with NOT_ENOUGH_JIFEN. */
    static JSONObject payJifen(Store store, JSONObject u, String type, int jifen, JSONObject extra) throws Exception {
        if (u.optInt("jifen") < jifen) throw fail(400, "NOT_ENOUGH_JIFEN");
        return change(store, u, type, 0, -jifen, 0, 0, extra);
    }

    /** The reply of a spend: status 200 with the balances after it. */
    static JSONObject balances(JSONObject u) throws Exception {
        return ok().put("coin", u.optInt("coin")).put("jifen", u.optInt("jifen"))
                .put("chongzhi_qiubi", u.optDouble("chongzhi_qiubi", 0)).put("shouru_qiubi", u.optDouble("shouru_qiubi", 0));
    }

    /** Extends the user's VIP by days from the later of now and its end; returns {from, to}. */
    static long[] addVip(JSONObject u, int days) throws Exception {
        long from = Math.max(now(), u.optLong("vip_expire_time"));
        long to = from + days * 86400L;
        u.put("is_vip", 1).put("vip_expire_time", to);
        return new long[]{from, to};
    }

    static JSONObject vipExtra(long[] span) throws Exception {
        return new JSONObject().put("vip_from_time", span[0]).put("vip_to_time", span[1]);
    }

    static String today() {
        return LocalDate.now(ZoneId.systemDefault()).format(DAY);
    }

    /**
     * Counts one doing of a task today (or ever, for a task that is not daily) and gives its
     * points while it is below max_times_finish; returns the points given (0 past the limit or
     * for an unknown task).
     */
    static int task(Store store, JSONObject u, String idCode) throws Exception {
        JSONObject def = Store.find(list(store, "tasks"), "id_code", idCode);
        if (def == null) return 0;
        JSONObject done = perUser(store, "task_done", u);
        JSONObject d = done.optJSONObject(idCode);
        if (d == null || (def.optInt("is_daily") == 1 && !today().equals(d.optString("day")))) {
            d = new JSONObject().put("day", today()).put("count", 0);
            done.put(idCode, d);
        }
        if (d.optInt("count") >= def.optInt("max_times_finish", 1)) return 0;
        d.put("count", d.optInt("count") + 1);
        int jifen = def.optInt("jifen_plus");
        if (jifen > 0) change(store, u, "task_" + idCode, 0, jifen, 0, 0, null);
        return jifen;
    }

    private int doneCount(JSONObject u, JSONObject def) {
        JSONObject d = perUser(store, "task_done", u).optJSONObject(def.optString("id_code"));
        if (d == null || (def.optInt("is_daily") == 1 && !today().equals(d.optString("day")))) return 0;
        return d.optInt("count");
    }

    private List<JSONObject> transactionsOf(int userId, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : StubServer.list(list(store, "transactions"))) {
            if (t.optInt("user_id") == userId && (type == null || type.equals(t.optString("tran_type")))) out.add(t);
        }
        return out;
    }

    // ---- transactions ----

    /** The user's records, newest first; race records carry their race, times go out shifted. */
    private JSONObject transactions(Req req) throws Exception {
        JSONObject u = server.user(req);
        List<JSONObject> mine = transactionsOf(u.optInt("user_id"), null);
        mine.sort((a, b) -> b.optInt("id") - a.optInt("id"));
        return ok().put("total", mine.size()).put("transactions", StubServer.page(mine, req, record -> {
            JSONObject t = new JSONObject(record.toString());
            for (String k : new String[]{"add_time", "vip_from_time", "vip_to_time"}) {
                if (t.has(k)) t.put(k, RacesHandler.wireTime(t.optLong(k)));
            }
            JSONObject r = t.optInt("race_id") > 0 ? RacesHandler.race(store, t.optInt("race_id")) : null;
            return r == null ? t : t.put("race", RacesHandler.diaryJson(store, r, u));
        }));
    }

    // ---- exchanges ----

    /** The old gold coins become points and bought qiubi (rounded up) at the rules' rates, all at once. */
    private JSONObject enableJifen(Req req) throws Exception {
        JSONObject u = server.user(req);
        int coin = u.optInt("coin");
        if (coin <= 0) throw fail(400, "ALREADY");
        JSONObject r = rules();
        change(store, u, "jifen_enable", -coin, coin * r.optInt("jifen_per_coin", 1), Math.ceil(round2(coin * r.optDouble("qiubi_per_coin", 0))),
                0, null);
        return balances(u);
    }

    /** jifen_for_vip_can is 0 within 24 hours of the last exchange; days is what the points buy. */
    private JSONObject vipExchangeState(JSONObject u, JSONObject reply) throws Exception {
        int perDay = rules().optInt("jifen_for_vip_per_day");
        long last = 0;
        for (JSONObject t : transactionsOf(u.optInt("user_id"), "exchange_vip")) last = Math.max(last, t.optLong("add_time"));
        return reply.put("jifen_for_vip_per_day", perDay).put("jifen_for_vip_days", perDay <= 0 ? 0 : u.optInt("jifen") / perDay)
                .put("jifen_for_vip_can", now() - last >= 86400 ? 1 : 0);
    }

    private JSONObject exchangeVip(Req req) throws Exception {
        JSONObject u = server.user(req);
        int days = Math.max(1, req.getInt("days", 1));
        if (vipExchangeState(u, new JSONObject()).getInt("jifen_for_vip_can") == 0) throw fail(400, "ALREADY");
        int price = rules().optInt("jifen_for_vip_per_day") * days;
        if (u.optInt("jifen") < price) throw fail(400, "NOT_ENOUGH_JIFEN");
        long[] span = addVip(u, days);
        payJifen(store, u, "exchange_vip", price, vipExtra(span));
        return vipExchangeState(u, ok());
    }

    /** A product of the mall for gold coins; replies the coins left. */
    private JSONObject exchangeProduct(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject p = Store.find(list(store, "products"), "id", req.get("product_id"));
        if (p == null) throw fail(404, "NOT_FOUND");
        int price = p.optInt("coin");
        if (u.optInt("coin") < price) throw fail(400, "NOT_ENOUGH_QIUBI");
        change(store, u, "exchange_product", -price, 0, 0, 0, new JSONObject().put("product_name", p.optString("name")));
        return ok().put("coin", u.optInt("coin"));
    }

    // ---- tasks and levels ----

    /** The qiubi_exchange_jifen task: its max_times_finish qiubi buy its jifen_plus points; replies the balances. */
    private JSONObject qiubi2jifen(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject def = Store.find(list(store, "tasks"), "id_code", "qiubi_exchange_jifen");
        int qiubi = req.getInt("qiubi", 0);
        if (def == null || qiubi <= 0 || def.optInt("max_times_finish") <= 0) throw fail(400, "INVALID_PARAMS");
        if (qiubi(u) + 1e-9 < qiubi) throw fail(400, "NOT_ENOUGH_QIUBI");
        double fromCharged = Math.min(u.optDouble("chongzhi_qiubi", 0), qiubi);
        change(store, u, "qiubi2jifen", 0, qiubi * def.optInt("jifen_plus") / def.optInt("max_times_finish"),
                -fromCharged, -(qiubi - fromCharged), null);
        return balances(u);
    }

    private JSONObject tasks(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONArray rows = new JSONArray();
        for (JSONObject def : StubServer.list(list(store, "tasks"))) {
            int count = doneCount(u, def);
            rows.put(new JSONObject(def.toString()).put("user_done_count", count)
                    .put("user_finished", count >= def.optInt("max_times_finish", 1) ? 1 : 0));
        }
        return vipExchangeState(u, ok()).put("tasks", rows);
    }

    /** One VIP day once a day when every daily task with points is finished. */
    private JSONObject vipByTasks(Req req) throws Exception {
        JSONObject u = server.user(req);
        for (JSONObject def : StubServer.list(list(store, "tasks"))) {
            if (def.optInt("is_daily") == 1 && def.optInt("jifen_plus") > 0 && doneCount(u, def) < def.optInt("max_times_finish", 1)) {
                throw fail(400, "PERMISSION_DENIED");
            }
        }
        for (JSONObject t : transactionsOf(u.optInt("user_id"), "get_vip_by_tasks")) {
            if (now() - t.optLong("add_time") < 86400) throw fail(400, "ALREADY");
        }
        change(store, u, "get_vip_by_tasks", 0, 0, 0, 0, vipExtra(addVip(u, 1)));
        return ok();
    }

    private JSONObject taskReward(Req req, String idCode) throws Exception {
        JSONObject u = server.user(req);
        int added = task(store, u, idCode);
        return ok().put("jifen", u.optInt("jifen")).put("jifen_added", added);
    }

    private int count(String array, String key, int userId) {
        int n = 0;
        for (JSONObject o : StubServer.list(store.array(array))) {
            if (o.optInt(key) == userId) n++;
        }
        return n;
    }

    /** What the level rests on, counted from the store. */
    private JSONObject level(Req req) throws Exception {
        JSONObject u = server.user(req);
        int id = u.optInt("user_id");
        int signed = signedDays(u).length();
        boolean follower = false;
        for (JSONObject o : StubServer.list(store.array("users"))) {
            if (StubServer.contains(o.optJSONArray("following"), id)) follower = true;
        }
        JSONArray following = u.optJSONArray("following"), connects = u.optJSONArray("connects");
        JSONObject shared = perUser(store, "task_done", u).optJSONObject("task_share_sns_v2");
        return ok().put("qiandao_times", signed)
                .put("buy_vip", transactionsOf(id, "buy_vip").size())
                .put("buy_qiubi", transactionsOf(id, "buy_qiubi").size())
                .put("post_comment", count("comments", "user_id", id))
                .put("post_jingcai", count("quizzes", "user_id", id))
                .put("post_dongtai", count("posts", "user_id", id))
                .put("has_email", u.optString("email").isEmpty() ? 0 : 1)
                .put("has_connects", connects != null && connects.length() > 0 ? 1 : 0)
                .put("has_following", following != null && following.length() > 0 ? 1 : 0)
                .put("has_follower", follower ? 1 : 0)
                .put("has_share", shared != null ? 1 : 0)
                .put("has_other", 0)
                .put("qiandao_level", Math.min(5, signed / 7))
                .put("level", u.optInt("level", 1));
    }

    // ---- check-in ----

    private JSONArray signedDays(JSONObject u) throws Exception {
        JSONObject q = perUser(store, "qiandao", u);
        if (!q.has("days")) q.put("days", new JSONArray());
        return q.getJSONArray("days");
    }

    /** The 28-day cycle of the user: it starts on the first day signed and runs 4 rows of 7. */
    private LocalDate cycleStart(JSONObject u) throws Exception {
        JSONArray days = signedDays(u);
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        LocalDate first = null;
        for (int i = 0; i < days.length(); i++) {
            LocalDate d = LocalDate.parse(days.getJSONObject(i).getString("date"), DAY);
            if (first == null || d.isBefore(first)) first = d;
        }
        if (first == null) return today;
        while (!first.plusDays(28).isAfter(today)) first = first.plusDays(28);
        return first;
    }

    /**
     * Without a date: today's check-in. With a date (a past day of the cycle not yet signed), a
     * make-up: type 1 pays rules.buqian_qiubi, type 2 (after a video) is free.
     */
    private JSONObject qiandao(Req req) throws Exception {
        JSONObject u = server.user(req);
        String date = req.has("date") ? req.get("date") : today();
        boolean buqian = !date.equals(today());
        JSONArray days = signedDays(u);
        if (Store.find(days, "date", date) != null) throw fail(400, "ALREADY_QIANDAO");
        if (buqian) {
            LocalDate d;
            try {
                d = LocalDate.parse(date, DAY);
            } catch (Exception e) {
                throw fail(400, "INVALID_PARAMS");
            }
            if (!d.isBefore(LocalDate.now(ZoneId.systemDefault())) || d.isBefore(cycleStart(u))) throw fail(400, "INVALID_PARAMS");
            if (req.getInt("type", 1) == 1) {
                payQiubi(store, u, "qiandao_buqian", rules().optDouble("buqian_qiubi", 1), "NOT_ENOUGH_QIUBI", null);
            }
        }
        int jifen = rules().optInt("qiandao_jifen");
        days.put(new JSONObject().put("date", date).put("is_buqian", buqian ? 1 : 0));
        change(store, u, "qiandao", 0, jifen, 0, 0, null);
        if (!buqian) u.put("is_qiandao_done", 1);
        return ok().put("jifen", u.optInt("jifen")).put("jifen_added", jifen);
    }

    private JSONObject qiandaoDays(Req req) throws Exception {
        JSONObject u = server.user(req);
        LocalDate start = cycleStart(u);
        List<JSONObject> inCycle = new ArrayList<>();
        for (JSONObject d : StubServer.list(signedDays(u))) {
            LocalDate day = LocalDate.parse(d.getString("date"), DAY);
            if (!day.isBefore(start) && day.isBefore(start.plusDays(28))) inCycle.add(d);
        }
        inCycle.sort((a, b) -> a.optString("date").compareTo(b.optString("date")));
        JSONObject claimed = perUser(store, "qiandao", u).optJSONObject("rewarded");
        JSONArray reward = new JSONArray();
        JSONArray defs = rules().getJSONArray("qiandao_rewards");
        for (int i = 0; i < 4; i++) {
            JSONObject def = defs.getJSONObject(i);
            String key = start.format(DAY) + ":" + (i + 1);
            reward.put(new JSONObject().put("is_rewarded", claimed != null && claimed.optBoolean(key) ? 1 : 0)
                    .put("desc", def.optString("desc")));
        }
        JSONObject video = Store.find(list(store, "tasks"), "id_code", "view_video");
        int videoDone = video == null ? 0 : doneCount(u, video);
        return ok().put("total", signedDays(u).length()).put("list", new JSONArray(inCycle)).put("reward", reward)
                .put("video_task_done_count", videoDone)
                .put("video_task_finished", video != null && videoDone >= video.optInt("max_times_finish", 1) ? 1 : 0)
                .put("can_use_video", rules().optInt("can_use_video"));
    }

    /** The reward of row type (1-4) of the cycle, once all its 7 days are signed. */
    private JSONObject qiandaoReward(Req req) throws Exception {
        JSONObject u = server.user(req);
        int type = req.getInt("type", 0);
        if (type < 1 || type > 4) throw fail(400, "INVALID_PARAMS");
        LocalDate start = cycleStart(u);
        for (int i = 0; i < 7; i++) {
            String d = start.plusDays((type - 1) * 7L + i).format(DAY);
            if (Store.find(signedDays(u), "date", d) == null) throw fail(400, "PERMISSION_DENIED");
        }
        JSONObject q = perUser(store, "qiandao", u);
        if (!q.has("rewarded")) q.put("rewarded", new JSONObject());
        String key = start.format(DAY) + ":" + type;
        if (q.getJSONObject("rewarded").optBoolean(key)) throw fail(400, "ALREADY");
        q.getJSONObject("rewarded").put(key, true);
        JSONObject def = rules().getJSONArray("qiandao_rewards").getJSONObject(type - 1);
        int jifen = def.optInt("jifen"), vipDays = def.optInt("vip_days");
        JSONObject extra = vipDays > 0 ? vipExtra(addVip(u, vipDays)) : null;
        change(store, u, "get_qiandao_reward", 0, jifen, 0, 0, extra);
        return ok().put("jifen_added", jifen).put("vip_days", vipDays);
    }

    // ---- newbie rewards ----

    /** The newbie steps: one reward a day on consecutive claims, "step" the ones taken, "days" the day since registering. */
    private JSONObject newbie(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject n = perUser(store, "newbie_done", u);
        JSONArray rewards = list(store, "newbie");
        int step = n.optInt("step");
        return ok().put("newbie", new JSONObject().put("rewards", rewards).put("step", step)
                .put("remind", step < rewards.length() && !today().equals(n.optString("day")) ? 1 : 0)
                .put("is_done_today", today().equals(n.optString("day")) ? 1 : 0)
                .put("days", (now() - u.optLong("add_time", now())) / 86400 + 1));
    }

    private JSONObject newbieTask(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject n = perUser(store, "newbie_done", u);
        JSONArray rewards = list(store, "newbie");
        int step = n.optInt("step");
        if (step >= rewards.length() || today().equals(n.optString("day"))) throw fail(400, "ALREADY");
        JSONObject r = rewards.getJSONObject(step);
        n.put("step", step + 1).put("day", today());
        JSONObject extra = r.optInt("vip_days") > 0 ? vipExtra(addVip(u, r.optInt("vip_days"))) : null;
        change(store, u, "newbie_reward", 0, r.optInt("jifen"), 0, 0, extra);
        return ok();
    }

    // ---- rewards between users ----

    /** Rewards the author of a quiz (jingcai_id) or post (dongtai_id) with qiubi. */
    private JSONObject reward(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject to = store.userById(req.getInt("user_id", 0));
        if (to == null) throw fail(404, "USER_NOT_FOUND");
        if (to == u) throw fail(400, "PERMISSION_DENIED");
        int amount = req.getInt("qiubi_count", 0);
        if (amount <= 0) throw fail(400, "INVALID_PARAMS");
        int jingcaiId = req.getInt("jingcai_id", 0), dongtaiId = req.getInt("dongtai_id", 0);
        JSONObject extra = new JSONObject().put("to_user_id", to.optInt("user_id"));
        payQiubi(store, u, "reward", amount, "NOT_ENOUGH_QIUBI", extra);
        // Activity_TransactionRecords names a gift received "get_free_coin" and shows its "amount".
        change(store, to, "get_free_coin", 0, 0, 0, amount, new JSONObject().put("from_user_id", u.optInt("user_id")).put("amount", amount));
        list(store, "rewards").put(new JSONObject().put("from_id", u.optInt("user_id")).put("to_id", to.optInt("user_id"))
                .put("amount", amount).put("jingcai_id", jingcaiId).put("dongtai_id", dongtaiId).put("add_time", now()));
        return balances(u);
    }

    /** Who rewarded the quiz or post, one row per user with the sum, the largest first. */
    private JSONArray rewarders(String key, int id) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : StubServer.list(list(store, "rewards"))) {
            if (id == 0 || r.optInt(key) != id) continue;
            JSONObject row = null;
            for (JSONObject o : rows) {
                if (o.optInt("user_id") == r.optInt("from_id")) row = o;
            }
            if (row == null) {
                JSONObject from = store.userById(r.optInt("from_id"));
                if (from == null) continue;
                rows.add(row = StubServer.brief(from, null).put("amount", 0));
            }
            row.put("amount", row.optInt("amount") + r.optInt("amount"));
        }
        rows.sort((a, b) -> b.optInt("amount") - a.optInt("amount"));
        return new JSONArray(rows);
    }

    /** The rewarders of a quiz or post, and the buyers of a quiz. */
    private JSONObject rewardBy(Req req) throws Exception {
        int jingcaiId = req.getInt("jingcai_id", 0);
        JSONArray users = jingcaiId > 0 ? rewarders("jingcai_id", jingcaiId) : rewarders("dongtai_id", req.getInt("dongtai_id", 0));
        JSONArray buyers = jingcaiId > 0 ? QuizzesHandler.buyers(store, jingcaiId) : postBuyers(req.getInt("dongtai_id", 0));
        return ok().put("reward", new JSONObject().put("total", users.length()).put("users", users))
                .put("buyers", new JSONObject().put("total", buyers.length()).put("users", buyers));
    }

    /** The users who bought the paid post, with its price. */
    private JSONArray postBuyers(int dongtaiId) throws Exception {
        JSONArray out = new JSONArray();
        JSONObject p = Store.find(store.array("posts"), "id", dongtaiId);
        if (p == null) return out;
        for (JSONObject u : StubServer.list(store.array("users"))) {
            if (StubServer.contains(boughtList(u, "dongtai"), dongtaiId)) {
                out.put(StubServer.brief(u, null).put("amount", p.optInt("shoufei_qiubi")));
            }
        }
        return out;
    }

    /** Cashing out earned qiubi to the bound Alipay account; the payout is IN_PROGRESS. */
    private JSONObject tixian(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject alipay = u.optJSONObject("alipay_info");
        if (alipay == null || alipay.optString("alipay_account").isEmpty()) throw fail(400, "NEED_BIND_ALIPAY");
        double amount;
        try {
            amount = Double.parseDouble(req.get("qiubi", "0"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < rules().optDouble("tixian_min", 0) || amount <= 0) throw fail(400, "AMOUNT_TOO_SMALL");
        if (u.optDouble("shouru_qiubi", 0) < amount) throw fail(400, "NOT_ENOUGH_QIUBI");
        change(store, u, "qiubi2cash", 0, 0, 0, -amount, new JSONObject().put("status", "IN_PROGRESS")
                .put("rmb", (int) (amount * rules().optDouble("rmb_per_qiubi", 1))));
        return ok().put("shouru_qiubi", u.optDouble("shouru_qiubi", 0));
    }

    /** The richest users: by gold coins, then points. */
    private JSONObject caifu(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        List<JSONObject> users = StubServer.list(store.array("users"));
        users.sort((a, b) -> a.optInt("coin") != b.optInt("coin") ? b.optInt("coin") - a.optInt("coin") : b.optInt("jifen") - a.optInt("jifen"));
        return ok().put("total", users.size()).put("users", StubServer.page(users, req,
                u -> StubServer.brief(u, viewer).put("coin", u.optInt("coin")).put("jifen", u.optInt("jifen"))));
    }

    // ---- buying a race or a post ----

    private JSONArray boughtList(JSONObject u, String key) throws Exception {
        JSONObject b = perUser(store, "bought", u);
        if (!b.has(key)) b.put(key, new JSONArray());
        return b.getJSONArray(key);
    }

    /** A race's data for rules.race_price qiubi, once; a bought race answers the balances again. */
    private JSONObject buyRace(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject race = RacesHandler.needRace(store, req);
        JSONArray races = boughtList(u, "races");
        if (!StubServer.contains(races, race.optInt("id"))) {
            payQiubi(store, u, "buy_race", rules().optDouble("race_price"), "NOT_ENOUGH_QIUBI",
                    new JSONObject().put("race_id", race.optInt("id")));
            races.put(race.optInt("id"));
        }
        return balances(u);
    }

    /** A paid post ("shoufei_qiubi" in posts.json): the price goes to its author, once. */
    private JSONObject buyDongtai(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject p = Store.find(store.array("posts"), "id", req.getInt("dongtai_id", 0));
        if (p == null) throw fail(404, "NOT_FOUND");
        JSONArray posts = boughtList(u, "dongtai");
        double price = p.optDouble("shoufei_qiubi", 0);
        if (!StubServer.contains(posts, p.optInt("id")) && p.optInt("user_id") != u.optInt("user_id") && price > 0) {
            JSONObject author = store.userById(p.optInt("user_id"));
            payQiubi(store, u, "buy_article", price, "DONGTAI_NOT_ENOUGH_QIUBI", new JSONObject().put("dongtai_id", p.optInt("id")));
            if (author != null) change(store, author, "sell_article", 0, 0, 0, price, new JSONObject().put("dongtai_id", p.optInt("id")));
            posts.put(p.optInt("id"));
        }
        return balances(u);
    }

    // ---- billing ----

    private JSONObject vipProducts(Req req) throws Exception {
        return ok().put("vips", list(store, "vips")).put("banner", list(store, "banner"));
    }

    private String newTrxId() {
        return "DS" + System.currentTimeMillis() + (1000 + random.nextInt(9000));
    }

    /** The order the app hands to Alipay (a signed string) or WeChat (the pay request fields). */
    private Object orderString(String solution, String trxId, double rmb, String subject) throws Exception {
        if (solution.equals("alipay")) {
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + trxId + "&subject=" + subject
                    + "&total_amount=" + String.format("%.2f", rmb) + "&sign=stub";
        }
        return new JSONObject().put("appid", "stub").put("partnerid", "stub").put("prepayid", trxId)
                .put("noncestr", Long.toHexString(random.nextLong())).put("timestamp", String.valueOf(now()))
                .put("package", "Sign=WXPay").put("sign", "stub");
    }

    /** A pending order; nothing is paid until the payment is confirmed, which never comes. */
    private JSONObject order(JSONObject u, String kind, String solution, double rmb, JSONObject fields) throws Exception {
        String trxId = newTrxId();
        JSONObject o = new JSONObject().put("trx_id", trxId).put("user_id", u.optInt("user_id")).put("kind", kind)
                .put("solution", solution).put("rmb", rmb).put("status", "PENDING").put("add_time", now());
        list(store, "orders").put(StubServer.putAll(o, fields));
        return o;
    }

    /** Buying VIP with money (set = a vips id): the order, unpaid. */
    private JSONObject vipOrder(Req req, boolean withPayment) throws Exception {
        JSONObject u = server.user(req);
        JSONObject vip = Store.find(list(store, "vips"), "id", req.get("set"));
        if (vip == null) throw fail(404, "NOT_FOUND");
        String solution = req.get("solution", "alipay");
        double rmb = vip.optDouble("amount");
        JSONObject o = order(u, "buy_vip", solution, rmb, new JSONObject().put("set", vip.optString("id"))
                .put("days", vip.optInt("days")).put("give_jifen", req.getInt("give_jifen", 0)));
        JSONObject reply = ok().put("trx_id", o.getString("trx_id")).put("rmb", (int) rmb).put("buy_status", o.getString("status"));
        if (withPayment) reply.put("orderString", orderString(solution, o.getString("trx_id"), rmb, vip.optString("title")));
        return reply;
    }

    /** Buying amount qiubi with money: the order, unpaid. */
    private JSONObject topup(Req req) throws Exception {
        JSONObject u = server.user(req);
        int amount = req.getInt("amount", 0);
        if (amount <= 0) throw fail(400, "INVALID_PARAMS");
        String solution = req.get("solution", "alipay");
        double rmb = amount * rules().optDouble("rmb_per_qiubi", 1);
        JSONObject o = order(u, "buy_qiubi", solution, rmb, new JSONObject().put("amount", amount));
        return ok().put("trx_id", o.getString("trx_id")).put("rmb", rmb)
                .put("orderString", orderString(solution, o.getString("trx_id"), rmb, amount + "球币"));
    }

    // ---- red packets ----

    private JSONArray hongbaos() {
        return list(store, "hongbao");
    }

    private JSONObject needHongbao(Req req) {
        JSONObject h = Store.find(hongbaos(), "id", req.getInt("hongbao_id", 0));
        if (h == null) throw fail(404, "NOT_FOUND");
        return h;
    }

    private boolean expired(JSONObject h) {
        return now() - h.optLong("add_time") > rules().optLong("hongbao_life", 86400);
    }

    private JSONObject gotBy(JSONObject h, int userId) {
        return Store.find(h.optJSONArray("gets") == null ? new JSONArray() : h.optJSONArray("gets"), "user_id", userId);
    }

    /** Gives the sender back what is left of an expired packet, once. */
    private void settle(JSONObject h) throws Exception {
        if (!expired(h) || h.optBoolean("returned") || h.optDouble("left_amount") <= 0) return;
        JSONObject sender = store.userById(h.optInt("user_id"));
        h.put("returned", true);
        if (sender == null) return;
        double left = h.optDouble("left_amount");
        if (h.optString("type").equals("jifen")) change(store, sender, "hb_return", 0, (int) left, 0, 0, null);
        else change(store, sender, "hb_return", 0, 0, left, 0, null);
    }

    private JSONObject hongbaoJson(JSONObject h, JSONObject viewer) throws Exception {
        settle(h);
        JSONObject sender = store.userById(h.optInt("user_id"));
        return new JSONObject().put("id", h.optInt("id")).put("race_id", h.optInt("race_id")).put("type", h.optString("type"))
                .put("total_amount", h.optDouble("total_amount")).put("left_amount", h.optDouble("left_amount"))
                .put("total_qty", h.optInt("total_qty")).put("left_qty", h.optInt("left_qty"))
                .put("comment", h.optString("comment"))
                .put("is_qiang_done", viewer != null && gotBy(h, viewer.optInt("user_id")) != null ? 1 : 0)
                .put("is_expired", expired(h) ? 1 : 0)
                .put("user", sender == null ? new JSONObject() : StubServer.brief(sender, viewer));
    }

    /** Takes the packet's amount from the sender and keeps the packet. */
    private JSONObject newHongbao(JSONObject u, Req req, int raceId, int msgTo, int qty) throws Exception {
        String type = req.get("type");
        if (!type.equals("jifen") && !type.equals("qiubi")) throw fail(400, "INVALID_PARAMS");
        double amount = type.equals("jifen") ? req.getInt("amount", 0) : round2(Double.parseDouble(req.get("amount", "0")));
        if (amount <= 0 || qty <= 0 || (type.equals("jifen") && amount < qty)) throw fail(400, "INVALID_PARAMS");
        JSONObject extra = new JSONObject().put("race_id", raceId);
        if (type.equals("jifen")) payJifen(store, u, "hb_post", (int) amount, extra);
        else payQiubi(store, u, "hb_post", amount, "NOT_ENOUGH_QIUBI", extra);
        JSONArray all = hongbaos();
        JSONObject h = new JSONObject().put("id", Store.nextId(all, "id")).put("user_id", u.optInt("user_id"))
                .put("race_id", raceId).put("msg_to", msgTo).put("type", type).put("total_amount", amount)
                .put("left_amount", amount).put("total_qty", qty).put("left_qty", qty).put("comment", req.get("comment"))
                .put("add_time", now()).put("gets", new JSONArray());
        all.put(h);
        return h;
    }

    /** A red packet in a race's comments (a comment of type 3, as the posts area keeps them). */
    private JSONObject hongbaoPost(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject race = RacesHandler.needRace(store, req);
        JSONObject h = newHongbao(u, req, race.optInt("id"), 0, req.getInt("qty", 0));
        JSONArray comments = store.array("comments");
        comments.put(PostsHandler.raceState(store, race, new JSONObject().put("id", Store.nextId(comments, "id")).put("race_id", race.optInt("id"))
                .put("user_id", u.optInt("user_id")).put("comment", h.optString("comment")).put("reply_to", 0)
                .put("at_ids", new JSONArray()).put("type_id", 3).put("hongbao_id", h.getInt("id"))
                .put("add_time", now()).put("is_deleted", 0)));
        return balances(u);
    }

    /** A red packet for one user, sent as a private message (type 3, as the messages area keeps them). */
    private JSONObject hongbaoSend(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject to = store.userById(req.getInt("msg_to", 0));
        if (to == null) throw fail(404, "USER_NOT_FOUND");
        if (StubServer.contains(to.optJSONArray("blocked"), u.optInt("user_id"))) throw fail(400, "USER_BLOCKED");
        JSONObject h = newHongbao(u, req, 0, to.optInt("user_id"), 1);
        JSONArray messages = store.array("messages");
        int a = u.optInt("user_id"), b = to.optInt("user_id"), plid = MessagesHandler.plidOf(store, a, b);
        messages.put(new JSONObject().put("id", Store.nextId(messages, "id")).put("plid", plid).put("from_id", a).put("to_id", b)
                .put("message", h.optString("comment")).put("type_id", 3).put("hongbao_id", h.getInt("id"))
                .put("addtime", now()).put("is_read", 0).put("deleted_by", new JSONArray()));
        return balances(u).put("hb", hongbaoJson(h, u));
    }

    /** st: 1 the user may grab it, 2 he already has, 0 it is empty or expired. */
    private JSONObject canQiang(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject h = needHongbao(req);
        settle(h);
        int st = gotBy(h, u.optInt("user_id")) != null ? 2 : h.optInt("left_qty") <= 0 || expired(h) ? 0 : 1;
        return ok().put("st", st);
    }

    /** Grabs a random share (the last one takes the rest); sec must be md5(id + "ds"). */
    private JSONObject qiang(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject h = needHongbao(req);
        if (!UsersHandler.hex("MD5", h.optInt("id") + "ds").equals(req.get("sec"))) throw fail(400, "INVALID_SEC");
        settle(h);
        if (h.optInt("msg_to") > 0 && h.optInt("msg_to") != u.optInt("user_id")) throw fail(400, "PERMISSION_DENIED");
        if (gotBy(h, u.optInt("user_id")) != null) return ok().put("st", "ALREADY");
        if (h.optInt("left_qty") <= 0 || expired(h)) return ok().put("st", "EMPTY");
        int qty = h.optInt("left_qty");
        double left = h.optDouble("left_amount"), share;
        boolean jifen = h.optString("type").equals("jifen");
        if (qty == 1) {
            share = left;
        } else if (jifen) {
            // At least 1 point for each packet still to be grabbed.
            share = 1 + random.nextInt((int) Math.max(1, (left - qty) * 2 / qty + 1));
            share = Math.min(share, left - (qty - 1));
        } else {
            share = Math.max(0.01, round2(random.nextDouble() * left * 2 / qty));
            share = Math.min(share, round2(left - 0.01 * (qty - 1)));
        }
        h.put("left_qty", qty - 1).put("left_amount", round2(left - share));
        JSONArray gets = h.getJSONArray("gets");
        gets.put(new JSONObject().put("id", gets.length() + 1).put("user_id", u.optInt("user_id")).put("amount", share)
                .put("created_at", now()));
        if (jifen) change(store, u, "hb_get", 0, (int) share, 0, 0, null);
        else change(store, u, "hb_get", 0, 0, 0, share, null);
        return ok().put("st", "OK");
    }

    private JSONObject hongbaoInfo(Req req) throws Exception {
        JSONObject viewer = server.user(req);
        JSONObject h = needHongbao(req);
        JSONObject o = hongbaoJson(h, viewer);
        JSONArray gets = new JSONArray();
        for (JSONObject g : StubServer.list(h.getJSONArray("gets"))) {
            JSONObject who = store.userById(g.optInt("user_id"));
            gets.put(new JSONObject().put("id", g.optInt("id")).put("amount", g.optDouble("amount"))
                    .put("created_at", RacesHandler.wireTime(g.optLong("created_at")))
                    .put("user", who == null ? new JSONObject() : StubServer.brief(who, viewer)));
        }
        return ok().put("hongbao", o.put("gets", gets));
    }

    /** The red packets the user may still grab. */
    private JSONObject hongbaoCount(Req req) throws Exception {
        JSONObject u = server.user(req);
        int n = 0;
        for (JSONObject h : StubServer.list(hongbaos())) {
            if (h.optInt("user_id") != u.optInt("user_id") && h.optInt("left_qty") > 0 && !expired(h)
                    && gotBy(h, u.optInt("user_id")) == null && (h.optInt("msg_to") == 0 || h.optInt("msg_to") == u.optInt("user_id"))) {
                n++;
            }
        }
        return ok().put("total", n);
    }
}
