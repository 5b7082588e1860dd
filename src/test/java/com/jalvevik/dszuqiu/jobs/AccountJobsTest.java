/*
 * Walks account flows through the real screens under Robolectric, against the fake backend held by
 * the Server rule. Tests fill fields and click buttons, then call settle with the condition the
 * next checks need: a finish, a toast or a dialog. They then check the started activity, the
 * setting preferences and the server's store. URLs returned by sentUrls for a block are used to
 * check which endpoint was called and that neither the plain nor the MarketUtils.encrypt form of a
 * password appears in them. Later screens are built from the intent the previous screen started.
 */
package com.jalvevik.dszuqiu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jalvevik.dszuqiu.jobs.Support.logIn;
import static com.jalvevik.dszuqiu.jobs.Support.reachable;
import static com.jalvevik.dszuqiu.jobs.Support.readable;
import static com.jalvevik.dszuqiu.jobs.Support.sentUrls;
import static com.jalvevik.dszuqiu.jobs.Support.settle;
import static com.jalvevik.dszuqiu.jobs.Support.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_BindAccount;
import com.jalvevik.dszuqiu.Activity_BindAccount_1;
import com.jalvevik.dszuqiu.Activity_BindPhone;
import com.jalvevik.dszuqiu.Activity_Feedback;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Main_1;
import com.jalvevik.dszuqiu.Activity_Setting;
import com.jalvevik.dszuqiu.Activity_UpdateUserName;
import com.jalvevik.dszuqiu.Activity_UserInfo;
import com.jalvevik.dszuqiu.Activity_UserReg;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OtherLogin;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in (also with a third-party account), registering, resetting a password and renaming, from the screens a user starts them on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Rule
	public final Support.Server server = new Support.Server();
	private Application app;
	private SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The preferences file where the assertions expect the app to keep the token, user id,
		// username, mobile and email after each flow.
		sp = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	@Test
	public void logInWithMobileAndPasswordSavesTheTokenAndOpensTheNextScreen() throws Exception {
		// Only requests made inside this block are in urls, so the endpoint and password checks
		// below apply to the login traffic alone.
		List<String> urls = sentUrls(() -> {
			// logIn gets the name of the screen that opened login, and the test expects
			// Activity_Setting to be started once the login screen finishes.
			Activity_Login login = logIn("Activity_Setting", "13800000001", "123456");
			settle(() -> login.isFinishing());
			assertTrue(login.isFinishing());
		});

		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_Setting.class.getName(), next.getComponent().getClassName());
		String token = sp.getString("token", "");
		// The saved token must resolve on the server to user 1, so a token the server never issued
		// fails here instead of passing as merely non-empty.
		assertEquals(1, server.store().userByToken(token).getInt("user_id"));
		assertEquals("张三", sp.getString("username", ""));
		assertEquals(1, sp.getInt("user_id", 0));
		assertTrue(urls.toString(), urls.toString().contains("v3/user/login"));
		// urls.toString() is the whole list in one string, so this regex fails if any captured URL
		// has a query parameter named pass.
		assertFalse(urls.toString(), urls.toString().matches(".*[?&]pass=.*"));
	}

	@Test
	public void aWrongPasswordShowsTheErrorAndSignsNobodyIn() throws Exception {
		Activity_Login login = logIn("Activity_Setting", "13800000001", "654321");
		// A failed login leaves the screen open, so there is no finish to wait for; the wait is
		// for any toast instead.
		settle(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// The empty string is also the default for a missing key, so this passes only if no
		// non-empty token was stored.
		assertEquals("", sp.getString("token", ""));
	}

	@Test
	public void aWeixinSignInNotYetConnectedIsBoundToAnAccountAndThenLogsThatUserIn() throws Exception {
		// The from extra tells the login screen it was opened from Activity_Main; both login
		// attempts below reuse this same intent.
		Intent fromMain = new Intent(app, Activity_Login.class).putExtra("from", "Activity_Main");
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class, fromMain).setup().get();
		login.findViewById(R.id.img_login_weixin).performClick();
		// The first Weixin sign-in has no linked account, so the app must show Dialog_OtherLogin.
		// Its bind button must open Activity_BindAccount without storing a token.
		settle(() -> ShadowDialog.getLatestDialog() instanceof Dialog_OtherLogin);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_bind).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_BindAccount.class.getName(), next.getComponent().getClassName());
		assertEquals("", sp.getString("token", ""));

		// The bind screen is built from the exact intent the dialog started, so whatever extras it
		// carried reach Activity_BindAccount.
		Activity_BindAccount bind = Robolectric.buildActivity(Activity_BindAccount.class, next).setup().get();
		((TextView) bind.findViewById(R.id.et_loginname)).setText("13800000001");
		((TextView) bind.findViewById(R.id.et_loginpwd)).setText("123456");
		bind.findViewById(R.id.tv_bind).performClick();
		settle(() -> bind.isFinishing());
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		JSONArray connects = server.store().userById(1).getJSONArray("connects");
		// New connects are checked at the end of the array, so this shows the bind appended a
		// weixin provider to user 1.
		assertEquals("weixin", connects.getJSONObject(connects.length() - 1).getString("provider"));

		// Clearing the token and user id signs the app out locally. commit writes synchronously,
		// so the next login screen reads the cleared values.
		sp.edit().putString("token", "").putInt("user_id", 0).commit();
		Activity_Login again = Robolectric.buildActivity(Activity_Login.class, fromMain).setup().get();
		again.findViewById(R.id.img_login_weixin).performClick();
		// Now that the account is connected, the Weixin click must finish the login screen
		// directly and store a token for user 1, with no bind dialog.
		settle(() -> again.isFinishing());
		assertEquals(1, server.store().userByToken(sp.getString("token", "")).getInt("user_id"));
		assertEquals("张三", sp.getString("username", ""));
	}

	@Test
	public void registerWithThePictureCodeAndTheSmsCodeSignsTheNewUserIn() throws Exception {
		// The same screen serves two flows: type 1 here registers, and type 2 in the reset test
		// opens it as a password reset.
		Activity_UserReg reg = Robolectric.buildActivity(Activity_UserReg.class,
				new Intent(app, Activity_UserReg.class).putExtra("type", 1)).setup().get();
		JSONObject captchas = server.store().object("captchas");
		// The screen asks for a picture code when it opens. Once the store holds one, the value
		// under its first key is typed back as the answer.
		settle(() -> captchas.length() > 0);
		((TextView) reg.findViewById(R.id.et_name)).setText("13900000007");
		((TextView) reg.findViewById(R.id.et_code_pic)).setText(captchas.getString(captchas.keys().next()));
		reg.findViewById(R.id.tv_code).performClick();
		JSONObject sent = server.store().object("sent_codes");
		// sent_codes maps each number to the SMS code the fake server issued, and that code is
		// typed into et_code below.
		settle(() -> sent.has("13900000007") && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
		// After a successful send the code button must be disabled, and readable is then applied
		// to it in that state.
		assertFalse(reg.findViewById(R.id.tv_code).isEnabled());
		readable(reg.findViewById(R.id.tv_code));

		((TextView) reg.findViewById(R.id.et_code)).setText(sent.getString("13900000007"));
		((TextView) reg.findViewById(R.id.et_password)).setText("goal2026");
		((TextView) reg.findViewById(R.id.et_password1)).setText("goal2026");
		// The hints confirm that the second password and the username go into the fields the
		// screen labels for them.
		assertEquals("确认密码", ((TextView) reg.findViewById(R.id.et_password1)).getHint().toString());
		assertEquals("用户名", ((TextView) reg.findViewById(R.id.et_username)).getHint().toString());
		((TextView) reg.findViewById(R.id.et_username)).setText("新球迷");
		List<String> urls = sentUrls(() -> {
			reg.findViewById(R.id.tv_reg).performClick();
			settle(() -> reg.isFinishing());
		});

		// A finished sign-up must toast, start Activity_Main_1 and leave a token that the server
		// maps to the new user with the typed name and mobile.
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity_Main_1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		JSONObject user = server.store().userByToken(sp.getString("token", ""));
		assertEquals("新球迷", user.getString("username"));
		assertEquals("13900000007", user.getString("mobile"));
		assertEquals("新球迷", sp.getString("username", ""));
		assertTrue(urls.toString(), urls.toString().contains("v7/user/signup"));
		// The encrypted form is what the server stores as pass_hash, so it must not travel in any
		// URL either.
		assertFalse(urls.toString(), urls.toString().contains(MarketUtils.encrypt("goal2026")));
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		Activity_UserReg reset = Robolectric.buildActivity(Activity_UserReg.class,
				new Intent(app, Activity_UserReg.class).putExtra("type", 2)).setup().get();
		((TextView) reset.findViewById(R.id.et_name)).setText("13800000002");
		reset.findViewById(R.id.tv_code).performClick();
		JSONObject sent = server.store().object("sent_codes");
		// The wait needs the send confirmation to have been shown at some point, not only to be
		// the latest toast.
		settle(() -> sent.has("13800000002") && ShadowToast.showedToast("验证码发送成功"));

		((TextView) reset.findViewById(R.id.et_code)).setText(sent.getString("13800000002"));
		((TextView) reset.findViewById(R.id.et_password)).setText("lisi2026");
		((TextView) reset.findViewById(R.id.et_password1)).setText("lisi2026");
		List<String> urls = sentUrls(() -> {
			reset.findViewById(R.id.tv_reg).performClick();
			settle(() -> reset.isFinishing());
		});

		assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
		// The server keeps MarketUtils.encrypt of the password as pass_hash, so this equality
		// shows the reset reached user 2 with the new password.
		assertEquals(MarketUtils.encrypt("lisi2026"), server.store().userById(2).getString("pass_hash"));
		assertTrue(urls.toString(), urls.toString().contains("v6/user/reset_password"));
		assertFalse(urls.toString(), urls.toString().contains(MarketUtils.encrypt("lisi2026")));
	}

	@Test
	public void aUserWhoseNameBreaksTheRulesIsAskedForANewOneAfterLoggingIn() throws Exception {
		// This account's username is flagged on the server as not verified, so after login the app
		// must show Dialog_Model, and its OK button must open the rename screen.
		logIn("Activity_Main", "zhaoliu@example.com", "123456");
		settle(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Model);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_UpdateUserName.class.getName(), next.getComponent().getClassName());

		Activity_UpdateUserName rename = Robolectric.buildActivity(Activity_UpdateUserName.class, next).setup().get();
		((TextView) rename.findViewById(R.id.et_name)).setText("赵六六");
		rename.findViewById(R.id.btn_tijiao).performClick();
		settle(() -> rename.isFinishing());

		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity_Main_1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("赵六六", server.store().userById(4).getString("username"));
		// A successful rename also clears the server's username_not_verified flag for user 4.
		assertEquals(0, server.store().userById(4).getInt("username_not_verified"));
		assertEquals("赵六六", sp.getString("username", ""));
	}

	/** Binds 13900000004 on the bind screen with the picture code, the SMS code and the password zhao2026. */
	private void bindTheMobile(Activity_BindPhone bind) throws Exception {
		// Precondition: the caller has logged in as user 4 and built the bind screen. The screen
		// fetches a picture code, so the wait ensures captchas has a first key whose value can be
		// typed.
		JSONObject captchas = server.store().object("captchas");
		settle(() -> captchas.length() > 0);
		((TextView) reachable(bind.findViewById(R.id.et_phone))).setText("13900000004");
		((TextView) bind.findViewById(R.id.et_code_pic)).setText(captchas.getString(captchas.keys().next()));
		bind.findViewById(R.id.tv_code).performClick();
		JSONObject sent = server.store().object("sent_codes");
		settle(() -> sent.has("13900000004") && ShadowToast.showedToast("验证码发送成功"));
		((TextView) bind.findViewById(R.id.et_code)).setText(sent.getString("13900000004"));
		((TextView) bind.findViewById(R.id.et_password)).setText("zhao2026");
		// Submits the bind; the helper returns only after the screen finishes, so callers can read
		// the toast and the store right away.
		bind.findViewById(R.id.tv_bangding).performClick();
		settle(() -> bind.isFinishing());
	}

	@Test
	public void aUserWithoutAMobileBindsOneWithThePictureCodeAndTheSmsCode() throws Exception {
		logIn("Activity_Main", "zhaoliu@example.com", "123456");
		// Waiting for user_id 4 in preferences makes sure the login result is saved before the
		// bind screen reads it.
		settle(() -> sp.getInt("user_id", 0) == 4);

		Activity_BindPhone bind = Robolectric.buildActivity(Activity_BindPhone.class,
				new Intent(app, Activity_BindPhone.class).putExtra("type", 1)).setup().get();
		assertEquals("密码", ((TextView) bind.findViewById(R.id.et_password)).getHint().toString());
		// The whole bind runs inside sentUrls, so its requests can be checked for the endpoint and
		// for the encrypted password.
		List<String> urls = sentUrls(() -> bindTheMobile(bind));

		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000004", server.store().userById(4).getString("mobile"));
		assertEquals(MarketUtils.encrypt("zhao2026"), server.store().userById(4).getString("pass_hash"));
		assertEquals("13900000004", sp.getString("mobile", ""));
		assertTrue(urls.toString(), urls.toString().contains("v7/user/bind_mobile"));
		assertFalse(urls.toString(), urls.toString().contains(MarketUtils.encrypt("zhao2026")));
	}

	@Test
	public void onceTheMobileIsBoundItsRowOnTheProfileNoLongerOpensTheBindScreen() throws Exception {
		logIn("Activity_Main", "zhaoliu@example.com", "123456");
		settle(() -> sp.getInt("user_id", 0) == 4);
		// Drops the intents the login started, so the next started activity is the one the
		// profile's mobile row opens.
		shadowOf(app).clearNextStartedActivities();

		ActivityController<Activity_UserInfo> profile = Robolectric.buildActivity(Activity_UserInfo.class).setup();
		profile.get().findViewById(R.id.layout_mobile).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_BindPhone.class.getName(), next.getComponent().getClassName());
		// The profile is paused and stopped while the bind screen runs, and then restarted. The
		// restart is what must bring the new number onto the profile.
		profile.pause().stop();
		Activity_BindPhone bind = Robolectric.buildActivity(Activity_BindPhone.class, next).setup().get();
		bindTheMobile(bind);
		profile.restart().start().resume();
		settle();
		shadowOf(app).clearNextStartedActivities();

		assertEquals("13900000004", ((TextView) profile.get().findViewById(R.id.tv_mobile)).getText().toString());
		profile.get().findViewById(R.id.layout_mobile).performClick();
		// With a mobile bound, the row click must start nothing, so the queue of started intents
		// is empty.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aThirdPartyAccountGetsAMobileAPasswordAndANewName() throws Exception {
		logIn("Activity_Main", "zhaoliu@example.com", "123456");
		settle(() -> sp.getInt("user_id", 0) == 4);

		// With type 1, Activity_BindAccount_1 takes a mobile, both codes, the password twice and a
		// new name for the logged-in user 4.
		Activity_BindAccount_1 bind = Robolectric.buildActivity(Activity_BindAccount_1.class,
				new Intent(app, Activity_BindAccount_1.class).putExtra("type", 1)).setup().get();
		JSONObject captchas = server.store().object("captchas");
		settle(() -> captchas.length() > 0);
		((TextView) bind.findViewById(R.id.et_name)).setText("13900000044");
		((TextView) bind.findViewById(R.id.et_code_pic)).setText(captchas.getString(captchas.keys().next()));
		bind.findViewById(R.id.tv_code).performClick();
		JSONObject sent = server.store().object("sent_codes");
		settle(() -> sent.has("13900000044") && ShadowToast.showedToast("验证码发送成功"));
		((TextView) bind.findViewById(R.id.et_code)).setText(sent.getString("13900000044"));
		((TextView) bind.findViewById(R.id.et_password)).setText("zhao2026");
		((TextView) bind.findViewById(R.id.et_password1)).setText("zhao2026");
		assertEquals("新昵称", ((TextView) bind.findViewById(R.id.et_username)).getHint().toString());
		((TextView) bind.findViewById(R.id.et_username)).setText("赵六球迷");
		List<String> urls = sentUrls(() -> {
			bind.findViewById(R.id.tv_bind).performClick();
			settle(() -> bind.isFinishing());
		});

		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		JSONObject user = server.store().userById(4);
		assertEquals("13900000044", user.getString("mobile"));
		assertEquals("赵六球迷", user.getString("username"));
		assertEquals("赵六球迷", sp.getString("username", ""));
		// This flow must go through the v6 signup endpoint, not the v7 one that plain registration
		// uses.
		assertTrue(urls.toString(), urls.toString().contains("v6/user/signup"));
		assertFalse(urls.toString(), urls.toString().contains(MarketUtils.encrypt("zhao2026")));
	}

	@Test
	public void aUserWithoutAnEmailBindsOneFromTheProfileWithTheCodeSentToIt() throws Exception {
		Activity_Login login = logIn("Activity_Main", "13800000002", "abc123");
		settle(() -> login.isFinishing());
		shadowOf(app).clearNextStartedActivities();

		Activity_UserInfo info = Robolectric.buildActivity(Activity_UserInfo.class).setup().get();
		// The string from shown separates texts with |, so |邮箱| checks that the email row's label
		// is displayed as a text of its own.
		assertTrue(shown(info).contains("|邮箱|"));
		// The email icon must be laid out with a real width, not only marked visible, before it is
		// clicked.
		assertTrue(info.findViewById(R.id.img_email).isShown() && info.findViewById(R.id.img_email).getWidth() > 0);
		info.findViewById(R.id.img_email).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		// The email bind reuses Activity_BindPhone: its et_phone field takes an address here, and
		// the request goes to change_email.
		assertEquals(Activity_BindPhone.class.getName(), next.getComponent().getClassName());
		Activity_BindPhone bind = Robolectric.buildActivity(Activity_BindPhone.class, next).setup().get();
		((TextView) reachable(bind.findViewById(R.id.et_phone))).setText("lisi@new.example");
		bind.findViewById(R.id.tv_code).performClick();
		JSONObject sent = server.store().object("sent_codes");
		settle(() -> sent.has("lisi@new.example") && ShadowToast.showedToast("验证码发送成功"));
		((TextView) bind.findViewById(R.id.et_code)).setText(sent.getString("lisi@new.example"));
		((TextView) bind.findViewById(R.id.et_password)).setText("abc123");
		List<String> urls = sentUrls(() -> {
			bind.findViewById(R.id.tv_bangding).performClick();
			settle(() -> bind.isFinishing());
		});

		assertEquals("绑定邮箱成功", ShadowToast.getTextOfLatestToast());
		assertEquals("lisi@new.example", server.store().userById(2).getString("email"));
		assertEquals("lisi@new.example", sp.getString("email", ""));
		assertTrue(urls.toString(), urls.toString().contains("v4/user/change_email"));
		assertFalse(urls.toString(), urls.toString().contains(MarketUtils.encrypt("abc123")));
	}

	@Test
	public void aUserWithoutAnEmailIsAskedForOneWithFeedback() throws Exception {
		Activity_Login login = logIn("Activity_Main", "13800000002", "abc123");
		settle(() -> login.isFinishing());

		Activity_Feedback feedback = Robolectric.buildActivity(Activity_Feedback.class).setup().get();
		// The email field must show for user 2, who has no email yet.
		assertEquals(View.VISIBLE, feedback.findViewById(R.id.et_email).getVisibility());
		((TextView) feedback.findViewById(R.id.et_content)).setText("希望增加女足比赛");
		feedback.findViewById(R.id.btn_tijiao).performClick();
		assertEquals("请留下邮箱以便我们跟您联系", ShadowToast.getTextOfLatestToast());

		((TextView) feedback.findViewById(R.id.et_email)).setText("lisi@qq.example");
		feedback.findViewById(R.id.btn_tijiao).performClick();
		settle(() -> feedback.isFinishing());
		// Feedback is stored in the app object's feedback array, and the newest entry is the last
		// one.
		JSONArray stored = server.store().object("app").getJSONArray("feedback");
		assertEquals("lisi@qq.example", stored.getJSONObject(stored.length() - 1).getString("email"));
	}
}
