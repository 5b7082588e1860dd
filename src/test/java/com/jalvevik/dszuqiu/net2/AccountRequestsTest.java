/*
 * Drives the app's account request classes against the stub server from the Support.Server rule,
 * and checks each effect by reading the server's store. The captcha helper fetches a captcha and
 * reads its text back from the store. The login helper hashes the password with a time nonce
 * before sending it. Registration runs in two steps that share one captcha, and the second step
 * uses the code the store recorded as sent to the mobile.
 */
package com.jalvevik.dszuqiu.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.jobs.Support;
import com.jalvevik.dszuqiu.jobs.Support.Answer;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net.Request_UserInfo;
import com.jalvevik.dszuqiu.net.Request_UserSign;
import com.jalvevik.dszuqiu.utils.MD5;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account requests of net2/ (and net/) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {

    @Rule
    public final Support.Server server = new Support.Server();
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = DSApplication.getInstance();
    }

    private String captcha() throws Exception {
        Answer<String> a = new Answer<>();
        assertFalse(a.send(new GetCaptchaRequest(a, a)).isEmpty());
        JSONObject captchas = server.store().object("captchas");
        // Takes the value under the first key of the store's captchas object, which is the captcha
        // just fetched only while the store holds that one.
        return captchas.getString(captchas.keys().next());
    }

    private UserInfo login(String user, String password) throws Exception {
        long nonce = System.currentTimeMillis() / 1000;
        // The password is SHA-hashed and then MD5-hashed, and the whole-second nonce is appended
        // before the outer MD5, so the same password gives a different pass from one second to the
        // next.
        String pass = MD5.getMD5(MD5.getMD5(MD5.encryptToSHA(password)) + nonce);
        Answer<UserInfo> a = new Answer<>();
        // Uses await rather than send, so a refused login leaves ok null and this returns null
        // instead of failing the test.
        a.await(new UserLoginRequest(app, user, pass, nonce, a, a));
        return a.ok == null ? null : a.ok.model;
    }

    @Test
    public void registerByMobileThenLogIn() throws Exception {
        String mobile = "13900000009";
        Answer<UserInfo> wrongCaptcha = new Answer<>();
        // Putting 0000 in front makes the text differ from the stored captcha, so the server must
        // refuse it.
        assertEquals("INVALID_CAPTCHA", wrongCaptcha.await(
                new UserRegRequest(mobile, "", "", "", 1, "86", "", "0000" + captcha(), wrongCaptcha, wrongCaptcha)).error.result.getDescription());

        String captcha = captcha();
        Answer<UserInfo> step1 = new Answer<>();
        // Step one sends only the mobile and the captcha; its effect shows in the store's
        // sent_codes, read on the next line.
        step1.send(new UserRegRequest(mobile, "", "", "", 1, "86", "", captcha, step1, step1));
        String code = server.store().object("sent_codes").getString(mobile);

        Answer<UserInfo> step2 = new Answer<>();
        UserInfo registered = step2.send(new UserRegRequest(mobile, code, "goal2026", "新球迷", 2, "86", "", captcha, step2, step2));
        assertTrue(registered.userid > 0);
        assertFalse(registered.token.isEmpty());

        // A wrong password yields null; the right one yields the same user with a token different
        // from the one registration gave.
        assertEquals(null, login(mobile, "goal2025"));
        UserInfo loggedIn = login(mobile, "goal2026");
        assertEquals(registered.userid, loggedIn.userid);
        assertEquals("新球迷", loggedIn.username);
        assertNotEquals(registered.token, loggedIn.token);
    }

    @Test
    public void anExpiredTokenIsRenewedWithTheSecretAndTheRequestRetried() throws Exception {
        // An expiry of 1 makes the server reject token-zhangsan, so the request must renew the
        // token with the stored secret before it succeeds.
        server.store().userById(1).getJSONArray("tokens").getJSONObject(0).put("expires", 1);
        SharedPreferences sp = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
        sp.edit().putString("token", "token-zhangsan").putString("secret", "secret-zhangsan").commit();

        Answer<UserInfo> a = new Answer<>();
        assertEquals("张三", a.send(new UserInfoRequest(app, "token-zhangsan", a, a)).username);
        // The renewed token is written back into the setting preferences, and the store maps it to
        // user 1.
        String renewed = sp.getString("token", "");
        assertNotEquals("token-zhangsan", renewed);
        assertEquals(1, server.store().userByToken(renewed).getInt("user_id"));
    }

    @Test
    public void theOlderHttpClientPostsAFormAndReadsAGzippedReply() {
        // These are the older net classes: DealProcess runs each request, and the signature that
        // the first one sets is read back by the second.
        Request_UserSign sign = new Request_UserSign(app, "token-lisi", "只看英超");
        assertFalse(sign.DealProcess().getIsError());

        Request_UserInfo info = new Request_UserInfo(app, "token-lisi");
        assertFalse(info.DealProcess().getIsError());
        assertEquals("只看英超", info.userInfo.signature);
    }
}
