/*
 * Runs a search screen with four modes held in searchType: 1 league, 2 team, 3 country and 4 user.
 * The mode comes from the launching intent and can later change through a broadcast carrying a
 * "searchtype" extra. A key submitted from the keyboard or tapped in the history list goes to one
 * Query method, which sends a Volley request. A non-empty reply fills that mode's Vector, saves
 * the key in DbSearchHistory and attaches a new adapter that reads the Vector. User results are
 * paged with page, total and flash_type, while the other modes arrive in one reply. Follow and
 * subscribe taps send requests, then flip the matching row's flag and redraw the list.
 */
package com.jalvevik.dszuqiu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.PopWindow_SearchType;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;
import com.jalvevik.dszuqiu.dbutils.DbSearchHistory;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.SearchHistoryInfo;
import com.jalvevik.dszuqiu.model.TeamInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CountrySearchRequest;
import com.jalvevik.dszuqiu.net2.FollowRequest;
import com.jalvevik.dszuqiu.net2.LeagueRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.SearchUserRequest;
import com.jalvevik.dszuqiu.net2.TeamSearchRequest;
import com.jalvevik.dszuqiu.net2.UnFollowRequest;
import com.jalvevik.dszuqiu.net2.UserSubscribeRequest;
import com.jalvevik.dszuqiu.net2.UserUnSubscribeRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

/**
 * Implements View.OnClickListener for the type selector and the clear button. Implements
 * SwipeRecyclerView.OnRefreshAndLoadListener so that both result lists report pull-to-refresh and
 * load-more back to onRefresh and onUpLoad.
 */
public class Activity_Search extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    private RelativeLayout layout_search;
    private LinearLayout layout_search_type;
    private EditText et_search_key;
    private LinearLayout layout_cancel;
    private LinearLayout layout_noinfo;
    private TextView tv_message;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private SwipeRecyclerView listview_search;
    private SwipeRefreshLayout mSwipeRefreshWidget_user;
    private SwipeRecyclerView listview_user;

    private WrapContentLinearLayoutManager mLayoutManager;
    private MyBroadcastReciver myReceiver;
    private DbSearchHistory dbSearchHistory;
    private LinearLayout layout_history;
    private ListView listview_history;
    private TextView tv_search_type;
    private SearchUserAdapter myAdapter;
    private WrapContentLinearLayoutManager mLayoutManager_user;
    private Dialog_Loading_1.Builder dialog_load;
    /**
     * Current mode: 1 league, 2 team, 3 country, 4 user. It picks the Query method, the label text
     * and the history bucket that DbSearchHistory reads and writes.
     */
    private int searchType = 1;
    /**
     * Set to 1, 2 or 3 by the league, team or country response that last filled listview_search.
     */
    private int dataType = 1;
    /**
     * Saved keys for the current user_id and searchType. HistoryAdapter reads this field directly,
     * so setView_history reloads it before it sets a new adapter.
     */
    private Vector<SearchHistoryInfo> historyVec;
    /**
     * Last submitted key. operatSearchHistory stores this field, not the text box. QueryUserInfo
     * sends it with every page, so load-more keeps using the original key even if the box was
     * edited since.
     */
    private String searchKey;
    /**
     * One result set per mode. Each adapter reads its Vector when it counts and binds rows, so the
     * field must be assigned before its adapter is attached.
     */
    private Vector<LeaguesInfo> leagueInfoVec;
    private Vector<TeamInfo> teamInfoVec;
    private Vector<LeaguesInfo> countryInfoVec;
    private Vector<FollowerInfo> userInfoVec;

    /**
     * The "setting" preferences. Rows also read them while binding, for choise_name and user_id.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Login token, empty when logged out. When it is empty, follow and subscribe taps open
     * Activity_Login instead of sending requests.
     */
    private String token;
    private int user_id;

    /**
     * page is 1-based. per_page is the size sent with every user search. total is the full match
     * count from the last user reply.
     */
    private int page = 1;
    private int per_page = 30;
    private int total;
    /**
     * True from onRefresh until its request answers or fails. While it is set, listview_user
     * swallows touches.
     */
    private boolean mIsRefreshing = false;

    /**
     * Kind of the pending user request: 1 new search, 2 pull-to-refresh, 3 next page. Callbacks
     * read it when the reply arrives, and it decides whether results replace or extend
     * userInfoVec.
     */
    private int flash_type = 1;

    /**
     * Builds the screen. The content view and nav settings are handed to ActivityBase before its
     * onCreate runs. Then the stored login is read, the type receiver is registered and the
     * history for the starting mode is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opens the soft keyboard on entry so the key can be typed at once.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_search);

        LinearLayout container = (LinearLayout) findViewById(R.id.layout);
        SetContentLayout(container);

        // Title "搜索" (search), with a back button on the left and no right button.
        super.SetNavTitle("搜索");
        super.SetIsShowLeftButton(true);
        super.SetIsShowRightButton(false);
        super.SetLeftButtonBG(R.drawable.btn_back);
        super.onCreate(savedInstanceState);

        // Missing values give an empty token and user_id 0. Both are also used to key history rows
        // and to decide which follow buttons appear.
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        user_id = sp.getInt("user_id", 0);

        super.set_currentActivity(this);
        editor = sp.edit();
        // Records in the shared settings that the current screen is not the main one. commit
        // writes synchronously.
        editor.putBoolean("isInMain", false);
        editor.commit();

        // img_yejian, inherited from ActivityBase, is shown only when the xianshi_yejian
        // preference is true.
        boolean is_yejian = sp.getBoolean("xianshi_yejian", false);
        if (is_yejian) {
            img_yejian.setVisibility(View.VISIBLE);
        } else {
            img_yejian.setVisibility(View.GONE);
        }

        // One loading dialog builder is created here and reused. Each Query call runs
        // create().show(), and each reply or error calls DialogStop.
        dialog_load = new Dialog_Loading_1.Builder(this);
        dialog_load.setCannel(false);

        // Listens only for the "com.jalvevik.dszuqiu.searchtype" action. onDestroy unregisters it
        // before super.onDestroy.
        myReceiver = new MyBroadcastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalvevik.dszuqiu.searchtype");
        registerReceiver(myReceiver, intentFilter);

        // Local store of past keys. setView_history reads it and operatSearchHistory writes to it.
        dbSearchHistory = new DbSearchHistory(this);

        // initParam must run first because setView and setView_history read searchType. initView
        // must run before them too, because they use the views it looks up.
        initParam();
        initView();
        setView();
        setView_history();

    }


    /**
     * Re-reads the login when the screen comes back, for example after Activity_Login was opened
     * from a follow button, so later requests use the new token and user_id.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        token = sp.getString("token", "");
        user_id = sp.getInt("user_id", 0);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate. The loading dialog is also stopped and dropped
        // so that it is not left showing after the activity ends.
        unregisterReceiver(myReceiver);
        super.onDestroy();
        if (dialog_load != null) {
            dialog_load.DialogStop();
            dialog_load = null;
        }
    }

    /**
     * Starting mode from the intent's "type" extra; 1 (league) when the extra is absent.
     */
    private void initParam() {
        searchType = getIntent().getIntExtra("type", 1);
    }

    /**
     * Looks up the views and wires the listeners. The two refresh-layout and list pairs are set up
     * the same way, but only one pair is visible at a time: listview_search for modes 1-3 and
     * listview_user for mode 4.
     */
    private void initView() {

        layout_search = (RelativeLayout) findViewById(R.id.layout_search);
        layout_search_type = (LinearLayout) findViewById(R.id.layout_search_type);
        tv_search_type = (TextView) findViewById(R.id.tv_search_type);
        et_search_key = (EditText) findViewById(R.id.et_search_key);
        layout_cancel = (LinearLayout) findViewById(R.id.layout_cancel);

        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        listview_search = (SwipeRecyclerView) findViewById(R.id.listview_search);

        mSwipeRefreshWidget.setColorSchemeResources(R.color.color1,
                R.color.color2, R.color.color3, R.color.color4);
        // The spinner moves from 50 pixels above the top to 50 dp below it. applyDimension
        // converts the dp value for the screen density.
        mSwipeRefreshWidget
                .setProgressViewOffset(
                        true,
                        -50,
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                                        .getDisplayMetrics()));

        // Both lists report to this activity, so onRefresh and onUpLoad check searchType to know
        // which list asked.
        listview_search.setOnRefreshAndLoadListener(mSwipeRefreshWidget, this);
        listview_search.setHasFixedSize(true);

        this.mLayoutManager = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        listview_search.setLayoutManager(mLayoutManager);
        listview_search.setItemAnimator(new DefaultItemAnimator());

        // Pull-to-refresh is off for league, team and country results. onRefresh only acts in user
        // mode.
        mSwipeRefreshWidget.setEnabled(false);

