package com.jalvevik.dszuqiu.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's in-memory data: every stubs/server/data/NAME.json loaded at start under NAME (a
 * JSON array or object), read and changed in place by the area handlers. Nothing is written back,
 * so each start begins from the seed files.
 *
 * users.json (the accounts area) is shared: each user has "user_id", "username" and "tokens"
 * (a list of {"token", "secret", "expires"}); {@link #userByToken} and {@link #userById} serve every area.
 */
public class Store {

    private final Map<String, Object> data = new HashMap<>();

    public static Store load(File dir) throws IOException {
        Store s = new Store();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data directory: " + dir.getAbsolutePath());
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
            String name = f.getName().substring(0, f.getName().length() - 5);
            try {
                s.data.put(name, text.startsWith("[") ? new JSONArray(text) : new JSONObject(text));
            } catch (Exception e) {
                throw new IOException("bad JSON in " + f, e);
            }
        }
        return s;
    }

    /** The array loaded from data/NAME.json (an empty one, kept, when there is no such file). */
    public synchronized JSONArray array(String name) {
        Object o = data.get(name);
        if (o == null) {
            o = new JSONArray();
            data.put(name, o);
        }
        return (JSONArray) o;
    }

    /** The object loaded from data/NAME.json (an empty one, kept, when there is no such file). */
    public synchronized JSONObject object(String name) {
        Object o = data.get(name);
        if (o == null) {
            o = new JSONObject();
            data.put(name, o);
        }
        return (JSONObject) o;
    }

    /** The first object of the array whose key has the value (compared as text), or null. */
    public static JSONObject find(JSONArray array, String key, Object value) {
        String v = String.valueOf(value);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.has(key) && v.equals(o.optString(key))) return o;
        }
        return null;
    }

    /** One more than the largest int under key in the array (1 for an empty one). */
    public static int nextId(JSONArray array, String key) {
        int max = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) max = Math.max(max, o.optInt(key));
        }
        return max + 1;
    }

    public JSONObject userById(int userId) {
        return find(array("users"), "user_id", userId);
    }

    public JSONObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JSONArray users = array("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.optJSONObject(i);
            JSONArray tokens = u == null ? null : u.optJSONArray("tokens");
            JSONObject t = tokens == null ? null : find(tokens, "token", token);
            // A token past its "expires" (seconds) no longer signs in; revoke_token renews it.
            if (t != null && t.optLong("expires") > StubServer.now()) return u;
        }
        return null;
    }
}
