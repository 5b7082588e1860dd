/*
 * Exercises a signed-in user's account jobs under Robolectric against the stub server from
 * Support.Server: password, signature, settings switches, feedback, version check, notifications,
 * renaming, transaction records, and email, mobile and payment bindings. setUp logs in through
 * Activity_Login and waits until that screen finishes. It then checks that user id 1 landed in the
 * "setting" preferences and clears the started-activity queue, so a test's getNextStartedActivity
 * only sees intents that its own clicks started. Tests then drive a screen, hand settle the
 * condition they need (a finish, a toast or a filled list), and compare the toast text, the
 * store's JSON for user 1 or the local preferences. Verification codes are read back from the
 * store's sent_codes object and typed in as the user would.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.logIn;
import static com.jalvevik.dszuqiu.jobs.Support.sentUrls;
import static com.jalvevik.dszuqiu.jobs.Support.settle;
import static com.jalvevik.dszuqiu.jobs.Support.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_Bind_AliPay;
import com.jalvevik.dszuqiu.Activity_Feedback;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Main_1;
import com.jalvevik.dszuqiu.Activity_Notification;
import com.jalvevik.dszuqiu.Activity_Other;
import com.jalvevik.dszuqiu.Activity_Setting;
import com.jalvevik.dszuqiu.Activity_TransactionRecords;
import com.jalvevik.dszuqiu.Activity_UnBindMobile;
import com.jalvevik.dszuqiu.Activity_UpdateAliPay;
import com.jalvevik.dszuqiu.Activity_UpdateEmail;
import com.jalvevik.dszuqiu.Activity_UpdateMobile;
import com.jalvevik.dszuqiu.Activity_UpdatePwd;
import com.jalvevik.dszuqiu.Activity_UserInfo;
import com.jalvevik.dszuqiu.Activity_UserSign;
import com.jalvevik.dszuqiu.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of a signed-in user (张三, logged in on Activity_Login): password, signature, settings,
 * feedback, profile and bindings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	/**
	 * A fresh stub server per test; server.store() exposes users, app data and sent codes as JSON.
	 */
	@Rule
	public final Support.Server server = new Support.Server();
	private Application app;
	/**
	 * The app's "setting" preferences, read and edited directly to check or prepare the local
	 * state.
	 */
	private SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		sp = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Logs in as 13800000001 with password 123456; the returned login screen is kept so its
		// finishing can be awaited.
		Activity_Login login = logIn("Activity_Setting", "13800000001", "123456");
		// settle receives the condition the test needs before going on, here the login screen
		// finishing.
		settle(() -> login.isFinishing());
		// User id 1 is the user whose server record the tests below inspect.
		assertEquals(1, sp.getInt("user_id", 0));
		// Drops the intents the login started, so later getNextStartedActivity calls return only
		// what each test's clicks started.
		shadowOf(app).clearNextStartedActivities();
	}

	@Test
	public void changeThePasswordThenLogInWithTheNewOne() throws Exception {
		Activity_UpdatePwd update = Robolectric.buildActivity(Activity_UpdatePwd.class).setup().get();
		assertTrue(shown(update).contains("修改密码|完成|"));
		assertEquals("原密码", ((TextView) update.findViewById(R.id.et_oldpwd)).getHint().toString());
		((TextView) update.findViewById(R.id.et_oldpwd)).setText("123456");
		((TextView) update.findViewById(R.id.et_newpwd)).setText("newpass9");
		((TextView) update.findViewById(R.id.et_newpwd1)).setText("newpass9");
		// sentUrls collects the request URLs sent while the block runs; the block waits for the
		// screen to finish, so the request is complete inside it.
		List<String> urls = sentUrls(() -> {
			update.findViewById(R.id.layout_top_right).performClick();
			settle(() -> update.isFinishing());
		});
		assertEquals("密码修改成功，请牢记您的新密码", ShadowToast.getTextOfLatestToast());

		// Clearing every preference removes the old token, so the second login below proves the
		// new password works on its own.
		sp.edit().clear().commit();
		Activity_Login login = logIn("Activity_Main", "13800000001", "newpass9");
		settle(() -> login.isFinishing());
		// The token from the new login must resolve on the server to user 1.
		assertEquals(1, server.store().userByToken(sp.getString("token", "")).getInt("user_id"));
		assertTrue(urls.toString(), urls.toString().contains("v3/user/change_password"));
		// Neither the old nor the new password may appear in the URLs in the form
		// MarketUtils.encrypt produces.
		assertFalse(urls.toString(), urls.toString().contains(MarketUtils.encrypt("123456")));
		assertFalse(urls.toString(), urls.toString().contains(MarketUtils.encrypt("newpass9")));
	}

	@Test
	public void aWrongOldPasswordIsRefusedAndKeepsThePassword() throws Exception {
		// The stored hash is captured first so the refusal can be shown to leave it untouched.
		String before = server.store().userById(1).getString("pass_hash");
		Activity_UpdatePwd update = Robolectric.buildActivity(Activity_UpdatePwd.class).setup().get();
		((TextView) update.findViewById(R.id.et_oldpwd)).setText("1234567");
		((TextView) update.findViewById(R.id.et_newpwd)).setText("newpass9");
		((TextView) update.findViewById(R.id.et_newpwd1)).setText("newpass9");
		update.findViewById(R.id.layout_top_right).performClick();
		// Waits for any toast, since a refused change does not finish the screen.
		settle(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isFinishing());
		assertEquals(before, server.store().userById(1).getString("pass_hash"));
	}

	@Test
	public void aNewSignatureShowsOnTheMePage() throws Exception {
		Activity_Main_1 main = Robolectric.buildActivity(Activity_Main_1.class).setup().get();
		main.findViewById(R.id.layout_bottom_item4).performClick();
		// The same TextView is checked again at the end, so the me page must update in place
		// without being rebuilt.
		TextView shown = (TextView) main.findViewById(R.id.tv_sign);
		assertEquals("主队必胜", shown.getText().toString());
		main.findViewById(R.id.layout_sign).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_UserSign.class.getName(), next.getComponent().getClassName());

		Activity_UserSign sign = Robolectric.buildActivity(Activity_UserSign.class, next).setup().get();
		// The signature screen opens prefilled with the current signature.
		assertEquals("主队必胜", ((TextView) sign.findViewById(R.id.et_content)).getText().toString());
		((TextView) sign.findViewById(R.id.et_content)).setText("只看英超");
		sign.findViewById(R.id.btn_tijiao).performClick();
		settle(() -> sign.isFinishing());

		assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
		assertEquals("只看英超", server.store().userById(1).getString("signature"));
		// The already-built me page shows the new signature once the signature screen has
		// finished.
		assertEquals("只看英超", shown.getText().toString());
	}

	@Test
	public void aSwitchChangedOnTheServerStaysChangedWhenTheScreenOpensAgain() throws Exception {
		// After login the vibration switch starts on locally.
		assertTrue(sp.getBoolean("tishi_zhendong", false));
		Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class).setup().get();
		setting.findViewById(R.id.layout_tishi_zhendong).performClick();
		settle(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("震动提示已关闭", ShadowToast.getTextOfLatestToast());
		// The click turns the switch off on the server as well as showing the toast.
		assertEquals(0, server.store().userById(1).getJSONObject("settings").getInt("goal_notice_zhendong"));
		// A freshly built screen must show the off drawable, so it takes the switch from the
		// stored state and not from the old screen.
		Activity_Setting again = Robolectric.buildActivity(Activity_Setting.class).setup().get();
		ImageView img = (ImageView) again.findViewById(R.id.img_tishi_zhendong);
		assertEquals(R.drawable.quanxuan_normal, shadowOf(img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void restoringTheDefaultsResetsTheSwitchesOnTheServer() throws Exception {
		Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class).setup().get();
		// The top-right text opens a confirm dialog; only its OK button restores the defaults.
		setting.findViewById(R.id.tv_top_right_2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		settle(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.store().userById(1).getJSONObject("settings").getInt("goal_notice_zhendong"));
		// The defaults reach both the server and the local preferences, and the open screen's icon
		// is redrawn off.
		assertFalse(sp.getBoolean("tishi_zhendong", true));
		ImageView img = (ImageView) setting.findViewById(R.id.img_tishi_zhendong);
		assertEquals(R.drawable.quanxuan_normal, shadowOf(img.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void signedOutASwitchIsKeptOnTheDeviceOnly() throws Exception {
		// Removing only the token signs the user out while keeping the other local settings.
		sp.edit().remove("token").commit();
		Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class).setup().get();
		setting.findViewById(R.id.img_xianshi_siheyi).performClick();

		// Signed out, the tap is kept in the local preferences.
		assertTrue(sp.getBoolean("xianshi_siheyi", false));
		Activity_Setting again = Robolectric.buildActivity(Activity_Setting.class).setup().get();
		ImageView img = (ImageView) again.findViewById(R.id.img_xianshi_siheyi);
		assertEquals(R.drawable.btn_switch_on, shadowOf(img.getDrawable()).getCreatedFromResId());
		// The server value stays 0, so nothing was sent for this switch while signed out.
		assertEquals(0, server.store().userById(1).getJSONObject("settings").getInt("display_half_handicap"));
	}

	@Test
	public void alertPushesAreOnlyForVipOrLevel20() throws Exception {
		Activity_Setting setting = Robolectric.buildActivity(Activity_Setting.class).setup().get();
		String texts = shown(setting);
		// Pins the labels of the switch rows and their order on the settings screen.
		assertTrue(texts, texts.contains("|只推送我关注的|关注比赛推送|显示半场盘口|夜间模式|显示角球事件|提醒我头号强队让球落败|角球推送|屏蔽喇叭评论|"));
		setting.findViewById(R.id.img_tuisong_qiangdui_lose).performClick();
		// The condition is constant false, so nothing observed ends the wait early.
		settle(() -> false);

		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
		assertEquals("仅对VIP或Lv.20级以上用户开放", message.getText().toString());
		// The dialog refuses the switch for this user, and the server value stays 0.
		assertEquals(0, server.store().userById(1).getJSONObject("settings").getInt("push_on_qiangdui_lose"));
	}

	@Test
	public void feedbackSentFromTheAboutScreenIsStored() throws Exception {
		Activity_Other other = Robolectric.buildActivity(Activity_Other.class).setup().get();
		// The feedback row on the about screen starts Activity_Feedback.
		other.findViewById(R.id.layout_fankui).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_Feedback.class.getName(), next.getComponent().getClassName());

		Activity_Feedback feedback = Robolectric.buildActivity(Activity_Feedback.class, next).setup().get();
		((TextView) feedback.findViewById(R.id.et_content)).setText("比分刷新太慢");
		((TextView) feedback.findViewById(R.id.et_qq)).setText("10001");
		feedback.findViewById(R.id.btn_tijiao).performClick();
		settle(() -> feedback.isFinishing());

		assertEquals("非常感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
		JSONArray stored = server.store().object("app").getJSONArray("feedback");
		// The newest feedback is the last entry of the app's feedback array.
		JSONObject last = stored.getJSONObject(stored.length() - 1);
		assertEquals("比分刷新太慢", last.getString("content"));
		assertEquals(1, last.getInt("user_id"));
		assertEquals("10001", last.getString("qq"));
	}

	@Test
	public void aSecondFeedbackWithinAMinuteIsRefused() throws Exception {
		Activity_Feedback feedback = Robolectric.buildActivity(Activity_Feedback.class).setup().get();
		((TextView) feedback.findViewById(R.id.et_content)).setText("第一条");
		feedback.findViewById(R.id.btn_tijiao).performClick();
		// The first feedback must finish its screen before the second is tried.
		settle(() -> feedback.isFinishing());
		int count = server.store().object("app").getJSONArray("feedback").length();

		Activity_Feedback second = Robolectric.buildActivity(Activity_Feedback.class).setup().get();
		((TextView) second.findViewById(R.id.et_content)).setText("第二条");
		// No settle here: the refusal toast is expected right after the click, and the stored
		// count must not grow.
		second.findViewById(R.id.btn_tijiao).performClick();
		assertEquals("操作频繁，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals(count, server.store().object("app").getJSONArray("feedback").length());
	}

	@Test
	public void bindAnAlipayAccountAfterConfirmingIt() throws Exception {
		Activity_Bind_AliPay bind = Robolectric.buildActivity(Activity_Bind_AliPay.class).setup().get();
		((TextView) bind.findViewById(R.id.et_alipay_name)).setText("张三");
		((TextView) bind.findViewById(R.id.et_alipay_account)).setText("zhangsan@alipay.example");
		bind.findViewById(R.id.tv_top_right_2).performClick();
		// Binding only goes through after the dialog's OK.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		settle(() -> bind.isFinishing());

		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		JSONObject alipay = server.store().userById(1).getJSONObject("alipay_info");
		assertEquals("zhangsan@alipay.example", alipay.getString("alipay_account"));
		assertEquals("张三", alipay.getString("alipay_username"));
		// The bound account is also cached in the local preferences.
		assertEquals("zhangsan@alipay.example", sp.getString("alipay_account", ""));
	}

	@Test
	public void logOutFromTheProfileForgetsTheUserAndGoesHome() throws Exception {
		// The token is saved first so the server can be checked to have forgotten it.
		String token = sp.getString("token", "");
		Activity_UserInfo info = Robolectric.buildActivity(Activity_UserInfo.class).setup().get();
		settle(() -> false);
		assertEquals("张三", ((TextView) info.findViewById(R.id.tv_username)).getText().toString());
		info.findViewById(R.id.layout_exit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		// Log-out needs the dialog's confirmation; the profile screen then finishes and opens the
		// main screen.
		settle(() -> info.isFinishing());

		assertEquals(Activity_Main_1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", sp.getString("token", ""));
		// The old token no longer maps to any user on the server, and the local token is empty.
		assertNull(server.store().userByToken(token));
	}

	@Test
	public void changeTheEmailWithCodesSentToTheNewAddressAndTheBoundMobile() throws Exception {
		Activity_UpdateEmail update = Robolectric.buildActivity(Activity_UpdateEmail.class).setup().get();
		assertEquals("13800000001", ((TextView) update.findViewById(R.id.tv_mobile)).getText().toString());
		assertEquals("邮箱验证码", ((TextView) update.findViewById(R.id.et_email_code)).getHint().toString());
		((TextView) update.findViewById(R.id.et_email)).setText("zs@new.example");
		// sent is fetched before the clicks and polled afterwards, so the test relies on object()
		// handing back the store's own object and not a snapshot.
		JSONObject sent = server.store().object("sent_codes");
		update.findViewById(R.id.tv_get_email_code).performClick();
		settle(() -> sent.has("zs@new.example") && ShadowToast.showedToast("验证码发送成功"));
		// Without this reset the second wait would already see the first 验证码发送成功 toast.
		ShadowToast.reset();
		update.findViewById(R.id.tv_get_mobile_code).performClick();
		settle(() -> sent.has("13800000001") && ShadowToast.showedToast("验证码发送成功"));

		((TextView) update.findViewById(R.id.et_email_code)).setText(sent.getString("zs@new.example"));
		((TextView) update.findViewById(R.id.et_mobile_code)).setText(sent.getString("13800000001"));
		// Both codes are typed: the one sent to the new address and the one sent to the bound
		// mobile.
		update.findViewById(R.id.tv_ok).performClick();
		settle(() -> update.isFinishing());

		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("zs@new.example", server.store().userById(1).getString("email"));
		assertEquals("zs@new.example", sp.getString("email", ""));
	}

	@Test
	public void unbindTheEmailWithTheCodeSentToTheMobile() throws Exception {
		Activity_UnBindMobile unbind = Robolectric.buildActivity(Activity_UnBindMobile.class,
				new Intent(app, Activity_UnBindMobile.class).putExtra("type", 2)).setup().get();
		assertEquals("13800000001", ((TextView) unbind.findViewById(R.id.tv_mobile)).getText().toString());
		assertEquals("验证码", ((TextView) unbind.findViewById(R.id.et_mobile_code)).getHint().toString());
		unbind.findViewById(R.id.tv_get_mobile_code).performClick();
		JSONObject sent = server.store().object("sent_codes");
		settle(() -> sent.has("13800000001") && ShadowToast.showedToast("验证码发送成功"));

		((TextView) unbind.findViewById(R.id.et_mobile_code)).setText(sent.getString("13800000001"));
		unbind.findViewById(R.id.tv_ok).performClick();
		settle(() -> unbind.isFinishing());

		assertEquals("解绑邮箱成功", ShadowToast.getTextOfLatestToast());
		// The server clears the email to an empty string.
		assertEquals("", server.store().userById(1).getString("email"));
		// The local preference still holds the earlier email after unbinding; the test pins that
		// as it stands.
		assertEquals("1@mail.example", sp.getString("email", ""));
	}

	@Test
	public void changeTheMobileWithCodesSentToTheBoundEmailAndTheNewNumber() throws Exception {
		Activity_UpdateMobile update = Robolectric.buildActivity(Activity_UpdateMobile.class).setup().get();
		// The code for a mobile change first goes to the bound email shown on the screen.
		assertEquals("zhangsan@example.com", ((TextView) update.findViewById(R.id.tv_email)).getText().toString());
		JSONObject sent = server.store().object("sent_codes");
		update.findViewById(R.id.tv_get_email_code).performClick();
		settle(() -> sent.has("zhangsan@example.com") && ShadowToast.showedToast("验证码发送成功"));
		// Cleared so the wait for the second send needs a toast shown after it.
		ShadowToast.reset();
		assertEquals("手机号码", ((TextView) update.findViewById(R.id.et_mobile)).getHint().toString());
		((TextView) update.findViewById(R.id.et_mobile)).setText("13900000001");
		update.findViewById(R.id.tv_get_mobile_code).performClick();
		settle(() -> sent.has("13900000001") && ShadowToast.showedToast("验证码发送成功"));

		((TextView) update.findViewById(R.id.et_email_code)).setText(sent.getString("zhangsan@example.com"));
		((TextView) update.findViewById(R.id.et_mobile_code)).setText(sent.getString("13900000001"));
		update.findViewById(R.id.tv_ok).performClick();
		settle(() -> update.isFinishing());

		assertEquals("13900000001", server.store().userById(1).getString("mobile"));
		// The new number is stored on the server and cached locally.
		assertEquals("13900000001", sp.getString("mobile", ""));
	}

	@Test
	public void changeTheAlipayAccountWithTheCodeSentToTheMobile() throws Exception {
		Activity_UpdateAliPay update = Robolectric.buildActivity(Activity_UpdateAliPay.class).setup().get();
		// Only the bound mobile receives a code for a payment-account change.
		update.findViewById(R.id.tv_get_mobile_code).performClick();
		JSONObject sent = server.store().object("sent_codes");
		settle(() -> sent.has("13800000001") && ShadowToast.showedToast("验证码发送成功"));

		((TextView) update.findViewById(R.id.et_mobile_code)).setText(sent.getString("13800000001"));
		assertEquals("支付宝名", ((TextView) update.findViewById(R.id.et_alipay_username)).getHint().toString());
		((TextView) update.findViewById(R.id.et_alipay_username)).setText("张三");
		((TextView) update.findViewById(R.id.et_alipay_account)).setText("zs2@alipay.example");
		update.findViewById(R.id.tv_ok).performClick();
		settle(() -> update.isFinishing());

		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("zs2@alipay.example", server.store().userById(1).getJSONObject("alipay_info").getString("alipay_account"));
		assertEquals("zs2@alipay.example", sp.getString("alipay_account", ""));
	}

	@Test
	public void notificationsListThePostsOfSubscribedUsersAndClearTheUnreadCount() throws Exception {
		// The local unread count is set to 3 so that opening the screen can be seen to reset it to
		// 0.
		sp.edit().putInt("has_unread_notification", 3).commit();
		Activity_Notification notes = Robolectric.buildActivity(Activity_Notification.class, new Intent(app, Activity_Notification.class)
				.putExtra("has_unread_comment", 2).putExtra("has_unread_notification", 3)).setup().get();
		ListView list = (ListView) notes.findViewById(R.id.listview);
		settle(() -> list.getAdapter().getCount() > 0);

		// The label joins both counts with two spaces between its parts.
		assertEquals("未读评论 2  未读通知 3", ((TextView) notes.findViewById(R.id.tv_unread)).getText().toString());
		// The first row is built straight from the adapter, so the check does not depend on what
		// the list has laid out.
		TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
		assertEquals("王五 发布了新动态", first.getText().toString());
		assertEquals(0, sp.getInt("has_unread_notification", -1));
	}

	@Test
	public void checkForANewVersionOnTheAboutScreen() throws Exception {
		Activity_Other other = Robolectric.buildActivity(Activity_Other.class).setup().get();
		other.findViewById(R.id.layout_checkversion).performClick();
		// With the stored version unchanged, the check ends in a toast.
		settle(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		// Raising new_version in the store makes the next check find an update and show its
		// message in a dialog.
		server.store().object("app").getJSONObject("version").put("new_version", "1.1.0").put("version_message", "新增比分提醒");
		other.findViewById(R.id.layout_checkversion).performClick();
		settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
		assertEquals("新增比分提醒", message.getText().toString());
	}

	@Test
	public void theFirstRenameOnTheProfileIsFreeAndTheNextCostsSixCoins() throws Exception {
		Activity_UserInfo info = Robolectric.buildActivity(Activity_UserInfo.class).setup().get();
		// Renames twice; each pass waits until the profile shows the new name and checks the
		// server username.
		for (String name : new String[] {"张三丰", "张三疯"}) {
			info.findViewById(R.id.layout_updateName).performClick();
			((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText(name);
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
			settle(() -> name.equals(((TextView) info.findViewById(R.id.tv_username)).getText().toString()));
			assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
			assertEquals(name, server.store().userById(1).getString("username"));
		}
		// After one paid rename the label gives the price of the next: 6 coins.
		assertEquals("6球币/次", ((TextView) info.findViewById(R.id.tv_updateName)).getText().toString());
		// 94 is the balance after a single 6-coin charge, the first rename being free; the local
		// cache carries the same value.
		assertEquals(94.0, server.store().userById(1).getDouble("chongzhi_qiubi"), 0.001);
		assertEquals(94.0f, sp.getFloat("chongzhi_qiubi", 0), 0.001);
		// 交易记录 opens the records of such charges.
		info.findViewById(R.id.layout_records).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_TransactionRecords.class.getName(), next.getComponent().getClassName());
		// The charge, latest first after the header, shows its own kind, not another record's, and
		// its amount in the unit it was paid in.
		ListView list = (ListView) Robolectric.buildActivity(Activity_TransactionRecords.class, next).setup().get().findViewById(R.id.list_records);
		// Row 0 is the header, so at least two children mean one record has loaded.
		settle(() -> list.getChildCount() > 1);
		String row = shown(list.getChildAt(1));
		// The newest record is the rename charge: its kind comes first and its amount ends the row
		// as 6.0 coins.
		assertTrue(row, row.startsWith("change_username|") && row.endsWith("|-|数量：6.0球币|"));
	}

	@Test
	public void eachRecordShowsTheAmountItWasPaidInWithItsUnit() throws Exception {
		ListView list = (ListView) Robolectric.buildActivity(Activity_TransactionRecords.class).setup().get().findViewById(R.id.list_records);
		// Needs the header plus two records.
		settle(() -> list.getChildCount() > 2);
		// Latest first after the header: a gift of 20 gold coins, then 张三's check-in for 10 points.
		String gift = shown(list.getChildAt(1)), checkIn = shown(list.getChildAt(2));
		// The gift shows its amount as +20 in gold coins, and the check-in as +10 in points, each
		// with its own unit.
		assertTrue(gift, gift.startsWith("获赠金币|") && gift.endsWith("|数量：+20金币|"));
		assertTrue(checkIn, checkIn.startsWith("签到|") && checkIn.endsWith("|数量：+10积分|"));
	}
}
