package com.jalvevik.dszuqiu.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The replacement of the app's backend: plain Java on com.sun.net.httpserver, serving the API
 * paths of the request classes in net/ and net2/ on localhost:18765 (postUrl and postUrl_vip).
 *
 * How an area adds its handler: write one class per area in this package (e.g. UsersHandler,
 * RacesHandler) that implements {@link StubServer.Area} and has a public no-argument constructor,
 * and give it its own seed file stubs/server/data/AREA.json. At start() the server loads every
 * data/*.json into the {@link Store} (by file name, e.g. store.array("users")), then finds each
 * Area class in this package and calls register(server), where the area calls
 * {@code server.route("v3/user/login", req -> ...)} for every path it serves (paths without the
 * leading slash, exactly as getApiPath() / _url name them). No edit of this file is needed.
 *
 * One area may need another's data (v10/user/info lists a user's posts and quizzes): the owning
 * area offers it with {@code server.provide(NAME, (req, userId) -> json)} and the reader calls
 * {@code server.provided(NAME, req, userId)} (null when no area offers it). Names in use:
 * "user_dongtai" -> {"total", "dongtai": [posts as JsonUtils.GetDongTaiInfoByJson reads them],
 * "tuan": [the user's expert groups]}, paged by req "page"/"per_page"; "user_jingcai" ->
 * {"total", "jingcai": [quizzes as JsonUtils.GetJingCaiInfoByJson reads them]}, paged likewise.
 * Uploaded pictures: {@code server.saveFile(bytes, ".jpg")} keeps them and returns their URL,
 * served under files/, as are the seed pictures in stubs/server/data/files/ (banners, ads, the 红包 emoji).
 * Helpers for every area: Store.find / Store.nextId on JSON arrays, StubServer.list and
 * StubServer.page (page counts from 1, per_page; with a Row, each item made a row) to filter and
 * page, StubServer.brief(user, viewer) for the "user" object of a post or list row, server.target(req)
 * for the user a page is about, StubServer.now() for times. Seed users and their tokens: see
 * UsersHandler.
 *
 * A route gets a {@link Req} (query string and form body merged, the token as "token") and
 * returns the reply: {@code ok()} / {@code ok().put(...)} for status 200 with its fields, or it
 * throws {@code fail(status, "ERROR")} for another status with "error". {@code server.user(req)}
 * gives the signed-in user or throws 401 INVALID_TOKEN, as BaseRequest maps it. Every reply goes
 * out with HTTP 200 (HttpUtility drops the body of any other POST reply); the JSON "status"
 * carries the outcome. Requests are handled one at a time, so handlers need no locking.
 *
 * Start: from tests {@code StubServer s = new StubServer().start(); ... s.stop();}, or
 * {@code java ... com.jalvevik.dszuqiu.server.StubServer [port] [dataDir]}.
 */
public class StubServer {

    public static final int PORT = 18765;

    /** One area of the backend; see the comment at the top. */
    public interface Area {
        void register(StubServer server);
    }

    /** A path's handler: returns the reply JSON or throws ApiError. */
    public interface Route {
        JSONObject handle(Req req) throws Exception;
    }

    /** Data one area offers another; see the comment at the top. */
    public interface Provider {
        JSONObject get(Req req, int userId) throws Exception;
    }

    /** A reply with a status other than 200, sent as {"status": status, "error": error}. */
    public static class ApiError extends RuntimeException {
        public final int status;
        public final String error;

        public ApiError(int status, String error) {
            super(status + " " + error);
            this.status = status;
            this.error = error;
        }
    }

    /** One request: method, headers and the parameters of query string and body together. */
    public static class Req {
        public final String method;
        public final Map<String, String> params;
        public final Headers headers;

        Req(String method, Map<String, String> params, Headers headers) {
            this.method = method;
            this.params = params;
            this.headers = headers;
        }

        public boolean has(String key) {
            String v = params.get(key);
            return v != null && !v.isEmpty();
        }

        public String get(String key) {
            return get(key, "");
        }

