package com.jalvevik.dszuqiu.server;

import com.jalvevik.dszuqiu.server.StubServer.Req;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.jalvevik.dszuqiu.server.StubServer.fail;
import static com.jalvevik.dszuqiu.server.StubServer.ok;

/**
 * Accounts: sign-up by mobile with a picture captcha and an SMS code, log in, tokens, profile and
 * settings, bindings (mobile, email, Alipay, third-party connects), follows, blocks, user
 * subscriptions, search. Data: data/users.json (see Store), codes kept in memory.
 *
 * Passwords: the app sends MarketUtils.encrypt(password) = md5(sha1(password)) in lowercase hex
 * when it sets one, and the server keeps just that as pass_hash (never the password); a login's
 * "pass" must equal md5(pass_hash + nonce), as Activity_Login computes it.
 * Seed users: 张三 13800000001 / 123456 (token-zhangsan), 李四 13800000002 / abc123 (VIP,
 * token-lisi), 王五 13800000003 / 123456 (token-wangwu), 赵六 zhaoliu@example.com / 123456.
 *
 * Codes: v6/captcha draws a 4-digit picture code for the device (headers X-DEVICE-ID and
 * X-APP-DEVICE); an SMS or e-mail code is "sent" by keeping it in store.object("sent_codes") under
 * the mobile or address and printing it on the console.
 */
public class UsersHandler implements StubServer.Area {

    static final long TOKEN_LIFE = 30L * 24 * 3600;
    /** The private parts of a user record, never sent. */
    private static final String[] PRIVATE = {"pass_hash", "tokens", "connects", "following", "blocked", "subscribed",
            "shared", "email_rewarded", "following_rewarded"};

    private final Random random = new SecureRandom();
    private StubServer server;
    private Store store;

    @Override
    public void register(StubServer s) {
        server = s;
        store = s.store();

        s.route("v6/captcha", this::captcha);
        s.route("v7/user/signup", this::signup);
        s.route("v6/user/signup", this::signupBind);
        s.route("v3/user/login", this::login);
        s.route("v3/user/logout", this::logout);
        s.route("v3/user/revoke_token", this::revokeToken);
        s.route("v6/user/reset_password", this::resetPassword);
        s.route("v3/user/change_password", this::changePassword);

        s.route("v3/user", req -> profile(server.user(req), null));
        s.route("v3/user/settings", this::settings);
        s.route("v3/user/settings/", this::settings);
        s.route("v3/user/change_username", req -> changeUsername(req, false));
        s.route("v3/user/pay_change_username", req -> changeUsername(req, true));
        s.route("v6/user/signature", this::signature);
        s.route("v3/user/profile_photo", this::profilePhoto);
        s.route("v10/user/info", this::info);
        s.route("v9/user/info", this::info);

        s.route("v7/user/bind_mobile", this::bindMobile);
        s.route("v6/user/unbind_mobile", req -> unbind(req, "mobile"));
        s.route("v6/user/unbind_email", req -> unbind(req, "email"));
        s.route("v4/user/change_email", this::changeEmail);
        s.route("v9/user/mobile_email", this::mobileEmail);
        s.route("v3/user/bind_alipay", this::bindAlipay);
        s.route("v3/user/change_alipay", this::changeAlipay);
        s.route("v3/user/connect", this::connect);
        s.route("v3/user/connects", this::connects);
        s.route("v3/user/disconnect", this::disconnect);

        s.route("v6/user/follow", req -> addId(req, "following", "follow_id"));
        s.route("v3/user/unfollow", req -> removeId(req, "following", "follow_id"));
        s.route("v3/user/block", req -> addId(req, "blocked", "block_id"));
        s.route("v3/user/unblock", req -> removeId(req, "blocked", "block_id"));
        s.route("v3/user/subscribe", req -> addId(req, "subscribed", "subscribe_id"));
        s.route("v3/user/unsubscribe", req -> removeId(req, "subscribed", "subscribe_id"));
        s.route("v3/user/followers", req -> userList(req, followersOf(server.target(req).optInt("user_id"))));
        s.route("v3/user/following", req -> userList(req, idsOf(server.target(req), "following")));
        s.route("v3/user/block_list", req -> userList(req, idsOf(server.user(req), "blocked")));
        s.route("v3/user/subscribe/list", req -> userList(req, idsOf(server.user(req), "subscribed")));
        s.route("v3/user/search", this::search);
        s.route("v3/user/recommendation", this::recommendation);
        s.route("v3/user/feedback", this::feedback);
    }

