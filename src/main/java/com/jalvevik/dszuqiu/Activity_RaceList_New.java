/*
 * Shows one league's matches in an expandable list grouped under "进行中", "未开始" and "已结束", loading
 * them page by page from a background request, and lets the user favourite single matches and
 * subscribe to or unsubscribe from the league. Every network call runs on a new thread and reports
 * back through the single handler field, keyed by msg.what, which updates fields and views on the
 * main thread. Loaded rows pile up in raceVec; initData splits them into the parallel groupVec and
 * childVec, which the inner ExpandableAdapter reads. Pull-to-refresh resets paging, raceVec and
 * the timeline cache before querying, while load-more only advances page, so the handler either
 * replaces or appends.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvevik.dszuqiu.XListView.XExpandableListView;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.net.Request_Fav;
import com.jalvevik.dszuqiu.net.Request_League_Subscribe;
import com.jalvevik.dszuqiu.net.Request_League_UnSubscribe;
import com.jalvevik.dszuqiu.net.Request_Race;
import com.jalvevik.dszuqiu.net.Request_UnFav;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Vector;

/**
 * Implements the list's pull listener so pulling down calls onExpandableRefresh and pulling up
 * calls onExpandableLoadMore; it also overrides the base activity's top-bar click hooks for back,
 * league table and subscription.
 */
