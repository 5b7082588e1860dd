package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * The app itself: version check, install count, ads. Data: data/app.json ("version", "ad",
 * "installed", "feedback", "username_change_price").
 */
public class AppHandler implements StubServer.Area {

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store();
        s.route("v3/app/check_version", this::checkVersion);
        s.route("v3/app/installed", this::installed);
        s.route("v10/app/ad", req -> {
            JSONObject ad = store.object("app").getJSONObject("ad");
            return ok().put("is_off", ad.optInt("is_off")).put("ad", ad.getJSONArray("ad"));
        });
    }

    /** The client's version as X-APP-VERSION sends it, dots removed ("1.0.0" is 100). */
    static int clientVersion(Req req) {
        try {
            return Integer.parseInt(req.headers.getFirst("X-APP-VERSION").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** can_use 0 when the client is below min_version (a forced update), else 1. */
    private JSONObject checkVersion(Req req) throws Exception {
        JSONObject v = store.object("app").getJSONObject("version");
        int min = Integer.parseInt(v.optString("min_version", "0"));
        return ok().put("can_use", clientVersion(req) < min ? 0 : 1)
                .put("new_version", v.optString("new_version"))
                .put("version_message", v.optString("version_message"))
                .put("download_url", v.optString("download_url"));
    }

    /** Counts one install per device, with the share id that brought it. */
    private JSONObject installed(Req req) throws Exception {
        JSONArray installed = store.object("app").getJSONArray("installed");
        String device = req.headers.getFirst("X-APP-DEVICE");
        if (device != null && Store.find(installed, "device", device) != null) throw fail(400, "ALREADY");
        installed.put(new JSONObject().put("device", device == null ? "" : device).put("shared", req.get("shared"))
                .put("add_time", StubServer.now()));
        return ok();
    }
}
