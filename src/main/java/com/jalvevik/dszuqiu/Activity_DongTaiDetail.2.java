package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.alipay.MyPay;
import com.jalvevik.dszuqiu.common.Dialog_BuyCoin;
import com.jalvevik.dszuqiu.common.Dialog_ChoisePayType;
import com.jalvevik.dszuqiu.common.Dialog_Loading_1;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.BuyCoinModel;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.JingCaiInfo_1;
import com.jalvevik.dszuqiu.model.PayInfo;
import com.jalvevik.dszuqiu.model.QiuBiModel;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.BuyCoinRequest;
import com.jalvevik.dszuqiu.net2.BuyJingCaiRequest;
import com.jalvevik.dszuqiu.net2.CommentReportDongTaiRequest;
import com.jalvevik.dszuqiu.net2.DongTaiDeleteCommentRequest;
import com.jalvevik.dszuqiu.net2.DongTaiStatsRequest;
import com.jalvevik.dszuqiu.net2.DongTaiVoteRequest;
import com.jalvevik.dszuqiu.net2.QueryRewardUserRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserBlockRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.wxapi.WeChatPay;
import java.util.Vector;

/**
 * Detail screen for one post. It handles buying a guess, topping up the coin balance through
 * Alipay or WeChat Pay, voting, reporting, blocking and deleting comments.
 */