public class Activity_RaceList_New extends Activity_Base implements XExpandableListView.IXExpandableListViewListener {
    /**
     * 1-based page number sent with each race query; refresh sets it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again in the handler.
     */
    private int page = 1;
    /**
     * Rows asked for per request; also used in the more-pages check total > page * per_page and in
     * the scroll position after an appended page.
     */
    private int per_page = 30;
    /**
     * Total number of matches reported by the last successful race request; the worker thread
     * writes it just before posting message 100.
     */
    private int total;
    private XExpandableListView list_race;
    /**
     * Group titles in display order; entry i is the title for childVec entry i, and initData
     * rebuilds both together so they stay aligned.
     */
    private Vector<String> groupVec;
    private Vector<Vector<DiaryInfo>> childVec;
    private ExpandableAdapter myAdapter;
    /**
     * Every row loaded so far across pages, in arrival order. It is null before the first response
     * and emptied by refresh; the handler treats null or empty as "first page" and replaces it,
     * otherwise it appends.
     */
    private Vector<DiaryInfo> raceVec;
    /**
     * 1 for the initial load, the only case that shows the loading dialog; 2 for pull-refresh; 3
     * for load-more. It travels as arg1 of error message 999 so the handler knows whether to undo
     * the page increment.
     */
    private int flash_type = 1;
    private String leagueName;
    private String leagueName_short;
    private int leagueId;
    /**
     * Copied from each successful race request; 1 makes the handler show the third right button
     * with the btn_jifen background, any other value hides it.
     */
    private int has_jifen;
    /**
     * 1 means the league is subscribed; setView_dingyue picks the button image from it and
     * TopRightButtonClick_1 picks subscribe or unsubscribe from it. Set by race loads and by the
     * subscribe results 300 and 301.
     */
    private int is_league_subscribed;
    private SharedPreferences.Editor editor;
    /**
     * Login token read from the "setting" preferences; an empty or null value makes every star
     * button show a login prompt instead of calling Fav or UnFav.
     */
    private String token;
    private SharedPreferences sp;
    private Dialog_Loading.Builder dialog_load;
    private LinearLayout layout_noinfo;
    /**
     * Timeline views of ended matches keyed by race id, so rebinding a row for the same match
     * reuses the drawn view instead of calling DrawTimeBase_1 again. Refresh swaps in an empty map
     * so new data is drawn afresh; load-more keeps it.
     */
    private HashMap<Integer, View> scheduleHashMap = new HashMap<Integer, View>();
    /**
     * A Handler built without a Looper binds to the thread creating the activity, so messages
     * posted by worker threads are handled on the main thread, where views may be touched. Codes:
     * 100 races loaded, 200 and 201 favourite added or removed, 202 favourite error, 300 and 301
     * subscribed or unsubscribed, 999 load or subscribe error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj holds only the page just fetched; total, has_jifen and
                // is_league_subscribed were already copied from the request by the worker before
                // posting, so the button states below use fresh values.
                case 100:
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    if (has_jifen == 1) {
                        ShowRightButtonSetBG_3(true, R.drawable.btn_jifen);
                    } else {
                        ShowRightButtonSetBG_3(false, 0);

                    }
                    setView_dingyue();
                    // Both pull indicators are stopped whatever kind of load finished, so the
                    // header or footer spinner that started it always closes.
                    list_race.stopLoadMore();
                    list_race.stopRefresh();
                    Vector<DiaryInfo> tempVec = (Vector<DiaryInfo>) msg.obj;

                    // Append path, reached by load-more: the new page is added after the rows
                    // already shown.
                    if (raceVec != null && raceVec.size() > 0) {//非首次查询
                        for (int i = 0; i < tempVec.size(); i++) {
                            raceVec.add(tempVec.get(i));
                        }
                        // Example with total 75 and per_page 30: after page 2, 75 > 60 keeps
                        // load-more on; after page 3, 75 > 90 fails and it is switched off.
                        if (total > page * per_page)
                            list_race.setPullLoadEnable(true);
                        else
                            list_race.setPullLoadEnable(false);
                        // Grouping is rebuilt from all of raceVec, not just the new page, because
                        // new rows may belong to any of the three groups.
                        initData();
                        // A fresh adapter is set instead of notifying the old one; every group is
                        // then expanded explicitly, and since group clicks are consumed in
                        // initView the groups stay open.
                        myAdapter = new ExpandableAdapter();
                        list_race.setAdapter(myAdapter);
                        for (int i = 0; i < myAdapter.getGroupCount(); i++) {
                            list_race.expandGroup(i);
                        }
                        // Scrolls near the start of the appended page: after page 2 arrives the
                        // position is (2 - 1) * 30 + 1 = 31 in the list's flat positions, which
                        // count group header rows as well as match rows.
                        list_race.setSelection((page - 1) * per_page + 1);
                    } else {
                        // First-load and refresh path: this page becomes the whole list.
                        raceVec = tempVec;
                        // An empty first page hides the list and shows layout_noinfo; the
                        // load-more setting is left as it was.
                        if (raceVec.size() <= 0) {
                            list_race.setVisibility(View.GONE);
                            layout_noinfo.setVisibility(View.VISIBLE);
                        } else {
                            list_race.setVisibility(View.VISIBLE);
                            layout_noinfo.setVisibility(View.GONE);
                            if (total > page * per_page)
                                list_race.setPullLoadEnable(true);
                            else
                                list_race.setPullLoadEnable(false);
                            initData();
                            myAdapter = new ExpandableAdapter();
                            list_race.setAdapter(myAdapter);
                            for (int i = 0; i < myAdapter.getGroupCount(); i++) {
                                list_race.expandGroup(i);
                            }
                        }
                    }
                    super.handleMessage(msg);
                    break;
                case 200://fav success
                    // msg.obj is the race id boxed by Fav; String.valueOf then parseInt turns it
                    // back into an int. The search stops at the first row with that id, and
                    // notifyDataSetChanged rebinds rows so the star image follows is_faved.
                    int raceid_fav = Integer.parseInt(String.valueOf(msg.obj));
                    for (int i = 0; i < raceVec.size(); i++) {
                        DiaryInfo model = raceVec.get(i);
                        if (model.id == raceid_fav) {
                            model.is_faved = 1;
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                    super.handleMessage(msg);
                    break;
                case 201://unfav success
                    // Mirror of case 200 for UnFav: the matching row's is_faved is cleared and the
                    // rows are rebound.
                    int raceid_unfav = Integer.parseInt(String.valueOf(msg.obj));
                    for (int i = 0; i < raceVec.size(); i++) {
                        DiaryInfo model = raceVec.get(i);
                        if (model.id == raceid_unfav) {
                            model.is_faved = 0;
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                    super.handleMessage(msg);
                    break;
                // On subscription the flag and button image change, a toast confirms, and a
                // broadcast with action "com.jalvevik.dszuqiu.dingyue_league" lets other
                // registered receivers react; case 301 sends the same action for unsubscription.
                case 300://dingyue success
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    is_league_subscribed = 1;
                    setView_dingyue();
                    Toast.makeText(Activity_RaceList_New.this, "订阅成功", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent_dingyue_succ = new Intent();
                    intent_dingyue_succ.setAction("com.jalvevik.dszuqiu.dingyue_league");
                    sendBroadcast(intent_dingyue_succ);
                    super.handleMessage(msg);
                    break;
                case 301://unsubscribe success
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    is_league_subscribed = 0;
                    setView_dingyue();
                    Toast.makeText(Activity_RaceList_New.this, "取消订阅成功", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent_cancle_dingyue = new Intent();
                    intent_cancle_dingyue.setAction("com.jalvevik.dszuqiu.dingyue_league");
                    sendBroadcast(intent_cancle_dingyue);
                    super.handleMessage(msg);
                    break;
                // Shared error path for race loads and for subscribe and unsubscribe calls.
                // Subscribe errors leave arg1 at its default 0, so page is not touched for them.
                case 999:
                    if (dialog_load != null)
                        dialog_load.DialogStop();
                    list_race.stopLoadMore();
                    list_race.stopRefresh();
                    // arg1 3 marks a failed load-more, so the page it asked for is asked again.
                    if (msg.arg1 == 3 && page > 1)
                        page--;
                    // An empty description shows no toast; otherwise the code string is turned
                    // into a message by MarketUtils.GetErrorMessageByErrorCode.
                    if (!msg.obj.toString().equals("")) {
                        Toast.makeText(Activity_RaceList_New.this,
                                MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
                                Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                // Shared by Fav and UnFav failures; is_faved is not changed, so the star keeps its
                // previous image.
                case 202://fav or unfav error
                    if (msg.obj != null && !msg.obj.toString().equals("")) {
                        Toast.makeText(Activity_RaceList_New.this,
                                MarketUtils.GetErrorMessageByErrorCode(msg.obj.toString()),
                                Toast.LENGTH_SHORT).show();
                    }
                    super.handleMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initParam runs first so leagueName is already set when SetNavTitle uses it a few lines
        // below.
        initParam();

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_racelist_new);
        LinearLayout layout_content = (LinearLayout) this.findViewById(R.id.layout);
        SetContentLayout(layout_content);
        super.SetNavTitle(leagueName);
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(true);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);
        super.set_currentActivity(this);

        // The "setting" preferences hold the token, the xianshi_yejian flag and choise_name;
        // isInMain is written false with commit, which writes synchronously.
        sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
        token = sp.getString("token", "");
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();

        // img_yejian is a view from the base activity, shown only while the xianshi_yejian flag is
        // true.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian)
            img_yejian.setVisibility(View.VISIBLE);
        else
            img_yejian.setVisibility(View.GONE);

        initView();

        // The dialog must exist before the first query, because QueryRaceByLeagueID shows it only
        // when dialog_load is non-null and flash_type is 1.
        dialog_load = new Dialog_Loading.Builder(this);
        dialog_load.setCannel(false);

        QueryRaceByLeagueID();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The token is read again on restart, so after the user logs in through the screen opened
        // by a star prompt, later star taps call Fav or UnFav.
        token = sp.getString("token", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls DialogStop on the loading dialog so one still open for a pending request is
        // stopped along with the activity.
        if (dialog_load != null)
            dialog_load.DialogStop();
    }

    /**
     * Reads the launch extras; leagueId falls back to 0 when absent and both names are null when
     * absent.
     */
    private void initParam() {
        leagueName = this.getIntent().getStringExtra("leagueName");
        leagueName_short = this.getIntent().getStringExtra("leagueName_short");
        leagueId = this.getIntent().getIntExtra("leagueId", 0);
    }

