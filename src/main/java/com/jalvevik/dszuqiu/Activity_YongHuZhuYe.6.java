package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * 用户主页
 */
public class Activity_YongHuZhuYe extends Activity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private SharedPreferences sp;

    private Vector<JingCaiInfo> jingcaiInfoVec_show;
    private Vector<JingCaiInfo> jingcaiInfoVec_gunqiu_show;

    private int total_jingcai_gunqiu;
    private SwipeRecyclerView listview_jingcai_gunqiu;

    /**
     * 竞猜Adapter
     */
    public class JingCaiAdapter extends SwipeRecyclerViewAdapter {

        private Context context = Activity_YongHuZhuYe.this;
        private static final int TYPE_FOOTER = 1;
        private static final int TYPE_NULL = -1;
        protected static final int TYPE_ITEM = 10;//内容


        /**
         * item数量
         */
        @Override
        public int GetItemCount() {
            // This counts jingcaiInfoVec_show. It is a separate method from getItemCount, which
            // getItemViewType uses.
            return jingcaiInfoVec_show.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the footer slot. It becomes a footer only when isFullScreen is
            // set. Otherwise it is TYPE_NULL, so a list shorter than the screen gets no footer
            // view.
            if (!isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_NULL;
            } else if (isFullScreen && (position + 1) == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

    }

    /**
     * 滚球竞猜Adapter
     */
    public class JingCaiGunQiuAdapter extends SwipeRecyclerViewAdapter {


        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                // Once every record up to total_jingcai_gunqiu is loaded, the footer tells the
                // list that loading is finished. Otherwise it spins only while it is visible and
                // the list is not marked complete.
                if (jingcaiInfoVec_gunqiu_show.size() >= total_jingcai_gunqiu) {
                    listview_jingcai_gunqiu.completeAllLoad("");
                } else {
                    if (h.footerRiv.getVisibility() == View.VISIBLE && !isComplete) {
                        h.footerRiv.startRotate();
                    }
                }
            } else if (holder instanceof ItemViewHolder) {
                // Item positions index straight into jingcaiInfoVec_gunqiu_show, so adapter
                // positions must stay aligned with that vector.
                final JingCaiInfo model = jingcaiInfoVec_gunqiu_show.get(position);

                // isTag rows carry a race header above the entry. choise_name selects the name
                // set: 1 uses the _st names, 2 the plain names, 3 the _sb names. Any other value
                // leaves tv_tag with whatever text the recycled holder last had. raceTime needs at
                // least 16 characters.
                if (model.isTag) {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.VISIBLE);

                    if (sp.getInt("choise_name", 1) == 1) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_st + " v " + model.guestName_st + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 2) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName + " v " + model.guestName + " - " + model.raceTime.subSequence(0, 16));
                    } else if (sp.getInt("choise_name", 1) == 3) {
                        ((ItemViewHolder) holder).tv_tag.setText(model.leagueName_short + " - " + model.hostName_sb + " v " + model.guestName_sb + " - " + model.raceTime.subSequence(0, 16));
                    }

                    // The flag image is keyed by country_id. guoqi_default shows while it loads.
                    String country_path = "http://s.flagcdn.example/country/m/" + model.country_id + ".png";
                    Picasso.with(Activity_YongHuZhuYe.this).load(country_path)
                            .placeholder(R.drawable.guoqi_default).into(((ItemViewHolder) holder).img_country);

                    ((ItemViewHolder) holder).layout_tag.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_YongHuZhuYe.this, Activity_RaceInfo_New_1.class);
                            intent.putExtra("raceid", model.race_id);
                            intent.putExtra("leagueName", model.leagueName);
                            startActivity(intent);
                        }
                    });
                } else {
                    ((ItemViewHolder) holder).layout_tag.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).layout_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        // Free entries open the detail page using the name set from choise_name.
                        // Paid entries always pass the plain names. Anything else leads to binding
                        // or buying.
                        if (model.shoufei_coin == 0) {
                            Intent intent = new Intent();
                            intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
                            // The same three-way choise_name switch as the header. Any other value
                            // sends no name extras.
                            if (sp.getInt("choise_name", 1) == 1) {
                                intent.putExtra("leagueName", model.leagueName_standard);
                                intent.putExtra("hostName", model.hostName_st);
                                intent.putExtra("guestName", model.guestName_st);
                            } else if (sp.getInt("choise_name", 1) == 2) {
                                intent.putExtra("leagueName", model.leagueName);
                                intent.putExtra("hostName", model.hostName);
                                intent.putExtra("guestName", model.guestName);
                            } else if (sp.getInt("choise_name", 1) == 3) {
                                intent.putExtra("leagueName", model.leagueName_sb);
                                intent.putExtra("hostName", model.hostName_sb);
                                intent.putExtra("guestName", model.guestName_sb);
                            }

                            // substring throws if raceTime is shorter than 16 characters.
                            intent.putExtra("racetime", model.raceTime.substring(0, 16));
                            intent.putExtra("from", "canturn");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("jingcaiInfo", model);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (model.can_view_jingcai == 1) {//已付费
                            Intent intent = new Intent();
                            intent.setClass(Activity_YongHuZhuYe.this, Activity_JingCaiDetail.class);
                            intent.putExtra("leagueName", model.leagueName);
                            intent.putExtra("hostName", model.hostName);
                            intent.putExtra("guestName", model.guestName);
                            intent.putExtra("racetime", model.raceTime.substring(0, 16));
                            intent.putExtra("from", "canturn");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("jingcaiInfo", model);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            // An empty stored mobile blocks buying. The email check picks the
                            // binding screen: an address containing the domain goes to
                            // Activity_BindAccount_1, any other to Activity_BindPhone. Both get
                            // type 1.
                            if (sp.getString("mobile", "").equals("")) {
                                if (sp.getString("email", "").indexOf("@sports-app.example") >= 0) {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
                                    builder.setCannel(true);
                                    builder.setMessage("购买竞猜需先绑定手机");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_YongHuZhuYe.this, Activity_BindAccount_1.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
                                    builder.setCannel(true);
                                    builder.setMessage("购买竞猜需先绑定手机");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setClass(Activity_YongHuZhuYe.this, Activity_BindPhone.class);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            } else {
                                Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_YongHuZhuYe.this);
                                builder.setCannel(true);
                                builder.setMessage("需要支付" + model.shoufei_coin + "球币查看？");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // BuyJingCai starts before the dialog is dismissed, with
                                        // the model captured for this row.
                                        BuyJingCai(model);
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }
                        }
                    }
                });

                // Each type code maps to a label and icon, and half_ types reuse the full-time
                // icons. An unrecognised type sets nothing, so a recycled holder keeps its
                // previous label and icon.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 让球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 大小球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("corner")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 角球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：全场 - 胜平负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 让球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 大小球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_corner")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 角球 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：半场 - 胜平负 (" + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_spf);
                }


                // jieguo is compared as a string. "-100" clears the badge text and background. The
                // other codes map to the shown labels: -50 取消, -10 输, -5 输半, 0 走, 5 赢半, 10 赢. An
                // unlisted code leaves the previous badge in place.
                if (model.jieguo.equals("-100")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundDrawable(null);
                } else if (model.jieguo.equals("-50")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (model.jieguo.equals("-10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (model.jieguo.equals("-5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_2);
                } else if (model.jieguo.equals("0")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("走");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg_1);
                } else if (model.jieguo.equals("5")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                } else if (model.jieguo.equals("10")) {
                    ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                    ((ItemViewHolder) holder).tv_jieguo.setBackgroundResource(R.drawable.jingcai_jieguo_bg);
                }


                // The fee line appears only for priced entries. It shows the coin amount in red
                // through Html.fromHtml.
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html.fromHtml("收费：<font color='#E45050'>" + model.shoufei_coin + "球币</font>"));
                }


                // Bet content is shown when status is "全", when the entry is free, or when it has
                // been paid for. Every other case gets the pay-to-view text.
                boolean showlayout = false;
                if (model.status.equals("全") ||
                        (model.shoufei_coin == 0) ||//收费为0
                        (model.can_view_jingcai == 1)//已付费
                        ) {
                    showlayout = true;

                } else {
                    showlayout = false;

                }

                if (showlayout) {
                    String content = "";
                    // split takes a regex, so the pipe is escaped. Index 0 is the "gt" side and
                    // index 1 the "lt" side, or the draw for win_lose. Index 2 is the away win.
                    // peilv_all therefore needs at least 2 entries, or 3 for the win_lose types,
                    // or the lookup throws.
                    String[] peilvArr = model.peilv_all.split("\\|");

                    if (model.type.equals("rangfen") || model.type.equals("half_rangfen")) {
                        if (model.yazhu.equals("gt")) {
                            content = "主队 " + model.pankou + " (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            // Only the away side passes pankou through MarketUtils.CheckPankou.
                            // The home side shows it unchanged.
                            content = "客队 " + MarketUtils.CheckPankou(model.pankou) + " (" + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("daxiao") || model.type.equals("half_daxiao")) {
                        if (model.yazhu.equals("gt")) {
                            content = "大于 " + model.pankou + " (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "小于 " + model.pankou + " (" + peilvArr[1] + ")";
                        }


                    } else if (model.type.equals("corner") || model.type.equals("half_corner")) {
                        if (model.yazhu.equals("gt")) {
                            content = "高于 " + model.pankou + " (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "低于 " + model.pankou + " (" + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("win_lose")) {
                        // win_lose and half_win_lose also accept "eq". A yazhu value outside the
                        // listed ones leaves content empty, showing just "内容：".
                        if (model.yazhu.equals("gt")) {
                            content = "全场主胜 (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("eq")) {
                            content = "全场平局 (" + peilvArr[1] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "全场客胜 (" + peilvArr[2] + ")";
                        }
                    } else if (model.type.equals("half_win_lose")) {
                        if (model.yazhu.equals("gt")) {
                            content = "半场主胜 (" + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("eq")) {
                            content = "半场平局 (" + peilvArr[1] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "半场客胜 (" + peilvArr[2] + ")";
                        }
                    }

                    ((ItemViewHolder) holder).tv_neirong.setText("内容：" + content);
                } else {
                    // This runs after the type block above, so for hidden types it replaces the
                    // label and icon already set there.
                    if (model.is_hide_type == 1) {
                        ((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder) holder).img_type.setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
                }


                // An empty race_status hides the live line. Otherwise MarketUtils.GetGunQiuInfo
                // builds it from goals and corners.
                if (model.race_status.equals("")) {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_gunqiu.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_gunqiu.setText("时刻：" + MarketUtils.GetGunQiuInfo(model.race_status, model.host_goal, model.guest_goal, model.host_corner, model.guest_corner));
                }


                // The analysis icon appears only when a reason text is present.
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                // add_time must start with the same "yyyy/MM/dd HH:mm:ss" layout that sdf
                // produces, because only the first 10 characters are compared. For a value shaped
                // "yyyy/MM/dd HH:mm:ss", characters 11 to 16 give "HH:mm", shown for today's
                // entries, and characters 5 to 10 give "MM/dd", shown otherwise. A shorter
                // add_time throws.
                if (sdf.format(new Date()).substring(0, 10).equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_addtime.setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_addtime.setText(model.add_time.substring(5, 10));
                }
            }
        }


        /**
         * item的自定义ViewHolder
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout_item;
            public RelativeLayout layout_tag;
            public ImageView img_country;
            public TextView tv_tag;
            public ImageView img_type;
            public TextView tv_type;
            public TextView tv_jieguo;
            public TextView tv_shoufei;
            public TextView tv_neirong;
            public TextView tv_gunqiu;
            public ImageView img_fenxi;
            public TextView tv_addtime;

            /**
             * Every view is looked up once here so that binding does not repeat findViewById.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);

                layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
                layout_tag = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
                img_country = (ImageView) itemView.findViewById(R.id.img_country);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
                img_type = (ImageView) itemView.findViewById(R.id.img_type);
                tv_type = (TextView) itemView.findViewById(R.id.tv_type);
                tv_jieguo = (TextView) itemView.findViewById(R.id.tv_jieguo);
                tv_shoufei = (TextView) itemView.findViewById(R.id.tv_shoufei);
                tv_neirong = (TextView) itemView.findViewById(R.id.tv_neirong);
                tv_gunqiu = (TextView) itemView.findViewById(R.id.tv_gunqiu);
                img_fenxi = (ImageView) itemView.findViewById(R.id.img_fenxi);
                tv_addtime = (TextView) itemView.findViewById(R.id.tv_addtime);

            }
        }
    }
}
