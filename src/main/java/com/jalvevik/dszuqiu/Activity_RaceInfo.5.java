package com.jalvevik.dszuqiu;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.RefreshableView;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.EventsInfo;
import com.jalvevik.dszuqiu.model.EventsgraphInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Activity_RaceInfo extends Activity_Base implements RefreshableView.RefreshListener, View.OnClickListener, XListView.IXListViewListener {
    private TextView btn_siheyi_banquan;
    private ImageView img_race_siheyi;
    private RelativeLayout layout_all;
    private LinearLayout layout_jingcai_shijian;
    private LinearLayout layout_jingcai_yingli;
    private RelativeLayout layout_shijianzhou;
    private LinearLayout layout_siheyi_corner;
    private LinearLayout layout_siheyi_daxiao;
    private RelativeLayout layout_siheyi_info;
    private LinearLayout layout_siheyi_noinfo;
    private LinearLayout layout_siheyi_rangfen;
    private LinearLayout layout_siheyi_spf;
    private ListView listview_siheyi;
    private RaceViewInfo raceViewInfo;
    private SiHeYiAdapter siheyiAdapter;
    private SharedPreferences sp;
    private TextView tv_jingcai_shijian;
    private TextView tv_jingcai_yingli;
    private TextView tv_race_siheyi_1;
    private TextView tv_race_siheyi_2;
    private TextView tv_race_siheyi_3;
    private TextView tv_siheyi_corner;
    private TextView tv_siheyi_daxiao;
    private TextView tv_siheyi_rangfen;
    private TextView tv_siheyi_spf;
    /**
     * Selected odds tab, 1 to 4, read by setLayoutView_siheyi.
     */
    private int index_siheyi = 1;
    /**
     * 1 when the odds list shows full-time data, 2 when it shows half-time data.
     */
    private int siheyi_banquan = 1;
    /**
     * Selected tab in setLayoutView_jingcai, 1 or 2.
     */
    private int index_jingcai = 1;

    /**
     * Redraws the odds block for the selected tab: 1 handicap, 2 over/under, 3 corners, 4
     * win/draw/lose. The selected tab gets the "activity" background and white text; the others
     * get "normal" and bottom_color_on. Any other index changes nothing. An empty or null list
     * shows the no-info layout instead.
     */
    private void setLayoutView_siheyi() {
        if (index_siheyi == 1) {
            layout_siheyi_rangfen.setBackgroundResource(R.drawable.race_left_activity);
            layout_siheyi_daxiao.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_corner.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_spf.setBackgroundResource(R.drawable.race_right_normal);

            tv_siheyi_rangfen.setTextColor(getResources().getColor(R.color.white));
            tv_siheyi_daxiao.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_corner.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));

            img_race_siheyi.setImageResource(R.drawable.raceview_soccer);

            tv_race_siheyi_1.setText("主队");
            tv_race_siheyi_2.setText("让球");
            tv_race_siheyi_3.setText("客队");

            if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size() > 0) {
                layout_siheyi_info.setVisibility(View.VISIBLE);
                layout_siheyi_noinfo.setVisibility(View.GONE);

                btn_siheyi_banquan.setVisibility(View.VISIBLE);

                initData();

                // status and ss are dereferenced without null checks, so both must be set whenever
                // this tab's list is non-empty.
                if (raceViewInfo.status.equals("未")) {
                    siheyi_banquan = 1;
                    btn_siheyi_banquan.setText("全");

                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                    listview_siheyi.setAdapter(siheyiAdapter);
                } else {
                    if (raceViewInfo.ss.equals("S")) {
                        siheyi_banquan = 1;
                        btn_siheyi_banquan.setText("全");

                        siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                        listview_siheyi.setAdapter(siheyiAdapter);
                    } else {

                        // Half-time odds are considered only when the match is not "未", ss is not
                        // "S", and the "xianshi_siheyi" preference is on (missing means on). Even
                        // then, the first half entry's handicap must not be "-"; otherwise
                        // full-time odds are used.
                        if (sp.getBoolean("xianshi_siheyi", true)) {
                            if (raceViewInfo.half_rangfenSPVec != null && raceViewInfo.half_rangfenSPVec.size() > 0) {
                                if (raceViewInfo.half_rangfenSPVec.get(0).handicap.equals("-")) {

                                    siheyi_banquan = 1;
                                    btn_siheyi_banquan.setText("全");

                                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                                    listview_siheyi.setAdapter(siheyiAdapter);
                                } else {
                                    // siheyi_banquan records which list the adapter holds: 1 for
                                    // full time, 2 for half time. The button text is kept in step
                                    // with it.
                                    siheyi_banquan = 2;
                                    btn_siheyi_banquan.setText("半");

                                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.half_rangfenSPVec);
                                    listview_siheyi.setAdapter(siheyiAdapter);
                                }
                            } else {
                                siheyi_banquan = 1;
                                btn_siheyi_banquan.setText("全");

                                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                                listview_siheyi.setAdapter(siheyiAdapter);
                            }
                        } else {
                            siheyi_banquan = 1;
                            btn_siheyi_banquan.setText("全");

                            siheyiAdapter = new SiHeYiAdapter(raceViewInfo.rangfenSPVec);
                            listview_siheyi.setAdapter(siheyiAdapter);
                        }
                    }
                }
            } else {
                layout_siheyi_info.setVisibility(View.GONE);
                layout_siheyi_noinfo.setVisibility(View.VISIBLE);
            }
        } else if (index_siheyi == 2) {
            layout_siheyi_rangfen.setBackgroundResource(R.drawable.race_left_normal);
            layout_siheyi_daxiao.setBackgroundResource(R.drawable.race_mid_activity);
            layout_siheyi_corner.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_spf.setBackgroundResource(R.drawable.race_right_normal);

            tv_siheyi_rangfen.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_daxiao.setTextColor(getResources().getColor(R.color.white));
            tv_siheyi_corner.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));

            img_race_siheyi.setImageResource(R.drawable.raceview_soccer);

            tv_race_siheyi_1.setText("大于");
            tv_race_siheyi_2.setText("大小球");
            tv_race_siheyi_3.setText("小于");

            if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size() > 0) {
                layout_siheyi_info.setVisibility(View.VISIBLE);
                layout_siheyi_noinfo.setVisibility(View.GONE);

                btn_siheyi_banquan.setVisibility(View.VISIBLE);

                initData();

                if (raceViewInfo.status.equals("未")) {
                    siheyi_banquan = 1;
                    btn_siheyi_banquan.setText("全");

                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
                    listview_siheyi.setAdapter(siheyiAdapter);
                } else {
                    if (raceViewInfo.ss.equals("S")) {
                        siheyi_banquan = 1;
                        btn_siheyi_banquan.setText("全");

                        siheyiAdapter = new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
                        listview_siheyi.setAdapter(siheyiAdapter);
                    } else {

                        if (sp.getBoolean("xianshi_siheyi", true)) {
                            // Null, empty or a first handicap of "-" all fall back to full-time
                            // odds, the same rule as the handicap tab written as one condition.
                            if (raceViewInfo.half_daxiaoSPVec == null || raceViewInfo.half_daxiaoSPVec.size() == 0
                                    || raceViewInfo.half_daxiaoSPVec.get(0).handicap.equals("-")) {

                                siheyi_banquan = 1;
                                btn_siheyi_banquan.setText("全");

                                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
                                listview_siheyi.setAdapter(siheyiAdapter);
                            } else {
                                siheyi_banquan = 2;
                                btn_siheyi_banquan.setText("半");

                                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.half_daxiaoSPVec);
                                listview_siheyi.setAdapter(siheyiAdapter);
                            }
                        } else {
                            siheyi_banquan = 1;
                            btn_siheyi_banquan.setText("全");

                            siheyiAdapter = new SiHeYiAdapter(raceViewInfo.daxiaoSPVec);
                            listview_siheyi.setAdapter(siheyiAdapter);
                        }
                    }
                }
            } else {
                layout_siheyi_info.setVisibility(View.GONE);
                layout_siheyi_noinfo.setVisibility(View.VISIBLE);
            }
        } else if (index_siheyi == 3) {
            layout_siheyi_rangfen.setBackgroundResource(R.drawable.race_left_normal);
            layout_siheyi_daxiao.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_corner.setBackgroundResource(R.drawable.race_mid_activity);
            layout_siheyi_spf.setBackgroundResource(R.drawable.race_right_normal);

            tv_siheyi_rangfen.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_daxiao.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_corner.setTextColor(getResources().getColor(R.color.white));
            tv_siheyi_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));

            img_race_siheyi.setImageResource(R.drawable.raceview_corner);

            tv_race_siheyi_1.setText("高于");
            tv_race_siheyi_2.setText("角球");
            tv_race_siheyi_3.setText("低于");

            if (raceViewInfo.cornerSPVec != null && raceViewInfo.cornerSPVec.size() > 0) {
                layout_siheyi_info.setVisibility(View.VISIBLE);
                layout_siheyi_noinfo.setVisibility(View.GONE);

                btn_siheyi_banquan.setVisibility(View.VISIBLE);

                initData();

                if (raceViewInfo.status.equals("未")) {
                    siheyi_banquan = 1;
                    btn_siheyi_banquan.setText("全");

                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                    listview_siheyi.setAdapter(siheyiAdapter);
                } else {
                    if (raceViewInfo.ss.equals("S")) {
                        siheyi_banquan = 1;
                        btn_siheyi_banquan.setText("全");

                        siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                        listview_siheyi.setAdapter(siheyiAdapter);
                    } else {

                        if (sp.getBoolean("xianshi_siheyi", true)) {

                            if (raceViewInfo.half_cornerSPVec != null && raceViewInfo.half_cornerSPVec.size() > 0) {
                                if (raceViewInfo.half_cornerSPVec.get(0).handicap.equals("-")) {
                                    siheyi_banquan = 1;
                                    btn_siheyi_banquan.setText("全");

                                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                                    listview_siheyi.setAdapter(siheyiAdapter);
                                } else {

                                    siheyi_banquan = 2;
                                    btn_siheyi_banquan.setText("半");

                                    siheyiAdapter = new SiHeYiAdapter(raceViewInfo.half_cornerSPVec);
                                    listview_siheyi.setAdapter(siheyiAdapter);
                                }
                            } else {
                                siheyi_banquan = 2;
                                btn_siheyi_banquan.setText("半");

                                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.half_cornerSPVec);
                                listview_siheyi.setAdapter(siheyiAdapter);
                            }

                        } else {
                            siheyi_banquan = 1;
                            btn_siheyi_banquan.setText("全");

                            siheyiAdapter = new SiHeYiAdapter(raceViewInfo.cornerSPVec);
                            listview_siheyi.setAdapter(siheyiAdapter);
                        }
                    }
                }
            } else {
                layout_siheyi_info.setVisibility(View.GONE);
                layout_siheyi_noinfo.setVisibility(View.VISIBLE);
            }
        } else if (index_siheyi == 4) {
            layout_siheyi_rangfen.setBackgroundResource(R.drawable.race_left_normal);
            layout_siheyi_daxiao.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_corner.setBackgroundResource(R.drawable.race_mid_normal);
            layout_siheyi_spf.setBackgroundResource(R.drawable.race_right_activity);

            tv_siheyi_rangfen.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_daxiao.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_corner.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_siheyi_spf.setTextColor(getResources().getColor(R.color.white));

            img_race_siheyi.setImageResource(R.drawable.raceview_soccer);

            tv_race_siheyi_1.setText("胜");
            tv_race_siheyi_2.setText("平");
            tv_race_siheyi_3.setText("负");

            if (raceViewInfo.spfBetSPVec != null && raceViewInfo.spfBetSPVec.size() > 0) {
                layout_siheyi_info.setVisibility(View.VISIBLE);
                layout_siheyi_noinfo.setVisibility(View.GONE);

                // The win/draw/lose tab has no half-time variant, so its half/full toggle is
                // hidden and siheyi_banquan is left unchanged.
                btn_siheyi_banquan.setVisibility(View.GONE);

                initData();

                siheyiAdapter = new SiHeYiAdapter(raceViewInfo.spfBetSPVec);
                listview_siheyi.setAdapter(siheyiAdapter);

            } else {
                layout_siheyi_info.setVisibility(View.GONE);
                layout_siheyi_noinfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Highlights one of the two tabs: 1 for the events view, 2 for the profit view. Any other
     * index leaves both unchanged.
     */
    private void setLayoutView_jingcai() {
        if (index_jingcai == 1) {
            layout_jingcai_shijian.setBackgroundResource(R.drawable.race_left_activity);
            layout_jingcai_yingli.setBackgroundResource(R.drawable.race_right_normal);

            tv_jingcai_shijian.setTextColor(getResources().getColor(R.color.white));
            tv_jingcai_yingli.setTextColor(getResources().getColor(R.color.bottom_color_on));
        } else if (index_jingcai == 2) {
            layout_jingcai_shijian.setBackgroundResource(R.drawable.race_left_normal);
            layout_jingcai_yingli.setBackgroundResource(R.drawable.race_right_activity);

            tv_jingcai_shijian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_yingli.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Returns the win, draw or lose drawable for teamId in that finished match, or 0 when teamId
     * is neither host nor guest. The host match is checked first. race_end must be non-null
     * whenever teamId matches.
     */
    private int GetRaceResultByDiaryInfo(int teamId, DiaryInfo diaryInfo) {
        int result = 0;

        if (teamId == diaryInfo.host_id) {
            if (diaryInfo.race_end.host_goal > diaryInfo.race_end.guest_goal) {
                result = R.drawable.win;//赢
            } else if (diaryInfo.race_end.host_goal == diaryInfo.race_end.guest_goal) {
                result = R.drawable.fie;
            } else if (diaryInfo.race_end.host_goal < diaryInfo.race_end.guest_goal) {
                result = R.drawable.lose;//输
            }
        } else if (teamId == diaryInfo.guest_id) {
            if (diaryInfo.race_end.host_goal > diaryInfo.race_end.guest_goal) {
                result = R.drawable.lose;//输
            } else if (diaryInfo.race_end.host_goal == diaryInfo.race_end.guest_goal) {
                result = R.drawable.fie;
            } else if (diaryInfo.race_end.host_goal < diaryInfo.race_end.guest_goal) {
                result = R.drawable.win;//赢
            }
        }

        return result;
    }

    /**
     * Builds the match timeline. It draws a grey bar for elapsed time, tick lines every 5 minutes,
     * a half-time marker at the centre, and one icon per event at its minute. Views are only
     * added, so calling it again stacks a second copy.
     */
    private void ShowRaceTimeBase(EventsgraphInfo eventsgraphInfo) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int ScreenWidth = wm.getDefaultDisplay().getWidth();

        // Drawable width is the screen minus 10dp on each side. If dip2px(this, 10) returns 30 on
        // a 1080 px screen, allWidth is 1020 and halfWidth is 510.
        int allWidth = ScreenWidth - MarketUtils.dip2px(this, 10) * 2;
        int halfWidth = allWidth / 2;

        RelativeLayout.LayoutParams layoutParams_textview_margin_no = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams layoutParams_textview_margin_ok = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView img_bg = new ImageView(this);
        // The elapsed-time bar's width is status/ml of the track. Status 45 of ml 90 on 1020 px
        // gives 510 px.
        double tempW = DoubleUtils.div(eventsgraphInfo.status, eventsgraphInfo.ml) * allWidth;

        layoutParams_textview_margin_ok = new RelativeLayout.LayoutParams((int) (tempW),
                ViewGroup.LayoutParams.MATCH_PARENT);
        img_bg.setLayoutParams(layoutParams_textview_margin_ok);
        img_bg.setBackgroundColor(getResources().getColor(R.color.raceview_timebase_bg));
        layout_all.addView(img_bg);
        //add line
        int tempcount = raceViewInfo.eventsgraphInfo.ml / 5;
        for (int i = 1; i < tempcount; i++) {
            // Odd ticks start 8dp down and even ticks 5dp down, so every second line is drawn
            // longer.
            if (i % 2 == 1) {
                View view_line1 = new View(this);
                RelativeLayout.LayoutParams layoutParams_line = new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
                layoutParams_line.setMargins((int) tempLeft, MarketUtils.dip2px(this, 8), 0, 0);
                view_line1.setBackgroundColor(Color.BLACK);
                view_line1.setLayoutParams(layoutParams_line);
                layout_all.addView(view_line1);
            } else {
                View view_line1 = new View(this);
                RelativeLayout.LayoutParams layoutParams_line = new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                double tempLeft = DoubleUtils.div(i, tempcount) * allWidth;
                layoutParams_line.setMargins((int) tempLeft, MarketUtils.dip2px(this, 5), 0, 0);
                view_line1.setBackgroundColor(Color.BLACK);
                view_line1.setLayoutParams(layoutParams_line);
                layout_all.addView(view_line1);
            }

        }
        //add half
        ImageView img_half = new ImageView(this);
        layoutParams_textview_margin_no = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                MarketUtils.dip2px(this, 20));
        img_half.setImageResource(R.drawable.half);
        img_half.setLayoutParams(layoutParams_textview_margin_no);
        // Measured with UNSPECIFIED before being added so that getMeasuredWidth is available to
        // centre the marker on halfWidth.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        img_half.measure(w, h);
        layoutParams_textview_margin_no.setMargins(halfWidth - img_half.getMeasuredWidth() / 2, 0, 0, 0);
        img_half.setLayoutParams(layoutParams_textview_margin_no);
        layout_all.addView(img_half);

        //add events
        int left = 0;
        for (int i = 0; i < eventsgraphInfo.eventsInfoVec.size(); i++) {
            EventsInfo model = eventsgraphInfo.eventsInfoVec.get(i);

            ImageView img_events = new ImageView(this);
            RelativeLayout.LayoutParams layoutParams_textview_margin = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // An unrecognised type gets no image but is still measured, positioned and added, and
            // it still updates left.
            if (model.type.equals("host_goal")) {
                img_events.setImageResource(R.drawable.host_goal);
            } else if (model.type.equals("guest_goal")) {
                img_events.setImageResource(R.drawable.guest_goal);
            } else if (model.type.equals("goal")) {
                img_events.setImageResource(R.drawable.raceview_soccer);
            } else if (model.type.equals("missed_penalty")) {
                img_events.setImageResource(R.drawable.raceview_soccerfail);
            } else if (model.type.equals("red_card")) {
                img_events.setImageResource(R.drawable.raceview_red_card);
            }

            img_events.setLayoutParams(layoutParams_textview_margin);
            int w1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            img_events.measure(w1, h1);
            // Icon is centred on its minute and shifted right by the same 10dp that was removed
            // from each side of allWidth. With status 45, ml 90, allWidth 1020, a 10dp offset of
            // 30 px and a 40 px icon: 510 + 30 - 20 = 520.
            int tempLeft = (int) (DoubleUtils.div(model.status, eventsgraphInfo.ml) * allWidth + MarketUtils.dip2px(this, 10) - img_events.getMeasuredWidth() / 2);
            // nudge icons that would land exactly on the previous one
            if (tempLeft == left) {
                tempLeft += 5;
            }
            layoutParams_textview_margin.setMargins(tempLeft, 0, 0, 0);

            img_events.setLayoutParams(layoutParams_textview_margin);

            // Event icons go into layout_shijianzhou, while the bar, ticks and half marker go into
            // layout_all.
            layout_shijianzhou.addView(img_events);

            left = tempLeft;
        }
    }

}