    private void initView() {
        list_race = (XExpandableListView) this.findViewById(R.id.list_race);
        list_race.SetTextColor(getResources().getColor(R.color.white));
        list_race.setGroupIndicator(null);
        layout_noinfo = (LinearLayout) this.findViewById(R.id.layout_noinfo);

        list_race.setXListViewListener(this);
        // Load-more starts enabled before any data arrives; the handler narrows it once total is
        // known.
        list_race.setPullLoadEnable(true);
        list_race.setPullRefreshEnable(true);

        // Tapping a match opens Activity_RaceInfo_New_1 with its race id and the league name in
        // the style chosen by choise_name (default 1). Positions index childVec, which always
        // belongs to the adapter currently set, since both are replaced together in the handler.
        list_race.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                DiaryInfo model = childVec.get(groupPosition).get(childPosition);
                Intent intent = new Intent();
                intent.setClass(Activity_RaceList_New.this, Activity_RaceInfo_New_1.class);
                intent.putExtra("raceid", model.id);
                // Only values 1, 2 and 3 add a leagueName extra; any other value starts the screen
                // with the race id alone.
                if (sp.getInt("choise_name", 1) == 1)
                    intent.putExtra("leagueName", model.leaguesInfo.standard_name);
                else if (sp.getInt("choise_name", 1) == 2)
                    intent.putExtra("leagueName", model.leaguesInfo.name);
                else if (sp.getInt("choise_name", 1) == 3)
                    intent.putExtra("leagueName", model.leaguesInfo.sb_name);
                startActivity(intent);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        // Returning true consumes group header taps, so groups can't be collapsed; with the
        // expandGroup loops in the handler, every group always shows its rows.
        list_race.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });

    }

    /**
     * Splits raceVec by status into up to three groups. Example: statuses ["全" (r1), "未" (r2),
     * "65" (r3), "未" (r4)] give groupVec ["进行中", "未开始", "已结束"] and childVec [[r3], [r4, r2],
     * [r1]].
     */
    private void initData() {
        groupVec = new Vector<String>();
        childVec = new Vector<Vector<DiaryInfo>>();

        Vector<DiaryInfo> dataVec_zzjx = new Vector<DiaryInfo>();
        Vector<DiaryInfo> dataVec_jjks = new Vector<DiaryInfo>();
        Vector<DiaryInfo> dataVec_yjjs = new Vector<DiaryInfo>();

        Vector<String> tempGroup = new Vector<String>();
        for (int i = 0; i < raceVec.size(); i++) {
            DiaryInfo model = raceVec.get(i);
            // Status "全" files a row as ended and "未" as not started; every other status,
            // including minute strings and "半", counts as in progress.
            if (model.status.equals("全")) {
                dataVec_yjjs.add(model);
                if (!tempGroup.contains("已结束"))
                    tempGroup.add("已结束");
            } else if (model.status.equals("未")) {
                dataVec_jjks.add(model);
                if (!tempGroup.contains("未开始"))
                    tempGroup.add("未开始");
            } else {
                dataVec_zzjx.add(model);
                if (!tempGroup.contains("进行中"))
                    tempGroup.add("进行中");
            }
        }
        // Groups are added in a fixed order, "进行中", "未开始", "已结束", regardless of the order rows
        // arrived in.
        if (tempGroup.contains("进行中"))
            groupVec.add("进行中");
        if (tempGroup.contains("未开始"))
            groupVec.add("未开始");
        if (tempGroup.contains("已结束"))
            groupVec.add("已结束");

        // Lists are added in the same fixed order and only when non-empty, which is exactly when
        // their title was recorded, so groupVec and childVec indexes match.
        if (dataVec_zzjx.size() > 0)
            childVec.add(dataVec_zzjx);
        // The not-started list is reversed, so its last loaded row shows first.
        if (dataVec_jjks.size() > 0) {
            Vector<DiaryInfo> tempVec = new Vector<DiaryInfo>();
            for (int i = dataVec_jjks.size() - 1; i >= 0; i--) {
                tempVec.add(dataVec_jjks.get(i));
            }
            childVec.add(tempVec);
        }
        if (dataVec_yjjs.size() > 0)
            childVec.add(dataVec_yjjs);
    }

    /**
     * The subscribe button is always shown; only its image depends on is_league_subscribed.
     */
    private void setView_dingyue() {
        if (is_league_subscribed == 1) {
            super.ShowRightButtonSetBG_1(true, R.drawable.btn_dingyue_team_yes);
        } else {
            super.ShowRightButtonSetBG_1(true, R.drawable.btn_dingyue_team_no);
        }
    }

    /**
     * Fetches the current page on a new thread and posts 100 with the rows or 999 with the error
     * description. page is read when the thread runs, after the caller has already updated it.
     */
    private void QueryRaceByLeagueID() {
        if (flash_type == 1 && dialog_load != null)
            dialog_load.create().show();
        new Thread(new Runnable() {
            public void run() {
                ResultPacket resp = new ResultPacket();
                Request_Race request_race = new Request_Race(Activity_RaceList_New.this, token,
                        leagueId, 0, page, per_page, 0);
                resp = request_race.DealProcess();
                if (!resp.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = request_race.raceVec;
                    // These shared fields are written before the message is posted, so the
                    // handler's case 100 reads values from this response.
                    total = request_race.total;
                    has_jifen = request_race.has_jifen;
                    is_league_subscribed = request_race.is_league_subscribed;
                    handler.sendMessage(msg);
                } else {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    // arg1 tells the error path which kind of load failed; 3 makes it roll page
                    // back.
                    msg.arg1 = flash_type;
                    msg.obj = resp.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Adds a favourite on a new thread without a loading dialog; success posts 200 with the race
     * id so the handler can find the row, failure posts 202 with the description.
     */
    private void Fav(final int raceid) {
        new Thread(new Runnable() {
            public void run() {
                ResultPacket resp = new ResultPacket();
                Request_Fav request_fav = new Request_Fav(Activity_RaceList_New.this, token, raceid);
                resp = request_fav.DealProcess();
                if (!resp.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 200;
                    msg.obj = raceid;
                    handler.sendMessage(msg);
                } else {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 202;
                    msg.obj = resp.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Removes a favourite on a new thread; success posts 201 with the race id, failure posts the
     * same 202 as Fav.
     */
    private void UnFav(final int raceid) {
        new Thread(new Runnable() {
            public void run() {
                ResultPacket resp = new ResultPacket();
                Request_UnFav request_unfav = new Request_UnFav(Activity_RaceList_New.this, token, raceid);
                resp = request_unfav.DealProcess();
                if (!resp.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 201;
                    msg.obj = raceid;
                    handler.sendMessage(msg);
                } else {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 202;
                    msg.obj = resp.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Subscribes to this screen's league behind the loading dialog; success posts 300, failure
     * posts 999 with arg1 left at 0.
     */
    private void LeagueSubscribe() {
        if (dialog_load != null)
            dialog_load.create().show();
        new Thread(new Runnable() {
            public void run() {
                ResultPacket resp = new ResultPacket();
                Request_League_Subscribe request_league_subscribe = new Request_League_Subscribe(Activity_RaceList_New.this,
                        token, leagueId);
                resp = request_league_subscribe.DealProcess();
                if (!resp.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 300;
                    handler.sendMessage(msg);
                } else {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resp.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Unsubscribes from this screen's league behind the loading dialog; success posts 301, failure
     * posts 999 with arg1 left at 0.
     */
    private void LeagueUnSubscribe() {
        if (dialog_load != null)
            dialog_load.create().show();
        new Thread(new Runnable() {
            public void run() {
                ResultPacket resp = new ResultPacket();
                Request_League_UnSubscribe request_league_unsubscribe = new Request_League_UnSubscribe(
                        Activity_RaceList_New.this, token, leagueId);
                resp = request_league_unsubscribe.DealProcess();
                if (!resp.getIsError()) {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 301;
                    handler.sendMessage(msg);
                } else {
                    Thread.currentThread().interrupt();
                    Message msg = new Message();
                    msg.what = 999;
                    msg.obj = resp.getDescription();
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Pull-down refresh: clears the timeline cache, goes back to page 1 and empties raceVec so the
     * handler takes its replace path. flash_type 2 means no loading dialog, since the list shows
     * its own indicator.
     */
    public void onExpandableRefresh() {
        scheduleHashMap = new HashMap<Integer, View>();
        page = 1;
        flash_type = 2;
        raceVec = new Vector<DiaryInfo>();
        QueryRaceByLeagueID();
    }

    /**
     * Pull-up load-more: page is raised before the request, and a failure undoes it through arg1 3
     * in case 999.
     */
    public void onExpandableLoadMore() {
        page++;
        flash_type = 3;
        QueryRaceByLeagueID();
    }

    /**
     * Binds groupVec and childVec to the list. Each group has one row layout and one holder class;
     * the three holder fields keep the holder for the row being bound.
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {
        private LayoutInflater _mInflater;
        private myHolder_yjjs holder_yjjs;
        private myHolder_jjks holder_jjks;
        private myHolder_zzjx holder_zzjx;
        private Context context;
        /**
         * Row view types: 1 for "已结束", 2 for "未开始", 3 for "进行中".
         */
        private final int TYPE_1 = 1;
        private final int TYPE_2 = 2;
        private final int TYPE_3 = 3;

        public ExpandableAdapter() {
            context = Activity_RaceList_New.this;
            _mInflater = LayoutInflater.from(Activity_RaceList_New.this);
        }

        @Override
        public int getChildTypeCount() {
            // Types 1 to 3 must be below this count, as the base adapter requires of getChildType
            // values; 4 leaves type 0 unused.
            return 4;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // The type depends only on the group title, so every row in a group shares one layout
            // and recycled views fit their group.
            if (groupVec.get(groupPosition).equals("已结束")) {
                return TYPE_1;
            } else if (groupVec.get(groupPosition).equals("未开始")) {
                return TYPE_2;
            } else
                return TYPE_3;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return childVec.get(groupPosition).get(childPosition);
        }

        /**
         * Ids are plain positions, matching hasStableIds returning false.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public int getChildrenCount(int groupPosition) {
            return childVec.get(groupPosition).size();
        }

        /**
         * Builds or reuses the row view for its type, then fills it from the DiaryInfo at that
         * position. The holder field set in the first switch is the one the binding switch reads,
         * so both switches must handle the same types.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            View view = null;
            final DiaryInfo model = childVec.get(groupPosition).get(childPosition);
            int type = getChildType(groupPosition, childPosition);
            // A new view is inflated only when none is recycled; its holder is stored as the view
            // tag so later rebinds skip the findViewById calls.
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:// 已结束
                        view = _mInflater.inflate(R.layout.item_diary_yjjs_new, null);
                        holder_yjjs = new myHolder_yjjs();
                        holder_yjjs.layout_leagueName = (RelativeLayout) view
                                .findViewById(R.id.layout_leagueName);
                        holder_yjjs.img_country = (ImageView) view
                                .findViewById(R.id.img_country);
                        holder_yjjs.tv_leagueName = (TextView) view
                                .findViewById(R.id.tv_leagueName);
                        holder_yjjs.tv_status = (TextView) view.findViewById(R.id.tv_status);
                        holder_yjjs.tv_hg = (TextView) view.findViewById(R.id.tv_hg);
                        holder_yjjs.tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                        holder_yjjs.tv_hc = (TextView) view.findViewById(R.id.tv_hc);
                        holder_yjjs.tv_gc = (TextView) view.findViewById(R.id.tv_gc);
                        holder_yjjs.layout_stat = (LinearLayout) view
                                .findViewById(R.id.layout_stat);
                        holder_yjjs.img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        holder_yjjs.tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        holder_yjjs.tv_hr = (TextView) view.findViewById(R.id.tv_hr);
                        holder_yjjs.tv_hy = (TextView) view.findViewById(R.id.tv_hy);
                        holder_yjjs.tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        holder_yjjs.tv_gr = (TextView) view.findViewById(R.id.tv_gr);
                        holder_yjjs.tv_gy = (TextView) view.findViewById(R.id.tv_gy);
                        holder_yjjs.tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        holder_yjjs.tv_time = (TextView) view.findViewById(R.id.tv_time);
                        holder_yjjs.layout_shijianzhou = (RelativeLayout) view
                                .findViewById(R.id.layout_shijianzhou);
                        holder_yjjs.tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        holder_yjjs.tv_gp = (TextView) view.findViewById(R.id.tv_gp);
                        holder_yjjs.tv_comment_count = (TextView) view
                                .findViewById(R.id.tv_comment_count);
                        holder_yjjs.tv_jingcai_type = (TextView) view
                                .findViewById(R.id.tv_jingcai_type);
                        view.setTag(holder_yjjs);
                        break;
                    case TYPE_2:
                        view = _mInflater.inflate(R.layout.item_diary_jjks_new, null);
                        holder_jjks = new myHolder_jjks();
                        holder_jjks.layout_leagueName = (RelativeLayout) view
                                .findViewById(R.id.layout_leagueName);
                        holder_jjks.img_country = (ImageView) view
                                .findViewById(R.id.img_country);
                        holder_jjks.tv_leagueName = (TextView) view
                                .findViewById(R.id.tv_leagueName);
                        holder_jjks.tv_stat = (TextView) view.findViewById(R.id.tv_stat);
                        holder_jjks.layout_stat = (LinearLayout) view
                                .findViewById(R.id.layout_stat);
                        holder_jjks.img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        holder_jjks.img_live_video = (ImageView) view
                                .findViewById(R.id.img_live_video);
                        holder_jjks.tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        holder_jjks.tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        holder_jjks.tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        holder_jjks.tv_gp = (TextView) view.findViewById(R.id.tv_gp);
                        holder_jjks.tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        holder_jjks.tv_time = (TextView) view.findViewById(R.id.tv_time);
                        holder_jjks.tv_comment_count = (TextView) view
                                .findViewById(R.id.tv_comment_count);
                        holder_jjks.img_fenxi = (ImageView) view.findViewById(R.id.img_fenxi);
                        holder_jjks.tv_jingcai_type = (TextView) view
                                .findViewById(R.id.tv_jingcai_type);
                        view.setTag(holder_jjks);
                        break;
                    case TYPE_3:// 进行中
                        view = _mInflater.inflate(R.layout.item_race_zzjx_new, null);
                        holder_zzjx = new myHolder_zzjx();
                        holder_zzjx.layout_leagueName = (RelativeLayout) view
                                .findViewById(R.id.layout_leagueName);
                        holder_zzjx.img_country = (ImageView) view
                                .findViewById(R.id.img_country);
                        holder_zzjx.tv_leagueName = (TextView) view
                                .findViewById(R.id.tv_leagueName);
                        holder_zzjx.tv_time = (TextView) view.findViewById(R.id.tv_time);
                        holder_zzjx.tv_hg = (TextView) view.findViewById(R.id.tv_hg);
                        holder_zzjx.tv_gg = (TextView) view.findViewById(R.id.tv_gg);
                        holder_zzjx.tv_hc = (TextView) view.findViewById(R.id.tv_hc);
                        holder_zzjx.tv_gc = (TextView) view.findViewById(R.id.tv_gc);
                        holder_zzjx.layout_stat = (LinearLayout) view
                                .findViewById(R.id.layout_stat);
                        holder_zzjx.img_stat = (ImageView) view.findViewById(R.id.img_stat);
                        holder_zzjx.tv_hn = (TextView) view.findViewById(R.id.tv_hn);
                        holder_zzjx.tv_hr = (TextView) view.findViewById(R.id.tv_hr);
                        holder_zzjx.tv_hy = (TextView) view.findViewById(R.id.tv_hy);
                        holder_zzjx.tv_gn = (TextView) view.findViewById(R.id.tv_gn);
                        holder_zzjx.tv_gr = (TextView) view.findViewById(R.id.tv_gr);
                        holder_zzjx.tv_gy = (TextView) view.findViewById(R.id.tv_gy);
                        holder_zzjx.tv_chupan = (TextView) view.findViewById(R.id.tv_chupan);
                        holder_zzjx.tv_live = (TextView) view.findViewById(R.id.tv_live);
                        holder_zzjx.layout_shijianzhou = (RelativeLayout) view
                                .findViewById(R.id.layout_shijianzhou);
                        holder_zzjx.tv_hp = (TextView) view.findViewById(R.id.tv_hp);
                        holder_zzjx.tv_gp = (TextView) view.findViewById(R.id.tv_gp);
                        holder_zzjx.img_live_video = (ImageView) view
                                .findViewById(R.id.img_live_video);
                        holder_zzjx.tv_comment_count = (TextView) view
                                .findViewById(R.id.tv_comment_count);
                        holder_zzjx.img_fenxi = (ImageView) view.findViewById(R.id.img_fenxi);
                        holder_zzjx.tv_jingcai_type = (TextView) view
                                .findViewById(R.id.tv_jingcai_type);
                        view.setTag(holder_zzjx);
                        break;
                    default:
                        break;
                }
            } else {
                // A recycled view comes from a row of the same type, so its tag is cast to that
                // type's holder.
                switch (type) {
                    case TYPE_1:
                        holder_yjjs = (myHolder_yjjs) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder_jjks = (myHolder_jjks) convertView.getTag();
                        break;
                    case TYPE_3:
                        holder_zzjx = (myHolder_zzjx) convertView.getTag();
                        break;
                    default:
                        break;
                }
                view = convertView;
            }

            switch (type) {
                case TYPE_1: {
                    // The league header is hidden because every row on this screen belongs to the
                    // same league.
                    holder_yjjs.layout_leagueName.setVisibility(View.GONE);

                    // Counts above 9999 show a capped label: 12000 gives "9999+", while 9999
                    // itself shows "9999".
                    if (model.rcn > 9999)
                        holder_yjjs.tv_comment_count.setText("9999+");
                    else
                        holder_yjjs.tv_comment_count.setText(model.rcn + "");

                    holder_yjjs.tv_status.setText(model.status);
                    holder_yjjs.tv_hg.setText(model.race_end.host_goal + "");
                    holder_yjjs.tv_gg.setText(model.race_end.guest_goal + "");
                    holder_yjjs.tv_hc.setText(model.race_end.host_corner + "");
                    holder_yjjs.tv_gc.setText(model.race_end.guest_corner + "");
                    // choise_name picks which naming style is used for both team names and the
                    // league name stored as tv_gn's tag; values outside 1 to 3 set none of them.
                    if (sp.getInt("choise_name", 1) == 1) {
                        holder_yjjs.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.st_name));
                        holder_yjjs.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.st_name));
                        holder_yjjs.tv_gn.setTag(model.leaguesInfo.standard_name);
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        holder_yjjs.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.name));
                        holder_yjjs.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.name));
                        holder_yjjs.tv_gn.setTag(model.leaguesInfo.name);
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        holder_yjjs.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.sb_name));
                        holder_yjjs.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.sb_name));
                        holder_yjjs.tv_gn.setTag(model.leaguesInfo.sb_name);
                    }
                    // The race id is kept as tv_hn's tag.
                    holder_yjjs.tv_hn.setTag(model.id);

                    // An empty string from FormatJingCaiType hides the label; any other text is
                    // shown.
                    String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,
                            model.bd_c, model.zc_c, 0);
                    if (jingcai_type.equals(""))
                        holder_yjjs.tv_jingcai_type.setVisibility(View.GONE);
                    else {
                        holder_yjjs.tv_jingcai_type.setVisibility(View.VISIBLE);
                        holder_yjjs.tv_jingcai_type.setText(jingcai_type);
                    }

                    // Ranks show only when both are positive: host 3 and guest 0 hides both
                    // brackets, host 3 and guest 5 shows "[3]" and "[5]".
                    if (model.host_pm > 0 && model.guest_pm > 0) {
                        holder_yjjs.tv_hp.setVisibility(View.VISIBLE);
                        holder_yjjs.tv_gp.setVisibility(View.VISIBLE);
                        holder_yjjs.tv_hp.setText("[" + model.host_pm + "]");
                        holder_yjjs.tv_gp.setText("[" + model.guest_pm + "]");
                    } else {
                        holder_yjjs.tv_hp.setVisibility(View.GONE);
                        holder_yjjs.tv_gp.setVisibility(View.GONE);
                    }

                    // Each card count is shown only when above zero, so rows without cards leave
                    // those views hidden.
                    if (model.race_end.host_yellowcard > 0) {
                        holder_yjjs.tv_hy.setVisibility(View.VISIBLE);
                        holder_yjjs.tv_hy.setText(model.race_end.host_yellowcard + "");
                    } else
                        holder_yjjs.tv_hy.setVisibility(View.GONE);

                    if (model.race_end.host_redcard > 0) {
                        holder_yjjs.tv_hr.setVisibility(View.VISIBLE);
                        holder_yjjs.tv_hr.setText(model.race_end.host_redcard + "");
                    } else
                        holder_yjjs.tv_hr.setVisibility(View.GONE);

                    if (model.race_end.guest_yellowcard > 0) {
                        holder_yjjs.tv_gy.setVisibility(View.VISIBLE);
                        holder_yjjs.tv_gy.setText(model.race_end.guest_yellowcard + "");
                    } else
                        holder_yjjs.tv_gy.setVisibility(View.GONE);

                    if (model.race_end.guest_redcard > 0) {
                        holder_yjjs.tv_gr.setVisibility(View.VISIBLE);
                        holder_yjjs.tv_gr.setText(model.race_end.guest_redcard + "");
                    } else
                        holder_yjjs.tv_gr.setVisibility(View.GONE);

                    // Keeps the first 16 characters of race_time, so the string must be at least
                    // that long.
                    holder_yjjs.tv_time.setText(model.race_time.substring(0, 16));
                    // Opening line: "初： " then three handicap values formatted by MarketUtils,
                    // separated by " / "; the first uses JiSuanPankou_1, the other two
                    // JiSuanPankou.
                    holder_yjjs.tv_chupan.setText("初： "
                            + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
                            + MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / "
                            + MarketUtils.JiSuanPankou(model.corner_handicap));

                    if (model.is_faved == 1)
                        holder_yjjs.img_stat.setImageResource(R.drawable.star_activity);
                    else
                        holder_yjjs.img_stat.setImageResource(R.drawable.star_normal);
                    // The listener is set anew on each bind, so a recycled star acts on the row
                    // now shown, not the one it was first built for.
                    holder_yjjs.img_stat.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Without a token a dialog asks the user to log in; its positive
                            // button opens Activity_Login with "from" set to this screen's name.
                            if (token == null || token.equals("")) {
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_New.this);
                                builder.setCannel(true);
                                builder.setMessage("登录后才能添加关注的比赛");
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.setPositiveButton("登录",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intent = new Intent();
                                                intent.setClass(Activity_RaceList_New.this,
                                                        Activity_Login.class);
                                                intent.putExtra("from",
                                                        "Activity_RaceList_New");
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            } else {
                                // is_faved 0 adds and 1 removes; the star changes only after the
                                // handler receives 200 or 201, not on tap.
                                if (model.is_faved == 0) {
                                    Fav(model.id);
                                } else if (model.is_faved == 1) {
                                    UnFav(model.id);
                                }
                            }
                        }
                    });

                    // The container is emptied first so a recycled row never keeps another match's
                    // timeline.
                    holder_yjjs.layout_shijianzhou.removeAllViewsInLayout();
                    if (scheduleHashMap.containsKey(model.id)) {
                        View temp_view = scheduleHashMap.get(model.id);
                        // A view can have only one parent, and adding one that still has a parent
                        // throws IllegalStateException, so the cached timeline is detached from
                        // whichever row last held it by clearing that row's container.
                        ViewGroup p = (ViewGroup) temp_view.getParent();
                        if (p != null) {
                            p.removeAllViews();
                        }
                        holder_yjjs.layout_shijianzhou.addView(temp_view);
                    } else {
                        // The first time a match is shown its timeline is drawn and cached under
                        // its race id.
                        View scheduleView = MarketUtils.DrawTimeBase_1(context,
                                model.eventsgraphInfo);
                        holder_yjjs.layout_shijianzhou.addView(scheduleView);
                        scheduleHashMap.put(model.id, scheduleView);
                    }
                }
                break;
                // Not-started rows show no score, card or timeline views; their holder has none.
                case TYPE_2: {
                    holder_jjks.layout_leagueName.setVisibility(View.GONE);
                    if (model.rcn > 9999)
                        holder_jjks.tv_comment_count.setText("9999+");
                    else
                        holder_jjks.tv_comment_count.setText(model.rcn + "");
                    // The analysis icon shows only when have_enough_history is non-zero.
                    if (model.have_enough_history == 0)
                        holder_jjks.img_fenxi.setVisibility(View.GONE);
                    else
                        holder_jjks.img_fenxi.setVisibility(View.VISIBLE);
                    // The status text goes in tv_stat here, while ended rows use tv_status.
                    holder_jjks.tv_stat.setText(model.status);

                    String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,
                            model.bd_c, model.zc_c, 0);
                    if (jingcai_type.equals(""))
                        holder_jjks.tv_jingcai_type.setVisibility(View.GONE);
                    else {
                        holder_jjks.tv_jingcai_type.setVisibility(View.VISIBLE);
                        holder_jjks.tv_jingcai_type.setText(jingcai_type);
                    }

                    if (sp.getInt("choise_name", 1) == 1) {
                        holder_jjks.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.st_name));
                        holder_jjks.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.st_name));
                        holder_jjks.tv_gn.setTag(model.leaguesInfo.standard_name);
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        holder_jjks.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.name));
                        holder_jjks.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.name));
                        holder_jjks.tv_gn.setTag(model.leaguesInfo.name);
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        holder_jjks.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.sb_name));
                        holder_jjks.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.sb_name));
                        holder_jjks.tv_gn.setTag(model.leaguesInfo.sb_name);
                    }
                    holder_jjks.tv_hn.setTag(model.id);

                    if (model.host_pm > 0 && model.guest_pm > 0) {
                        holder_jjks.tv_hp.setVisibility(View.VISIBLE);
                        holder_jjks.tv_gp.setVisibility(View.VISIBLE);
                        holder_jjks.tv_hp.setText("[" + model.host_pm + "]");
                        holder_jjks.tv_gp.setText("[" + model.guest_pm + "]");
                    } else {
                        holder_jjks.tv_hp.setVisibility(View.GONE);
                        holder_jjks.tv_gp.setVisibility(View.GONE);
                    }

                    // The live-video icon shows only when live is non-zero.
                    if (model.live == 0)
                        holder_jjks.img_live_video.setVisibility(View.GONE);
                    else
                        holder_jjks.img_live_video.setVisibility(View.VISIBLE);

                    holder_jjks.tv_chupan.setText("初： "
                            + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
                            + MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / "
                            + MarketUtils.JiSuanPankou(model.corner_handicap));
                    holder_jjks.tv_time.setText(model.race_time.substring(0, 16));

                    if (model.is_faved == 1)
                        holder_jjks.img_stat.setImageResource(R.drawable.star_activity);
                    else
                        holder_jjks.img_stat.setImageResource(R.drawable.star_normal);
                    holder_jjks.img_stat.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (token == null || token.equals("")) {
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_New.this);
                                builder.setCannel(true);
                                builder.setMessage("登录后才能添加关注的比赛");
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.setPositiveButton("登录",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intent = new Intent();
                                                intent.setClass(Activity_RaceList_New.this,
                                                        Activity_Login.class);
                                                intent.putExtra("from",
                                                        "Activity_RaceList_New");
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            } else {
                                if (model.is_faved == 0) {
                                    Fav(model.id);
                                } else if (model.is_faved == 1) {
                                    UnFav(model.id);
                                }
                            }
                        }
                    });
                }
                break;
                // In-progress rows read live figures from race_data, whereas ended rows read
                // race_end.
                case TYPE_3: {
                    holder_zzjx.layout_leagueName.setVisibility(View.GONE);

                    if (model.rcn > 9999)
                        holder_zzjx.tv_comment_count.setText("9999+");
                    else
                        holder_zzjx.tv_comment_count.setText(model.rcn + "");
                    if (model.have_enough_history == 0)
                        holder_zzjx.img_fenxi.setVisibility(View.GONE);
                    else
                        holder_zzjx.img_fenxi.setVisibility(View.VISIBLE);

                    String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c,
                            model.bd_c, model.zc_c, 0);
                    if (jingcai_type.equals(""))
                        holder_zzjx.tv_jingcai_type.setVisibility(View.GONE);
                    else {
                        holder_zzjx.tv_jingcai_type.setVisibility(View.VISIBLE);
                        holder_zzjx.tv_jingcai_type.setText(jingcai_type);
                    }

                    // The clock shows "半" as it is and adds a minute mark to any other status, so
                    // "67" becomes "67'".
                    if (model.status.equals("半"))
                        holder_zzjx.tv_time.setText(model.status);
                    else
                        holder_zzjx.tv_time.setText(model.status + "'");
                    if (model.live == 0)
                        holder_zzjx.img_live_video.setVisibility(View.GONE);
                    else
                        holder_zzjx.img_live_video.setVisibility(View.VISIBLE);

                    if (sp.getInt("choise_name", 1) == 1) {
                        holder_zzjx.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.st_name));
                        holder_zzjx.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.st_name));
                        holder_zzjx.tv_gn.setTag(model.leaguesInfo.standard_name);
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        holder_zzjx.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.name));
                        holder_zzjx.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.name));
                        holder_zzjx.tv_gn.setTag(model.leaguesInfo.name);
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        holder_zzjx.tv_hn.setText(MarketUtils
                                .InterceptString(model.hostTeam.sb_name));
                        holder_zzjx.tv_gn.setText(MarketUtils
                                .InterceptString(model.guestTeam.sb_name));
                        holder_zzjx.tv_gn.setTag(model.leaguesInfo.sb_name);
                    }
                    holder_zzjx.tv_hn.setTag(model.id);

                    if (model.host_pm > 0 && model.guest_pm > 0) {
                        holder_zzjx.tv_hp.setVisibility(View.VISIBLE);
                        holder_zzjx.tv_gp.setVisibility(View.VISIBLE);
                        holder_zzjx.tv_hp.setText("[" + model.host_pm + "]");
                        holder_zzjx.tv_gp.setText("[" + model.guest_pm + "]");
                    } else {
                        holder_zzjx.tv_hp.setVisibility(View.GONE);
                        holder_zzjx.tv_gp.setVisibility(View.GONE);
                    }

                    // Goals and corners are always shown, even when zero; only card counts are
                    // hidden at zero.
                    holder_zzjx.tv_hg.setText(model.race_data.host_goal + "");
                    holder_zzjx.tv_gg.setText(model.race_data.guest_goal + "");
                    holder_zzjx.tv_hc.setText(model.race_data.host_corner + "");
                    holder_zzjx.tv_gc.setText(model.race_data.guest_corner + "");

                    if (model.race_data.host_redcard > 0) {
                        holder_zzjx.tv_hr.setVisibility(View.VISIBLE);
                        holder_zzjx.tv_hr.setText(model.race_data.host_redcard + "");
                    } else
                        holder_zzjx.tv_hr.setVisibility(View.GONE);

                    if (model.race_data.host_yellowcard > 0) {
                        holder_zzjx.tv_hy.setVisibility(View.VISIBLE);
                        holder_zzjx.tv_hy.setText(model.race_data.host_yellowcard + "");
                    } else
                        holder_zzjx.tv_hy.setVisibility(View.GONE);

                    if (model.race_data.guest_redcard > 0) {
                        holder_zzjx.tv_gr.setVisibility(View.VISIBLE);
                        holder_zzjx.tv_gr.setText(model.race_data.guest_redcard + "");
                    } else
                        holder_zzjx.tv_gr.setVisibility(View.GONE);

                    if (model.race_data.guest_yellowcard > 0) {
                        holder_zzjx.tv_gy.setVisibility(View.VISIBLE);
                        holder_zzjx.tv_gy.setText(model.race_data.guest_yellowcard + "");
                    } else
                        holder_zzjx.tv_gy.setVisibility(View.GONE);

                    holder_zzjx.tv_chupan.setText("初： "
                            + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + " / "
                            + MarketUtils.JiSuanPankou(model.daxiao_handicap) + " / "
                            + MarketUtils.JiSuanPankou(model.corner_handicap));

                    // tv_live shows the first 16 characters of the start time in gray_1, since
                    // tv_time already holds the match clock.
                    holder_zzjx.tv_live.setText(model.race_time.substring(0, 16));
                    holder_zzjx.tv_live.setTextColor(getResources().getColor(R.color.gray_1));

                    if (model.is_faved == 1)
                        holder_zzjx.img_stat.setImageResource(R.drawable.star_activity);
                    else
                        holder_zzjx.img_stat.setImageResource(R.drawable.star_normal);
                    holder_zzjx.img_stat.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (token == null || token.equals("")) {
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_New.this);
                                builder.setCannel(true);
                                builder.setMessage("登录后才能添加关注的比赛");
                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.setPositiveButton("登录",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intent = new Intent();
                                                intent.setClass(Activity_RaceList_New.this,
                                                        Activity_Login.class);
                                                intent.putExtra("from",
                                                        "Activity_RaceList_New");
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            } else {
                                if (model.is_faved == 0) {
                                    Fav(model.id);
                                } else if (model.is_faved == 1) {
                                    UnFav(model.id);
                                }
                            }
                        }
                    });

                    // The in-progress timeline is drawn into the row's container on every bind and
                    // is not cached, so it reflects the current eventsgraphInfo.
                    MarketUtils.DrawTimeBase(context, holder_zzjx.layout_shijianzhou,
                            model.eventsgraphInfo);
                }
                break;
            }

            return view;
        }

        public Object getGroup(int groupPosition) {
            return groupVec.get(groupPosition);
        }

        public int getGroupCount() {
            return groupVec.size();
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Inflates a new header for every call, choosing the layout by title; initData only
         * produces the three titles handled here.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            View view = null;
            TextView tv_group;
            ImageView img_arrow;
            String title = groupVec.get(groupPosition);
            if (title.equals("进行中")) {
                view = _mInflater.inflate(R.layout.item_group_zzjx, null);
            } else if (title.equals("未开始")) {
                view = _mInflater.inflate(R.layout.item_group_jjks, null);
            } else if (title.equals("已结束")) {
                view = _mInflater.inflate(R.layout.item_group_yjjs, null);
            }

            tv_group = (TextView) view.findViewById(R.id.tv_group);
            tv_group.setText(title);
            img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
            // The arrow is hidden because group taps are consumed and groups never collapse.
            img_arrow.setVisibility(View.GONE);
            return view;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows must be selectable for the child click listener set in initView to be called.
            return true;
        }

        /**
         * Views of an ended match row, filled in the adapter's type 1 branch.
         */
        public class myHolder_yjjs {
            public RelativeLayout layout_leagueName;
            public ImageView img_country;
            public TextView tv_leagueName;
            public LinearLayout layout_stat;
            public TextView tv_status, tv_chupan, tv_time;
            public RelativeLayout layout_shijianzhou;
            public TextView tv_hg, tv_gg, tv_hc, tv_gc;
            public TextView tv_hn, tv_gn;
            public TextView tv_hr, tv_gr;
            public TextView tv_hy, tv_gy;
            public ImageView img_stat;
            public TextView tv_hp, tv_gp;
            public TextView tv_comment_count;
            public TextView tv_jingcai_type;
        }

        /**
         * Views of a not-started match row, filled in the adapter's type 2 branch; it has no
         * score, card or timeline views.
         */
        public class myHolder_jjks {
            public RelativeLayout layout_leagueName;
            public ImageView img_country;
            public TextView tv_leagueName;
            public LinearLayout layout_stat;
            public ImageView img_stat;
            public TextView tv_chupan, tv_time;
            public TextView tv_hn, tv_gn;
            public TextView tv_stat;
            public ImageView img_fenxi;
            public ImageView img_live_video;
            public TextView tv_hp, tv_gp;
            public TextView tv_comment_count;
            public TextView tv_jingcai_type;
        }

        /**
         * Views of an in-progress match row, filled in the adapter's type 3 branch; tv_time holds
         * the match clock and tv_live the start time.
         */
        public class myHolder_zzjx {
            public RelativeLayout layout_leagueName;
            public ImageView img_country;
            public TextView tv_leagueName;
            public LinearLayout layout_stat;
            public TextView tv_chupan, tv_time;
            public RelativeLayout layout_shijianzhou;
            public TextView tv_hg, tv_gg, tv_hc, tv_gc;
            public TextView tv_hn, tv_gn;
            public TextView tv_hr, tv_gr;
            public TextView tv_hy, tv_gy;
            public ImageView img_stat;
            public TextView tv_live;
            public TextView tv_hp, tv_gp;
            public ImageView img_fenxi;
            public ImageView img_live_video;
            public TextView tv_comment_count;
            public TextView tv_jingcai_type;
        }
    }

    /**
     * The left button closes the screen.
     */
    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    /**
     * Opens Activity_JiFenBang for this league, passing leagueId and the short league name under
     * the key "leagueName".
     */
    @Override
    public void TopRightButtonClick() {
        Intent intent = new Intent();
        intent.setClass(Activity_RaceList_New.this, Activity_JiFenBang.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("leagueName", leagueName_short);
        startActivity(intent);
    }

    /**
     * Unsubscribing runs at once, while subscribing first asks for confirmation in a dialog whose
     * positive button calls LeagueSubscribe.
     */
    @Override
    public void TopRightButtonClick_1() {
        if (is_league_subscribed == 1) {
            LeagueUnSubscribe();
        } else {
            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceList_New.this);
            builder.setCannel(true);
            builder.setMessage("联赛订阅后将在热门赛事中显示");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    LeagueSubscribe();
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Back closes the screen and the key is consumed; other keys go to the base activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isreturn = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isreturn = true;
            finish();
        } else {
            isreturn = super.onKeyDown(keyCode, event);
        }
        return isreturn;
    }

    /**
     * MobclickAgent.onResume here pairs with MobclickAgent.onPause below, so each visible period
     * of this screen is reported to the analytics agent.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