public class Activity_DongTaiDetail extends ActivityBase implements
        SwipeRecyclerView.OnRefreshAndLoadListener,View.OnClickListener {

    private String token;
    // 历史评论开始
    private int flash_type_comment = 1;
    private Vector<CommentInfo> commentInfoVec;
    private int page_comment = 1;

    private Dialog_Loading_1.Builder dialog_load;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Filled from the buy-coin response for Alipay and passed to MyPay.Pay.
     */
    private String orderString = "";
    /**
     * Filled from the buy-coin response for WeChat Pay and passed to WeChatPay.Pay.
     */
    private PayInfo payInfo;
    /**
     * Set to "alipay" or "wechatpay" by the pay-type dialog and read again when the order comes
     * back.
     */
    private String solution_pay = "";
    private double chongzhi_qiubi,shouru_qiubi;
    private DongTaiInfo dongtaiInfo;
    private DongtaiDetailAdapter myAdapter;
    /**
     * The user's current vote on this post: 1, -1 or 0 for none. The vote response reads it to
     * decide how the counts move.
     */
    private int old_vote = 0;
    private Vector<UserInfo> rewardUserVec;
    /**
     * Post id sent with the view statistic.
     */
    private int temp_id;
    private int dongtai_id;

    // 购买竞猜
    private void BuyJingCai(final JingCaiInfo model) {
        // Each request shows the loading dialog here and stops it in both listeners, so neither
        // outcome leaves it on screen.
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new BuyJingCaiRequest(token, model.id, new Response.Listener<BaseResponse<QiuBiModel>>() {
            @Override
            public void onResponse(BaseResponse<QiuBiModel> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // The server returns the new balances after the purchase. They are stored as
                // floats, so the doubles are narrowed.
                editor = sp.edit();
                editor.putFloat("chongzhi_qiubi",(float)response.model.chongzhi_qiubi);
                editor.putFloat("shouru_qiubi", (float)response.model.shouru_qiubi);
                editor.commit();
                // Marks the guess as viewable before redrawing, so the list no longer shows it
                // locked once the user returns.
                dongtaiInfo.jingcaiInfo.can_view_jingcai = 1;
                myAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                intent.setClass(Activity_DongTaiDetail.this, Activity_JingCaiDetail.class);
                // The choise_name preference picks which name set is passed on, and is read as 1
                // when the key is absent. Values other than 1, 2 or 3 start the detail screen with
                // no league or team names.
                if(sp.getInt("choise_name", 1) == 1) {
                    intent.putExtra("leagueName", model.leagueName_standard);
                    intent.putExtra("hostName",model.hostName_st);
                    intent.putExtra("guestName",model.guestName_st);
                }else if(sp.getInt("choise_name", 1) == 2) {
                    intent.putExtra("leagueName", model.leagueName);
                    intent.putExtra("hostName",model.hostName);
                    intent.putExtra("guestName",model.guestName);
                } else if(sp.getInt("choise_name", 1) == 3) {
                    intent.putExtra("leagueName", model.leagueName_sb);
                    intent.putExtra("hostName",model.hostName_sb);
                    intent.putExtra("guestName",model.guestName_sb);
                }
                // Keeps only the first 16 characters of raceTime. A shorter string throws
                // StringIndexOutOfBoundsException here, before startActivity.
                intent.putExtra("racetime", model.raceTime.substring(0, 16));
                intent.putExtra("from", "canturn");
                Bundle bundle = new Bundle();
                bundle.putSerializable("jingcaiInfo", model);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Assumes every error delivered here is a ResultError; any other VolleyError type
                // throws ClassCastException.
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                // Result code "100" opens the top-up flow. Every other code is mapped to a message
                // and shown as a toast.
                if (resultPacket.getResultCode().equals("100")) {
                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_DongTaiDetail.this);
                    builder.setCannel(true);
                    builder.setMessage("球币不足，立即充值");
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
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
                                    final Dialog_BuyCoin.Builder builder_buycoin = new Dialog_BuyCoin.Builder(Activity_DongTaiDetail.this, 0.0);
                                    builder_buycoin.setCannel(true);
                                    builder_buycoin.setNegativeButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder_buycoin.setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String temp = builder_buycoin.et_coin.getEditableText().toString().trim();
                                            if (temp.equals("")) {
                                                Toast.makeText(Activity_DongTaiDetail.this, "球币数量不能为空", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // parseInt throws NumberFormatException for text
                                                // that is not a whole number or is beyond int range.
                                                // Only blank input is caught above.
                                                final int tempNum = Integer.parseInt(temp);
                                                // Amounts below 20 leave this dialog open so the
                                                // user can correct the number.
                                                if (tempNum < 20) {
                                                    Toast.makeText(Activity_DongTaiDetail.this, "最少购买20球币", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    final Dialog_ChoisePayType.Builder builder_pay = new Dialog_ChoisePayType.Builder(Activity_DongTaiDetail.this);
                                                    builder_pay.setCannel(true);
                                                    builder_pay.setAlipayButton(new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            solution_pay = "alipay";
                                                            BuyCoin(tempNum, solution_pay);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder_pay.setWechatpayButton(new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            solution_pay = "wechatpay";
                                                            BuyCoin(tempNum, solution_pay);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder_pay.create().show();
                                                    // The amount dialog is closed only after the
                                                    // pay-type dialog is shown. Failed checks keep it
                                                    // open.
                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    });
                                    builder_buycoin.create().show();
                                    // The insufficient-balance prompt closes once the amount
                                    // dialog is on screen.
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
    private void BuyCoin(int coinCount, final String solution) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new BuyCoinRequest(token, coinCount, solution, new Response.Listener<BaseResponse<BuyCoinModel>>() {
            @Override
            public void onResponse(BaseResponse<BuyCoinModel> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Alipay responses carry an order string, and other solutions carry a PayInfo;
                // only the matching field is overwritten.
                if (solution.equals("alipay")) {
                    orderString = response.model.orderString;
                } else {
                    payInfo = response.model.payInfo;
                }
                // Which field is filled above follows the solution argument, but which payment SDK
                // is launched follows the solution_pay field. The pay-type dialog sets
                // solution_pay just before calling BuyCoin, so the two agree when called from
                // there.
                if(solution_pay.equals("alipay")) {
                    MyPay mypay = new MyPay(Activity_DongTaiDetail.this, Activity_DongTaiDetail.this);
                    mypay.Pay(orderString);
                }else if(solution_pay.equals("wechatpay")) {
                    WeChatPay wechatPay = new WeChatPay(Activity_DongTaiDetail.this);     // 调起微信支付
                    wechatPay.Pay(payInfo);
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
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    // 黑名单加入
    private void UserBlock(int block_id) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new UserBlockRequest(token, block_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                Toast.makeText(Activity_DongTaiDetail.this, "加入黑名单成功", Toast.LENGTH_SHORT).show();
                // Resets paging to page 1 with an empty list before reloading, so comments already
                // loaded are replaced rather than appended to.
                flash_type_comment = 1;
                page_comment = 1;
                commentInfoVec = new Vector<>();
                // The argument passed depends only on whether dongtai_id is 0.
                if(dongtai_id == 0) {
                    QueryDongTaiComment(0);
                }else {
                    QueryDongTaiComment(1);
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
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }
    // 动态评论举报
    private void CommentReport(int comment_id) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new CommentReportDongTaiRequest(token, comment_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                Toast.makeText(Activity_DongTaiDetail.this, "举报成功", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }



    // 动态数量统计
    private void DongTaiStats() {
        // Reports a view for temp_id. Both listeners are empty, so a failure is silent and nothing
        // on screen changes.
        VolleyClient.request(new DongTaiStatsRequest(token,"dongtai_view",temp_id, "",new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }
    // 查询打赏用户
    private void QueryRewardUser() {
        // No loading dialog is shown for this query. dongtaiInfo must already be set, or this line
        // throws NullPointerException.
        VolleyClient.request(new QueryRewardUserRequest(token, 0,0, dongtaiInfo.id,
                new Response.Listener<BaseResponse<JingCaiInfo_1>>() {
                    @Override
                    public void onResponse(BaseResponse<JingCaiInfo_1> response) {
                        rewardUserVec = response.model.rewardUserVec;
                        // The adapter may not exist yet when this response arrives; the list is
                        // then filled from rewardUserVec when the adapter is built.
                        if(myAdapter != null) {
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ResultError resultError = (ResultError) error;
                        ResultPacket resultPacket = resultError.result;
                        Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    //删除评论动态接口
    private void DeleteComment(int dongtai_id,int comment_id) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new DongTaiDeleteCommentRequest(token,dongtai_id,
                comment_id, new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // Reloads through onRefresh instead of removing the comment locally.
                onRefresh();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));

    }

    //赞踩接口
    private void OperateDongTaiVote(final int vote,int dongtai_id) {
        if (dialog_load != null) {
            dialog_load.create().show();
        }
        VolleyClient.request(new DongTaiVoteRequest(token, dongtai_id, vote,new Response.Listener<BaseResponse<Void>>() {
            @Override
            public void onResponse(BaseResponse<Void> response) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                // The counts are adjusted from old_vote, the vote held before this request.
                // Repeating the same vote clears it to 0, and the opposite vote moves one count
                // across. For example, with old_vote 1 and vote -1, zan_num drops by 1, cai_num
                // rises by 1 and status becomes -1.
                if(old_vote == 0) {
                    if (vote == 1) {
                        dongtaiInfo.status =1;
                        dongtaiInfo.zan_num ++;
                    } else if (vote == -1) {
                        dongtaiInfo.status = -1;
                        dongtaiInfo.cai_num ++;
                    }
                }else if(old_vote == 1) {
                    if (vote == 1) {
                        dongtaiInfo.status = 0;
                        dongtaiInfo.zan_num--;
                    } else if (vote == -1) {
                        dongtaiInfo.status = -1;
                        dongtaiInfo.zan_num--;
                        dongtaiInfo.cai_num ++;
                    }
                }else if(old_vote == -1) {
                    if (vote == 1) {
                        dongtaiInfo.status =1;
                        dongtaiInfo.zan_num ++;
                        dongtaiInfo.cai_num--;
                    } else if (vote == -1) {
                        dongtaiInfo.status = 0;
                        dongtaiInfo.cai_num--;
                    }
                }
                // Also runs when no branch matched above, which redraws unchanged counts.
                myAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog_load != null) {
                    dialog_load.DialogStop();
                }
                ResultError resultError = (ResultError) error;
                ResultPacket resultPacket = resultError.result;
                Toast.makeText(Activity_DongTaiDetail.this, MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()), Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
