/*
 * Checks the coin and point flows of quizzes, red packets, check-in and top-up through the app's
 * request classes against the Support.Server stub. Each spending test reads the balances from the
 * returned model. It then checks through transactions, whose newest record comes first, that the
 * expected record was added, or that none was when the spend is refused. Some tests also read
 * balances straight from the server's store.
 */
package com.jalvevik.dszuqiu.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pair;

import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.jobs.Support;
import com.jalvevik.dszuqiu.jobs.Support.Answer;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.TransactionRecordsInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.FaBuJingCaiRequest;
import com.jalvevik.dszuqiu.net2.FaHongBaoToUserRequest;
import com.jalvevik.dszuqiu.net2.HongBaoQiangRequest;
import com.jalvevik.dszuqiu.net2.JingCaiListRequest;
import com.jalvevik.dszuqiu.net2.QianDaoRequest;
import com.jalvevik.dszuqiu.net2.QueryJingCaiByIdRequest;
import com.jalvevik.dszuqiu.net2.TransactionRecordsRequest;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quizzes, coins and red packets through the app's request classes against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {

    @Rule
    public final Support.Server server = new Support.Server();

    /**
     * Returns the first 20 records and their total for the token's user; callers compare totals
     * before and after a request to count added records.
     */
    private Pair<Vector<TransactionRecordsInfo>, Integer> transactions(String token) throws Exception {
        Answer<Pair<Vector<TransactionRecordsInfo>, Integer>> a = new Answer<>();
        return a.send(new TransactionRecordsRequest(token, 1, 20, a, a));
    }

    @Test
    public void buyingAPaidQuizTakesTheCoinsRecordsItAndShowsThePick() throws Exception {
        Answer<JingCaiInfo_1> before = new Answer<>();
        // Quiz 6 is a paid one that token-lisi has not bought, so can_view_jingcai is 0.
        JingCaiInfo hidden = before.send(new QueryJingCaiByIdRequest("token-lisi", 6, before, before)).jingcaiInfo;
        assertEquals(0, hidden.can_view_jingcai);
        assertEquals("gt", hidden.yazhu); // the app hides it while can_view_jingcai is 0
        int records = transactions("token-lisi").second;

        Answer<QiuBiModel> buy = new Answer<>();
        // The purchase returns the buyer's balances afterwards: 250 in chongzhi_qiubi and 150 in
        // shouru_qiubi.
        QiuBiModel left = buy.send(new BuyJingCaiRequest("token-lisi", 6, buy, buy));
        assertEquals(250.0, left.chongzhi_qiubi, 0.001);
        assertEquals(150.0, left.shouru_qiubi, 0.001);

        Pair<Vector<TransactionRecordsInfo>, Integer> list = transactions("token-lisi");
        assertEquals(records + 1, (int) list.second);
        // The newest record is the purchase: 50 taken from chongzhi_qiubi, leaving a balance of
        // 250.0 given as a string, plus the race's host name; the seller's newest record is the
        // matching sale.
        TransactionRecordsInfo t = list.first.get(0);
        assertEquals("buy_jingcai", t.tran_type);
        assertEquals(50.0, t.chongzhi_qiubi, 0.001);
        assertEquals("250.0", t.chongzhi_qiubi_balance);
        assertTrue(t.hostName.length() > 0);
        assertEquals("sell_jingcai", transactions("token-wangwu").first.get(0).tran_type);

        Answer<JingCaiInfo_1> after = new Answer<>();
        JingCaiInfo_1 info = after.send(new QueryJingCaiByIdRequest("token-lisi", 6, after, after));
        assertEquals(1, info.jingcaiInfo.can_view_jingcai);
        assertEquals("gt", info.jingcaiInfo.yazhu);
        // After the purchase the quiz is viewable, and the buyer is listed first among its buyers.
        assertEquals("李四", info.buyerVec.get(0).username);
    }

    @Test
    public void aSpendBeyondTheBalanceIsRefusedAndChangesNothing() throws Exception {
        Answer<QiuBiModel> first = new Answer<>();
        // The first purchase leaves token-zhangsan 50 coins, and buying quiz 7 with that balance
        // is refused.
        first.send(new BuyJingCaiRequest("token-zhangsan", 6, first, first));
        int records = transactions("token-zhangsan").second;

        Answer<QiuBiModel> second = new Answer<>();
        assertEquals("100 JINGCAI_NOT_ENOUGH_QIUBI", second.failure(new BuyJingCaiRequest("token-zhangsan", 7, second, second)));
        Answer<JingCaiInfo> stake = new Answer<>();
        // A stake of 1000 points is more than the user's 320, so posting the quiz is refused too.
        assertEquals("99 NOT_ENOUGH_JIFEN", stake.failure(new FaBuJingCaiRequest(DSApplication.getInstance(), "token-zhangsan",
                1041, "daxiao", "2.5", 0.96, "gt", 1000, 0, 0, "", 0, 0, 0, stake, stake)));

        Pair<Vector<TransactionRecordsInfo>, Integer> list = transactions("token-zhangsan");
        // Neither refusal adds a record or changes the balances shown on the newest record.
        assertEquals(records, (int) list.second);
        assertEquals("50.0", list.first.get(0).chongzhi_qiubi_balance);
        assertEquals("320", list.first.get(0).jifen_balance);
    }

    @Test
    public void aQuizIsPostedAtTheRacesCurrentOddsOnly() throws Exception {
        Answer<JingCaiInfo> stale = new Answer<>();
        // answer keeps the whole response: odds of 0.9 that differ from the race's current 0.96
        // give result code 100, with the current odds in the model.
        BaseResponse<JingCaiInfo> changed = stale.answer(new FaBuJingCaiRequest(DSApplication.getInstance(), "token-zhangsan",
                1041, "daxiao", "2.5", 0.9, "gt", 100, 0, 0, "", 0, 0, 0, stale, stale));
        assertEquals("100", changed.resultPacket.getResultCode());
        assertEquals(0.96, changed.model.panKouInfo_full.hdxsp, 0.001);

        Answer<JingCaiInfo> post = new Answer<>();
        // Posting at the current odds succeeds and returns the user's remaining points.
        assertEquals(230, post.send(new FaBuJingCaiRequest(DSApplication.getInstance(), "token-zhangsan",
                1041, "daxiao", "2.5", 0.96, "gt", 100, 0, 0, "大球", 0, 0, 0, post, post)).jifen);
        Answer<Pair<Vector<JingCaiInfo>, Integer>> list = new Answer<>();
        // The race's quiz list, read with an empty token, shows the new quiz first with its
        // reason.
        JingCaiInfo newest = list.send(new JingCaiListRequest("", 1041, 1, 20, "daxiao", "", 0, list, list)).first.get(0);
        assertEquals("张三", newest.username);
        assertEquals("大球", newest.reason);

        Answer<JingCaiInfo> again = new Answer<>();
        // Another quiz by the same user on race 1041's daxiao is refused with JINGCAI_LIMIT.
        assertEquals("99 JINGCAI_LIMIT", again.failure(new FaBuJingCaiRequest(DSApplication.getInstance(), "token-zhangsan",
                1041, "daxiao", "2.5", 1.05, "lt", 100, 0, 0, "", 0, 0, 0, again, again)));
    }

    @Test
    public void aRedPacketMovesPointsFromSenderToTheOneWhoGrabsIt() throws Exception {
        Answer<QiuBiModel> send = new Answer<>();
        // Sending a 100-point packet to user 2 takes the points at once: 320 less 100 leaves the
        // sender 220.
        QiuBiModel sent = send.send(new FaHongBaoToUserRequest("token-zhangsan", 2, 1, 100, "新年快乐", send, send));
        assertEquals(220, sent.jifen);

        Answer<String> grab = new Answer<>();
        // The grab credits token-lisi with an hb_get record of 100 points and a 1600 balance; a
        // second grab answers ALREADY rather than failing.
        assertEquals("OK", grab.send(new HongBaoQiangRequest("token-lisi", sent.hongbaoInfo.id, grab, grab)));
        TransactionRecordsInfo got = transactions("token-lisi").first.get(0);
        assertEquals("hb_get", got.tran_type);
        assertEquals(100, got.jifen);
        assertEquals("1600", got.jifen_balance);
        Answer<String> twice = new Answer<>();
        assertEquals("ALREADY", twice.send(new HongBaoQiangRequest("token-lisi", sent.hongbaoInfo.id, twice, twice)));
    }

    @Test
    public void aCheckInGivesPointsOnceADay() throws Exception {
        Answer<Pair<Integer, Integer>> sign = new Answer<>();
        // Check-in returns the new total and the points given, 330 after adding 10, and records it
        // as qiandao; a second check-in is refused.
        assertEquals(Pair.create(330, 10), sign.send(new QianDaoRequest("token-zhangsan", sign, sign)));
        assertEquals("qiandao", transactions("token-zhangsan").first.get(0).tran_type);
        Answer<Pair<Integer, Integer>> again = new Answer<>();
        assertEquals("99 ALREADY_QIANDAO", again.failure(new QianDaoRequest("token-zhangsan", again, again)));
    }

    @Test
    public void aTopUpOnlyCreatesTheOrderAndTheBalanceWaitsForAPaymentThatNeverComes() throws Exception {
        int records = transactions("token-zhangsan").second;
        Answer<BuyCoinModel> topup = new Answer<>();
        // A top-up of 10 through alipay only creates an order whose order string contains its
        // trx_id; no record is added, and the coin balance stays at 100.
        BuyCoinModel order = topup.send(new BuyCoinRequest("token-zhangsan", 10, "alipay", topup, topup));
        assertTrue(order.orderString.contains(order.trx_id));
        assertEquals(10.0, order.money, 0.001);
        assertEquals(records, (int) transactions("token-zhangsan").second);
        assertEquals(100.0, server.store().userById(1).optDouble("chongzhi_qiubi"), 0.001);
    }
}
