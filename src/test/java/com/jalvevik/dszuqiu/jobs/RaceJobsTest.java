/*
 * Drives the match page through a Robolectric-built activity against the in-process server rule,
 * then checks both the views it draws and the JSON the server store holds afterwards. Each test
 * starts from setUp, which marks the page's guide as seen, signs in as the first user, clears the
 * intents queued so far and builds the page for race 1040. Tests often edit the store (races,
 * companies, quizzes, preferences) before building another page, then tap views and wait with
 * settle on a condition before asserting, because the page loads and refreshes asynchronously.
 * Screens the page launches are read from the shadow application's started-activity queue and
 * built from those same intents. onScreen is the shared check that a view is shown and has visible
 * height inside the window.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.logIn;
import static com.jalvevik.dszuqiu.jobs.Support.reachable;
import static com.jalvevik.dszuqiu.jobs.Support.readable;
import static com.jalvevik.dszuqiu.jobs.Support.settle;
import static com.jalvevik.dszuqiu.jobs.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_FaHongBao;
import com.jalvevik.dszuqiu.Activity_HongBaoDetail;
import com.jalvevik.dszuqiu.Activity_JingCaiTongJi;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_RaceInfo_New_1;
import com.jalvevik.dszuqiu.Activity_Race_Report;
import com.jalvevik.dszuqiu.Activity_ReleaseComment;
import com.jalvevik.dszuqiu.Activity_YongHuZhuYe;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.common.JSInvokeClass;
import com.jalvevik.dszuqiu.server.Store;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The match page (Activity_RaceInfo_New_1) of a seeded live race, 曼城 - 阿森纳 2:0 at 57', opened
 * by 张三 after signing in: its header and live refresh, its tabs, comments (paged, in-play quizzes) and red
 * packets, its animation, favouring, quiz statistics, the paid data panel and reporting the race. Laid
 * out as the start command lays it out
 * (native graphics), in the 320x470 window, so what a tab shows can be checked to be on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RaceJobsTest {

	/**
	 * Id of the seeded live race that setUp opens; assertions compare it with the race_id the
	 * server stores and the intents carry.
	 */
	private static final int RACE = 1040;

	/**
	 * Rule exposing the server; its store() holds the JSON the page reads and writes, so tests
	 * edit it to change what later requests return and read it to see what the page sent.
	 */
	@Rule
	public final Support.Server server = new Support.Server();
	private Application app;
	/**
	 * The "setting" preferences, kept so a test can set a page flag such as xianshi_siheyi before
	 * building its own page.
	 */
	private SharedPreferences sp;
	private Activity_RaceInfo_New_1 page;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		sp = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The one-time guide of the page has been seen.
		sp.edit().putBoolean("is_show_yindao_raceview", true).commit();
		// Signs in as the first seeded user and waits for the login screen to finish, so the page
		// is built with the session in place.
		Activity_Login login = logIn("Activity_RaceInfo_New_1", "13800000001", "123456");
		settle(login::isFinishing);
		// Drops intents started during sign-in, so later getNextStartedActivity calls return only
		// what the page itself starts.
		shadowOf(app).clearNextStartedActivities();

		// setup() runs the activity through create, start and resume, so the page has started its
		// first load when this returns.
		page = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", RACE).putExtra("leagueName", "英超")).setup().get();
		// The refresh indicator turning GONE is taken as the end of the first load; the header
		// assertions rely on this wait.
		settle(() -> page.findViewById(R.id.layout_refresh_1).getVisibility() == View.GONE);
	}

	@Test
	public void theMatchPageShowsTheTeamsScoreAndMinute() {
		assertEquals("曼城", ((TextView) page.findViewById(R.id.tv_hostteam)).getText().toString());
		assertEquals("阿森纳", ((TextView) page.findViewById(R.id.tv_guestteam)).getText().toString());
		assertEquals("2 - 0", ((TextView) page.findViewById(R.id.tv_bifen)).getText().toString());
		assertEquals("57'", ((TextView) page.findViewById(R.id.tv_shijian)).getText().toString());
		assertEquals("英超", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void aGoalScoredOnTheServerReachesTheHeaderOnTheNextRefresh() throws Exception {
		// Edits the seeded race in place on the server; the page only sees it on a later refresh,
		// so the score is awaited rather than read at once.
		JSONObject race = Store.find(server.store().array("races"), "id", RACE);
		race.getJSONObject("data").put("host_goal", 3);
		TextView score = (TextView) page.findViewById(R.id.tv_bifen);
		settle(() -> score.getText().toString().equals("3 - 0"));
		assertEquals("3 - 0", score.getText().toString());
	}

	@Test
	public void theTabsShowTheEventsTheLineUpsAndTheOdds() throws Exception {
		// The events: 朱洋华's goal at 32' among them.
		RecyclerView events = (RecyclerView) page.findViewById(R.id.listview_zhibo);
		// The events list belongs to the tab that is open on arrival, so it must be visible
		// without any tap.
		assertTrue(onScreen(events));
		boolean goal = false;
		// The list scrolls in its tab: each event is brought on screen in turn.
		for (int p = 0; p < events.getAdapter().getItemCount() && !goal; p++) {
			events.scrollToPosition(p);
			settle();
			View row = events.getLayoutManager().findViewByPosition(p);
			TextView event = row == null ? null : (TextView) row.findViewById(R.id.tv_content);
			goal = event != null && event.getText().toString().equals("32' 朱洋华");
		}
		assertTrue(goal);
		// Switches to the line-up tab; its rows are built into layout_zhenrong_shoufa, whose first
		// child is the first pair of starters.
		page.findViewById(R.id.layout_zhibo_zhenrong).performClick();
		// The sub-tabs read on their segments, the chosen one and the others.
		for (int tab : new int[] { R.id.tv_zhibo_events, R.id.tv_zhibo_zhenrong, R.id.tv_zhibo_zoushi, R.id.tv_zhibo_shipin })
			readable(page.findViewById(tab));
		View starters = ((ViewGroup) page.findViewById(R.id.layout_zhenrong_shoufa)).getChildAt(0);
		// Each starters row holds the host player in tv_name_h and the guest player in tv_name_g.
		assertEquals("徐超帆", ((TextView) starters.findViewById(R.id.tv_name_h)).getText().toString());
		assertEquals("赵磊明", ((TextView) starters.findViewById(R.id.tv_name_g)).getText().toString());
		settle(() -> onScreen(starters));
		assertTrue(onScreen(starters));

		// Opens the odds tab; its company list fills asynchronously, so the wait needs at least
		// one child before index 0 is read.
		page.findViewById(R.id.layout_zhishu).performClick();
		settle(() -> ((ViewGroup) page.findViewById(R.id.listview_baijia_all)).getChildCount() > 0);
		View macau = ((ViewGroup) page.findViewById(R.id.listview_baijia_all)).getChildAt(0);
		assertEquals("澳门", ((TextView) macau.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("2.05", ((TextView) macau.findViewById(R.id.tv_chu_1)).getText().toString());
		assertEquals("3.0", ((TextView) macau.findViewById(R.id.tv_ji_3)).getText().toString());
		settle(() -> onScreen(macau));
		assertTrue(onScreen(macau));
		for (int tab : new int[] { R.id.tv_zhishu_rangqiu, R.id.tv_zhishu_daxiaoqiu, R.id.tv_zhishu_spf })
			readable(page.findViewById(tab));

		// A company's row opens the companies' list beside its odds; another company is chosen there.
		((ListView) page.findViewById(R.id.listview_baijia_all)).performItemClick(macau, 0, 0);
		ListView companies = (ListView) page.findViewById(R.id.listview_baijia_company);
		// Waits for more than one row so that index 1, the second company, exists.
		settle(() -> companies.getChildCount() > 1);
		View crown = companies.getChildAt(1);
		assertEquals("皇冠", ((TextView) crown.findViewById(R.id.tv_name)).getText().toString());
		assertTrue(onScreen(crown.findViewById(R.id.layout_item)));
		readable(companies.getChildAt(0).findViewById(R.id.tv_name));
		// Choosing another company reloads the detail odds; the wait ends only when the first
		// detail row carries that company's value, not the previous one.
		crown.findViewById(R.id.layout_item).performClick();
		ViewGroup odds = (ViewGroup) page.findViewById(R.id.listview_baijia_detail);
		settle(() -> odds.getChildCount() > 0 && ((TextView) odds.getChildAt(0).findViewById(R.id.tv_1)).getText().toString().equals("2.1 ↑"));
		assertEquals("2.1 ↑", ((TextView) odds.getChildAt(0).findViewById(R.id.tv_1)).getText().toString());
		readable(odds.getChildAt(0).findViewById(R.id.tv_1));
	}

	@Test
	public void theOddsListShowsEveryCompanyWhenMoreThanEighteenQuoteTheRace() throws Exception {
		// Fourteen more companies quote the race as 澳门 does: nineteen rows in all.
		JSONArray companies = server.store().array("companies");
		JSONObject baijia = Store.find(server.store().array("races"), "id", RACE).getJSONObject("baijia");
		for (int id = 6; id <= 19; id++) {
			companies.put(new JSONObject().put("id", id).put("name", "公司" + id).put("sort", id));
			// Building a new JSONObject from the string of company 1's odds gives each added key
			// its own copy instead of one shared instance.
			baijia.put(String.valueOf(id), new JSONObject(baijia.getJSONObject("1").toString()));
		}
		page.findViewById(R.id.layout_zhishu).performClick();
		ListView all = (ListView) page.findViewById(R.id.listview_baijia_all);
		settle(() -> all.getCount() == 19);
		// Position 18 is the last of the nineteen rows; selecting it scrolls the list to its end.
		all.setSelection(18);
		settle(() -> all.getLastVisiblePosition() == 18);
		// A ListView only holds its visible rows, so the child index is the position minus the
		// first visible position; if the first visible were 12, the last row would be child 6.
		View last = all.getChildAt(18 - all.getFirstVisiblePosition());
		assertEquals("公司19", ((TextView) last.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void theLiveRefreshesRedrawTheTimelineWithoutPilingItUp() {
		ViewGroup bar = (ViewGroup) page.findViewById(R.id.layout_all);
		ViewGroup timeline = (ViewGroup) page.findViewById(R.id.layout_shijianzhou);
		// Counts taken before any further refresh; both must be non-zero so that a later equality
		// is meaningful.
		int ticks = bar.getChildCount(), icons = timeline.getChildCount();
		assertTrue(ticks > 0 && icons > 1);
		// Two refreshes of the live race, 8 seconds apart.
		for (int i = 0; i < 6; i++) settle();
		// If a refresh appended ticks or icons without clearing the old ones, these counts would
		// grow.
		assertEquals(ticks, bar.getChildCount());
		assertEquals(icons, timeline.getChildCount());
	}

	@Test
	public void aRaceNotStartedOpensOnItsHistoriesOnScreen() {
		// Race 1041 has not started, so the page opens on its data tab instead of the live events.
		Activity_RaceInfo_New_1 later = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", 1041).putExtra("leagueName", "英超")).setup().get();
		ViewGroup history = (ViewGroup) later.findViewById(R.id.listview_shuju_lishi);
		// Waits until the first history row is both built and visible inside the window.
		settle(() -> history.getChildCount() > 0 && onScreen(history.getChildAt(0)));
		assertTrue(later.findViewById(R.id.layout_shuju_data).isShown());
		assertTrue(onScreen(history.getChildAt(0)));
		assertTrue(onScreen(history.getChildAt(0).findViewById(R.id.layout)));
	}

	@Test
	public void theHistoriesShowTheTeamsRatesWhenNoneOfTheirRecentRacesHadALine() throws Exception {
		// 1002 to 1006, the finished races of 利物浦 and 切尔西 before 1041, had no handicap or over/under line.
		for (int id = 1002; id <= 1006; id++)
			Store.find(server.store().array("races"), "id", id).getJSONObject("start").put("rangfen_handicap", "-").put("daxiao_handicap", "-");
		Activity_RaceInfo_New_1 later = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", 1041).putExtra("leagueName", "英超")).setup().get();
		ViewGroup history = (ViewGroup) later.findViewById(R.id.listview_shuju_lishi);
		settle(() -> history.getChildCount() > 0);
		// The joined texts are passed as the assertion message, so a failure shows what the rows
		// actually read.
		String rows = Support.shown(history);
		// With no line in any recent race, both the over rate and the handicap win rate come out
		// as 0.0%.
		assertTrue(rows, rows.contains("主队历史|最近3场|") && rows.contains("|大球：0.0%|让球赢盘：0.0%|"));
	}

	@Test
	public void aFinishedRacesHeaderReadsItsYellowCardsAndGreyMinute() {
		// Race 1001 is finished, which changes how the header draws its cards and minute.
		Activity_RaceInfo_New_1 over = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", 1001).putExtra("leagueName", "英超")).setup().get();
		settle(() -> over.findViewById(R.id.layout_refresh_1).getVisibility() == View.GONE);
		// The minute takes gray_1, the grey of read post titles.
		for (int id : new int[] { R.id.tv_hy, R.id.tv_gy, R.id.tv_shijian })
			readable(reachable(over.findViewById(id)));
	}

	@Test
	public void anEmojiTappedInTheCommentPanelIsPosted() throws Exception {
		// Opens the comment tab; the emoji pager gets its height only after layout, hence the wait
		// on a positive height.
		page.findViewById(R.id.layout_comment).performClick();
		settle(() -> page.findViewById(R.id.viewpager_biaoqing).getLayoutParams().height > 0);
		// Opens the emoji panel on top of the comment tab.
		page.findViewById(R.id.img_comment_operate).performClick();
		// The add-picture tile, then the seed's emoji 1 and 2.
		settle(() -> page.findViewById(R.id.gridview_biaoqing) != null
				&& onScreen(((GridView) page.findViewById(R.id.gridview_biaoqing)).getChildAt(2)));
		// Beside the open panel the 发布竞猜/幸运转盘/刷新 buttons keep their pictures' size, so their words read.
		for (int id : new int[] { R.id.img_gunqiu, R.id.img_comment_zhuanpan, R.id.img_refresh_comment }) {
			ImageView button = (ImageView) page.findViewById(id);
			// A button whose height equals its picture's intrinsic height has not been squeezed by
			// the open panel.
			assertTrue(onScreen(button) && button.getHeight() == button.getDrawable().getIntrinsicHeight());
		}
		GridView cells = (GridView) page.findViewById(R.id.gridview_biaoqing);
		assertTrue(onScreen(cells.getChildAt(2)));
		// Child 2 of the grid is the seed's emoji 2, which is why biaoqing_id 2 is expected in the
		// stored comment.
		cells.getChildAt(2).findViewById(R.id.layout_sub).performClick();
		JSONArray comments = server.store().array("comments");
		// The seed has a sticker comment too: wait for the one sent on this race.
		settle(() -> comments.optJSONObject(comments.length() - 1).optInt("race_id") == RACE);
		JSONObject sent = comments.getJSONObject(comments.length() - 1);
		assertEquals(RACE, sent.getInt("race_id"));
		assertEquals(2, sent.getInt("biaoqing_id"));
		// Sending an emoji also closes the panel.
		assertFalse(page.findViewById(R.id.layout_biaoqing).isShown());
	}

	/** Shown, laid out and at least partly inside the window. */
	private static boolean onScreen(View v) {
		Rect r = new Rect();
		// getGlobalVisibleRect returns false when the view is clipped out entirely; the height
		// check rejects an empty rectangle, and a null view counts as off screen.
		return v != null && v.isShown() && v.getGlobalVisibleRect(r) && r.height() > 0;
	}

	@Test
	public void theStarFavoursTheRaceAndASecondTapUnfavoursIt() throws Exception {
		// Held once and re-read on every wait, so the waits end only if the server changes this
		// same array of user 1's favourite races.
		JSONArray mine = server.store().object("favs").getJSONObject("1").getJSONArray("races");
		page.findViewById(R.id.img_top_right).performClick();
		// A substring test on the array's text; it is enough here because the seeded ids differ
		// from RACE.
		settle(() -> mine.toString().contains(String.valueOf(RACE)));
		assertTrue(mine.toString().contains(String.valueOf(RACE)));

		page.findViewById(R.id.img_top_right).performClick();
		settle(() -> !mine.toString().contains(String.valueOf(RACE)));
		assertFalse(mine.toString().contains(String.valueOf(RACE)));
	}

	@Test
	public void aPostedCommentShowsAtTheTopOfTheCommentList() throws Exception {
		page.findViewById(R.id.layout_comment).performClick();
		// The publish button starts the comment screen instead of posting inline, so the intent is
		// taken from the queue.
		page.findViewById(R.id.layout_fabiaopinglun).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_ReleaseComment.class.getName(), next.getComponent().getClassName());
		// A horn costs what the server charges (laba_price), and the race is on, so a red packet may be sent.
		assertEquals(10, next.getIntExtra("post_laba_qiubi", 0));
		assertEquals(1, next.getIntExtra("show_hongbao", 0));
		// Built from the queued intent, so the comment screen gets exactly the extras the page
		// supplied.
		Activity_ReleaseComment post = Robolectric.buildActivity(Activity_ReleaseComment.class, next).setup().get();
		((TextView) post.findViewById(R.id.et_comment)).setText("曼城下半场还会进球");
		post.findViewById(R.id.tv_post).performClick();
		// The comment screen finishes once the server accepts the post; the toast is read only
		// after that.
		settle(post::isFinishing);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		RecyclerView list = (RecyclerView) page.findViewById(R.id.listview_comment);
		// A new comment goes to position 0, so child 0 is awaited until it shows the posted text.
		settle(() -> list.getChildCount() > 0
				&& "曼城下半场还会进球".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString()));
		assertEquals("曼城下半场还会进球", ((TextView) list.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString());
		assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		// The next floor after the four seeded ones, with the minute and the score of the race.
		assertEquals("5楼", ((TextView) list.getChildAt(0).findViewById(R.id.tv_floor)).getText().toString());
		String time = ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
		// Only the ending is checked, since the start of this text depends on when the comment was
		// sent.
		assertTrue(time, time.endsWith("(下半场57', 比分2-0, 角球9)"));
	}

	@Test
	public void aCommentTappedIsRepliedToAndTheReplyQuotesIt() throws Exception {
		page.findViewById(R.id.layout_comment).performClick();
		RecyclerView list = (RecyclerView) page.findViewById(R.id.listview_comment);
		settle(() -> list.getChildCount() > 0);
		// 王五's comment under 李四's quiz; a tap on it offers the reply, the report and the blacklist.
		list.scrollToPosition(1);
		settle();
		View row = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.layout_item);
		assertTrue(onScreen(row));
		// Its texts lie clear of the 发布竞猜/幸运转盘/刷新 buttons.
		Rect texts = new Rect(), button = new Rect();
		row.getGlobalVisibleRect(texts);
		for (int id : new int[] { R.id.img_gunqiu, R.id.img_comment_zhuanpan, R.id.img_refresh_comment })
			assertFalse(page.findViewById(id).getGlobalVisibleRect(button) && Rect.intersects(texts, button));
		row.performClick();
		// The tap opens a dialog; its reply option starts the comment screen for the reply.
		ShadowDialog.getLatestDialog().findViewById(R.id.layout_huifu).performClick();
		Activity_ReleaseComment reply = Robolectric.buildActivity(Activity_ReleaseComment.class, Support.nextStarted()).setup().get();
		((TextView) reply.findViewById(R.id.et_comment)).setText("我也这么看");
		reply.findViewById(R.id.tv_post).performClick();
		settle(reply::isFinishing);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

		// The reply becomes the top comment, and its quote block carries the quoted author and
		// text.
		settle(() -> "我也这么看".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_comment)).getText().toString()));
		View quote = list.getChildAt(0).findViewById(R.id.layout_comment);
		assertTrue(quote.isShown());
		String quoted = Support.shown(quote);
		assertTrue(quoted, quoted.startsWith("王五|") && quoted.contains("|下半场还有进球|"));
	}

	@Test
	public void theCommentListScrolledToItsEndLoadsTheOlderCommentsDownToTheFirstFloor() {
		// Race 1048 has 24 comments, more than one page, so the end of the list triggers a second
		// load.
		Activity_RaceInfo_New_1 busy = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", 1048).putExtra("leagueName", "中超")).setup().get();
		busy.findViewById(R.id.layout_comment).performClick();
		RecyclerView list = (RecyclerView) busy.findViewById(R.id.listview_comment);
		settle(() -> list.getChildCount() > 0);
		// 24 comments: the first page ends at 5楼, the end of the list brings 4楼 to 1楼 (the footer follows).
		settle(() -> {
			// Scrolling inside the wait repeats every round, so the list keeps reaching its end
			// after each load; itemCount - 2 skips the footer, which is always the last item.
			list.scrollBy(0, 10000);
			View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 2);
			return last != null && "1楼".equals(((TextView) last.findViewById(R.id.tv_floor)).getText().toString());
		});
		View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 2);
		assertEquals("1楼", ((TextView) last.findViewById(R.id.tv_floor)).getText().toString());
	}

	@Test
	public void theInPlayQuizButtonListsTheRacesInPlayQuizzes() {
		page.findViewById(R.id.layout_comment).performClick();
		// The quiz button appears only once the comment tab is laid out, hence the wait for it to
		// be on screen.
		View button = page.findViewById(R.id.img_comment_jingcai);
		settle(() -> onScreen(button));
		assertTrue(onScreen(button));
		button.performClick();
		// 李四's quiz on the under, posted at 40'.
		String rows = Support.shown(page.findViewById(R.id.listview_comment));
		// After the tap the comment list shows only the race's in-play quizzes, so the first row
		// is that quiz.
		assertTrue(rows, rows.startsWith("李四|") && rows.contains("|内容：小于 2.5 (0.95)|"));
	}

	@Test
	public void theAnimationCornerOpensTheAnimationWhoseUserLinksOpenTheUsersPage() {
		TextView corner = (TextView) page.findViewById(R.id.tv_top_right_2);
		assertEquals("动画", corner.getText().toString());
		reachable(corner).performClick();
		assertTrue(page.findViewById(R.id.layout_donghua).isShown());
		// Fetches the object the page registered on the animation WebView under "js2client" and
		// calls it directly, as the page's script would.
		JSInvokeClass bridge = (JSInvokeClass) shadowOf((WebView) page.findViewById(R.id.webview_donghua)).getJavascriptInterface("js2client");
		// User 3 must reach the user page as the userid extra.
		bridge.JumpToUser(3);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_YongHuZhuYe.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("userid", 0));
	}

	@Test
	public void theEmojiPanelsRedPacketEntryOpensTheRedPacketScreenWhileTheRaceIsOn() throws Exception {
		page.findViewById(R.id.layout_comment).performClick();
		settle(() -> ((ViewGroup) page.findViewById(R.id.listview_comment)).getChildCount() > 0);
		page.findViewById(R.id.img_comment_operate).performClick();
		// The entries in order: the red packet (id 1) comes before the stickers 点赞 and 加油.
		List<View> entries = new ArrayList<>();
		Deque<View> views = new ArrayDeque<>();
		views.push(page.findViewById(R.id.viewpager_biaoqing));
		// The pager fills after the panel opens; the traversal runs only once it has children.
		settle(() -> ((ViewGroup) page.findViewById(R.id.viewpager_biaoqing)).getChildCount() > 0);
		// push adds at the head and pollLast takes from the tail, so the deque works as a queue: a
		// breadth-first walk that keeps each group's children in index order.
		while (!views.isEmpty()) {
			View v = views.pollLast();
			if (v.getId() == R.id.layout_sub) entries.add(v);
			if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.push(((ViewGroup) v).getChildAt(i));
		}
		Intent next = null;
		// Clicks entries in turn and stops at the first one that queues an activity.
		for (int i = 0; i < entries.size() && next == null; i++) {
			entries.get(i).performClick();
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(Activity_FaHongBao.class.getName(), next.getComponent().getClassName());
		assertEquals(RACE, next.getIntExtra("race_id", 0));
	}

	@Test
	public void aRedPacketSentToTheRaceIsGrabbedFromItsRowByAnotherUser() throws Exception {
		// 张三 sends 50 qiubi in five shares from the screen the panel's red-packet entry opens.
		Activity_FaHongBao send = Robolectric.buildActivity(Activity_FaHongBao.class,
				new Intent(app, Activity_FaHongBao.class).putExtra("race_id", RACE)).setup().get();
		send.findViewById(R.id.tv_type_des).performClick();
		((TextView) send.findViewById(R.id.et_jine)).setText("50");
		((TextView) send.findViewById(R.id.et_count)).setText("5");
		((TextView) send.findViewById(R.id.et_des)).setText("新年快乐");
		send.findViewById(R.id.tv_ok).performClick();
		settle(send::isFinishing);
		// The sum of both balances after sending 50, so the check does not depend on which balance
		// the amount came from.
		assertEquals(70.0, server.store().userById(1).getDouble("chongzhi_qiubi") + server.store().userById(1).getDouble("shouru_qiubi"), 0.001);

		// 李四 taps the packet in its comment row, then 开 in the pop-up; both have a size to tap.
		signIn("13800000002", "abc123");
		Activity_RaceInfo_New_1 other = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", RACE).putExtra("leagueName", "英超")).setup().get();
		other.findViewById(R.id.layout_comment).performClick();
		RecyclerView list = (RecyclerView) other.findViewById(R.id.listview_comment);
		// The packet comment is the newest, so it sits in row 0 once its packet view is bound.
		settle(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.layout_hongbao_content) != null);
		View packet = list.getChildAt(0).findViewById(R.id.layout_hongbao_content);
		reachable(packet).performClick();
		View open = other.findViewById(R.id.img_hongbao_kai);
		// The open button must be shown and have height, otherwise the tap below would not be a
		// real tap.
		settle(() -> open.isShown() && open.getHeight() > 0);
		reachable(open).performClick();
		Intent next = Support.nextStarted();
		assertEquals(Activity_HongBaoDetail.class.getName(), next.getComponent().getClassName());

		// The share 李四 got, as the server keeps it, is on the detail screen and in his earned qiubi.
		JSONObject sent = server.store().object("wealth").getJSONArray("hongbao").getJSONObject(0);
		// The amount is random per share, so it is read from the server's record instead of being
		// fixed in the test.
		double share = sent.getJSONArray("gets").getJSONObject(0).getDouble("amount");
		assertEquals(2, sent.getJSONArray("gets").getJSONObject(0).getInt("user_id"));
		// One of the five shares is taken, leaving four.
		assertEquals(4, sent.getInt("left_qty"));
		String texts = Support.shown(Robolectric.buildActivity(Activity_HongBaoDetail.class, next).setup().get());
		// The share is joined with Java's double-to-string form, so the screen must print the
		// amount the same way, for example 12.5 as "12.5".
		assertTrue(texts, texts.contains("张三的红包|新年快乐|" + share + "|球币|已领取1/5，共" + share + "/50.0球币|李四|"));
		// The second user's seeded earned balance of 150.0 plus the share he grabbed.
		assertEquals(150.0 + share, server.store().userById(2).getDouble("shouru_qiubi"), 0.001);
	}

	@Test
	public void aReportOnTheRaceDataReachesTheServer() throws Exception {
		page.findViewById(R.id.layout_comment).performClick();
		// The report icon starts the report screen, which is then built from that intent.
		page.findViewById(R.id.img_comment_report).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		Activity_Race_Report report = Robolectric.buildActivity(Activity_Race_Report.class, next).setup().get();
		// layout_1 selects a reason; the stored reason joins the chosen reasons and the typed text
		// with ";", as the expected string shows.
		report.findViewById(R.id.layout_1).performClick();
		((TextView) report.findViewById(R.id.et_content)).setText("比分晚了两分钟");
		readable(report.findViewById(R.id.tv_top_right_2));
		report.findViewById(R.id.tv_top_right_2).performClick();
		settle(report::isFinishing);

		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		JSONObject sent = server.store().array("race_reports").getJSONObject(0);
		assertEquals(RACE, sent.getInt("race_id"));
		assertEquals("进球数据有误;其他：比分晚了两分钟", sent.getString("reason"));
	}

	@Test
	public void theQuizTabsStatisticsOpenWhoPickedEachSide() throws Exception {
		// Opens the quiz tab, whose statistics list fills asynchronously.
		page.findViewById(R.id.layout_jingcai).performClick();
		RecyclerView stats = (RecyclerView) page.findViewById(R.id.listview_jingcai_mianfei);
		settle(() -> stats.getChildCount() > 0);
		// The one quiz on this race: 李四 picked the under (daxiao lt).
		stats.getChildAt(0).findViewById(R.id.layout_item).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_JingCaiTongJi.class.getName(), next.getComponent().getClassName());

		Activity_JingCaiTongJi picks = Robolectric.buildActivity(Activity_JingCaiTongJi.class, next).setup().get();
		// The under pick appears in listview_guest; the host list stays empty because no one
		// picked the over.
		ListView under = (ListView) picks.findViewById(R.id.listview_guest);
		settle(() -> under.getChildCount() > 0);
		assertEquals("李四", ((TextView) under.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		assertEquals(0, ((ListView) picks.findViewById(R.id.listview_host)).getCount());
	}

	@Test
	public void theDataTabAsksANonVipToPayAndBuyingTheRaceShowsTheData() throws Exception {
		page.findViewById(R.id.layout_shuju).performClick();
		// Without VIP, this section shows the pay panel and hides its data.
		page.findViewById(R.id.layout_shuju_jibenmian).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_shuju_vip).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.layout_shuju_jibenmian_data).getVisibility());

		page.findViewById(R.id.tv_pay_danchang).performClick();
		// The buy button asks for confirmation in a dialog; its OK sends the purchase.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		View data = page.findViewById(R.id.layout_shuju_jibenmian_data);
		settle(() -> data.getVisibility() == View.VISIBLE);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, data.getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.layout_shuju_vip).getVisibility());
		// Five of 英超's six finished races before this one had more than 2.5 goals.
		assertEquals("83%", ((TextView) page.findViewById(R.id.tv_league_da_rate)).getText().toString());
	}

	@Test
	public void aCalledOffRaceClosesItsPageWithTheReason() throws Exception {
		// Race 1052 is called off, so the page closes itself after its first load.
		Activity_RaceInfo_New_1 gone = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", 1052).putExtra("leagueName", "日职联")).setup().get();
		settle(gone::isFinishing);
		assertTrue(gone.isFinishing());
		// The expected toast comes from the same mapping of the RACE_DELETED code that the app
		// uses, instead of a hardcoded text.
		assertEquals(MarketUtils.GetErrorMessageByErrorCode("RACE_DELETED"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePanLuChoicesReadTheirWordsTheFiveLocationsOnOneLineAndEachFilters() {
		page.findViewById(R.id.layout_shuju).performClick();
		page.findViewById(R.id.layout_shuju_lishishuju).performClick();
		ListView panlu = (ListView) page.findViewById(R.id.listview_panlu);
		settle(() -> panlu.getChildCount() > 0);
		// ids and words are parallel arrays: the first two are the race-type choices, the last
		// five are the locations.
		int[] ids = { R.id.tv_panlu_race_type_quanbu, R.id.tv_panlu_race_type_bensaishi, R.id.tv_panlu_type_quanbu,
				R.id.tv_panlu_type_zhuke, R.id.tv_panlu_type_kezhu, R.id.tv_panlu_type_zhuzhu, R.id.tv_panlu_type_keke };
		String[] words = { "全部", "本赛事", "全部战绩", "主队主场客队客场", "主队客场客队主场", "同主场", "同客场" };
		int[] previous = null;
		for (int i = 0; i < ids.length; i++) {
			TextView choice = (TextView) reachable(panlu.getChildAt(0).findViewById(ids[i]));
			// Line breaks are removed because a label may wrap inside its cell.
			assertEquals(words[i], choice.getText().toString().replace("\n", ""));
			// Only the five locations are checked for layout; the race-type choices only have
			// their words checked.
			if (i < 2) continue;
			// The five locations: side by side on one line, each one's text inside its own cell.
			int[] at = new int[2];
			choice.getLocationOnScreen(at);
			// Each location sits on the same row as the previous one and starts at or after its
			// right edge.
			assertTrue(words[i], previous == null || (at[1] == previous[1] && at[0] >= previous[0] + previous[2]));
			// Keeps x, y and width for the next comparison and for the right-edge check after the
			// loop.
			previous = new int[] { at[0], at[1], choice.getWidth() };
			for (int line = 0; line < choice.getLineCount(); line++)
				assertTrue(words[i], choice.getLayout().getLineWidth(line) <= choice.getWidth() - choice.getTotalPaddingLeft() - choice.getTotalPaddingRight());
			assertTrue(words[i], choice.getLayout().getHeight() <= choice.getHeight() - choice.getTotalPaddingTop() - choice.getTotalPaddingBottom());
			readable(choice);
		}
		// The right edge of the last location must stay within the list's width.
		assertTrue(previous[0] + previous[2] <= panlu.getWidth());

		// 全部战绩 tapped counts every race of each team, at home and away.
		View all = panlu.getChildAt(0).findViewById(R.id.tv_panlu_type_quanbu);
		// Taps at the centre of the cell instead of calling performClick, so the tap goes through
		// the touch handling.
		Support.tap(all, all.getWidth() / 2f, all.getHeight() / 2f);
		settle(() -> ((TextView) panlu.getChildAt(0).findViewById(R.id.tv_host_count)).getText().toString().endsWith(",全部"));
		assertTrue(((TextView) panlu.getChildAt(0).findViewById(R.id.tv_host_count)).getText().toString().endsWith(",全部"));
	}

	@Test
	public void theCornerOddsShowTheFullTimeLineWhenTheHalfTimeOneIsMissing() throws Exception {
		// 皇家马德里 - 巴塞罗那 is at half time, with no half-time corner odds; 张三 has the half-time odds shown.
		Store.find(server.store().array("races"), "id", 1042).getJSONObject("sp").remove("half_corner");
		// Turns on the odds panel that the race 1042 page opens below.
		sp.edit().putBoolean("xianshi_siheyi", true).commit();
		Activity_RaceInfo_New_1 half = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", 1042).putExtra("leagueName", "西甲")).setup().get();
		settle(() -> half.findViewById(R.id.layout_refresh_1).getVisibility() == View.GONE);
		half.findViewById(R.id.layout_siheyi).performClick();
		half.findViewById(R.id.layout_siheyi_corner).performClick();
		RecyclerView list = (RecyclerView) half.findViewById(R.id.listview_siheyi);
		settle();
		// The three full-time lines, and the list's footer.
		assertEquals(4, list.getAdapter().getItemCount());
		assertEquals("10.5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_4)).getText().toString());
	}

	@Test
	public void theOverUnderOddsMarkTheGoalWhenTheyFallBackToTheFullTimeLine() throws Exception {
		// 皇家马德里 - 巴塞罗那 is at half time, with no half-time over/under odds; 张三 has the half-time odds shown.
		Store.find(server.store().array("races"), "id", 1042).getJSONObject("sp").remove("half_daxiao");
		sp.edit().putBoolean("xianshi_siheyi", true).commit();
		Activity_RaceInfo_New_1 half = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
				.putExtra("raceid", 1042).putExtra("leagueName", "西甲")).setup().get();
		settle(() -> half.findViewById(R.id.layout_refresh_1).getVisibility() == View.GONE);
		half.findViewById(R.id.layout_siheyi).performClick();
		half.findViewById(R.id.layout_siheyi_daxiao).performClick();
		RecyclerView list = (RecyclerView) half.findViewById(R.id.listview_siheyi);
		settle();
		// The latest full-time line, at 43', stands after the guests' goal: its score is marked.
		TextView goal = (TextView) list.getChildAt(0).findViewById(R.id.tv_2);
		assertEquals("0:1", goal.getText().toString());
		// White text is what marks the score of a line that stands after a goal.
		assertEquals(Color.WHITE, goal.getCurrentTextColor());
	}

	@Test
	public void aCommentersPlaceOnTheRankingsFollowsHisName() throws Exception {
		// 张三's one settled quiz leaves his record, so he stands on no ranking.
		Store.find(server.store().array("quizzes"), "id", 1).put("reset", true);
		page.findViewById(R.id.layout_comment).performClick();
		RecyclerView list = (RecyclerView) page.findViewById(R.id.listview_comment);
		settle(() -> list.getChildCount() > 0);
		// 王五 leads the week's 初盘 expert ranking (排行榜's 周专家榜); 李四's reply quotes 张三, with no place.
		list.scrollToPosition(1);
		settle();
		// Row 1 is the comment of the ranking leader; its place follows his name.
		TextView place = (TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_bangdan);
		assertTrue(place.isShown());
		// The text starts with a space, as it follows the name directly.
		assertEquals(" [初盘周专家榜第1名]", place.getText().toString());
		list.scrollToPosition(2);
		settle();
		// Row 2 is the reply quoting the first user; its ranking place is GONE, not just empty.
		assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_bangdan_reply).getVisibility());
	}
}
