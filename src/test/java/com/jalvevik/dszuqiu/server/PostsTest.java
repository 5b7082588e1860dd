/*
 * Runs posts, their comments, mentions and private messages through the app's request classes
 * against the Support.Server stub, using the tokens the server knows. Each request goes through an
 * Answer. send is used where the request must succeed and yield its model. failure is used where
 * it must be refused, and gives the result code and name as one string. Tests chain requests, so
 * later assertions check what earlier calls stored, read through another request or straight from
 * the store.
 */
package com.jalvevik.dszuqiu.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.Pair;

import com.jalvevik.dszuqiu.common.DSApplication;
import com.jalvevik.dszuqiu.jobs.Support;
import com.jalvevik.dszuqiu.jobs.Support.Answer;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.CommentInfo_1;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo_1;
import com.jalvevik.dszuqiu.model.MessageInfo;
import com.jalvevik.dszuqiu.net.Request_QueryComment_AtMe;
import com.jalvevik.dszuqiu.net2.DongTaiBlockRequest;
import com.jalvevik.dszuqiu.net2.DongTaiClosedRequest;
import com.jalvevik.dszuqiu.net2.DongTaiMeRequest;
import com.jalvevik.dszuqiu.net2.FaBiaoPingLunDongTaiRequest;
import com.jalvevik.dszuqiu.net2.FaBiaoPingLunRequest;
import com.jalvevik.dszuqiu.net2.FaBuDongTaiRequest;
import com.jalvevik.dszuqiu.net2.QueryCommentDongTaiRequest;
import com.jalvevik.dszuqiu.net2.QueryCommentRequest;
import com.jalvevik.dszuqiu.net2.QueryMessageByUserRequest;
import com.jalvevik.dszuqiu.net2.QueryMessageRequest;
import com.jalvevik.dszuqiu.net2.SendMessageRequest;
import com.jalvevik.dszuqiu.net2.YongHuDongTaiRequest;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Posts, comments and messages through the app's request classes against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

    @Rule
    public final Support.Server server = new Support.Server();

    /**
     * Reads page 1, 20 per page, of the posts feed as the token's user sees it; callers use the
     * newest post and the total.
     */
    private DongTaiInfo_1 follows(String token) throws Exception {
        Answer<DongTaiInfo_1> a = new Answer<>();
        return a.send(new DongTaiMeRequest(token, 1, 20, a, a));
    }

    @Test
    public void aPublishedPostShowsInTheFeedsAndCountsItsComments() throws Exception {
        Vector<String> photos = new Vector<>();
        photos.add("aGVsbG8=");
        Answer<Void> post = new Answer<>();
        // Posts as token-zhangsan with one photo string and a mention of another user in the text.
        post.send(new FaBuDongTaiRequest("token-zhangsan", "", "今晚看球 @李四", 1, photos, 0, "2", 0, 0, post, post));

        // The new post comes first in the mentioned user's feed, with its mention resolved to a
        // user entry and no comments yet.
        DongTaiInfo mine = follows("token-lisi").dongtaiInfoVec.get(0);
        assertEquals("今晚看球 @李四", mine.dongtai);
        assertEquals(0, mine.comment_cnt);
        assertEquals(1, mine.pictureVec.size());
        assertEquals("李四", mine.at_userVec.get(0).username);

        Answer<Integer> comment = new Answer<>();
        comment.send(new FaBiaoPingLunDongTaiRequest(DSApplication.getInstance(), "token-lisi", mine.id, "同去", 0, "", comment, comment));
        Answer<DongTaiInfo_1> comments = new Answer<>();
        // The comment page also carries the post itself, whose comment_cnt now counts the new
        // comment.
        DongTaiInfo_1 page = comments.send(new QueryCommentDongTaiRequest("token-zhangsan", mine.id, 1, 20, 1, comments, comments));
        assertEquals(1, page.total);
        assertEquals("同去", page.commentInfoVec.get(0).comment);
        assertEquals(1, page.dongtaiInfo.comment_cnt);

        Answer<DongTaiInfo_1> user = new Answer<>();
        // With an empty token, user 1's post list is still readable.
        assertEquals(3, user.send(new YongHuDongTaiRequest("", 1, 1, 20, user, user)).total);
        // The older net class lists notifications for the mentioned user, and the newest one is
        // the post's mention.
        Request_QueryComment_AtMe at = new Request_QueryComment_AtMe(DSApplication.getInstance(), "token-lisi", 1, 20);
        at.DealProcess();
        assertEquals("dongtai_at", at.notificationInfoVec.get(0).type);
    }

    @Test
    public void aClosedPostTakesNoCommentsAndABlockedOneLeavesTheFeed() throws Exception {
        Answer<Void> close = new Answer<>();
        // The same close request is refused for token-lisi but goes through for token-zhangsan,
        // and the closed post then refuses comments as well.
        assertEquals("99 PERMISSION_DENIED", close.failure(new DongTaiClosedRequest("token-lisi", 3, close, close)));
        Answer<Void> closeOwn = new Answer<>();
        closeOwn.send(new DongTaiClosedRequest("token-zhangsan", 3, closeOwn, closeOwn));
        Answer<Integer> comment = new Answer<>();
        assertEquals("99 PERMISSION_DENIED", comment.failure(
                new FaBiaoPingLunDongTaiRequest(DSApplication.getInstance(), "token-lisi", 3, "还能评论吗", 0, "", comment, comment)));

        // Blocking post 3 takes it out of that user's feed, so the total drops by exactly one.
        int before = follows("token-lisi").total;
        Answer<Void> block = new Answer<>();
        block.send(new DongTaiBlockRequest("token-lisi", 3, block, block));
        assertEquals(before - 1, follows("token-lisi").total);
    }

    @Test
    public void aRaceCommentAnswersAnotherAndALabaCostsCoins() throws Exception {
        Answer<Pair<Integer, Integer>> reply = new Answer<>();
        // A reply to comment 3 on race 1040, sent as a laba comment; the pair's second value is
        // checked, and the cost shows in the coin balance and the transactions.
        assertEquals(Integer.valueOf(2), reply.send(
                new FaBiaoPingLunRequest("token-lisi", 1040, "下半场再进一个", 3, 0, "", "1", reply, reply)).second);
        // WealthHandler.list reads the store's transactions array; matching the quoted type proves
        // that a record of that type exists.
        assertEquals(290.0, server.store().userById(2).getDouble("chongzhi_qiubi"), 0.001);
        assertTrue(WealthHandler.list(server.store(), "transactions").toString().contains("\"post_laba_comment\""));

        Answer<CommentInfo_1> list = new Answer<>();
        // Read with an empty token, the race's comment list has the reply as its newest entry,
        // carrying the comment it answers.
        CommentInfo_1 page = list.send(new QueryCommentRequest("", 1040, 1, 20, 0, 0, 0, 0, list, list));
        assertEquals(5, page.total);
        CommentInfo newest = page.commentInfoVec.get(0);
        assertEquals(6, newest.type_id);
        assertEquals("主队控球占优", newest.reply_commentInfo.comment);

        // With the user's coin balances set to 0 and 5, a laba comment is refused with
        // NOT_ENOUGH_QIUBI.
        server.store().userById(1).put("chongzhi_qiubi", 0).put("shouru_qiubi", 5);
        Answer<Pair<Integer, Integer>> poor = new Answer<>();
        assertEquals("100 NOT_ENOUGH_QIUBI", poor.failure(
                new FaBiaoPingLunRequest("token-zhangsan", 1040, "喇叭", 0, 0, "", "1", poor, poor)));
    }

    @Test
    public void aMessageIsNewUntilTheConversationIsReadAndABlockerTakesNone() throws Exception {
        Answer<Void> send = new Answer<>();
        // token-wangwu messages user 1, whose message list then shows the message first, marked
        // new.
        send.send(new SendMessageRequest("token-wangwu", 1, "明天有球吗", send, send));
        Answer<Pair<Vector<MessageInfo>, Integer>> list = new Answer<>();
        MessageInfo first = list.send(new QueryMessageRequest("token-zhangsan", 1, 20, list, list)).first.get(0);
        assertEquals("明天有球吗", first.message);
        assertEquals(1, first.isnew);

        Answer<MessageInfo> view = new Answer<>();
        // Opening the conversation by its plid reports the one unread message and marks it read,
        // so the list's next read shows isnew 0.
        MessageInfo talk = view.send(new QueryMessageByUserRequest("token-zhangsan", first.plid, 3, 1, 20, view, view));
        assertEquals(1, talk.pm_unread);
        Answer<Pair<Vector<MessageInfo>, Integer>> again = new Answer<>();
        assertEquals(0, again.send(new QueryMessageRequest("token-zhangsan", 1, 20, again, again)).first.get(0).isnew);

        Answer<Void> blocked = new Answer<>();
        // Sending from token-zhangsan to user 4 is refused with USER_BLOCKED.
        assertEquals("99 USER_BLOCKED", blocked.failure(new SendMessageRequest("token-zhangsan", 4, "你好", blocked, blocked)));
    }
}
