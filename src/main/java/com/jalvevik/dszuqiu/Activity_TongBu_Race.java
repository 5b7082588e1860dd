/*
 * Shows the races of one league, named by the launching intent, as a paged list and hands the
 * tapped race back to whoever listens for a broadcast. onCreate builds the screen and starts the
 * first query, and later swipe-down refreshes and scroll-to-end loads re-enter the same query with
 * a different page and flash_type. Each response either replaces raceVec and installs a new
 * TongbuRaceAdapter, or appends to raceVec and notifies the existing one. The adapter reads
 * raceVec, token and the "setting" preferences directly from the activity. The Fav and UnFav calls
 * flip a row's flag only after the server succeeds.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceInfo_1;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.RaceRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class Activity_TongBu_Race extends ActivityBase implements SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Read from the intent extra; 0 when the extra is absent. It is sent as-is with every
     * RaceRequest.
     */
    private int league_id;
    /**
     * Used as the navigation title, so it must be read before SetNavTitle in onCreate.
     */
    private String league_name;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private SwipeRecyclerView listview;
    private WrapContentLinearLayoutManager mLayoutManager;
    private TextView tv_msg;

    private TongbuRaceAdapter myAdapter;
    private Dialog_Loading_1.Builder dialog_load;

    /**
     * True from a swipe refresh until its response or error arrives; the list's touch listener
     * returns it to swallow touches meanwhile.
     */
    private boolean mIsRefreshing = false;

    /**
     * Race count reported by the server, refreshed on every successful response; paging stops once
     * raceVec.size() reaches it.
     */
    private int total;
    /**
     * One-based page index sent to the server, reset to 1 on refresh, raised by one per load-more
     * and lowered again if that load fails.
     */
    private int page = 1;
    private int per_page = 30;
    /**
     * Kind of the query in flight: 1 is the first load with the blocking dialog, 2 a swipe
     * refresh, and 3 a load-more that appends.
     */
    private int flash_type = 1;

    /**
     * Rows shown by the adapter; replaced whole on types 1 and 2 and extended in place on type 3,
     * so adapter positions index straight into it.
     */
    private Vector<DiaryInfo> raceVec;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Empty when the user is not logged in; the star icon and the favourite tap both branch on it.
     */
    private String token;

    public void onCreate(Bundle savedInstanceState) {
        // Runs before setContentView because league_name is needed for the title set a few lines
        // below.
        initParam();
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_tongbu_race);
        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(container);
        super.SetNavTitle(league_name);
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        sp = getSharedPreferences("setting", Activity.MODE_PRIVATE);
        token = sp.getString("token", "");
        super.set_currentActivity(this);

        // Clears the isInMain flag in the shared preferences; commit writes synchronously, so the
        // value is stored before this method continues.
        editor = sp.edit();
        editor.putBoolean("isInMain", false);
        editor.commit();

        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);

        // The night-mode overlay image is shown or hidden from the stored xianshi_yejian
        // preference, defaulting to hidden.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        initView();
        // The first query runs with flash_type still 1, so it shows the loading dialog and
        // replaces the list.
        QueryRaceByLeagueID();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-read on return, for example after Activity_Login, so later row binds and star taps
        // see the new login state.
        token = sp.getString("token", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and nulling the dialog means late Volley callbacks hit their null checks and
        // skip it.
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    private void initParam() {
        league_id = getIntent().getIntExtra("league_id", 0);
        league_name = getIntent().getStringExtra("league_name");
    }

    private void initView() {
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview = (SwipeRecyclerView) findViewById(R.id.listview);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        // The spinner starts 50 px above the top and settles 50 dp below it; at a density of 2.0
        // that is 100 px.
        mSwipeRefreshWidget.setProgressViewOffset(true, -50, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // Wires both gestures to this activity: a pull-down calls onRefresh and reaching the end
        // calls onUpLoad.
        listview.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
        listview.setHasFixedSize(true);
        mLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(mLayoutManager);
        listview.setItemAnimator(new DefaultItemAnimator());
        //刷新的时候禁止listview的touch事件
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // while a refresh is running.
                return mIsRefreshing;
            }
        });
        tv_msg = (TextView) findViewById(R.id.tv_msg);
    }

    /**
     * Both branches send the same request built from token, league_id, page and per_page and
     * handle the result the same way. The first branch shows the loading dialog. The second copies
     * flash_type into a final local so its callbacks act on the kind of query that was sent, even
     * if a refresh or load-more changes the field first.
     */
    private void QueryRaceByLeagueID() {
        if (flash_type == 1) {
            if (dialog_load != null)
                dialog_load.create().show();
            // The error handler in this branch does not undo any paging, since page is still 1 for
            // the first load.
            VolleyClient.request(new RaceRequest(token, league_id, 0, page, per_page, 1, new Response.Listener<BaseResponse<RaceInfo_1>>() {
                @Override
                public void onResponse(BaseResponse<RaceInfo_1> response) {
                    if (dialog_load != null)
                        dialog_load.DialogStop();

                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // total is overwritten on every page, so the last response decides when
                    // load-more stops.
                    total = response.model.total;
                    // 首次查询
                    RaceInfo_1 model = response.model;
                    Vector<DiaryInfo> vector = model.raceVec;
                    // Reads the field when the response arrives, not when the request was sent.
                    if (flash_type == 1 || flash_type == 2) {
                        raceVec = vector;
                        if (raceVec != null && raceVec.size() > 0) {
                            mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                            tv_msg.setVisibility(View.GONE);
                            myAdapter = new TongbuRaceAdapter();
                            listview.setAdapter(myAdapter);
                        } else {
                            mSwipeRefreshWidget.setVisibility(View.GONE);
                            tv_msg.setVisibility(View.VISIBLE);
                        }
                    }
                    // 加载更多
                    else {
                        // Appends the new page and then checks the total; for example, with a
                        // total of 75 and 30 per page, page 3 brings raceVec to 75 and the list is
                        // told everything is loaded.
                        for (int i = 0; i < vector.size(); i++) {
                            raceVec.add(vector.get(i));
                        }
                        listview.completeLoad();
                        if (raceVec.size() >= total)
                            listview.completeAllLoad("");
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load != null)
                        dialog_load.DialogStop();

                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // Assumes every error delivered here is a ResultError; its packet's
                    // description is turned into user text by MarketUtils.
                    ResultError resultError = (ResultError) error;
                    ResultPacket result = resultError.result;
                    Toast.makeText(Activity_TongBu_Race.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        } else {
            final int type = flash_type;
            VolleyClient.request(new RaceRequest(token, league_id, 0, page, per_page, 1, new Response.Listener<BaseResponse<RaceInfo_1>>() {
                @Override
                public void onResponse(BaseResponse<RaceInfo_1> response) {
                    if (dialog_load != null)
                        dialog_load.DialogStop();

                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    total = response.model.total;
                    // 首次查询
                    RaceInfo_1 model = response.model;
                    Vector<DiaryInfo> vector = model.raceVec;
                    // Decided from the captured type, so a refresh answer replaces the rows even
                    // if a load-more was started afterwards.
                    if (type == 1 || type == 2) {
                        raceVec = vector;
                        if (raceVec != null && raceVec.size() > 0) {
                            mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                            tv_msg.setVisibility(View.GONE);
                            myAdapter = new TongbuRaceAdapter();
                            listview.setAdapter(myAdapter);
                        } else {
                            mSwipeRefreshWidget.setVisibility(View.GONE);
                            tv_msg.setVisibility(View.VISIBLE);
                        }
                    }
                    // 加载更多
                    else {
                        for (int i = 0; i < vector.size(); i++) {
                            raceVec.add(vector.get(i));
                        }
                        // completeLoad ends the footer's loading state before the completeAllLoad
                        // check, so the final page ends in the all-loaded state.
                        listview.completeLoad();
                        if (raceVec.size() >= total)
                            listview.completeAllLoad("");
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load != null)
                        dialog_load.DialogStop();

                    mIsRefreshing = false;
                    mSwipeRefreshWidget.setRefreshing(false);
                    // A failed load-more gives its page number back so the next scroll retries it.
                    // The decrement is skipped when flash_type is no longer 3, because a refresh
                    // in between has already reset page to 1.
                    if (type == 3) {
                        if (flash_type == 3)
                            page--;
                        listview.completeLoad();
                    }
                    ResultError resultError = (ResultError) error;
                    ResultPacket result = resultError.result;
                    Toast.makeText(Activity_TongBu_Race.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        }
    }

    /**
     * The flag on the matching row changes only after the server confirms. The whole list is then
     * redrawn, which swaps the star to its favourited image.
     */
    private void Fav(final int raceid) {
        VolleyClient.request(new FavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                // Race ids are matched one by one and only the first match is updated; no update
                // happens if the row was dropped by a refresh in the meantime.
                for (int i = 0; i < raceVec.size(); i++) {
                    DiaryInfo model = raceVec.get(i);
                    if (model.id == raceid) {
                        model.is_faved = 1;
                        break;
                    }
                }
                // Redrawing every row is enough here because the star image is recomputed from
                // is_faved in onBindItemViewHolder.
                myAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket result = resultError.result;
                Toast.makeText(Activity_TongBu_Race.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Mirrors Fav: clears is_faved on the first row with this id once the server accepts, then
     * redraws the list.
     */
    private void UnFav(final int raceid) {
        VolleyClient.request(new UnFavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                for (int i = 0; i < raceVec.size(); i++) {
                    DiaryInfo model = raceVec.get(i);
                    if (model.id == raceid) {
                        model.is_faved = 0;
                        break;
                    }
                }
                myAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket result = resultError.result;
                Toast.makeText(Activity_TongBu_Race.this, MarketUtils.GetErrorMessageByErrorCode(result.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and returns true so no further handling of the key
        // happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onResume() {
        super.onResume();
        // Pairs with onPause below so the analytics SDK can time this activity's session.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        // The flag is set before the query so touches are blocked while it runs; the query's
        // callbacks clear it.
        mIsRefreshing = true;
        page = 1;
        flash_type = 2;
        QueryRaceByLeagueID();
    }

    @Override
    public void onUpLoad() {
        // If every row is already loaded, no request is sent and the list only shows its
        // all-loaded footer; otherwise the next page is asked for as a load-more.
        if (raceVec.size() >= total)
            listview.completeAllLoad("");
        else {
            page++;
            flash_type = 3;
            QueryRaceByLeagueID();
        }
    }

    /**
     * Renders raceVec in the list and reports its size through GetItemCount. The last position
     * becomes a footer or an empty placeholder depending on the inherited isFullScreen flag. Item
     * rows handle the race-selection tap and the favourite star.
     */
    public class TongbuRaceAdapter extends SwipeRecyclerViewAdapter {
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;

        /**
         * Captured when the adapter is created, which always happens inside this activity.
         */
        private Context context = Activity_TongBu_Race.this;

        @Override
        public int GetItemCount() {
            return raceVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always a non-data cell: an empty placeholder when the rows do
            // not fill the screen, and the loading footer when they do.
            if (isFullScreen == false && position + 1 == getItemCount()) {
                // 数据不满屏幕时，不展示FootView
                return TYPE_NULL;
            } else if (isFullScreen == true && position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is also kept in the inherited footerHolder field, so only the
                // most recently created footer is reachable there.
                footerHolder = new FooterViewHolder(view);
                holder = footerHolder;
            } else if (viewType == TYPE_NULL) {
                // A bare TextView with no content stands in for the footer when the list is short.
                holder = new NullViewHolder(new TextView(parent.getContext()));
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary_jjks_new_1, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // The footer spinner rotates only while visible and while more pages remain.
                if (footerHolder.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    footerHolder.footerRiv.startRotate();
                }
            } else if (holder instanceof ItemViewHolder) {

                // Footer and placeholder positions never reach this line, so position always falls
                // inside raceVec.
                final DiaryInfo model = raceVec.get(position);

                ((ItemViewHolder) holder).layout_leagueName.setVisibility(View.GONE);

                ((ItemViewHolder) holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a race sends the whole model as a serializable extra in an
                        // app-wide broadcast and closes this screen. Whatever registered for this
                        // action receives the selection; no activity result is set.
                        Intent intent = new Intent();
                        intent.setAction("com.jalvevik.dszuqiu.tongbu_race");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", model);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                        Activity_TongBu_Race.this.finish();
                    }
                });

                // Comment counts above 9999 are capped for display, so 12000 shows as "9999+", and
                // zero shows "0".
                if (model.rcn != 0) {
                    if (model.rcn > 9999) {
                        ((ItemViewHolder) holder).tv_comment_count.setText("9999+");
                    } else {
                        ((ItemViewHolder) holder).tv_comment_count.setText(model.rcn + "");
                    }
                } else {
                    ((ItemViewHolder) holder).tv_comment_count.setText("0");
                }

                if (model.have_enough_history == 0) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder) holder).tv_stat.setText(model.status);

                // The trailing 0 is passed as the last argument unchanged; an empty result hides
                // the betting-type label.
                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder) holder).tv_jingcai_type.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_jingcai_type.setText(jingcai_type);
                }

                // The choise_name preference picks which team name field to show, 1 by default.
                // Any value other than 1, 2 or 3 leaves both name labels as they were from the
                // holder's last bind.
                if (Activity_TongBu_Race.this.sp.getInt("choise_name", 1) == 1) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.st_name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.st_name);
                } else if (Activity_TongBu_Race.this.sp.getInt("choise_name", 1) == 2) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.name);
                } else if (Activity_TongBu_Race.this.sp.getInt("choise_name", 1) == 3) {
                    ((ItemViewHolder) holder).tv_hn.setText(model.hostTeam.sb_name);
                    ((ItemViewHolder) holder).tv_gn.setText(model.guestTeam.sb_name);
                }

                ((ItemViewHolder) holder).tv_hn.setTag(model.id);

                // Ranks appear only when both are positive, so a host rank of 3 and a guest rank
                // of 12 show as "[3]" and "[12]". Otherwise both labels are hidden together.
                if (model.host_pm > 0 && model.guest_pm > 0) {
                    ((ItemViewHolder) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_gp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder) holder).tv_gp.setText("[" + model.guest_pm + "]");
                } else {
                    ((ItemViewHolder) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_gp.setVisibility(View.GONE);
                }

                // The live-video icon is shown for any non-zero live value.
                if (model.live == 0) {
                    ((ItemViewHolder) holder).img_live_video.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_live_video.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + "/" + MarketUtils.JiSuanPankou(model.daxiao_handicap) + "/" + MarketUtils.JiSuanPankou(model.corner_handicap));

                ((ItemViewHolder) holder).tv_time.setText(model.race_time.substring(0, 16));

                // Without a token the plain star is shown whatever the row's focus or favourite
                // state.
                if (token == null || token.equals("")) {
                    ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_normal);
                } else {
                    // A focus level from 1 to 5 picks a numbered star image, active when
                    // favourited and normal otherwise. A focus of 0 picks the plain active or
                    // normal star. Any other focus or is_faved value leaves the image from the
                    // previous bind.
                    if (model.focus > 0 && model.is_faved == 1) {
                        if (model.focus == 1)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_activity_1);
                        else if (model.focus == 2)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_activity_2);
                        else if (model.focus == 3)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_activity_3);
                        else if (model.focus == 4)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_activity_4);
                        else if (model.focus == 5)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_activity_5);
                    } else if (model.focus > 0 && model.is_faved == 0) {
                        if (model.focus == 1)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_normal_1);
                        else if (model.focus == 2)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_normal_2);
                        else if (model.focus == 3)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_normal_3);
                        else if (model.focus == 4)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_normal_4);
                        else if (model.focus == 5)
                            ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_small_normal_5);
                    } else if (model.focus == 0 && model.is_faved == 1) {
                        ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_activity);
                    } else if (model.focus == 0 && model.is_faved == 0) {
                        ((ItemViewHolder) holder).img_stat.setImageResource(R.drawable.star_normal);
                    }
                }

                ((ItemViewHolder) holder).layout_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users get a cancelable dialog instead of a request. Choosing
                        // login opens Activity_Login with a "from" extra naming this screen, and
                        // onRestart picks up the new token on return.
                        if (token == null || token.equals("")) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_TongBu_Race.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("登录",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_TongBu_Race.this, Activity_Login.class);
                                            intent.putExtra("from", "Activity_TongBu_Race");
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        } else {
                            // Toggles the favourite from the row's current flag; values other than
                            // 0 and 1 send nothing.
                            if (model.is_faved == 0) {
                                Fav(model.id);
                            } else if (model.is_faved == 1) {
                                UnFav(model.id);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Looks up every child view once when the holder is created, so binding only sets text,
         * images, visibility and click listeners.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_sub;
            public RelativeLayout layout_leagueName;
            public TextView tv_leagueName;
            public ImageView img_country;
            public TextView tv_stat;
            public LinearLayout layout_stat;
            public ImageView img_stat;
            public ImageView img_live_video;
            public TextView tv_hn, tv_gn, tv_hp, tv_gp, tv_chupan, tv_time;
            public TextView tv_comment_count;
            public ImageView img_fenxi;
            public TextView tv_jingcai_type;

            public ItemViewHolder(View itemView) {
                super(itemView);
                layout_sub = (LinearLayout) itemView.findViewById(R.id.layout_sub);
                layout_leagueName = (RelativeLayout) itemView.findViewById(R.id.layout_leagueName);
                tv_leagueName = (TextView) itemView.findViewById(R.id.tv_leagueName);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_stat = (TextView) itemView.findViewById(R.id.tv_stat);
                layout_stat = (LinearLayout) itemView.findViewById(R.id.layout_stat);
                img_stat = (ImageView) itemView.findViewById(R.id.img_stat);
                img_live_video = (ImageView) itemView.findViewById(R.id.img_live_video);
                tv_hn = (TextView) itemView.findViewById(R.id.tv_hn);
                tv_gn = (TextView) itemView.findViewById(R.id.tv_gn);
                tv_hp = (TextView) itemView.findViewById(R.id.tv_hp);
                tv_gp = (TextView) itemView.findViewById(R.id.tv_gp);
                tv_chupan = (TextView) itemView.findViewById(R.id.tv_chupan);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
                tv_jingcai_type = (TextView) itemView.findViewById(R.id.tv_jingcai_type);
            }
        }
    }
}
