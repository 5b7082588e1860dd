package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.common.Dialog_OperateComment;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.FollowerInfo;
import com.jalvevik.dszuqiu.model.HongBaoInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,SwipeRecyclerView.OnRefreshAndLoadListener{
    private SharedPreferences sp;
    private String token;
    private int ScreenWidth;

    private int total_comment = 0;
    private RaceViewInfo raceViewInfo;
    private Vector<CommentInfo> commentInfoVec;

    private LinearLayout layout_hongbao;
    private LinearLayout layout_comment;
    private TextView tv_comment;
    private SwipeRecyclerView listview_comment;

    private ImageView img_ad;


    private String temp_race_status = "";//赛事状态
    private String temp_race_score = "";//赛事比分

    private ArrayList<String> path = new ArrayList<>();

    // 自定义评论的适配器
    public class CommentAdapter extends SwipeRecyclerViewAdapter {
        private Context context = Activity_RaceInfo_New_1.this;
        private String show_time = "";
        private Vector<PictureInfo> ad_vector;

        public class ItemViewHolder_ad extends RecyclerView.ViewHolder {
            public ImageView img_ad;
            public ImageView img_ad_close;

            public ItemViewHolder_ad(View itemView) {
                super(itemView);
                img_ad = (ImageView) itemView
                        .findViewById(R.id.img_ad);
                img_ad_close = (ImageView) itemView.findViewById(R.id.img_ad_close);
            }
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {

                FooterViewHolder h = (FooterViewHolder) holder;
                if (commentInfoVec.size() >= total_comment) {
                    listview_comment.completeAllLoad("");
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete)
                        h.footerRiv.startRotate();
                }

            } else if (holder instanceof ItemViewHolder) {
                CommentInfo model;
                if (ad_vector != null && ad_vector.size() > 0) {
                    // 列表位置需减去之前的广告条数
                    int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
                    model = commentInfoVec.get(position - tempNum);
                } else {
                    model = commentInfoVec.get(position);
                }
                final CommentInfo tempModel = model;
                Picasso.with(context).load(model.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder) holder).img_userhead);
                ((ItemViewHolder) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token != null && !token.equals("")) {
                            if (tempModel.user_id != sp.getInt("user_id", 0)) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_YongHuZhuYe.class);
                                intent.putExtra("userid", tempModel.user_id);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_RaceInfo_New_1");
                            startActivity(intent);
                        }

                    }
                });
                ((ItemViewHolder) holder).img_uservip.setVisibility(View.GONE);
                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tempModel.type_id == 0 || tempModel.type_id == 3 || tempModel.type_id == 4 || tempModel.type_id == 5 || tempModel.type_id == 6 || tempModel.type_id == 7) {
                            if (tempModel.user_id == sp.getInt("user_id", 0)) {//我自己的评论
                                if (raceViewInfo.is_closed == 1) {//已关闭评论
                                    return;
                                }

                                Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this, 2, tempModel, "", 1);
                                builder.setCannel(true);
                                builder.create().show();
                            } else {
                                if (raceViewInfo.is_closed == 1) {//已关闭评论
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this, 3, tempModel, "", 1);
                                    builder.setCannel(true);
                                    builder.create().show();
                                } else {
                                    Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this, 1, tempModel, "", 1);
                                    builder.setCannel(true);
                                    builder.create().show();
                                }
                            }
                        } else {
                            if (tempModel.user_id != sp.getInt("user_id", 0)) {
                                Dialog_OperateComment.Builder builder = new Dialog_OperateComment.Builder(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this, 3, tempModel, "", 1);
                                builder.setCannel(true);
                                builder.create().show();
                            }
                        }
                    }
                });

                ((ItemViewHolder) holder).tv_name.setText(model.username);
                ((ItemViewHolder) holder).layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.level));
                if (model.level == 30) {
                    ((ItemViewHolder) holder).img_level_max.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).img_level_max.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).tv_user_level.setText("Lv." + model.level);
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                ((ItemViewHolder) holder).tv_user_level.setTypeface(tf);

                if (!model.bangdan_type.equals("") && model.bangdan_order != 0) {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_bangdan.setText(GetUserBangDan(model.bangdan_type, model.bangdan_order, model.bangdan_is_inplay));
                    if (GetUserBangDanType(model.bangdan_type)) {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                } else {
                    ((ItemViewHolder) holder).tv_bangdan.setVisibility(View.GONE);
                }

                if (model.user_id == 5 || model.user_id == 19740 || model.user_id == 12 || model.user_id == 123) {
                    ((ItemViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }

                ((ItemViewHolder) holder).tv_floor.setText(model.floor + "楼");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate = sdf.format(new Date());
                show_time = "";
                if (todayDate.substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    show_time = model.add_time.substring(11, 16);
                } else {
                    show_time = model.add_time.substring(5, 16);
                }

                GetRaceInfo(model.race_score,model.race_status);
                if (temp_race_status.equals("") && temp_race_score.equals("")) {
                    ((ItemViewHolder) holder).tv_time.setText(show_time);
                } else if (temp_race_status.equals("")) {
                    ((ItemViewHolder) holder).tv_time.setText(show_time + " (" + temp_race_score + ")");
                } else if (temp_race_status.equals("赛后")) {
                    ((ItemViewHolder) holder).tv_time.setText(show_time + " (" + temp_race_status + ")");
                } else {
                    if (temp_race_score.equals("")) {
                        ((ItemViewHolder) holder).tv_time.setText(show_time + " (" + temp_race_status + ")");
                    } else {
                        ((ItemViewHolder) holder).tv_time.setText(show_time + " (" + temp_race_status + ", " + temp_race_score + ")");
                    }

                }

                if (model.type_id == 3) {//红包
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.removeAllViewsInLayout();
                    View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_1.this).inflate(R.layout.item_hongbao, null);

                    LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
                    RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
                    ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
                    TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
                    TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
                    TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);
                    HongBaoInfo hongbaoInfo = model.hongbaoInfo;
                    if (hongbaoInfo.type.equals("jifen")) {
                        if (hongbaoInfo.is_qiang_done == 0) {
                            layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
                            img_type.setImageResource(R.drawable.hongbao_type_jifen);
                        } else if (hongbaoInfo.is_qiang_done == 1) {
                            layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
                            img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
                        }
                        tv_type.setText("积分红包");
                    } else if (hongbaoInfo.type.equals("qiubi")) {
                        if (hongbaoInfo.is_qiang_done == 0) {
                            layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
                            img_type.setImageResource(R.drawable.hongbao_type_qiubi);
                        } else if (hongbaoInfo.is_qiang_done == 1) {
                            layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
                            img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
                        }
                        tv_type.setText("球币红包");
                    }

                    tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
                    if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
                        tv_lingqu.setText("查看红包");
                    } else {
                        tv_lingqu.setText("领取红包");
                    }
                    layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (token != null && !token.equals("")) {
                                if (sp.getString("mobile", "").equals("")) {
                                    if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                        builder.setCannel(true);
                                        builder.setMessage("抢红包需先绑定手机");
                                        builder.setNegativeButton("取消",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        Intent intent = new Intent();
                                                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    } else {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                        builder.setCannel(true);
                                        builder.setMessage("抢红包需先绑定手机");
                                        builder.setNegativeButton("取消",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        Intent intent = new Intent();
                                                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }
                                } else {
                                    HongBaoCheck(tempModel);
                                }

                            } else {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                                intent.putExtra("from", "Activity_RaceInfo_New_1");
                                startActivity(intent);
                            }
                        }
                    });
                    ((ItemViewHolder) holder).layout_hongbao.addView(view_hongbao);
                } else if (model.type_id == 4) {//表情
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.VISIBLE);
                    if (!model.biaoqingInfo.url.equals("")) {
                        Picasso.with(context).load(model.biaoqingInfo.url).placeholder(R.drawable.default_biaoqing).into(((ItemViewHolder) holder).img_biaoqing);
                    }
                } else if (model.type_id == 7) {//图片
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.VISIBLE);

                    String[] tempArr = model.comment.split(":");
                    if (tempArr.length == 4) {
                        String path = "https://img.example" + tempArr[1];
                        int pic_width = Integer.parseInt(tempArr[2]);
                        int pic_height = Integer.parseInt(tempArr[3]);

                        Pair<Integer, Integer> pair = MarketUtils.CalculateImageWidthHeight(ScreenWidth, pic_width, pic_height);
                        Glide.with(context).load(path).placeholder(R.drawable.dongtai_default).override(pair.first,pair.second).centerCrop().into(((ItemViewHolder) holder).img_biaoqing);

                        final String[] pictureArr = new String[]{path};
                        ((ItemViewHolder) holder).img_biaoqing.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_ShowPicture.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("data", pictureArr);
                                startActivity(intent);
                            }
                        });
                    }
                } else if (model.type_id == 5) {//事件
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_hongbao.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).layout_hongbao.addView(MarketUtils.GetEventView(context, model.eventsInfo.content, model.eventsInfo.type));
                } else if (model.type_id == 6) {//喇叭
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).layout_hongbao.removeAllViewsInLayout();
                    ((ItemViewHolder) holder).layout_hongbao.addView(MarketUtils.GetLaBaView(context, model));
                } else {
                    ((ItemViewHolder) holder).tv_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).layout_hongbao.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).img_biaoqing.setVisibility(View.GONE);

                    String tempContent = model.comment;
                    if (model.at_userVec != null && model.at_userVec.size() > 0) {
                        for (int i = 0; i < model.at_userVec.size(); i++) {
                            FollowerInfo model_at = model.at_userVec.get(i);
                            if (tempContent.indexOf("@" + model_at.username) >= 0) {
                                tempContent = tempContent.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                            }
                        }
                    }

                    int start = tempContent.indexOf("[url]");
                    int end = tempContent.indexOf("[/url]");
                    if (start >= 0 && end > 0) {
                        String temp_url = tempContent.substring(start + 5, end);
                        tempContent = tempContent.replace("[url]", "<a href='" + temp_url + "'>");
                        tempContent = tempContent.replace("[/url]", "</a>");
                        ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml(MarketUtils.FormatString(tempContent)));
                        ((ItemViewHolder) holder).tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml(tempContent));
                    }
                    if (model.is_blocked == 1) {
                        ((ItemViewHolder) holder).tv_comment.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                    }

                    if (model.user_id == 123 && sp.getInt("is_vip", 0) <= 0) {
                        ((ItemViewHolder) holder).tv_comment.setText("--进球数预测仅对VIP会员可见--");
                    }
                }

                if (model.reply_to > 0) {//有回复
                    ((ItemViewHolder) holder).layout_comment.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_name_reply.setText(model.reply_commentInfo.username);
                    ((ItemViewHolder) holder).layout_user_level_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_commentInfo.level));
                    if (model.reply_commentInfo.level == 30) {
                        ((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) holder).img_level_max_reply.setVisibility(View.GONE);
                    }
                    ((ItemViewHolder) holder).tv_user_level_reply.setText("Lv." + model.reply_commentInfo.level);
                    Typeface tf_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                    ((ItemViewHolder) holder).tv_user_level_reply.setTypeface(tf_reply);

                    if (!model.reply_commentInfo.bangdan_type.equals("") && model.reply_commentInfo.bangdan_order != 0) {
                        ((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_bangdan_reply.setText(GetUserBangDan(model.reply_commentInfo.bangdan_type, model.reply_commentInfo.bangdan_order, model.bangdan_is_inplay));
                        if (GetUserBangDanType(model.reply_commentInfo.bangdan_type)) {
                            ((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                        } else {
                            ((ItemViewHolder) holder).tv_bangdan_reply.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                        }
                    } else {
                        ((ItemViewHolder) holder).tv_bangdan_reply.setVisibility(View.GONE);
                    }
                    if (model.reply_commentInfo.user_id == 5 || model.reply_commentInfo.user_id == 19740 || model.reply_commentInfo.user_id == 12 || model.reply_commentInfo.user_id == 123) {
                        ((ItemViewHolder) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder) holder).tv_name_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                    }
                    show_time = "";
                    if (todayDate.substring(0, 10).equals(model.reply_commentInfo.add_time.substring(0, 10))) {
                        show_time = model.reply_commentInfo.add_time.substring(11, 16);
                    } else {
                        show_time = model.reply_commentInfo.add_time.substring(5, 16);
                    }

                    GetRaceInfo(model.reply_commentInfo.race_score,model.reply_commentInfo.race_status);
                    if (temp_race_status.equals("") && temp_race_score.equals("")) {
                        ((ItemViewHolder) holder).tv_time_reply.setText(show_time);
                    } else if (temp_race_status.equals("")) {
                        ((ItemViewHolder) holder).tv_time_reply.setText(show_time + " (" + temp_race_score + ")");
                    } else if (temp_race_status.equals("赛后")) {
                        ((ItemViewHolder) holder).tv_time_reply.setText(show_time + " (" + temp_race_status + ")");
                    } else {
                        if (temp_race_score.equals("")) {
                            ((ItemViewHolder) holder).tv_time_reply.setText(show_time + " (" + temp_race_status + ")");
                        } else {
                            ((ItemViewHolder) holder).tv_time_reply.setText(show_time + " (" + temp_race_status + ", " + temp_race_score + ")");
                        }

                    }

                    if (model.reply_commentInfo.type_id == 3) {//红包
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.removeAllViewsInLayout();
                        View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_1.this).inflate(R.layout.item_hongbao, null);

                        LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
                        RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
                        ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
                        TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
                        TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
                        TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);
                        HongBaoInfo hongbaoInfo = model.reply_commentInfo.hongbaoInfo;
                        if (hongbaoInfo.type.equals("jifen")) {
                            if (hongbaoInfo.is_qiang_done == 0) {
                                layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
                                img_type.setImageResource(R.drawable.hongbao_type_jifen);
                            } else if (hongbaoInfo.is_qiang_done == 1) {
                                layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
                                img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
                            }
                            tv_type.setText("积分红包");
                        } else if (hongbaoInfo.type.equals("qiubi")) {
                            if (hongbaoInfo.is_qiang_done == 0) {
                                layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
                                img_type.setImageResource(R.drawable.hongbao_type_qiubi);
                            } else if (hongbaoInfo.is_qiang_done == 1) {
                                layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
                                img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
                            }
                            tv_type.setText("球币红包");
                        }

                        tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
                        if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
                            tv_lingqu.setText("查看红包");
                        } else {
                            tv_lingqu.setText("领取红包");
                        }
                        layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (token != null && !token.equals("")) {
                                    if (sp.getString("mobile", "").equals("")) {
                                        if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("抢红包需先绑定手机");
                                            builder.setNegativeButton("取消",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        } else {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("抢红包需先绑定手机");
                                            builder.setNegativeButton("取消",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    } else {
                                        HongBaoCheck(tempModel.reply_commentInfo);
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                                    intent.putExtra("from", "Activity_RaceInfo_New_1");
                                    startActivity(intent);
                                }
                            }
                        });
                        ((ItemViewHolder) holder).layout_hongbao_reply.addView(view_hongbao);
                    } else if (model.reply_commentInfo.type_id == 4) {//表情
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.VISIBLE);
                        if (!model.reply_commentInfo.biaoqingInfo.url.equals("")) {
                            Picasso.with(context).load(model.reply_commentInfo.biaoqingInfo.url).placeholder(R.drawable.default_biaoqing).into(((ItemViewHolder) holder).img_biaoqing_reply);
                        }
                    } else if (model.reply_commentInfo.type_id == 7) {//图片
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.VISIBLE);

                        String[] tempArr = model.reply_commentInfo.comment.split(":");
                        if (tempArr.length == 4) {
                            String path = "https://img.example" + tempArr[1];
                            int pic_width = Integer.parseInt(tempArr[2]);
                            int pic_height = Integer.parseInt(tempArr[3]);

                            Pair<Integer, Integer> pair = MarketUtils.CalculateImageWidthHeight(ScreenWidth, pic_width, pic_height);
                            Glide.with(context).load(path).placeholder(R.drawable.dongtai_default).override(pair.first,pair.second).centerCrop().into(((ItemViewHolder) holder).img_biaoqing_reply);


                            final String[] pictureArr = new String[]{path};
                            ((ItemViewHolder) holder).img_biaoqing_reply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_RaceInfo_New_1.this, Activity_ShowPicture.class);
                                    intent.putExtra("index", 0);
                                    intent.putExtra("data", pictureArr);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else if (model.reply_commentInfo.type_id == 5) {//事件
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.GONE);

                        ((ItemViewHolder) holder).layout_hongbao_reply.removeAllViewsInLayout();
                        ((ItemViewHolder) holder).layout_hongbao_reply.addView(MarketUtils.GetEventView(context, model.reply_commentInfo.eventsInfo.content, model.reply_commentInfo.eventsInfo.type));
                    } else if (model.reply_commentInfo.type_id == 6) {//喇叭
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.GONE);

                        ((ItemViewHolder) holder).layout_hongbao_reply.removeAllViewsInLayout();
                        ((ItemViewHolder) holder).layout_hongbao_reply.addView(MarketUtils.GetLaBaView(context, model.reply_commentInfo));
                    } else {
                        ((ItemViewHolder) holder).tv_comment_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).layout_hongbao_reply.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).img_biaoqing_reply.setVisibility(View.GONE);
                        if (model.reply_commentInfo.is_deleted == 1) {
                            ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
                        } else {
                            if (model.reply_commentInfo.is_blocked == 1) {
                                ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                            } else {
                                String tempContent_reply = model.reply_commentInfo.comment;
                                if (model.reply_commentInfo.at_userVec != null && model.reply_commentInfo.at_userVec.size() > 0) {
                                    for (int i = 0; i < model.reply_commentInfo.at_userVec.size(); i++) {
                                        FollowerInfo model_at = model.reply_commentInfo.at_userVec.get(i);
                                        if (tempContent_reply.indexOf("@" + model_at.username) >= 0) {
                                            tempContent_reply = tempContent_reply.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                        }
                                    }
                                }

                                int start_reply = tempContent_reply.indexOf("[url]");
                                int end_reply = tempContent_reply.indexOf("[/url]");
                                if (start_reply >= 0 && end_reply > 0) {
                                    String temp_url = tempContent_reply.substring(start_reply + 5, end_reply);
                                    tempContent_reply = tempContent_reply.replace("[url]", "<a href='" + temp_url + "'>");
                                    tempContent_reply = tempContent_reply.replace("[/url]", "</a>");
                                    ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply)));
                                    ((ItemViewHolder) holder).tv_comment_reply.setMovementMethod(LinkMovementMethod.getInstance());
                                } else {
                                    ((ItemViewHolder) holder).tv_comment_reply.setText(Html.fromHtml(tempContent_reply));
                                }
                            }
                            if (model.reply_commentInfo.user_id == 123 && sp.getInt("is_vip", 0) <= 0) {
                                ((ItemViewHolder) holder).tv_comment_reply.setText("--进球数预测仅对VIP会员可见--");
                            }
                        }

                    }
                    if (model.reply_commentInfo.reply_to > 0) {
                        //有回复
                        ((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tv_name_reply_reply.setText(model.reply_reply_commentInfo.username);
                        ((ItemViewHolder) holder).layout_user_level_reply_reply.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(model.reply_reply_commentInfo.level));
                        if (model.reply_reply_commentInfo.level == 30) {
                            ((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemViewHolder) holder).img_level_max_reply_reply.setVisibility(View.GONE);
                        }
                        ((ItemViewHolder) holder).tv_user_level_reply_reply.setText("Lv." + model.reply_reply_commentInfo.level);
                        Typeface tf_reply_reply = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                        ((ItemViewHolder) holder).tv_user_level_reply_reply.setTypeface(tf_reply_reply);

                        if (!model.reply_reply_commentInfo.bangdan_type.equals("") && model.reply_reply_commentInfo.bangdan_order != 0) {
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setText(GetUserBangDan(model.reply_reply_commentInfo.bangdan_type, model.reply_reply_commentInfo.bangdan_order, model.bangdan_is_inplay));
                            if (GetUserBangDanType(model.reply_reply_commentInfo.bangdan_type)) {
                                ((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                            } else {
                                ((ItemViewHolder) holder).tv_bangdan_reply_reply.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                            }
                        } else {
                            ((ItemViewHolder) holder).tv_bangdan_reply_reply.setVisibility(View.GONE);
                        }
                        if (model.reply_reply_commentInfo.user_id == 5 || model.reply_reply_commentInfo.user_id == 19740 || model.reply_reply_commentInfo.user_id == 12 || model.reply_reply_commentInfo.user_id == 123) {
                            ((ItemViewHolder) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                        } else {
                            ((ItemViewHolder) holder).tv_name_reply_reply.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                        }
                        show_time = "";
                        if (todayDate.substring(0, 10).equals(model.reply_reply_commentInfo.add_time.substring(0, 10))) {
                            show_time = model.reply_reply_commentInfo.add_time.substring(11, 16);
                        } else {
                            show_time = model.reply_reply_commentInfo.add_time.substring(5, 16);
                        }

                        GetRaceInfo(model.reply_reply_commentInfo.race_score,model.reply_reply_commentInfo.race_status);
                        if (temp_race_status.equals("") && temp_race_score.equals("")) {
                            ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time);
                        } else if (temp_race_status.equals("")) {
                            ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + " (" + temp_race_score + ")");
                        } else if (temp_race_status.equals("赛后")) {
                            ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + " (" + temp_race_status + ")");
                        } else {
                            if (temp_race_score.equals("")) {
                                ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + " (" + temp_race_status + ")");
                            } else {
                                ((ItemViewHolder) holder).tv_time_reply_reply.setText(show_time + " (" + temp_race_status + ", " + temp_race_score + ")");
                            }

                        }

                        if (model.reply_reply_commentInfo.type_id == 3) {//红包
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.removeAllViewsInLayout();
                            View view_hongbao = LayoutInflater.from(Activity_RaceInfo_New_1.this).inflate(R.layout.item_hongbao, null);

                            LinearLayout layout_hongbao_content = (LinearLayout) view_hongbao.findViewById(R.id.layout_hongbao_content);
                            RelativeLayout layout_top = (RelativeLayout) view_hongbao.findViewById(R.id.layout_top);
                            ImageView img_type = (ImageView) view_hongbao.findViewById(R.id.img_type);
                            TextView tv_comment = (TextView) view_hongbao.findViewById(R.id.tv_comment);
                            TextView tv_lingqu = (TextView) view_hongbao.findViewById(R.id.tv_lingqu);
                            TextView tv_type = (TextView) view_hongbao.findViewById(R.id.tv_type);
                            HongBaoInfo hongbaoInfo = model.reply_reply_commentInfo.hongbaoInfo;
                            if (hongbaoInfo.type.equals("jifen")) {
                                if (hongbaoInfo.is_qiang_done == 0) {
                                    layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen);
                                    img_type.setImageResource(R.drawable.hongbao_type_jifen);
                                } else if (hongbaoInfo.is_qiang_done == 1) {
                                    layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_jifen_yilingqu);
                                    img_type.setImageResource(R.drawable.hongbao_type_jifen_lingqu);
                                }
                                tv_type.setText("积分红包");
                            } else if (hongbaoInfo.type.equals("qiubi")) {
                                if (hongbaoInfo.is_qiang_done == 0) {
                                    layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi);
                                    img_type.setImageResource(R.drawable.hongbao_type_qiubi);
                                } else if (hongbaoInfo.is_qiang_done == 1) {
                                    layout_top.setBackgroundResource(R.drawable.hongbao_comment_bg_top_qiubi_yilingqu);
                                    img_type.setImageResource(R.drawable.hongbao_type_qiubi_lingqu);
                                }
                                tv_type.setText("球币红包");
                            }

                            tv_comment.setText(Html.fromHtml(hongbaoInfo.comment));
                            if (hongbaoInfo.user_id == sp.getInt("user_id", 0)) {
                                tv_lingqu.setText("查看红包");
                            } else {
                                tv_lingqu.setText("领取红包");
                            }
                            layout_hongbao_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (token != null && !token.equals("")) {
                                        if (sp.getString("mobile", "").equals("")) {
                                            if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                                builder.setCannel(true);
                                                builder.setMessage("抢红包需先绑定手机");
                                                builder.setNegativeButton("取消",
                                                        new android.content.DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.setPositiveButton("确定",
                                                        new android.content.DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                Intent intent = new Intent();
                                                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                                                intent.putExtra("type", 1);
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.create().show();
                                            } else {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                                builder.setCannel(true);
                                                builder.setMessage("抢红包需先绑定手机");
                                                builder.setNegativeButton("取消",
                                                        new android.content.DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.setPositiveButton("确定",
                                                        new android.content.DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                Intent intent = new Intent();
                                                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                                                intent.putExtra("type", 1);
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.create().show();
                                            }
                                        } else {
                                            HongBaoCheck(tempModel.reply_reply_commentInfo);
                                        }

                                    } else {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                                        intent.putExtra("from", "Activity_RaceInfo_New_1");
                                        startActivity(intent);
                                    }
                                }
                            });
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.addView(view_hongbao);
                        } else if (model.reply_reply_commentInfo.type_id == 4) {//表情
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.VISIBLE);
                            if (!model.reply_reply_commentInfo.biaoqingInfo.url.equals("")) {
                                Picasso.with(context).load(model.reply_reply_commentInfo.biaoqingInfo.url).placeholder(R.drawable.default_biaoqing).into(((ItemViewHolder) holder).img_biaoqing_reply_reply);
                            }
                        } else if (model.reply_reply_commentInfo.type_id == 7) {//图片
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.VISIBLE);

                            String[] tempArr = model.reply_reply_commentInfo.comment.split(":");
                            if (tempArr.length == 4) {
                                String path = "https://img.example" + tempArr[1];
                                int pic_width = Integer.parseInt(tempArr[2]);
                                int pic_height = Integer.parseInt(tempArr[3]);

                                Pair<Integer, Integer> pair = MarketUtils.CalculateImageWidthHeight(ScreenWidth, pic_width, pic_height);
                                Glide.with(context).load(path).placeholder(R.drawable.dongtai_default).override(pair.first,pair.second).centerCrop().into(((ItemViewHolder) holder).img_biaoqing_reply_reply);


                                final String[] pictureArr = new String[]{path};
                                ((ItemViewHolder) holder).img_biaoqing_reply_reply.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_ShowPicture.class);
                                        intent.putExtra("index", 0);
                                        intent.putExtra("data", pictureArr);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } else if (model.reply_reply_commentInfo.type_id == 5) {//事件
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.GONE);

                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.removeAllViewsInLayout();
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.addView(MarketUtils.GetEventView(context, model.reply_reply_commentInfo.eventsInfo.content, model.reply_reply_commentInfo.eventsInfo.type));
                        } else if (model.reply_reply_commentInfo.type_id == 6) {//喇叭
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.GONE);

                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.removeAllViewsInLayout();
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.addView(MarketUtils.GetLaBaView(context, model.reply_reply_commentInfo));
                        } else {
                            ((ItemViewHolder) holder).tv_comment_reply_reply.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).layout_hongbao_reply_reply.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).img_biaoqing_reply_reply.setVisibility(View.GONE);
                            if (model.reply_reply_commentInfo.is_deleted == 1) {
                                ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被删除</font>"));
                            } else {
                                if (model.reply_reply_commentInfo.is_blocked == 1) {
                                    ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml("<font color='#909396'>此评论已被屏蔽</font>"));
                                } else {
                                    String tempContent_reply_reply = model.reply_reply_commentInfo.comment;
                                    if (model.reply_reply_commentInfo.at_userVec != null && model.reply_reply_commentInfo.at_userVec.size() > 0) {
                                        for (int i = 0; i < model.reply_reply_commentInfo.at_userVec.size(); i++) {
                                            FollowerInfo model_at = model.reply_reply_commentInfo.at_userVec.get(i);
                                            if (tempContent_reply_reply.indexOf("@" + model_at.username) >= 0) {
                                                tempContent_reply_reply = tempContent_reply_reply.replace("@" + model_at.username, "<font color='#1B91EA'>@" + model_at.username + "</font>");
                                            }
                                        }
                                    }

                                    int start_reply_reply = tempContent_reply_reply.indexOf("[url]");
                                    int end_reply_reply = tempContent_reply_reply.indexOf("[/url]");
                                    if (start_reply_reply >= 0 && end_reply_reply > 0) {
                                        String temp_url = tempContent_reply_reply.substring(start_reply_reply + 5, end_reply_reply);
                                        tempContent_reply_reply = tempContent_reply_reply.replace("[url]", "<a href='" + temp_url + "'>");
                                        tempContent_reply_reply = tempContent_reply_reply.replace("[/url]", "</a>");
                                        ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml(MarketUtils.FormatString(tempContent_reply_reply)));
                                        ((ItemViewHolder) holder).tv_comment_reply_reply.setMovementMethod(LinkMovementMethod.getInstance());
                                    } else {
                                        ((ItemViewHolder) holder).tv_comment_reply_reply.setText(Html.fromHtml(tempContent_reply_reply));
                                    }
                                }
                            }
                            if (model.reply_reply_commentInfo.user_id == 123 && sp.getInt("is_vip", 0) <= 0) {
                                ((ItemViewHolder) holder).tv_comment_reply_reply.setText("--进球数预测仅对VIP会员可见--");
                            }
                        }
                    } else {
                        ((ItemViewHolder) holder).layout_comment_reply.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder) holder).layout_comment.setVisibility(View.GONE);
                }
                ((ItemViewHolder) holder).img_reply.setVisibility(View.GONE);
            } else if (holder instanceof ItemViewHolder_gunqiu) {
                CommentInfo model_jc;
                if (ad_vector != null && ad_vector.size() > 0) {
                    int tempNum = MarketUtils.GetbeforeAdCount(position, ad_vector);
                    model_jc = commentInfoVec.get(position - tempNum);
                } else {
                    model_jc = commentInfoVec.get(position);
                }
                final CommentInfo tempModel_jc = model_jc;

                Picasso.with(context).load(tempModel_jc.photo_url).placeholder(R.drawable.defaulthead).transform(new CircleTransform()).into(((ItemViewHolder_gunqiu) holder).img_userhead);
                ((ItemViewHolder_gunqiu) holder).img_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (token != null && !token.equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_YongHuZhuYe.class);
                            intent.putExtra("userid", tempModel_jc.user_id);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_Login.class);
                            intent.putExtra("from", "Activity_RaceInfo_New_1");
                            startActivity(intent);
                        }
                    }
                });

                ((ItemViewHolder_gunqiu) holder).tv_name.setText(tempModel_jc.username);
                ((ItemViewHolder_gunqiu) holder).layout_user_level.setBackgroundResource(MarketUtils.GetUserLevelBgbyLevel(tempModel_jc.level));
                if (tempModel_jc.level == 30) {
                    ((ItemViewHolder_gunqiu) holder).img_level_max.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder_gunqiu) holder).img_level_max.setVisibility(View.GONE);
                }
                ((ItemViewHolder_gunqiu) holder).tv_user_level.setText("Lv." + (tempModel_jc.level));
                Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
                ((ItemViewHolder_gunqiu) holder).tv_user_level.setTypeface(tf);

                if (!tempModel_jc.bangdan_type.equals("") && tempModel_jc.bangdan_order != 0) {
                    ((ItemViewHolder_gunqiu) holder).tv_bangdan.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_gunqiu) holder).tv_bangdan.setText(GetUserBangDan(tempModel_jc.bangdan_type, tempModel_jc.bangdan_order, tempModel_jc.bangdan_is_inplay));
                    if (GetUserBangDanType(tempModel_jc.bangdan_type)) {
                        ((ItemViewHolder_gunqiu) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                    } else {
                        ((ItemViewHolder_gunqiu) holder).tv_bangdan.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
                    }
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_bangdan.setVisibility(View.GONE);
                }

                if (tempModel_jc.user_id == 5) {
                    ((ItemViewHolder_gunqiu) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_name.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                }

                ((ItemViewHolder_gunqiu) holder).img_reply.setVisibility(View.GONE);

                ((ItemViewHolder_gunqiu) holder).tv_floor.setText(tempModel_jc.floor + "楼");

                SimpleDateFormat sdf_gunqiu = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                String todayDate_gunqiu = sdf_gunqiu.format(new Date());
                show_time = "";
                if (todayDate_gunqiu.substring(0, 10).equals(tempModel_jc.add_time.substring(0, 10))) {
                    show_time = tempModel_jc.add_time.substring(11, 16);
                } else {
                    show_time = tempModel_jc.add_time.substring(5, 16);
                }
                GetRaceInfo(tempModel_jc.race_score,tempModel_jc.race_status);
                if (temp_race_status.equals("") && temp_race_score.equals("")) {
                    ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time);
                } else if (temp_race_status.equals("")) {
                    ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time + " (" + temp_race_score + ")");
                } else if (temp_race_status.equals("赛后")) {
                    ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time + " (" + temp_race_status + ")");
                } else {
                    if (temp_race_score.equals("")) {
                        ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time + " (" + temp_race_status + ")");
                    } else {
                        ((ItemViewHolder_gunqiu) holder).tv_time.setText(show_time + " (" + temp_race_status + ", " + temp_race_score + ")");
                    }

                }
                if (tempModel_jc.jingcaiInfo.can_view_jingcai == 1) {//可以查看
                    if (tempModel_jc.jingcaiInfo.reason != null && !tempModel_jc.jingcaiInfo.reason.equals("")) {//有理由
                        ((ItemViewHolder_gunqiu) holder).tv_comment.setVisibility(View.VISIBLE);
                        ((ItemViewHolder_gunqiu) holder).tv_comment.setText(tempModel_jc.jingcaiInfo.reason);
                    } else {
                        ((ItemViewHolder_gunqiu) holder).tv_comment.setVisibility(View.GONE);
                    }
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_comment.setVisibility(View.GONE);
                }

                if (tempModel_jc.jingcaiInfo.type.equals("rangfen")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：全场 - 让球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (tempModel_jc.jingcaiInfo.type.equals("daxiao")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：全场 - 大小球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (tempModel_jc.jingcaiInfo.type.equals("corner")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：全场 - 角球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (tempModel_jc.jingcaiInfo.type.equals("win_lose")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：全场 - 胜平负 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (tempModel_jc.jingcaiInfo.type.equals("half_rangfen")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：半场 - 让球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (tempModel_jc.jingcaiInfo.type.equals("half_daxiao")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：半场 - 大小球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (tempModel_jc.jingcaiInfo.type.equals("half_corner")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：半场 - 角球 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (tempModel_jc.jingcaiInfo.type.equals("half_win_lose")) {
                    ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：半场 - 胜平负 (" + tempModel_jc.jingcaiInfo.yazhu_coin + "积分)");
                    ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }
                if (tempModel_jc.jingcaiInfo.jieguo.equals("-100")) {
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundDrawable(null);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("-50")) {//取消
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("取消");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("-10")) {//输
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("输");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("-5")) {//输半
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("输半");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("0")) {
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("走");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("5")) {
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("赢半");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                } else if (tempModel_jc.jingcaiInfo.jieguo.equals("10")) {
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setText("赢");
                    ((ItemViewHolder_gunqiu) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                }
                if (tempModel_jc.jingcaiInfo.shoufei_coin == 0) {//免费
                    ((ItemViewHolder_gunqiu) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_gunqiu) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>" + tempModel_jc.jingcaiInfo.shoufei_coin + "球币</font>"));
                }
                boolean showlayout = false;
                if (tempModel_jc.jingcaiInfo.shoufei_coin == 0) {
                    showlayout = true;
                } else {
                    if (tempModel_jc.jingcaiInfo.can_view_jingcai == 1) {
                        showlayout = true;
                    }
                }
                if (showlayout) {
                    String[] peilvArr = tempModel_jc.jingcaiInfo.peilv_all.split("\\|");
                    String content = "";

                    if (tempModel_jc.jingcaiInfo.type.equals("rangfen") || tempModel_jc.jingcaiInfo.type.equals("half_rangfen")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "主队 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "客队 " + MarketUtils.CheckPankou(tempModel_jc.jingcaiInfo.pankou) + " (" + peilvArr[1] + ")";
                        }
                    } else if (tempModel_jc.jingcaiInfo.type.equals("daxiao") || tempModel_jc.jingcaiInfo.type.equals("half_daxiao")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "大于 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "小于 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[1] + ")";
                        }
                    } else if (tempModel_jc.jingcaiInfo.type.equals("corner") || tempModel_jc.jingcaiInfo.type.equals("half_corner")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "高于 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "低于 " + tempModel_jc.jingcaiInfo.pankou + " (" + peilvArr[1] + ")";
                        }
                    } else if (tempModel_jc.jingcaiInfo.type.equals("win_lose")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "全场主胜 (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("eq")) {
                            content = "全场平局 (" + peilvArr[1] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "全场客胜 (" + peilvArr[2] + ")";
                        }
                    } else if (tempModel_jc.jingcaiInfo.type.equals("half_win_lose")) {
                        if (tempModel_jc.jingcaiInfo.yazhu.equals("gt")) {
                            content = "半场主胜 (" + peilvArr[0] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("eq")) {
                            content = "半场平局 (" + peilvArr[1] + ")";
                        } else if (tempModel_jc.jingcaiInfo.yazhu.equals("lt")) {
                            content = "半场客胜 (" + peilvArr[2] + ")";
                        }
                    }
                    ((ItemViewHolder_gunqiu) holder).tv_neirong.setText("内容：" + content);
                } else {
                    if (tempModel_jc.jingcaiInfo.is_hide_type == 1) {
                        ((ItemViewHolder_gunqiu) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder_gunqiu) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder_gunqiu) holder).tv_neirong.setText("内容：需付费查看");
                }
                if (tempModel_jc.jingcaiInfo.race_status != null && !tempModel_jc.jingcaiInfo.race_status.equals("")) {
                    ((ItemViewHolder_gunqiu) holder).tv_gunqiu.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_gunqiu) holder).tv_gunqiu.setText("时刻：" + MarketUtils.GetGunQiuInfo(tempModel_jc.jingcaiInfo.race_status, tempModel_jc.jingcaiInfo.host_goal,
                            tempModel_jc.jingcaiInfo.guest_goal, tempModel_jc.jingcaiInfo.host_corner, tempModel_jc.jingcaiInfo.guest_corner));
                } else {
                    ((ItemViewHolder_gunqiu) holder).tv_gunqiu.setVisibility(View.GONE);
                }
                if (tempModel_jc.jingcaiInfo.can_view_jingcai == 0 && !tempModel_jc.jingcaiInfo.reason.equals("")) {
                    ((ItemViewHolder_gunqiu) holder).img_fenxi.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder_gunqiu) holder).img_fenxi.setVisibility(View.GONE);
                }

                ((ItemViewHolder_gunqiu) holder).layout_jingcai_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tempModel_jc.jingcaiInfo.shoufei_coin == 0) {//免费
                            Intent intent = new Intent();
                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
                            if (sp.getInt("choise_name", 1) == 1) {//标准名
                                intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
                                intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
                                intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
                            } else if (sp.getInt("choise_name", 1) == 2) {
                                intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
                                intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
                                intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
                            } else if (sp.getInt("choise_name", 1) == 3) {
                                intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
                                intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
                                intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
                            }
                            intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
                            intent.putExtra("from", "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("jingcaiInfo", tempModel_jc.jingcaiInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            if (tempModel_jc.jingcaiInfo.can_view_jingcai == 1) {//可以查看
                                Intent intent = new Intent();
                                intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiDetail.class);
                                if (sp.getInt("choise_name", 1) == 1) {//标准名
                                    intent.putExtra("leagueName", raceViewInfo.leaguesInfo.standard_name);
                                    intent.putExtra("hostName", raceViewInfo.hostTeamInfo.st_name);
                                    intent.putExtra("guestName", raceViewInfo.guestTeamInfo.st_name);
                                } else if (sp.getInt("choise_name", 1) == 2) {
                                    intent.putExtra("leagueName", raceViewInfo.leaguesInfo.name);
                                    intent.putExtra("hostName", raceViewInfo.hostTeamInfo.name);
                                    intent.putExtra("guestName", raceViewInfo.guestTeamInfo.name);
                                } else if (sp.getInt("choise_name", 1) == 3) {
                                    intent.putExtra("leagueName", raceViewInfo.leaguesInfo.sb_name);
                                    intent.putExtra("hostName", raceViewInfo.hostTeamInfo.sb_name);
                                    intent.putExtra("guestName", raceViewInfo.guestTeamInfo.sb_name);
                                }
                                intent.putExtra("racetime", raceViewInfo.race_time.substring(0, 16));
                                intent.putExtra("from", "");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("jingcaiInfo", tempModel_jc.jingcaiInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                if (token != null && !token.equals("")) {
                                    if (sp.getString("mobile", "").equals("")) {
                                        if (sp.getString("email", "").indexOf("@mail.example") >= 0) {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindAccount_1.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        } else {
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("购买竞猜需先绑定手机");
                                            builder.setNegativeButton("取消",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new android.content.DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            Intent intent = new Intent();
                                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_BindPhone.class);
                                                            intent.putExtra("type", 1);
                                                            startActivity(intent);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }
                                    } else {
                                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                                        builder.setCannel(true);
                                        builder.setMessage("需要支付" + tempModel_jc.jingcaiInfo.shoufei_coin + "球币查看？");
                                        builder.setNegativeButton("取消",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.setPositiveButton("确定",
                                                new android.content.DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        BuyJingCai(tempModel_jc.jingcaiInfo);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        builder.create().show();
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, Activity_Login.class);
                                    intent.putExtra("from", "Activity_RaceInfo_New_1");
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
            } else if (holder instanceof ItemViewHolder_ad) {//广告
                //1、判断此位置有没有广告

                String comment_data = "";
                String comment_url = "";
                int open_in_app = 0;
                String ad_title = "";
                if (ad_vector != null && ad_vector.size() > 0) {
                    for (int i = 0; i < ad_vector.size(); i++) {
                        PictureInfo pic_model = ad_vector.get(i);
                        if (pic_model.order_id == position) {
                            //这里为广告信息
                            comment_data = pic_model.pic;
                            comment_url = pic_model.url;
                            open_in_app = pic_model.open_in_app;
                            ad_title = pic_model.title;
                            break;
                        }
                    }
                }

                if (!comment_data.equals("") && sp.getInt("is_vip", 0) <= 0) {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.VISIBLE);
                    Glide.with(context).load(comment_data).placeholder(R.drawable.ad_default).crossFade().into(((ItemViewHolder_ad) holder).img_ad);


                    final String comment_url_final = comment_url;
                    final int open_in_app_final = open_in_app;
                    final String ad_title_final = ad_title;
                    ((ItemViewHolder_ad) holder).img_ad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!comment_url_final.equals("")) {
                                MarketUtils.OpenAdByType(Activity_RaceInfo_New_1.this, open_in_app_final, comment_url_final, ad_title_final);
                            }
                        }
                    });

                    ((ItemViewHolder_ad) holder).img_ad_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_RaceInfo_New_1.this);
                            builder.setCannel(true);
                            builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                            builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                            builder.setMessage("VIP会员可关闭");
                            builder.setNegativeButton("取消",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.setPositiveButton("成为VIP会员",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent intent = new Intent();
                                            intent.setClass(Activity_RaceInfo_New_1.this, Activity_PayVIP.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                        }
                    });

                } else {
                    ((ItemViewHolder_ad) holder).img_ad.setVisibility(View.GONE);
                    ((ItemViewHolder_ad) holder).img_ad_close.setVisibility(View.GONE);
                }
            }
        }
    }
}
