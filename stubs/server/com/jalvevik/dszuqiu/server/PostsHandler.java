package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.now;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * Posts (dongtai) and comments: publishing with pictures, votes, top and closed flags, comments on
 * posts and on races, reports and blocks, the feeds (follows, explore, hot, discovery, a user's and
 * a league's posts), notifications (comments, @ mentions, site notices, posts of subscribed users),
 * topics (zhuanti), banners, stats and share records.
 *
 * Data: data/posts.json (the posts as stored), data/comments.json (comments, each on a "dongtai_id"
 * or a "race_id"), data/topics.json (the topic accounts), data/square.json (banners, stickers, site
 * notices, the league admins who may post headlines, the laba price). Reports, stats and the daily
 * comment rewards are kept in memory; other areas may add notifications of their own kinds to
 * store.array("notifications") as {"id", "to_user_id", "type", "add_time", ...} in the form
 * v11/user/notification sends them.
 *
 * Feeds are computed on every read: comment_cnt counts the live comments, a post is hot when
 * flagged so or when it has HOT_COMMENTS comments, is_zhuanti marks the posts of topic accounts, and
 * a viewer never sees the posts he blocked nor those of users he blocked.
 *
 * Offered to other areas: "user_dongtai" (a user's posts, see StubServer), "league_dongtai" (a
 * league's posts: {"total", "dongtai"}, the id passed as userId) and "laba_comments" ({"comments"}:
 * a race's laba comments, the race id passed as userId), "inplay_comments" ({"total"}: how many
 * in-play quiz comments a race has, its id passed likewise). Races come in RacesHandler's form. Read
 * from others when offered: "jingcai" (a quiz by id), "hongbao" (a red packet by id),
 * "dongtai_reward" ({"users"} who rewarded a post) and "tuan" ({"tuan"}: a user's expert groups, or
 * recommended ones for id 0).
 *
 * Times are kept in real seconds and go out as RacesHandler.wireTime gives them (8 hours on).
 */
public class PostsHandler implements StubServer.Area {

    /** Comments that make a post hot. */
    static final int HOT_COMMENTS = 3;
    /** Points for the first comment of a day on races, and again for the first on posts. */
    static final int COMMENT_JIFEN = 2;

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store();

        s.route("v8/dongtai/post/prepare", this::prepare);
        s.route("v9/dongtai/post", this::publish);
        s.route("v3/dongtai", this::view);
        s.route("v3/dongtai/delete", this::delete);
        s.route("v3/dongtai/block", this::block);
        s.route("v3/dongtai/report", req -> report(req, "dongtai", req.getInt("dongtai_id", 0)));
        s.route("v6/dongtai/vote/", this::vote);
        s.route("v6/dongtai/set_top", req -> setFlag(req, "is_user_top", 1));
        s.route("v6/dongtai/unset_top", req -> setFlag(req, "is_user_top", 0));
        s.route("v6/dongtai/set_closed", req -> setFlag(req, "is_closed", 1));
        s.route("v6/dongtai/unset_closed", req -> setFlag(req, "is_closed", 0));
        s.route("v6/dongtai/quiz_shared", this::quizShared);
        s.route("v6/stats", this::stats);
        s.route("v3/share", this::share);

        s.route("v9/dongtai/follows", this::follows);
        s.route("v14/dongtai/explore", this::explore);
        s.route("v3/dongtai/hot", this::hot);
        s.route("v3/dongtai/discovery", this::discovery);
        s.route("v4/dongtai/discovery", this::discovery);
        s.route("v10/user/dongtai", req -> ok(userDongtai(req, server.target(req).optInt("user_id"))));
        s.route("v9/user/dongtai", req -> ok(userDongtai(req, server.target(req).optInt("user_id"))));
        s.route("v3/dongtai/ads", req -> ok().put("banner", banners(req, server.userOrNull(req))));
        s.route("v6/app/banners_push", this::bannersPush);
        s.route("v6/user/zhuanti", this::zhuanti);

        s.route("v3/dongtai/comment", this::postComments);
        s.route("v6/dongtai/comment", this::commentPost);
        s.route("v6/dongtai/delete_comment", this::deleteComment);
        s.route("v3/dongtai/comment/report", req -> report(req, "dongtai_comment", req.getInt("comment_id", 0)));
        s.route("v11/race/comment", this::raceComments);
        s.route("v12/race/comment", req -> "POST".equals(req.method) ? commentRace(req) : raceComments(req));
        s.route("v6/race/comment", this::commentRace);
        s.route("v3/race/comment/report", req -> report(req, "race_comment", req.getInt("comment_id", 0)));
        s.route("v11/race/comment/follows", this::followedComments);
        s.route("v12/race/comment/follows", this::followedComments);
        s.route("v8/user/race/comment", this::myRaceComments);
        s.route("v12/user/race/comment", this::myRaceComments);

        s.route("v11/user/notification", this::notifications);
        s.route("v3/user/notification/comment", this::commentNotifications);
        s.route("v3/user/notification/comment_at", this::atNotifications);
        s.route("v3/user/notification/site", this::siteNotifications);

        s.provide("user_dongtai", this::userDongtai);
        s.provide("league_dongtai", (req, leagueId) -> feedPage(req, server.userOrNull(req),
                feed(server.userOrNull(req), p -> p.optInt("league_id") == leagueId)));
        s.provide("laba_comments", this::labaComments);
        s.provide("inplay_comments", (req, raceId) -> new JSONObject().put("total",
                comments(c -> c.has("race_id") && c.optInt("race_id") == raceId && inplayQuiz(c), true).size()));
    }

    // ---- helpers ----

    private JSONObject square() {
        return store.object("square");
    }

    private static JSONArray ids(String csv) {
        JSONArray out = new JSONArray();
        for (String part : csv.split(",")) {
            try {
                int id = Integer.parseInt(part.trim());
                if (id > 0 && !StubServer.contains(out, id)) out.put(id);
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return out;
    }

    private static void addId(JSONObject o, String key, int id) throws Exception {
        if (!o.has(key)) o.put(key, new JSONArray());
        if (!StubServer.contains(o.getJSONArray(key), id)) o.getJSONArray(key).put(id);
    }

    private JSONArray atUsers(JSONArray ids) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject u = store.userById(ids.optInt(i));
            if (u != null) out.put(new JSONObject().put("user_id", u.optInt("user_id")).put("username", u.optString("username")));
        }
        return out;
    }

    private JSONObject author(int userId, JSONObject viewer) throws Exception {
        JSONObject u = store.userById(userId);
        JSONObject b = u == null ? new JSONObject().put("user_id", userId).put("username", "").put("photo_url", "")
                : QuizzesHandler.bangdan(store, StubServer.brief(u, viewer));
        return b.put("is_blocked", viewer != null && StubServer.contains(viewer.optJSONArray("blocked"), userId) ? 1 : 0);
    }

    private JSONObject post(int id) {
        return Store.find(store.array("posts"), "id", id);
    }

    /** The post of the request's dongtai_id, or 404 NOT_FOUND when it is missing or deleted. */
    private JSONObject livePost(Req req) {
        JSONObject p = post(req.getInt("dongtai_id", 0));
        if (p == null || p.optInt("is_deleted") == 1) throw fail(404, "NOT_FOUND");
        return p;
    }

    private JSONObject comment(int id) {
        return Store.find(store.array("comments"), "id", id);
    }

    private int commentCount(int postId) {
        int n = 0;
        for (JSONObject c : StubServer.list(store.array("comments"))) {
            if (c.optInt("dongtai_id") == postId && c.optInt("is_deleted") == 0) n++;
        }
        return n;
    }

    private boolean isHot(JSONObject p) {
        return p.optInt("is_hot") == 1 || commentCount(p.optInt("id")) >= HOT_COMMENTS;
    }

    private boolean isTopic(int userId) {
        return Store.find(store.array("topics"), "user_id", userId) != null;
    }

    /** Whether the user may post headlines in the league (or in any league, for id 0). */
    private boolean isAdmin(JSONObject user, int leagueId) {
        JSONObject a = Store.find(square().optJSONArray("admins") == null ? new JSONArray() : square().optJSONArray("admins"),
                "user_id", user.optInt("user_id"));
        return a != null && (leagueId == 0 ? a.optJSONArray("league_ids").length() > 0
                : StubServer.contains(a.optJSONArray("league_ids"), leagueId));
    }

    private JSONObject league(int id) throws Exception {
        JSONObject l = RacesHandler.league(store, id);
        JSONObject o = new JSONObject().put("id", id);
        for (String k : new String[]{"name", "standard_name", "sb_name", "short_name"}) o.put(k, l == null ? "" : l.optString(k));
        return o;
    }

    /**
     * A race as GetDiaryInfoByJson and the score rows read it (RacesHandler.diaryJson), always with
     * league, host and guest objects.
     */
    private JSONObject race(Req req, int id) throws Exception {
        JSONObject r = RacesHandler.race(store, id);
        if (r == null) {
            return new JSONObject().put("id", id).put("league", new JSONObject()).put("host", new JSONObject())
                    .put("guest", new JSONObject());
        }
        return RacesHandler.diaryJson(store, r, server.userOrNull(req));
    }

    private JSONObject jingcai(Req req, JSONObject holder) throws Exception {
        JSONObject j = server.provided("jingcai", req, holder.optInt("jingcai_id"));
        if (j == null) j = new JSONObject(holder.optJSONObject("jingcai") == null ? "{}" : holder.getJSONObject("jingcai").toString());
        if (!j.has("race")) j.put("race", race(req, j.optInt("race_id", holder.optInt("race_id"))));
        return j;
    }

    /** The viewer's vote and the counts of a post. */
    private static JSONObject vote(JSONObject p, JSONObject viewer) throws Exception {
        JSONObject votes = p.optJSONObject("votes");
        int zan = 0, cai = 0;
        for (java.util.Iterator<String> it = votes == null ? java.util.Collections.<String>emptyIterator() : votes.keys(); it.hasNext(); ) {
            int v = votes.optInt(it.next());
            if (v > 0) zan++;
            if (v < 0) cai++;
        }
        int status = viewer == null || votes == null ? 0 : votes.optInt(String.valueOf(viewer.optInt("user_id")));
        return new JSONObject().put("status", status).put("zan_num", zan).put("cai_num", cai);
    }

    /** A post as JsonUtils.GetDongTaiInfoByJson and the feed parsers read it. */
    private JSONObject render(Req req, JSONObject p, JSONObject viewer) throws Exception {
        int userId = p.optInt("user_id");
        JSONObject o = new JSONObject()
                .put("id", p.optInt("id")).put("title", p.optString("title")).put("dongtai", p.optString("dongtai"))
                .put("summary", p.optString("summary")).put("add_time", RacesHandler.wireTime(p.optLong("add_time")))
                .put("comment_cnt", commentCount(p.optInt("id"))).put("sync_type", p.optString("sync_type"))
                .put("type_id", p.optInt("type_id")).put("is_zhuanti", isTopic(userId) ? 1 : 0)
                .put("is_top", p.optInt("is_top")).put("is_user_top", p.optInt("is_user_top"))
                .put("is_closed", p.optInt("is_closed")).put("is_quiz", p.optInt("is_quiz"))
                .put("new_editor", p.optInt("new_editor")).put("is_hot", isHot(p) ? 1 : 0)
                .put("is_toutiao", p.optInt("is_toutiao")).put("is_deleted", p.optInt("is_deleted"))
                .put("tc", new JSONObject()).put("user", author(userId, viewer))
                .put("at_users", atUsers(p.optJSONArray("at_ids"))).put("vote", vote(p, viewer))
                .put("photos", p.optJSONArray("photos") == null ? new JSONArray() : p.getJSONArray("photos"));
        if (p.optInt("league_id") > 0) o.put("league", league(p.optInt("league_id")));
        if (p.optInt("race_id") > 0) o.put("race", race(req, p.optInt("race_id")));
        if (p.optString("sync_type").equals("race_comment")) {
            JSONObject c = comment(p.optInt("comment_id"));
            o.put("comment", c == null ? new JSONObject().put("race", race(req, 0)) : raceComment(req, c, viewer));
        } else if (p.optString("sync_type").equals("jingcai")) {
            o.put("jingcai", jingcai(req, p));
        }
        return o;
    }

    private boolean visible(JSONObject p, JSONObject viewer) {
        if (p.optInt("is_deleted") == 1) return false;
        if (viewer == null) return true;
        return !StubServer.contains(p.optJSONArray("blocked_by"), viewer.optInt("user_id"))
                && !StubServer.contains(viewer.optJSONArray("blocked"), p.optInt("user_id"));
    }

    /** The posts the viewer may see that pass the filter, top ones first, then newest first. */
    private List<JSONObject> feed(JSONObject viewer, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : StubServer.list(store.array("posts"))) {
            if (visible(p, viewer) && filter.test(p)) out.add(p);
        }
        out.sort(Comparator.comparingInt((JSONObject p) -> -p.optInt("is_top"))
                .thenComparingLong(p -> -p.optLong("add_time")).thenComparingInt(p -> -p.optInt("id")));
        return out;
    }

    /** One page of a feed: "total" and "dongtai". */
    private JSONObject feedPage(Req req, JSONObject viewer, List<JSONObject> posts) throws Exception {
        return new JSONObject().put("total", posts.size()).put("dongtai", StubServer.page(posts, req, p -> render(req, p, viewer)));
    }

    private JSONArray tuan(Req req, int userId) throws Exception {
        JSONObject t = server.provided("tuan", req, userId);
        return t == null || t.optJSONArray("tuan") == null ? new JSONArray() : t.getJSONArray("tuan");
    }

    // ---- posts ----

    /** The leagues the user may post headlines in. */
    private JSONObject prepare(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONArray leagues = new JSONArray();
        JSONArray admins = square().optJSONArray("admins");
        JSONObject a = admins == null ? null : Store.find(admins, "user_id", u.optInt("user_id"));
        for (int i = 0; a != null && i < a.getJSONArray("league_ids").length(); i++) {
            JSONObject l = league(a.getJSONArray("league_ids").getInt(i));
            leagues.put(new JSONObject().put("id", l.getInt("id")).put("name", l.getString("name")));
        }
        return ok().put("leagues", leagues);
    }

    /**
     * A new post: text and title, photo_1..photo_N as base64 pictures, @ mentions, a linked race,
     * and with "toutiao" a headline in one of the leagues the user administers.
     */
    private JSONObject publish(Req req) throws Exception {
        JSONObject u = server.user(req);
        String text = req.get("text").trim(), title = req.get("title").trim();
        int photoCnt = req.getInt("photo_cnt", 0);
        if (text.isEmpty() && title.isEmpty() && photoCnt <= 0) throw fail(400, "CONTENT_EMPTY");
        int toutiao = req.getInt("toutiao", 0), leagueId = req.getInt("league_id", 0);
        if (toutiao > 0 && !isAdmin(u, leagueId)) throw fail(400, "PERMISSION_DENIED");
        JSONArray photos = new JSONArray();
        for (int i = 1; i <= photoCnt; i++) {
            String url = server.saveFile(Base64.getMimeDecoder().decode(req.need("photo_" + i)), ".jpg");
            photos.put(new JSONObject().put("f", url).put("t", url));
        }
        JSONArray posts = store.array("posts");
        JSONObject p = new JSONObject().put("id", Store.nextId(posts, "id")).put("user_id", u.optInt("user_id"))
                .put("title", title).put("dongtai", text)
                .put("summary", text.length() > 100 ? text.substring(0, 100) : text)
                .put("add_time", now()).put("sync_type", "").put("type_id", 0).put("photos", photos)
                .put("at_ids", ids(req.get("at_ids"))).put("race_id", req.getInt("race_id", 0))
                .put("is_toutiao", toutiao > 0 ? 1 : 0).put("league_id", toutiao > 0 ? leagueId : 0)
                .put("votes", new JSONObject());
        posts.put(p);
        return ok().put("dongtai_id", p.getInt("id"));
    }

    private JSONObject view(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONObject p = livePost(req);
        if (!visible(p, viewer)) throw fail(404, "NOT_FOUND");
        return ok().put("dongtai", render(req, p, viewer));
    }

    private JSONObject delete(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject p = livePost(req);
        if (p.optInt("user_id") != u.optInt("user_id")) throw fail(400, "PERMISSION_DENIED");
        p.put("is_deleted", 1);
        return ok();
    }

    /** Hides the post from the user's feeds. */
    private JSONObject block(Req req) throws Exception {
        JSONObject u = server.user(req);
        addId(livePost(req), "blocked_by", u.optInt("user_id"));
        return ok();
    }

    /** One report per user and target; the same again answers ALREADY. */
    private JSONObject report(Req req, String type, int targetId) throws Exception {
        JSONObject u = server.user(req);
        boolean found = type.equals("dongtai") ? post(targetId) != null : comment(targetId) != null;
        if (!found) throw fail(404, "NOT_FOUND");
        return addReport(store, u, type, targetId, "");
    }

    static JSONObject addReport(Store store, JSONObject u, String type, int targetId, String reason) throws Exception {
        JSONArray reports = store.array("content_reports");
        for (JSONObject r : StubServer.list(reports)) {
            if (r.optString("type").equals(type) && r.optInt("target_id") == targetId && r.optInt("user_id") == u.optInt("user_id")) {
                throw fail(400, "ALREADY");
            }
        }
        reports.put(new JSONObject().put("type", type).put("target_id", targetId).put("user_id", u.optInt("user_id"))
                .put("reason", reason).put("add_time", now()));
        return ok();
    }

    /** vote 1 likes, -1 dislikes; the same vote again takes it back. */
    private JSONObject vote(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject p = livePost(req);
        int v = req.getInt("vote", 0);
        if (v != 1 && v != -1) throw fail(400, "INVALID_PARAMS");
        if (!p.has("votes")) p.put("votes", new JSONObject());
        JSONObject votes = p.getJSONObject("votes");
        String key = String.valueOf(u.optInt("user_id"));
        if (votes.optInt(key) == v) votes.remove(key);
        else votes.put(key, v);
        return ok();
    }

    /** The author pins (is_user_top) or closes his post; a league admin may close its posts too. */
    private JSONObject setFlag(Req req, String flag, int value) throws Exception {
        JSONObject u = server.user(req);
        JSONObject p = livePost(req);
        boolean owner = p.optInt("user_id") == u.optInt("user_id");
        boolean admin = flag.equals("is_closed") && p.optInt("league_id") > 0 && isAdmin(u, p.optInt("league_id"));
        if (!owner && !admin) throw fail(400, "PERMISSION_DENIED");
        p.put(flag, value);
        return ok();
    }

    private JSONObject quizShared(Req req) throws Exception {
        JSONObject u = server.user(req);
        addId(livePost(req), "quiz_shared_by", u.optInt("user_id"));
        return ok();
    }

    /** A view or share of a post (related_id) or of a page (url), kept as a record. */
    private JSONObject stats(Req req) throws Exception {
        JSONObject u = server.userOrNull(req);
        String action = req.need("action");
        store.array("post_stats").put(new JSONObject().put("user_id", u == null ? 0 : u.optInt("user_id")).put("action", action)
                .put("related_id", req.getInt("related_id", 0)).put("url", req.get("url"))
                .put("shared_to", req.get("shared_to")).put("add_time", now()));
        return ok();
    }

    /** The user's invite link and how many signed up through it, today and in all. */
    private JSONObject share(Req req) throws Exception {
        JSONObject u = server.user(req);
        String id = String.valueOf(u.optInt("user_id"));
        long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        int all = 0, today = 0;
        for (JSONObject other : StubServer.list(store.array("users"))) {
            if (!id.equals(other.optString("shared"))) continue;
            all++;
            if (other.optLong("add_time") >= dayStart) today++;
        }
        return ok().put("share_get_prize_des", square().optString("share_get_prize_des"))
                .put("url", "http://localhost:" + server.getPort() + "/share?shared=" + id)
                .put("qrcode_src", "").put("today", today).put("all", all);
    }

    // ---- feeds ----

    private JSONObject follows(Req req) throws Exception {
        JSONObject u = server.user(req);
        int me = u.optInt("user_id");
        JSONArray following = u.optJSONArray("following");
        return ok(feedPage(req, u, feed(u, p -> p.optInt("user_id") == me || StubServer.contains(following, p.optInt("user_id")))));
    }

    /** Headlines, with the recommended expert groups. */
    private JSONObject explore(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        return ok(feedPage(req, viewer, feed(viewer, p -> p.optInt("is_toutiao") == 1))).put("tuan", tuan(req, 0));
    }

    private JSONObject hot(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        return ok(feedPage(req, viewer, feed(viewer, this::isHot)));
    }

    /** The posts of one kind (10 hot, 11 experts, 12 quizzes, 13 news); kind 10 takes every hot post. */
    private JSONObject discovery(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        int type = req.getInt("type_id", 0);
        List<JSONObject> posts = feed(viewer, p -> p.optInt("type_id") == type || (type == 10 && isHot(p)));
        return ok(feedPage(req, viewer, posts)).put("banner", banners(req, viewer)).put("tuan", tuan(req, 0));
    }

    /** A user's posts, pinned ones first, with his expert groups. */
    private JSONObject userDongtai(Req req, int userId) throws Exception {
        if (store.userById(userId) == null) throw fail(404, "USER_NOT_FOUND");
        JSONObject viewer = server.userOrNull(req);
        List<JSONObject> posts = feed(viewer, p -> p.optInt("user_id") == userId);
        posts.sort(Comparator.comparingInt(p -> -p.optInt("is_user_top")));
        return feedPage(req, viewer, posts).put("tuan", tuan(req, userId));
    }

    /** square.json "banners", each showing the post or race it points to as it stands now. */
    private JSONArray banners(Req req, JSONObject viewer) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray banners = square().optJSONArray("banners");
        for (int i = 0; banners != null && i < banners.length(); i++) {
            JSONObject b = new JSONObject(banners.getJSONObject(i).toString());
            String click = b.optString("click_value");
            JSONObject p = post(b.optInt("dongtai_id"));
            if (click.equals("dongtai") || click.equals("new_dongtai") || b.optString("type").equals("quiz")) {
                if (p == null || p.optInt("is_deleted") == 1) continue;
                b.put("dongtai", render(req, p, viewer));
            } else if (click.equals("race")) {
                b.put("race", race(req, b.optInt("race_id")));
            } else if (b.optString("type").equals("zhuanti")) {
                JSONObject u = store.userById(b.optInt("user_id"));
                b.put("is_followed", u == null ? 0 : StubServer.brief(u, viewer).getInt("is_followed"));
            }
            out.put(b);
        }
        return out;
    }

    /** The pushed banners whose time window holds now. */
    private JSONObject bannersPush(Req req) throws Exception {
        JSONArray out = new JSONArray();
        JSONArray banners = square().optJSONArray("push_banners");
        long t = now();
        for (int i = 0; banners != null && i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            if (b.optLong("start_time") > t || (b.optLong("end_time") > 0 && b.optLong("end_time") < t)) continue;
            out.put(b);
        }
        return ok().put("banners", out);
    }

    /** The topic accounts, as the viewer follows them or not. */
    private JSONObject zhuanti(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONArray users = new JSONArray();
        for (JSONObject t : StubServer.list(store.array("topics"))) {
            JSONObject u = store.userById(t.optInt("user_id"));
            if (u != null) users.put(StubServer.brief(u, viewer));
        }
        return ok().put("users", users);
    }

    // ---- comments ----

    private JSONObject biaoqing(int id) throws Exception {
        JSONArray list = square().optJSONArray("biaoqing");
        JSONObject b = list == null ? null : Store.find(list, "id", id);
        return b == null ? new JSONObject().put("id", id) : b;
    }

    /** A comment as JsonUtils.GetCommentInfoByJson reads it, with the comments it answers (two levels). */
    private JSONObject renderComment(Req req, JSONObject c, JSONObject viewer, int depth) throws Exception {
        boolean deleted = c.optInt("is_deleted") == 1;
        int type = c.optInt("type_id");
        JSONObject o = new JSONObject().put("id", c.optInt("id")).put("dongtai_id", c.optInt("dongtai_id"))
                .put("race_id", c.optInt("race_id")).put("is_deleted", deleted ? 1 : 0).put("reply_to", c.optInt("reply_to"))
                .put("floor", c.optInt("floor")).put("comment", deleted ? "" : c.optString("comment"))
                .put("add_time", RacesHandler.wireTime(c.optLong("add_time"))).put("race_status", c.optString("race_status"))
                .put("race_score", c.optString("race_score")).put("type_id", type)
                .put("user", author(c.optInt("user_id"), viewer)).put("at_users", atUsers(c.optJSONArray("at_ids")));
        if (type == 1 || type == 2) o.put("jingcai", jingcai(req, c));
        if (type == 3) {
            JSONObject h = server.provided("hongbao", req, c.optInt("hongbao_id"));
            o.put("hongbao", h != null ? h : c.optJSONObject("hongbao") != null ? c.getJSONObject("hongbao") : new JSONObject());
        }
        if (type == 4) o.put("biaoqing", biaoqing(c.optInt("biaoqing_id")));
        if (type == 5) o.put("event", c.optJSONObject("event") == null ? new JSONObject() : c.getJSONObject("event"));
        JSONObject parent = c.optInt("reply_to") > 0 && depth < 2 ? comment(c.optInt("reply_to")) : null;
        if (parent != null) o.put("reply_to_comment", renderComment(req, parent, viewer, depth + 1));
        return o;
    }

    /** A race comment with its race. */
    private JSONObject raceComment(Req req, JSONObject c, JSONObject viewer) throws Exception {
        return renderComment(req, c, viewer, 0).put("race", race(req, c.optInt("race_id")));
    }

    private List<JSONObject> comments(Predicate<JSONObject> filter, boolean newestFirst) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : StubServer.list(store.array("comments"))) {
            if (c.optInt("is_deleted") == 0 && filter.test(c)) out.add(c);
        }
        out.sort(Comparator.comparingInt(c -> (newestFirst ? -1 : 1) * c.optInt("id")));
        return out;
    }

    private JSONArray pageOf(Req req, List<JSONObject> comments, JSONObject viewer, boolean withRace) throws Exception {
        return StubServer.page(comments, req, c -> withRace ? raceComment(req, c, viewer) : renderComment(req, c, viewer, 0));
    }

    /** A post's comments by floor, the users who rewarded it and, with need_dongtai, the post. */
    private JSONObject postComments(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONObject p = livePost(req);
        int id = p.optInt("id");
        List<JSONObject> list = comments(c -> c.optInt("dongtai_id") == id, false);
        JSONObject reward = server.provided("dongtai_reward", req, id);
        JSONObject reply = ok().put("total", list.size()).put("comments", pageOf(req, list, viewer, false))
                .put("reward", new JSONObject().put("users", reward == null || reward.optJSONArray("users") == null
                        ? new JSONArray() : reward.getJSONArray("users")));
        if (req.getInt("need_dongtai", 0) == 1) reply.put("dongtai", render(req, p, viewer));
        return reply;
    }

    /** The comment fields of a request: text, reply and mentions; the reply must be to the same target. */
    private JSONObject newComment(JSONObject u, Req req, String targetKey, int targetId) throws Exception {
        int replyTo = req.getInt("reply_to", 0);
        if (replyTo > 0) {
            JSONObject parent = comment(replyTo);
            if (parent == null || parent.optInt(targetKey) != targetId) throw fail(404, "NOT_FOUND");
        }
        JSONArray all = store.array("comments");
        return new JSONObject().put("id", Store.nextId(all, "id")).put(targetKey, targetId).put("user_id", u.optInt("user_id"))
                .put("comment", req.get("comment").trim()).put("reply_to", replyTo).put("at_ids", ids(req.get("at_ids")))
                .put("type_id", 0).put("add_time", now()).put("is_deleted", 0);
    }

    /** COMMENT_JIFEN points for the user's first comment of the day of this kind, else 0. */
    private int reward(JSONObject u, String kind) throws Exception {
        JSONObject days = store.object("comment_rewards");
        String key = u.optInt("user_id") + ":" + kind, today = LocalDate.now(ZoneOffset.UTC).toString();
        if (today.equals(days.optString(key))) return 0;
        days.put(key, today);
        WealthHandler.change(store, u, "get_free_jifen", 0, COMMENT_JIFEN, 0, 0, null);
        return COMMENT_JIFEN;
    }

    /** A comment on a post, on the next floor; closed posts take none. */
    private JSONObject commentPost(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject p = livePost(req);
        if (p.optInt("is_closed") == 1) throw fail(400, "PERMISSION_DENIED");
        JSONObject c = newComment(u, req, "dongtai_id", p.optInt("id"));
        if (c.optString("comment").isEmpty()) throw fail(400, "CONTENT_EMPTY");
        int floor = 0;
        for (JSONObject other : StubServer.list(store.array("comments"))) {
            if (other.optInt("dongtai_id") == p.optInt("id")) floor = Math.max(floor, other.optInt("floor"));
        }
        store.array("comments").put(c.put("floor", floor + 1));
        int added = reward(u, "comment_dongtai");
        return ok().put("jifen", u.optInt("jifen")).put("jifen_added", added).put("comment_id", c.getInt("id"));
    }

    /** The comment's author or the post's author deletes it. */
    private JSONObject deleteComment(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject p = livePost(req);
        JSONObject c = comment(req.getInt("comment_id", 0));
        if (c == null || c.optInt("dongtai_id") != p.optInt("id") || c.optInt("is_deleted") == 1) throw fail(404, "NOT_FOUND");
        int me = u.optInt("user_id");
        if (c.optInt("user_id") != me && p.optInt("user_id") != me) throw fail(400, "PERMISSION_DENIED");
        c.put("is_deleted", 1);
        return ok();
    }

    /**
     * A race comment: text, a sticker (biaoqing_id), a picture (image_base64, kept as
     * "pic:PATH:W:H", type 7) or a laba (is_laba 1, type 6) that costs square.json "laba_price"
     * coins, charged coins first. sync_to_dongtai 1 also posts it as a race_comment post.
     */
    private JSONObject commentRace(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject race = RacesHandler.needRace(store, req);
        int raceId = race.optInt("id");
        JSONObject c = newComment(u, req, "race_id", raceId);
        if (req.has("image_base64")) {
            String url = server.saveFile(Base64.getMimeDecoder().decode(req.get("image_base64")), ".jpg");
            c.put("type_id", 7).put("comment", "pic:" + url.substring(url.indexOf("/files/")) + ":"
                    + req.getInt("pic_width", 0) + ":" + req.getInt("pic_height", 0));
        } else if (req.getInt("biaoqing_id", 0) > 0) {
            c.put("type_id", 4).put("biaoqing_id", req.getInt("biaoqing_id", 0));
        } else {
            if (c.optString("comment").isEmpty()) throw fail(400, "CONTENT_EMPTY");
            if (req.get("is_laba").equals("1")) {
                WealthHandler.payQiubi(store, u, "post_laba_comment", square().optDouble("laba_price", 0), "NOT_ENOUGH_QIUBI",
                        new JSONObject().put("race_id", raceId));
                c.put("type_id", 6);
            }
        }
        store.array("comments").put(raceState(store, race, c));
        if (req.getInt("sync_to_dongtai", 0) == 1) {
            JSONArray posts = store.array("posts");
            posts.put(new JSONObject().put("id", Store.nextId(posts, "id")).put("user_id", u.optInt("user_id"))
                    .put("title", "").put("dongtai", c.optString("comment")).put("summary", c.optString("comment"))
                    .put("add_time", c.getLong("add_time")).put("sync_type", "race_comment").put("comment_id", c.getInt("id"))
                    .put("type_id", 0).put("photos", new JSONArray()).put("at_ids", c.getJSONArray("at_ids")).put("votes", new JSONObject()));
        }
        int added = reward(u, "comment_race");
        return ok().put("jifen", u.optInt("jifen")).put("jifen_added", added).put("comment_id", c.getInt("id"));
    }

    /**
     * Puts on a new race comment its floor in the race and the race's state as the match page
     * reads them: race_status "half-status" ("S-81", "F-半") and race_score "goals,corners" ("3-2,5").
     */
    static JSONObject raceState(Store store, JSONObject race, JSONObject c) throws Exception {
        int floor = 0;
        for (JSONObject other : StubServer.list(store.array("comments"))) {
            if (other.optInt("race_id") == race.optInt("id")) floor = Math.max(floor, other.optInt("floor"));
        }
        JSONObject data = race.optJSONObject("data");
        return c.put("floor", floor + 1).put("is_inplay", RacesHandler.live(race) ? 1 : 0)
                .put("race_status", ("S".equals(race.optString("ss")) ? "S" : "F") + "-" + race.optString("status"))
                .put("race_score", data == null || RacesHandler.notStarted(race) ? "" : data.optInt("host_goal") + "-"
                        + data.optInt("guest_goal") + "," + (data.optInt("host_corner") + data.optInt("guest_corner")));
    }

    /** An in-play quiz comment (滚球竞猜): a quiz (type 1 or 2) posted while the race ran. */
    private static boolean inplayQuiz(JSONObject c) {
        return c.optInt("is_inplay") == 1 && (c.optInt("type_id") == 1 || c.optInt("type_id") == 2);
    }

    /**
     * A race's comments, newest first: only in-play quizzes, only of followed users, or only of
     * view_user_id when asked; with the open red packet and stickers. A min_comment_id is the
     * oldest comment the app shows: the page is then the first of the comments older than it.
     */
    private JSONObject raceComments(Req req) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        int raceId = req.getInt("race_id", 0), minId = req.getInt("min_comment_id", 0), viewUser = req.getInt("view_user_id", 0);
        boolean inplay = req.getInt("is_inplay", 0) == 1, following = req.getInt("following", 0) == 1;
        JSONArray followed = viewer == null ? new JSONArray() : viewer.optJSONArray("following");
        List<JSONObject> list = comments(c -> c.optInt("race_id") == raceId && c.has("race_id")
                && (!inplay || inplayQuiz(c))
                && (!following || StubServer.contains(followed, c.optInt("user_id")))
                && (viewUser == 0 || c.optInt("user_id") == viewUser), true);
        List<JSONObject> older = new ArrayList<>(list);
        if (minId > 0) {
            older.removeIf(c -> c.optInt("id") >= minId);
            req.params.put("page", "1");
        }
        JSONObject reply = ok().put("total", list.size()).put("comments", pageOf(req, older, viewer, false))
                .put("biaoqing_list", square().optJSONArray("biaoqing") == null ? new JSONArray() : square().getJSONArray("biaoqing"));
        for (JSONObject c : list) {
            if (c.optInt("type_id") != 3) continue;
            JSONObject h = renderComment(req, c, viewer, 0);
            JSONObject hongbao = h.getJSONObject("hongbao");
            if (hongbao.optInt("left_qty") > 0 && hongbao.optInt("is_expired") == 0) {
                reply.put("hongbao_comment", h);
                break;
            }
        }
        return reply;
    }

    /** A race's laba comments, newest first. */
    private JSONObject labaComments(Req req, int raceId) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        JSONArray laba = new JSONArray();
        for (JSONObject c : comments(c -> c.has("race_id") && c.optInt("race_id") == raceId && c.optInt("type_id") == 6, true)) {
            laba.put(renderComment(req, c, viewer, 0));
        }
        return new JSONObject().put("comments", laba);
    }

    /** The race comments of the users the viewer follows, each with its race. */
    private JSONObject followedComments(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONArray followed = u.optJSONArray("following");
        List<JSONObject> list = comments(c -> c.has("race_id") && StubServer.contains(followed, c.optInt("user_id")), true);
        return ok().put("total", list.size()).put("comments", pageOf(req, list, u, true));
    }

    private JSONObject myRaceComments(Req req) throws Exception {
        JSONObject u = server.user(req);
        List<JSONObject> list = comments(c -> c.has("race_id") && c.optInt("user_id") == u.optInt("user_id"), true);
        return ok().put("total", list.size()).put("comments", pageOf(req, list, u, true));
    }

    // ---- notifications ----

    private static JSONObject newestFirstPage(Req req, List<JSONObject> rows) throws Exception {
        rows.sort(Comparator.comparingLong((JSONObject n) -> -n.optLong("add_time")).thenComparingInt(n -> -n.optInt("id")));
        return ok().put("total", rows.size()).put("notifications", StubServer.page(rows, req));
    }

    /**
     * The notifications other areas stored for the user, and one for each post of the users he
     * subscribes to.
     */
    private JSONObject notifications(Req req) throws Exception {
        JSONObject u = server.user(req);
        int me = u.optInt("user_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject n : StubServer.list(store.array("notifications"))) {
            if (n.optInt("to_user_id") != me) continue;
            JSONObject o = new JSONObject(n.toString());
            if (!o.has("user_id")) o.put("user_id", me);
            rows.add(o);
        }
        JSONArray subscribed = u.optJSONArray("subscribed");
        for (JSONObject p : feed(u, p -> StubServer.contains(subscribed, p.optInt("user_id")) && p.optString("sync_type").isEmpty())) {
            rows.add(new JSONObject().put("id", p.optInt("id")).put("user_id", me).put("type", "post_dongtai")
                    .put("add_time", RacesHandler.wireTime(p.optLong("add_time"))).put("user", author(p.optInt("user_id"), u))
                    .put("dongtai", new JSONObject().put("id", p.optInt("id"))));
        }
        return newestFirstPage(req, rows);
    }

    /** A comment notification: the comment with its race (race_comment) or its post (dongtai_comment). */
    private JSONObject commentNotice(Req req, JSONObject c, JSONObject viewer) throws Exception {
        boolean onRace = c.has("race_id");
        JSONObject n = new JSONObject().put("id", c.optInt("id")).put("user_id", c.optInt("user_id"))
                .put("type", onRace ? "race_comment" : "dongtai_comment").put("add_time", RacesHandler.wireTime(c.optLong("add_time")))
                .put("comment", renderComment(req, c, viewer, 0));
        if (onRace) {
            JSONObject race = race(req, c.optInt("race_id"));
            n.put("race", race).put("status_num", race.optString("status_num"));
        } else {
            JSONObject p = post(c.optInt("dongtai_id"));
            n.put("dongtai", render(req, p, viewer));
        }
        return n;
    }

    /** Comments of others on the user's posts and answers to his comments. */
    private JSONObject commentNotifications(Req req) throws Exception {
        JSONObject u = server.user(req);
        int me = u.optInt("user_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : comments(c -> c.optInt("user_id") != me, true)) {
            if (StubServer.contains(u.optJSONArray("blocked"), c.optInt("user_id"))) continue;
            JSONObject parent = c.optInt("reply_to") > 0 ? comment(c.optInt("reply_to")) : null;
            boolean answersMe = parent != null && parent.optInt("user_id") == me;
            JSONObject p = c.has("dongtai_id") ? post(c.optInt("dongtai_id")) : null;
            boolean onMyPost = p != null && p.optInt("user_id") == me;
            if (p != null && p.optInt("is_deleted") == 1) continue;
            if (answersMe || onMyPost) rows.add(commentNotice(req, c, u));
        }
        return newestFirstPage(req, rows);
    }

    /** Comments and posts that mention the user. */
    private JSONObject atNotifications(Req req) throws Exception {
        JSONObject u = server.user(req);
        int me = u.optInt("user_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : comments(c -> StubServer.contains(c.optJSONArray("at_ids"), me), true)) {
            JSONObject p = c.has("dongtai_id") ? post(c.optInt("dongtai_id")) : null;
            if (p != null && p.optInt("is_deleted") == 1) continue;
            rows.add(commentNotice(req, c, u));
        }
        for (JSONObject p : feed(u, p -> StubServer.contains(p.optJSONArray("at_ids"), me))) {
            rows.add(new JSONObject().put("id", p.optInt("id")).put("user_id", p.optInt("user_id")).put("type", "dongtai_at")
                    .put("add_time", RacesHandler.wireTime(p.optLong("add_time"))).put("dongtai", render(req, p, u)));
        }
        return newestFirstPage(req, rows);
    }

    /** square.json "site_notices", with the race or post each points to. */
    private JSONObject siteNotifications(Req req) throws Exception {
        JSONObject u = server.user(req);
        List<JSONObject> rows = new ArrayList<>();
        JSONArray notices = square().optJSONArray("site_notices");
        for (int i = 0; notices != null && i < notices.length(); i++) {
            JSONObject s = notices.getJSONObject(i);
            JSONObject n = new JSONObject().put("id", s.optInt("id")).put("user_id", u.optInt("user_id"))
                    .put("type", "site_notification").put("add_time", RacesHandler.wireTime(s.optLong("add_time")))
                    .put("site_notification", new JSONObject().put("content", s.optString("content")));
            if (s.optInt("race_id") > 0) n.put("race", race(req, s.optInt("race_id")));
            JSONObject p = s.optInt("dongtai_id") > 0 ? post(s.optInt("dongtai_id")) : null;
            if (p != null) n.put("dongtai", new JSONObject().put("id", p.optInt("id")).put("is_quiz", p.optInt("is_quiz"))
                    .put("is_zhuanti", isTopic(p.optInt("user_id")) ? 1 : 0));
            rows.add(n);
        }
        return newestFirstPage(req, rows);
    }
}