    // ---- passwords, codes, tokens ----

    static String hex(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** What the server keeps of a password. */
    static String passHash(String plain) {
        return hex("MD5", hex("SHA-1", plain));
    }

    /**
     * The new password of a request as it is kept: the app sends it as MarketUtils.encrypt gives
     * it, which is already md5(sha1(password)); an empty password is refused.
     */
    private static String newPassHash(Req req, String key) {
        String sent = req.get(key).toLowerCase();
        if (!sent.matches("[0-9a-f]{32}") || sent.equals(passHash(""))) throw fail(400, "INVALID_PASSWORD");
        return sent;
    }

    private String deviceKey(Req req) {
        String id = req.headers.getFirst("X-DEVICE-ID");
        String dev = req.headers.getFirst("X-APP-DEVICE");
        return (id == null ? "" : id) + "|" + (dev == null ? "" : dev);
    }

    private String newCode() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** "Sends" a code to a mobile or e-mail address: keeps it and prints it. */
    private void sendCode(String to) throws Exception {
        String code = newCode();
        store.object("sent_codes").put(to, code);
        System.out.println("[StubServer] code to " + to + ": DS足球验证码 " + code);
    }

    /** Checks and uses up the code sent to the address. */
    private void checkCode(String to, String code) {
        JSONObject codes = store.object("sent_codes");
        if (to.isEmpty() || code.isEmpty() || !code.equals(codes.optString(to))) throw fail(400, "INVALID_CODE");
        codes.remove(to);
    }

    /** Checks and uses up the picture captcha of the device. */
    private void checkCaptcha(Req req) {
        JSONObject captchas = store.object("captchas");
        String key = deviceKey(req);
        String expected = captchas.optString(key);
        captchas.remove(key);
        if (expected.isEmpty() || !expected.equalsIgnoreCase(req.get("captcha").trim())) throw fail(400, "INVALID_CAPTCHA");
    }

    private JSONObject issueToken(JSONObject user) throws Exception {
        JSONObject t = new JSONObject()
                .put("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()))
                .put("secret", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()))
                .put("expires", StubServer.now() + TOKEN_LIFE);
        if (!user.has("tokens")) user.put("tokens", new JSONArray());
        user.getJSONArray("tokens").put(t);
        return new JSONObject(t.toString());
    }

    // ---- users ----

    private JSONObject byMobile(String mobile) {
        return mobile.isEmpty() ? null : Store.find(store.array("users"), "mobile", mobile);
    }

    private JSONObject byName(String username) {
        return username.isEmpty() ? null : Store.find(store.array("users"), "username", username);
    }

    private void checkNewUsername(String username, JSONObject self) {
        if (username.trim().isEmpty()) throw fail(400, "INVALID_USERNAME");
        JSONObject other = byName(username);
        if (other != null && other != self) throw fail(400, "USERNAME_EXISTS");
    }

    private JSONObject newUser(String username) throws Exception {
        JSONArray users = store.array("users");
        JSONObject u = new JSONObject()
                .put("user_id", Store.nextId(users, "user_id"))
                .put("username", username).put("mobile", "").put("mobile_country", "").put("email", "")
                .put("photo", "http://localhost:" + server.getPort() + "/files/head_0.jpg").put("signature", "").put("level", 1).put("coin", 0).put("jifen", 0)
                .put("chongzhi_qiubi", 0.0).put("shouru_qiubi", 0.0).put("is_vip", 0).put("vip_expire_time", 0)
                .put("is_username_changed", 0).put("username_not_verified", 0).put("is_qiandao_done", 0)
                .put("alipay_info", new JSONObject().put("alipay_account", "").put("alipay_username", ""))
                .put("settings", new JSONObject())
                .put("connects", new JSONArray()).put("following", new JSONArray()).put("blocked", new JSONArray())
                .put("subscribed", new JSONArray()).put("tokens", new JSONArray()).put("add_time", StubServer.now());
        users.put(u);
        return u;
    }

    private List<JSONObject> followersOf(int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : StubServer.list(store.array("users"))) {
            if (StubServer.contains(u.optJSONArray("following"), userId)) out.add(u);
        }
        return out;
    }

