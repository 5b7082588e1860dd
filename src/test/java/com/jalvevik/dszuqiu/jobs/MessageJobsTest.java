/*
 * Robolectric tests that drive the private message, topic, comment, news and expert group screens
 * against a stub server, mostly as the VIP 李四. Each test builds a screen from an intent, lets
 * `Support.shown` read back the texts on show, and checks those texts, the latest toast or dialog,
 * and the rows in the server's store. Screens that a tap would start are not launched by
 * Robolectric, so each test takes the intent from `getNextStartedActivity` and builds that screen
 * itself. The assertions expect each shown text to be followed by a bar, so a text that ends a
 * match also ends its view.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.readable;
import static com.jalvevik.dszuqiu.jobs.Support.shown;
import static com.jalvevik.dszuqiu.jobs.Support.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.jalvevik.dszuqiu.Activity_CreateQi;
import com.jalvevik.dszuqiu.Activity_Message;
import com.jalvevik.dszuqiu.Activity_Message_Report;
import com.jalvevik.dszuqiu.Activity_ReleaseComment;
import com.jalvevik.dszuqiu.Activity_ZhuanJiaTuan_Buyer;
import com.jalvevik.dszuqiu.Activity_ZhuanJiaTuan_Qi;
import com.jalvevik.dszuqiu.Activity_ZhuanJiaTuan_Tuan;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_Detail;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_GuanFang;
import com.jalvevik.dszuqiu.Activity_ZhuanTi_PingLun;
import com.jalvevik.dszuqiu.Activity_ZongHeZiXun;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.server.Store;

import java.util.regex.Pattern;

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

/** Private messages, topics and their comments, expert groups, as the VIP 李四 uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MessageJobsTest {

    /**
     * A fresh stub server for each test; tests seed its store before building a screen and read
     * the store afterwards to see what the app sent.
     */
    @Rule
    public final Support.Server server = new Support.Server();
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The application instance serves only as the context for the explicit intents built
        // below.
        app = DSApplication.getInstance();
        // Runs before every test, so a test that needs another user calls `signIn` again and
        // replaces this session.
        signIn("13800000002", "abc123");
    }

    @Test
    public void aSentMessageShowsInTheConversation() throws Exception {
        // Opens the conversation with user 1; `user_name` only supplies the name on screen, while
        // `user_id` picks whose messages load.
        Intent toZhangsan = new Intent(app, Activity_Message.class).putExtra("user_id", 1).putExtra("user_name", "张三");
        Activity a = Robolectric.buildActivity(Activity_Message.class, toZhangsan).setup().get();
        String talk = shown(a.findViewById(R.id.listview_message));
        // The three seeded messages of the conversation.
        assertTrue(talk, talk.contains("周末一起看球？|") && talk.contains("好啊|") && talk.contains("老地方见|"));

        ((EditText) a.findViewById(R.id.et_content)).setText("今晚八点见");
        a.findViewById(R.id.tv_send).performClick();
        assertTrue(shown(a.findViewById(R.id.listview_message)).contains("今晚八点见|"));

        // A second screen built from the same intent loads the conversation from the server again,
        // so the sent text must be stored there, and stored after the last seeded message.
        Activity again = Robolectric.buildActivity(Activity_Message.class, toZhangsan).setup().get();
        talk = shown(again.findViewById(R.id.listview_message));
        assertTrue(talk, talk.indexOf("老地方见|") < talk.indexOf("今晚八点见|"));
    }

    @Test
    public void aConversationIsReported() throws Exception {
        Intent toZhangsan = new Intent(app, Activity_Message.class).putExtra("user_id", 1).putExtra("user_name", "张三");
        Activity a = Robolectric.buildActivity(Activity_Message.class, toZhangsan).setup().get();
        shown(a.findViewById(R.id.listview_message));
        // The top bar's right picture opens a dialog whose report row starts the report screen.
        a.findViewById(R.id.img_top_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_jubao).performClick();
        shown(a.getWindow().getDecorView());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity report = Robolectric.buildActivity(Activity_Message_Report.class, next).setup().get();
        // Picks the reason row; the store below records it as 营销广告 with a trailing semicolon.
        report.findViewById(R.id.layout_2).performClick();
        readable(report.findViewById(R.id.tv_top_right_2));
        report.findViewById(R.id.tv_top_right_2).performClick();
        shown(report.getWindow().getDecorView());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // Index 0 holds only while the seeded store starts with no content reports, so this report
        // is the first one filed.
        JSONObject filed = server.store().array("content_reports").getJSONObject(0);
        assertEquals("pm 1 营销广告;", filed.getString("type") + " " + filed.getInt("target_id") + " " + filed.getString("reason"));
    }

    @Test
    public void onlyAVipOrLevel30SendsMessages() throws Exception {
        // Signs in as 张三 in place of 李四, a user the server refuses for sending.
        signIn("13800000001", "123456");
        Intent toLisi = new Intent(app, Activity_Message.class).putExtra("user_id", 2).putExtra("user_name", "李四");
        Activity a = Robolectric.buildActivity(Activity_Message.class, toLisi).setup().get();
        shown(a.findViewById(R.id.listview_message));
        ((EditText) a.findViewById(R.id.et_content)).setText("在吗");
        a.findViewById(R.id.tv_send).performClick();
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(shown(refusal.getWindow().getDecorView()).contains("仅对VIP或Lv.30级用户开放"));
        // Three is the seeded message count, so the refused text never reached the server.
        assertEquals(3, server.store().array("messages").length());
    }

    @Test
    public void aTopicsCommentsListAndANewOneIsPosted() throws Exception {
        // `is_zhuanti` set to 1 opens the page as a topic with its comment count; the article test
        // below leaves it out and gets the web page.
        Intent topic = new Intent(app, Activity_ZhuanTi_Detail.class).putExtra("dongtai_id", 1).putExtra("is_zhuanti", 1);
        Activity detail = Robolectric.buildActivity(Activity_ZhuanTi_Detail.class, topic).setup().get();
        assertTrue(shown(detail.getWindow().getDecorView()).contains("2条评论|"));
        readable(detail.findViewById(R.id.tv_top_right_2));
        // The top bar's right text opens the comment list.
        detail.findViewById(R.id.tv_top_right_2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity comments = Robolectric.buildActivity(Activity_ZhuanTi_PingLun.class, next).setup().get();
        String list = shown(comments.getWindow().getDecorView());
        assertTrue(list, list.contains("分析到位|") && list.contains("同意|"));

        comments.findViewById(R.id.layout_fabiaopinglun).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The write screen is started from the comment list and built from its intent, so the
        // posted comment must reach the list that is still open.
        Activity write = Robolectric.buildActivity(Activity_ReleaseComment.class, next).setup().get();
        readable(write.findViewById(R.id.tv_post));
        ((EditText) write.findViewById(R.id.et_comment)).setText("曼城主场稳了");
        write.findViewById(R.id.tv_post).performClick();
        // Reads the comment list again after posting, with no rebuild, so it must have reloaded
        // itself.
        list = shown(comments.getWindow().getDecorView());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list, list.contains("曼城主场稳了|"));
    }

    @Test
    public void anArticleWithTheSignedInTokenLoadsOverHttps() throws Exception {
        Intent article = new Intent(app, Activity_ZhuanTi_Detail.class).putExtra("dongtai_id", 1);
        Activity detail = Robolectric.buildActivity(Activity_ZhuanTi_Detail.class, article).setup().get();
        String loaded = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        // `token=&` would mean an empty token followed by further parameters, which the signed in
        // session must not produce.
        assertTrue(loaded, loaded.startsWith("https://www.sportsnews.example/a/1?") && !loaded.contains("token=&"));
    }

    @Test
    public void anExpertGroupShowsItsPeriodsAndAPeriodItsQuizzes() throws Exception {
        Intent group = new Intent(app, Activity_ZhuanJiaTuan_Tuan.class).putExtra("tuan_id", 1).putExtra("tuan_name", "王五亚盘团");
        Activity a = Robolectric.buildActivity(Activity_ZhuanJiaTuan_Tuan.class, group).setup().get();
        String page = shown(a.getWindow().getDecorView());
        // The group's header, and its periods 2 and 3, as listed by the page.
        assertTrue(page, page.contains("王五亚盘团|团长:王五|") && page.contains("第2期|") && page.contains("第3期|"));
        // The current period's one quiz is on a race not yet played.
        assertTrue(page, page.contains("本期已推荐1场，已结束0场|"));
        // The first row of the history list is period 1, as the intent extra checked below shows.
        a.findViewById(R.id.listview_lishi).findViewById(R.id.layout_item).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("tuan_qi_id", 0));
        Activity qi = Robolectric.buildActivity(Activity_ZhuanJiaTuan_Qi.class, next).setup().get();
        String period = shown(qi.getWindow().getDecorView());
        // The period screen lists that period's quiz on 利物浦 v 阿森纳 with its 赢 result.
        assertTrue(period, period.contains("利物浦 v 阿森纳") && period.contains("|赢|"));
    }

    @Test
    public void theNextPeriodIsBoughtWithQiubi() throws Exception {
        Intent group = new Intent(app, Activity_ZhuanJiaTuan_Tuan.class).putExtra("tuan_id", 1).putExtra("tuan_name", "王五亚盘团");
        Activity a = Robolectric.buildActivity(Activity_ZhuanJiaTuan_Tuan.class, group).setup().get();
        shown(a.getWindow().getDecorView());
        a.findViewById(R.id.tv_xiaqi_jiaru).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Period 3 costs 60 qiubi, as the confirmation dialog states.
        assertTrue(shown(ask.getWindow().getDecorView()).contains("支付60球币购买 王五亚盘团 的第3期？"));
        ask.findViewById(R.id.btn_ok).performClick();
        shown(a.getWindow().getDecorView());
        assertEquals("预定成功", ShadowToast.getTextOfLatestToast());
        JSONObject lisi = server.store().userById(2);
        // The check sums both qiubi fields, so it holds however the 60 is drawn from them.
        assertEquals(390.0, lisi.getDouble("chongzhi_qiubi") + lisi.getDouble("shouru_qiubi"), 0.001);
    }

    @Test
    public void theOwnerEditsTheNextPeriodAndSeesWhoBoughtTheLast() throws Exception {
        // Signs in as the group's owner, whose top bar can add periods and edit the next one.
        signIn("13800000003", "123456");
        Intent group = new Intent(app, Activity_ZhuanJiaTuan_Tuan.class).putExtra("tuan_id", 1).putExtra("tuan_name", "王五亚盘团");
        Activity a = Robolectric.buildActivity(Activity_ZhuanJiaTuan_Tuan.class, group).setup().get();
        shown(a.getWindow().getDecorView());
        // Adding a period is refused while an unstarted period exists, here period 3.
        a.findViewById(R.id.img_top_right_1).performClick();
        assertEquals("已存在未开始的期", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_xiaqi_edit).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(Activity_CreateQi.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.et_min_jc_num)).setText("4");
        ((EditText) edit.findViewById(R.id.et_jiage)).setText("100");
        readable(edit.findViewById(R.id.tv_top_right_2));
        // The top bar's right picture is not set here, so it shows nothing.
        assertEquals(0, edit.findViewById(R.id.img_top_right).getWidth());
        edit.findViewById(R.id.tv_top_right_2).performClick();
        shown(edit.getWindow().getDecorView());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Index 2 is the third period in the store, the unstarted one being edited.
        JSONObject qi = server.store().object("tuan").getJSONArray("qi").getJSONObject(2);
        assertEquals("100 4", qi.getInt("shoufei_qiubi") + " " + qi.getInt("min_jc_num"));

        // Opens period 1 from the history list, the period that 李四 bought.
        a.findViewById(R.id.listview_lishi).findViewById(R.id.layout_item).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity last = Robolectric.buildActivity(Activity_ZhuanJiaTuan_Qi.class, next).setup().get();
        String renshu = shown(last.getWindow().getDecorView());
        assertTrue(renshu, renshu.contains("1人购买"));
        // The buyer count row opens the buyer grid, whose single child matches the 1人购买 count.
        last.findViewById(R.id.layout_renshu).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity buyers = Robolectric.buildActivity(Activity_ZhuanJiaTuan_Buyer.class, next).setup().get();
        shown(buyers.getWindow().getDecorView());
        assertEquals(1, ((GridView) buyers.findViewById(R.id.gridview_buyer)).getChildCount());
    }

    @Test
    public void theOfficialAccountShowsItsTopics() throws Exception {
        // The official account's user id; the page lists that account's topics.
        Intent official = new Intent(app, Activity_ZhuanTi_GuanFang.class).putExtra("user_id", 19740);
        Activity a = Robolectric.buildActivity(Activity_ZhuanTi_GuanFang.class, official).setup().get();
        String topics = shown(a.findViewById(R.id.listview_dongtai));
        assertTrue(topics, topics.contains("官方专题：本周五大联赛看点|") && topics.contains("转会快讯：冬窗首笔签约|"));
    }

    @Test
    public void theNewsPageShowsTheNewsPosts() throws Exception {
        Activity a = Robolectric.buildActivity(Activity_ZongHeZiXun.class).setup().get();
        String news = shown(a.findViewById(R.id.listview_dongtai));
        // The news page leaves out the official topics shown on the page above.
        assertTrue(news, news.contains("资讯：国家队集训名单公布|") && !news.contains("官方专题"));
    }

    @Test
    public void aRepostedQuizWithItsRaceShowsTheQuizCardOnTheNewsPage() throws Exception {
        // Post 12 reposts quiz 5 (`sync_type` jingcai) and links race 1040, so its card shows the
        // quiz's type and content and then the race row with its 2 - 0 score.
        server.store().array("posts").put(new JSONObject().put("id", 12).put("user_id", 2).put("title", "").put("dongtai", "场面沉闷")
                .put("summary", "场面沉闷").put("add_time", 1765839600).put("sync_type", "jingcai").put("jingcai_id", 5).put("type_id", 0)
                .put("league_id", 1881).put("race_id", 1040).put("photos", new JSONArray()).put("at_ids", new JSONArray()).put("votes", new JSONObject()));
        Activity a = Robolectric.buildActivity(Activity_ZongHeZiXun.class).setup().get();
        String news = shown(a.findViewById(R.id.listview_dongtai));
        assertTrue(news, news.contains("|类型：全场 - 大小球|英超 曼城 VS 阿森纳|内容：小于 2.5 (0.95)|") && news.contains("|57|曼城|2 - 0|阿森纳|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingTheNewsPageShowsEachPostWithItsOwnRace() throws Exception {
        // Adds ten posts, one per race from 1040 to 1049; an id of race minus 1028 gives ids 12 to
        // 21, so race 1040 goes with post 12 and race 1049 with post 21.
        for (int race = 1040; race <= 1049; race++) {
            int id = race - 1028;
            // Each id adds 60 seconds to `add_time`, so post 12 is the oldest of these posts and
            // post 21 the newest.
            server.store().array("posts").put(new JSONObject().put("id", id).put("user_id", 1).put("title", "比赛" + id).put("dongtai", "看点" + id)
                    .put("summary", "看点" + id).put("add_time", 1765836000 + id * 60).put("sync_type", "").put("type_id", 0).put("league_id", 1881)
                    .put("race_id", race).put("photos", new JSONArray()).put("at_ids", new JSONArray()).put("votes", new JSONObject()));
        }
        Activity a = Robolectric.buildActivity(Activity_ZongHeZiXun.class).setup().get();
        RecyclerView list = a.findViewById(R.id.listview_dongtai);
        shown(list);
        // Scrolls far past the end of the list on the short screen, so rows are bound again as
        // they scroll into view.
        list.scrollBy(0, 10000);
        String news = shown(list);
        // Post 12's text must stand next to race 1040's row, so a row brought into view after
        // scrolling shows its own race, not a race from another post.
        assertTrue(news, Pattern.compile("\\|看点12\\|英超\\|[^|]*\\|57\\|曼城\\|2 - 0\\|阿森纳\\|0\\|").matcher(news).find());
    }

    @Test
    public void pullingTheNewsPageDownShowsALinkedRacesNewScore() throws Exception {
        server.store().array("posts").put(new JSONObject().put("id", 12).put("user_id", 1).put("title", "曼城领先").put("dongtai", "曼城两球领先")
                .put("summary", "曼城两球领先").put("add_time", 1765839600).put("sync_type", "").put("type_id", 0).put("league_id", 1881)
                .put("race_id", 1040).put("photos", new JSONArray()).put("at_ids", new JSONArray()).put("votes", new JSONObject()));
        Activity a = Robolectric.buildActivity(Activity_ZongHeZiXun.class).setup().get();
        assertTrue(shown(a.findViewById(R.id.listview_dongtai)).contains("|57|曼城|2 - 0|阿森纳|"));
        // Raises the host goals of race 1040 in the store only; the screen shows the change only
        // after it loads again.
        Store.find(server.store().array("races"), "id", 1040).getJSONObject("data").put("host_goal", 3);
        // What the pull down on the list calls.
        ((Activity_ZongHeZiXun) a).onRefresh();
        String news = shown(a.findViewById(R.id.listview_dongtai));
        assertTrue(news, news.contains("|57|曼城|3 - 0|阿森纳|"));
    }
}
