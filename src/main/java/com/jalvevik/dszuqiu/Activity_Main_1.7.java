package com.jalvevik.dszuqiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.CircleTransform;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener,
        SwipeRecyclerView.OnRefreshAndLoadListener {

    /**
     * Banner width in pixels; the banner height is derived from it.
     */
    private int ScreenWidth;

    // token
    private String token;
    // sp
    private SharedPreferences sp;

    // 排行榜--------------------------------------------------
    private LinearLayout layout_paihang_zhuanjia, layout_paihang_caifu, layout_paihang_mingdeng;
    // 排行榜分类
    private TextView tv_zhuanjiabang, tv_caifubang, tv_mingdengbang;
    private ImageView img_zhuanjiahao_tishi;

    private View img_zhuanjiabang, img_caifubang, img_mingdengbang;

    private ImageView img_arrow_zhuanjiabang, img_arrow_mingdengbang;

    // ----------------------------- 赛程 -------------------------------
    // right img
    private ImageView img_top_right;
    // 赛程-顶部赛程信息 容器
    private LinearLayout layout_top_saicheng;
    // 顶部选中 日期
    private String choiseDay;

    // -------------------------------我的 界面
    // 头像
    private ImageView img_user_head;
    // vip 会员
    private ImageView img_vip, img_vip_give_jifen;
    // 用户名
    private TextView tv_user_name;
    // 用户等级
    private TextView tv_user_level;
    // 签到
    private ImageView img_qiaodao;
    // 积分
    private TextView tv_jifen_count;
    private LinearLayout layout_me_jifen;
    // 球币
    private TextView tv_qiubi_count;
    // 关注
    private TextView tv_guanzhu_count;
    // 粉丝
    private TextView tv_fensi_count;
    // 签名
    private TextView tv_sign;
    private ImageView img_sign_arrow;
    private LinearLayout layout_exit;
    private ImageView img_notice_tishi, img_penyouquan_tishi, img_redian_tishi, img_shop_tishi, img_renwu_tishi;

    private RelativeLayout layout_sign;
    private TextView tv_vip_time;
    private ImageView img_banner;
    private View view_fenge;

    // ----------------------------第二级----------------------------------
    // 第二级类型
    private int second_index = 1;
    // 赛程 页码
    private int page_schedule = 1;
    /**
     * Set to 2 when a day in the top strip is tapped.
     */
    private int flashtype_schedule = 1;

    // 赛程-顶部 联赛
    private String choise_content_saicheng = "";
    private String filter_content_saicheng = "";
    /**
     * Chooses the up or down arrow next to the signature.
     */
    private boolean sign_is_show_all = true;
    /**
     * When true, the divider stays hidden on the "me" screen even without the lottery banner.
     */
    private boolean have_ad_me = false;
    private ImageView img_ad_shuju, img_ad_shuju_close, img_ad_paihangbang, img_ad_paihangbang_close;
    private RelativeLayout layout;

    // 排行榜切换选择 1 专家榜，2 彩富榜，3 明灯榜
    private int index_fifth_paihang = 2;
    // 排行榜 右上角切换状态
    private int paihang_is_inplay = 0;

    // 1 周榜，2 月榜，3 季榜
    private int type_zhuanjiabang = 1;
    /**
     * Same 1 to 3 periods for the beacon list label.
     */
    private int type_mingdengbang = 1;

    /**
     * Ad lists by screen key; "rank" and "data" are read here, and only index 0 of each list is
     * shown.
     */
    public HashMap<String, Vector<PictureInfo>> advertHashMap = new HashMap<String, Vector<PictureInfo>>();

    /**
     * 设置 排行榜 切换、目前显示VIEW
     */
    private void setView_faxian_paihang() {
        // Only values 1, 2 and 3 update the views; any other value leaves the tab state as it was.
        if (index_fifth_paihang == 1) {
            tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
            tv_caifubang.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_mingdengbang.setTextColor(getResources().getColor(R.color.text_color_race));

            img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_click);
            img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_normal);

            img_zhuanjiabang.setVisibility(View.VISIBLE);
            img_caifubang.setVisibility(View.GONE);
            img_mingdengbang.setVisibility(View.GONE);

            layout_paihang_zhuanjia.setVisibility(View.VISIBLE);
            layout_paihang_caifu.setVisibility(View.GONE);
            layout_paihang_mingdeng.setVisibility(View.GONE);

            // The weekly, monthly or quarterly label is set only on the selected tab, so the title
            // does not change while the tab is inactive.
            if (type_zhuanjiabang == 1) {
                tv_zhuanjiabang.setText("周专家榜");

            } else if (type_zhuanjiabang == 2) {
                tv_zhuanjiabang.setText("月专家榜");

            } else if (type_zhuanjiabang == 3) {
                tv_zhuanjiabang.setText("季专家榜");

            }

        } else if (index_fifth_paihang == 2) {
            tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_caifubang.setTextColor(getResources().getColor(R.color.filter_type_textcolor));
            tv_mingdengbang.setTextColor(getResources().getColor(R.color.text_color_race));

            img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_normal);
            img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_normal);

            img_zhuanjiabang.setVisibility(View.GONE);
            img_caifubang.setVisibility(View.VISIBLE);
            img_mingdengbang.setVisibility(View.GONE);

            layout_paihang_zhuanjia.setVisibility(View.GONE);
            layout_paihang_caifu.setVisibility(View.VISIBLE);
            layout_paihang_mingdeng.setVisibility(View.GONE);

        } else if (index_fifth_paihang == 3) {
            tv_zhuanjiabang.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_caifubang.setTextColor(getResources().getColor(R.color.text_color_race));
            tv_mingdengbang.setTextColor(getResources().getColor(R.color.filter_type_textcolor));

            img_arrow_zhuanjiabang.setBackgroundResource(R.drawable.paihang_arrow_normal);
            img_arrow_mingdengbang.setBackgroundResource(R.drawable.paihang_arrow_click);

            img_zhuanjiabang.setVisibility(View.GONE);
            img_caifubang.setVisibility(View.GONE);
            img_mingdengbang.setVisibility(View.VISIBLE);

            layout_paihang_zhuanjia.setVisibility(View.GONE);
            layout_paihang_caifu.setVisibility(View.GONE);
            layout_paihang_mingdeng.setVisibility(View.VISIBLE);

            if (type_mingdengbang == 1) {
                tv_mingdengbang.setText("周明灯榜");

            } else if (type_mingdengbang == 2) {
                tv_mingdengbang.setText("月明灯榜");

            } else if (type_mingdengbang == 3) {
                tv_mingdengbang.setText("季明灯榜");

            }
        }
    }

    /**
     * 顶部赛程
     */
    private void setView_top_saicheng() {

        Vector<Date> dateVec = new Vector<Date>();
        // yyyyMMdd
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            // 选中的日期，前后各2天
            Date currentDate = sdf.parse(choiseDay);
            Calendar cal_last2 = Calendar.getInstance();
            cal_last2.setTime(currentDate);
            cal_last2.add(Calendar.DAY_OF_YEAR, -2);
            Date date_last2 = cal_last2.getTime();

            Calendar cal_last1 = Calendar.getInstance();
            cal_last1.setTime(currentDate);
            cal_last1.add(Calendar.DAY_OF_YEAR, -1);
            Date date_last1 = cal_last1.getTime();

            Calendar cal_next1 = Calendar.getInstance();
            cal_next1.setTime(currentDate);
            cal_next1.add(Calendar.DAY_OF_YEAR, 1);
            Date date_next1 = cal_next1.getTime();

            Calendar cal_next2 = Calendar.getInstance();
            cal_next2.setTime(currentDate);
            cal_next2.add(Calendar.DAY_OF_YEAR, 2);
            Date date_next2 = cal_next2.getTime();

            dateVec.add(date_last2);
            dateVec.add(date_last1);
            dateVec.add(currentDate);
            dateVec.add(date_next1);
            dateVec.add(date_next2);

        } catch (Exception e1) {

        }

        // If choiseDay is null or not in yyyyMMdd form, dateVec stays empty, so the strip is
        // cleared and no day items are added.
        layout_top_saicheng.removeAllViewsInLayout();
        for (int i = 0; i < dateVec.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_top_saicheng, null);

            RelativeLayout layout_item = (RelativeLayout) view.findViewById(R.id.layout_item);
            ImageView img_top_saicheng = (ImageView) view.findViewById(R.id.img_top_saicheng);
            TextView tv_top_saicheng = (TextView) view.findViewById(R.id.tv_top_saicheng);

            final Date date = dateVec.get(i);
            // 设置 选中日期
            if (i == 2) {
                img_top_saicheng.setVisibility(View.VISIBLE);
                tv_top_saicheng.setTextColor(getResources().getColor(R.color.white));

            } else {
                img_top_saicheng.setVisibility(View.GONE);
                tv_top_saicheng.setTextColor(getResources().getColor(R.color.saicheng_top_text_color));

            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // 本月的第几天
            int haoshu = cal.get(Calendar.DATE);

            // The today test runs on the same yyyyMMdd text, so a day gets "今日" and the other
            // background whether or not it is the selected one.
            if (MarketUtils.CompareDate_1(sdf.format(date))) {
                tv_top_saicheng.setText("今日");
                img_top_saicheng.setImageResource(R.drawable.schedule_bg);

            } else {
                tv_top_saicheng.setText(haoshu + "");
                img_top_saicheng.setImageResource(R.drawable.schedule_bg_1);

            }

            // Weight 1 on every item splits the strip width evenly across the five days.
            layout_item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            // 设置 监听
            layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a day rebuilds the whole strip around that day, so the tapped date
                    // moves to the centre slot.
                    choiseDay = sdf.format(date);
                    second_index = 0;
                    setView_top_saicheng();
                    // A new day drops the league choice and filter and restarts at page 1 before
                    // the query runs.
                    choise_content_saicheng = "";
                    filter_content_saicheng = "";
                    page_schedule = 1;
                    flashtype_schedule = 2;
                    QueryDiary_day_new(choiseDay, page_schedule);
                }
            });

            layout_top_saicheng.addView(view);
        }
    }

    /**
     * 我的
     */
    private void setView_me() {
        if (token != null && !token.equals("")) {
            int vip = sp.getInt("is_vip", 0);
            if (vip > 0) {
                img_vip.setVisibility(View.VISIBLE);

                tv_vip_time.setVisibility(View.VISIBLE);
                String vip_expire_time = sp.getString("vip_expire_time", "");
                // Requires the stored expiry text to hold at least 16 characters; only the first
                // 16 are shown.
                tv_vip_time.setText("VIP到期：" + vip_expire_time.substring(0, 16));

            } else {
                tv_vip_time.setVisibility(View.GONE);
                img_vip.setVisibility(View.GONE);
            }

            // 用户名
            tv_user_name.setText(sp.getString("username", ""));

            tv_user_level.setVisibility(View.VISIBLE);
            tv_user_level.setText("Lv." + sp.getInt("level", 1));
            // typeface
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/ChaparralPro_Italic.TTF");
            tv_user_level.setTypeface(tf);

            // 用户头像
            String photo = sp.getString("photo", "");
            // An empty photo leaves the current head image in place. Only the logged-out branch
            // resets it to the default.
            if (!photo.equals("")) {
                Picasso.with(this).load(photo).placeholder(R.drawable.me_userhead).transform(new CircleTransform())
                        .into(img_user_head);
            }

            // 签到
            if (sp.getInt("is_qiandao", 0) == 1) {
                img_qiaodao.setImageResource(R.drawable.qiandao_yes);
            } else {
                img_qiaodao.setImageResource(R.drawable.qiandao_no);
            }

            layout_sign.setVisibility(View.VISIBLE);
            layout_exit.setVisibility(View.VISIBLE);
            // 个性签名
            setView_me_sign();

            int has_unread_comment = sp.getInt("has_unread_comment", 0);
            int has_unread_notification = sp.getInt("has_unread_notification", 0);
            int has_unread_site_notification = sp.getInt("has_unread_site_notification", 0);
            int has_unread_comment_at = sp.getInt("has_unread_comment_at", 0);
            int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0);
            // Any non-zero unread counter lights the top-right icon. The ranking screen sets the
            // same ImageView in setView_paihang, so whichever runs last decides the icon.
            if ((has_unread_comment + has_unread_notification + has_unread_site_notification + has_unread_comment_at + has_unread_pm_message) > 0) {
                // 通知
                img_top_right.setImageResource(R.drawable.notice_yes_normal);
            } else {
                img_top_right.setImageResource(R.drawable.btn_notice_no);
            }

            layout_me_jifen.setVisibility(View.VISIBLE);
            // 积分
            tv_jifen_count.setText(sp.getInt("jifen", 0) + "");
            // 球币
            DecimalFormat df = new DecimalFormat("0.0");

            // Both balances are stored as floats and summed, then shown with one decimal, so 12.3
            // plus 0.5 shows as "12.8".
            double qiubi = sp.getFloat("chongzhi_qiubi", 0.0f) + sp.getFloat("shouru_qiubi", 0.0f);
            tv_qiubi_count.setText(df.format(qiubi) + "");

            // 关注
            tv_guanzhu_count.setText(sp.getInt("following_count", 0) + "");
            // 粉丝
            tv_fensi_count.setText(sp.getInt("followers_count", 0) + "");

            int is_cai = sp.getInt("is_cai", 0);
            if (is_cai > 0) {
                img_banner.setVisibility(View.VISIBLE);
                String caipiao_image = sp.getString("caipiao_image", "");
                if (!caipiao_image.equals("")) {
                    int tempW = ScreenWidth;
                    // Height keeps the 375:44 ratio at full screen width; a 750 px wide screen
                    // gives 88 px, and the int cast drops any fraction.
                    int tempH = (int) (DoubleUtils.div(tempW, 375.0) * 44.0);
                    Picasso.with(this).load(caipiao_image).resize(tempW, tempH).into(img_banner);
                }
                view_fenge.setVisibility(View.GONE);

            } else {
                img_banner.setVisibility(View.GONE);
                // The divider is hidden whenever the banner or the "me" ad fills that spot, and
                // shown only when neither does.
                if (have_ad_me) {
                    view_fenge.setVisibility(View.GONE);
                } else {
                    view_fenge.setVisibility(View.VISIBLE);
                }
            }

            if (sp.getInt("has_new_app_mall", 0) == 0) {
                img_shop_tishi.setVisibility(View.GONE);
            } else {
                img_shop_tishi.setVisibility(View.VISIBLE);
            }

            if (sp.getInt("has_undo_task", 0) == 0) {
                img_renwu_tishi.setVisibility(View.GONE);
            } else {
                img_renwu_tishi.setVisibility(View.VISIBLE);
            }

            if (sp.getInt("vip_give_jifen", 0) == 0) {
                img_vip_give_jifen.setVisibility(View.GONE);
            } else {
                img_vip_give_jifen.setVisibility(View.VISIBLE);
            }

        } else {
            img_vip.setVisibility(View.GONE);

            tv_vip_time.setVisibility(View.GONE);
            // 用户名
            tv_user_name.setText("未登录");

            tv_user_level.setVisibility(View.GONE);
            // 签到
            img_qiaodao.setImageResource(R.drawable.qiandao_login);
            // 积分
            layout_me_jifen.setVisibility(View.GONE);

            layout_sign.setVisibility(View.GONE);

            // 通知
            img_top_right.setImageResource(R.drawable.btn_notice_no);
            // 横幅
            img_banner.setVisibility(View.GONE);
            view_fenge.setVisibility(View.GONE);
            // 退出登录
            layout_exit.setVisibility(View.GONE);
            // 头像
            img_user_head.setImageResource(R.drawable.me_userhead);

            img_shop_tishi.setVisibility(View.GONE);
            img_renwu_tishi.setVisibility(View.GONE);
            img_vip_give_jifen.setVisibility(View.GONE);

        }
    }

    /**
     * 设置个性签名
     */
    private void setView_me_sign() {
        String signature = sp.getString("signature", "");
        // 个性签名
        if (signature.equals("")) {
            // With no signature the arrow stays INVISIBLE, which keeps its layout space, and the
            // hint text is shown instead.
            img_sign_arrow.setVisibility(View.INVISIBLE);
            tv_sign.setText("点击填写您的个人介绍");
            tv_sign.setTextColor(getResources().getColor(R.color.sign_text_color));

        } else {
            // This VISIBLE is always replaced by the length check below, which alone decides the
            // arrow for a non-empty signature.
            img_sign_arrow.setVisibility(View.VISIBLE);

            tv_sign.setText(signature);
            tv_sign.setTextColor(getResources().getColor(R.color.white));
            // 长度大于50，显示展开按钮
            if (MarketUtils.GetStringLength(signature) > 50) {
                img_sign_arrow.setVisibility(View.VISIBLE);
            } else {
                img_sign_arrow.setVisibility(View.GONE);
            }

        }

        // The arrow image follows sign_is_show_all in every case, even when the arrow is hidden.
        if (sign_is_show_all) {
            img_sign_arrow.setImageResource(R.drawable.sign_arrow_up);
        } else {
            img_sign_arrow.setImageResource(R.drawable.sign_arrow_down);
        }
    }

    /**
     * 设置消息通知 提示
     */
    private void setView_notice_tishi() {
        if (token != null && !token.equals("")) {

            int has_unread_comment = sp.getInt("has_unread_comment", 0);
            int has_unread_notification = sp.getInt("has_unread_notification", 0);
            int has_unread_site_notification = sp.getInt("has_unread_site_notification", 0);
            int has_unread_comment_at = sp.getInt("has_unread_comment_at", 0);
            int has_unread_pm_message = sp.getInt("has_unread_pm_message", 0);

            // The badge counts tasks and new mall items as well as the five unread counters. The
            // top-right icon in setView_me uses only the unread counters.
            if ((has_unread_comment + has_unread_notification + has_unread_site_notification + has_unread_comment_at + has_unread_pm_message) > 0
                    || sp.getInt("has_undo_task", 0) > 0 || sp.getInt("has_new_app_mall", 0) > 0) {
                img_notice_tishi.setVisibility(View.VISIBLE);
            } else {
                img_notice_tishi.setVisibility(View.GONE);
            }

            // The friends-circle badge shows if either the hot or the expert counter is non-zero.
            // Each counter also drives its own badge below.
            if ((sp.getInt("has_new_top_hot", 0) + sp.getInt("has_new_top_hao", 0)) == 0) {
                img_penyouquan_tishi.setVisibility(View.GONE);
            } else {
                img_penyouquan_tishi.setVisibility(View.VISIBLE);
            }

            if (sp.getInt("has_new_top_hot", 0) == 0) {
                img_redian_tishi.setVisibility(View.GONE);
            } else {
                img_redian_tishi.setVisibility(View.VISIBLE);
            }

            if (sp.getInt("has_new_top_hao", 0) == 0) {
                img_zhuanjiahao_tishi.setVisibility(View.GONE);
            } else {
                img_zhuanjiahao_tishi.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged out, only these two badges are hidden; img_redian_tishi and
            // img_zhuanjiahao_tishi keep whatever visibility they had.
            img_notice_tishi.setVisibility(View.GONE);
            img_penyouquan_tishi.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 排行榜界面 右侧 切换图标
     */
    private void setView_paihang() {
        // Values other than 0 and 1 leave the icon unchanged.
        if (paihang_is_inplay == 0) {
            img_top_right.setImageResource(R.drawable.paihang_chu);
        } else if (paihang_is_inplay == 1) {
            img_top_right.setImageResource(R.drawable.paihang_gun);
        }
    }

    /**
     * 排行榜 AD
     */
    private void setView_AD_PaiHangBang() {
        if (advertHashMap != null) {
            String paihangbang_data = "";
            String temp_url = "";
            int temp_open = 0;
            String temp_title = "";

            // Only the first entry under "rank" is used; a missing key or an empty list leaves the
            // picture empty, and the ad is hidden.
            Vector<PictureInfo> ad_vector = advertHashMap.get("rank");
            if (ad_vector != null && ad_vector.size() > 0) {
                final PictureInfo model = ad_vector.get(0);
                paihangbang_data = model.pic;
                temp_url = model.url;
                temp_open = model.open_in_app;
                temp_title = model.title;
            }
            // Final copies are made so the click listener can capture them; the temp variables are
            // reassigned and can't be captured.
            final String paihangbang_url = temp_url;
            final int open_in_app = temp_open;
            final String ad_title = temp_title;

            // VIP users never see this ad, whatever the map holds.
            if (paihangbang_data.equals("") || sp.getInt("is_vip", 0) > 0) {
                img_ad_paihangbang.setVisibility(View.GONE);
                img_ad_paihangbang_close.setVisibility(View.GONE);
            } else {
                img_ad_paihangbang.setVisibility(View.VISIBLE);
                img_ad_paihangbang_close.setVisibility(View.VISIBLE);

                Glide.with(this).load(paihangbang_data).placeholder(R.drawable.ad_default).crossFade()
                        .into((img_ad_paihangbang));
                img_ad_paihangbang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, paihangbang_url, ad_title);

                    }
                });

                // The close button does not hide the ad. It only opens a dialog offering VIP, and
                // the ad stays until a refresh after VIP is granted.
                img_ad_paihangbang_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
                        builder.setCannel(true);
                        // 取消颜色，确定颜色
                        builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                        builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                        builder.setMessage("VIP会员可关闭");
                        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("成为VIP会员", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        builder.create().show();

                    }
                });

            }
        }
    }

    /**
     * 数据 AD
     */
    private void setView_AD_ShuJu() {
        if (advertHashMap != null) {
            String shuju_data = "";
            String temp_url = "";
            int temp_open = 0;
            String temp_title = "";

            // Same rules as the ranking ad, read from the "data" key instead of "rank".
            Vector<PictureInfo> ad_vector = advertHashMap.get("data");
            if (ad_vector != null && ad_vector.size() > 0) {
                final PictureInfo model = ad_vector.get(0);
                shuju_data = model.pic;
                temp_url = model.url;
                temp_open = model.open_in_app;
                temp_title = model.title;
            }
            final String shuju_url = temp_url;
            final int open_in_app = temp_open;
            final String ad_title = temp_title;

            // Hidden for VIP users or when the first entry has no picture.
            if (shuju_data.equals("") || sp.getInt("is_vip", 0) > 0) {
                img_ad_shuju.setVisibility(View.GONE);
                img_ad_shuju_close.setVisibility(View.GONE);
            } else {
                img_ad_shuju.setVisibility(View.VISIBLE);
                img_ad_shuju_close.setVisibility(View.VISIBLE);

                Glide.with(this).load(shuju_data).placeholder(R.drawable.ad_default).crossFade()
                        .into((img_ad_shuju));
                img_ad_shuju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MarketUtils.OpenAdByType(Activity_Main_1.this, open_in_app, shuju_url, ad_title);

                    }
                });

                // Closing only offers VIP; the ad views stay visible.
                img_ad_shuju_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_Main_1.this);
                        builder.setCannel(true);
                        // 取消颜色，确定颜色
                        builder.setLeftColor(getResources().getColor(R.color.raceview_lishi_blue));
                        builder.setRightColor(getResources().getColor(R.color.raceview_lishi_red));
                        builder.setMessage("VIP会员可关闭");
                        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("成为VIP会员", new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setClass(Activity_Main_1.this, Activity_PayVIP.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                        builder.create().show();

                    }
                });

            }
        }
    }

}