    private List<JSONObject> idsOf(JSONObject user, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = user.optJSONArray(key);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject u = store.userById(ids.optInt(i));
            if (u != null) out.add(u);
        }
        return out;
    }

    /** The total of what another area offers for the user (its posts or quizzes), 0 without it. */
    private int count(String name, Req req, int userId) throws Exception {
        JSONObject got = server.provided(name, req, userId);
        return got == null ? 0 : got.optInt("total");
    }

    /**
     * The user's own record as login, sign-up and v3/user send it, with "access" when given. A
     * user without an e-mail gets the stand-in address USER_ID@mail.example, the form the app
     * writes itself when one is unbound and reads as "no e-mail". His quiz record and ranking
     * places are computed from the quizzes (QuizzesHandler.paihang).
     */
    private JSONObject profile(JSONObject user, JSONObject access) throws Exception {
        JSONObject p = ok(user);
        for (String k : PRIVATE) p.remove(k);
        if (user.optString("email").isEmpty()) p.put("email", user.optInt("user_id") + "@mail.example");
        p.put("vip_expire_time", RacesHandler.wireTime(user.optLong("vip_expire_time")));
        p.put("following_count", idsOf(user, "following").size());
        p.put("followers_count", followersOf(user.optInt("user_id")).size());
        QuizzesHandler.paihang(store, p);
        if (access != null) p.put("access", access);
        return p;
    }

    // ---- sign-up, login, tokens ----

    private JSONObject captcha(Req req) throws Exception {
        String code = newCode();
        store.object("captchas").put(deviceKey(req), code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(code, 14, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return ok().put("image", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    /** Step 1 (no code): checks the captcha and texts a code. Step 2: creates the account. */
    private JSONObject signup(Req req) throws Exception {
        String mobile = req.need("mobile");
        if (byMobile(mobile) != null) throw fail(400, "MOBILE_EXISTS");
        if (!req.has("code")) {
            checkCaptcha(req);
            sendCode(mobile);
            return ok();
        }
        String username = req.get("username");
        checkNewUsername(username, null);
        String hash = newPassHash(req, "password");
        checkCode(mobile, req.get("code"));
        JSONObject u = newUser(username);
        u.put("mobile", mobile).put("mobile_country", req.get("mobile_country")).put("pass_hash", hash)
                .put("shared", req.get("shared"));
        return profile(u, issueToken(u));
    }

    /**
     * Binding a mobile to the account of "user_id" (one made through a third-party sign-in), or
     * a new account when there is none; the same two steps as v7/user/signup.
     */
    private JSONObject signupBind(Req req) throws Exception {
        String mobile = req.need("mobile");
        JSONObject u = store.userById(req.getInt("user_id", 0));
        JSONObject holder = byMobile(mobile);
        if (holder != null && holder != u) throw fail(400, "MOBILE_EXISTS");
        if (!req.has("code")) {
            checkCaptcha(req);
            sendCode(mobile);
            return ok();
        }
        String username = req.has("username") ? req.get("username") : u != null ? u.optString("username") : "";
        checkNewUsername(username, u);
        String hash = newPassHash(req, "password");
        checkCode(mobile, req.get("code"));
        if (u == null) {
            u = newUser(username);
            u.put("shared", req.get("shared"));
        }
        u.put("username", username).put("mobile", mobile).put("pass_hash", hash).put("username_not_verified", 0);
        return profile(u, issueToken(u));
    }

    /**
     * "user" is a mobile, username or e-mail; "pass" is md5(pass_hash + nonce), the nonce being
     * the client's time in seconds, at most a day off.
     */
    private JSONObject login(Req req) throws Exception {
        String name = req.need("user");
        long nonce;
        try {
            nonce = Long.parseLong(req.get("nonce"));
        } catch (NumberFormatException e) {
            nonce = 0;
        }
        if (Math.abs(StubServer.now() - nonce) > 24 * 3600) throw fail(400, "INVALID_NONCE");
        JSONObject u = byMobile(name);
        if (u == null) u = byName(name);
        if (u == null) u = Store.find(store.array("users"), "email", name);
        if (u == null) throw fail(400, "USER_NOT_FOUND");
        String hash = u.optString("pass_hash");
        if (hash.isEmpty() || !hex("MD5", hash + req.get("nonce")).equalsIgnoreCase(req.get("pass"))) {
            throw fail(400, "WRONG_PASSWORD");
        }
        return profile(u, issueToken(u));
    }

    private JSONObject logout(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONArray tokens = u.getJSONArray("tokens");
        for (int i = tokens.length() - 1; i >= 0; i--) {
            if (req.get("token").equals(tokens.getJSONObject(i).optString("token"))) tokens.remove(i);
        }
        return ok();
    }

    /** Trades a token (expired or not) and its secret for a new pair. */
    private JSONObject revokeToken(Req req) throws Exception {
        for (JSONObject u : StubServer.list(store.array("users"))) {
            JSONArray tokens = u.optJSONArray("tokens");
            for (int i = 0; tokens != null && i < tokens.length(); i++) {
                JSONObject t = tokens.getJSONObject(i);
                if (req.get("token").equals(t.optString("token")) && req.get("secret").equals(t.optString("secret"))) {
                    tokens.remove(i);
                    return ok().put("access", issueToken(u));
                }
            }
        }
        throw fail(400, "INVALID_TOKEN"); // not 401: the app would answer a 401 with another revoke
    }

    private JSONObject resetPassword(Req req) throws Exception {
        String mobile = req.need("mobile");
        JSONObject u = byMobile(mobile);
        if (u == null) throw fail(400, "USER_NOT_FOUND");
        if (!req.has("code")) {
            sendCode(mobile);
            return ok();
        }
        String hash = newPassHash(req, "password");
        checkCode(mobile, req.get("code"));
        u.put("pass_hash", hash).put("tokens", new JSONArray());
        return ok();
    }

    private JSONObject changePassword(Req req) throws Exception {
        JSONObject u = server.user(req);
        if (!req.get("old_password").equalsIgnoreCase(u.optString("pass_hash"))) {
            throw fail(400, "WRONG_PASSWORD");
        }
        u.put("pass_hash", newPassHash(req, "new_password"));
        return ok();
    }

    // ---- profile ----

    private JSONObject settings(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject settings = u.optJSONObject("settings");
        if (settings == null) u.put("settings", settings = new JSONObject());
        for (String k : req.params.keySet()) {
            if (!k.equals("token")) settings.put(k, req.getInt(k, 0));
        }
        return ok();
    }

    /**
     * The first change (or any while the name is flagged unverified) is free; later ones go
     * through pay_change_username, which takes the price in app.json from the charged coins
     * first, then from the earned ones.
     */
    private JSONObject changeUsername(Req req, boolean pay) throws Exception {
        JSONObject u = server.user(req);
        String username = req.get("username");
        checkNewUsername(username, u);
        boolean free = u.optInt("is_username_changed") == 0 || u.optInt("username_not_verified") == 1;
        if (!pay && !free) throw fail(400, "ALREADY");
        if (pay && !free) {
            WealthHandler.payQiubi(store, u, "change_username", store.object("app").optDouble("username_change_price", 6), "NOT_ENOUGH_QIUBI", null);
        }
        u.put("username", username).put("is_username_changed", 1).put("username_not_verified", 0);
        return ok().put("chongzhi_qiubi", u.optDouble("chongzhi_qiubi", 0)).put("shouru_qiubi", u.optDouble("shouru_qiubi", 0));
    }

    private JSONObject signature(Req req) throws Exception {
        server.user(req).put("signature", req.get("text"));
        return ok();
    }

    /** A picture (base64) becomes a served file; a picture URL (base64 of it) is kept as it is. */
    private JSONObject profilePhoto(Req req) throws Exception {
        JSONObject u = server.user(req);
        String photo;
        if (req.has("profile_photo_base64")) {
            photo = server.saveFile(Base64.getMimeDecoder().decode(req.get("profile_photo_base64")), ".jpg");
        } else if (req.has("profile_photo_url_base64")) {
            photo = new String(Base64.getMimeDecoder().decode(req.get("profile_photo_url_base64")), StandardCharsets.UTF_8);
        } else {
            throw fail(400, "INVALID_PARAMS");
        }
        int jifen = u.optString("photo").isEmpty() ? 10 : 0;
        u.put("photo", photo);
        if (jifen > 0) WealthHandler.change(store, u, "get_free_jifen", 0, jifen, 0, 0, null);
        return ok().put("photo", photo).put("jifen_added", jifen);
    }

    /** Another user's page: profile, follow state, and the posts or quizzes that "more" asks for. */
    private JSONObject info(Req req) throws Exception {
        JSONObject u = store.userById(req.getInt("user_id", 0));
        if (u == null) throw fail(404, "USER_NOT_FOUND");
        JSONObject viewer = server.userOrNull(req);
        JSONObject reply = profile(u, null);
        for (String k : new String[]{"mobile", "email", "alipay_info", "settings", "coin", "jifen", "chongzhi_qiubi", "shouru_qiubi", "mobile_country"}) {
            reply.remove(k);
        }
        JSONObject brief = StubServer.brief(u, viewer);
        reply.put("is_followed", brief.getInt("is_followed")).put("is_subscribed", brief.getInt("is_subscribed"));
        String more = req.get("more");
        if (more.equals("dongtai") || more.equals("jingcai")) {
            JSONObject got = server.provided("user_" + more, req, u.optInt("user_id"));
            reply.put(more, got != null ? got : new JSONObject().put("total", 0).put(more, new JSONArray()));
        }
        return reply;
    }

    // ---- bindings ----

    /** Step 1 (no code) checks the captcha and texts a code; step 2 binds mobile and password. */
    private JSONObject bindMobile(Req req) throws Exception {
        JSONObject u = server.user(req);
        String mobile = req.need("mobile");
        JSONObject holder = byMobile(mobile);
        if (holder != null && holder != u) throw fail(400, "MOBILE_EXISTS");
        if (!req.has("code")) {
            checkCaptcha(req);
            sendCode(mobile);
            return ok();
        }
        String hash = newPassHash(req, "password");
        checkCode(mobile, req.get("code"));
        u.put("mobile", mobile).put("mobile_country", req.get("mobile_country")).put("pass_hash", hash);
        return ok();
    }

    /**
     * Without a code, sends one to the other bound address (unbinding the mobile texts the
     * e-mail, unbinding the e-mail the mobile, as Activity_UnBindMobile tells the user); with
     * it, unbinds.
     */
    private JSONObject unbind(Req req, String key) throws Exception {
        JSONObject u = server.user(req);
        if (u.optString(key).isEmpty()) throw fail(400, "NOT_FOUND");
        String to = u.optString(key.equals("mobile") ? "email" : "mobile");
        if (to.isEmpty()) throw fail(400, key.equals("mobile") ? "INVALID_EMAIL" : "NEED_BIND_MOBILE");
        if (!req.has("code")) {
            sendCode(to);
            return ok();
        }
        checkCode(to, req.get("code"));
        u.put(key, "");
        return ok();
    }

    /**
     * Step 1 sends a code to the new address; step 2 binds it (and sets the password and
     * username when given). The first address bound earns 10 points.
     */
    private JSONObject changeEmail(Req req) throws Exception {
        JSONObject u = server.user(req);
        String email = req.need("email");
        JSONObject holder = Store.find(store.array("users"), "email", email);
        if (holder != null && holder != u) throw fail(400, "EMAIL_EXISTS");
        if (!req.has("code")) {
            sendCode(email);
            return ok();
        }
        String hash = req.get("password").equalsIgnoreCase(passHash("")) ? null : newPassHash(req, "password");
        if (req.has("username")) checkNewUsername(req.get("username"), u);
        checkCode(email, req.get("code"));
        int jifen = u.optString("email").isEmpty() && !u.optBoolean("email_rewarded") ? 10 : 0;
        u.put("email", email).put("email_rewarded", true);
        if (jifen > 0) WealthHandler.change(store, u, "get_free_jifen", 0, jifen, 0, 0, null);
        if (hash != null) u.put("pass_hash", hash);
        if (req.has("username")) u.put("username", req.get("username"));
        return ok().put("jifen_added", jifen);
    }

    /**
     * Changing the mobile or the e-mail: one address given is the user's own (Activity_UpdateEmail
     * sends the bound mobile, Activity_UpdateMobile the bound e-mail), the other the new one.
     * Without codes, sends one to each address given; with them, checks both and binds the new.
     */
    private JSONObject mobileEmail(Req req) throws Exception {
        JSONObject u = server.user(req);
        String mobile = req.get("mobile"), email = req.get("email");
        if (!req.has("mobile_code") && !req.has("email_code")) {
            if (!mobile.isEmpty()) sendCode(mobile);
            if (!email.isEmpty()) sendCode(email);
            return ok();
        }
        if (!mobile.isEmpty() && mobile.equals(u.optString("mobile"))) checkCode(mobile, req.get("mobile_code"));
        if (!email.isEmpty() && email.equals(u.optString("email"))) checkCode(email, req.get("email_code"));
        if (!mobile.isEmpty() && !mobile.equals(u.optString("mobile"))) {
            JSONObject holder = byMobile(mobile);
            if (holder != null && holder != u) throw fail(400, "MOBILE_EXISTS");
            checkCode(mobile, req.get("mobile_code"));
            u.put("mobile", mobile).put("mobile_country", req.get("mobile_country"));
        }
        if (!email.isEmpty() && !email.equals(u.optString("email"))) {
            checkCode(email, req.get("email_code"));
            u.put("email", email);
        }
        return ok();
    }

    private JSONObject bindAlipay(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject alipay = u.optJSONObject("alipay_info");
        if (alipay != null && !alipay.optString("alipay_account").isEmpty()) throw fail(400, "ALREADY");
        u.put("alipay_info", new JSONObject().put("alipay_account", req.need("alipay_account"))
                .put("alipay_username", req.need("alipay_username")));
        return ok();
    }

    /** Token alone: texts a code to the user's mobile; with the code: replaces the account. */
    private JSONObject changeAlipay(Req req) throws Exception {
        JSONObject u = server.user(req);
        String mobile = u.optString("mobile");
        if (mobile.isEmpty()) throw fail(400, "NEED_BIND_MOBILE");
        if (!req.has("code")) {
            sendCode(mobile);
            return ok();
        }
        String account = req.need("alipay_account"), name = req.need("alipay_username");
        checkCode(mobile, req.get("code"));
        u.put("alipay_info", new JSONObject().put("alipay_account", account).put("alipay_username", name));
        return ok();
    }

    private JSONObject connectionOf(String provider, String uniqId) {
        for (JSONObject u : StubServer.list(store.array("users"))) {
            JSONArray c = u.optJSONArray("connects");
            for (int i = 0; c != null && i < c.length(); i++) {
                JSONObject o = c.optJSONObject(i);
                if (provider.equals(o.optString("provider")) && uniqId.equals(o.optString("uniq_id"))) return u;
            }
        }
        return null;
    }

    /**
     * Third-party sign-in: signed in, it links the account to the user; otherwise it signs in the
     * user it is linked to, or with "create_username" makes a new user for it, or answers
     * ACCOUNT_NOT_CONNECTED.
     */
    private JSONObject connect(Req req) throws Exception {
        String provider = req.need("provider"), uniqId = req.need("uniq_id");
        JSONObject linked = connectionOf(provider, uniqId);
        JSONObject me = server.userOrNull(req);
        if (me != null) {
            if (linked != null && linked != me) throw fail(400, "ALREADY_CONNECTED");
            if (linked == null) me.getJSONArray("connects").put(new JSONObject().put("provider", provider).put("uniq_id", uniqId));
            return profile(me, null);
        }
        if (linked == null) {
            if (!req.has("create_username")) throw fail(400, "ACCOUNT_NOT_CONNECTED");
            String name = req.get("create_username");
            // A taken name gets a number, and the user is asked to choose another.
            boolean taken = byName(name) != null;
            linked = newUser(taken ? name + Store.nextId(store.array("users"), "user_id") : name);
            linked.put("username_not_verified", taken ? 1 : 0).put("shared", req.get("shared"));
            linked.getJSONArray("connects").put(new JSONObject().put("provider", provider).put("uniq_id", uniqId));
        }
        return profile(linked, issueToken(linked));
    }

    private JSONObject connects(Req req) throws Exception {
        JSONObject u = server.user(req);
        JSONObject c = new JSONObject().put("qq", 0).put("weibo", 0).put("weixin", 0);
        for (JSONObject o : StubServer.list(u.getJSONArray("connects"))) c.put(o.optString("provider"), 1);
        return ok().put("connects", c);
    }

    private JSONObject disconnect(Req req) throws Exception {
        JSONArray c = server.user(req).getJSONArray("connects");
        for (int i = 0; i < c.length(); i++) {
            if (req.get("provider").equals(c.getJSONObject(i).optString("provider"))) {
                c.remove(i);
                return ok();
            }
        }
        throw fail(400, "NOT_FOUND");
    }

    // ---- follows, blocks, subscriptions, lists ----

    /** Adds the other user's id to one of the signed-in user's lists; 5 follows earn 10 points once. */
    private JSONObject addId(Req req, String list, String param) throws Exception {
        JSONObject u = server.user(req);
        int id = req.getInt(param, 0);
        if (store.userById(id) == null) throw fail(404, "USER_NOT_FOUND");
        if (id == u.optInt("user_id")) throw fail(400, "CANNOT_" + param.replace("_id", "").toUpperCase() + "_SELF");
        JSONArray ids = u.getJSONArray(list);
        if (!StubServer.contains(ids, id)) ids.put(id);
        JSONObject reply = ok();
        if (list.equals("following")) {
            int jifen = ids.length() >= 5 && !u.optBoolean("following_rewarded") ? 10 : 0;
            if (jifen > 0) WealthHandler.change(store, u.put("following_rewarded", true), "get_free_jifen", 0, jifen, 0, 0, null);
            reply.put("jifen_added", jifen);
        }
        return reply;
    }

    private JSONObject removeId(Req req, String list, String param) throws Exception {
        JSONArray ids = server.user(req).getJSONArray(list);
        int id = req.getInt(param, 0);
        for (int i = ids.length() - 1; i >= 0; i--) {
            if (ids.optInt(i) == id) ids.remove(i);
        }
        return ok();
    }

    /** One page of users as the follower lists read them, with "total". */
    private JSONObject userList(Req req, List<JSONObject> users) throws Exception {
        JSONObject viewer = server.userOrNull(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : users) {
            rows.add(StubServer.brief(u, viewer)
                    .put("dongtai_cnt", count("user_dongtai", req, u.optInt("user_id")))
                    .put("jingcai_cnt", count("user_jingcai", req, u.optInt("user_id"))));
        }
        return ok().put("total", rows.size()).put("users", StubServer.page(rows, req));
    }

    private JSONObject search(Req req) throws Exception {
        String q = req.get("search").trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        if (!q.isEmpty()) {
            for (JSONObject u : StubServer.list(store.array("users"))) {
                if (u.optString("username").toLowerCase().contains(q)) found.add(u);
            }
        }
        return userList(req, found);
    }

    /** Up to 10 users the signed-in user neither is, follows nor blocks, most followed first. */
    private JSONObject recommendation(Req req) throws Exception {
        JSONObject me = server.userOrNull(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject u : StubServer.list(store.array("users"))) {
            int id = u.optInt("user_id");
            if (me != null && (id == me.optInt("user_id") || StubServer.contains(me.optJSONArray("following"), id)
                    || StubServer.contains(me.optJSONArray("blocked"), id))) continue;
            rows.add(u);
        }
        rows.sort((a, b) -> followersOf(b.optInt("user_id")).size() - followersOf(a.optInt("user_id")).size());
        JSONObject reply = userList(req, rows.subList(0, Math.min(10, rows.size())));
        reply.remove("total");
        return reply;
    }

    private JSONObject feedback(Req req) throws Exception {
        JSONObject u = server.userOrNull(req);
        String content = req.need("content");
        store.object("app").getJSONArray("feedback").put(new JSONObject()
                .put("user_id", u == null ? 0 : u.optInt("user_id")).put("content", content)
                .put("email", req.get("email")).put("qq", req.get("qq")).put("weixin", req.get("weixin"))
                .put("add_time", StubServer.now()));
        return ok();
    }
}
