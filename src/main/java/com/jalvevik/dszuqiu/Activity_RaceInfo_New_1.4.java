package com.jalvevik.dszuqiu;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.JingCaiStatInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.refreshview.XRefreshContentViewBase;
import com.jalvevik.dszuqiu.refreshview.XRefreshView;
import com.jalvevik.dszuqiu.refreshview.XRefreshViewState;
import java.util.Vector;

/**
 * Match detail screen with six tabs, selected by index 1 to 6: zhibo, shuju, zhishu, siheyi,
 * jingcai and comment. Several tabs have sub-tabs selected by index_zhibo, index_shuju,
 * index_jingcai and isZhiShuDetail. One XRefreshView wraps them all for pull-to-refresh.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase
        implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener
{

    private XRefreshView        layout_refresh;

    private LinearLayout layout_host;
    private LinearLayout layout_guest;
    private LinearLayout layout_host_1;
    private LinearLayout layout_guest_1;

    private LinearLayout layout_duizhen;
    private LinearLayout layout_dingbu_info;                 // 正常显示的顶部布局
    private LinearLayout layout_duizhen_noinfo;              // 占位显示的顶部布局

    private ImageView    img_ad;

    private LinearLayout layout_host_corner;
    private LinearLayout layout_shuju_info;
    private LinearLayout layout_guest_corner;
    private LinearLayout layout_hr;
    private LinearLayout layout_gy;

    private RelativeLayout layout_shijianzhou;

    private LinearLayout layout_shuju;
    private LinearLayout layout_siheyi;
    private LinearLayout layout_jingcai;

    private View         img_zhibo;
    private View         img_shuju;
    private View         img_zhishu;
    private View         img_siheyi;
    private View         img_jingcai;
    private View         img_comment;

    private LinearLayout layout_shuju_zuijinzhanji;      // 最近战绩
    private LinearLayout layout_host_jinqi;
    private LinearLayout layout_guest_jinqi;
    private LinearLayout layout_shuju_jiaozhanlishi;     // 交战历史
    private LinearLayout layout_host_jiaozhanlishi;
    private LinearLayout layout_guest_jiaozhanlishi;

    private LinearLayout layout_shuju_shujuduibi;

    private LinearLayout layout_shishifenxi;

    private LinearLayout layout_shujumian_shijianfenxi;
    private LinearLayout layout_shujumian_shijianfenxi_content;

    private LinearLayout layout_shujumian_rate;

    private LinearLayout layout_shuju_noinfo;
    private LinearLayout layout_shuju_vip;
    private LinearLayout layout_shuju_userunlogin;

    private LinearLayout layout_shuju_jibenmian;
    private LinearLayout layout_shuju_lishishuju;
    private LinearLayout layout_shuju_shujumian;
    private LinearLayout layout_shuju_lishi;

    private LinearLayout layout_jifen_content;
    private LinearLayout layout_shuju_jibenmian_data;
    private LinearLayout layout_shuju_lishishuju_data;
    private LinearLayout layout_shuju_shujumian_data;
    private LinearLayout layout_shuju_lishi_data;

    private LinearLayout layout_panlu_noinfo;

    private ImageView    img_round;
    private ImageView    img_zoushi_banquan;

    private LinearLayout layout_shuju_data;
    private LinearLayout layout_jingcai_data;
    private RelativeLayout layout_comment_data;

    private RelativeLayout layout_all;

    private LinearLayout layout_refresh_1;
    private ImageView    img_zhibo_tishi;

    /**
     * Indexed by list position in listview_baija_all's click handler, so its order must match that
     * list's rows.
     */
    private Vector<BaiJiaInfo>        baijiaVec_jishi;
    /**
     * Checked only for null or empty in isTop when index_jingcai is 1. Empty or null counts as
     * top.
     */
    private Vector<JingCaiStatInfo>   jingcaiStatVec;

    /**
     * One inner Vector per group of listview_shuju_lishi. The child click handler indexes it as
     * [group][child].
     */
    private Vector<Vector<DiaryInfo>> childVec;
    private LinearLayout              layout_shuju_lishi_noinfo;
    private LinearLayout              layout_shuju_lishi_info;

    private ImageView                 btn_siheyi_banquan;

    private LinearLayout              layout_jingcai_mianfei;
    private LinearLayout              layout_jingcai_shoufei;
    private LinearLayout              layout_jingcai_guanzhu;
    private LinearLayout              layout_jingcai_mianfei_data;
    private LinearLayout              layout_jingcai_shoufei_data;
    private LinearLayout              layout_jingcai_guanzhu_data;

    private LinearLayout              layout_jingcai_noinfo;

    private LinearLayout              layout_jingcai_userlogin;
    private LinearLayout              layout_jingcai_userunlogin;
    private LinearLayout              layout_comment;
    private LinearLayout              layout_comment_bottom;
    private LinearLayout              layout_fabiaopinglun;
    private LinearLayout              layout_comment_noinfo;
    private LinearLayout              layout_qiuquan;

    private ImageView                 img_refresh_comment;
    private ImageView                 img_comment_zhuanpan;
    private ImageView                 img_comment_report;
    private ImageView                 img_gunqiu;
    private ImageView                 img_comment_jingcai;
    private ImageView                 img_comment_follow;
    private ImageView                 img_comment_operate;
    private ImageView                 img_biaoqing_tishi;

    private ImageView                 img_ad_zhibo;
    private ImageView                 img_ad_fenxi;
    private ImageView                 img_ad_zhishu;
    private ImageView                 img_ad_siheyi;
    private ImageView                 img_ad_jingcai;

    private ImageView                 img_ad_zhibo_close;
    private ImageView                 img_ad_fenxi_close;
    private ImageView                 img_ad_zhishu_close;
    private ImageView                 img_ad_siheyi_close;
    private ImageView                 img_ad_jingcai_close;

    private ImageView                 img_race_siheyi;

    private LinearLayout              layout_biaoqing;
    private LinearLayout              layout_biaoqing_dian;

    private RelativeLayout            layout_comment_laba;

    private LinearLayout              layout_hongbao;
    private ImageView                 img_hongbao_close;
    private ImageView                 img_hongbao_head;
    private LinearLayout              layout_hongbao_more;
    private ImageView                 img_hongbao_kai;

    private LinearLayout              layout_donghua;
    private ImageView                 img_donghua_loading;

    /**
     * Width in pixels that sizes the animation area in initView. It must be set before initView is
     * called.
     */
    private int                       ScreenWidth;

    /**
     * Binds every view and wires all listeners. findViewById only finds views after the content
     * view is set, and ScreenWidth must be set first for the animation sizing at the end.
     */
    private void initView()
    {
        layout_refresh_1 = (LinearLayout) findViewById(R.id.layout_refresh_1);
        tv_message = (TextView) findViewById(R.id.tv_message);
        img_round = (ImageView) findViewById(R.id.img_round);
        layout_refresh_1.setOnClickListener(this);
        layout_refresh = (XRefreshView) findViewById(R.id.layout_refresh);
        // Load-more is off, matching isBottom returning false and the empty onLoadMore.
        layout_refresh.setPullLoadEnable(false);
        // The view does not start a refresh by itself when shown. Only a pull released past the
        // header height calls onRefresh.
        layout_refresh.setAutoRefresh(false);
        // This listener drives the XRefreshView header by hand, through its fields, and then still
        // passes every event to layout_refresh.onTouchEvent. The manual steps and the view's own
        // handling both run on each event, so a change to one must be checked against the other.
        layout_refresh.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The start position is stored so that the first MOVE measures its delta
                        // from where the finger went down.
                        layout_refresh.mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        layout_refresh.mLastY = event.getRawY();

                        // The refresh starts only if none is running and pull refresh is enabled.
                        // mPullRefreshing is set to true before onRefresh is called, so a second
                        // release during a running refresh does not fire the listener again.
                        if (!layout_refresh.mPullRefreshing && layout_refresh.mEnablePullRefresh) {
                            // A release starts a refresh only when the header has been pulled past
                            // its full height. A shorter pull just springs back through
                            // resetHeaderHeight below.
                            if (layout_refresh.headY > layout_refresh.mHeaderViewHeight) {
                                // invoke refresh
                                layout_refresh.mPullRefreshing = true;

                                // The header is put into the refreshing state before the listener
                                // runs, so it already shows that state while QueryRaceViewInfo
                                // starts.
                                layout_refresh.mHeaderView.setState(XRefreshViewState.STATE_REFRESHING);
                                // The listener may be absent. In that case the header still shows
                                // the refreshing state, but no query runs.
                                if (layout_refresh.mRefreshViewListener != null) {
                                    layout_refresh.mRefreshViewListener.onRefresh();
                                }
                            }
                        }
                        // This runs on every release, whether or not a refresh was started, so the
                        // header never stays at the height the finger left it.
                        layout_refresh.resetHeaderHeight();
                        // This clears the stored position after each gesture. A MOVE that arrives
                        // without a DOWN first would measure its delta from -1. For example, rawY
                        // 500 gives a delta of 501, which is then divided by 1.8.
                        layout_refresh.mLastY = -1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // deltaY is positive when the finger moves down. It is measured from the
                        // previous event, not from the start of the gesture, because mLastY is
                        // updated on every MOVE.
                        final float deltaY = event.getRawY() - layout_refresh.mLastY;
                        layout_refresh.mLastY = event.getRawY();
                        // When the header is already open, moves in both directions change its
                        // height, so pushing up closes it. When it is closed, only a downward move
                        // can open it. Both paths damp the finger by 1.8; for example, a 90 px
                        // drag changes the header by 50 px.
                        if (layout_refresh.headY != 0) {
                            // when pull refresh, reduce the pulling speed
                            layout_refresh.updateHeaderHeight(deltaY / 1.8f);
                        }
                        else if (deltaY > 0) {
                            // when not pull refresh, reduce the pulling speed
                            layout_refresh.updateHeaderHeight(deltaY / 1.8f);
                        }
                        break;
                    default:
                        break;
                }
                // The return value is whatever XRefreshView's own handling returns. This listener
                // does not consume the event by itself.
                return layout_refresh.onTouchEvent(event);

            }
        });
        // isTop tells XRefreshView whether a pull may begin. It checks the scrollable child of the
        // tab named by index, and for tabs 1, 2, 3 and 5 it also uses that tab's sub-selection.
        // Any combination not matched here leaves isTop false, so no pull can start there.
        layout_refresh.setRefreshBase(new XRefreshContentViewBase() {
            public boolean isTop() {
                boolean isTop = false;
                // index selects the visible tab. The sub-index decides which scrolling view of
                // that tab is checked.
                if (index == 1)
                {
                    if (index_zhibo == 1)// 赛况
                    {
                        // findFirstCompletelyVisibleItemPosition is 0 only when the first item is
                        // fully on screen. A first row that is scrolled by a few pixels does not
                        // count as top.
                        int position = mLayoutManager_zhibo.findFirstCompletelyVisibleItemPosition();
                        if (position == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_zhibo == 2) {
                        if (scrollview_zhibo_zhenrong.getScrollY() == 0) {
                            isTop = true;
                        }
                    }

                    else if (index_zhibo == 3) {
                        if (scrollview_zhibo_zoushi.getScrollY() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_zhibo == 4) {

                    }
                }
                else if (index == 2) {
                    if (index_shuju == 1) {
                        // For the ListView only the index of the first visible row is checked, not
                        // its offset. A partly scrolled first row still counts as top here, unlike
                        // the ScrollView checks, which need getScrollY to be exactly 0.
                        if (listview_shuju_lishi.getFirstVisiblePosition() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_shuju == 2) {
                        if (scrollview_shuju_jibenmian.getScrollY() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_shuju == 3) {

                    }
                    else if (index_shuju == 4) {
                        if (scrollview_shuju_shujumian.getScrollY() == 0) {
                            isTop = true;
                        }
                    }
                }
                else if (index == 3) {
                    // isZhiShuDetail chooses which of the two lists is being shown, so the check
                    // must follow the same flag that switches between them.
                    if (!isZhiShuDetail) {
                        if (listview_baijia_all.getFirstVisiblePosition() == 0) {
                            isTop = true;
                        }
                    }
                    else {
                        if (listview_baijia_detail.getFirstVisiblePosition() == 0) {
                            isTop = true;
                        }
                    }
                }
                else if (index == 4) {
                    int position = mLayoutManager_siheyi.findFirstCompletelyVisibleItemPosition();
                    if (position == 0) {
                        isTop = true;
                    }
                }
                else if (index == 5) {
                    // an empty list counts as being at the top
                    if (index_jingcai == 1) {
                        // The null and empty checks come first and short-circuit, so the layout
                        // manager is only asked when there is data.
                        if (jingcaiStatVec == null || jingcaiStatVec.size() <= 0
                                || mLayoutManager_jingcai_mianfei.findFirstCompletelyVisibleItemPosition() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_jingcai == 2) {
                        if (jingcaiVec_shoufei == null || jingcaiVec_shoufei.size() <= 0
                                || mLayoutManager_jingcai_shoufei.findFirstCompletelyVisibleItemPosition() == 0) {
                            isTop = true;
                        }
                    }
                    else if (index_jingcai == 3) {
                        // The same rule applies to the guanzhu list, checked against
                        // jingcaiVec_guanzhu.
                        if (jingcaiVec_guanzhu == null || jingcaiVec_guanzhu.size() <= 0
                                || mLayoutManager_jingcai_guanzhu.findFirstCompletelyVisibleItemPosition() == 0) {
                            isTop = true;
                        }
                    }
                }
                else if (index == 6) {
                    // mLayoutManager_comment is a plain LinearLayoutManager. When the list is
                    // empty it reports RecyclerView.NO_POSITION (-1) rather than 0, so an empty
                    // comment list does not count as top.
                    int position = mLayoutManager_comment.findFirstCompletelyVisibleItemPosition();
                    // While show_biaoqing is true, pulling is blocked even at the top of the list.
                    if (position == 0 && !show_biaoqing) {
                        isTop = true;
                    }
                }
                return isTop;
            }

            // Always false. Together with setPullLoadEnable(false) and the empty onLoadMore, this
            // means the bottom edge never loads more.
            public boolean isBottom() {
                return false;
            }
        });

        layout_refresh.setXRefreshViewListener(new XRefreshView.XRefreshViewListener()
        {

            @Override
            public void onRefresh() {
                // Both flags are cleared before QueryRaceViewInfo runs, so the query sees them as
                // false during this refresh.
                isLoadShuJu_jibenmian = false;
                isLoadShuJu_shujumian = false;
                QueryRaceViewInfo();

            }

            // Never called in practice, since pull-load is disabled above.
            @Override
            public void onLoadMore() {

            }

        });

        layout_host = (LinearLayout) findViewById(R.id.layout_host);
        layout_guest = (LinearLayout) findViewById(R.id.layout_guest);

        layout_host_1 = (LinearLayout) findViewById(R.id.layout_host_1);
        layout_guest_1 = (LinearLayout) findViewById(R.id.layout_guest_1);

        tv_hostteam = (TextView) findViewById(R.id.tv_hostteam);
        tv_guestteam = (TextView) findViewById(R.id.tv_guestteam);
        tv_host_p = (TextView) findViewById(R.id.tv_host_p);
        tv_guest_p = (TextView) findViewById(R.id.tv_guest_p);
        tv_bifen = (TextView) findViewById(R.id.tv_bifen);
        tv_shijian = (TextView) findViewById(R.id.tv_shijian);
        tv_hy = (TextView) findViewById(R.id.tv_hy);
        tv_hr = (TextView) findViewById(R.id.tv_hr);
        layout_hr = (LinearLayout) findViewById(R.id.layout_hr);

        layout_host_corner = (LinearLayout) findViewById(R.id.layout_host_corner);
        tv_hc = (TextView) findViewById(R.id.tv_hc);
        tv_chupan = (TextView) findViewById(R.id.tv_chupan);
        layout_gy = (LinearLayout) findViewById(R.id.layout_gy);
        tv_gy = (TextView) findViewById(R.id.tv_gy);
        tv_gr = (TextView) findViewById(R.id.tv_gr);
        layout_guest_corner = (LinearLayout) findViewById(R.id.layout_guest_corner);
        tv_gc = (TextView) findViewById(R.id.tv_gc);
        tv_jishipan = (TextView) findViewById(R.id.tv_jishipan);

        tv_bifen_donghua = (TextView) findViewById(R.id.tv_bifen_donghua);
        tv_hostteam_donghua = (TextView) findViewById(R.id.tv_hostteam_donghua);
        tv_host_p_donghua = (TextView) findViewById(R.id.tv_host_p_donghua);
        tv_guest_p_donghua = (TextView) findViewById(R.id.tv_guest_p_donghua);
        tv_guestteam_donghua = (TextView) findViewById(R.id.tv_guestteam_donghua);
        tv_shijian_donghua = (TextView) findViewById(R.id.tv_shijian_donghua);
        tv_hc_donghua = (TextView) findViewById(R.id.tv_hc_donghua);
        tv_gc_donghua = (TextView) findViewById(R.id.tv_gc_donghua);

        layout_shijianzhou = (RelativeLayout) findViewById(R.id.layout_shijianzhou);

        layout_all = (RelativeLayout) findViewById(R.id.layout_all);
        img_ad = (ImageView) findViewById(R.id.img_ad);
        layout_host.setOnClickListener(this);
        layout_guest.setOnClickListener(this);
        layout_host_1.setOnClickListener(this);
        layout_guest_1.setOnClickListener(this);

        tv_bifen.setOnClickListener(this);
        tv_shijian.setOnClickListener(this);

        layout_dingbu_info = (LinearLayout) findViewById(R.id.layout_dingbu_info);
        layout_shuju_info = (LinearLayout) findViewById(R.id.layout_shuju_info);

        layout_duizhen = (LinearLayout) findViewById(R.id.layout_duizhen);

        layout_duizhen_noinfo = (LinearLayout) findViewById(R.id.layout_duizhen_noinfo);
        tv_duizheng_noinfo_msg = (TextView) findViewById(R.id.tv_duizheng_noinfo_msg);

        tv_caibisai = (TextView) findViewById(R.id.tv_caibisai);
        tv_fadongtai = (TextView) findViewById(R.id.tv_fadongtai);
        tv_zhuanjiatuijian = (TextView) findViewById(R.id.tv_zhuanjiatuijian);
        tv_host_shotongoal = (TextView) findViewById(R.id.tv_host_shotongoal);
        tv_guest_shotongoal = (TextView) findViewById(R.id.tv_guest_shotongoal);
        tv_host_shotoffgoal = (TextView) findViewById(R.id.tv_host_shotoffgoal);
        tv_guest_shotoffgoal = (TextView) findViewById(R.id.tv_guest_shotoffgoal);
        tv_host_danger = (TextView) findViewById(R.id.tv_host_danger);
        tv_guest_danger = (TextView) findViewById(R.id.tv_guest_danger);
        tv_host_attack = (TextView) findViewById(R.id.tv_host_attack);
        tv_guest_attack = (TextView) findViewById(R.id.tv_guest_attack);

        tv_host_qiuquan = (TextView) findViewById(R.id.tv_host_qiuquan);
        tv_guest_qiuquan = (TextView) findViewById(R.id.tv_guest_qiuquan);
        layout_qiuquan = (LinearLayout) findViewById(R.id.layout_qiuquan);

        tv_caibisai.setOnClickListener(this);
        tv_fadongtai.setOnClickListener(this);
        tv_zhuanjiatuijian.setOnClickListener(this);

        view_host_shotongoal = findViewById(R.id.view_host_shotongoal);
        view_guest_shotongoal = findViewById(R.id.view_guest_shotongoal);
        view_host_shotoffgoal = findViewById(R.id.view_host_shotoffgoal);
        view_guest_shotoffgoal = findViewById(R.id.view_guest_shotoffgoal);
        view_host_danger = findViewById(R.id.view_host_danger);
        view_guest_danger = findViewById(R.id.view_guest_danger);
        view_host_attack = findViewById(R.id.view_host_attack);
        view_guest_attack = findViewById(R.id.view_guest_attack);
        view_host_qiuquan = findViewById(R.id.view_host_qiuquan);
        view_guest_qiuquan = findViewById(R.id.view_guest_qiuquan);

        // 四合一
        mSwipeRefreshWidget_siheyi = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_siheyi);
        listview_siheyi = (SwipeRecyclerView) findViewById(R.id.listview_siheyi);
        mSwipeRefreshWidget_siheyi.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        // Arguments are (scale, start, end). The start of -50 is raw pixels, while the end is 50
        // dp converted to pixels; for example, at density 3.0 the end is 150 px.
        mSwipeRefreshWidget_siheyi.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_siheyi.setOnRefreshAndLoadListener(mSwipeRefreshWidget_siheyi, this);

        // This tells the RecyclerView that its own size does not depend on adapter content, so
        // item changes do not re-measure the list itself.
        listview_siheyi.setHasFixedSize(true);

        mLayoutManager_siheyi = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_siheyi.setLayoutManager(mLayoutManager_siheyi);
        listview_siheyi.setItemAnimator(new DefaultItemAnimator());

        // This SwipeRefreshLayout's own pull gesture is switched off. Refresh for this tab comes
        // through layout_refresh, whose isTop checks mLayoutManager_siheyi for index 4. The same
        // pattern is used for every list below.
        mSwipeRefreshWidget_siheyi.setEnabled(false);

        // 直播
        mSwipeRefreshWidget_zhibo = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_zhibo);
        listview_zhibo = (SwipeRecyclerView) findViewById(R.id.listview_zhibo);
        mSwipeRefreshWidget_zhibo.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_zhibo.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_zhibo.setOnRefreshAndLoadListener(mSwipeRefreshWidget_zhibo, this);

        listview_zhibo.setHasFixedSize(true);

        mLayoutManager_zhibo = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_zhibo.setLayoutManager(mLayoutManager_zhibo);
        listview_zhibo.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_zhibo.setEnabled(false);

        layout_zhibo = (LinearLayout) findViewById(R.id.layout_zhibo);
        layout_shuju = (LinearLayout) findViewById(R.id.layout_shuju);
        layout_zhishu = (LinearLayout) findViewById(R.id.layout_zhishu);
        layout_siheyi = (LinearLayout) findViewById(R.id.layout_siheyi);
        layout_jingcai = (LinearLayout) findViewById(R.id.layout_jingcai);
        layout_comment = (LinearLayout) findViewById(R.id.layout_comment);
        tv_zhibo = (TextView) findViewById(R.id.tv_zhibo);
        tv_shuju = (TextView) findViewById(R.id.tv_shuju);
        tv_zhishu = (TextView) findViewById(R.id.tv_zhishu);
        tv_siheyi = (TextView) findViewById(R.id.tv_siheyi);
        tv_jingcai = (TextView) findViewById(R.id.tv_jingcai);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        img_zhibo = findViewById(R.id.img_zhibo);
        img_shuju = findViewById(R.id.img_shuju);
        img_zhishu = findViewById(R.id.img_zhishu);
        img_siheyi = findViewById(R.id.img_siheyi);
        img_jingcai = findViewById(R.id.img_jingcai);
        img_comment = findViewById(R.id.img_comment);

        layout_zhibo.setOnClickListener(this);
        layout_shuju.setOnClickListener(this);
        layout_zhishu.setOnClickListener(this);
        layout_siheyi.setOnClickListener(this);
        layout_jingcai.setOnClickListener(this);
        layout_comment.setOnClickListener(this);

        layout_zhibo_data = (LinearLayout) findViewById(R.id.layout_zhibo_data);
        layout_shuju_data = (LinearLayout) findViewById(R.id.layout_shuju_data);
        layout_zhishu_data = (LinearLayout) findViewById(R.id.layout_zhishu_data);
        layout_siheyi_data = (LinearLayout) findViewById(R.id.layout_siheyi_data);
        layout_jingcai_data = (LinearLayout) findViewById(R.id.layout_jingcai_data);
        layout_comment_data = (RelativeLayout) findViewById(R.id.layout_comment_data);

        layout_zhibo_events = (LinearLayout) findViewById(R.id.layout_zhibo_events);
        layout_zhibo_zhenrong = (LinearLayout) findViewById(R.id.layout_zhibo_zhenrong);
        layout_zhibo_zoushi = (LinearLayout) findViewById(R.id.layout_zhibo_zoushi);
        layout_zhibo_shipin = (LinearLayout) findViewById(R.id.layout_zhibo_shipin);
        tv_zhibo_events = (TextView) findViewById(R.id.tv_zhibo_events);
        tv_zhibo_zhenrong = (TextView) findViewById(R.id.tv_zhibo_zhenrong);
        tv_zhibo_zoushi = (TextView) findViewById(R.id.tv_zhibo_zoushi);
        tv_zhibo_shipin = (TextView) findViewById(R.id.tv_zhibo_shipin);

        layout_zhibo_events_data = (RelativeLayout) findViewById(R.id.layout_zhibo_events_data);
        layout_zhibo_zhenrong_data = (LinearLayout) findViewById(R.id.layout_zhibo_zhenrong_data);
        layout_zhibo_zoushi_data = (RelativeLayout) findViewById(R.id.layout_zhibo_zoushi_data);
        layout_zhibo_shipin_data = (LinearLayout) findViewById(R.id.layout_zhibo_shipin_data);

        layout_zhibo_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_noinfo);

        img_zhibo_tishi = (ImageView) findViewById(R.id.img_zhibo_tishi);
        img_zhibo_tishi.setOnClickListener(this);
        layout_zhibo_jifenbang_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_jifenbang_noinfo);
        scrollview_jifen = (ScrollView) findViewById(R.id.scrollview_jifen);
        layout_jifen_content = (LinearLayout) findViewById(R.id.layout_jifen_content);

        layout_zhibo_events.setOnClickListener(this);
        layout_zhibo_zhenrong.setOnClickListener(this);
        layout_zhibo_zoushi.setOnClickListener(this);
        layout_zhibo_shipin.setOnClickListener(this);

        img_zoushi_banquan = (ImageView) findViewById(R.id.img_zoushi_banquan);

        layout_zhibo_zoushi_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_zoushi_noinfo);

        scrollview_zhibo_zoushi = (ScrollView) findViewById(R.id.scrollview_zhibo_zoushi);
        layout_zoushi_shoton = (LinearLayout) findViewById(R.id.layout_zoushi_shoton);
        layout_zoushi_shoton_chart = (LinearLayout) findViewById(R.id.layout_zoushi_shoton_chart);
        tv_title_shoton = (TextView) findViewById(R.id.tv_title_shoton);
        tv_zoushi_shoton_hn = (TextView) findViewById(R.id.tv_zoushi_shoton_hn);
        tv_zoushi_shoton_gn = (TextView) findViewById(R.id.tv_zoushi_shoton_gn);
        layout_zoushi_shotoff = (LinearLayout) findViewById(R.id.layout_zoushi_shotoff);
        layout_zoushi_shotoff_chart = (LinearLayout) findViewById(R.id.layout_zoushi_shotoff_chart);
        tv_title_shotoff = (TextView) findViewById(R.id.tv_title_shotoff);
        tv_zoushi_shotoff_hn = (TextView) findViewById(R.id.tv_zoushi_shotoff_hn);
        tv_zoushi_shotoff_gn = (TextView) findViewById(R.id.tv_zoushi_shotoff_gn);
        layout_zoushi_danger = (LinearLayout) findViewById(R.id.layout_zoushi_danger);
        layout_zoushi_danger_chart = (LinearLayout) findViewById(R.id.layout_zoushi_danger_chart);
        tv_title_danger = (TextView) findViewById(R.id.tv_title_danger);
        tv_zoushi_danger_hn = (TextView) findViewById(R.id.tv_zoushi_danger_hn);
        tv_zoushi_danger_gn = (TextView) findViewById(R.id.tv_zoushi_danger_gn);
        layout_zoushi_attack = (LinearLayout) findViewById(R.id.layout_zoushi_attack);
        layout_zoushi_attack_chart = (LinearLayout) findViewById(R.id.layout_zoushi_attack_chart);
        tv_title_attack = (TextView) findViewById(R.id.tv_title_attack);
        tv_zoushi_attack_hn = (TextView) findViewById(R.id.tv_zoushi_attack_hn);
        tv_zoushi_attack_gn = (TextView) findViewById(R.id.tv_zoushi_attack_gn);

        layout_zhibo_zhenrong_noinfo = (LinearLayout) findViewById(R.id.layout_zhibo_zhenrong_noinfo);
        scrollview_zhibo_zhenrong = (ScrollView) findViewById(R.id.scrollview_zhibo_zhenrong);
        layout_zhenrong_shoufa = (LinearLayout) findViewById(R.id.layout_zhenrong_shoufa);
        layout_zhenrong_tibu = (LinearLayout) findViewById(R.id.layout_zhenrong_tibu);

        img_zoushi_banquan.setOnClickListener(this);

        layout_siheyi_rangfen = (LinearLayout) findViewById(R.id.layout_siheyi_rangfen);
        layout_siheyi_daxiao = (LinearLayout) findViewById(R.id.layout_siheyi_daxiao);
        layout_siheyi_corner = (LinearLayout) findViewById(R.id.layout_siheyi_corner);
        layout_siheyi_spf = (LinearLayout) findViewById(R.id.layout_siheyi_spf);
        tv_siheyi_rangfen = (TextView) findViewById(R.id.tv_siheyi_rangfen);
        tv_siheyi_daxiao = (TextView) findViewById(R.id.tv_siheyi_daxiao);
        tv_siheyi_corner = (TextView) findViewById(R.id.tv_siheyi_corner);
        tv_siheyi_spf = (TextView) findViewById(R.id.tv_siheyi_spf);
        layout_siheyi_userlogin = (LinearLayout) findViewById(R.id.layout_siheyi_userlogin);
        layout_siheyi_info = (RelativeLayout) findViewById(R.id.layout_siheyi_info);
        layout_siheyi_noinfo = (LinearLayout) findViewById(R.id.layout_siheyi_noinfo);
        btn_siheyi_banquan = (ImageView) findViewById(R.id.btn_siheyi_banquan);
        btn_siheyi_banquan.setOnClickListener(this);
        tv_siheyi_bodong = (TextView) findViewById(R.id.tv_siheyi_bodong);
        layout_siheyi_bodong = (LinearLayout) findViewById(R.id.layout_siheyi_bodong);
        layout_siheyi_userunlogin = (LinearLayout) findViewById(R.id.layout_siheyi_userunlogin);
        tv_siheyi_login = (TextView) findViewById(R.id.tv_siheyi_login);
        tv_siheyi_login.setOnClickListener(this);

        img_race_siheyi = (ImageView) findViewById(R.id.img_race_siheyi);
        tv_race_siheyi_1 = (TextView) findViewById(R.id.tv_race_siheyi_1);
        tv_race_siheyi_2 = (TextView) findViewById(R.id.tv_race_siheyi_2);
        tv_race_siheyi_3 = (TextView) findViewById(R.id.tv_race_siheyi_3);

        layout_siheyi_rangfen.setOnClickListener(this);
        layout_siheyi_daxiao.setOnClickListener(this);
        layout_siheyi_corner.setOnClickListener(this);
        layout_siheyi_spf.setOnClickListener(this);

        layout_jingcai_mianfei = (LinearLayout) findViewById(R.id.layout_jingcai_mianfei);
        layout_jingcai_shoufei = (LinearLayout) findViewById(R.id.layout_jingcai_shoufei);
        layout_jingcai_guanzhu = (LinearLayout) findViewById(R.id.layout_jingcai_guanzhu);
        tv_jingcai_mianfei = (TextView) findViewById(R.id.tv_jingcai_mianfei);
        tv_jingcai_shoufei = (TextView) findViewById(R.id.tv_jingcai_shoufei);
        tv_jingcai_guanzhu = (TextView) findViewById(R.id.tv_jingcai_guanzhu);
        layout_jingcai_mianfei_data = (LinearLayout) findViewById(R.id.layout_jingcai_mianfei_data);
        layout_jingcai_shoufei_data = (LinearLayout) findViewById(R.id.layout_jingcai_shoufei_data);
        layout_jingcai_guanzhu_data = (LinearLayout) findViewById(R.id.layout_jingcai_guanzhu_data);

        mSwipeRefreshWidget_jingcai_mianfei = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai_mianfei);
        listview_jingcai_mianfei = (SwipeRecyclerView) findViewById(R.id.listview_jingcai_mianfei);
        mSwipeRefreshWidget_jingcai_mianfei.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_mianfei.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_jingcai_mianfei.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_mianfei, this);

        listview_jingcai_mianfei.setHasFixedSize(true);

        mLayoutManager_jingcai_mianfei = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_jingcai_mianfei.setLayoutManager(mLayoutManager_jingcai_mianfei);
        listview_jingcai_mianfei.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_jingcai_mianfei.setEnabled(false);

        layout_jingcai_mianfei.setOnClickListener(this);
        layout_jingcai_shoufei.setOnClickListener(this);
        layout_jingcai_guanzhu.setOnClickListener(this);

        mSwipeRefreshWidget_jingcai_shoufei = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai);
        listview_jingcai_shoufei = (SwipeRecyclerView) findViewById(R.id.listview_jingcai);
        mSwipeRefreshWidget_jingcai_shoufei.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_shoufei.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_jingcai_shoufei.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_shoufei, this);

        listview_jingcai_shoufei.setHasFixedSize(true);

        mLayoutManager_jingcai_shoufei = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_jingcai_shoufei.setLayoutManager(mLayoutManager_jingcai_shoufei);
        listview_jingcai_shoufei.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_jingcai_shoufei.setEnabled(false);

        layout_jingcai_noinfo = (LinearLayout) findViewById(R.id.layout_jingcai_noinfo);
        tv_jingcai_msg = (TextView) findViewById(R.id.tv_jingcai_msg);

        mSwipeRefreshWidget_jingcai_guanzhu = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_jingcai_guanzhu);
        listview_jingcai_guanzhu = (SwipeRecyclerView) findViewById(R.id.listview_jingcai_guanzhu);
        mSwipeRefreshWidget_jingcai_guanzhu.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_jingcai_guanzhu.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_jingcai_guanzhu.setOnRefreshAndLoadListener(mSwipeRefreshWidget_jingcai_guanzhu, this);

        listview_jingcai_guanzhu.setHasFixedSize(true);

        mLayoutManager_jingcai_guanzhu = new WrapContentLinearLayoutManager(this,
                WrapContentLinearLayoutManager.VERTICAL, false);
        listview_jingcai_guanzhu.setLayoutManager(mLayoutManager_jingcai_guanzhu);
        listview_jingcai_guanzhu.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_jingcai_guanzhu.setEnabled(false);

        layout_jingcai_userlogin = (LinearLayout) findViewById(R.id.layout_jingcai_userlogin);
        layout_jingcai_userunlogin = (LinearLayout) findViewById(R.id.layout_jingcai_userunlogin);
        tv_jingcai_login = (TextView) findViewById(R.id.tv_jingcai_login);
        tv_jingcai_login.setOnClickListener(this);

        layout_fabiaopinglun = (LinearLayout) findViewById(R.id.layout_fabiaopinglun);
        layout_fabiaopinglun.setOnClickListener(this);
        layout_comment_bottom = (LinearLayout) findViewById(R.id.layout_comment_bottom);
        tv_fabiaopinglun = (TextView) findViewById(R.id.tv_fabiaopinglun);

        layout_comment_noinfo = (LinearLayout) findViewById(R.id.layout_comment_noinfo);
        tv_comment_msg = (TextView) findViewById(R.id.tv_comment_msg);

        img_refresh_comment = (ImageView) findViewById(R.id.img_refresh_comment);
        img_comment_zhuanpan = (ImageView) findViewById(R.id.img_comment_zhuanpan);
        img_comment_report = (ImageView) findViewById(R.id.img_comment_report);
        img_gunqiu = (ImageView) findViewById(R.id.img_gunqiu);
        img_comment_jingcai = (ImageView) findViewById(R.id.img_comment_jingcai);
        img_comment_follow = (ImageView) findViewById(R.id.img_comment_follow);
        img_comment_operate = (ImageView) findViewById(R.id.img_comment_operate);

        img_biaoqing_tishi = (ImageView) findViewById(R.id.img_biaoqing_tishi);
        img_refresh_comment.setOnClickListener(this);
        img_gunqiu.setOnClickListener(this);
        img_comment_zhuanpan.setOnClickListener(this);
        img_comment_report.setOnClickListener(this);
        img_comment_jingcai.setOnClickListener(this);
        img_comment_follow.setOnClickListener(this);
        img_comment_operate.setOnClickListener(this);

        mSwipeRefreshWidget_comment = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_comment);
        listview_comment = (SwipeRecyclerView) findViewById(R.id.listview_comment);
        mSwipeRefreshWidget_comment.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget_comment.setProgressViewOffset(true, -50,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        listview_comment.setOnRefreshAndLoadListener(mSwipeRefreshWidget_comment, this);

        listview_comment.setHasFixedSize(true);

        // Unlike the other lists, the comment list uses a plain LinearLayoutManager. isTop relies
        // on its findFirstCompletelyVisibleItemPosition.
        mLayoutManager_comment = new LinearLayoutManager(this);
        listview_comment.setLayoutManager(mLayoutManager_comment);
        listview_comment.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshWidget_comment.setEnabled(false);

        // Returning true consumes the touch, so the list's own onTouchEvent does not run. While
        // mIsRefreshing_comment is set, the comment list cannot be scrolled or tapped. Once the
        // flag is cleared, touches pass through again.
        listview_comment.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing_comment) {
                    return true;
                }
                return false;
            }
        });

        layout_shuju_jibenmian = (LinearLayout) findViewById(R.id.layout_shuju_jibenmian);
        layout_shuju_lishishuju = (LinearLayout) findViewById(R.id.layout_shuju_lishishuju);
        layout_shuju_shujumian = (LinearLayout) findViewById(R.id.layout_shuju_shujumian);
        layout_shuju_lishi = (LinearLayout) findViewById(R.id.layout_shuju_lishi);

        tv_shuju_jibenmian = (TextView) findViewById(R.id.tv_shuju_jibenmian);
        tv_shuju_lishishuju = (TextView) findViewById(R.id.tv_shuju_lishishuju);
        tv_shuju_shujumian = (TextView) findViewById(R.id.tv_shuju_shujumian);
        tv_shuju_lishi = (TextView) findViewById(R.id.tv_shuju_lishi);

        layout_shuju_jibenmian_data = (LinearLayout) findViewById(R.id.layout_shuju_jibenmian_data);
        layout_shuju_lishishuju_data = (LinearLayout) findViewById(R.id.layout_shuju_lishishuju_data);
        layout_shuju_shujumian_data = (LinearLayout) findViewById(R.id.layout_shuju_shujumian_data);
        layout_shuju_lishi_data = (LinearLayout) findViewById(R.id.layout_shuju_lishi_data);

        layout_shuju_jibenmian.setOnClickListener(this);
        layout_shuju_lishishuju.setOnClickListener(this);
        layout_shuju_shujumian.setOnClickListener(this);
        layout_shuju_lishi.setOnClickListener(this);

        scrollview_shuju_jibenmian = (ScrollView) findViewById(R.id.scrollview_shuju_jibenmian);
        scrollview_shuju_panmian = (ScrollView) findViewById(R.id.scrollview_shuju_panmian);
        scrollview_shuju_shujumian = (ScrollView) findViewById(R.id.scrollview_shuju_shujumian);
        layout_shuju_zuijinzhanji = (LinearLayout) findViewById(R.id.layout_shuju_zuijinzhanji);

        layout_host_jinqi = (LinearLayout) findViewById(R.id.layout_host_jinqi);
        layout_guest_jinqi = (LinearLayout) findViewById(R.id.layout_guest_jinqi);
        layout_shuju_jiaozhanlishi = (LinearLayout) findViewById(R.id.layout_shuju_jiaozhanlishi);

        layout_host_jiaozhanlishi = (LinearLayout) findViewById(R.id.layout_host_jiaozhanlishi);
        layout_guest_jiaozhanlishi = (LinearLayout) findViewById(R.id.layout_guest_jiaozhanlishi);

        tv_league_focus_rate = (TextView) findViewById(R.id.tv_league_focus_rate);
        tv_league_da_rate = (TextView) findViewById(R.id.tv_league_da_rate);
        tv_league_xiao_rate = (TextView) findViewById(R.id.tv_league_xiao_rate);
        tv_host_focus_rate = (TextView) findViewById(R.id.tv_host_focus_rate);
        tv_host_da_rate = (TextView) findViewById(R.id.tv_host_da_rate);
        tv_host_xiao_rate = (TextView) findViewById(R.id.tv_host_xiao_rate);
        tv_guest_focus_rate = (TextView) findViewById(R.id.tv_guest_focus_rate);
        tv_guest_da_rate = (TextView) findViewById(R.id.tv_guest_da_rate);
        tv_guest_xiao_rate = (TextView) findViewById(R.id.tv_guest_xiao_rate);

        layout_shuju_shujuduibi = (LinearLayout) findViewById(R.id.layout_shuju_shujuduibi);
        tv_host_shotongoal_lishi = (TextView) findViewById(R.id.tv_host_shotongoal_lishi);
        tv_guest_shotongoal_lishi = (TextView) findViewById(R.id.tv_guest_shotongoal_lishi);
        tv_host_shotoffgoal_lishi = (TextView) findViewById(R.id.tv_host_shotoffgoal_lishi);
        tv_guest_shotoffgoal_lishi = (TextView) findViewById(R.id.tv_guest_shotoffgoal_lishi);
        tv_host_danger_lishi = (TextView) findViewById(R.id.tv_host_danger_lishi);
        tv_guest_danger_lishi = (TextView) findViewById(R.id.tv_guest_danger_lishi);
        tv_host_attack_lishi = (TextView) findViewById(R.id.tv_host_attack_lishi);
        tv_guest_attack_lishi = (TextView) findViewById(R.id.tv_guest_attack_lishi);
        view_host_shotongoal_lishi = findViewById(R.id.view_host_shotongoal_lishi);
        view_guest_shotongoal_lishi = findViewById(R.id.view_guest_shotongoal_lishi);
        view_host_shotoffgoal_lishi = findViewById(R.id.view_host_shotoffgoal_lishi);
        view_guest_shotoffgoal_lishi = findViewById(R.id.view_guest_shotoffgoal_lishi);
        view_host_danger_lishi = findViewById(R.id.view_host_danger_lishi);
        view_guest_danger_lishi = findViewById(R.id.view_guest_danger_lishi);
        view_host_attack_lishi = findViewById(R.id.view_host_attack_lishi);
        view_guest_attack_lishi = findViewById(R.id.view_guest_attack_lishi);

        tv_shiji_ban_corner = (TextView) findViewById(R.id.tv_shiji_ban_corner);
        tv_shiji_ban_goal = (TextView) findViewById(R.id.tv_shiji_ban_goal);
        tv_shiji_quan_corner = (TextView) findViewById(R.id.tv_shiji_quan_corner);
        tv_shiji_quan_goal = (TextView) findViewById(R.id.tv_shiji_quan_goal);
        tv_fenxi_ban_corner = (TextView) findViewById(R.id.tv_fenxi_ban_corner);
        tv_fenxi_ban_goal = (TextView) findViewById(R.id.tv_fenxi_ban_goal);
        tv_fenxi_quan_corner = (TextView) findViewById(R.id.tv_fenxi_quan_corner);
        tv_fenxi_quan_goal = (TextView) findViewById(R.id.tv_fenxi_quan_goal);

        layout_shishifenxi = (LinearLayout) findViewById(R.id.layout_shishifenxi);
        tv_shiji_time = (TextView) findViewById(R.id.tv_shiji_time);
        tv_shi_fenxi_corner = (TextView) findViewById(R.id.tv_shi_fenxi_corner);
        tv_shi_fenxi_goal = (TextView) findViewById(R.id.tv_shi_fenxi_goal);
        tv_shi_shiji_corner = (TextView) findViewById(R.id.tv_shi_shiji_corner);
        tv_shi_shiji_goal = (TextView) findViewById(R.id.tv_shi_shiji_goal);

        layout_shujumian_shijianfenxi = (LinearLayout) findViewById(R.id.layout_shujumian_shijianfenxi);
        layout_shujumian_shijianfenxi_content = (LinearLayout) findViewById(R.id.layout_shujumian_shijianfenxi_content);

        layout_shujumian_rate = (LinearLayout) findViewById(R.id.layout_shujumian_rate);
        tv_host_shoton_rate = (TextView) findViewById(R.id.tv_host_shoton_rate);
        tv_guest_shoton_rate = (TextView) findViewById(R.id.tv_guest_shoton_rate);
        tv_host_defend_rate = (TextView) findViewById(R.id.tv_host_defend_rate);
        tv_guest_defend_rate = (TextView) findViewById(R.id.tv_guest_defend_rate);
        tv_host_goal_rate = (TextView) findViewById(R.id.tv_host_goal_rate);
        tv_guest_goal_rate = (TextView) findViewById(R.id.tv_guest_goal_rate);
        view_host_shoton_rate = findViewById(R.id.view_host_shoton_rate);
        view_guest_shoton_rate = findViewById(R.id.view_guest_shoton_rate);
        view_host_defend_rate = findViewById(R.id.view_host_defend_rate);
        view_guest_defend_rate = findViewById(R.id.view_guest_defend_rate);
        view_host_goal_rate = findViewById(R.id.view_host_goal_rate);
        view_guest_goal_rate = findViewById(R.id.view_guest_goal_rate);

        layout_shuju_noinfo = (LinearLayout) findViewById(R.id.layout_shuju_noinfo);
        layout_shuju_vip = (LinearLayout) findViewById(R.id.layout_shuju_vip);
        layout_shuju_userunlogin = (LinearLayout) findViewById(R.id.layout_shuju_userunlogin);

        tv_pay_danchang = (TextView) findViewById(R.id.tv_pay_danchang);
        tv_pay_vip = (TextView) findViewById(R.id.tv_pay_vip);
        tv_shuju_login = (TextView) findViewById(R.id.tv_shuju_login);
        tv_pay_danchang.setOnClickListener(this);
        tv_pay_vip.setOnClickListener(this);
        tv_shuju_login.setOnClickListener(this);

        listview_shuju_lishi = (ExpandableListView) findViewById(R.id.listview_shuju_lishi);
        // Passing null removes the default expand and collapse arrow from each group row.
        listview_shuju_lishi.setGroupIndicator(null);
        layout_shuju_lishi_noinfo = (LinearLayout) findViewById(R.id.layout_shuju_lishi_noinfo);
        layout_shuju_lishi_info = (LinearLayout) findViewById(R.id.layout_shuju_lishi_info);
        listview_shuju_lishi.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                // groupPosition picks the inner Vector and childPosition picks the entry in it.
                // childVec must have the same shape as the list's adapter data, or this throws
                // IndexOutOfBoundsException. model.leaguesInfo must not be null.
                DiaryInfo model = childVec.get(groupPosition).get(childPosition);
                Intent intent = new Intent();
                // This opens a new instance of this same activity for the tapped match, on top of
                // the current one, keyed by raceid and leagueName.
                intent.setClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.class);
                // The new screen receives the tapped match's id and its league name as extras.
                intent.putExtra("raceid", model.id);
                intent.putExtra("leagueName", model.leaguesInfo.name);
                startActivity(intent);
                // Returning false reports the click as not handled, so the list's default
                // child-click handling still runs after the new screen is started.
                return false;
            }
        });

        layout_zhishu_data_userlogin = (LinearLayout) findViewById(R.id.layout_zhishu_data_userlogin);
        layout_zhishu_data_info = (LinearLayout) findViewById(R.id.layout_zhishu_data_info);
        layout_zhishu_data_noinfo = (LinearLayout) findViewById(R.id.layout_zhishu_data_noinfo);

        layout_zhishu_rangqiu = (LinearLayout) findViewById(R.id.layout_zhishu_rangqiu);
        layout_zhishu_daxiaoqiu = (LinearLayout) findViewById(R.id.layout_zhishu_daxiaoqiu);
        layout_zhishu_spf = (LinearLayout) findViewById(R.id.layout_zhishu_spf);
        tv_zhishu_rangqiu = (TextView) findViewById(R.id.tv_zhishu_rangqiu);
        tv_zhishu_daxiaoqiu = (TextView) findViewById(R.id.tv_zhishu_daxiaoqiu);
        tv_zhishu_spf = (TextView) findViewById(R.id.tv_zhishu_spf);

        layout_zhishu_all = (LinearLayout) findViewById(R.id.layout_zhishu_all);
        tv_zhishu_title_1 = (TextView) findViewById(R.id.tv_zhishu_title_1);
        tv_zhishu_title_2 = (TextView) findViewById(R.id.tv_zhishu_title_2);
        tv_zhishu_title_3 = (TextView) findViewById(R.id.tv_zhishu_title_3);
        listview_baijia_all = (ListView) findViewById(R.id.listview_baijia_all);
        layout_zhishu_detail = (LinearLayout) findViewById(R.id.layout_zhishu_detail);
        listview_baijia_company = (ListView) findViewById(R.id.listview_baijia_company);
        tv_zhishu_detail_title_1 = (TextView) findViewById(R.id.tv_zhishu_detail_title_1);
        tv_zhishu_detail_title_2 = (TextView) findViewById(R.id.tv_zhishu_detail_title_2);
        tv_zhishu_detail_title_3 = (TextView) findViewById(R.id.tv_zhishu_detail_title_3);
        listview_baijia_detail = (ListView) findViewById(R.id.listview_baijia_detail);

        layout_zhishu_userunlogin = (LinearLayout) findViewById(R.id.layout_zhishu_userunlogin);
        tv_zhishu_login = (TextView) findViewById(R.id.tv_zhishu_login);

        layout_zhishu_rangqiu.setOnClickListener(this);
        layout_zhishu_daxiaoqiu.setOnClickListener(this);
        layout_zhishu_spf.setOnClickListener(this);
        tv_zhishu_login.setOnClickListener(this);

        listview_baijia_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into baijiaVec_jishi. The list must have
                // no header rows, and the adapter order must match the Vector. choise_companyid is
                // set before the query, so it already holds the chosen id while QueryBaiJiaDetail
                // runs.
                BaiJiaInfo model = baijiaVec_jishi.get(position);
                choise_companyid = model.id;
                QueryBaiJiaDetail(model.id);
            }
        });

        img_ad_zhibo = (ImageView) findViewById(R.id.img_ad_zhibo);
        img_ad_fenxi = (ImageView) findViewById(R.id.img_ad_fenxi);
        img_ad_zhishu = (ImageView) findViewById(R.id.img_ad_zhishu);
        img_ad_siheyi = (ImageView) findViewById(R.id.img_ad_siheyi);
        img_ad_jingcai = (ImageView) findViewById(R.id.img_ad_jingcai);

        img_ad_zhibo_close = (ImageView) findViewById(R.id.img_ad_zhibo_close);
        img_ad_fenxi_close = (ImageView) findViewById(R.id.img_ad_fenxi_close);
        img_ad_zhishu_close = (ImageView) findViewById(R.id.img_ad_zhishu_close);
        img_ad_siheyi_close = (ImageView) findViewById(R.id.img_ad_siheyi_close);
        img_ad_jingcai_close = (ImageView) findViewById(R.id.img_ad_jingcai_close);

        layout_panlu_noinfo = (LinearLayout) findViewById(R.id.layout_panlu_noinfo);
        listview_panlu = (ListView) findViewById(R.id.listview_panlu);

        layout_hongbao = (LinearLayout) findViewById(R.id.layout_hongbao);
        img_hongbao_close = (ImageView) findViewById(R.id.img_hongbao_close);
        img_hongbao_head = (ImageView) findViewById(R.id.img_hongbao_head);
        tv_hongbao_name = (TextView) findViewById(R.id.tv_hongbao_name);
        tv_hongbao_type = (TextView) findViewById(R.id.tv_hongbao_type);
        tv_hongbao_comment = (TextView) findViewById(R.id.tv_hongbao_comment);
        layout_hongbao_more = (LinearLayout) findViewById(R.id.layout_hongbao_more);
        img_hongbao_kai = (ImageView) findViewById(R.id.img_hongbao_kai);

        layout_biaoqing = (LinearLayout) findViewById(R.id.layout_biaoqing);
        viewpager_biaoqing = (ViewPager) findViewById(R.id.viewpager_biaoqing);
        layout_biaoqing_dian = (LinearLayout) findViewById(R.id.layout_biaoqing_dian);

        layout_comment_laba = (RelativeLayout) findViewById(R.id.layout_comment_laba);
        tv_laba_name = (TextView) findViewById(R.id.tv_laba_name);
        tv_laba_time = (TextView) findViewById(R.id.tv_laba_time);
        tv_laba_zhankai = (TextView) findViewById(R.id.tv_laba_zhankai);
        tv_laba_content = (TextView) findViewById(R.id.tv_laba_content);
        layout_comment_laba.setOnClickListener(this);

        // 动画
        layout_donghua = (LinearLayout) findViewById(R.id.layout_donghua);
        webview_donghua = (WebView) findViewById(R.id.webview_donghua);
        img_donghua_loading = (ImageView) findViewById(R.id.img_donghua_loading);
        // The animation area is 0.44 of the screen width high. For example, 1080 px wide gives
        // (int) 475.2 = 475 px. ScreenWidth must already be set when initView runs; at 0 both
        // views are laid out 0 by 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenWidth,
                (int) (ScreenWidth * 0.44));
        img_donghua_loading.setLayoutParams(params);
        // The loading image and the WebView get the same size, so the image covers exactly the
        // area the animation later fills.
        webview_donghua.setLayoutParams(params);
        // The long click is consumed, so the WebView's default long-press handling, such as text
        // selection, never starts.
        webview_donghua.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }
}
