/*
 * Checks MarketUtils against fixed inputs on an Android runtime simulated by Robolectric:
 * handicap-line text, error-code messages, the user and settings values it writes to the "setting"
 * preferences, password hashing, and date and version comparisons. The preference tests go through
 * the same store that setting() opens, so they read back exactly what MarketUtils wrote. Each test
 * builds its own input, and none depends on another running first.
 */
package com.jalvevik.dszuqiu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvevik.dszuqiu.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {

	/**
	 * Opens the preferences file by the name MarketUtils writes to, so the assertions read the
	 * same store.
	 */
	private SharedPreferences setting() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	@Test
	public void handicapTexts() {
		// over/under and corner lines: a split line shows its mean, "-" (no line) stays
		assertEquals("2.75", MarketUtils.JiSuanPankou("2.5,3"));
		assertEquals("2.5", MarketUtils.JiSuanPankou("2.5"));
		assertEquals("-", MarketUtils.JiSuanPankou("-"));
		// asian handicap: the sign of the first half holds for the whole line
		assertEquals("-0.75", MarketUtils.JiSuanPankou_1("-0.5,1"));
		assertEquals("0.25", MarketUtils.JiSuanPankou_1("0,0.5"));
		assertEquals("-0.25", MarketUtils.JiSuanPankou("-0,0.5"));
		assertEquals("-", MarketUtils.JiSuanPankou_1("-"));
		// the guest's line is the host's with the sign turned
		assertEquals("0.5", MarketUtils.CheckPankou("-0.5"));
		assertEquals("-0.5,-1", MarketUtils.CheckPankou("0.5,1"));
		assertEquals("0", MarketUtils.CheckPankou("0"));
		assertEquals("-", MarketUtils.CheckPankou("-"));
	}

	@Test
	public void errorCodeTexts() {
		assertEquals("连接失败，请检查网络是否正常", MarketUtils.GetErrorMessageByErrorCode("ConnectException"));
		assertEquals("球币不足", MarketUtils.GetErrorMessageByErrorCode("NOT_ENOUGH_QIUBI"));
		assertEquals("登录已失效，请重新登录", MarketUtils.GetErrorMessageByErrorCode("INVALID_TOKEN"));
		// an unknown code comes back as it is, which screens test to show their own text
		assertEquals("SOMETHING_NEW", MarketUtils.GetErrorMessageByErrorCode("SOMETHING_NEW"));
	}

	@Test
	public void savedUserRoundTrip() {
		SharedPreferences sp = setting();
		// These values are written before any user is saved, so the sign-out check further down
		// can show they outlive ClearUserInfo.
		sp.edit().putString("loginname", "zhang").putBoolean("tishi_shengyin", false).commit();

		UserInfo user = new UserInfo();
		user.userid = 42;
		user.username = "张三";
		user.token = "t1";
		user.secret = "s1";
		user.is_vip = 1;
		user.level = 21;
		user.jifen = 300;
		user.chongzhi_qiubi = 12.5;
		user.week_yinglilv = "";
		MarketUtils.SaveUserInfo_Login(sp, user);

		assertEquals("t1", sp.getString("token", ""));
		assertEquals("s1", sp.getString("secret", ""));
		assertEquals(42, sp.getInt("user_id", 0));
		assertEquals("张三", sp.getString("username", ""));
		assertEquals(1, sp.getInt("is_vip", 0));
		assertEquals(21, sp.getInt("level", 0));
		assertEquals(300, sp.getInt("jifen", 0));
		// The value goes in as a double and comes back from getFloat, so it is compared within a
		// tolerance.
		assertEquals(12.5f, sp.getFloat("chongzhi_qiubi", 0), 0.001f);
		// Whether an empty rate is stored as "-" or not stored at all, reading with default "-"
		// gives "-".
		assertEquals("-", sp.getString("week_yinglilv", "-"));

		// a profile refresh keeps the session it was made with
		user.token = "";
		user.is_vip = 0;
		MarketUtils.SaveUserInfo(sp, user);
		assertEquals("t1", sp.getString("token", ""));
		// The default of 1 means this passes only if the refresh really wrote 0.
		assertEquals(0, sp.getInt("is_vip", 1));

		// signing out drops the user but keeps the settings and the remembered login name
		MarketUtils.ClearUserInfo(sp);
		assertEquals("", sp.getString("token", ""));
		assertEquals(0, sp.getInt("user_id", 0));
		assertEquals("zhang", sp.getString("loginname", ""));
		// The default of true means this passes only if the false seeded earlier was kept.
		assertFalse(sp.getBoolean("tishi_shengyin", true));
	}

	@Test
	public void userSettingsUseTheKeysTheSettingsScreenReads() {
		SharedPreferences sp = setting();
		// The twelve arguments line up with the keys below in order, with 1 meaning true for the
		// flags: sorttype 1, sound off, vibrate on, banner off, followed-only on, push off,
		// four-in-one on, corners on, choise_name 3, strong-team-loses on, corner push off, ignore
		// on.
		MarketUtils.UserSettings(RuntimeEnvironment.getApplication(), 1, 0, 1, 0, 1, 0, 1, 1, 3, 1, 0, 1);
		// Every read uses a default opposite to the expected value, so a missing key fails the
		// test.
		assertEquals(1, sp.getInt("sorttype", 0));
		assertFalse(sp.getBoolean("tishi_shengyin", true));
		assertTrue(sp.getBoolean("tishi_zhendong", false));
		assertFalse(sp.getBoolean("tishi_hengfu", true));
		assertTrue(sp.getBoolean("tishi_woguanzhu", false));
		assertFalse(sp.getBoolean("tuisong", true));
		assertTrue(sp.getBoolean("xianshi_siheyi", false));
		assertTrue(sp.getBoolean("xianshi_jiaoqiu", false));
		assertEquals(3, sp.getInt("choise_name", 2));
		assertTrue(sp.getBoolean("tuisong_qiangdui_lose", false));
		assertFalse(sp.getBoolean("tuisong_corner", true));
		assertTrue(sp.getBoolean("ignore_laba_comment", false));
	}

	@Test
	public void passwordFormMatchesTheLogin() throws Exception {
		// what sign-up stores is what the login hashes again with its nonce
		String stored = MarketUtils.encrypt("123456");
		// Sign-up keeps this hash, so it must not change.
		assertEquals("d93a5def7511da3d0f2d171d9c344e91", stored);
		// This equality holds when the stored form is MD5 of MD5 of the SHA of the password, so a
		// nonce can be added the same way on both sides.
		assertEquals(MD5.getMD5(MD5.getMD5(MD5.encryptToSHA("123456")) + "1700000000"),
				MD5.getMD5(stored + "1700000000"));
		assertEquals("b3bd48bea76d1de6ac429f5c024d3bff", MarketUtils.Bit32("42ds"));
	}

	@Test
	public void dateComparisons() {
		Calendar begin = Calendar.getInstance();
		begin.set(2026, Calendar.MAY, 1, 10, 0, 0);
		Calendar end = (Calendar) begin.clone();
		// The gap is 2·24·60 + 3·60 + 5 = 3065 minutes, which is 51 whole hours and 2 whole days,
		// the values checked below.
		end.add(Calendar.MINUTE, 2 * 24 * 60 + 3 * 60 + 5);
		assertEquals(2, MarketUtils.dateDiff("dd", begin, end));
		assertEquals(51, MarketUtils.dateDiff("hh", begin, end));
		assertEquals(3065, MarketUtils.dateDiff("mi", begin, end));
		assertEquals(-2, MarketUtils.dateDiff("dd", end, begin));

		// Formats today's date in the same yyyyMMdd form that CompareDate_1 is given.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertTrue(MarketUtils.CompareDate_1(today));
		assertFalse(MarketUtils.CompareDate_1("20000101"));
		assertTrue(MarketUtils.isDateOneBigger("20260502", "20260501"));
		assertFalse(MarketUtils.isDateOneBigger("20260501", "20260501"));

		// message times: another year in full, yesterday by name, minutes ago counted
		assertEquals("2020-05-01 10:00", MarketUtils.CompareDate("2020-05-01 10:00:00"));
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// Builds yesterday's date with a fixed time of 08:30.
		assertEquals("昨天 08:30", MarketUtils.CompareDate(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + " 08:30:00"));
		Calendar minutesAgo = Calendar.getInstance();
		minutesAgo.add(Calendar.MINUTE, -5);
		assertEquals("5分钟前", MarketUtils.CompareDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(minutesAgo.getTime())));

		// Each case is true when the second version is newer: 2.3.10 beats 2.3.9, but 2.4.0 does
		// not beat 2.4.
		assertTrue(MarketUtils.CompareString("2.3.9", "2.3.10"));
		assertFalse(MarketUtils.CompareString("2.4", "2.4.0"));
		assertTrue(MarketUtils.CompareString("231", "2.3.2"));
		// The expected value is the same string parsed in the default time zone, as epoch
		// milliseconds.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-05-01 10:00:00", new java.text.ParsePosition(0)).getTime(),
				MarketUtils.GetLongTime("2026-05-01 10:00:00"));
	}
}
