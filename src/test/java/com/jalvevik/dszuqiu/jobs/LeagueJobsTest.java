/*
 * Checks league screens under Robolectric against the Server rule's fake backend, signed in as
 * user 1 before each test. Most tests build a screen from an intent, read its displayed texts as
 * one |-joined string from shown, click tabs or rows, and compare that string, the started
 * intents, the button drawables or the store's contents. The Config qualifier gives every test a
 * tall 360 by 1600 dp screen. Two tests edit a race in the store and call onRefresh to see its new
 * score in a post.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.readable;
import static com.jalvevik.dszuqiu.jobs.Support.shown;
import static com.jalvevik.dszuqiu.jobs.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvevik.dszuqiu.Activity_CountryList;
import com.jalvevik.dszuqiu.Activity_JiFenBang;
import com.jalvevik.dszuqiu.Activity_JingCaiDetail;
import com.jalvevik.dszuqiu.Activity_RaceList_New;
import com.jalvevik.dszuqiu.Activity_LeagueZhuYe;
import com.jalvevik.dszuqiu.Activity_ShuJuList;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_OuZhouBei;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.server.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** League jobs: a league's page (races, table, quizzes, subscribing), a country's leagues, the older race list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LeagueJobsTest {

    /**
     * Each test gets this rule's store. The assertions read it, and the refresh tests edit it
     * before asking the page again.
     */
    @Rule
    public final Support.Server server = new Support.Server();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Signing in gives every screen a logged-in user 1, whose league favs and coin balance the
        // tests check.
        signIn("13800000001", "123456");
    }

    @Test
    public void aLeaguePageShowsItsRacesAndTableAndTheButtonSubscribes() throws Exception {
        Activity_LeagueZhuYe page = Robolectric.buildActivity(Activity_LeagueZhuYe.class,
                new Intent().putExtra("league_id", 1).putExtra("league_name", "英超")).setup().get();
        String races = shown(page);
        // The expected run of texts is one race row as the page lays it out; matching it as a
        // substring ignores what comes before and after it.
        assertTrue(races, races.contains("57'|7|[2]|曼城|1|2|0|2|阿森纳|[3]|2|"));
        page.findViewById(R.id.layout_ouzhoubei_jifen).performClick();
        String table = shown(page);
        assertTrue(table, table.contains("1|利物浦|3|2/0/1|5/5|0|6|2|曼城|3|1/1/1|5/4|1|4|"));
        readable(page.findViewById(R.id.tv_paiming));

        ImageView button = (ImageView) page.findViewById(R.id.img_top_right);
        // getCreatedFromResId tells which drawable the button shows; btn_dingyue_team_yes means
        // league 1 starts out subscribed.
        assertEquals(R.drawable.btn_dingyue_team_yes, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        // shown is called after the click, before the toast, icon and store are read.
        shown(page);
        assertEquals("取消订阅", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_dingyue_team_no, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Unsubscribing must remove 1 from user 1's league favs, leaving only 5.
        assertEquals("[5]", server.store().object("favs").getJSONObject("1").getJSONArray("leagues").toString());

        button.performClick();
        // Subscribing needs the latest dialog's OK first; afterwards 1 is appended after 5, giving
        // [5,1].
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shown(page);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_dingyue_team_yes, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals("[5,1]", server.store().object("favs").getJSONObject("1").getJSONArray("leagues").toString());
    }

    @Test
    public void aContinentListsItsCountriesAndACountryItsLeaguesThatOpenTheirPages() throws Exception {
        Activity list = Robolectric.buildActivity(Activity_ShuJuList.class,
                new Intent().putExtra("continent_id", 3).putExtra("name", "欧洲")).setup().get();
        // Each index letter must come before its countries, in this order.
        assertTrue(shown(list).contains("D|德国|X|西班牙|Y|英格兰|意大利|"));
        View letters = list.findViewById(R.id.layout_sidebar);
        // The letter sidebar must be laid out with a size, not just present in the layout.
        assertTrue(letters.getWidth() > 0 && letters.getHeight() > 0);
        ListView countries = (ListView) list.findViewById(R.id.listview_shuju);
        // Clicking position 2 of the country list must start Activity_CountryList, which is then
        // built from that intent.
        shadowOf(countries).performItemClick(2);
        Intent country = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_CountryList.class.getName(), country.getComponent().getClassName());

        Activity leagues = Robolectric.buildActivity(Activity_CountryList.class, country).setup().get();
        assertEquals("英格兰|Y|英超||", shown(leagues));
        RecyclerView rows = (RecyclerView) leagues.findViewById(R.id.listview);
        // The first row's layout_item must start the league page with league_id 1.
        rows.getChildAt(0).findViewById(R.id.layout_item).performClick();
        Intent league = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_LeagueZhuYe.class.getName(), league.getComponent().getClassName());
        assertEquals(1, league.getIntExtra("league_id", 0));
    }

    @Test
    public void theOlderRaceListShowsALeaguesRacesAndOpensItsTable() throws Exception {
        // This screen takes leagueId, leagueName and leagueName_short, unlike the league_id and
        // league_name extras the league page reads.
        Activity races = Robolectric.buildActivity(Activity_RaceList_New.class, new Intent().putExtra("leagueId", 1)
                .putExtra("leagueName", "英格兰超级联赛").putExtra("leagueName_short", "英超")).setup().get();
        String shownRaces = shown(races);
        // The title and a pull hint come first and then the live race; the finished group comes
        // later, so it is checked with contains.
        assertTrue(shownRaces, shownRaces.startsWith("英格兰超级联赛|下拉刷新|进行中|57'|7|[2]|曼城|1|2|0|") && shownRaces.contains("|已结束|全|"));
        // On this screen the top-right button opens Activity_JiFenBang, the table, instead of
        // subscribing.
        races.findViewById(R.id.img_top_right).performClick();
        Intent table = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_JiFenBang.class.getName(), table.getComponent().getClassName());
        assertTrue(shown(Robolectric.buildActivity(Activity_JiFenBang.class, table).setup().get())
                .startsWith("英超积分榜|1|利物浦|3|2/0/1|5/5|0|6|2|曼城|"));
    }

    @Test
    public void aPaidQuizOnTheLeaguePageIsBoughtWithCoinsAndOpens() throws Exception {
        Activity_LeagueZhuYe page = Robolectric.buildActivity(Activity_LeagueZhuYe.class,
                new Intent().putExtra("league_id", 1).putExtra("league_name", "英超")).setup().get();
        shown(page);
        page.findViewById(R.id.layout_ouzhoubei_jingcai).performClick();
        String before = shown(page);
        // The quiz list must show one quiz that costs 50 coins and hides its content until it is
        // bought.
        assertTrue(before, before.contains("|王五|类型：全场 - 让球 (1000积分)|") && before.contains("|收费：50球币|内容：需付费查看|"));
        RecyclerView quizzes = (RecyclerView) page.findViewById(R.id.listview_jingcai);
        // The row at adapter position 1 must already be laid out to have a view holder. Its
        // layout_sub asks to buy, and the dialog's OK confirms.
        quizzes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_sub).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shown(page);
        assertEquals(Activity_JingCaiDetail.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After the purchase user 1 must have 50 coins, both on the server and in preferences,
        // where the balance is a float.
        assertEquals(50.0, server.store().userById(1).getDouble("chongzhi_qiubi"), 0.001);
        assertEquals(50f, app.getSharedPreferences("setting", Context.MODE_PRIVATE).getFloat("chongzhi_qiubi", 0), 0.001);
    }

    @Test
    public void theTournamentPageShowsItsWritersPosts() throws Exception {
        // The page is opened for writer 3 through user_id, and its first tab lists that writer's
        // posts.
        Activity page = Robolectric.buildActivity(Activity_ZhuanTi_OuZhouBei.class, new Intent().putExtra("user_id", 3)).setup().get();
        String news = shown(page);
        assertTrue(news, news.startsWith("返回|欧洲杯|资讯|竞猜|赛程|积分|") && news.contains("|王五|") && news.contains("|英超前瞻：曼城对阿森纳|"));
        // The tournament's own tabs read league 1681: its quizzes, races and table.
        page.findViewById(R.id.layout_ouzhoubei_jingcai).performClick();
        String quizzes = shown(page);
        assertTrue(quizzes, quizzes.contains("|欧洲杯 - 意大利 v 德国 - ") && quizzes.contains("|欧洲杯 - 德国 v 西班牙 - "));
        page.findViewById(R.id.layout_ouzhoubei_saicheng).performClick();
        String races = shown(page);
        assertTrue(races, races.contains("意大利") && races.contains("德国"));
        page.findViewById(R.id.layout_ouzhoubei_jifen).performClick();
        String table = shown(page);
        assertTrue(table, table.contains("西班牙"));
        // The tournament's teams are in group A组: its table has the group's title over its first column.
        assertTrue(table, table.contains("|A组|球队|场次|"));
        page.findViewById(R.id.layout_top_left).performClick();
        // The top-left layout must finish the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLeagueTableShowsEachTeamOnOneLineUnderItsHeadersColumns() throws Exception {
        Activity_LeagueZhuYe page = Robolectric.buildActivity(Activity_LeagueZhuYe.class,
                new Intent().putExtra("league_id", 1).putExtra("league_name", "英超")).setup().get();
        shown(page);
        page.findViewById(R.id.layout_ouzhoubei_jifen).performClick();
        shown(page);
        // header is the rows' parent, which also holds the title row with its own tv_jinshiqiu.
        View rows = page.findViewById(R.id.layout_jifen_shuju), header = (View) rows.getParent();
        View rank = rows.findViewById(R.id.tv_paiming), name = rows.findViewById(R.id.tv_name), points = rows.findViewById(R.id.tv_jifen);
        // Each array receives the x and y screen position from getLocationOnScreen.
        int[] r = new int[2], n = new int[2], p = new int[2], goals = new int[2], goalsTitle = new int[2];
        rank.getLocationOnScreen(r);
        name.getLocationOnScreen(n);
        points.getLocationOnScreen(p);
        // Overlapping vertical ranges of each pair put them on one line, and the x checks require
        // rank to end before name starts and name to end before points starts.
        assertTrue("rank, team and points share a line, in that order", n[1] < r[1] + rank.getHeight() && p[1] < n[1] + name.getHeight()
                && r[1] < p[1] + points.getHeight() && r[0] + rank.getWidth() <= n[0] && n[0] + name.getWidth() <= p[0]);
        rows.findViewById(R.id.tv_jinshiqiu).getLocationOnScreen(goals);
        header.findViewById(R.id.tv_jinshiqiu).getLocationOnScreen(goalsTitle);
        // An equal x for the goals cell and its header means the column lines up under its title.
        assertEquals("the goals column starts under its header", goalsTitle[0], goals[0]);
    }

    @Test
    public void pullingALeaguesPostsDownShowsALinkedRacesNewScore() throws Exception {
        // A post linked to race 1048 in league 5 is added before the page is built, so it is among
        // the posts the page loads.
        server.store().array("posts").put(new JSONObject().put("id", 12).put("user_id", 1).put("title", "海港领先").put("dongtai", "海港一球领先")
                .put("summary", "海港一球领先").put("add_time", 1765839600).put("sync_type", "").put("type_id", 0).put("league_id", 5)
                .put("race_id", 1048).put("photos", new JSONArray()).put("at_ids", new JSONArray()).put("votes", new JSONObject()));
        // 中超 is a league with posts: its page opens on them.
        Activity_LeagueZhuYe page = Robolectric.buildActivity(Activity_LeagueZhuYe.class,
                new Intent().putExtra("league_id", 5).putExtra("league_name", "中超")).setup().get();
        assertTrue(shown(page.findViewById(R.id.listview_dongtai)).contains("|海港一球领先|中超|"));
        // The score edit is made in the store's race entry; the page shows it only after it asks
        // the server again.
        Store.find(server.store().array("races"), "id", 1048).getJSONObject("data").put("host_goal", 2);
        // What the pull down on the list calls.
        page.onRefresh();
        String posts = shown(page.findViewById(R.id.listview_dongtai));
        // After the refresh the linked race must show the new home score of 2.
        assertTrue(posts, posts.contains("|78|上海海港|2 - 0|山东泰山|"));
    }

    @Test
    public void pullingTheTournamentsPostsDownShowsAQuizsRaceWithItsNewScore() throws Exception {
        // A quiz post by writer 3, with sync_type jingcai, about race 1040 is added so that the
        // tournament page lists it.
        server.store().array("posts").put(new JSONObject().put("id", 12).put("user_id", 3).put("title", "").put("dongtai", "场面沉闷")
                .put("summary", "场面沉闷").put("add_time", 1765839600).put("sync_type", "jingcai").put("jingcai_id", 5).put("type_id", 0)
                .put("race_id", 1040).put("photos", new JSONArray()).put("at_ids", new JSONArray()).put("votes", new JSONObject()));
        Activity_ZhuanTi_OuZhouBei page = Robolectric.buildActivity(Activity_ZhuanTi_OuZhouBei.class, new Intent().putExtra("user_id", 3)).setup().get();
        assertTrue(shown(page).contains("|场面沉闷|"));
        Store.find(server.store().array("races"), "id", 1040).getJSONObject("data").put("host_goal", 3);
        // What the pull down on the list calls.
        page.onRefresh();
        String posts = shown(page);
        // The new host_goal of 3 for race 1040 must appear in the post's race row after the
        // refresh.
        assertTrue(posts, posts.contains("|57'|7|[2]|曼城|1|3|0|2|阿森纳|"));
    }
}
