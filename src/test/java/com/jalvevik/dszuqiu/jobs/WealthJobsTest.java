/*
 * Tests how the signed-in user's money and points move between the app's screens and the stub
 * server. Before each test, the rule starts a server with a freshly loaded store, and setUp signs
 * in user 1. Each test drives one or more activities built by Robolectric. It calls Support.shown
 * to run the main looper until replies arrive, then checks three things: the texts on screen, the
 * "setting" preferences the app writes back, and the store's user records. Seed balances carry
 * across the assertions in one test. For example, user 1 starts with 100.0 bought qiubi, 20.0
 * earned qiubi and 320 points.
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
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_DaShang;
import com.jalvevik.dszuqiu.Activity_Exchange;
import com.jalvevik.dszuqiu.Activity_FaHongBao;
import com.jalvevik.dszuqiu.Activity_HongBaoDetail;
import com.jalvevik.dszuqiu.Activity_JingCaiDetail;
import com.jalvevik.dszuqiu.Activity_MyLevel;
import com.jalvevik.dszuqiu.Activity_MyWealth;
import com.jalvevik.dszuqiu.Activity_PayVIP;
import com.jalvevik.dszuqiu.Activity_QianDao;
import com.jalvevik.dszuqiu.Activity_QiuBiTiXian;
import com.jalvevik.dszuqiu.Activity_Task;
import com.jalvevik.dszuqiu.Activity_Message;
import com.jalvevik.dszuqiu.R;

import java.text.SimpleDateFormat;
import java.util.Date;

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

/** Coins and points of 张三: my wealth and the exchange, check-in, red packets, rewards, VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WealthJobsTest {

    /**
     * The rule gives every test its own server, so the changes one test makes to balances,
     * check-ins or orders never reach the next test.
     */
    @Rule
    public final Support.Server server = new Support.Server();
    /**
     * Used to build the intents that carry extras into the activities, and to read the activities
     * the app started.
     */
    private Application app;
    /**
     * The preferences the app keeps the signed-in user's points and earned qiubi in, read to see
     * what the app itself stored after a reply.
     */
    private SharedPreferences sp;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sp = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // This phone number signs in the user that the assertions read from the store as id 1.
        signIn("13800000001", "123456");
    }

    @Test
    public void myWealthShowsTheBalancesAndTheExchangeTurnsCoinsIntoQiubiAndPoints() throws Exception {
        Activity wealth = Robolectric.buildActivity(Activity_MyWealth.class).setup().get();
        String texts = shown(wealth);
        assertTrue(texts, texts.contains("签到|状态：完成"));
        // The fields read in the order Support.shown walks them, depth first, with each text
        // followed by "|".
        assertTrue(texts, texts.contains("充值球币：|100.0|充值球币|收入球币：|20.0|积分：|320|"));
        assertEquals("320", ((TextView) wealth.findViewById(R.id.tv_jifen_count)).getText().toString());
        assertEquals("100.0", ((TextView) wealth.findViewById(R.id.tv_qiubi_count)).getText().toString());
        assertEquals("20.0", ((TextView) wealth.findViewById(R.id.tv_shouruqiubi_count)).getText().toString());

        Activity exchange = Robolectric.buildActivity(Activity_Exchange.class).setup().get();
        exchange.findViewById(R.id.tv_duihuan).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // A prompt of 500 coins giving 50 qiubi and 5000 points implies a rate of ten coins per
        // qiubi.
        assertEquals("您当前有 500 金币，兑换后获得50球币并赠送5000积分", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        // Called only to let the exchange reply arrive; the texts it returns are not needed.
        shown(exchange);
        assertTrue(exchange.isFinishing());
        JSONObject user = server.store().userById(1);
        // The trace behind these numbers is coins 500 → 0, points 320 + 5000 = 5320, and bought
        // qiubi 100.0 + 50 = 150.0.
        assertEquals(0, user.getInt("coin"));
        assertEquals(5320, user.getInt("jifen"));
        assertEquals(150.0, user.getDouble("chongzhi_qiubi"), 0.001);

        // A new instance is built because the first one loaded its balances before the exchange
        // took place.
        wealth = Robolectric.buildActivity(Activity_MyWealth.class).setup().get();
        shown(wealth);
        assertEquals("5320", ((TextView) wealth.findViewById(R.id.tv_jifen_count)).getText().toString());
        assertEquals("150.0", ((TextView) wealth.findViewById(R.id.tv_qiubi_count)).getText().toString());
    }

    @Test
    public void theTasksListTheirPointsAndTradeQiubiForPoints() throws Exception {
        Activity tasks = Robolectric.buildActivity(Activity_Task.class).setup().get();
        String texts = shown(tasks);
        assertTrue(texts, texts.contains("发布竞猜|每天发布1次竞猜"));
        ListView list = (ListView) tasks.findViewById(R.id.listview_task);
        // Only the rows the ListView has laid out are children, so a task further down the list is
        // neither checked nor tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView status = (TextView) list.getChildAt(i).findViewById(R.id.tv_status);
            // Every status text must meet the 4.5:1 contrast check, not just the one that is
            // tapped.
            readable(status);
            if (status.getText().toString().equals("兑换积分")) status.performClick();
        }
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定使用1球币兑换100积分？", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        shown(tasks);

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The preferences show 320 + 100 = 420 points, and the store shows 100.0 − 1 = 99.0 bought
        // qiubi.
        assertEquals(420, sp.getInt("jifen", 0));
        assertEquals(99.0, server.store().userById(1).getDouble("chongzhi_qiubi"), 0.001);
    }

    @Test
    public void checkingInGivesThePointsOnce() throws Exception {
        Activity qiandao = Robolectric.buildActivity(Activity_QianDao.class).setup().get();
        shown(qiandao);
        qiandao.findViewById(R.id.img_qiandao).performClick();
        shown(qiandao);
        // One check-in adds 10 points (320 → 330), both in the preferences and in the store.
        assertEquals(330, sp.getInt("jifen", 0));
        assertEquals(330, server.store().userById(1).getInt("jifen"));
        // The image is checked by the resource it was created from, so a failure means the screen
        // did not switch to the checked-in picture.
        assertEquals(R.drawable.qiandao_new_yes, shadowOf(((android.widget.ImageView) qiandao.findViewById(R.id.img_qiandao)).getDrawable()).getCreatedFromResId());

        // A second tap on the same day must leave the store at 330, which shows the reward is paid
        // only once a day.
        qiandao.findViewById(R.id.img_qiandao).performClick();
        shown(qiandao);
        assertEquals(330, server.store().userById(1).getInt("jifen"));
    }

    @Test
    public void aMissedDayIsMadeUpForOneQiubi() throws Exception {
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd");
        // The date is written as yyyyMMdd, computed from the local clock so that it always falls
        // three days before the test's today.
        String threeDaysAgo = java.time.LocalDate.now().minusDays(3).format(day);
        // This replaces user 1's check-in record with a single day that is not marked as made up
        // (is_buqian 0), before the screen loads it.
        server.store().object("wealth").getJSONObject("qiandao").put("1", new JSONObject()
                .put("days", new org.json.JSONArray().put(new JSONObject().put("date", threeDaysAgo).put("is_buqian", 0))));
        Activity qiandao = Robolectric.buildActivity(Activity_QianDao.class).setup().get();
        shown(qiandao);
        View firstWeek = ((ViewGroup) qiandao.findViewById(R.id.layout_shuju)).getChildAt(0);
        // Tapping this day cell opens a dialog of ways to make up the day; layout_qiubi chooses to
        // pay with qiubi, which then asks for confirmation.
        firstWeek.findViewById(R.id.img_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_qiubi).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("使用1球币补签？", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        shown(qiandao);

        // The make-up costs 100.0 − 1 = 99.0 bought qiubi. The preferences then read 330 points.
        assertEquals(99.0, server.store().userById(1).getDouble("chongzhi_qiubi"), 0.001);
        assertEquals(330, sp.getInt("jifen", 0));
        // The same cell is fetched again after the reply, since its drawable is the thing that
        // shows the day as made up.
        assertEquals(R.drawable.qiandao_status_2, shadowOf(((android.widget.ImageView) ((ViewGroup) qiandao
                .findViewById(R.id.layout_shuju)).getChildAt(0).findViewById(R.id.img_2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRedPacketSentToAUserIsGrabbedInTheirMessages() throws Exception {
        // Both extras are set to 2, addressing the red packet to user 2.
        Activity send = Robolectric.buildActivity(Activity_FaHongBao.class,
                new Intent(app, Activity_FaHongBao.class).putExtra("type_to", 2).putExtra("msg_to", 2)).setup().get();
        send.findViewById(R.id.tv_type_des).performClick();
        ((TextView) send.findViewById(R.id.et_jine)).setText("50");
        ((TextView) send.findViewById(R.id.et_des)).setText("新年快乐");
        send.findViewById(R.id.tv_ok).performClick();
        shown(send);
        assertTrue(send.isFinishing());
        // Only the sum is asserted, as the test does not pin which balance pays: 100.0 + 20.0 − 50
        // = 70.0.
        assertEquals(70.0, server.store().userById(1).getDouble("chongzhi_qiubi") + server.store().userById(1).getDouble("shouru_qiubi"), 0.001);

        // Signing in again replaces the stored user, so the message screen is seen by user 2 while
        // chatting with user 1.
        signIn("13800000002", "abc123");
        Activity chat = Robolectric.buildActivity(Activity_Message.class, new Intent(app, Activity_Message.class)
                .putExtra("user_id", 1).putExtra("user_name", "张三")).setup().get();
        shown(chat);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.listview_message);
        for (int i = 0; i < list.getChildCount(); i++) {
            View packet = list.getChildAt(i).findViewById(R.id.layout_hongbao);
            // Rows of other kinds have no layout_hongbao or keep it hidden, so only visible red
            // packets are checked and opened.
            if (packet != null && packet.isShown()) {
                readable(packet.findViewById(R.id.tv_comment));
                readable(packet.findViewById(R.id.tv_lingqu));
                packet.performClick();
            }
        }
        shown(chat);
        assertEquals("发了一个球币红包", ((TextView) chat.findViewById(R.id.tv_hongbao_type)).getText().toString());
        readable(chat.findViewById(R.id.tv_hongbao_type));
        // A width above zero shows that the close and open images of the packet dialog were laid
        // out with a size, not just inflated.
        assertTrue(chat.findViewById(R.id.img_hongbao_close).getWidth() > 0 && chat.findViewById(R.id.img_hongbao_kai).getWidth() > 0);
        chat.findViewById(R.id.img_hongbao_kai).performClick();
        shown(chat);

        // Opening the packet starts the detail screen. The test takes its intent from the
        // application's queue and builds the screen from it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_HongBaoDetail.class.getName(), next.getComponent().getClassName());
        String texts = shown(Robolectric.buildActivity(Activity_HongBaoDetail.class, next).setup().get());
        assertTrue(texts, texts.contains("张三的红包|新年快乐|50.0|球币|已领取"));
        // User 2's earned qiubi go from 150.0 to 200.0 once the 50 are received.
        assertEquals(200.0, server.store().userById(2).getDouble("shouru_qiubi"), 0.001);
    }

    @Test
    public void rewardingAQuizAuthorPaysHimAndTheQuizShowsTheReward() throws Exception {
        Activity quiz = Robolectric.buildActivity(Activity_JingCaiDetail.class,
                new Intent(app, Activity_JingCaiDetail.class).putExtra("jingcai_id", 6)).setup().get();
        shown(quiz);
        quiz.findViewById(R.id.tv_dashang).performClick();
        // Tapping the reward button only queues an intent, so the reward screen is built from that
        // intent to keep the quiz's extras.
        Activity reward = Robolectric.buildActivity(Activity_DaShang.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shown(reward);
        GridView levels = (GridView) reward.findViewById(R.id.gridview_dashang);
        // The grid is searched for the level reading "10", and that level is tapped through its
        // layout_item.
        for (int i = 0; i < levels.getChildCount(); i++) {
            if (((TextView) levels.getChildAt(i).findViewById(R.id.tv_count)).getText().toString().equals("10")) {
                levels.getChildAt(i).findViewById(R.id.layout_item).performClick();
            }
        }
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定打赏 王五 10球币?", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        shown(reward);

        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        // Quiz author user 3 earns 900.0 + 10 = 910.0, and user 1's bought qiubi fall from 100.0
        // to 90.0.
        assertEquals(910.0, server.store().userById(3).getDouble("shouru_qiubi"), 0.001);
        assertEquals(90.0, server.store().userById(1).getDouble("chongzhi_qiubi"), 0.001);
        // The first quiz screen is read again after settling, and must now count one rewarder.
        assertTrue(shown(quiz).contains("1人赞赏"));
    }

    @Test
    public void buyingVipEndsUnpaidAndLeavesTheUserWithoutVip() throws Exception {
        Activity pay = Robolectric.buildActivity(Activity_PayVIP.class,
                new Intent(app, Activity_PayVIP.class).putExtra("from", "Activity_MyWealth")).setup().get();
        String texts = shown(pay);
        assertTrue(texts, texts.contains("您还不是VIP"));
        ListView list = (ListView) pay.findViewById(R.id.listview_vip);
        // The first plan is clicked as a list item, which opens the payment choice. Alipay is then
        // picked.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_alipay).performClick();
        shown(pay);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The order stays PENDING, and the store's is_vip flag stays 0, so a failed payment grants
        // nothing.
        assertEquals("PENDING", server.store().object("wealth").getJSONArray("orders").getJSONObject(0).getString("status"));
        assertEquals(0, server.store().userById(1).getInt("is_vip"));
        assertTrue(shown(pay).contains("您还不是VIP"));
    }

    @Test
    public void aVipDayClaimedInTheTasksShowsItsEndOnTheVipScreen() throws Exception {
        signIn("13800000002", "abc123");
        Activity tasks = Robolectric.buildActivity(Activity_Task.class).setup().get();
        shown(tasks);
        tasks.findViewById(R.id.layout_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shown(tasks);
        assertEquals("领取VIP成功", ShadowToast.getTextOfLatestToast());
        // The store keeps the end in seconds; multiplying by 1000 gives the milliseconds that Date
        // expects.
        long end = server.store().userById(2).getLong("vip_expire_time") * 1000;
        Activity pay = Robolectric.buildActivity(Activity_PayVIP.class,
                new Intent(app, Activity_PayVIP.class).putExtra("from", "Activity_MyWealth")).setup().get();
        String texts = shown(pay);
        // The expected text is formatted in the JVM's default time zone and must match the VIP
        // screen to the second.
        assertTrue(texts, texts.contains("VIP 到期时间：" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(end))));
    }

    @Test
    public void earnedQiubiAreCashedOutToTheBoundAlipayAccount() throws Exception {
        signIn("13800000002", "abc123");
        Activity wealth = Robolectric.buildActivity(Activity_MyWealth.class).setup().get();
        shown(wealth);
        wealth.findViewById(R.id.layout_tishi).performClick();
        Activity cash = Robolectric.buildActivity(Activity_QiuBiTiXian.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // User 2 holds 150.0 earned qiubi, which is at least the 100 the withdrawal screen
        // requires.
        assertEquals("可提现球币：150.0(1球币=1RMB)", ((TextView) cash.findViewById(R.id.tv_money)).getText().toString());
        ((TextView) cash.findViewById(R.id.et_money)).setText("100");
        cash.findViewById(R.id.tv_ok).performClick();
        shown(cash);

        assertEquals("提交成功，请耐心等待工作人员处理", ShadowToast.getTextOfLatestToast());
        // Withdrawing 100 leaves 150.0 − 100 = 50.0 in both the store and the preferences.
        assertEquals(50.0, server.store().userById(2).getDouble("shouru_qiubi"), 0.001);
        assertEquals(50.0f, sp.getFloat("shouru_qiubi", 0), 0.001);
    }

    @Test
    public void withdrawingNeedsAHundredEarnedQiubi() throws Exception {
        Activity wealth = Robolectric.buildActivity(Activity_MyWealth.class).setup().get();
        shown(wealth);
        wealth.findViewById(R.id.layout_tishi).performClick();
        // User 1 has only 20.0 earned qiubi, so a dialog stops the way to the withdrawal screen.
        assertEquals("收入球币满100可提现", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // The null shows that no withdrawal activity was started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void myLevelShowsTheLevelAndWhatRaisesIt() {
        String texts = shown(Robolectric.buildActivity(Activity_MyLevel.class).setup().get());
        // The texts are expected in the order Support.shown walks the views, each followed by "|".
        assertTrue(texts, texts.contains("我的等级|Lv.3|Lv.3|签到升级(已签0次)|未升级"));
        assertTrue(texts, texts.contains("发表竞猜|已升级|+Lv.1"));
    }
}
