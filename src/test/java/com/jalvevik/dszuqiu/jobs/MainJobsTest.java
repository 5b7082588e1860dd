package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.logIn;
import static com.jalvevik.dszuqiu.jobs.Support.readable;
import static com.jalvevik.dszuqiu.jobs.Support.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_BindAccount_1;
import com.jalvevik.dszuqiu.Activity_DefaultWeb;
import com.jalvevik.dszuqiu.Activity_GuoCaiJingCai;
import com.jalvevik.dszuqiu.Activity_HongBaoDes;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Main_1;
import com.jalvevik.dszuqiu.Activity_RaceInfo_New_1;
import com.jalvevik.dszuqiu.Activity_Splash;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.server.StubServer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen of 张三 (signed in on Activity_Login): the score tabs, following
 * races, the square, the rankings and the 我的 panel with check-in and logout. A tall screen lets
 * every row of the short seeded lists show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MainJobsTest {

	@Rule
	public final Support.Server server = new Support.Server();
	private Application app;
	private SharedPreferences sp;
	private ActivityController<Activity_Main_1> controller;
	private Activity_Main_1 main;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		sp = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
		logIn("Activity_Main", "13800000001", "123456");
		settle();
		shadowOf(app).clearNextStartedActivities();
		controller = Robolectric.buildActivity(Activity_Main_1.class).setup();
		main = controller.get();
	}

	/** Runs the main looper while the stub server answers, then gives the texts the user sees. */
	private String shown(Activity a) {
		settle();
		List<String> texts = new ArrayList<>();
		Deque<View> views = new ArrayDeque<>();
		views.push(a.getWindow().getDecorView());
		while (!views.isEmpty()) {
			View v = views.pop();
			if (!v.isShown()) continue;
			if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
				texts.add(((TextView) v).getText().toString().trim());
			if (v instanceof ViewGroup)
				for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) views.push(((ViewGroup) v).getChildAt(i));
		}
		return String.join(" | ", texts);
	}

	/** The view, failing unless it is shown with a size a user can tap. */
	private View reachable(int id) {
		return reachable(main.findViewById(id));
	}

	private View reachable(View v) {
		return Support.reachable(v);
	}

	@Test
	public void theScoreTabsShowTheLiveUpcomingFinishedAndTodaysRaces() throws Exception {
		String live = shown(main);
		readable(main.findViewById(R.id.tv_xinshou_day));
		reachable(R.id.img_xinshou_close).performClick();
		assertFalse(main.findViewById(R.id.layout_xinshoujiangli).isShown());
		assertTrue(live, live.contains("[2] | 曼城") && live.contains("[3] | 上海海港") && live.contains("[1] | 皇家马.."));
		// The score list also holds the day's races to come, after the live ones.
		assertTrue(live, live.indexOf("国际米兰") > live.indexOf("[1] | 皇家马.."));
		reachable(R.id.layout_zzjx_share);
		// The first row's league name opens the league's page.
		reachable(main.findViewById(R.id.list_race_zzjx).findViewById(R.id.layout_leagueName)).performClick();
		assertEquals(5, shadowOf(app).getNextStartedActivity().getIntExtra("league_id", 0));
		readable(main.findViewById(R.id.list_race_zzjx).findViewById(R.id.tv_comment_count));
		// The 竞彩足球 picture opens the jingcai list.
		reachable(R.id.img_guocaijingcai).performClick();
		assertEquals(Activity_GuoCaiJingCai.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		reachable(R.id.layout_top_mid_mid).performClick();
		String upcoming = shown(main);
		assertTrue(upcoming, upcoming.contains("国际米兰") && upcoming.contains("利物浦"));
		assertFalse(upcoming, upcoming.contains("[2] | 曼城"));

		reachable(R.id.layout_top_mid_right).performClick();
		String finished = shown(main);
		assertTrue(finished, finished.contains("[3] | 尤文图斯") && finished.contains("[1] | 勒沃库森"));

		// The schedule opens on 今日; the day of a race, picked in its date strip, lists that day's
		// races (尤文图斯's began more than a day before 上海海港's).
		main.findViewById(R.id.layout_bottom_item2).performClick();
		assertTrue(shown(main).contains("今日"));
		Support.pickRaceDay(main, server.store(), 1048);
		String day = shown(main);
		assertTrue(day, day.contains("[3] | 上海海港"));
		assertFalse(day, day.contains("[3] | 尤文图斯"));
		Support.pickRaceDay(main, server.store(), 1045);
		day = shown(main);
		assertTrue(day, day.contains("[1] | 勒沃库森"));
	}

	@Test
	public void theOtherAppsPageWithTheSignedInTokenLoadsOverHttps() throws Exception {
		shown(main);
		reachable(R.id.layout_zzjx_share).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		Activity web = Robolectric.buildActivity(Activity_DefaultWeb.class, next).setup().get();
		String loaded = shadowOf((WebView) web.findViewById(R.id.tencent_webview)).getLastLoadedUrl();
		assertTrue(loaded, loaded.startsWith("https://www.partner-app.example/share?") && !loaded.endsWith("token="));
	}

	@Test
	public void withNoRaceLiveTheDataTabsBannerOpensTheRedPacketPage() throws Exception {
		// The main screen fetches its banners when no race is left to list live.
		for (JSONObject r : StubServer.list(server.store().array("races"))) r.put("status", "全");
		JSONArray banners = server.store().array("carousel");
		banners.getJSONObject(0).put("click_value", "hongbao");
		banners.remove(2);
		banners.remove(1);
		Activity_Main_1 idle = Robolectric.buildActivity(Activity_Main_1.class).setup().get();
		shown(idle);
		idle.findViewById(R.id.layout_bottom_item3).performClick();
		ViewPager pager = idle.findViewById(R.id.viewpager_banner);
		settle(() -> pager.getChildCount() > 0);
		reachable(pager);
		pager.getChildAt(0).performClick();
		assertEquals(Activity_HongBaoDes.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withOneRaceLiveTheLiveTabShowsOneAdBannerAfterEachRefresh() throws Exception {
		// Fewer than two rows in the live list (one race, no top banner, the "live" ad placed
		// after the race) show the "live" ad's banner.
		for (JSONObject r : StubServer.list(server.store().array("races"))) if (r.getInt("id") != 1040) r.put("status", "全");
		server.store().object("square").getJSONArray("push_banners").remove(0);
		for (JSONObject ad : StubServer.list(server.store().object("app").getJSONObject("ad").getJSONArray("ad")))
			if (ad.getString("str").equals("live"))
				ad.getJSONArray("photo_array").getJSONObject(0).put("pic", "http://localhost:18765/files/ad_open.png").put("order_id", 2);
		Activity_Main_1 one = Robolectric.buildActivity(Activity_Main_1.class).setup().get();
		shown(one);
		settle(() -> one.advertHashMap.get("live") != null);
		ViewGroup banner = one.findViewById(R.id.layout_guanggao);
		// Each pull to refresh reloads the scores and shows the list again, as each timed poll does.
		for (int i = 0; i < 2; i++) {
			one.onRefresh();
			shown(one);
		}
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, banner.getChildCount());
	}

	@Test
	public void theLiveListsRefreshTimerStopsWhenTheMainScreenCloses() throws Exception {
		Set<Thread> before = Support.timersBut(new HashSet<>());
		shown(main);
		// The list pulled down loads again, then the screen is closed.
		main.onRefresh();
		shown(main);
		controller.pause().stop().destroy();
		for (int i = 0; i < 10 && !Support.timersBut(before).isEmpty(); i++) Thread.sleep(50);
		assertEquals("[]", Support.timersBut(before).toString());
	}

	@Test
	public void followingALiveRaceKeepsItInTheFavouritesTab() throws Exception {
		shown(main);
		reachable(R.id.img_xinshou_close).performClick();
		ViewGroup list = main.findViewById(R.id.list_race_zzjx);
		for (int i = 0; i < list.getChildCount(); i++) {
			ArrayList<View> found = new ArrayList<>();
			list.getChildAt(i).findViewsWithText(found, "曼城", View.FIND_VIEWS_WITH_TEXT);
			if (found.isEmpty()) continue;
			// A tap on the row's middle, level with the star, opens the match; the star follows it.
			View row = list.getChildAt(i), star = reachable(row.findViewById(R.id.layout_stat));
			Support.tap(row, row.getWidth() / 2f, middle(star) - middle(row) + row.getHeight() / 2f);
			assertEquals(Activity_RaceInfo_New_1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			star.performClick();
		}
		shown(main);
		assertTrue(server.store().object("favs").getJSONObject("1").getJSONArray("races").toString().contains("1040"));

		reachable(R.id.layout_top_mid_right_1).performClick();
		String favourites = shown(main);
		assertTrue(favourites, favourites.contains("[2] | 曼城") && favourites.contains("马德里竞技"));
	}

	@Test
	public void theSquareShowsPostsQuizPostsExpertAccountsAndTheCircle() throws Exception {
		shown(main);
		main.findViewById(R.id.layout_bottom_item5).performClick();
		String square = shown(main);
		assertTrue(square, square.contains("热点聚焦") && square.contains("曼城主场三连胜"));
		assertTrue(square, square.contains("西甲前瞻：皇马对巴萨") && square.contains("王五亚盘团"));
		assertTrue(square, square.contains("竞彩专栏：周三串关") && square.contains("伤病情报"));
		// The official posts' 官方 tags read on their badges.
		ArrayList<View> tags = new ArrayList<>();
		main.getWindow().getDecorView().findViewsWithText(tags, "官方", View.FIND_VIEWS_WITH_TEXT);
		tags.removeIf(t -> !((TextView) t).getText().toString().equals("官方"));
		assertFalse(tags.isEmpty());
		for (View tag : tags)
			readable(tag);
		// The expert group's name lies in its row's tap target, which opens the group.
		ArrayList<View> group = new ArrayList<>();
		main.getWindow().getDecorView().findViewsWithText(group, "王五亚盘团", View.FIND_VIEWS_WITH_TEXT);
		View row = group.get(0);
		while (row.getId() != R.id.layout_item && row.getParent() instanceof View) row = (View) row.getParent();
		assertEquals(R.id.layout_item, row.getId());
		reachable(row).performClick();
		assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("tuan_id", 0));

		main.findViewById(R.id.layout_top_mid_mid).performClick();
		String circle = shown(main);
		assertTrue(circle, circle.contains("今晚一起看球 @李四") && circle.contains("德甲前瞻：拜仁客场"));
		assertFalse(circle, circle.contains("伤病情报"));
		// The league tag on 李四's post reads on the page.
		ArrayList<View> league = new ArrayList<>();
		main.getWindow().getDecorView().findViewsWithText(league, "#英格兰超级联赛", View.FIND_VIEWS_WITH_TEXT);
		assertFalse(league.isEmpty());
		readable(league.get(0));
	}

	@Test
	public void theRankingsListTheirUsers() throws Exception {
		shown(main);
		main.findViewById(R.id.layout_bottom_item5).performClick();
		main.findViewById(R.id.layout_top_mid_right_1).performClick();
		String caifu = shown(main);
		assertTrue(caifu, caifu.contains("1 | 王五 | 6000 | 2 | 李四"));
		readable(main.findViewById(R.id.layout_faxian_paihang).findViewById(R.id.tv_no));

		// Each board opens on the week (王五 and 赵六 settled quizzes this week); the month is picked
		// in the board's type picker, which opens on a second tap of the board.
		for (int board : new int[] { R.id.layout_mingdengbang, R.id.layout_zhuanjiabang }) {
			main.findViewById(board).performClick();
			String week = shown(main);
			assertTrue(week, week.contains("王五") && week.contains("赵六"));
			main.findViewById(board).performClick();
			shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_month).performClick();
			String month = shown(main);
			assertTrue(month, month.contains("王五") && month.contains("李四"));
		}
	}

	@Test
	public void theMePanelShowsTheSignedInUser() throws Exception {
		shown(main);
		main.findViewById(R.id.layout_bottom_item4).performClick();
		String me = shown(main);
		assertTrue(me, me.contains("张三") && me.contains("Lv.") && me.contains("主队必胜"));
		assertTrue(me, me.contains("320 | 积分 | 120.0 | 球币 | 1 | 关注 | 1 | 粉丝"));
		readable(main.findViewById(R.id.tv_sign));
		for (int row : new int[] { R.id.layout_myjingcai, R.id.layout_vip, R.id.layout_mall, R.id.layout_guanyuwom })
			reachable(row);
		// 张三 is a lottery user, so the lottery banner shows.
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_banner).getVisibility());
	}

	@Test
	public void checkingInFromTheMePanelAddsPointsOnce() throws Exception {
		shown(main);
		main.findViewById(R.id.layout_bottom_item4).performClick();
		shown(main);
		int before = server.store().userById(1).optInt("jifen");
		main.findViewById(R.id.img_qiaodao).performClick();
		shown(main);
		assertEquals(1, sp.getInt("is_qiandao", 0));
		int after = server.store().userById(1).optInt("jifen");
		assertTrue(before + " -> " + after, after > before);
		readable(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content));

		main.findViewById(R.id.img_qiaodao).performClick();
		shown(main);
		assertEquals(after, server.store().userById(1).optInt("jifen"));
	}

	@Test
	public void checkingInWithoutAPhoneNumberAsksToBindOne() throws Exception {
		// A user signed in through another platform: no phone, and the stand-in address the
		// server gives such users (USER_ID@mail.example).
		server.store().userById(1).put("mobile", "").put("email", "");
		shown(main);
		main.findViewById(R.id.layout_bottom_item4).performClick();
		shown(main);
		main.findViewById(R.id.img_qiaodao).performClick();
		assertEquals("请先绑定手机号码", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertEquals(Activity_BindAccount_1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggingOutFromTheMePanelForgetsTheUserHereAndOnTheServer() throws Exception {
		String token = sp.getString("token", "");
		shown(main);
		main.findViewById(R.id.layout_bottom_item4).performClick();
		shown(main);
		main.findViewById(R.id.tv_exit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		String me = shown(main);
		assertEquals("", sp.getString("token", ""));
		assertNull(server.store().userByToken(token));
		assertFalse(me, me.contains("张三"));

		// Signed out, 朋友圈 asks to sign in; signed in again, it shows the followed posts only.
		main.findViewById(R.id.layout_bottom_item5).performClick();
		main.findViewById(R.id.layout_top_mid_mid).performClick();
		assertTrue(shown(main).contains("未登录，请先登录"));
		controller.pause().stop();
		Activity_Login login = logIn("Activity_Main", "13800000001", "123456");
		settle(() -> login.isFinishing());
		controller.restart().resume();
		String circle = shown(main);
		assertTrue(circle, circle.contains("德甲前瞻：拜仁客场") && !circle.contains("未登录"));
	}

	@Test
	public void theOpeningAdTheMainScreenFetchedShowsOnTheNextStart() throws Exception {
		shown(main);
		settle(() -> !sp.getString("first_screen", "").isEmpty());
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		shown(splash);
		assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_guanggao).getVisibility());
		// Skipping stops the countdown and goes on to the main screen.
		splash.findViewById(R.id.tv_tiaoguo).performClick();
		assertEquals(Activity_Main_1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aStoredTokenThatCannotBeRenewedStillLeavesTheSplashSignedOut() throws Exception {
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		sp.edit().putString("token", "token-expired").putString("secret", "secret-expired").commit();
		shadowOf(app).clearNextStartedActivities();
		Robolectric.buildActivity(Activity_Splash.class).setup();
		shown(main);
		assertEquals(Activity_Main_1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", sp.getString("token", ""));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fourLiveRaceRowsFitTheListEachReadingOnOneLine() throws Exception {
		shown(main);
		reachable(R.id.img_xinshou_close).performClick();
		ViewGroup list = main.findViewById(R.id.list_race_zzjx);
		int whole = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i), host = row.findViewById(R.id.tv_hn), score = row.findViewById(R.id.tv_hg);
			if (host == null || score == null || row.getBottom() > list.getHeight()) continue;
			// The host, the score and the guest stand on one line.
			String race = ((TextView) host).getText().toString();
			assertEquals(race, middle(score), middle(host), 3);
			assertEquals(race, middle(score), middle(row.findViewById(R.id.tv_gn)), 3);
			whole++;
		}
		assertTrue(whole + " whole live rows", whole >= 4);
	}

	private static int middle(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return at[1] + v.getHeight() / 2;
	}

	/** Where the view's text is drawn (a picture's view: the view), in window pixels. */
	private static Rect ink(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			r.left = at[0] + t.getCompoundPaddingLeft() + (int) t.getLayout().getLineLeft(0);
			r.right = at[0] + t.getCompoundPaddingLeft() + (int) Math.ceil(t.getLayout().getLineRight(0));
		}
		return r;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theExpertAndTipsterRankingsKeepTheirValuesApart() throws Exception {
		shown(main);
		main.findViewById(R.id.layout_bottom_item5).performClick();
		main.findViewById(R.id.layout_top_mid_right_1).performClick();
		int gap = Math.round(4 * main.getResources().getDisplayMetrics().density);
		int[][] boards = { { R.id.layout_zhuanjiabang, R.id.listview_zhuanjia }, { R.id.layout_mingdengbang, R.id.listview_mingdeng } };
		for (int[] board : boards) {
			main.findViewById(board[0]).performClick();
			shown(main);
			ViewGroup list = main.findViewById(board[1]);
			int rows = 0;
			for (int i = 0; i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				if (row.findViewById(R.id.tv_shenglv) == null) continue;
				rows++;
				// The count, the two rates and 关注 each keep a gap of 4dp from the others.
				List<Rect> parts = new ArrayList<>();
				for (int id : new int[] { R.id.tv_jingcai_count, R.id.tv_shenglv, R.id.tv_yinglilv, R.id.img_guanzhu })
					parts.add(ink(reachable(row.findViewById(id))));
				for (int a = 0; a < parts.size(); a++)
					for (int b = a + 1; b < parts.size(); b++) {
						Rect near = new Rect(parts.get(a));
						near.inset(-gap, -gap);
						assertFalse(parts.get(a) + " touches " + parts.get(b), Rect.intersects(near, parts.get(b)));
					}
			}
			assertTrue(rows >= 2);
		}
	}
}
