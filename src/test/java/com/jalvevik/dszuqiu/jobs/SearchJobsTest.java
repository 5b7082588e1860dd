/*
 * Drives the team race lists, the live and schedule filter screens, search and league
 * subscriptions under Robolectric, against the stub server that the Support.Server rule provides,
 * after signing in as 13800000001 before each test. Each test builds the screen it needs and reads
 * its text through Support.shown. It then clicks views and checks the latest toast, the next
 * started intent or the server store's JSON. The filter tests keep one order: the main screen is
 * paused and stopped when the filter opens, the filter is built from the intent that click
 * started, and the main screen is restarted and resumed only after the filter finishes, so its
 * list is read once the choice has arrived. The very tall screen qualifier lets grids and lists
 * lay out many rows at once, which matters because the cell loops only visit the children that
 * getChildCount reports.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.readable;
import static com.jalvevik.dszuqiu.jobs.Support.shown;
import static com.jalvevik.dszuqiu.jobs.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_DingYueGuanLi;
import com.jalvevik.dszuqiu.Activity_Main_1;
import com.jalvevik.dszuqiu.Activity_RaceFilter;
import com.jalvevik.dszuqiu.Activity_RaceFilter_SaiCheng;
import com.jalvevik.dszuqiu.Activity_RaceList_Team;
import com.jalvevik.dszuqiu.Activity_RaceList_Team_Fight;
import com.jalvevik.dszuqiu.Activity_Search;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.server.StubServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Team race lists, the league filter, search and subscriptions, as a signed-in 张三 uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SearchJobsTest {

    /**
     * Each test gets its own stub server; server.store() is read back as JSON to check what the
     * screens' requests changed.
     */
    @Rule
    public final Support.Server server = new Support.Server();
    /**
     * Used only as the Context for the intents built below.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = DSApplication.getInstance();
        // Runs before every test, so each screen opens signed in; the subscription data checked
        // below sits under the key "1" of the store's favs object.
        signIn("13800000001", "123456");
    }

    @Test
    public void aTeamsRacesListItsMatchesAndItsSubscriptionCanBeDropped() throws Exception {
        // The list for team id 101 must include races with 阿森纳 and 切尔西 and leave out 巴塞罗那.
        Intent intent = new Intent(app, Activity_RaceList_Team.class).putExtra("teamName", "曼城").putExtra("teamId", 101);
        Activity a = Robolectric.buildActivity(Activity_RaceList_Team.class, intent).setup().get();
        String texts = shown(a.findViewById(R.id.list_race));
        assertTrue(texts, texts.contains("阿森纳"));
        assertTrue(texts, texts.contains("切尔西"));
        assertTrue(texts, !texts.contains("巴塞罗那"));

        // The top-right icon toggles the team's subscription; the test expects this click to drop
        // it, shown by the toast and by id 101 leaving the teams array in favs.
        a.findViewById(R.id.img_top_right).performClick();
        // The returned text is ignored; the call is made on the whole window before the toast is
        // read.
        shown(a.getWindow().getDecorView());
        assertEquals("取消订阅", ShadowToast.getTextOfLatestToast());
        assertTrue(!StubServer.contains(server.store().object("favs").getJSONObject("1").optJSONArray("teams"), 101));
    }

    @Test
    public void theMeetingsOfTwoTeamsListOnlyTheirRaces() throws Exception {
        // Both sides travel as id and name pairs: host 101 曼城 and guest 102 阿森纳.
        Intent intent = new Intent(app, Activity_RaceList_Team_Fight.class).putExtra("host_id", 101).putExtra("host_name", "曼城")
                .putExtra("guest_id", 102).putExtra("guest_name", "阿森纳");
        Activity a = Robolectric.buildActivity(Activity_RaceList_Team_Fight.class, intent).setup().get();
        String texts = shown(a.findViewById(R.id.list_race));
        // Only races between the two named teams may appear, so a third team such as 切尔西 must be
        // absent.
        assertTrue(texts, texts.contains("曼城") && texts.contains("阿森纳") && !texts.contains("切尔西"));
    }

    @Test
    public void theFilterScreensChoiceReachesTheLiveListByItsBroadcast() throws Exception {
        // The controller is kept so the main screen can later be paused, stopped, restarted and
        // resumed around the filter screen.
        ActivityController<Activity_Main_1> controller = Robolectric.buildActivity(Activity_Main_1.class).setup();
        Activity main = controller.get();
        // Baseline before filtering: the live list still holds a 曼城 row.
        assertTrue(shown(main.findViewById(R.id.list_race_zzjx)).contains("[2]|曼城"));
        main.findViewById(R.id.layout_top_left).performClick();
        controller.pause().stop();
        // Pops the intent that the top-left click started, so the filter is built exactly as the
        // app asked for it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity filter = Robolectric.buildActivity(Activity_RaceFilter.class, next).setup().get();
        GridView grid = (GridView) filter.findViewById(R.id.gridview_saishi);
        shown(grid);
        // Walks the laid-out league cells and taps each one whose text contains 英超, toggling that
        // league; readable is applied to each cell's text view before its text is read.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            readable(item.findViewById(R.id.tv_content));
            if (((TextView) item.findViewById(R.id.tv_content)).getText().toString().contains("英超")) {
                grid.performItemClick(item, i, grid.getItemIdAtPosition(i));
            }
        }
        // Unticking 英超 hides its races; the same cell reads 英超(2场) in the test below, which
        // matches the expected 2 hidden.
        assertTrue(shown(filter.findViewById(R.id.tv_yincang)).contains("隐藏 2 场"));
        filter.findViewById(R.id.layout_top_right).performClick();
        // Confirming must close the filter; the choice reaches the main screen only through its
        // broadcast, which is picked up after the restart and resume that follow.
        assertTrue(filter.isFinishing());
        controller.restart().resume();
        String after = shown(main.findViewById(R.id.list_race_zzjx));
        // With 英超 hidden, 拜仁慕尼黑 stays listed while the 英超 teams 曼城 and 利物浦 disappear.
        assertTrue(after, after.contains("拜仁慕尼黑") && !after.contains("曼城") && !after.contains("利物浦"));
    }

    @Test
    public void theShortListChosenOnTheFilterStaysTickedAboveTheLeagues() throws Exception {
        ActivityController<Activity_Main_1> controller = Robolectric.buildActivity(Activity_Main_1.class).setup();
        Activity main = controller.get();
        shown(main.findViewById(R.id.list_race_zzjx));
        main.findViewById(R.id.layout_top_left).performClick();
        controller.pause().stop();
        Activity filter = Robolectric.buildActivity(Activity_RaceFilter.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // 精简 goes to the live list at once; the next filter shows it ticked, the leagues below it.
        filter.findViewById(R.id.layout_jingjian).performClick();
        assertTrue(filter.isFinishing());
        // The 精简 click finished the filter on its own, so the main screen resumes straight away.
        controller.restart().resume();
        String after = shown(main.findViewById(R.id.list_race_zzjx));
        // Under 精简 the 曼城 row is still listed.
        assertTrue(after, after.contains("[2]|曼城"));
        main.findViewById(R.id.layout_top_left).performClick();
        controller.pause().stop();
        Activity again = Robolectric.buildActivity(Activity_RaceFilter.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) again.findViewById(R.id.gridview_saishi);
        shown(grid);
        // On the reopened filter the 精简 tick is visible.
        assertTrue(again.findViewById(R.id.img_jingjian).isShown());
        // The grid must still get a height, with the 英超 cell laid out beneath the 精简 option.
        assertTrue("the leagues lie below the screen", grid.getHeight() > 0 && shown(grid).contains("Y 英超(2场)|"));
    }

    @Test
    public void searchFindsALeagueAndThenATeamWhoseRacesOpen() throws Exception {
        Activity a = Robolectric.buildActivity(Activity_Search.class).setup().get();
        EditText key = (EditText) a.findViewById(R.id.et_search_key);
        key.setText("英超");
        // Sends the key as the keyboard's search action would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String leagues = shown(a.findViewById(R.id.listview_search));
        // In league mode the key 英超 finds the English league and no Spanish one.
        assertTrue(leagues, leagues.contains("英格兰超级联赛") && !leagues.contains("西班牙"));

        a.findViewById(R.id.layout_search_type).performClick();
        // The type button opens a popup window, and its team option switches the search to teams;
        // the label then reads 球队.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.layout_team).performClick();
        assertEquals("球队|", shown(a.findViewById(R.id.tv_search_type)));
        key.setText("曼城");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_search);
        String teams = shown(list);
        assertTrue(teams, teams.contains("曼城|"));
        // findViewById returns the first layout_item in the list, which is the 曼城 row found above.
        list.findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_RaceList_Team.class.getName(), next.getComponent().getClassName());
        // The started intent must carry team id 101, the extra that Activity_RaceList_Team reads.
        assertEquals(101, next.getIntExtra("teamId", 0));
    }

    @Test
    public void subscribedLeaguesAreListedAndOneIsUnsubscribed() throws Exception {
        Activity a = Robolectric.buildActivity(Activity_DingYueGuanLi.class).setup().get();
        // Switches the subscription screen to its league tab.
        a.findViewById(R.id.layout_top_mid_right_1).performClick();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listview_dingyue_league);
        String leagues = shown(list);
        assertTrue(leagues, leagues.contains("英格兰超级联赛|") && leagues.contains("中国超级联赛|") && !leagues.contains("西班牙"));

        // Unsubscribes the league in the first row; afterwards the user's leagues array must hold
        // only id 5.
        list.getChildAt(0).findViewById(R.id.img_dingyue).performClick();
        shown(list);
        assertEquals("[5]", server.store().object("favs").getJSONObject("1").getJSONArray("leagues").toString());
        // A fresh screen loads the list again, proving the drop was stored on the server and not
        // just removed from the row.
        Activity again = Robolectric.buildActivity(Activity_DingYueGuanLi.class).setup().get();
        again.findViewById(R.id.layout_top_mid_right_1).performClick();
        leagues = shown(again.findViewById(R.id.listview_dingyue_league));
        assertTrue(leagues, leagues.contains("中国超级联赛|") && !leagues.contains("英格兰"));
    }

    @Test
    public void theScheduleFiltersChoiceReachesTheScheduleByItsBroadcast() throws Exception {
        // 拜仁慕尼黑's day holds an 英超 race at every hour (曼城's before, or just after midnight 利物浦's).
        String after = filterSchedule(1044, 0, R.id.gridview_saishi, text -> text.contains("德甲"), "德国甲级联赛");
        assertTrue(after, after.contains("英格兰超级联赛") && !after.contains("德国甲级联赛"));
    }

    @Test
    public void theScheduleFiltersSplitHandicapKeepsItsRaces() throws Exception {
        // Only the split handicap 0,0.5 stays ticked (the filter sends "0,0.5|"); 利物浦's day holds
        // 山东泰山's -0,0.5 or 鹿岛鹿角's -0.5 at every hour.
        String after = filterSchedule(1041, R.id.layout_top_mid_pankou, R.id.gridview_pankou_rangqiu,
                text -> !text.trim().startsWith("0,0.5("), "");
        assertTrue(after, after.contains("利物浦") && !after.contains("山东泰山") && !after.contains("鹿岛鹿角"));
    }

    /**
     * Opens the schedule's filter from the main screen (the schedule first showing {@code before} on
     * the day of race {@code race}, picked in its date strip), on the tab {@code tab} (0: the first),
     * taps the cells of {@code gridId} whose text {@code tap} takes, confirms, and gives the schedule
     * shown back on the main screen.
     */
    private String filterSchedule(int race, int tab, int gridId, java.util.function.Predicate<String> tap, String before) throws Exception {
        // Each call builds its own main screen, so the filter state starts fresh for every test
        // that uses it.
        ActivityController<Activity_Main_1> controller = Robolectric.buildActivity(Activity_Main_1.class).setup();
        Activity main = controller.get();
        shown(main.findViewById(R.id.list_race_zzjx));
        // The second bottom tab shows the schedule list.
        main.findViewById(R.id.layout_bottom_item2).performClick();
        shown(main.findViewById(R.id.list_schedule));
        // Selects in the date strip the day that holds the given race, looked up in the server
        // store.
        Support.pickRaceDay(main, server.store(), race);
        assertTrue(shown(main.findViewById(R.id.list_schedule)).contains(before));
        main.findViewById(R.id.layout_top_left).performClick();
        controller.pause().stop();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity filter = Robolectric.buildActivity(Activity_RaceFilter_SaiCheng.class, next).setup().get();
        // Tab 0 means the filter stays on its first tab; any other value is a view id to click.
        if (tab != 0) filter.findViewById(tab).performClick();
        GridView grid = (GridView) filter.findViewById(gridId);
        shown(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // The predicate decides which cells to toggle; cells it rejects keep their state.
            if (tap.test(((TextView) item.findViewById(R.id.tv_content)).getText().toString())) {
                grid.performItemClick(item, i, grid.getItemIdAtPosition(i));
            }
        }
        filter.findViewById(R.id.layout_top_right).performClick();
        assertTrue(filter.isFinishing());
        // The schedule is read only after the restart and resume, so the filter's broadcast has
        // been handled.
        controller.restart().resume();
        return shown(main.findViewById(R.id.list_schedule));
    }

    @Test
    public void aFilterWithoutAnyLeagueIsRefused() throws Exception {
        // Unlike the other filter tests, the main screen is not paused here because it is never
        // resumed.
        Activity main = Robolectric.buildActivity(Activity_Main_1.class).setup().get();
        shown(main.findViewById(R.id.list_race_zzjx));
        main.findViewById(R.id.layout_top_left).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity filter = Robolectric.buildActivity(Activity_RaceFilter.class, next).setup().get();
        // The bottom button clears every league, which hides all 7 races.
        filter.findViewById(R.id.layout_bottom).performClick();
        assertTrue(shown(filter.findViewById(R.id.tv_yincang)).contains("隐藏 7 场"));
        filter.findViewById(R.id.layout_top_right).performClick();
        // Confirming with no league chosen is refused with a toast and the filter stays open.
        assertEquals("至少要选择一个赛事", ShadowToast.getTextOfLatestToast());
        assertTrue(!filter.isFinishing());
    }

    @Test
    public void aSearchKeyOfOneLatinLetterIsTooShort() throws Exception {
        Activity a = Robolectric.buildActivity(Activity_Search.class).setup().get();
        EditText key = (EditText) a.findViewById(R.id.et_search_key);
        // A single Latin letter surrounded by spaces still counts as too short.
        key.setText(" a ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("输入的关键字过短", ShadowToast.getTextOfLatestToast());
        // Two Latin letters pass the length check and the search runs.
        key.setText("pr");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String found = shown(a.findViewById(R.id.listview_search));
        assertTrue(found, found.contains("英格兰超级联赛|"));
    }
}