//用户
        mSwipeRefreshWidget_user = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget_user);
        listview_user = (SwipeRecyclerView) findViewById(R.id.listview_user);

        mSwipeRefreshWidget_user.setColorSchemeResources(R.color.color1,
                R.color.color2, R.color.color3, R.color.color4);
        mSwipeRefreshWidget_user
                .setProgressViewOffset(
                        true,
                        -50,
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
                                        .getDisplayMetrics()));

        listview_user.setOnRefreshAndLoadListener(mSwipeRefreshWidget_user, this);
        listview_user.setHasFixedSize(true);

        this.mLayoutManager_user = new WrapContentLinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        listview_user.setLayoutManager(mLayoutManager_user);
        listview_user.setItemAnimator(new DefaultItemAnimator());

        // Consuming every touch during a refresh keeps rows from being tapped or scrolled while
        // userInfoVec is about to be replaced.
        listview_user.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 刷新时，禁用列表的触摸事件
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        layout_search_type.setOnClickListener(this);
        layout_cancel.setOnClickListener(this);

        et_search_key.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text, including text put
                // there by a history tap.
                if (s.toString().equals("")) {
                    layout_cancel.setVisibility(View.GONE);
                } else {
                    layout_cancel.setVisibility(View.VISIBLE);
                }
            }
        });

        // Handles the keyboard's search key. Other editor actions return false and keep their
        // default handling.
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Spaces are trimmed before the length check, so " a " counts as one
                    // character.
                    searchKey = et_search_key.getEditableText().toString()
                            .trim();

                    // A key with no Chinese character must have at least two characters: "a" shows
                    // the "输入的关键字过短" (too short) toast, while "ab" is searched. Keys that contain
                    // Chinese skip this check, so a single Chinese character is searched.
                    if (!MarketUtils.isContainsChinese(searchKey)) {
                        if (searchKey.equals("") || searchKey.length() <= 1) {
                            Toast.makeText(Activity_Search.this, "输入的关键字过短",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            if (searchType == 1) {
                                QueryLeague(searchKey);
                            } else if (searchType == 2) {
                                QueryTeam(searchKey);
                            } else if (searchType == 3) {
                                QueryCountry(searchKey);
                            } else if (searchType == 4) {
                                // flash_type 1 marks a fresh user search. QueryUserInfo then
                                // resets page to 1 and shows the loading dialog.
                                flash_type = 1;
                                QueryUserInfo();
                            }
                        }
                    } else {
                        // Keys with Chinese take the same dispatch as the branch above, without
                        // the length test.
                        if (searchType == 1) {
                            QueryLeague(searchKey);
                        } else if (searchType == 2) {
                            QueryTeam(searchKey);
                        } else if (searchType == 3) {
                            QueryCountry(searchKey);
                        } else if (searchType == 4) {
                            flash_type = 1;
                            QueryUserInfo();
                        }
                    }

                    // Returning true consumes the search action. false below lets other actions
                    // fall through.
                    return true;
                }
                return false;
            }
        });

        layout_history = (LinearLayout) findViewById(R.id.layout_history);
        listview_history = (ListView) findViewById(R.id.listview_history);
        layout_noinfo = (LinearLayout) findViewById(R.id.layout_noinfo);
        tv_message = (TextView) findViewById(R.id.tv_message);
    }

    /**
     * Shows the current mode's label. A searchType outside 1-4 leaves the label unchanged.
     */
    private void setView() {
        if (searchType == 1) {
            tv_search_type.setText("联赛");
        } else if (searchType == 2) {
            tv_search_type.setText("球队");
        } else if (searchType == 3) {
            tv_search_type.setText("国家");
        } else if (searchType == 4) {
            tv_search_type.setText("用户");
        }
    }

    /**
     * Hides both result lists and shows the saved keys for this user and mode, or the "无历史记录" (no
     * history) message when there are none. It runs on start and again whenever the mode changes.
     */
    private void setView_history() {
        mSwipeRefreshWidget.setVisibility(View.GONE);
        mSwipeRefreshWidget_user.setVisibility(View.GONE);

        // Queried by user_id and searchType, so switching mode or account changes which keys
        // appear.
        historyVec = dbSearchHistory.selectContactsByKey(user_id, searchType);
        if (historyVec != null && historyVec.size() > 0) {
            layout_history.setVisibility(View.VISIBLE);
            layout_noinfo.setVisibility(View.GONE);

            // A new adapter is needed each time because HistoryAdapter reads historyVec, which was
            // just replaced.
            HistoryAdapter adapter = new HistoryAdapter();
            listview_history.setAdapter(adapter);
        } else {
            layout_history.setVisibility(View.GONE);
            layout_noinfo.setVisibility(View.VISIBLE);
            tv_message.setText("无历史记录");
        }
    }

    /**
     * Saves searchKey under the current user_id and searchType. Only the success paths that found
     * rows call it, so keys with no matches are not stored.
     */
    private void operatSearchHistory() {
        dbSearchHistory.insertHistoryInfoBySql(user_id, searchType, searchKey);
    }

    /**
     * Requests leagues that match search and shows any results in listview_search through a new
     * LeagueDataAdapter. When nothing is found, only the no-info panel and its text change.
     */
    private void QueryLeague(String search) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new LeagueRequest(token, 0, 0, 0, search, new Response.Listener<BaseResponse<Vector<LeaguesInfo>>>() {
            @Override
            public void onResponse(BaseResponse<Vector<LeaguesInfo>> response) {
                // Assigned before the adapter is built, because LeagueDataAdapter reads
                // leagueInfoVec when it counts and binds rows.
                leagueInfoVec = response.model;
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // With results, the shared list is shown, the user list and empty panel are hidden
                // and the key is saved. A new adapter is attached, and completeLoad ends the
                // list's loading state.
                if (leagueInfoVec != null && leagueInfoVec.size() > 0) {
                    mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                    mSwipeRefreshWidget_user.setVisibility(View.GONE);
                    layout_noinfo.setVisibility(View.GONE);
                    operatSearchHistory();

                    dataType = 1;
                    LeagueDataAdapter adapter = new LeagueDataAdapter();
                    listview_search.setAdapter(adapter);
                    listview_search.completeLoad();
                } else {
                    layout_noinfo.setVisibility(View.VISIBLE);
                    tv_message.setText("无联赛数据");
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // The error is cast to ResultError so that MarketUtils.GetErrorMessageByErrorCode
                // can turn its ResultPacket description into the toast text.
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

            }
        }));

    }

    /**
     * Same flow as QueryLeague for teams, filling teamInfoVec and attaching a TeamDataAdapter.
     */
    private void QueryTeam(String search) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new TeamSearchRequest(token, search, new Response.Listener<BaseResponse<Vector<TeamInfo>>>() {
            @Override
            public void onResponse(BaseResponse<Vector<TeamInfo>> response) {
                teamInfoVec = response.model;
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                if (teamInfoVec != null && teamInfoVec.size() > 0) {
                    mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                    mSwipeRefreshWidget_user.setVisibility(View.GONE);
                    layout_noinfo.setVisibility(View.GONE);
                    operatSearchHistory();

                    dataType = 2;
                    TeamDataAdapter adapter = new TeamDataAdapter();
                    listview_search.setAdapter(adapter);
                    listview_search.completeLoad();
                } else {
                    layout_noinfo.setVisibility(View.VISIBLE);
                    tv_message.setText("无球队数据");
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

            }
        }));

    }

    /**
     * Same flow for countries. CountrySearchRequest returns LeaguesInfo records, which are kept in
     * countryInfoVec.
     */
    private void QueryCountry(String search) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }

        VolleyClient.request(new CountrySearchRequest(token, search, new Response.Listener<BaseResponse<Vector<LeaguesInfo>>>() {
            @Override
            public void onResponse(BaseResponse<Vector<LeaguesInfo>> response) {
                countryInfoVec = response.model;
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                if (countryInfoVec != null && countryInfoVec.size() > 0) {
                    mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                    mSwipeRefreshWidget_user.setVisibility(View.GONE);
                    layout_noinfo.setVisibility(View.GONE);
                    operatSearchHistory();

                    dataType = 3;
                    CountryDataAdapter adapter = new CountryDataAdapter();
                    listview_search.setAdapter(adapter);
                    listview_search.completeLoad();
                } else {
                    layout_noinfo.setVisibility(View.VISIBLE);
                    tv_message.setText("无国家数据");
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

            }
        }));

    }

    /**
     * Fetches one page of users for searchKey. flash_type 1 resets page to 1 and shows the loading
     * dialog; 2 and 3 use the page set by onRefresh or onUpLoad. Both branches handle replies the
     * same way: 1 and 2 replace userInfoVec and rebuild the adapter, while 3 appends rows and ends
     * paging once the list reaches total.
     */
    private void QueryUserInfo() {


        if (flash_type == 1) {
            page = 1;
            if (flash_type == 1 && dialog_load != null) {
                dialog_load.create().show();
            }

            VolleyClient.request(new SearchUserRequest(token, searchKey, page, per_page, new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {
                @Override
                public void onResponse(BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget_user.setRefreshing(false);
                    // total is the Pair's second item. It is refreshed on every page, so the end
                    // check always compares with the latest count.
                    total = response.model.second;

                    Vector<FollowerInfo> vector_user = response.model.first;
                    // For a new search or a refresh, the page replaces the list. An empty page
                    // shows "未找到相关用户" (no matching user) instead.
                    if (flash_type == 1 || flash_type == 2) {
                        userInfoVec = vector_user;
                        if (userInfoVec != null && userInfoVec.size() > 0) {
                            mSwipeRefreshWidget.setVisibility(View.GONE);
                            mSwipeRefreshWidget_user.setVisibility(View.VISIBLE);

                            layout_noinfo.setVisibility(View.GONE);
                            operatSearchHistory();
                            listview_user.setVisibility(View.VISIBLE);
                            // A new adapter is built because userInfoVec now points to a different
                            // Vector. myAdapter keeps it for later notifyDataSetChanged calls.
                            myAdapter = new SearchUserAdapter();
                            listview_user.setAdapter(myAdapter);

                        } else {
                            layout_noinfo.setVisibility(View.VISIBLE);
                            tv_message.setText("未找到相关用户");
                        }
                    } else {
                        // Load-more path: the page is appended to the rows already held. Example
                        // with per_page 30 and total 75: pages 1, 2 and 3 bring the size to 30, 60
                        // and 75, and at 75 completeAllLoad stops further loading.
                        for (int i = 0; i < vector_user.size(); i++) {
                            userInfoVec.add(vector_user.get(i));
                        }
                        listview_user.completeLoad();
                        // The >= comparison also ends loading when total shrank between pages, for
                        // example 60 rows held against a new total of 58.
                        if (userInfoVec.size() >= total) {
                            listview_user.completeAllLoad("");
                        }
                        // Redraws through the existing adapter; the appended rows reuse the same
                        // Vector it already reads.
                        myAdapter.notifyDataSetChanged();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    // The refresh flag is also cleared on failure, so listview_user accepts
                    // touches again.
                    mIsRefreshing = false;
                    mSwipeRefreshWidget_user.setRefreshing(false);
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

                }
            }));

        } else {

            // Refresh and load-more path. No loading dialog is shown because the list shows its
            // own spinner or footer.
            VolleyClient.request(new SearchUserRequest(token, searchKey, page, per_page, new Response.Listener<BaseResponse<Pair<Vector<FollowerInfo>, Integer>>>() {
                @Override
                public void onResponse(BaseResponse<Pair<Vector<FollowerInfo>, Integer>> response) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget_user.setRefreshing(false);
                    total = response.model.second;

                    Vector<FollowerInfo> vector_user = response.model.first;
                    if (flash_type == 1 || flash_type == 2) {
                        userInfoVec = vector_user;
                        if (userInfoVec != null && userInfoVec.size() > 0) {
                            mSwipeRefreshWidget.setVisibility(View.GONE);
                            mSwipeRefreshWidget_user.setVisibility(View.VISIBLE);

                            layout_noinfo.setVisibility(View.GONE);
                            operatSearchHistory();
                            listview_user.setVisibility(View.VISIBLE);
                            myAdapter = new SearchUserAdapter();
                            listview_user.setAdapter(myAdapter);

                        } else {
                            layout_noinfo.setVisibility(View.VISIBLE);
                            tv_message.setText("未找到相关用户");
                        }
                    } else {
                        for (int i = 0; i < vector_user.size(); i++) {
                            userInfoVec.add(vector_user.get(i));
                        }
                        listview_user.completeLoad();
                        if (userInfoVec.size() >= total) {
                            listview_user.completeAllLoad("");
                        }
                        myAdapter.notifyDataSetChanged();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load != null) {
                        dialog_load.DialogStop();
                    }
                    mIsRefreshing = false;
                    mSwipeRefreshWidget_user.setRefreshing(false);
                    // A failed next-page request undoes onUpLoad's page++, so the next scroll asks
                    // for the same page again. Example: if page 2 fails, page drops back to 1, and
                    // the next load-more requests 2.
                    if (flash_type == 3) {
                        page--;
                        listview_user.completeLoad();
                    }
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

                }
            }));

        }

    }

    /**
     * Follows userid. On success, the row with that user_id gets is_followed 1 and the list
     * redraws, so its button shows the followed icon.
     */
    private void FollowUser(int userid) {
        VolleyClient.request(new FollowRequest(this, token, String.valueOf(userid), new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_Search.this, "关注成功", Toast.LENGTH_SHORT).show();
                // The list may have been replaced since the tap, so the row is found by user_id,
                // not by position. The loop stops at the first match.
                if (userInfoVec != null && userInfoVec.size() > 0) {
                    FollowerInfo model;
                    for (int i = 0; i < userInfoVec.size(); i++) {
                        model = userInfoVec.get(i);
                        if (model.user_id == userid) {
                            model.is_followed = 1;
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

            }
        }));
    }

    /**
     * Reverse of FollowUser: on success the matching row's is_followed becomes 0 and the follow
     * icon returns.
     */
    private void UnFollowUser(int userid) {
        VolleyClient.request(new UnFollowRequest(token, userid, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_Search.this, "取消关注", Toast.LENGTH_SHORT).show();
                if (userInfoVec != null && userInfoVec.size() > 0) {
                    FollowerInfo model;
                    for (int i = 0; i < userInfoVec.size(); i++) {
                        model = userInfoVec.get(i);
                        if (model.user_id == userid) {
                            model.is_followed = 0;
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

            }
        }));
    }

    /**
     * Subscribes to userid; it is reached only from the confirmation dialog. Success sets the
     * matching row's is_subscribed to 1 and redraws.
     */
    private void UserSubscribe(int userid) {
        VolleyClient.request(new UserSubscribeRequest(token, userid, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_Search.this, "订阅成功", Toast.LENGTH_SHORT).show();
                if (userInfoVec != null && userInfoVec.size() > 0) {
                    FollowerInfo model;
                    for (int i = 0; i < userInfoVec.size(); i++) {
                        model = userInfoVec.get(i);
                        if (model.user_id == userid) {
                            model.is_subscribed = 1;
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

            }
        }));
    }

    /**
     * Drops the subscription. Success sets is_subscribed to 0 on the matching row and redraws.
     */
    private void UserUnSubscribe(int userid) {
        VolleyClient.request(new UserUnSubscribeRequest(token, userid, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                Toast.makeText(Activity_Search.this, "取消订阅", Toast.LENGTH_SHORT).show();
                if (userInfoVec != null && userInfoVec.size() > 0) {
                    FollowerInfo model;
                    for (int i = 0; i < userInfoVec.size(); i++) {
                        model = userInfoVec.get(i);
                        if (model.user_id == userid) {
                            model.is_subscribed = 0;
                            break;
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_Search.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();

            }
        }));
    }

    /**
     * Handles the type selector and the clear button; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_search_type:
                // The pop-up receives the current searchType and is shown against layout_search.
                PopWindow_SearchType popwindow = new PopWindow_SearchType(
                        this, this, searchType);
                popwindow.showPopupWindow(layout_search);
                break;
            case R.id.layout_cancel:
                // Setting empty text also triggers afterTextChanged, which hides the button as
                // well.
                et_search_key.setText("");
                layout_cancel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Applies a type received by broadcast: it updates searchType and its label, then reloads the
     * history for that type, which hides any results from the old type. A missing extra selects 1.
     */
    public class MyBroadcastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jalvevik.dszuqiu.searchtype")) {
                searchType = intent.getIntExtra("searchtype", 1);
                if (searchType == 1) {
                    tv_search_type.setText("联赛");
                } else if (searchType == 2) {
                    tv_search_type.setText("球队");
                } else if (searchType == 3) {
                    tv_search_type.setText("国家");
                } else if (searchType == 4) {
                    tv_search_type.setText("用户");
                }

                setView_history();

            }
        }
    }

    @Override
    public void TopLeftButtonClick() {
        finish();
    }

    /**
     * Back finishes the activity and consumes the event. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ListView adapter over historyVec that uses the ViewHolder pattern. Each row is a saved key
     * that reruns its search when tapped.
     */
    public class HistoryAdapter extends BaseAdapter {
        private LayoutInflater _mInflater;
        /**
         * getView replaces this holder for every row before it is used.
         */
        private myHolder holder = new myHolder();

        public HistoryAdapter() {
            _mInflater = LayoutInflater.from(Activity_Search.this);
        }

        @Override
        public int getCount() {
            return historyVec.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the record. Rows read historyVec themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final SearchHistoryInfo model = historyVec.get(position);
            // A row is inflated only when no recycled view is offered. Recycled views carry their
            // holder in the tag.
            if (convertView == null) {
                convertView = _mInflater.inflate(R.layout.item_searchhistory, null);
                holder = new myHolder();

                holder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (myHolder) convertView.getTag();
            }

            holder.tv_name.setText(model.content);
            // A new listener is set on every bind so that the tap uses this row's model, not the
            // model the recycled view showed before.
            holder.tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // History taps skip the keyboard path's minimum-length check and search the
                    // stored key directly under the current searchType.
                    searchKey = model.content;
                    et_search_key.setText(searchKey);
                    if (searchType == 1) {
                        QueryLeague(searchKey);
                    } else if (searchType == 2) {
                        QueryTeam(searchKey);
                    } else if (searchType == 3) {
                        QueryCountry(searchKey);
                    } else if (searchType == 4) {
                        flash_type = 1;
                        QueryUserInfo();
                    }
                }
            });

            return convertView;
        }

        public class myHolder {
            public TextView tv_name;
        }
    }

    /**
     * Recycler adapter over leagueInfoVec for listview_search. Rows show an optional initial tag
     * and a name chosen by the choise_name preference.
     */
    public class LeagueDataAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_NULL = -1;
        private Context context = Activity_Search.this;

        public LeagueDataAdapter() {
        }

        @Override
        public int GetItemCount() {
            return leagueInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The slot where position + 1 equals getItemCount() is the trailing slot. It is a
            // load-more footer when isFullScreen is set, and an empty holder otherwise. Example:
            // with getItemCount() 6, position 5 gets TYPE_FOOTER or TYPE_NULL, and positions 0-4
            // get TYPE_ITEM.
            if (!isFullScreen && position + 1 == getItemCount()) {
                // 非全屏且是最后一条,显示空视图
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                // 全屏显示刷新视图时，设置为最后一个view
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType) {
            // 刷新视图
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The footer holder is stored in footerHolder as well as returned.
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                // The trailing slot gets a bare TextView with no text, so nothing is drawn there.
                return new NullViewHolder(new TextView(parent.getContext()));
            }
            // 普通的item视图
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_saishi, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_tag;
            public TextView tv_name;
            public LinearLayout layout_item;

            public ItemViewHolder(View itemView) {
                super(itemView);

                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                layout_item = (LinearLayout) itemView
                        .findViewById(R.id.layout_item);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                         int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // The footer spinner starts only while the footer is visible and loading is not
                // complete.
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    h.footerRiv.startRotate();
                }
            } else if (holder instanceof ItemViewHolder) {
                final LeaguesInfo model = leagueInfoVec.get(position);
                // isTag 1 shows model.initial above the name. Any other value hides the tag, so a
                // recycled row does not keep an old one.
                if (model.isTag == 1) {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.initial);
                } else {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
                }

                // choise_name picks the name field: 1 standard_name, 2 or absent name, 3 sb_name.
                // Any other value leaves the recycled text unchanged.
                if (sp.getInt("choise_name", 2) == 1) {
                    ((ItemViewHolder) holder).tv_name
                            .setText(model.standard_name);
                } else if (sp.getInt("choise_name", 2) == 2) {
                    ((ItemViewHolder) holder).tv_name.setText(model.name);
                } else if (sp.getInt("choise_name", 2) == 3) {
                    ((ItemViewHolder) holder).tv_name.setText(model.sb_name);
                }

                ((ItemViewHolder) holder).layout_item
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // League id 1881 opens Activity_ZongHeZiXun with no extras. Every
                                // other league opens Activity_LeagueZhuYe with league_id and a
                                // league_name chosen by the same choise_name rule.
                                if (model.id == 1881) {
                                    Intent intent1 = new Intent();
                                    intent1.setClass(Activity_Search.this,
                                            Activity_ZongHeZiXun.class);
                                    startActivity(intent1);
                                } else {
                                    Intent intent1 = new Intent();
                                    intent1.setClass(Activity_Search.this,
                                            Activity_LeagueZhuYe.class);
                                    if (sp.getInt("choise_name", 2) == 1) {
                                        intent1.putExtra("league_name",
                                                model.standard_name);
                                    } else if (sp.getInt("choise_name", 2) == 2) {
                                        intent1.putExtra("league_name",
                                                model.name);
                                    } else if (sp.getInt("choise_name", 2) == 3) {
                                        intent1.putExtra("league_name",
                                                model.sb_name);
                                    }

                                    intent1.putExtra("league_id", model.id);
                                    startActivity(intent1);
                                }
                            }
                        });
            }
        }

    }

    /**
     * Same layout and trailing-slot rules as LeagueDataAdapter, over teamInfoVec.
     */
    public class TeamDataAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_NULL = -1;
        private Context context = Activity_Search.this;

        public TeamDataAdapter() {
        }

        @Override
        public int GetItemCount() {
            return teamInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (!isFullScreen && position + 1 == getItemCount()) {
                // 非全屏且是最后一条,显示空视图
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                // 全屏显示刷新视图时，设置为最后一个view
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType) {
            // 刷新视图
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                return new NullViewHolder(new TextView(parent.getContext()));
            }
            // 普通的item视图
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_saishi, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_tag;
            public TextView tv_name;
            public LinearLayout layout_item;

            public ItemViewHolder(View itemView) {
                super(itemView);

                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                layout_item = (LinearLayout) itemView
                        .findViewById(R.id.layout_item);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                         int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    h.footerRiv.startRotate();
                }
            } else if (holder instanceof ItemViewHolder) {
                final TeamInfo model = teamInfoVec.get(position);
                if (model.isTag == 1) {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.initial);
                } else {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
                }

                // Same choise_name rule, except that value 1 shows st_name.
                if (sp.getInt("choise_name", 2) == 1) {
                    ((ItemViewHolder) holder).tv_name.setText(model.st_name);
                } else if (sp.getInt("choise_name", 2) == 2) {
                    ((ItemViewHolder) holder).tv_name.setText(model.name);
                } else if (sp.getInt("choise_name", 2) == 3) {
                    ((ItemViewHolder) holder).tv_name.setText(model.sb_name);
                }

                ((ItemViewHolder) holder).layout_item
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens Activity_RaceList_Team with teamId and teamName. teamName
                                // is always model.name, whichever name the row shows.
                                Intent intent = new Intent();
                                intent.setClass(Activity_Search.this,
                                        Activity_RaceList_Team.class);
                                intent.putExtra("teamName", model.name);
                                intent.putExtra("teamId", model.id);
                                startActivity(intent);
                            }
                        });
            }
        }

    }

    /**
     * Same structure over countryInfoVec, but the row always shows name and ignores choise_name.
     */
    public class CountryDataAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_NULL = -1;
        private Context context = Activity_Search.this;

        public CountryDataAdapter() {
        }

        @Override
        public int GetItemCount() {
            return countryInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (!isFullScreen && position + 1 == getItemCount()) {
                // 非全屏且是最后一条,显示空视图
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                // 全屏显示刷新视图时，设置为最后一个view
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType) {
            // 刷新视图
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                return new NullViewHolder(new TextView(parent.getContext()));
            }
            // 普通的item视图
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_saishi, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_tag;
            public TextView tv_name;
            public LinearLayout layout_item;

            public ItemViewHolder(View itemView) {
                super(itemView);

                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                layout_item = (LinearLayout) itemView
                        .findViewById(R.id.layout_item);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                         int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    h.footerRiv.startRotate();
                }
            } else if (holder instanceof ItemViewHolder) {
                final LeaguesInfo model = countryInfoVec.get(position);
                if (model.isTag == 1) {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_tag.setText(model.initial);
                } else {
                    ((ItemViewHolder) holder).tv_tag.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).tv_name.setText(model.name);
                ((ItemViewHolder) holder).layout_item
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens Activity_CountryList with the country's name and id under
                                // "name" and "country_id".
                                Intent intent = new Intent();
                                intent.setClass(Activity_Search.this,
                                        Activity_CountryList.class);
                                intent.putExtra("name", model.name);
                                intent.putExtra("country_id", model.id);
                                startActivity(intent);
                            }
                        });
            }
        }

    }

    /**
     * Adapter over userInfoVec for listview_user. The activity keeps it in myAdapter so paging and
     * follow or subscribe replies can redraw it.
     */
    public class SearchUserAdapter extends SwipeRecyclerViewAdapter {
        private static final int TYPE_FOOTER = 1;
        protected static final int TYPE_ITEM = 10;
        private static final int TYPE_NULL = -1;
        private Context context = Activity_Search.this;

        public SearchUserAdapter() {
        }

        @Override
        public int GetItemCount() {
            return userInfoVec.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (!isFullScreen && position + 1 == getItemCount()) {
                // 非全屏且是最后一条,显示空视图
                return TYPE_NULL;
            } else if (isFullScreen && position + 1 == getItemCount()) {
                // 全屏显示刷新视图时，设置为最后一个view
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
                                                              int viewType) {
            // 刷新视图
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.refresh_footer, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                footerHolder = new FooterViewHolder(view);
                return footerHolder;
            } else if (viewType == TYPE_NULL) {
                return new NullViewHolder(new TextView(parent.getContext()));
            }
            // 普通的item视图
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_quanzi_guanzhu, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView img_userhead;
            public ImageView img_uservip;
            public TextView tv_username;
            public TextView tv_user_count;
            public LinearLayout layout_item;
            public ImageView img_guanzhu;
            public ImageView img_dingyue;

            public ItemViewHolder(View itemView) {
                super(itemView);

                img_userhead = (ImageView) itemView
                        .findViewById(R.id.img_userhead);
                tv_username = (TextView) itemView
                        .findViewById(R.id.tv_username);
                tv_user_count = (TextView) itemView
                        .findViewById(R.id.tv_user_count);
                layout_item = (LinearLayout) itemView
                        .findViewById(R.id.layout_item);
                img_guanzhu = (ImageView) itemView
                        .findViewById(R.id.img_guanzhu);
                img_uservip = (ImageView) itemView
                        .findViewById(R.id.img_uservip);
                img_dingyue = (ImageView) itemView
                        .findViewById(R.id.img_dingyue);

            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                         int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                    h.footerRiv.startRotate();
                }
            } else if (holder instanceof ItemViewHolder) {
                final FollowerInfo model = userInfoVec.get(position);
                // Odd positions get item_paihang_bg and even ones white. Both branches set a
                // colour so a recycled row loses its old one.
                if (position % 2 == 1) {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.item_paihang_bg));
                } else {
                    ((ItemViewHolder) holder).layout_item.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // Picasso loads the avatar through CircleTransform and shows defaulthead until the
                // image arrives.
                Picasso.with(context).load(model.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(((ItemViewHolder) holder).img_userhead);

                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).img_userhead
                        .setOnClickListener(new View.OnClickListener() {
                            // For user 19740, an avatar tap opens Activity_ZhuanTi_GuanFang. Your
                            // own avatar does nothing. Any other user opens Activity_YongHuZhuYe
                            // with "userid".
                            @Override
                            public void onClick(View v) {
                                if (model.user_id == 19740) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Search.this, Activity_ZhuanTi_GuanFang.class);
                                    intent.putExtra("user_id", 19740);
                                    startActivity(intent);
                                } else {
                                    if (model.user_id != sp.getInt("user_id", 0)) {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_Search.this,
                                                Activity_YongHuZhuYe.class);
                                        intent.putExtra("userid",
                                                model.user_id);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                ((ItemViewHolder) holder).tv_username
                        .setText(model.username);
                // User 19740 has its follow, subscribe and count views hidden. Every other row
                // shows the count text built from jingcai_cnt and dongtai_cnt.
                if (model.user_id == 19740) {
                    ((ItemViewHolder) holder).img_guanzhu.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_dingyue.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).tv_user_count.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_user_count.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_user_count.setText(model.jingcai_cnt + "竞猜 | "
                            + model.dongtai_cnt + "动态");

                    // Your own row hides the follow and subscribe buttons, compared against the
                    // stored user_id.
                    if (model.user_id == sp.getInt("user_id", 0)) {
                        ((ItemViewHolder) holder).img_guanzhu
                                .setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).img_guanzhu
                                .setVisibility(View.VISIBLE);
                        // is_followed 1 shows btn_guanzhu_yes_1 and 0 shows btn_guanzhu_no_1.
                        if (model.is_followed == 1) {
                            ((ItemViewHolder) holder).img_guanzhu
                                    .setImageResource(R.drawable.btn_guanzhu_yes_1);
                        } else if (model.is_followed == 0) {
                            ((ItemViewHolder) holder).img_guanzhu
                                    .setImageResource(R.drawable.btn_guanzhu_no_1);
                        }
                    }

                    if (model.user_id == sp.getInt("user_id", 0)) {
                        ((ItemViewHolder) holder).img_dingyue
                                .setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).img_dingyue
                                .setVisibility(View.VISIBLE);
                        // is_subscribed 1 shows the subscribed icon; any other value shows the
                        // unsubscribed one.
                        if (model.is_subscribed == 1) {
                            ((ItemViewHolder) holder).img_dingyue
                                    .setImageResource(R.drawable.btn_dingyue_yes_2);
                        } else {
                            ((ItemViewHolder) holder).img_dingyue
                                    .setImageResource(R.drawable.btn_dingyue_no_1);
                        }
                    }
                }

                ((ItemViewHolder) holder).img_guanzhu
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A non-empty token means logged in, and the tap toggles following
                                // from the row's current flag. Without a token it opens
                                // Activity_Login with from "Activity_Search", and onRestart
                                // re-reads the token on return.
                                if (token != null && !token.equals("")) {
                                    if (model.is_followed == 1) {
                                        UnFollowUser(model.user_id);
                                    } else {
                                        FollowUser(model.user_id);
                                    }
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Search.this,
                                            Activity_Login.class);
                                    intent.putExtra("from",
                                            "Activity_Search");
                                    startActivity(intent);
                                }
                            }
                        });

                ((ItemViewHolder) holder).img_dingyue
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (token != null && !token.equals("")) {
                                    // Unsubscribing happens at once. Subscribing first asks in a
                                    // cancelable Dialog_Model.
                                    if (model.is_subscribed == 1) {
                                        UserUnSubscribe(model.user_id);
                                    } else {
                                        // Only the confirm button calls UserSubscribe. The cancel
                                        // button just closes the dialog.
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Search.this);
                                        builder.setCannel(true);
                                        builder.setMessage("接收该用户的新竞猜/新动态提醒");

                                        builder.setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                        builder.setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog,
                                                                        int which) {
                                                        // The row's icon changes only when the server
                                                        // replies, not when the dialog closes.
                                                        UserSubscribe(model.user_id);

                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_Search.this,
                                            Activity_Login.class);
                                    intent.putExtra("from",
                                            "Activity_Search");
                                    startActivity(intent);
                                }
                            }
                        });
            }
        }

    }

    /**
     * Reports the screen's resume to MobclickAgent; onPause below reports the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Pull-to-refresh reloads page 1 of the user search as flash_type 2. Other modes ignore it.
     */
    @Override
    public void onRefresh() {
        if (searchType == 4) {
            mIsRefreshing = true;
            page = 1;
            flash_type = 2;
            QueryUserInfo();
        }
    }

    /**
     * Load-more. In user mode it ends at once if the list already holds total rows, and otherwise
     * asks for the next page. Example: 60 rows held with total 60 stops, while total 75 moves page
     * from 2 to 3. League, team and country results arrive in one reply, so their list is marked
     * fully loaded straight away.
     */
    @Override
    public void onUpLoad() {
        if (searchType == 4) {
            if (userInfoVec.size() >= total) {
                listview_user.completeAllLoad("");
            } else {
                page++;
                flash_type = 3;
                QueryUserInfo();
            }
        } else {
            listview_search.completeAllLoad("");
        }

    }

}
