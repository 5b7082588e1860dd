/*
 * Robolectric tests that sign in once per test and then drive the older activities against a local
 * test server. The server rule's store is edited before a screen is built, so the screen loads the
 * changed data. It is read again after a tap to check what the app sent. Each test builds an
 * activity and waits through settle for its lists or fields to fill. It then checks row views,
 * colours and pictures, or the intent that a tap queued. setUp clears the queued launches first,
 * so getNextStartedActivity in a test returns only that test's own launches.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.logIn;
import static com.jalvevik.dszuqiu.jobs.Support.reachable;
import static com.jalvevik.dszuqiu.jobs.Support.readable;
import static com.jalvevik.dszuqiu.jobs.Support.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_GuoCaiJingCai;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Main;
import com.jalvevik.dszuqiu.Activity_MyFav;
import com.jalvevik.dszuqiu.Activity_RaceInfo;
import com.jalvevik.dszuqiu.Activity_RaceList;
import com.jalvevik.dszuqiu.Activity_ReleaseQuiz;
import com.jalvevik.dszuqiu.Activity_SearchUser;
import com.jalvevik.dszuqiu.Activity_TransactionRecords;
import com.jalvevik.dszuqiu.Activity_YongHuJingCai;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.server.Store;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older screens (another version of the program, with its own lists): the main screen's live
 * list and side menu, the old match page, a league's races, favourites, transaction records, a
 * user's quizzes, the jingcai list and the user search, used by 张三 after signing in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensJobsTest {

	/**
	 * Gives each test a server and store. Tests edit the store before opening a screen, and
	 * stopping the server is how one test loses the network.
	 */
	@Rule
	public final Support.Server server = new Support.Server();
	/**
	 * Set in setUp and used for the launch queue, for broadcasts, for the shared preferences and
	 * as the DSApplication holding cached races.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Signs in with the account's phone and password, naming Activity_Main as the screen to
		// reach.
		Activity_Login login = logIn("Activity_Main", "13800000001", "123456");
		// Waits until the login screen is finishing, so the sign-in has completed before any
		// tested screen is built.
		settle(login::isFinishing);
		// Drops the launches queued by the sign-in. Without this, a test's first
		// getNextStartedActivity would return the login's launch instead of its own.
		shadowOf(app).clearNextStartedActivities();
	}

	/** Taps the view as a user does: it must be shown with a size once laid out. */
	private static void tap(View v) {
		// Waits until layout has given the view a non-zero width and height, so a view a user
		// could not see is never clicked. The click then goes to the view that reachable returns.
		settle(() -> v.getWidth() > 0 && v.getHeight() > 0);
		reachable(v).performClick();
	}

	@Test
	public void theMainScreenListsTheLiveRacesAndARowOpensTheMatchPage() throws Exception {
		// setup() runs create, start and resume, so the screen begins loading its live list.
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		ListView live = (ListView) main.findViewById(R.id.list_race_zzjx);
		// Waits for more than one child, because child 0 is the list header and a race row appears
		// only from child 1.
		settle(() -> live.getChildCount() > 1);
		// Row 0 is the list's header; the first race is 上海海港 - 山东泰山, 1:0 at 78'.
		View row = live.getChildAt(1);
		assertEquals("上海海港", ((TextView) row.findViewById(R.id.tv_hn)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_hg)).getText().toString());
		assertEquals("0", ((TextView) row.findViewById(R.id.tv_gg)).getText().toString());

		// Clicks position 1 with its adapter id, as the list does for a real tap. The row's
		// handler must start the match page with raceid 1048.
		live.performItemClick(row, 1, live.getItemIdAtPosition(1));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_RaceInfo.class.getName(), next.getComponent().getClassName());
		assertEquals(1048, next.getIntExtra("raceid", 0));
	}

	@Test
	public void theLiveListsRefreshTimerStopsWhenTheMainScreenCloses() throws Exception {
		// Takes a snapshot of the timer threads that exist before the screen, so the later checks
		// count only threads the screen started.
		Set<Thread> before = Support.timersBut(new HashSet<>());
		ActivityController<Activity_Main> screen = Robolectric.buildActivity(Activity_Main.class).setup();
		ListView live = (ListView) screen.get().findViewById(R.id.list_race_zzjx);
		settle(() -> live.getChildCount() > 1);
		// The list pulled down loads again, then the screen is closed.
		screen.get().onRefresh();
		settle();
		// The controller runs the closing lifecycle through to destroy, where the timer must be
		// stopped.
		screen.pause().stop().destroy();
		// Polls at most 10 times, 50 ms apart, so a stopping thread has up to about 500 ms to end.
		for (int i = 0; i < 10 && !Support.timersBut(before).isEmpty(); i++) Thread.sleep(50);
		// Compares against the text "[]" so that a failure prints the threads still running.
		assertEquals("[]", Support.timersBut(before).toString());
	}

	@Test
	public void anUpdateDownloadThatFailsClosesItsProgressAndSaysSo() throws Exception {
		// A newer version in the store's app object makes the main screen offer an update on
		// start. Its download URL points at the test server's own port.
		server.store().object("app").getJSONObject("version").put("new_version", "1.0.1")
				.put("version_message", "发现新版本 1.0.1").put("download_url", "http://localhost:18765/files/dszuqiu-1.0.1.apk");
		Robolectric.buildActivity(Activity_Main.class).setup();
		// Waits until the newest dialog is the app's own dialog class, which is the offer.
		settle(() -> ShadowDialog.getLatestDialog() instanceof Dialog_Model);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 1.0.1", ((TextView) offer.findViewById(R.id.tv_message)).getText().toString());
		// The network is lost, then 下载 is tapped.
		server.stop();
		offer.findViewById(R.id.btn_ok).performClick();
		settle(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
		// The newest dialog is the one the tap opened. It must be dismissed once the failure toast
		// shows.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The host teams of the list's race rows, in order. */
	private static String hosts(ListView list) {
		// Builds "A|B|" from two race rows. Each name is followed by a bar, so startsWith can
		// check order.
		StringBuilder names = new StringBuilder();
		// Goes through the adapter, not the visible children, so rows that are off screen count
		// too.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView inflates a fresh row for each position.
			TextView host = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_hn);
			// Rows without a host field, such as the header, add nothing.
			if (host != null) names.append(host.getText()).append("|");
		}
		return names.toString();
	}

	@Test
	public void theCornerFilterHidesTheLiveRacesWithoutCornerOdds() throws Exception {
		// 上海海港 - 山东泰山 opened with no corner line.
		JSONObject opening = Store.find(server.store().array("races"), "id", 1048).getJSONObject("start");
		// Removing both corner lines from race 1048's opening odds leaves it with no corner odds,
		// so the filter must drop it.
		opening.remove("corner_handicap");
		opening.remove("half_corner_handicap");
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		ListView live = (ListView) main.findViewById(R.id.list_race_zzjx);
		settle(() -> live.getChildCount() > 1);
		// The list text is passed as the message, so a failure shows the whole order.
		assertTrue(hosts(live), hosts(live).startsWith("上海海港|曼城|"));
		// The filter's picture, next to 星级 and 关注, as a user taps it.
		tap(main.findViewById(R.id.layout_now_corner));
		// The icon must switch to its clicked picture. getCreatedFromResId reports which drawable
		// resource it came from.
		assertEquals(R.drawable.corner_filter_click,
				shadowOf(((ImageView) main.findViewById(R.id.img_zzjx_corner)).getDrawable()).getCreatedFromResId());
		// With race 1048 gone, the second race now leads the list.
		assertTrue(hosts(live), hosts(live).startsWith("曼城|"));
	}

	@Test
	public void theOtherTabsListTheComingAndTheFinishedRaces() throws Exception {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// The next to start, and the last finished.
		int[][] tabs = {{R.id.layout_top_jjks, R.id.list_diary_jjks}, {R.id.layout_top_yjjs, R.id.list_diary_yjjs}};
		String[] hosts = {"国际米兰", "神户胜利船"};
		for (int i = 0; i < tabs.length; i++) {
			// Opens tab i, then waits for that tab's own list to load past its header.
			main.findViewById(tabs[i][0]).performClick();
			ListView list = (ListView) main.findViewById(tabs[i][1]);
			settle(() -> list.getChildCount() > 1);
			assertEquals(hosts[i], ((TextView) list.getChildAt(1).findViewById(R.id.tv_hn)).getText().toString());
		}
	}

	@Test
	public void aRaceListsHeaderRowOpensNothing() throws Exception {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// The second bottom item shows the schedule list.
		main.findViewById(R.id.layout_bottom_item2).performClick();
		// The schedule, 张三's favourites and 德甲's races.
		ListView[] lists = {(ListView) main.findViewById(R.id.list_schedule),
				(ListView) Robolectric.buildActivity(Activity_MyFav.class).setup().get().findViewById(R.id.listview_myfav),
				(ListView) Robolectric.buildActivity(Activity_RaceList.class, new Intent(app, Activity_RaceList.class).putExtra("leagueId", 3))
						.setup().get().findViewById(R.id.list_race)};
		for (ListView list : lists) {
			settle(() -> list.getChildCount() > 1);
			// A click on position 0, the header, must queue no launch. setUp emptied the queue, so
			// null means nothing was started.
			list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
			assertEquals(null, shadowOf(app).getNextStartedActivity());
		}
	}

	@Test
	public void aFavouriteChangeReachesTheCachedComingRacesBeforeTheirTabIsOpened() throws Exception {
		// A race with id 1050 is placed in the application's cached vector before the main screen
		// exists.
		DiaryInfo race = new DiaryInfo();
		race.id = 1050;
		((DSApplication) app).set_diaryInfoVec(new Vector<>(Collections.singletonList(race)));
		Robolectric.buildActivity(Activity_Main.class).setup();
		// The favourite broadcast names race 1050 with is_faved 1. The main screen's receiver must
		// set the flag on the cached object, even though the tab showing it is never opened.
		app.sendBroadcast(new Intent("com.jalvevik.dszuqiu.myfav").putExtra("race_id", 1050).putExtra("is_faved", 1));
		settle(() -> race.is_faved == 1);
		assertEquals(1, race.is_faved);
	}

	@Test
	public void theOldMatchPageShowsTheTeamsAndTheScoreAndItsStarFavoursTheRace() throws Exception {
		Activity_RaceInfo page = Robolectric.buildActivity(Activity_RaceInfo.class, new Intent(app, Activity_RaceInfo.class)
				.putExtra("raceid", 1040).putExtra("leagueName", "英超")).setup().get();
		TextView score = (TextView) page.findViewById(R.id.tv_bifen);
		// A non-empty score shows that the race data has loaded.
		settle(() -> score.getText().length() > 0);
		assertEquals("曼城", ((TextView) page.findViewById(R.id.tv_hostteam)).getText().toString());
		assertEquals("阿森纳", ((TextView) page.findViewById(R.id.tv_guestteam)).getText().toString());
		assertEquals("2 - 0", score.getText().toString());

		// Its star favours the race.
		JSONArray favs = server.store().object("favs").getJSONObject("1").getJSONArray("races");
		page.findViewById(R.id.img_top_right).performClick();
		// Waits for the second entry, which the star's request adds.
		settle(() -> favs.length() == 2);
		assertEquals("[1043,1040]", favs.toString());
	}

	@Test
	public void theOldMatchPagesQuizTabListsTheRacesQuizzes() throws Exception {
		Activity_RaceInfo page = Robolectric.buildActivity(Activity_RaceInfo.class, new Intent(app, Activity_RaceInfo.class)
				.putExtra("raceid", 1040).putExtra("leagueName", "英超")).setup().get();
		TextView score = (TextView) page.findViewById(R.id.tv_bifen);
		settle(() -> score.getText().length() > 0);
		// Its tab, then the tab's 盈利 button, as a user taps them.
		tap(page.findViewById(R.id.layout_jingcai));
		// The quiz data layout must be on screen once its tab is tapped.
		assertTrue(page.findViewById(R.id.layout_jingcai_data).isShown());
		ListView list = (ListView) page.findViewById(R.id.listview_jingcai);
		// Waits for an adapter with more than its header row before tapping the profit button.
		settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		tap(page.findViewById(R.id.layout_jingcai_yingli));
		// The selected profit button's text turns white.
		assertEquals(Color.WHITE, ((TextView) page.findViewById(R.id.tv_jingcai_yingli)).getCurrentTextColor());
		// After the list's header: 李四's quiz on the race's goals.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("李四", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
		assertEquals("类型：全场 - 大小球", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
	}

	@Test
	public void closingTheOldMatchPageLeavesNoReceiverOfIt() throws Exception {
		ActivityController<Activity_RaceInfo> opened = Robolectric.buildActivity(Activity_RaceInfo.class, new Intent(app, Activity_RaceInfo.class)
				.putExtra("raceid", 1040).putExtra("leagueName", "英超")).setup();
		TextView score = (TextView) opened.get().findViewById(R.id.tv_bifen);
		settle(() -> score.getText().length() > 0);
		// Its back button closes it.
		tap(opened.get().findViewById(R.id.layout_top_left));
		opened.pause().stop().destroy();
		// Checks every receiver still registered with the application. None may be the page's
		// receiver class, and the message names the one found.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			assertFalse(w.getBroadcastReceiver().toString(), w.getBroadcastReceiver() instanceof Activity_RaceInfo.MyBroadcastReciver);
	}

	@Test
	public void theOldMatchPagesShotsBarComesBackOnceTheGuestsShootOnGoal() throws Exception {
		// 曼城 - 阿森纳: the guests have no shot on goal yet.
		JSONObject plus = Store.find(server.store().array("races"), "id", 1040).getJSONObject("plus");
		// Race 1040's guests start with 0 shots on goal.
		plus.put("guest_shotongoal", 0);
		ActivityController<Activity_RaceInfo> opened = Robolectric.buildActivity(Activity_RaceInfo.class, new Intent(app, Activity_RaceInfo.class)
				.putExtra("raceid", 1040).putExtra("leagueName", "英超")).setup();
		TextView shots = (TextView) opened.get().findViewById(R.id.tv_guest_shotongoal);
		settle(() -> shots.getText().length() > 0);
		assertEquals("0", shots.getText().toString());
		// They shoot twice while the user is away; back on the page, it reloads.
		plus.put("guest_shotongoal", 2);
		// Leaving and coming back runs restart, start and resume. The page reloads there and must
		// show the new count of 2.
		opened.pause().stop().restart().start().resume();
		settle(() -> shots.getText().toString().equals("2"));
		assertEquals("2", shots.getText().toString());
		// The shots bar, left empty by the count of 0, must be visible again.
		assertEquals(View.VISIBLE, opened.get().findViewById(R.id.view_guest_shotongoal).getVisibility());
	}

	@Test
	public void theOldMatchPageOpenedBeforeKickoffShowsTheCornersOnceTheRaceIsOn() throws Exception {
		JSONObject race = Store.find(server.store().array("races"), "id", 1046);
		ActivityController<Activity_RaceInfo> opened = Robolectric.buildActivity(Activity_RaceInfo.class, new Intent(app, Activity_RaceInfo.class)
				.putExtra("raceid", 1046).putExtra("leagueName", "意甲")).setup();
		TextView minute = (TextView) opened.get().findViewById(R.id.tv_shijian);
		// "未" is the minute shown before kickoff.
		settle(() -> minute.getText().toString().equals("未"));
		// The race kicks off while the user is away; back on the page, it reloads.
		race.put("status", "5");
		opened.pause().stop().restart().start().resume();
		settle(() -> minute.getText().toString().equals("5'"));
		assertEquals("5'", minute.getText().toString());
		assertEquals(View.VISIBLE, opened.get().findViewById(R.id.layout_host_corner).getVisibility());
		assertEquals(View.VISIBLE, opened.get().findViewById(R.id.layout_guest_corner).getVisibility());
	}

	@Test
	public void theOldMatchPagesCornerOddsShowTheFullTimeLineWhenTheHalfTimeOneIsMissing() throws Exception {
		// 1042 is at half time, with no half-time corner odds; 张三 has the half-time odds shown (his setting).
		Store.find(server.store().array("races"), "id", 1042).getJSONObject("sp").remove("half_corner");
		// The setting makes the page show the half-time odds. It is committed before the page is
		// built, which reads it on start.
		app.getSharedPreferences("setting", 0).edit().putBoolean("xianshi_siheyi", true).commit();
		Activity_RaceInfo page = Robolectric.buildActivity(Activity_RaceInfo.class, new Intent(app, Activity_RaceInfo.class)
				.putExtra("raceid", 1042).putExtra("leagueName", "西甲")).setup().get();
		TextView score = (TextView) page.findViewById(R.id.tv_bifen);
		settle(() -> score.getText().length() > 0);
		tap(page.findViewById(R.id.layout_siheyi));
		tap(page.findViewById(R.id.layout_siheyi_corner));
		ListView list = (ListView) page.findViewById(R.id.listview_siheyi);
		// The half/full button reads 全, meaning the full-time line is shown.
		assertEquals("全", ((TextView) page.findViewById(R.id.btn_siheyi_banquan)).getText().toString());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("10.5", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_4)).getText().toString());
	}

	@Test
	public void theOldMatchPagesHalfTimeHandicapMarksTheGoal() throws Exception {
		// 1042 is at half time; 张三 has the half-time odds shown (his setting).
		app.getSharedPreferences("setting", 0).edit().putBoolean("xianshi_siheyi", true).commit();
		Activity_RaceInfo page = Robolectric.buildActivity(Activity_RaceInfo.class, new Intent(app, Activity_RaceInfo.class)
				.putExtra("raceid", 1042).putExtra("leagueName", "西甲")).setup().get();
		TextView score = (TextView) page.findViewById(R.id.tv_bifen);
		settle(() -> score.getText().length() > 0);
		tap(page.findViewById(R.id.layout_siheyi));
		// With half-time odds available, the button reads 半.
		assertEquals("半", ((TextView) page.findViewById(R.id.btn_siheyi_banquan)).getText().toString());
		// The latest half-time handicap row, at 43', stands after the guests' goal: its score is marked.
		ListView list = (ListView) page.findViewById(R.id.listview_siheyi);
		TextView goal = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_2);
		// The latest row carries the score 0:1. Its text is white because the row stands after a
		// goal.
		assertEquals("0:1", goal.getText().toString());
		assertEquals(Color.WHITE, goal.getCurrentTextColor());
	}

	@Test
	public void theLeagueTabOpensALeaguesRaceList() throws Exception {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// The third bottom item shows the league list, with its header at child 0.
		main.findViewById(R.id.layout_bottom_item3).performClick();
		ListView leagues = (ListView) main.findViewById(R.id.list_saishi);
		settle(() -> leagues.getChildCount() > 1);
		// The important leagues, 德甲 first.
		View first = leagues.getChildAt(1);
		assertEquals("德甲", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
		// Clicking the first league queues the race list's intent. That same intent is used to
		// build the race list, so its extras reach it.
		leagues.performItemClick(first, 1, leagues.getItemIdAtPosition(1));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_RaceList.class.getName(), next.getComponent().getClassName());

		Activity_RaceList list = Robolectric.buildActivity(Activity_RaceList.class, next).setup().get();
		ListView races = (ListView) list.findViewById(R.id.list_race);
		settle(() -> races.getChildCount() > 1);
		// The latest first: the live 拜仁慕尼黑 - 多特蒙德.
		View row = races.getChildAt(1);
		assertEquals("拜仁慕尼黑", ((TextView) row.findViewById(R.id.tv_hn)).getText().toString());
		assertEquals("多特蒙德", ((TextView) row.findViewById(R.id.tv_gn)).getText().toString());
	}

	@Test
	public void theSideMenuOpensTheFavouritesWhichListTheFavouredRace() throws Exception {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// The fourth bottom item opens the side menu. Its favourites row then queues
		// Activity_MyFav.
		tap(main.findViewById(R.id.layout_bottom_item4));
		tap(main.findViewById(R.id.layout_fav));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_MyFav.class.getName(), next.getComponent().getClassName());

		Activity_MyFav favs = Robolectric.buildActivity(Activity_MyFav.class, next).setup().get();
		ListView list = (ListView) favs.findViewById(R.id.listview_myfav);
		settle(() -> list.getChildCount() > 1);
		// 张三's favourite: 马德里竞技 - 塞维利亚, not started.
		View row = list.getChildAt(1);
		assertEquals("马德里竞技", ((TextView) row.findViewById(R.id.tv_hn)).getText().toString());
		assertEquals("塞维利亚", ((TextView) row.findViewById(R.id.tv_gn)).getText().toString());
	}

	@Test
	public void theSideMenuOpensTheTransactionRecords() throws Exception {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		tap(main.findViewById(R.id.layout_bottom_item4));
		tap(main.findViewById(R.id.layout_records));
		Intent next = shadowOf(app).getNextStartedActivity();
		Activity_TransactionRecords records = Robolectric.buildActivity(Activity_TransactionRecords.class, next).setup().get();
		ListView list = (ListView) records.findViewById(R.id.list_records);
		// More than two children means the header plus two records. Row 2 is the older record, the
		// sign-in.
		settle(() -> list.getChildCount() > 2);
		// Latest first, after the header: a reward, then 张三's sign-in, with his coin balance.
		View row = list.getChildAt(2);
		assertEquals("签到", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
		assertEquals("余额：500", ((TextView) row.findViewById(R.id.tv_balance)).getText().toString());
	}

	@Test
	public void aUsersQuizzesAreListedUnderTheirRace() throws Exception {
		// The quiz list is opened for user id 2, whose name is passed along.
		Activity_YongHuJingCai quizzes = Robolectric.buildActivity(Activity_YongHuJingCai.class, new Intent(app, Activity_YongHuJingCai.class)
				.putExtra("userid", 2).putExtra("username", "李四")).setup().get();
		ListView list = (ListView) quizzes.findViewById(R.id.listview_jingcai);
		settle(() -> list.getChildCount() > 1);
		View row = list.getChildAt(1);
		// startsWith, because the tag goes on after the league and teams.
		assertTrue(((TextView) row.findViewById(R.id.tv_tag)).getText().toString().startsWith("英超 - 利物浦 v 曼城"));
		assertEquals("类型：全场 - 让球", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
		assertEquals("内容：客队 0 (0.93)", ((TextView) row.findViewById(R.id.tv_neirong)).getText().toString());
	}

	@Test
	public void theJingcaiListShowsTheRacesWithTheirOdds() throws Exception {
		Activity_GuoCaiJingCai jingcai = Robolectric.buildActivity(Activity_GuoCaiJingCai.class).setup().get();
		ListView list = (ListView) jingcai.findViewById(R.id.listview);
		settle(() -> list.getChildCount() > 1);
		View row = list.getChildAt(1);
		assertTrue(((TextView) row.findViewById(R.id.tv_tag)).getText().toString().startsWith("意甲 - 国际米兰 v AC米兰"));
		// The home-win cell shows its odds to three decimals.
		assertEquals("主胜(2.400)", ((TextView) row.findViewById(R.id.tv_peilv_spf_win)).getText().toString());
		// The picked cell reads, and 下一步 below the list opens the quiz form with the pick.
		tap(row.findViewById(R.id.tv_peilv_spf_win));
		assertEquals("下一步", ((TextView) jingcai.findViewById(R.id.tv_next)).getText().toString());
		readable(jingcai.findViewById(R.id.tv_next));
		tap(jingcai.findViewById(R.id.tv_next));
		readable(list.getChildAt(1).findViewById(R.id.tv_peilv_spf_win));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_ReleaseQuiz.class.getName(), next.getComponent().getClassName());
		// The quiz form receives choise_type 1 for the home-win pick, together with the race as a
		// serialized RaceViewInfo.
		assertEquals(1, next.getIntExtra("choise_type", 0));
		assertEquals("国际米兰", ((RaceViewInfo) next.getSerializableExtra("model")).hostTeamInfo.name);
	}

	@Test
	public void theJingcaiHandicapShowsTheFullTimeOddsOfBothSides() throws Exception {
		Activity_GuoCaiJingCai jingcai = Robolectric.buildActivity(Activity_GuoCaiJingCai.class).setup().get();
		ListView list = (ListView) jingcai.findViewById(R.id.listview);
		settle(() -> list.getChildCount() > 1);
		View row = list.getChildAt(1);
		// 国际米兰 v AC米兰: full time 0.94 / 0.98, half time 0.99 for the away side.
		assertEquals("主队 0(.940)", ((TextView) row.findViewById(R.id.tv_peilv_rangfen_win)).getText().toString());
		assertEquals("客队 0(.980)", ((TextView) row.findViewById(R.id.tv_peilv_rangfen_lose)).getText().toString());
	}

	@Test
	public void searchingANameFindsTheUserToFollowAndAOneLetterKeyIsRefused() throws Exception {
		Activity_SearchUser search = Robolectric.buildActivity(Activity_SearchUser.class).setup().get();
		TextView key = (TextView) search.findViewById(R.id.et_searchkey);
		key.setText("a");
		// A one-letter key is refused with a toast before any search is sent.
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("输入的关键字过短", ShadowToast.getTextOfLatestToast());

		key.setText("王五");
		// The search action on the key field runs the search. Row 1 of the result list is the
		// first user.
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = (ListView) search.findViewById(R.id.listview_userinfo);
		settle(() -> list.getChildCount() > 1);
		View row = list.getChildAt(1);
		assertEquals("王五", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());

		// Following him from his row (张三 follows 李四 already).
		JSONArray following = server.store().userById(1).optJSONArray("following");
		row.findViewById(R.id.img_guanzhu).performClick();
		settle(() -> following.length() == 2);
		assertEquals("[2,3]", following.toString());

		// Its back button leaves the search.
		tap(search.findViewById(R.id.layout_top_left));
		// The back button finishes the search screen.
		assertTrue(search.isFinishing());
	}
}
