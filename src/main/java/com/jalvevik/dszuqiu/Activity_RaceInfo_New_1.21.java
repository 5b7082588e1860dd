package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiStatInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyRaceRequest;
import com.jalvevik.dszuqiu.net2.FavRequest;
import com.jalvevik.dszuqiu.net2.JingCaiListRequest;
import com.jalvevik.dszuqiu.net2.JingcaiFollowRequest;
import com.jalvevik.dszuqiu.net2.QueryJingCaiStatsRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UnFavRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Race detail screen with three prediction lists (paid, followed, free stats) and the favourite
 * and purchase actions for the race. Every list-loading method shares one loading dialog and one
 * "no info" panel, so each response toggles both its own data layout and that shared panel.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    private Vector<Vector<DiaryInfo>> childVec;
    private double chongzhi_qiubi;
    private Dialog_Loading_1.Builder dialog_load_1;
    private SharedPreferences.Editor editor;
    private Vector<JingCaiStatInfo> jingcaiStatVec;
    private JingCaiStatAdapter jingcaistatAdapter;
    private LinearLayout layout_jingcai_guanzhu_data;
    private LinearLayout layout_jingcai_mianfei_data;
    private LinearLayout layout_jingcai_noinfo;
    private LinearLayout layout_jingcai_shoufei_data;
    private ExpandableAdapter lishiAdapter;
    private SwipeRecyclerView listview_jingcai_guanzhu;
    private SwipeRecyclerView listview_jingcai_mianfei;
    private SwipeRecyclerView listview_jingcai_shoufei;
    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_guanzhu;
    private SwipeRefreshLayout mSwipeRefreshWidget_jingcai_shoufei;
    private JingcaiGuanZhuAdapter myjingcaiAdapter_guanzhu;
    private JingcaiAdapter myjingcaiAdapter_shoufei;
    private RaceViewInfo raceViewInfo;
    private int race_id;
    private double shouru_qiubi;
    private SharedPreferences sp;
    private String token;
    private int total_jingcai_guanzhu;
    private int total_jingcai_shoufei;
    private TextView tv_jingcai_msg;
    /**
     * 1 applies a favourite change to this race's header and broadcasts it. 2 applies it to the
     * matching row in childVec at groupIndex. Any other value makes the callbacks do nothing.
     */
    private int favState = 1;
    private int groupIndex = 0;
    private int page_shoufei = 1;
    /**
     * Page size for the paid list. Together with total_jingcai_shoufei it decides when paging
     * stops, e.g. total 45: 30 rows after page one, 45 after the next, and 45 >= 45 ends loading.
     */
    private int per_page_shoufei = 30;
    private Vector<JingCaiInfo> jingcaiVec_shoufei = new Vector<>();
    /**
     * 1 and 2 request only while the list is empty. 3 always requests and appends the result. 4
     * always requests and replaces the list.
     */
    private int flash_type_shoufei = 1;
    private int page_guanzhu = 1;
    private int per_page_guanzhu = 30;
    private Vector<JingCaiInfo> jingcaiVec_guanzhu = new Vector<>();
    private int flash_type_guanzhu = 1;
    private int flash_type_jingcaiStat = 1;
    private String solution_pay = "";

    /**
     * On success the flag is set locally instead of reloading, so the view only matches the server
     * if favState still holds the value it had when the request went out.
     */
    private void Fav(final int raceid) {
        VolleyClient.request(new FavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
            public void onResponse(BaseResponse<Void> requestData) {
                // Receivers of this action get the race id and the new state (1). The unfavourite
                // path sends the same action with 0.
                if (Activity_RaceInfo_New_1.this.favState == 1) {
                    Activity_RaceInfo_New_1.this.raceViewInfo.is_faved = 1;
                    Activity_RaceInfo_New_1.this.setTopRightView();
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.myfav");
                    intent.putExtra("race_id", raceid);
                    intent.putExtra("is_faved", 1);
                    Activity_RaceInfo_New_1.this.sendBroadcast(intent);
                } else if (Activity_RaceInfo_New_1.this.favState == 2) {
                    // Only the group at groupIndex is searched, and the scan stops at the first id
                    // match. A race that appears in another group keeps its old flag.
                    Vector<DiaryInfo> dataVec = (Vector) Activity_RaceInfo_New_1.this.childVec.get(Activity_RaceInfo_New_1.this.groupIndex);
                    for (int i = 0; i < dataVec.size(); i++) {
                        DiaryInfo model = dataVec.get(i);
                        if (model.id == raceid) {
                            model.is_faved = 1;
                            break;
                        }
                    }
                    // The whole adapter is refreshed, because the changed row's position is not
                    // tracked.
                    Activity_RaceInfo_New_1.this.lishiAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ResultPacket resultPacket = ((ResultError) error).result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Mirror of Fav. Keep both branches and the broadcast extras in step with it, or the header
     * and list rows will disagree on is_faved.
     */
    private void UnFav(final int raceid) {
        VolleyClient.request(new UnFavRequest(token, raceid, new Response.Listener<BaseResponse<Void>>() {
            public void onResponse(BaseResponse<Void> requestData) {
                if (Activity_RaceInfo_New_1.this.favState == 1) {
                    Activity_RaceInfo_New_1.this.raceViewInfo.is_faved = 0;
                    Activity_RaceInfo_New_1.this.setTopRightView();
                    Intent intent = new Intent();
                    intent.setAction("com.jalvevik.dszuqiu.myfav");
                    intent.putExtra("race_id", raceid);
                    intent.putExtra("is_faved", 0);
                    Activity_RaceInfo_New_1.this.sendBroadcast(intent);
                } else if (Activity_RaceInfo_New_1.this.favState == 2) {
                    Vector<DiaryInfo> dataVec = (Vector) Activity_RaceInfo_New_1.this.childVec.get(Activity_RaceInfo_New_1.this.groupIndex);
                    for (int i = 0; i < dataVec.size(); i++) {
                        DiaryInfo model = dataVec.get(i);
                        if (model.id == raceid) {
                            model.is_faved = 0;
                            break;
                        }
                    }
                    Activity_RaceInfo_New_1.this.lishiAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                ResultPacket resultPacket = ((ResultError) error).result;
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * The loading dialog is stopped on both the success path and the error path. Any new exit path
     * must also call DialogStop, or the dialog stays up.
     */
    private void BuyRace() {
        if (this.dialog_load_1 != null) {
            this.dialog_load_1.create().show();
        }
        VolleyClient.request(new BuyRaceRequest(this.token, this.race_id, new Response.Listener<BaseResponse<QiuBiModel>>() {
            public void onResponse(BaseResponse<QiuBiModel> requestData) {
                if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                    Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                }
                Toast.makeText(Activity_RaceInfo_New_1.this, "购买成功", Toast.LENGTH_SHORT).show();
                // The new balances are stored as floats, so doubles lose precision here. The race
                // info is reloaded afterwards so purchased content shows.
                Activity_RaceInfo_New_1.this.editor = Activity_RaceInfo_New_1.this.sp.edit();
                Activity_RaceInfo_New_1.this.editor.putFloat("chongzhi_qiubi", (float) requestData.model.chongzhi_qiubi);
                Activity_RaceInfo_New_1.this.editor.putFloat("shouru_qiubi", (float) requestData.model.shouru_qiubi);
                Activity_RaceInfo_New_1.this.editor.commit();
                Activity_RaceInfo_New_1.this.QueryRaceViewInfo();
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                    Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                }
                ResultPacket resultPacket = ((ResultError) error).result;
                // Only result code "100" opens the top-up chain. Every other code falls through to
                // the generic toast below.
                if (resultPacket.getResultCode().equals("100")) {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Each dialog in the chain (prompt, amount, payment type) shows the
                            // next one before dismissing itself, so one dialog is always on
                            // screen.
                            Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_RaceInfo_New_1.this, 0.0d);
                            builder_buycoin.setCannel(true);
                            builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    dialog_buy.dismiss();
                                }
                            });
                            final Dialog_BuyCoin.Builder finalBuilder_buycoin = builder_buycoin;
                            builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog_buy, int which) {
                                    String temp = finalBuilder_buycoin.et_coin.getEditableText().toString().trim();
                                    // The input is trimmed, so a blank entry is rejected here
                                    // before parseInt runs.
                                    if (temp.equals("")) {
                                        Toast.makeText(Activity_RaceInfo_New_1.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                    } else {
                                        final int tempNum = Integer.parseInt(temp);
                                        // 20 is the minimum amount accepted. Smaller values stay
                                        // in the amount dialog with a toast.
                                        if (tempNum < 20) {
                                            Toast.makeText(Activity_RaceInfo_New_1.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_RaceInfo_New_1.this);
                                            builder_pay.setCannel(true);
                                            builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // solution_pay is stored on the activity before
                                                    // BuyCoin runs. Both buttons pass the same tempNum
                                                    // captured above.
                                                    Activity_RaceInfo_New_1.this.solution_pay = "alipay";
                                                    Activity_RaceInfo_New_1.this.BuyCoin(tempNum, Activity_RaceInfo_New_1.this.solution_pay);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Activity_RaceInfo_New_1.this.solution_pay = "wechatpay";
                                                    Activity_RaceInfo_New_1.this.BuyCoin(tempNum, Activity_RaceInfo_New_1.this.solution_pay);
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder_pay.create().show();
                                            dialog_buy.dismiss();
                                        }
                                    }
                                }
                            });
                            builder_buycoin.create().show();
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                Toast.makeText(Activity_RaceInfo_New_1.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void QueryJingCaiList_shoufei() {
        boolean flag = false;
        // Modes 1 and 2 only fetch when nothing is cached yet, so calling again with data already
        // shown is a no-op. Modes 3 and 4 always fetch, and they show the loader only if the list
        // is empty.
        if (this.flash_type_shoufei == 1 || this.flash_type_shoufei == 2) {
            if (this.jingcaiVec_shoufei == null || this.jingcaiVec_shoufei.size() <= 0) {
                if (this.dialog_load_1 != null) {
                    this.dialog_load_1.create().show();
                }
                flag = true;
            }
        } else if (this.flash_type_shoufei == 3 || this.flash_type_shoufei == 4) {
            if ((this.jingcaiVec_shoufei == null || this.jingcaiVec_shoufei.size() <= 0) && this.dialog_load_1 != null) {
                this.dialog_load_1.create().show();
            }
            flag = true;
        }
        if (flag) {
            // Paid list request. The two empty strings and the 1 are fixed arguments of
            // JingCaiListRequest, and paging comes from page_shoufei and per_page_shoufei.
            VolleyClient.request(new JingCaiListRequest(this.token, this.raceViewInfo.id, this.page_shoufei, this.per_page_shoufei, "", "", 1, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> requestData) {
                    if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                        Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                    }
                    Activity_RaceInfo_New_1.this.mSwipeRefreshWidget_jingcai_shoufei.setRefreshing(false);
                    Vector<JingCaiInfo> vector = (Vector) requestData.model.first;
                    // The server total is refreshed on every page. It bounds the load-more check
                    // below.
                    Activity_RaceInfo_New_1.this.total_jingcai_shoufei = requestData.model.second;
                    // Replacing modes swap in the response as-is and rebuild the adapter. An empty
                    // or null page shows the shared no-info panel with this list's message.
                    if (Activity_RaceInfo_New_1.this.flash_type_shoufei == 1 || Activity_RaceInfo_New_1.this.flash_type_shoufei == 2 || Activity_RaceInfo_New_1.this.flash_type_shoufei == 4) {
                        Activity_RaceInfo_New_1.this.jingcaiVec_shoufei = vector;
                        if (Activity_RaceInfo_New_1.this.jingcaiVec_shoufei == null || Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.size() <= 0) {
                            Activity_RaceInfo_New_1.this.layout_jingcai_shoufei_data.setVisibility(View.GONE);
                            Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                            Activity_RaceInfo_New_1.this.tv_jingcai_msg.setText("无专家推荐");
                            return;
                        }
                        Activity_RaceInfo_New_1.this.layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
                        Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.GONE);
                        Activity_RaceInfo_New_1.this.myjingcaiAdapter_shoufei = new JingcaiAdapter();
                        Activity_RaceInfo_New_1.this.listview_jingcai_shoufei.setAdapter(Activity_RaceInfo_New_1.this.myjingcaiAdapter_shoufei);
                        return;
                    }
                    // Append mode (3) needs the adapter created by an earlier replacing load. It
                    // adds the page to the existing vector.
                    Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.addAll(vector);
                    Activity_RaceInfo_New_1.this.listview_jingcai_shoufei.completeLoad();
                    // Once the local count reaches the server total, further load-more is stopped.
                    if (Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.size() >= Activity_RaceInfo_New_1.this.total_jingcai_shoufei) {
                        Activity_RaceInfo_New_1.this.listview_jingcai_shoufei.completeAllLoad("");
                    }
                    Activity_RaceInfo_New_1.this.myjingcaiAdapter_shoufei.notifyItemRangeInserted(Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.size() - vector.size() + 1,
                            Activity_RaceInfo_New_1.this.jingcaiVec_shoufei.size());
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    Activity_RaceInfo_New_1.this.handleErrorResp(error.getMessage());
                }
            }));
        }
    }

    private void QueryJingCaiList_guanzhu() {
        boolean flag = false;
        // Same gating as the paid list: 1 and 2 fetch only when empty, while 3 and 4 always fetch.
        if (this.flash_type_guanzhu == 1 || this.flash_type_guanzhu == 2) {
            if (this.jingcaiVec_guanzhu == null || this.jingcaiVec_guanzhu.size() <= 0) {
                if (this.dialog_load_1 != null) {
                    this.dialog_load_1.create().show();
                }
                flag = true;
            }
        } else if (this.flash_type_guanzhu == 3 || this.flash_type_guanzhu == 4) {
            if ((this.jingcaiVec_guanzhu == null || this.jingcaiVec_guanzhu.size() <= 0) && this.dialog_load_1 != null) {
                this.dialog_load_1.create().show();
            }
            flag = true;
        }
        if (flag) {
            VolleyClient.request(new JingcaiFollowRequest(this.token, this.raceViewInfo.id, this.page_guanzhu,
                    this.per_page_guanzhu, new Response.Listener<BaseResponse<Pair<Vector<JingCaiInfo>, Integer>>>() {
                public void onResponse(BaseResponse<Pair<Vector<JingCaiInfo>, Integer>> requestData) {
                    if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                        Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                    }
                    Activity_RaceInfo_New_1.this.mSwipeRefreshWidget_jingcai_guanzhu.setRefreshing(false);
                    Vector<JingCaiInfo> vector_guanzhu = (Vector) requestData.model.first;
                    Activity_RaceInfo_New_1.this.total_jingcai_guanzhu = requestData.model.second;
                    // Same replace-or-append split as the paid list, using the followed-users
                    // list, layout and message.
                    if (Activity_RaceInfo_New_1.this.flash_type_guanzhu == 1 || Activity_RaceInfo_New_1.this.flash_type_guanzhu == 2 || Activity_RaceInfo_New_1.this.flash_type_guanzhu == 4) {
                        Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu = vector_guanzhu;
                        if (Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu == null || Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.size() <= 0) {
                            Activity_RaceInfo_New_1.this.layout_jingcai_guanzhu_data.setVisibility(View.GONE);
                            Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                            Activity_RaceInfo_New_1.this.tv_jingcai_msg.setText("您和您关注的用户均未发布竞猜");
                            return;
                        }
                        Activity_RaceInfo_New_1.this.layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
                        Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.GONE);
                        Activity_RaceInfo_New_1.this.myjingcaiAdapter_guanzhu = new JingcaiGuanZhuAdapter();
                        Activity_RaceInfo_New_1.this.listview_jingcai_guanzhu.setAdapter(Activity_RaceInfo_New_1.this.myjingcaiAdapter_guanzhu);
                        return;
                    }
                    // Append mode relies on myjingcaiAdapter_guanzhu from an earlier replacing
                    // load.
                    Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.addAll(vector_guanzhu);
                    Activity_RaceInfo_New_1.this.listview_jingcai_guanzhu.completeLoad();
                    if (Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.size() >= Activity_RaceInfo_New_1.this.total_jingcai_guanzhu) {
                        Activity_RaceInfo_New_1.this.listview_jingcai_guanzhu.completeAllLoad("");
                    }
                    Activity_RaceInfo_New_1.this.myjingcaiAdapter_guanzhu.notifyItemRangeInserted(Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.size() - vector_guanzhu.size() + 1,
                            Activity_RaceInfo_New_1.this.jingcaiVec_guanzhu.size());
                }
            }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    Activity_RaceInfo_New_1.this.handleErrorResp(error.getMessage());
                }
            }));
        }
    }

    private void QueryJingCaiStats() {
        // The loader is shown only for mode 1 with no stats yet. Unlike the paged lists, the
        // request is always sent.
        if (this.flash_type_jingcaiStat == 1 && (this.jingcaiStatVec == null || this.jingcaiStatVec.size() <= 0) && this.dialog_load_1 != null) {
            this.dialog_load_1.create().show();
        }
        VolleyClient.request(new QueryJingCaiStatsRequest(this.token, this.raceViewInfo.id, new Response.Listener<BaseResponse<Vector<JingCaiInfo>>>() {
            public void onResponse(BaseResponse<Vector<JingCaiInfo>> requestData) {
                if (Activity_RaceInfo_New_1.this.dialog_load_1 != null) {
                    Activity_RaceInfo_New_1.this.dialog_load_1.DialogStop();
                }
                Vector<JingCaiInfo> vector_stat = requestData.model;
                // The empty check below reads jingcaiStatVec, not vector_stat, after
                // initData_jingcaiStat has been called with the response.
                Activity_RaceInfo_New_1.this.initData_jingcaiStat(vector_stat);
                if (Activity_RaceInfo_New_1.this.jingcaiStatVec == null || Activity_RaceInfo_New_1.this.jingcaiStatVec.size() <= 0) {
                    Activity_RaceInfo_New_1.this.layout_jingcai_mianfei_data.setVisibility(View.GONE);
                    Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.VISIBLE);
                    Activity_RaceInfo_New_1.this.tv_jingcai_msg.setText("无比赛竞猜");
                } else {
                    Activity_RaceInfo_New_1.this.layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
                    Activity_RaceInfo_New_1.this.layout_jingcai_noinfo.setVisibility(View.GONE);
                    Activity_RaceInfo_New_1.this.jingcaistatAdapter = new JingCaiStatAdapter();
                    Activity_RaceInfo_New_1.this.listview_jingcai_mianfei.setAdapter(Activity_RaceInfo_New_1.this.jingcaistatAdapter);
                }
                // The mode is reset to 1 after every successful load, so the next call behaves
                // like a first load. It does not reuse the mode this one ran with.
                Activity_RaceInfo_New_1.this.flash_type_jingcaiStat = 1;
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Activity_RaceInfo_New_1.this.handleErrorResp(error.getMessage());
            }
        }));
    }
}
