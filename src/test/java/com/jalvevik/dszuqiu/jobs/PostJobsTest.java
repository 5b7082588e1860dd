/*
 * Robolectric tests of users and posts, run on a 360dp by 1600dp screen, so sizes and positions
 * are measured on that screen. Before each test a user is signed in with a phone and password, and
 * the local test server rule holds the store. Each test builds a screen and reads its text through
 * shown, which the assertions treat as the visible texts joined by "|". It then clicks views or
 * dialog items, and follows queued intents by building the next activity from them. After each
 * action that reaches the server, shown is called before the toast, the screen text or the store
 * is checked.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.reachable;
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
import android.view.KeyEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_DongTaiDetail;
import com.jalvevik.dszuqiu.Activity_FaBuDongTai;
import com.jalvevik.dszuqiu.Activity_HuoYueYongHu;
import com.jalvevik.dszuqiu.Activity_Main_1;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Message;
import com.jalvevik.dszuqiu.Activity_ReleaseComment;
import com.jalvevik.dszuqiu.Activity_SearchFollowUser;
import com.jalvevik.dszuqiu.Activity_SearchLeague;
import com.jalvevik.dszuqiu.Activity_TongBu_Race;
import com.jalvevik.dszuqiu.Activity_YongHuDongTai;
import com.jalvevik.dszuqiu.Activity_YongHuQuanZi;
import com.jalvevik.dszuqiu.Activity_YongHuZhuYe;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.imagepicker.MultiImageSelectorActivity;
import com.jalvevik.dszuqiu.server.Store;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Users and posts: a user's page, following and circles, a post with its comments, publishing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PostJobsTest {

    /**
     * Gives each test a server and store. Tests seed the store before opening a screen and read it
     * after an action.
     */
    @Rule
    public final Support.Server server = new Support.Server();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Signs in the account with id 1, whose lists in the store the tests check.
        signIn("13800000001", "123456");
    }

    @Test
    public void aUsersPageShowsTheUserAndTheirPostsAndTheButtonFollows() throws Exception {
        // User 2's page.
        Activity page = Robolectric.buildActivity(Activity_YongHuZhuYe.class, new Intent().putExtra("userid", 2)).setup().get();
        String user = shown(page);
        // startsWith fixes the order of the header: back, message, name, level, then the follow
        // and fan counts and the posts title.
        assertTrue(user, user.startsWith("返回|私信|李四|Lv.5|关注 2 | 粉丝 1|Ta的动态|") && user.contains("|曼城主场三连胜|"));
        readable(page.findViewById(R.id.tv_user_level));
        readable(page.findViewById(R.id.tv_tadedongtai));
        // Switches the page to the user's quizzes, which shown then reads.
        page.findViewById(R.id.layout_tadejingcai).performClick();
        String quizzes = shown(page);
        assertTrue(quizzes, quizzes.contains("|英超 - 利物浦 v 曼城 - ") && quizzes.contains("|类型：全场 - 让球 (200积分)|输|内容：客队 0 (0.93)|"));
        ImageView follow = (ImageView) page.findViewById(R.id.img_guanzhu);
        // The button starts in the following state, because the signed-in user already follows
        // user 2.
        assertEquals(R.drawable.btn_guanzhu_yes, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        shown(page);
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_guanzhu_no, shadowOf(follow.getDrawable()).getCreatedFromResId());
        // The first tap unfollows, emptying the list. The second, below, follows again, giving
        // [2].
        assertEquals("[]", server.store().userById(1).getJSONArray("following").toString());

        follow.performClick();
        shown(page);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_guanzhu_yes, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertEquals("[2]", server.store().userById(1).getJSONArray("following").toString());
    }

    @Test
    public void aPostShowsItsCommentsAndAReplyAppearsUnderIt() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity_DongTaiDetail.class, new Intent().putExtra("dongtai_id", 1)).setup().get();
        String before = shown(detail);
        // The post's title, body and comment count of 2 must appear together in this order.
        assertTrue(before, before.contains("英超前瞻：曼城对阿森纳|两队近五场交锋曼城三胜，主队中场控制力更强。|评论（2）"));
        assertTrue(before, before.contains("1楼|分析到位|李四|Lv.5|") && before.contains("2楼|同意|张三|Lv.3|"));

        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.listview_comment);
        // The comment's tap target is its row: it holds the commenter, the floor and the text.
        View comment = comments.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layout_item);
        assertEquals("2楼", ((TextView) comment.findViewById(R.id.tv_floor)).getText().toString());
        // Its header has the picture beside the name, and the level badges (its own, the quoted reply's) are as wide as their text.
        int[] head = new int[2], name = new int[2];
        comment.findViewById(R.id.img_userhead).getLocationInWindow(head);
        comment.findViewById(R.id.tv_name).getLocationInWindow(name);
        // The picture must end at or before the name's left edge, and the name's top must lie
        // above the picture's bottom, so the two sit side by side rather than stacked.
        assertTrue(head[0] + comment.findViewById(R.id.img_userhead).getWidth() <= name[0] && name[1] < head[1] + comment.findViewById(R.id.img_userhead).getHeight());
        // Each badge must be narrower than a quarter of the row. For a 1000-px row, that means
        // under 250 px.
        assertTrue(comment.findViewById(R.id.layout_user_level).getWidth() < comment.getWidth() / 4 && comment.findViewById(R.id.layout_user_level_reply).getWidth() < comment.getWidth() / 4);
        // A tap on the comment opens a dialog, whose reply item queues the comment writer.
        comment.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_huifu).performClick();
        shown(detail);
        Intent write = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_ReleaseComment.class.getName(), write.getComponent().getClassName());

        // Built from the queued intent, so the writer gets the reply's target from its extras.
        Activity reply = Robolectric.buildActivity(Activity_ReleaseComment.class, write).setup().get();
        ((EditText) reply.findViewById(R.id.et_comment)).setText("说得对");
        reply.findViewById(R.id.tv_post).performClick();
        shown(reply);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A sent reply closes the writer.
        assertTrue(reply.isFinishing());
        String after = shown(detail);
        // The count goes from 2 to 3, and the reply is floor 3.
        assertTrue(after, after.contains("评论（3）") && after.contains("3楼|说得对|李四|Lv.5|"));
        // The list now fits, so its empty last row (no footer) follows the reply.
        assertTrue(after, after.endsWith("|同意||"));
    }

    @Test
    public void aPostPublishedWithAnAtShowsFirstInTheUsersPosts() throws Exception {
        Activity posts = Robolectric.buildActivity(Activity_YongHuDongTai.class, new Intent().putExtra("userid", 1)).setup().get();
        String before = shown(posts);
        assertTrue(before, before.startsWith("我的动态|张三|") && before.contains("|主队控球占优|"));
        // A tap on a post's text opens the post.
        ArrayList<View> found = new ArrayList<>();
        // Finds the post by its text anywhere in the window.
        posts.getWindow().getDecorView().findViewsWithText(found, "主队控球占优", View.FIND_VIEWS_WITH_TEXT);
        View post = reachable(found.get(0));
        // A touch at the middle of the view, rather than performClick, so the same touch handling
        // as a finger's runs.
        Support.tap(post, post.getWidth() / 2f, post.getHeight() / 2f);
        assertEquals(Activity_DongTaiDetail.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The add button must be laid out with a width before it is clicked.
        assertTrue(posts.findViewById(R.id.img_dongtai_add).getWidth() > 0);
        posts.findViewById(R.id.img_dongtai_add).performClick();
        Activity publish = Robolectric.buildActivity(Activity_FaBuDongTai.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText text = (EditText) publish.findViewById(R.id.et_content);
        // Typing "@" at the end is enough to start the followed-user search. No button is pressed.
        text.setText("今晚看球 @");
        Intent at = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_SearchFollowUser.class.getName(), at.getComponent().getClassName());
        Activity follows = Robolectric.buildActivity(Activity_SearchFollowUser.class, at).setup().get();
        // The list ends with the one followed user's row.
        assertTrue(shown(follows).endsWith("|李四||L|"));
        RecyclerView rows = (RecyclerView) follows.findViewById(R.id.listview_guanzhu);
        View user = rows.getChildAt(0).findViewById(R.id.layout_item);
        assertEquals("李四", ((TextView) user.findViewById(R.id.tv_username)).getText().toString());
        user.performClick();
        shown(publish);
        // The chosen name is inserted after the "@", followed by a space.
        assertEquals("今晚看球 @李四 ", text.getText().toString());

        publish.findViewById(R.id.layout_top_right).performClick();
        shown(publish);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        String after = shown(posts);
        // The new post's text comes before the older post in the list, so it is listed first.
        assertTrue(after, after.indexOf("|今晚看球 @李四|0|") < after.indexOf("|主队控球占优|"));
        JSONArray all = server.store().array("posts");
        // The stored post records the mentioned user's id, 2.
        assertEquals("[2]", all.getJSONObject(all.length() - 1).getJSONArray("at_ids").toString());
    }

    @Test
    public void deletingAnAtTakesTheNameAwayAndKeepsTheTextBeforeIt() throws Exception {
        Activity publish = Robolectric.buildActivity(Activity_FaBuDongTai.class).setup().get();
        EditText text = (EditText) publish.findViewById(R.id.et_content);
        text.setText("今晚看球 @");
        // Typing the "@" queued the search. Building it from that intent ties its choice back to
        // this editor.
        Activity follows = Robolectric.buildActivity(Activity_SearchFollowUser.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shown(follows);
        ((RecyclerView) follows.findViewById(R.id.listview_guanzhu)).getChildAt(0).findViewById(R.id.layout_item).performClick();
        shown(publish);
        assertEquals("今晚看球 @李四 ", text.getText().toString());
        // The first delete takes the space after the name, the second the whole "@李四".
        for (int i = 0; i < 2; i++) {
            text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        assertEquals("今晚看球 ", text.getText().toString());
    }

    @Test
    public void aPostTaggedWithALeagueNeedsOneOfItsRacesToGoOut() throws Exception {
        Activity publish = Robolectric.buildActivity(Activity_FaBuDongTai.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("国安今晚主场");
        publish.findViewById(R.id.layout_tongbu_league).performClick();
        Activity search = Robolectric.buildActivity(Activity_SearchLeague.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditText key = (EditText) search.findViewById(R.id.et_search_key);
        key.setText("中超");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search for the league shows one result row.
        assertEquals("搜索|中超|Z|中国超级联赛||", shown(search));
        ((RecyclerView) search.findViewById(R.id.listview_search)).getChildAt(0).findViewById(R.id.layout_item).performClick();
        // Once chosen, the league shows on the form together with a clear button and an unset race
        // choice.
        assertEquals("返回|发布||国安今晚主场|中国超级联赛|清除|选择比赛|", shown(publish));
        // The league chosen is offered again, as a row holding its name, the next time the search opens.
        publish.findViewById(R.id.layout_tongbu_league).performClick();
        Activity again = Robolectric.buildActivity(Activity_SearchLeague.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The search reopens with an empty key and the league chosen before as a history row.
        assertEquals("搜索||中国超级联赛|", shown(again));
        View history = again.findViewById(R.id.layout_item);
        assertTrue(history.getHeight() > 0 && ((TextView) history.findViewById(R.id.tv_name)).getText().toString().equals("中国超级联赛"));
        history.performClick();
        // Choosing the history row closes the search.
        assertTrue(again.isFinishing());
        publish.findViewById(R.id.layout_top_right).performClick();
        // A league without a race is refused with a toast, and nothing is published.
        assertEquals("请选择关联的比赛", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.layout_tongbu_race).performClick();
        Activity races = Robolectric.buildActivity(Activity_TongBu_Race.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String raceRows = shown(races);
        // The race picker lists the league's races. The picker is built from the intent the race
        // row queued.
        assertTrue(raceRows, raceRows.startsWith("中国超级联赛|未|[1]|北京国安|") && raceRows.contains("|成都蓉城|[2]|"));
        ((RecyclerView) races.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.layout_sub).performClick();
        // The picked race replaces the unset choice, as hosts vs guests.
        assertEquals("返回|发布||国安今晚主场|中国超级联赛|清除|北京国安vs成都蓉城|", shown(publish));
        publish.findViewById(R.id.layout_top_right).performClick();
        shown(publish);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONArray all = server.store().array("posts");
        // The published post is stored with the picked race's id, 1049.
        assertEquals(1049, all.getJSONObject(all.length() - 1).getInt("race_id"));
    }

    @Test
    public void activeUsersAreListedAndOneIsFollowedFromTheList() throws Exception {
        Activity active = Robolectric.buildActivity(Activity_HuoYueYongHu.class).setup().get();
        // A header row comes before the three users, and the list ends with an empty row.
        assertEquals("推荐关注|官方|王五|8竞猜 | 3动态|赵六|4竞猜 | 1动态|DS足球官方|0竞猜 | 3动态||", shown(active));
        RecyclerView rows = (RecyclerView) active.findViewById(R.id.listview_tuijianguanzhu);
        // Position 1 is the first user after the header, user 3.
        ImageView follow = (ImageView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_guanzhu);
        follow.performClick();
        shown(active);
        // The holder is looked up again after the click, so the check reads the row as it is bound
        // now.
        follow = (ImageView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_guanzhu);
        assertEquals(R.drawable.btn_guanzhu_yes_1, shadowOf(follow.getDrawable()).getCreatedFromResId());
        // User 2 was followed already, so the new follow gives [2,3].
        assertEquals("[2,3]", server.store().userById(1).getJSONArray("following").toString());
    }

    @Test
    public void aUsersCircleListsWhomTheyFollowAndTheirFollowers() throws Exception {
        // User 2's circle opened with index 1, listing the two users they follow.
        Activity circle = Robolectric.buildActivity(Activity_YongHuQuanZi.class, new Intent().putExtra("userid", 2).putExtra("index", 1)).setup().get();
        assertEquals("返回|搜索|关注|粉丝|黑名单|张三|2竞猜 | 2动态|王五|8竞猜 | 3动态||", shown(circle));
        for (int tab : new int[] { R.id.tv_top_mid_left, R.id.tv_top_mid_right, R.id.tv_top_mid_right_1 })
            readable(circle.findViewById(tab));
        // The fans tab lists one user.
        circle.findViewById(R.id.layout_top_mid_right).performClick();
        assertEquals("返回|搜索|关注|粉丝|黑名单|张三|2竞猜 | 2动态||", shown(circle));

        // Another user's circle (赵六, whom nobody follows) says so on the empty 粉丝 tab.
        Activity other = Robolectric.buildActivity(Activity_YongHuQuanZi.class, new Intent().putExtra("userid", 4).putExtra("type", 2)).setup().get();
        shown(other);
        other.findViewById(R.id.layout_top_mid_right).performClick();
        assertTrue(shown(other).endsWith("|暂无粉丝|"));
        assertTrue(other.findViewById(R.id.tv_message).getHeight() > 0);
    }

    @Test
    public void oneSeesTheUsersOnTheirBlackListWithTheirPictureBesideTheName() throws Exception {
        // Blocking user 4 in the store before the circle is built puts them on the blacklist tab.
        server.store().userById(1).getJSONArray("blocked").put(4);
        Activity circle = Robolectric.buildActivity(Activity_YongHuQuanZi.class, new Intent().putExtra("userid", 1).putExtra("index", 1)).setup().get();
        shown(circle);
        circle.findViewById(R.id.layout_top_mid_right_1).performClick();
        assertTrue(shown(circle).contains("|黑名单|赵六|"));
        View row = ((RecyclerView) circle.findViewById(R.id.listview_quanzi_heimingdan)).getChildAt(0);
        View head = row.findViewById(R.id.img_userhead), name = row.findViewById(R.id.tv_username);
        int[] h = new int[2], n = new int[2];
        head.getLocationOnScreen(h);
        name.getLocationOnScreen(n);
        // The picture ends at or before the name's left edge, and the two overlap vertically, so
        // they share one line.
        assertTrue(h[0] + head.getWidth() <= n[0] && n[1] < h[1] + head.getHeight() && h[1] < n[1] + name.getHeight());
    }

    @Test
    public void withAnExpertBlockedTheSquaresExpertsPageShowsTheOtherPostsAndTheGroup() throws Exception {
        // 王五 wrote two of the four experts' posts, so two are left: fewer than the three before the group's card.
        server.store().userById(1).getJSONArray("blocked").put(3);
        Activity main = Robolectric.buildActivity(Activity_Main_1.class).setup().get();
        shown(main);
        // The fifth bottom item opens the page whose list is read below.
        main.findViewById(R.id.layout_bottom_item5).performClick();
        String experts = shown(main.findViewById(R.id.listview_toutiao));
        // The list keeps the other expert post and the group card, and drops the blocked user's
        // post.
        assertTrue(experts, experts.contains("德甲前瞻：拜仁客场") && experts.contains("王五亚盘团") && !experts.contains("英超前瞻"));
    }

    @Test
    public void theAuthorClosesCommentsOnTheirPostAndDeletesIt() throws Exception {
        // Post 3 belongs to the signed-in user, so its menu offers closing comments and deleting.
        Activity detail = Robolectric.buildActivity(Activity_DongTaiDetail.class, new Intent().putExtra("dongtai_id", 3)).setup().get();
        shown(detail);
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.listview_comment);
        // The menu button on the post, at position 0, must be laid out before it is clicked.
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_operation).getWidth() > 0);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_operation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_close_pinglun).performClick();
        shown(detail);
        assertEquals("评论已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals("评论已关闭", ((TextView) detail.findViewById(R.id.tv_fabiaopinglun)).getText().toString());
        // The store marks the post closed with is_closed 1.
        assertEquals(1, Store.find(server.store().array("posts"), "id", 3).getInt("is_closed"));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_operation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shanchu).performClick();
        shown(detail);
        // Deleting asks for confirmation in a second dialog, and its OK sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shown(detail);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting closes the post's page, and the store keeps the post with is_deleted 1.
        assertTrue(detail.isFinishing());
        assertEquals(1, Store.find(server.store().array("posts"), "id", 3).getInt("is_deleted"));
    }

    @Test
    public void aPostOnAUsersPageIsReportedAndThenBlockedFromItsMenu() throws Exception {
        Activity page = Robolectric.buildActivity(Activity_YongHuZhuYe.class, new Intent().putExtra("userid", 2)).setup().get();
        assertTrue(shown(page).contains("|德甲前瞻：拜仁客场|"));
        // The menu of the first post in the user's list, the one shown as present above.
        View menu = ((RecyclerView) page.findViewById(R.id.listview_dongtai)).getChildAt(0).findViewById(R.id.img_operation);
        assertTrue(menu.getWidth() > 0);
        menu.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_jubao).performClick();
        shown(page);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The report is stored with type dongtai and the post's id, 7.
        assertEquals(7, Store.find(server.store().array("content_reports"), "type", "dongtai").getInt("target_id"));

        menu.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_pingbi).performClick();
        shown(page);
        // Blocking needs confirmation. After it, the post is gone from the list, and its
        // blocked_by holds the signed-in user's id, 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        String after = shown(page);
        assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
        assertTrue(after, !after.contains("|德甲前瞻：拜仁客场|"));
        assertEquals("[1]", Store.find(server.store().array("posts"), "id", 7).getJSONArray("blocked_by").toString());
    }

    @Test
    public void anEmptyPostOrCommentIsRefusedAndASignedOutUserIsSentToLogIn() throws Exception {
        Activity publish = Robolectric.buildActivity(Activity_FaBuDongTai.class).setup().get();
        publish.findViewById(R.id.layout_top_right).performClick();
        // With no text and no picture, the post is refused.
        assertEquals("内容和图片不能同时为空", ShadowToast.getTextOfLatestToast());
        // commentType 2 on post 1. An empty comment is refused too.
        Activity comment = Robolectric.buildActivity(Activity_ReleaseComment.class,
                new Intent().putExtra("commentType", 2).putExtra("dongtai_id", 1)).setup().get();
        comment.findViewById(R.id.tv_post).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        // Clearing the setting preferences leaves the app signed out.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().clear().commit();
        Activity page = Robolectric.buildActivity(Activity_YongHuZhuYe.class, new Intent().putExtra("userid", 2)).setup().get();
        shown(page);
        page.findViewById(R.id.img_guanzhu).performClick();
        // Signed out, the follow button opens the login screen.
        assertEquals(Activity_Login.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The follow list is still [2], so no follow was sent.
        assertEquals("[2]", server.store().userById(1).getJSONArray("following").toString());
    }

    @Test
    public void aUsersPageSubscribesToTheirNewsAndOpensAConversation() throws Exception {
        Activity page = Robolectric.buildActivity(Activity_YongHuZhuYe.class, new Intent().putExtra("userid", 2)).setup().get();
        shown(page);
        page.findViewById(R.id.img_dingyue).performClick();
        // Subscribing asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        shown(page);
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        // User 3 was subscribed already, and user 2 is appended, giving [3,2].
        assertEquals("[3,2]", server.store().userById(1).getJSONArray("subscribed").toString());

        page.findViewById(R.id.layout_top_right).performClick();
        Intent talk = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_Message.class.getName(), talk.getComponent().getClassName());
        // The top-right button opens the conversation with user 2.
        assertEquals(2, talk.getIntExtra("user_id", 0));
    }

    @Test
    public void aPicturePickedForAPostIsUploadedWithIt() throws Exception {
        // Puts two pictures where the picker can list them.
        Support.picture("goal.png");
        Support.picture("offside.png");
        Activity publish = Robolectric.buildActivity(Activity_FaBuDongTai.class).setup().get();
        GridView pictures = (GridView) publish.findViewById(R.id.gridview_picture);
        // Grid item 0 is the add tile. It starts the picker for a result.
        shadowOf(pictures).performItemClick(0);
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        // Selects the picker's first two pictures, and button1 confirms.
        shadowOf((ListView) picker.findViewById(android.R.id.list)).performItemClick(0);
        shadowOf((ListView) picker.findViewById(android.R.id.list)).performItemClick(1);
        picker.findViewById(android.R.id.button1).performClick();
        // Hands the picker's result code and intent back to the form, as the system does when the
        // picker closes.
        shadowOf(publish).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shown(publish);
        // Three tiles: the two pictures and the add tile.
        assertEquals(3, pictures.getChildCount());
        // Three to a row: the add tile sits beside the two pictures.
        assertEquals(pictures.getChildAt(0).getTop(), pictures.getChildAt(2).getTop());
        // The second picture is taken off again with its delete button.
        View delete = pictures.getChildAt(1).findViewById(R.id.item_image_del);
        reachable(delete).performClick();
        shown(publish);
        // Two tiles are left after the second picture is deleted: one picture and the add tile.
        assertEquals(2, pictures.getChildCount());

        publish.findViewById(R.id.layout_top_right).performClick();
        shown(publish);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONArray all = server.store().array("posts");
        // The stored post holds the one picture left.
        assertEquals(1, all.getJSONObject(all.length() - 1).getJSONArray("photos").length());
    }

    @Test
    public void aVoteOnAPostCountsAndTheOtherVoteReplacesIt() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity_DongTaiDetail.class, new Intent().putExtra("dongtai_id", 4)).setup().get();
        // Post 4 starts with 0 up votes and 0 down votes.
        assertTrue(shown(detail).contains("|(0)|(0)|"));
        View post = ((RecyclerView) detail.findViewById(R.id.listview_comment)).getChildAt(0);
        post.findViewById(R.id.layout_zan).performClick();
        assertTrue(shown(detail).contains("|(1)|(0)|"));
        // The row is fetched again after each vote, so the checks read the row as it is shown now.
        post = ((RecyclerView) detail.findViewById(R.id.listview_comment)).getChildAt(0);
        readable(post.findViewById(R.id.tv_zan_count));
        post.findViewById(R.id.layout_cai).performClick();
        // The down vote moves the count from (1)(0) to (0)(1). It replaces the up vote rather than
        // adding to it.
        assertTrue(shown(detail).contains("|(0)|(1)|"));
        post = ((RecyclerView) detail.findViewById(R.id.listview_comment)).getChildAt(0);
        readable(post.findViewById(R.id.tv_zan_count));
        readable(post.findViewById(R.id.tv_cai_count));
        // The store keeps one vote per user: user 1's vote is now -1.
        assertEquals("{\"1\":-1}", Store.find(server.store().array("posts"), "id", 4).getJSONObject("votes").toString());
    }

    @Test
    public void aPostOnARaceShowsItsHostScoreAndGuestOnOneLine() throws Exception {
        Activity detail = Robolectric.buildActivity(Activity_DongTaiDetail.class, new Intent().putExtra("dongtai_id", 5)).setup().get();
        // Post 5 is about a race, and its line shows the score 2 before the host team.
        assertTrue(shown(detail).contains("|[2]|曼城|"));
        View post = ((RecyclerView) detail.findViewById(R.id.listview_comment)).getChildAt(0);
        int[] ids = { R.id.tv_hn, R.id.tv_hg, R.id.tv_gg, R.id.tv_gn };
        int[] left = new int[2], right = new int[2];
        for (int i = 1; i < ids.length; i++) {
            // Checks host name, host goals, guest goals and guest name in pairs, each against the
            // one before it.
            View a = post.findViewById(ids[i - 1]), b = post.findViewById(ids[i]);
            a.getLocationInWindow(left);
            b.getLocationInWindow(right);
            // Each sits beside the one before it, their middles level.
            assertTrue(left[0] + a.getWidth() <= right[0] && Math.abs(left[1] + a.getHeight() / 2 - right[1] - b.getHeight() / 2) < b.getHeight() / 2);
        }
    }

    @Test
    public void pullingMyPostsDownShowsTheNewScoreOfTheRaceICommentedOn() throws Exception {
        Activity_YongHuDongTai posts = Robolectric.buildActivity(Activity_YongHuDongTai.class, new Intent().putExtra("userid", 1)).setup().get();
        assertTrue(shown(posts).contains("|主队控球占优|英超|"));
        // Race 1040's host goals change in the store after the list has loaded.
        Store.find(server.store().array("races"), "id", 1040).getJSONObject("data").put("host_goal", 3);
        // What the pull down on the list calls.
        posts.onRefresh();
        String after = shown(posts);
        // After the refresh, the post's race line shows the new score, 3 - 0.
        assertTrue(after, after.contains("|57|曼城|3 - 0|阿森纳|"));
    }
}
