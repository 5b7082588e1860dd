package com.jalvevik.dszuqiu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.JingCaiInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Match page holding the list of paid predictions and the actions for viewing, binding and buying
 * them.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements
        View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Read only by the ranking branch when binding items. The value 2 switches to the MarketUtils
     * ranking format.
     */
    private int index_jingcai = 1;
    private RaceViewInfo raceViewInfo;
    private SharedPreferences sp;
    /**
     * Backing list for the adapter. Item position n shows element n, and its size against
     * total_jingcai_shoufei decides whether the footer spinner stays.
     */
    private Vector<JingCaiInfo> jingcaiVec_shoufei = new Vector<JingCaiInfo>();
    private String token;
    /**
     * Once jingcaiVec_shoufei.size() reaches this count, the footer spinner is hidden.
     */
    private int total_jingcai_shoufei;

    //竞猜器
    public class JingcaiAdapter extends SwipeRecyclerViewAdapter {

        /**
         * Picasso and getResources use the enclosing activity as context.
         */
        private Context context = Activity_RaceInfo_New_1.this;

        /**
         * Binds either the load-more footer or one prediction row. Every view in a row is set from
         * scratch because holders are recycled; tv_jieguo's size and color are the exception and
         * are only set in some branches.
         */
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                int position) {
            // The footer spinner is hidden once the loaded count reaches total_jingcai_shoufei.
            // Otherwise it rotates only while it is visible and isComplete is false. This branch
            // never sets it back to VISIBLE.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                int size;
                size = jingcaiVec_shoufei.size();
                if (size >= total_jingcai_shoufei) {
                    footerViewHolder.footerRiv.setVisibility(View.GONE);
                } else {
                    if (footerViewHolder.footerRiv.getVisibility() == View.VISIBLE
                            && !isComplete) {
                        footerViewHolder.footerRiv.startRotate();
                    }
                }

            } else if (holder instanceof ItemViewHolder) {

                // Item positions index the vector directly, with no header offset. The adapter's
                // item count must therefore match jingcaiVec_shoufei, or get throws
                // ArrayIndexOutOfBoundsException.
                final JingCaiInfo model = jingcaiVec_shoufei
                        .get(position);

                // The default head is shown until the photo loads, and the photo is cropped to a
                // circle.
                Picasso.with(context)
                        .load(model.photo_url)
                        .placeholder(R.drawable.defaulthead)
                        .transform(new CircleTransform())
                        .into(((ItemViewHolder) holder).img_userhead);

                // 进入个人详情
                ((ItemViewHolder) holder).layout_user
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A null or empty token is treated as logged out. The login screen
                                // is opened with "from" naming this activity instead of the user
                                // page.
                                if (token == null || token.equals("")) {
                                    Intent intent = new Intent();
                                    intent.setClass(
                                            Activity_RaceInfo_New_1.this,
                                            Activity_Login.class);
                                    intent.putExtra("from",
                                            "Activity_RaceInfo_New_1");
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(
                                            Activity_RaceInfo_New_1.this,
                                            Activity_YongHuZhuYe.class);
                                    intent.putExtra("userid", model.user_id);
                                    startActivity(intent);
                                }
                            }
                        });

                ((ItemViewHolder) holder).img_uservip
                        .setVisibility(View.GONE);

                // 进入竞猜详情
                ((ItemViewHolder) holder).layout_item
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // These writes change the JingCaiInfo held in jingcaiVec_shoufei
                                // itself, not a copy. They run before the free/paid check, so the
                                // half-time and full-time results are set on the model before it
                                // is serialized into any detail screen.
                                model.race_half = raceViewInfo.raceInfo_half;
                                model.race_end = raceViewInfo.raceInfo_end;

                                // Free predictions (shoufei_coin 0) always open the detail screen.
                                // Paid ones open it only when can_view_jingcai is 1. Otherwise the
                                // user must bind a phone first if sp holds no mobile, or is
                                // offered a purchase if it does.
                                if (model.shoufei_coin == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(
                                            Activity_RaceInfo_New_1.this,
                                            Activity_JingCaiDetail.class);
                                    // choise_name picks the naming set: 1 uses
                                    // standard_name/st_name, 2 uses name, 3 uses sb_name. The
                                    // default is 1 when unset; any other value sends no names at
                                    // all.
                                    if (sp.getInt("choise_name", 1) == 1) {
                                        intent.putExtra("leagueName",
                                                raceViewInfo.leaguesInfo.standard_name);
                                        intent.putExtra("hostName",
                                                raceViewInfo.hostTeamInfo.st_name);
                                        intent.putExtra("guestName",
                                                raceViewInfo.guestTeamInfo.st_name);
                                    } else if (sp.getInt("choise_name", 1) == 2) {
                                        intent.putExtra("leagueName",
                                                raceViewInfo.leaguesInfo.name);
                                        intent.putExtra("hostName",
                                                raceViewInfo.hostTeamInfo.name);
                                        intent.putExtra("guestName",
                                                raceViewInfo.guestTeamInfo.name);
                                    } else if (sp.getInt("choise_name", 1) == 3) {
                                        intent.putExtra("leagueName",
                                                raceViewInfo.leaguesInfo.sb_name);
                                        intent.putExtra("hostName",
                                                raceViewInfo.hostTeamInfo.sb_name);
                                        intent.putExtra("guestName",
                                                raceViewInfo.guestTeamInfo.sb_name);
                                    }
                                    // Only the first 16 characters of race_time are passed on, so
                                    // race_time must be at least 16 characters long or substring
                                    // throws StringIndexOutOfBoundsException.
                                    intent.putExtra("racetime",
                                            raceViewInfo.race_time.substring(0, 16));
                                    // An empty "from" marks entry from this prediction list.
                                    intent.putExtra("from", "");// 从竞猜列表进入
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("jingcaiInfo", model);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                } else {

                                    if (model.can_view_jingcai == 1) {
                                        Intent intent = new Intent();
                                        intent.setClass(
                                                Activity_RaceInfo_New_1.this,
                                                Activity_JingCaiDetail.class);
                                        if (sp.getInt("choise_name", 1) == 1) {
                                            intent.putExtra(
                                                    "leagueName",
                                                    raceViewInfo.leaguesInfo.standard_name);
                                            intent.putExtra("hostName",
                                                    raceViewInfo.hostTeamInfo.st_name);
                                            intent.putExtra("guestName",
                                                    raceViewInfo.guestTeamInfo.st_name);
                                        } else if (sp.getInt("choise_name", 1) == 2) {
                                            intent.putExtra("leagueName",
                                                    raceViewInfo.leaguesInfo.name);
                                            intent.putExtra("hostName",
                                                    raceViewInfo.hostTeamInfo.name);
                                            intent.putExtra("guestName",
                                                    raceViewInfo.guestTeamInfo.name);
                                        } else if (sp.getInt("choise_name", 1) == 3) {
                                            intent.putExtra("leagueName",
                                                    raceViewInfo.leaguesInfo.sb_name);
                                            intent.putExtra("hostName",
                                                    raceViewInfo.hostTeamInfo.sb_name);
                                            intent.putExtra("guestName",
                                                    raceViewInfo.guestTeamInfo.sb_name);
                                        }
                                        intent.putExtra("racetime",
                                                raceViewInfo.race_time.substring(
                                                        0, 16));
                                        intent.putExtra("from", "");// 从竞猜列表进入
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("jingcaiInfo",
                                                model);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        // Without a stored mobile, an email containing
                                        // "@appmail.example" leads to Activity_BindAccount_1; any
                                        // other email, including an empty one, leads to
                                        // Activity_BindPhone. Both screens get type 1, and the
                                        // dialog closes after the screen is started.
                                        if (sp.getString("mobile", "").equals("")) {
                                            if (sp.getString("email", "")
                                                    .indexOf("@appmail.example") >= 0) {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                        Activity_RaceInfo_New_1.this);
                                                builder.setCannel(true);
                                                builder.setMessage("购买竞猜需先绑定手机");
                                                builder.setNegativeButton(
                                                        "取消",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                Intent intent = new Intent();
                                                                intent.setClass(
                                                                        Activity_RaceInfo_New_1.this,
                                                                        Activity_BindAccount_1.class);
                                                                intent.putExtra(
                                                                        "type", 1);
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.create().show();
                                            } else {
                                                Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                        Activity_RaceInfo_New_1.this);
                                                builder.setCannel(true);
                                                builder.setMessage("购买竞猜需先绑定手机");
                                                builder.setNegativeButton(
                                                        "取消",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.setPositiveButton("确定",
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                Intent intent = new Intent();
                                                                intent.setClass(
                                                                        Activity_RaceInfo_New_1.this,
                                                                        Activity_BindPhone.class);
                                                                intent.putExtra(
                                                                        "type", 1);
                                                                startActivity(intent);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                builder.create().show();
                                            }
                                        } else {
                                            // A bound mobile means the user can pay. The price
                                            // shown comes from shoufei_coin, and BuyJingCai(model)
                                            // runs only on confirm.
                                            Dialog_Model.Builder builder = new Dialog_Model.Builder(
                                                    Activity_RaceInfo_New_1.this);
                                            builder.setCannel(true);
                                            builder.setMessage("需要支付"
                                                    + model.shoufei_coin + "球币查看？");
                                            builder.setNegativeButton(
                                                    "取消",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            BuyJingCai(model);
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.create().show();
                                        }

                                    }
                                }
                            }
                        });

                ((ItemViewHolder) holder).tv_username.setText(model.username);

                // The current time is formatted with the device's default time zone and compared
                // on its first 10 characters ("yyyy/MM/dd"). add_time is assumed to use the same
                // "yyyy/MM/dd HH:mm:ss" layout. On the same day, characters 11 to 16 give "HH:mm";
                // otherwise characters 5 to 10 give "MM/dd". An add_time shorter than 16
                // characters throws StringIndexOutOfBoundsException.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss");
                if (sdf.format(new Date()).substring(0, 10)
                        .equals(model.add_time.substring(0, 10))) {
                    ((ItemViewHolder) holder).tv_time
                            .setText(model.add_time.substring(11, 16));
                } else {
                    ((ItemViewHolder) holder).tv_time
                            .setText(model.add_time.substring(5, 10));
                }

                // 类型
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "全场 - 让球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "全场 - 大小球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("corner")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "全场 - 角球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "全场 - 胜平负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_spf);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "半场 - 让球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_rangfen);
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "半场 - 大小球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_daxiao);
                } else if (model.type.equals("half_corner")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "半场 - 角球 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_corner);
                } else if (model.type.equals("half_win_lose")) {
                    ((ItemViewHolder) holder).tv_type.setText("类型：" + "半场 - 胜平负 ("
                            + model.yazhu_coin + "积分)");
                    ((ItemViewHolder) holder).img_type
                            .setImageResource(R.drawable.jingcai_type_spf);
                }

                // 判断收费信息
                if (raceViewInfo.status.equals("全")) {
                    // With status "全", jieguo is mapped from a code: "-50" to 取消, "-10" to 输, "-5"
                    // to 输半, "0" to 走, "5" to 赢半, "10" to 赢. "-100" shows the user's ranking for a
                    // paid prediction, or nothing. Any other code leaves tv_jieguo unchanged.
                    if (model.jieguo.equals("-100")) {
                        // 如果收费了
                        if (model.shoufei_coin > 0) {
                            // 并且上了榜单
                            if (model.bangdan_type.equals("")
                                    || model.bangdan_order == 0) {
                                ((ItemViewHolder) holder).tv_jieguo.setText("");
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setTextColor(getResources().getColor(
                                                R.color.siheyi_textcolor));
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(GetUserBangDan(
                                                model.bangdan_type,
                                                model.bangdan_order));
                            }

                        } else {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        }
                    } else if (model.jieguo.equals("-50")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("取消");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("-10")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("-5")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("输半");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_3));
                    } else if (model.jieguo.equals("0")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("走");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_2));
                    } else if (model.jieguo.equals("5")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢半");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_1));
                    } else if (model.jieguo.equals("10")) {
                        ((ItemViewHolder) holder).tv_jieguo.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 14);
                        ((ItemViewHolder) holder).tv_jieguo.setText("赢");
                        ((ItemViewHolder) holder).tv_jieguo
                                .setTextColor(getResources().getColor(
                                        R.color.jingcai_jieguo_1));
                    }
                } else {
                    // Before status "全", only a paid prediction with both a bangdan_type and a
                    // non-zero bangdan_order shows a ranking; everything else shows an empty
                    // result.
                    if (model.shoufei_coin > 0) {
                        if (model.bangdan_type.equals("")
                                || model.bangdan_order == 0) {
                            ((ItemViewHolder) holder).tv_jieguo.setText("");
                        } else {
                            ((ItemViewHolder) holder).tv_jieguo
                                    .setTextColor(getResources().getColor(
                                            R.color.siheyi_textcolor));
                            // index_jingcai 2 formats the ranking through MarketUtils, which also
                            // takes bangdan_is_inplay. Every other value uses this activity's
                            // two-argument GetUserBangDan.
                            if (index_jingcai == 2) {
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(MarketUtils.GetUserBangDan(
                                                model.bangdan_type,
                                                model.bangdan_order,
                                                model.bangdan_is_inplay));
                            } else {
                                ((ItemViewHolder) holder).tv_jieguo
                                        .setText(GetUserBangDan(
                                                model.bangdan_type,
                                                model.bangdan_order));
                            }
                        }

                    } else {
                        ((ItemViewHolder) holder).tv_jieguo.setText("");
                    }
                }

                // 收费
                if (model.shoufei_coin == 0) {
                    ((ItemViewHolder) holder).tv_shoufei
                            .setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).tv_shoufei
                            .setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).tv_shoufei.setText(Html
                            .fromHtml("收费：<font color='#E45050'>"
                                    + model.shoufei_coin + "球币</font>"));
                }

                // The prediction content is shown when the race status is "全", when the prediction
                // is free, or when can_view_jingcai is 1. Every other paid prediction is masked
                // below.
                boolean isOpenShow = false;
                if (raceViewInfo.status.equals("全")) {
                    isOpenShow = true;
                } else {
                    if (model.shoufei_coin == 0) {
                        isOpenShow = true;
                    } else {
                        if (model.can_view_jingcai == 1) {
                            isOpenShow = true;
                        } else {
                            isOpenShow = false;
                        }
                    }
                }
                // 是否展示
                if (isOpenShow) {
                    String content = "";
                    // peilv_all is split on a literal '|', escaped because split takes a regex.
                    // Two-way markets read index 0 for "gt" and 1 for "lt". Win/draw/lose reads 0
                    // for "gt", 1 for "eq" and 2 for "lt". For example, "1.90|1.95" gives 1.90 for
                    // "gt" and 1.95 for "lt". A value with fewer segments than the index needed
                    // throws ArrayIndexOutOfBoundsException, and split drops trailing empty
                    // segments.
                    String[] peilvArr = model.peilv_all.split("\\|");
                    if (model.type.equals("rangfen")
                            || model.type.equals("half_rangfen")) {
                        if (model.yazhu.equals("gt")) {
                            content = "主队 " + model.pankou + " ("
                                    + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            // The away side shows the handicap after MarketUtils.CheckPankou,
                            // while the home side shows pankou as stored.
                            content = "客队 "
                                    + MarketUtils.CheckPankou(model.pankou)
                                    + " (" + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("daxiao")
                            || model.type.equals("half_daxiao")) {
                        if (model.yazhu.equals("gt")) {
                            content = "大于 " + model.pankou + " ("
                                    + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "小于 " + model.pankou + " ("
                                    + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("corner")
                            || model.type.equals("half_corner")) {
                        if (model.yazhu.equals("gt")) {
                            content = "高于 " + model.pankou + " ("
                                    + peilvArr[0] + ")";
                        } else if (model.yazhu.equals("lt")) {
                            content = "低于 " + model.pankou + " ("
                                    + peilvArr[1] + ")";
                        }
                    } else if (model.type.equals("win_lose")) {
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
                    // This runs after the type block above, so when is_hide_type is 1 it
                    // overwrites the type text and icon already set for the item. Moving it before
                    // that block would let the real type show on a paid, locked prediction.
                    if (model.is_hide_type == 1) {
                        ((ItemViewHolder) holder).tv_type.setText("类型：需付费查看");
                        ((ItemViewHolder) holder).img_type
                                .setImageResource(R.drawable.jingcai_type_shoufei);
                    }
                    ((ItemViewHolder) holder).tv_neirong.setText("内容：需付费查看");
                }

                // 有无分析
                if (model.reason.equals("")) {
                    ((ItemViewHolder) holder).img_fenxi
                            .setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_fenxi
                            .setVisibility(View.VISIBLE);
                }

            }

        } // onbindviewholder结束

    }

}