        public String get(String key, String def) {
            String v = params.get(key);
            return v == null ? def : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public long getLong(String key, long def) {
            try {
                return Long.parseLong(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The value of a parameter the call cannot go without; 400 INVALID_PARAMS when absent. */
        public String need(String key) {
            if (!has(key)) throw fail(400, "INVALID_PARAMS");
            return params.get(key);
        }
    }

    private final int port;
    private final File dataDir;
    private final Map<String, Route> routes = new TreeMap<>();
    private final Map<String, Provider> providers = new TreeMap<>();
    private final Map<String, byte[]> files = new TreeMap<>();
    private Store store;
    private HttpServer http;

    public StubServer() {
        this(PORT, defaultDataDir());
    }

    public StubServer(int port, File dataDir) {
        this.port = port;
        this.dataDir = dataDir;
    }

    /** stubs/server/data below the working directory (the project root under Maven). */
    public static File defaultDataDir() {
        return new File(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        File data = args.length > 1 ? new File(args[1]) : defaultDataDir();
        StubServer s = new StubServer(port, data).start();
        System.out.println("StubServer on http://localhost:" + s.getPort() + "/ serving " + s.routes.size() + " paths");
    }

    /** Loads the store afresh, registers every area and listens on localhost. */
    public synchronized StubServer start() throws IOException {
        store = Store.load(dataDir);
        routes.clear();
        providers.clear();
        files.clear();
        File[] seedFiles = new File(dataDir, "files").listFiles();
        for (int i = 0; seedFiles != null && i < seedFiles.length; i++) {
            files.put("files/" + seedFiles[i].getName(), Files.readAllBytes(seedFiles[i].toPath()));
        }
        for (Area area : findAreas()) {
            area.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int getPort() {
        return http != null ? http.getAddress().getPort() : port;
    }

    public Store store() {
        return store;
    }

    /** Registers the handler of one API path, e.g. "v3/user/login". */
    public void route(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    /** Offers data of this area to the others under a name; see the comment at the top. */
    public void provide(String name, Provider provider) {
        providers.put(name, provider);
    }

    /** The data another area offers under the name, or null when none offers it. */
    public JSONObject provided(String name, Req req, int userId) throws Exception {
        Provider p = providers.get(name);
        return p == null ? null : p.get(req, userId);
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String saveFile(byte[] bytes, String suffix) {
        String path = "files/" + (files.size() + 1) + suffix;
        files.put(path, bytes);
        return "http://localhost:" + getPort() + "/" + path;
    }

    // ---- reply helpers ----

    public static JSONObject ok() {
        JSONObject o = new JSONObject();
        try {
            o.put("status", 200);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return o;
    }

    public static ApiError fail(int status, String error) {
        return new ApiError(status, error);
    }

    /** The status 200 reply holding the fields of the object. */
    public static JSONObject ok(JSONObject fields) throws Exception {
        return putAll(ok(), fields);
    }

    /** Puts every field of from into to; returns to. */
    public static JSONObject putAll(JSONObject to, JSONObject from) throws Exception {
        for (java.util.Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            to.put(k, from.get(k));
        }
        return to;
    }

    /** Now in seconds, as the store keeps times. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The items of one page: "page" counts from 1, "per_page" defaults to 20. */
    public static JSONArray page(List<?> items, Req req) {
        int perPage = Math.max(1, req.getInt("per_page", 20));
        int from = (Math.max(1, req.getInt("page", 1)) - 1) * perPage;
        JSONArray out = new JSONArray();
        for (int i = from; i < items.size() && i < from + perPage; i++) out.put(items.get(i));
        return out;
    }

    /** How page() turns each item into its row. */
    public interface Row {
        JSONObject of(JSONObject item) throws Exception;
    }

    /** The rows of one page of the items. */
    public static JSONArray page(List<JSONObject> items, Req req, Row row) throws Exception {
        JSONArray page = page(items, req), out = new JSONArray();
        for (int i = 0; i < page.length(); i++) out.put(row.of(page.getJSONObject(i)));
        return out;
    }

    /** The objects of a JSON array as a list, to filter, sort and page. */
    public static List<JSONObject> list(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) out.add(o);
        }
        return out;
    }

    // ---- auth ----

    /** The user whose token the request carries, or null when it carries none that is valid. */
    public JSONObject userOrNull(Req req) {
        return store.userByToken(req.get("token"));
    }

    /** The user whose token the request carries; a missing or unknown token gives 401. */
    public JSONObject user(Req req) {
        JSONObject u = userOrNull(req);
        if (u == null) throw fail(401, "INVALID_TOKEN");
        return u;
    }

    /** The user named by "user_id", or the signed-in one when it is absent or 0. */
    public JSONObject target(Req req) {
        int id = req.getInt("user_id", 0);
        if (id == 0) return user(req);
        JSONObject u = store.userById(id);
        if (u == null) throw fail(404, "USER_NOT_FOUND");
        return u;
    }

    /**
     * A user as lists and posts show one: user_id, username, photo_url, is_vip, and is_followed /
     * is_subscribed as seen by the viewer (null when nobody is signed in).
     */
    public static JSONObject brief(JSONObject user, JSONObject viewer) {
        try {
            int id = user.optInt("user_id");
            return new JSONObject()
                    .put("user_id", id)
                    .put("username", user.optString("username"))
                    .put("photo_url", user.optString("photo"))
                    .put("is_vip", user.optInt("is_vip"))
                    .put("level", user.optInt("level", 1))
                    .put("is_followed", viewer != null && contains(viewer.optJSONArray("following"), id) ? 1 : 0)
                    .put("is_subscribed", viewer != null && contains(viewer.optJSONArray("subscribed"), id) ? 1 : 0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether a JSON array of ids holds the id. */
    public static boolean contains(JSONArray ids, int id) {
        if (ids == null) return false;
        for (int i = 0; i < ids.length(); i++) {
            if (ids.optInt(i) == id) return true;
        }
        return false;
    }

    // ---- plumbing ----

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/")) path = path.substring(1);
        if (files.containsKey(path)) {
            byte[] bytes = files.get(path);
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
            return;
        }
        JSONObject reply;
        int httpStatus = 200;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseBody(ex, params);
            Route route = routes.get(path);
            if (route == null) {
                httpStatus = 404;
                reply = error(404, "NOT_FOUND");
            } else {
                try {
                    reply = route.handle(new Req(ex.getRequestMethod(), params, ex.getRequestHeaders()));
                } catch (ApiError e) {
                    reply = error(e.status, e.error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpStatus = 500;
            reply = error(500, "SERVER_ERROR");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bout)) {
                gz.write(body);
            }
            body = bout.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.sendResponseHeaders(httpStatus, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static JSONObject error(int status, String error) {
        JSONObject o = new JSONObject();
        try {
            o.put("status", status).put("error", error);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return o;
    }

    /** Form body (HttpUtility, Volley's getParams) or a JSON object body, gzipped or not. */
    private static void parseBody(HttpExchange ex, Map<String, String> params) throws Exception {
        InputStream in = ex.getRequestBody();
        String enc = ex.getRequestHeaders().getFirst("Content-Encoding");
        if (enc != null && enc.contains("gzip")) in = new GZIPInputStream(in);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) bout.write(buf, 0, n);
        String body = bout.toString(StandardCharsets.UTF_8.name()).trim();
        if (body.isEmpty()) return;
        if (body.startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                params.put(k, String.valueOf(json.get(k)));
            }
        } else {
            parseForm(body, params);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(k, v);
        }
    }

    /** Every class of this package that implements Area, found in the class path directory. */
    private static List<Area> findAreas() {
        List<Area> areas = new ArrayList<>();
        String pkg = StubServer.class.getPackage().getName();
        ClassLoader loader = StubServer.class.getClassLoader();
        // A sorted set: a sandbox class loader may list the same directory twice.
        java.util.SortedSet<String> names = new java.util.TreeSet<>();
        try {
            for (URL url : Collections.list(loader.getResources(pkg.replace('.', '/')))) {
                if (!"file".equals(url.getProtocol())) continue;
                String[] files = new File(url.toURI()).list();
                if (files == null) continue;
                for (String f : files) {
                    if (f.endsWith(".class") && !f.contains("$")) names.add(f.substring(0, f.length() - 6));
                }
            }
            for (String n : names) {
                Class<?> c = Class.forName(pkg + "." + n, true, loader);
                if (Area.class.isAssignableFrom(c) && !c.isInterface()) {
                    areas.add((Area) c.getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot load the server areas", e);
        }
        return areas;
    }
}
