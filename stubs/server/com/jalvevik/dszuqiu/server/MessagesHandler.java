package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * Private messages between users: send, the list of conversations, a conversation, one message,
 * marking read (refresh), deleting a conversation for oneself, reports. Data: data/messages.json,
 * each {"id", "plid" (the conversation of the two users), "from_id", "to_id", "message",
 * "type_id" (0 text, 3 red packet with "hongbao_id"), "addtime", "is_read", "deleted_by"}.
 * Red packets are the wealth area's: it may offer "hongbao" by id (see PostsHandler).
 */
public class MessagesHandler implements StubServer.Area {

    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store();
        s.route("v3/pm/send", this::send);
        s.route("v3/pm/list", this::list);
        s.route("v4/pm/view", this::view);
        s.route("v3/pm/msg_view", this::msgView);
        s.route("v3/pm/refresh", this::refresh);
        s.route("v3/pm/delete", this::delete);
        s.route("v3/pm/report", req -> {
            JSONObject u = server.user(req);
            // A conversation opened from a user's page knows only msg_to, like v4/pm/view.
            int plid = req.getInt("plid", 0) > 0 ? req.getInt("plid", 0) : plidOf(store, u.optInt("user_id"), req.getInt("msg_to", 0));
            if (conversation(u, plid).isEmpty()) throw fail(404, "NOT_FOUND");
            return PostsHandler.addReport(store, u, "pm", plid, req.get("reason"));
        });
    }

    private static int other(JSONObject m, int me) {
        return m.optInt("from_id") == me ? m.optInt("to_id") : m.optInt("from_id");
    }

    /** The messages of a conversation the user takes part in and has not deleted, oldest first. */
    private List<JSONObject> conversation(JSONObject u, int plid) {
        int me = u.optInt("user_id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : StubServer.list(store.array("messages"))) {
            if (m.optInt("plid") == plid && (m.optInt("from_id") == me || m.optInt("to_id") == me)
                    && !StubServer.contains(m.optJSONArray("deleted_by"), me)) out.add(m);
        }
        out.sort(Comparator.comparingInt(m -> m.optInt("id")));
        return out;
    }

    /** The conversation id of two users: the one they have, or a new one. */
    static int plidOf(Store store, int a, int b) {
        JSONArray all = store.array("messages");
        for (JSONObject m : StubServer.list(all)) {
            if ((m.optInt("from_id") == a && m.optInt("to_id") == b) || (m.optInt("from_id") == b && m.optInt("to_id") == a)) {
                return m.optInt("plid");
            }
        }
        return Store.nextId(all, "plid");
    }

    /** A message as MessageInfo is read from it. */
    private JSONObject render(Req req, JSONObject m) throws Exception {
        JSONObject o = new JSONObject().put("id", m.optInt("id")).put("plid", m.optInt("plid"))
                .put("user_id", m.optInt("from_id")).put("message", m.optString("message"))
                .put("type_id", m.optInt("type_id")).put("addtime", RacesHandler.wireTime(m.optLong("addtime")));
        if (m.optInt("type_id") == 3) {
            JSONObject h = server.provided("hongbao", req, m.optInt("hongbao_id"));
            o.put("hongbao", h == null ? new JSONObject().put("id", m.optInt("hongbao_id")) : h);
        }
        return o;
    }

    /** Refused when the receiver has blocked the sender. */
    private JSONObject send(Req req) throws Exception {
        JSONObject u = server.user(req);
        int me = u.optInt("user_id"), to = req.getInt("msg_to", 0);
        JSONObject receiver = store.userById(to);
        if (receiver == null) throw fail(404, "USER_NOT_FOUND");
        if (to == me) throw fail(400, "INVALID_PARAMS");
        if (StubServer.contains(receiver.optJSONArray("blocked"), me)) throw fail(400, "USER_BLOCKED");
        String text = req.get("message").trim();
        if (text.isEmpty()) throw fail(400, "CONTENT_EMPTY");
        JSONArray all = store.array("messages");
        JSONObject m = new JSONObject().put("id", Store.nextId(all, "id")).put("plid", plidOf(store, me, to)).put("from_id", me)
                .put("to_id", to).put("message", text).put("type_id", 0).put("addtime", StubServer.now())
                .put("is_read", 0).put("deleted_by", new JSONArray());
        all.put(m);
        return ok().put("msg_id", m.getInt("id")).put("plid", m.getInt("plid"));
    }

    /** The user's conversations, latest first, each with its last message and the other user. */
    private JSONObject list(Req req) throws Exception {
        JSONObject u = server.user(req);
        int me = u.optInt("user_id");
        Map<Integer, List<JSONObject>> byPlid = new LinkedHashMap<>();
        for (JSONObject m : StubServer.list(store.array("messages"))) {
            if (m.optInt("from_id") != me && m.optInt("to_id") != me) continue;
            if (!byPlid.containsKey(m.optInt("plid"))) byPlid.put(m.optInt("plid"), conversation(u, m.optInt("plid")));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (List<JSONObject> msgs : byPlid.values()) {
            if (msgs.isEmpty()) continue;
            JSONObject last = msgs.get(msgs.size() - 1);
            int isNew = 0;
            for (JSONObject m : msgs) if (m.optInt("to_id") == me && m.optInt("is_read") == 0) isNew = 1;
            JSONObject other = store.userById(other(last, me));
            rows.add(new JSONObject().put("plid", last.optInt("plid")).put("isnew", isNew).put("lastupdate", RacesHandler.wireTime(last.optLong("addtime")))
                    .put("lastmessage", render(req, last))
                    .put("to_user", other == null ? new JSONObject().put("user_id", other(last, me)) : StubServer.brief(other, u)));
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> -r.optLong("lastupdate")));
        return ok().put("total", rows.size()).put("list", StubServer.page(rows, req));
    }

    /**
     * One page of a conversation with msg_to (or plid): page 1 holds the latest messages, each page
     * oldest first. Reading marks the messages to the user read; pm_unread says how many were new.
     */
    private JSONObject view(Req req) throws Exception {
        JSONObject u = server.user(req);
        int me = u.optInt("user_id"), to = req.getInt("msg_to", 0);
        JSONObject other = store.userById(to);
        if (other == null) throw fail(404, "USER_NOT_FOUND");
        int plid = req.getInt("plid", 0) > 0 ? req.getInt("plid", 0) : plidOf(store, me, to);
        List<JSONObject> msgs = conversation(u, plid);
        int unread = 0;
        for (JSONObject m : msgs) {
            if (m.optInt("to_id") == me && m.optInt("is_read") == 0) {
                unread++;
                m.put("is_read", 1);
            }
        }
        List<JSONObject> newest = new ArrayList<>(msgs);
        java.util.Collections.reverse(newest);
        JSONArray page = StubServer.page(newest, req);
        JSONArray rows = new JSONArray();
        for (int i = page.length() - 1; i >= 0; i--) rows.put(render(req, page.getJSONObject(i)));
        return ok().put("is_blocked", StubServer.contains(u.optJSONArray("blocked"), to) ? 1 : 0).put("pm_unread", unread)
                .put("photo_url", other.optString("photo")).put("is_hongbao_enabled", store.object("square").optInt("pm_hongbao_enabled"))
                .put("total", msgs.size()).put("list", rows);
    }

    /** One message the user sent or received. */
    private JSONObject msgView(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject m = Store.find(store.array("messages"), "id", req.getInt("msg_id", 0));
        int me = u.optInt("user_id");
        if (m == null || (m.optInt("from_id") != me && m.optInt("to_id") != me)
                || StubServer.contains(m.optJSONArray("deleted_by"), me)) throw fail(404, "NOT_FOUND");
        return ok(render(req, m));
    }

    /** Marks read what msg_to sent the user. */
    private JSONObject refresh(Req req) throws Exception {
        int me = server.user(req).optInt("user_id"), from = req.getInt("msg_to", 0);
        for (JSONObject m : StubServer.list(store.array("messages"))) {
            if (m.optInt("from_id") == from && m.optInt("to_id") == me) m.put("is_read", 1);
        }
        return ok();
    }

    /** Deletes the conversation for the user only. */
    private JSONObject delete(Req req) throws Exception {
        JSONObject u = server.user(req);
        List<JSONObject> msgs = conversation(u, req.getInt("plid", 0));
        if (msgs.isEmpty()) throw fail(404, "NOT_FOUND");
        for (JSONObject m : msgs) {
            if (!m.has("deleted_by")) m.put("deleted_by", new JSONArray());
            m.getJSONArray("deleted_by").put(u.optInt("user_id"));
        }
        return ok();
    }
}
