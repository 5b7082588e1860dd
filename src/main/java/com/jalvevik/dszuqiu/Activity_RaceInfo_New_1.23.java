package com.jalvevik.dszuqiu;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Loading_2;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BaiJiaDetailInfo;
import com.jalvevik.dszuqiu.model.BaiJiaInfo;
import com.jalvevik.dszuqiu.model.BaiJiaInfo_1;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.net2.BaijiaDetailsRequest;
import com.jalvevik.dszuqiu.net2.BaijiaSummaryRequest;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.CommentReportRaceRequest;
import com.jalvevik.dszuqiu.net2.FaBiaoPingLunRequest;
import com.jalvevik.dszuqiu.net2.HongBaoCheckRequest;
import com.jalvevik.dszuqiu.net2.HongBaoQiangRequest;
import com.jalvevik.dszuqiu.net2.RaceViewHistoryRequest;
import com.jalvevik.dszuqiu.net2.RaceViewPanLuHistoryRequest;
import com.jalvevik.dszuqiu.net2.RaceViewUpdateRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserBlockRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.refreshview.XRefreshView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.utils.VLog;
import java.util.Vector;

/**
 * Activity showing a match's details: odds, history, live data and comments.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private String token;
    private int jifen = 0;
    /**
     * 页面刷新时间
     */
    private long update_time;

    // 比赛的信息
    private RaceViewInfo raceViewInfo;
    /**
     * Match id sent with the update, history, panlu and comment requests. The odds requests use
     * raceViewInfo.id instead.
     */
    private int race_id = 0;


    // 历史交锋的数据集合
    private Vector<DiaryInfo> league_allVec, host_allVec, guest_allVec,
            team_fight_allVec;
    private Vector<DiaryInfo> panluHistoryVec;
    // 评论展示
    private Vector<CommentInfo> commentInfoVec;
    /** 即时赔率 */
    private Vector<BaiJiaInfo> baijiaVec_jishi;
    private Vector<BaiJiaInfo> baijiaVec_chupan;

    // 当前显示的页面
    private int index = 1;
    /**
     * Live sub-tab: 1 events, 2 line-up, 3 trend, 4 video.
     */
    private int index_zhibo = 1;
    private boolean isLoadShuJu_lishi = false;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Dialog_Loading.Builder dialog_load;
    private Dialog_Loading_1.Builder dialog_load_1;
    private Dialog_Loading_2.Builder dialog_load_2;

    private XRefreshView layout_refresh;
    private LinearLayout layout_panlu_noinfo;
    private LinearLayout layout_zhibo_events;
    private LinearLayout layout_zhibo_shipin;
    private LinearLayout layout_zhibo_zhenrong;
    private LinearLayout layout_zhibo_zoushi;
    private SwipeRecyclerView listview_comment;
    private ListView listview_panlu;
    private PanLuDataAdapter panluAdapter;
    /** 评论adapter */
    private CommentAdapter commentAdapter;
    private int page_comment = 1;
    private int flash_type_comment = 1;
    /**
     * 0 together with page_comment 1 marks a load from the first page.
     */
    private int min_comment_id = 0;
    private boolean mIsRefreshing_comment = false;
    private boolean show_biaoqing = false;

    /**
     * Reset to false whenever comments are reloaded from page 1.
     */
    private boolean have_hongbao = false;// 判断列表中是否有红包

    /**
     * Shared failure path: closes all three loading dialogs and the pull-to-refresh state, and
     * clears mIsRefreshing_comment so the comment list can load again. No toast is shown for a
     * null or empty message.
     */
    private void handleErrorResp(String errStr) {
        if (dialog_load != null) {
            dialog_load.DialogStop();
        }
        if (dialog_load_1 != null) {
            dialog_load_1.DialogStop();
        }
        if (dialog_load_2 != null) {
            dialog_load_2.DialogStop();
        }
        layout_refresh.stopRefresh();
        RefreshBtnClose();
        mIsRefreshing_comment = false;
        if (!TextUtils.isEmpty(errStr))
            Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(errStr), Toast.LENGTH_SHORT).show();

    }

    private void QueryBaiJiaSummary() {
        if (dialog_load_1 != null)
            dialog_load_1.create().show();
        VolleyClient.request(new BaijiaSummaryRequest(token, raceViewInfo.id, new Response.Listener<BaseResponse<BaiJiaInfo_1>>() {
            @Override
            public void onResponse(BaseResponse<BaiJiaInfo_1> response) {
                if (dialog_load_1 != null)
                    dialog_load_1.DialogStop();
                BaiJiaInfo_1 baijiaInfo_1 = response.model;
                baijiaVec_jishi = baijiaInfo_1.baijiaVec_jishi;
                baijiaVec_chupan = baijiaInfo_1.baijiaVec_chupan;
                // 百家指数
                if (baijiaVec_chupan != null && baijiaVec_jishi != null) {
                    setView_baijiazhishu();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResp(error.getMessage());
            }
        }));
    }

    private void QueryBaiJiaDetail(int company_id) {
        if (dialog_load != null)
            dialog_load.create().show();
        VolleyClient.request(new BaijiaDetailsRequest(token, raceViewInfo.id, company_id, new Response.Listener<BaseResponse<BaiJiaDetailInfo>>() {
            @Override
            public void onResponse(BaseResponse<BaiJiaDetailInfo> response) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                BaiJiaDetailInfo baijiaDetailInfo = response.model;
                if (baijiaDetailInfo != null) {
                    setView_baijiazhishu_detail(baijiaDetailInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResp(error.getMessage());
            }
        }));
    }

    private void AutoRefresh_New() {
        VLog.d("AutoRefresh_New");
        // Polls for changes since update_time. The error listener does nothing and no dialog is
        // opened, so a failed poll leaves the screen unchanged and the next poll sends the same
        // update_time.
        VolleyClient.request(new RaceViewUpdateRequest(token, race_id, update_time, new Response.Listener<BaseResponse<RaceViewInfo>>() {
            @Override
            public void onResponse(BaseResponse<RaceViewInfo> response) {
                if (!response.resultPacket.getIsError()) {
                    RaceViewInfo temp_raceViewInfo = response.model;
                    if (temp_raceViewInfo != null) {
                        // update_time comes from the reply's timeVec before the data is merged, so
                        // the next poll asks only for changes after this reply.
                        update_time = GetUpdateTime(temp_raceViewInfo.timeVec);
                        DisposeData(temp_raceViewInfo);
                        setView();
                        setLayoutView();
                        // Re-runs the click handler for the live sub-tab already shown (1 events,
                        // 2 line-up, 3 trend, 4 video) so that tab is redrawn with the merged
                        // data. Other index_zhibo values redraw no sub-tab.
                        if (index == 1) {
                            if (index_zhibo == 1) {// 事件
                                onClick(layout_zhibo_events);
                            } else if (index_zhibo == 2) {// 阵容
                                onClick(layout_zhibo_zhenrong);
                            } else if (index_zhibo == 3) {// 走势
                                onClick(layout_zhibo_zoushi);
                            } else if (index_zhibo == 4) {// 视频
                                onClick(layout_zhibo_shipin);
                            }
                        } else if (index == 6) {
                            // 自动刷新，刷新数据
                            operateLabaComment();
                        }
                        // Runs after every successful merge, whichever tab is showing.
                        LoadData_siheyi();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    private void UserBlock(int block_id) {
        if (dialog_load != null)
            dialog_load.create().show();
        VolleyClient.request(new UserBlockRequest(token, block_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                // 加入黑名单成功了，刷新列表
                Toast.makeText(Activity_RaceInfo_New_1.this, "加入黑名单成功", Toast.LENGTH_SHORT).show();
                // Clears the list's and adapter's end-of-data flags, otherwise paging would stay
                // stopped after the reload.
                listview_comment.isLoading = false;
                if (commentAdapter != null) {
                    commentAdapter.isComplete = false;
                }
                // Resets comment paging to the first page and drops the old list and the
                // red-packet marker, so the reload no longer shows the blocked user's comments.
                min_comment_id = 0;
                flash_type_comment = 1;
                page_comment = 1;
                commentInfoVec = new Vector<CommentInfo>();
                have_hongbao = false;
                QueryComment();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void CommentReport(int comment_id) {
        if (dialog_load != null)
            dialog_load.create().show();
        VolleyClient.request(new CommentReportRaceRequest(token, comment_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                Toast.makeText(Activity_RaceInfo_New_1.this, "举报成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null)
                    dialog_load.DialogStop();
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void QueryRaceViewHistory() {
        if (dialog_load_1 != null)
            dialog_load_1.create().show();
        VolleyClient.request(new RaceViewHistoryRequest(token, race_id, new Response.Listener<BaseResponse<RaceViewInfo>>() {
            @Override
            public void onResponse(BaseResponse<RaceViewInfo> response) {
                if (dialog_load_1 != null)
                    dialog_load_1.DialogStop();

                RaceViewInfo tempRaceViewInfo = response.model;
                league_allVec = tempRaceViewInfo.league_all;
                host_allVec = tempRaceViewInfo.host_all;
                guest_allVec = tempRaceViewInfo.guest_all;
                team_fight_allVec = tempRaceViewInfo.team_fight_all;
                // Writes the same vectors into raceViewInfo so the fields and the match object
                // refer to the same history lists.
                raceViewInfo.league_all = league_allVec;
                raceViewInfo.host_all = host_allVec;
                raceViewInfo.guest_all = guest_allVec;
                raceViewInfo.team_fight_all = team_fight_allVec;

                setView_shuju_lishi();
                // Set only after the view is built, so it is true only after a successful load.
                isLoadShuJu_lishi = true;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike handleErrorResp, this closes only its own dialog and leaves the refresh
                // state alone.
                if (dialog_load_1 != null)
                    dialog_load_1.DialogStop();
                if (!("").equals(error.getMessage())) {
                    Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(error.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    private void QueryRaceViewPanLuHistory() {
        // Panlu history is fetched once. A non-empty cached list skips the request, while a null
        // or empty one requests it again on each call.
        if (panluHistoryVec == null || panluHistoryVec.size() <= 0) {
            if (dialog_load_1 != null)
                dialog_load_1.create().show();
            VolleyClient.request(new RaceViewPanLuHistoryRequest(token, race_id, new Response.Listener<BaseResponse<Vector<DiaryInfo>>>() {
                @Override
                public void onResponse(BaseResponse<Vector<DiaryInfo>> response) {
                    if (dialog_load_1 != null)
                        dialog_load_1.DialogStop();

                    panluHistoryVec = response.model;
                    if (panluHistoryVec != null && panluHistoryVec.size() > 0) {
                        listview_panlu.setVisibility(View.VISIBLE);
                        layout_panlu_noinfo.setVisibility(View.GONE);
                        // Both preparation calls run before the adapter is created and attached,
                        // so the list draws the prepared data.
                        GetPanLuRaceByChoiseType();
                        GetDataByPanLuHistory();
                        panluAdapter = new PanLuDataAdapter();
                        listview_panlu.setAdapter(panluAdapter);
                    } else {
                        listview_panlu.setVisibility(View.GONE);
                        layout_panlu_noinfo.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleErrorResp(error.getMessage());
                }
            }));
        }
    }

    /**
     * 调用查询红包状态接口
     *
     * @param commentInfo
     */
    private void HongBaoCheck(final CommentInfo commentInfo) {
        if (dialog_load_2 != null)
            dialog_load_2.create().show();
        VolleyClient.request(new HongBaoCheckRequest(token, commentInfo.hongbaoInfo.id, new Response.Listener<BaseResponse<Integer>>() {
            @Override
            public void onResponse(BaseResponse<Integer> response) {
                if (dialog_load_2 != null)
                    dialog_load_2.DialogStop();
                int state = response.model;
                // The state is written into the CommentInfo passed in, so the redraw and the list
                // entry see the same value.
                commentInfo.hongbaoInfo.state = state;
                setView_hongbao(commentInfo);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load_2 != null)
                    dialog_load_2.DialogStop();
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * 调用拆红包的接口
     *
     * @param commentInfo
     */
    private void HongBaoQiang(final CommentInfo commentInfo) {
        if (dialog_load_2 != null)
            dialog_load_2.create().show();
        // The try covers only building and queuing the request. The callbacks run later, outside
        // it.
        try {
            VolleyClient.request(new HongBaoQiangRequest(token, commentInfo.hongbaoInfo.id, new Response.Listener<BaseResponse<String>>() {
                @Override
                public void onResponse(BaseResponse<String> response) {
                    if (dialog_load_2 != null)
                        dialog_load_2.DialogStop();
                    commentInfo.hongbaoInfo.st_qiang = response.model;
                    // "OK" and "ALREADY" both mark the packet as taken (state 2), but only "OK"
                    // reloads comments. "EMPTY" sets state 0. Any other reply leaves the state
                    // unchanged.
                    if (commentInfo.hongbaoInfo.st_qiang.equals("OK")) {
                        commentInfo.hongbaoInfo.state = 2;// 领取过红包了
                        setView_hongbao(commentInfo);
                        // Reload from page 1 with flash_type_comment 4. Unlike UserBlock,
                        // commentInfoVec is not cleared here.
                        flash_type_comment = 4;
                        page_comment = 1;
                        min_comment_id = 0;
                        have_hongbao = false;
                        QueryComment();
                    } else if (commentInfo.hongbaoInfo.st_qiang.equals("ALREADY")) {
                        commentInfo.hongbaoInfo.state = 2;// 领取过红包了
                        setView_hongbao(commentInfo);
                    } else if (commentInfo.hongbaoInfo.st_qiang.equals("EMPTY")) {
                        commentInfo.hongbaoInfo.state = 0;// 红包已抢完
                        setView_hongbao(commentInfo);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog_load_2 != null)
                        dialog_load_2.DialogStop();
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }));
        } catch (Exception e) {
        }
    }

    /**
     * 发表表情评论
     *
     * @param biaoqing_id 表情ID
     */
    private void FaBiaoPingLun(int biaoqing_id) {
        if (dialog_load_2 != null)
            dialog_load_2.create().show();
        // Only biaoqing_id varies. The other content arguments are always the same fixed values
        // for an emoji comment.
        VolleyClient.request(new FaBiaoPingLunRequest(token, race_id, "", 0, 0, "", biaoqing_id, new Response.Listener<BaseResponse<Pair<Integer, Integer>>>() {
            @Override
            public void onResponse(BaseResponse<Pair<Integer, Integer>> response) {
                if (dialog_load_2 != null)
                    dialog_load_2.DialogStop();
                // This local shadows the jifen field. Only SharedPreferences is updated with the
                // new total, and the field keeps its old value.
                int jifen = response.model.first;
                int jifen_added = response.model.second;
                // The points-added broadcast goes out only when points were actually added. The
                // comment-posted broadcast below is always sent.
                if (jifen_added > 0) {
                    Intent intent_jifen = new Intent();
                    intent_jifen.setAction("com.jalvevik.dszuqiu.jifen_added");
                    intent_jifen.putExtra("type", "comment_race");
                    intent_jifen.putExtra("jifen", jifen_added);
                    sendBroadcast(intent_jifen);
                }

                Intent intent = new Intent();
                intent.setAction("com.jalvevik.dszuqiu.fabiaopinglun");
                sendBroadcast(intent);

                editor = sp.edit();
                editor.putInt("jifen", jifen);
                editor.apply();

                // Cleared before setView_biaoqing, so the redraw runs with the panel closed.
                show_biaoqing = false;

                setView_biaoqing();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                handleErrorResp(error.getMessage());
            }
        }));
    }
}
