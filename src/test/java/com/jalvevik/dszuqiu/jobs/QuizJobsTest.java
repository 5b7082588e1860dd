/*
 * Robolectric tests that sign in as one account and walk the quiz screens against the
 * Support.Server rule. They cover posting on a race and on a live race, buying a paid quiz,
 * reporting one, the points and coin shortfall dialogs, and the list screens. Each test acts
 * through clicks and text fields and reads screens through Support.shown. It then checks toasts,
 * dialogs, started intents and the server's Store JSON, such as user 1's "jifen" and coin
 * balances, "quizzes" and "posts". The tall w360dp-h1600dp screen lets RecyclerViews lay out more
 * rows at once, and the loops over getChildCount only see rows that are laid out.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.reachable;
import static com.jalvevik.dszuqiu.jobs.Support.readable;
import static com.jalvevik.dszuqiu.jobs.Support.settle;
import static com.jalvevik.dszuqiu.jobs.Support.shown;
import static com.jalvevik.dszuqiu.jobs.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvevik.dszuqiu.ActivityTask;
import com.jalvevik.dszuqiu.Activity_GuanFangTuiJian;
import com.jalvevik.dszuqiu.Activity_JingCaiDetail;
import com.jalvevik.dszuqiu.Activity_JingCaiReport;
import com.jalvevik.dszuqiu.Activity_MingRenTang;
import com.jalvevik.dszuqiu.Activity_MingRenTang_1;
import com.jalvevik.dszuqiu.Activity_MyJingCai;
import com.jalvevik.dszuqiu.Activity_RaceInfo_New_1;
import com.jalvevik.dszuqiu.Activity_ReleaseQuiz;
import com.jalvevik.dszuqiu.Activity_ReleaseQuiz_GunQiu;
import com.jalvevik.dszuqiu.Activity_ShouFeiJingCaiHistory;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.net2.RaceViewRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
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

/** Quizzes as 张三: posting one on a race, buying a paid one, reporting, the paid corner, the hall of fame, official picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class QuizJobsTest {

    /**
     * A JUnit rule, so each test gets the server afresh and sees the fixture store, not changes
     * left by another test.
     */
    @Rule
    public final Support.Server server = new Support.Server();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Later checks read user 1 from the store as the account that acts here.
        signIn("13800000001", "123456");
    }

    @Test
    public void aQuizPostedOnARaceShowsInMyQuizzes() throws Exception {
        // A one-element array lets the success lambda hand back the result, because a lambda may
        // only capture effectively final locals.
        final RaceViewInfo[] race = new RaceViewInfo[1];
        // The token comes from the "setting" preferences and falls back to "" when absent; the
        // error callback is empty, so a failed request leaves race[0] null.
        VolleyClient.request(new RaceViewRequest(app.getSharedPreferences("setting", 0).getString("token", ""), 1041,
                r -> race[0] = r.model, e -> { }));
        // settle() drives the queued request and its callback before race[0] is read.
        settle();
        // 王五's paid quiz on this race gives the page its expert-tip shortcut.
        assertEquals(1, race[0].has_shoufei_jingcai);
        Activity release = Robolectric.buildActivity(Activity_ReleaseQuiz.class,
                new Intent(app, Activity_ReleaseQuiz.class).putExtra("model", race[0])).setup().get();
        shown(release);
        // Each label is checked with readable before any input is made.
        for (int id : new int[] { R.id.tv_top_right_2, R.id.tv_jingcai_banchang, R.id.tv_jingcai_quanchang })
            readable(release.findViewById(id));
        release.findViewById(R.id.layout_daxiao).performClick();
        // The over/under market, then its first odds option; the quiz lists later show this pick
        // as "大于 2.5 (0.96)".
        release.findViewById(R.id.layout_peilv_1).performClick();
        ((TextView) release.findViewById(R.id.et_benjin)).setText("100");
        ((TextView) release.findViewById(R.id.et_des)).setText("两队都缺后卫");
        // Its 同步到动态 switch also posts it to the feed.
        View sync = release.findViewById(R.id.img_tongbu);
        // reachable returns the switch it checks, so it can be clicked in the same expression.
        reachable(sync).performClick();
        release.findViewById(R.id.tv_top_right_2).performClick();
        shown(release);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        JSONObject user = server.store().userById(1);
        // The stake-shortfall test shows the fixture balance as 320 when nothing is posted; this
        // test expects 230 after a 100-point stake.
        assertEquals(230, user.getInt("jifen"));
        JSONArray posts = server.store().array("posts");
        // The synced post is appended, so the last element of "posts" is the newest one and
        // carries the quiz's description.
        assertEquals("两队都缺后卫", posts.getJSONObject(posts.length() - 1).getString("dongtai"));

        Activity mine = Robolectric.buildActivity(Activity_MyJingCai.class).setup().get();
        String texts = shown(mine);
        // The expected text is matched as one joined string, so the "||" field boundaries must
        // line up exactly.
        assertTrue(texts, texts.contains("类型：全场 - 大小球 (100积分)||内容：大于 2.5 (0.96)"));
        assertTrue(texts, texts.contains("竞猜统计||周|月|季|盈利率|"));
        readable(mine.findViewById(R.id.tv_top_right_2));
        readable(mine.findViewById(R.id.tv_yinglilv_zhou));

        // The race's 关注 quizzes are one's own and those of the users one follows.
        Activity page = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
                .putExtra("raceid", 1041).putExtra("leagueName", "英超")).setup().get();
        shown(page);
        page.findViewById(R.id.layout_jingcai).performClick();
        // The quiz tab is opened first, then its following sub-tab, whose list is read next.
        page.findViewById(R.id.layout_jingcai_guanzhu).performClick();
        texts = shown(page.findViewById(R.id.listview_jingcai_guanzhu));
        // The user's own new quiz is the first row, with the type and content fields that My
        // Quizzes showed.
        assertTrue(texts, texts.startsWith("张三|类型：全场 - 大小球 (100积分)|") && texts.contains("|内容：大于 2.5 (0.96)|"));
    }

    @Test
    public void aQuizOnALiveRaceIsPostedAtItsLiveOdds() throws Exception {
        Activity live = Robolectric.buildActivity(Activity_ReleaseQuiz_GunQiu.class, new Intent(app, Activity_ReleaseQuiz_GunQiu.class)
                .putExtra("raceid", 1040).putExtra("leagueName", "英超").putExtra("hostName", "曼城").putExtra("guestName", "阿森纳").putExtra("raceTime", "2026/12/16 08:00")).setup().get();
        shown(live);
        live.findViewById(R.id.layout_daxiao).performClick();
        // The third odds option on a live race; the store records it with yazhu "lt", and the
        // comment row shows "小于".
        live.findViewById(R.id.layout_peilv_3).performClick();
        ((TextView) live.findViewById(R.id.et_benjin)).setText("100");
        // 张三 may not charge for a quiz.
        View fee = live.findViewById(R.id.img_shoufei);
        reachable(fee).performClick();
        // The fee switch is refused with this toast, and posting goes on as a free quiz.
        assertEquals("您不具备收费资格", ShadowToast.getTextOfLatestToast());
        readable(live.findViewById(R.id.tv_top_right_2));
        live.findViewById(R.id.tv_top_right_2).performClick();
        shown(live);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(live.isFinishing());
        // The quiz just posted is the last element of "quizzes".
        JSONObject q = server.store().array("quizzes").getJSONObject(server.store().array("quizzes").length() - 1);
        // is_inplay 1 marks the quiz as made on a live race.
        assertEquals(1, q.getInt("is_inplay"));
        assertEquals("lt", q.getString("yazhu"));
        assertEquals(230, server.store().userById(1).getInt("jifen"));

        // It is also the race's newest comment, first under 滚球竞猜.
        Activity page = Robolectric.buildActivity(Activity_RaceInfo_New_1.class, new Intent(app, Activity_RaceInfo_New_1.class)
                .putExtra("raceid", 1040).putExtra("leagueName", "英超")).setup().get();
        page.findViewById(R.id.layout_comment).performClick();
        View button = page.findViewById(R.id.img_comment_jingcai);
        // The comment-quiz button appears only after the comment tab has loaded, so the test waits
        // for it before clicking.
        settle(button::isShown);
        button.performClick();
        String rows = shown(page.findViewById(R.id.listview_comment));
        assertTrue(rows, rows.startsWith("张三|") && rows.contains("|内容：小于 "));
        // Its header holds the name and the floor on one line, the level badge no wider than its picture.
        View row = ((RecyclerView) page.findViewById(R.id.listview_comment)).getChildAt(0);
        int[] name = new int[2], floor = new int[2];
        row.findViewById(R.id.tv_name).getLocationOnScreen(name);
        row.findViewById(R.id.tv_floor).getLocationOnScreen(floor);
        // floor[1] above the bottom edge of the name means the two share a line; floor[0] greater
        // than name[0] puts the floor to the right of the name.
        assertTrue(floor[1] < name[1] + row.findViewById(R.id.tv_name).getHeight() && floor[0] > name[0]);
        // Example: on a 360-pixel-wide row the badge must be under 90 pixels wide.
        assertTrue(row.findViewById(R.id.layout_user_level).getWidth() < row.getWidth() / 4);
    }

    @Test
    public void aPaidQuizBoughtInTheCornerOpensItsDetailWithThePick() throws Exception {
        Activity corner = Robolectric.buildActivity(Activity_MingRenTang_1.class).setup().get();
        String row = shown(corner);
        // Before purchase, the row shows the 50-coin price and hides the pick.
        assertTrue(row, row.contains("收费：50球币|内容：需付费查看"));
        RecyclerView list = (RecyclerView) corner.findViewById(R.id.listview_mingrentang);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView fee = (TextView) list.getChildAt(i).findViewById(R.id.tv_shoufei);
            // The check for null skips rows without a fee label; every row priced at 50 coins is
            // clicked.
            if (fee != null && fee.getText().toString().equals("收费：50球币")) list.getChildAt(i).findViewById(R.id.layout_shoufei).performClick();
        }
        // The latest dialog is the purchase confirmation opened by the click.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("需要支付50球币查看？", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        shown(corner);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_JingCaiDetail.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(Activity_JingCaiDetail.class, next).setup().get();
        String texts = shown(detail);
        assertTrue(texts, texts.contains("主队 0/0.5"));
        assertTrue(texts, texts.contains("主队阵容齐整"));
        // Checked as the sum of the recharge and income balances, so the test does not depend on
        // which of the two the price is taken from.
        assertEquals(70.0, server.store().userById(1).getDouble("chongzhi_qiubi") + server.store().userById(1).getDouble("shouru_qiubi"), 0.001);

        Activity mine = Robolectric.buildActivity(Activity_MyJingCai.class).setup().get();
        shown(mine);
        mine.findViewById(R.id.layout_wogoumaide).performClick();
        texts = shown(mine);
        // After purchase, the bought quiz shows its pick under My Quizzes' bought tab.
        assertTrue(texts, texts.contains("内容：主队 0/0.5"));
    }

    @Test
    public void aReportFromAQuizDetailReachesTheServer() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity_JingCaiDetail.class,
                new Intent(app, Activity_JingCaiDetail.class).putExtra("jingcai_id", 6)).setup().get();
        shown(detail);
        detail.findViewById(R.id.layout_feedback).performClick();
        // The report screen is built from the intent the detail's feedback button started.
        Activity report = Robolectric.buildActivity(Activity_JingCaiReport.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((TextView) report.findViewById(R.id.et_content)).setText("盘口写错了");
        report.findViewById(R.id.btn_tijiao).performClick();
        shown(report);

        assertEquals("感谢您的反馈，我们会尽快核实并修改", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        // Store.find picks quiz 6 by "id", and the report is the first entry of its "reports"
        // array.
        assertEquals("盘口写错了", Store.find(server.store().array("quizzes"), "id", 6).getJSONArray("reports").getJSONObject(0).getString("reason"));
    }

    @Test
    public void aStakeBeyondThePointsOffersTheTasksAndPostsNothing() throws Exception {
        final RaceViewInfo[] race = new RaceViewInfo[1];
        VolleyClient.request(new RaceViewRequest(app.getSharedPreferences("setting", 0).getString("token", ""), 1041,
                r -> race[0] = r.model, e -> { }));
        settle();
        Activity release = Robolectric.buildActivity(Activity_ReleaseQuiz.class,
                new Intent(app, Activity_ReleaseQuiz.class).putExtra("model", race[0])).setup().get();
        shown(release);
        release.findViewById(R.id.layout_peilv_3).performClick();
        ((TextView) release.findViewById(R.id.et_benjin)).setText("500");
        release.findViewById(R.id.tv_top_right_2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // A 500-point stake exceeds the balance, so submitting opens this dialog instead of
        // posting.
        assertEquals("积分不足，免费领取", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();

        assertEquals(ActivityTask.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Nothing was posted, so the balance stays at the fixture's 320.
        assertEquals(320, server.store().userById(1).getInt("jifen"));
    }

    @Test
    public void buyingWithTooFewCoinsOffersATopUpAndBuysNothing() throws Exception {
        // Balances of 10 + 0 coins, below the 50-coin price, set before the corner opens.
        server.store().userById(1).put("chongzhi_qiubi", 10.0).put("shouru_qiubi", 0.0);
        Activity corner = Robolectric.buildActivity(Activity_MingRenTang_1.class).setup().get();
        shown(corner);
        RecyclerView list = (RecyclerView) corner.findViewById(R.id.listview_mingrentang);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView fee = (TextView) list.getChildAt(i).findViewById(R.id.tv_shoufei);
            if (fee != null && fee.getText().toString().equals("收费：50球币")) list.getChildAt(i).findViewById(R.id.layout_shoufei).performClick();
        }
        // Confirming the purchase prompt leads to the shortfall dialog checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shown(corner);

        assertEquals("球币不足，立即充值", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // The top-up dialog only asks; no activity is started and no coins move.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals(10.0, server.store().userById(1).getDouble("chongzhi_qiubi"), 0.001);
    }

    @Test
    public void theHallOfFameListsTheUsersWhoMayCharge() {
        String texts = shown(Robolectric.buildActivity(Activity_MingRenTang.class).setup().get());
        // The hall lists the users who may charge, in this order, with their quiz and post counts.
        assertTrue(texts, texts.contains("王五|8竞猜 | 3动态|李四|2竞猜 | 2动态"));
        // The signed-in user cannot charge, so that user is absent from the hall.
        assertTrue(texts, !texts.contains("张三"));
    }

    @Test
    public void theOfficialPicksListTheComingAndTheEndedOnes() {
        String texts = shown(Robolectric.buildActivity(Activity_GuanFangTuiJian.class).setup().get());
        // Official picks list both the coming and the ended races, each with its status label.
        assertTrue(texts, texts.contains("未开始|英超 - 利物浦 v 切尔西"));
        assertTrue(texts, texts.contains("已结束|英超 - 曼城 v 切尔西"));
        assertTrue(texts, texts.contains("输|内容：小于 2.5 (0.95)"));
    }

    @Test
    public void thePaidQuizHistoryShowsTheSettledOnesAndTheirRecord() {
        Activity history = Robolectric.buildActivity(Activity_ShouFeiJingCaiHistory.class).setup().get();
        String texts = shown(history);
        assertTrue(texts, texts.contains("类型：全场 - 大小球 (500积分)|赢|收费：30球币|内容：大于 2.5 (0.88)"));
        readable(history.findViewById(R.id.tv_jieguo));
        // Settled paid quizzes show their picks, so no hidden-content placeholder remains.
        assertTrue(texts, !texts.contains("需付费查看"));
        assertTrue(texts, texts.contains("|场次|胜率|盈利率|日|") && texts.contains("|周|") && texts.contains("|月|") && texts.contains("|季|"));
    }

    @Test
    public void myQuizStatsAreTheRankingsRecordAndPlaces() {
        // 张三 settled one 初盘 quiz this month, a loss: none this week, and 3rd of the month's and
        // the quarter's 专家榜 (王五, 赵六, 张三, 李四) as 排行榜 lists them.
        String texts = shown(Robolectric.buildActivity(Activity_MyJingCai.class).setup().get());
        // The "-" fields are the week column, where no quiz was settled, so there is no rate to
        // show.
        assertTrue(texts, texts.contains("盈利率|-|-100.0%|-100.0%|胜率|-|0.0%|0.0%|场次|0次|1次|1次|排名||专家榜3|专家榜3|"));
    }
}
