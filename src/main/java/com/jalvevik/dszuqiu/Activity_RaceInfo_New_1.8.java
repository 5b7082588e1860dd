package com.jalvevik.dszuqiu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;

/**
 * Race detail screen with three segmented tab groups (zhibo, shuju, jingcai). Each group keeps its
 * selected tab as a 1-based index, and its setView_ method redraws the buttons and panels from
 * that index.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private LinearLayout layout_zhibo_events, layout_zhibo_zhenrong, layout_zhibo_zoushi, layout_zhibo_shipin;
    private RelativeLayout layout_zhibo_events_data, layout_zhibo_zoushi_data;
    private LinearLayout layout_zhibo_zhenrong_data, layout_zhibo_shipin_data;
    private TextView tv_zhibo_events, tv_zhibo_zhenrong, tv_zhibo_zoushi, tv_zhibo_shipin;
    private RaceViewInfo raceViewInfo;

    private LinearLayout layout_shuju_lishi, layout_shuju_jibenmian, layout_shuju_lishishuju, layout_shuju_shujumian;
    private TextView tv_shuju_lishi, tv_shuju_jibenmian, tv_shuju_lishishuju, tv_shuju_shujumian;
    private LinearLayout layout_shuju_shujumian_data, layout_shuju_lishi_data, layout_shuju_lishishuju_data;


    private LinearLayout layout_shuju_userunlogin, layout_shuju_noinfo, layout_shuju_vip;

    private LinearLayout layout_shuju_jibenmian_data;

    private LinearLayout layout_jingcai_mianfei, layout_jingcai_shoufei, layout_jingcai_guanzhu;
    private TextView tv_jingcai_mianfei, tv_jingcai_shoufei, tv_jingcai_guanzhu;
    private LinearLayout layout_jingcai_mianfei_data, layout_jingcai_shoufei_data, layout_jingcai_guanzhu_data;


    private String token;
    /**
     * Selected zhibo tab, 1 to 4. It starts at 1, so the first tab is selected before any click.
     */
    private int index_zhibo = 1;
    /**
     * Selected shuju tab, 1 to 4. The order is lishi=1, jibenmian=2, lishishuju=3, shujumian=4.
     */
    private int index_shuju = 1;

    /**
     * Set to true only after the first successful fill of that panel, so later visits to the tab
     * only toggle visibility. A false flag means the panel is filled again on the next visit.
     */
    private boolean isLoadShuJu_jibenmian = false;
    private boolean isLoadShuJu_shujumian = false;
    private boolean isLoadShuJu_lishi = false;

    /**
     * Selected jingcai tab, 1 to 3. It starts at 1.
     */
    private int index_jingcai = 1;

    /**
     * The background depends on the tab's position: the first tab uses the left drawable, the last
     * uses the right, and those between use the middle one. The selected tab gets the _activity
     * variant and white text, while the others get _normal and bottom_color_on. An index outside 1
     * to 4 matches no branch and leaves the whole group as it was.
     */
    private void setView_zhibo() {
        if (index_zhibo == 1) {
            layout_zhibo_events.setBackgroundResource(R.drawable.race_left_activity);
            layout_zhibo_zhenrong.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_zoushi.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_shipin.setBackgroundResource(R.drawable.race_right_normal);
            tv_zhibo_events.setTextColor(getResources().getColor(R.color.white));
            tv_zhibo_zhenrong.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zoushi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_shipin.setTextColor(getResources().getColor(R.color.bottom_color_on));

            // Each branch sets all four data panels, so exactly one stays visible. A new panel
            // must be added to every branch, or it stays visible from an earlier tab.
            layout_zhibo_events_data.setVisibility(View.VISIBLE);
            layout_zhibo_zhenrong_data.setVisibility(View.GONE);
            layout_zhibo_zoushi_data.setVisibility(View.GONE);
            layout_zhibo_shipin_data.setVisibility(View.GONE);
        } else if (index_zhibo == 2) {
            layout_zhibo_events.setBackgroundResource(R.drawable.race_left_normal);
            layout_zhibo_zhenrong.setBackgroundResource(R.drawable.race_mid_activity);
            layout_zhibo_zoushi.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_shipin.setBackgroundResource(R.drawable.race_right_normal);
            tv_zhibo_events.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zhenrong.setTextColor(getResources().getColor(R.color.white));
            tv_zhibo_zoushi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_shipin.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_zhibo_events_data.setVisibility(View.GONE);
            layout_zhibo_zhenrong_data.setVisibility(View.VISIBLE);
            layout_zhibo_zoushi_data.setVisibility(View.GONE);
            layout_zhibo_shipin_data.setVisibility(View.GONE);
        } else if (index_zhibo == 3) {
            layout_zhibo_events.setBackgroundResource(R.drawable.race_left_normal);
            layout_zhibo_zhenrong.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_zoushi.setBackgroundResource(R.drawable.race_mid_activity);
            layout_zhibo_shipin.setBackgroundResource(R.drawable.race_right_normal);
            tv_zhibo_events.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zhenrong.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zoushi.setTextColor(getResources().getColor(R.color.white));
            tv_zhibo_shipin.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_zhibo_events_data.setVisibility(View.GONE);
            layout_zhibo_zhenrong_data.setVisibility(View.GONE);
            layout_zhibo_zoushi_data.setVisibility(View.VISIBLE);
            layout_zhibo_shipin_data.setVisibility(View.GONE);

        } else if (index_zhibo == 4) {
            layout_zhibo_events.setBackgroundResource(R.drawable.race_left_normal);
            layout_zhibo_zhenrong.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_zoushi.setBackgroundResource(R.drawable.race_mid_normal);
            layout_zhibo_shipin.setBackgroundResource(R.drawable.race_right_activity);
            tv_zhibo_events.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zhenrong.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_zoushi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_zhibo_shipin.setTextColor(getResources().getColor(R.color.white));

            layout_zhibo_events_data.setVisibility(View.GONE);
            layout_zhibo_zhenrong_data.setVisibility(View.GONE);
            layout_zhibo_zoushi_data.setVisibility(View.GONE);
            layout_zhibo_shipin_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The branches are tested in the order 1, 3, 2, 4. Each branch sets all seven shuju panels so
     * that exactly one is visible. An index outside 1 to 4 changes nothing.
     */
    private void setView_shuju() {
        if (index_shuju == 1) {
            layout_shuju_lishi.setBackgroundResource(R.drawable.race_left_activity);
            layout_shuju_jibenmian.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_lishishuju.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_shujumian.setBackgroundResource(R.drawable.race_right_normal);
            tv_shuju_lishi.setTextColor(getResources().getColor(R.color.white));
            tv_shuju_jibenmian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_lishishuju.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_shujumian.setTextColor(getResources().getColor(R.color.bottom_color_on));

            // Tabs 1 and 3 need no login, so the login, no-info and VIP panels are hidden whatever
            // the token is.
            layout_shuju_userunlogin.setVisibility(View.GONE);
            layout_shuju_noinfo.setVisibility(View.GONE);
            layout_shuju_vip.setVisibility(View.GONE);
            layout_shuju_jibenmian_data.setVisibility(View.GONE);
            layout_shuju_lishishuju_data.setVisibility(View.GONE);
            layout_shuju_shujumian_data.setVisibility(View.GONE);
            layout_shuju_lishi_data.setVisibility(View.VISIBLE);
            // History is requested only while isLoadShuJu_lishi is false. This method reads the
            // flag but never sets it.
            if (!isLoadShuJu_lishi) {
                QueryRaceViewHistory();
            }
        } else if (index_shuju == 3) {
            layout_shuju_lishi.setBackgroundResource(R.drawable.race_left_normal);
            layout_shuju_jibenmian.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_lishishuju.setBackgroundResource(R.drawable.race_mid_activity);
            layout_shuju_shujumian.setBackgroundResource(R.drawable.race_right_normal);
            tv_shuju_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_jibenmian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_lishishuju.setTextColor(getResources().getColor(R.color.white));
            tv_shuju_shujumian.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_shuju_userunlogin.setVisibility(View.GONE);
            layout_shuju_noinfo.setVisibility(View.GONE);
            layout_shuju_vip.setVisibility(View.GONE);
            layout_shuju_jibenmian_data.setVisibility(View.GONE);
            layout_shuju_lishishuju_data.setVisibility(View.VISIBLE);
            layout_shuju_shujumian_data.setVisibility(View.GONE);
            layout_shuju_lishi_data.setVisibility(View.GONE);
            // Unlike the other tabs, this one starts the query on every selection, with no loaded
            // flag.
            QueryRaceViewPanLuHistory();
        } else if (index_shuju == 2) {
            layout_shuju_lishi.setBackgroundResource(R.drawable.race_left_normal);
            layout_shuju_jibenmian.setBackgroundResource(R.drawable.race_mid_activity);
            layout_shuju_lishishuju.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_shujumian.setBackgroundResource(R.drawable.race_right_normal);
            tv_shuju_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_jibenmian.setTextColor(getResources().getColor(R.color.white));
            tv_shuju_lishishuju.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_shujumian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            // A null or empty token counts as logged out. The login prompt then takes priority,
            // and raceViewInfo is not read.
            if (token == null || token.equals("")) {
                layout_shuju_userunlogin.setVisibility(View.VISIBLE);
                layout_shuju_noinfo.setVisibility(View.GONE);
                layout_shuju_vip.setVisibility(View.GONE);
                layout_shuju_jibenmian_data.setVisibility(View.GONE);
                layout_shuju_lishishuju_data.setVisibility(View.GONE);
                layout_shuju_shujumian_data.setVisibility(View.GONE);
                layout_shuju_lishi_data.setVisibility(View.GONE);
            } else {
                // raceViewInfo must be non-null once a token is present, or this line throws. The
                // history check comes before the permission check, so a race without enough
                // history shows the no-info panel even to a user who could not view it.
                if (raceViewInfo.have_enough_history == 1) {
                    // Both fields must equal exactly 1; any other value, including 0, counts as
                    // not allowed.
                    if (raceViewInfo.can_view_race == 1) {
                        //正常显示
                        layout_shuju_userunlogin.setVisibility(View.GONE);
                        layout_shuju_noinfo.setVisibility(View.GONE);
                        layout_shuju_vip.setVisibility(View.GONE);
                        layout_shuju_jibenmian_data.setVisibility(View.VISIBLE);
                        layout_shuju_lishishuju_data.setVisibility(View.GONE);
                        layout_shuju_shujumian_data.setVisibility(View.GONE);
                        layout_shuju_lishi_data.setVisibility(View.GONE);
                        // The panel is made visible before it is filled, and the fill runs only
                        // once per activity instance. If setView_shuju_jibenmian throws, the flag
                        // stays false and the fill is retried on the next visit.
                        if (!isLoadShuJu_jibenmian) {
                            setView_shuju_jibenmian();
                            isLoadShuJu_jibenmian = true;
                        }
                    } else {
                        // The race has enough history but the user may not view it, so the VIP
                        // panel replaces the data.
                        layout_shuju_userunlogin.setVisibility(View.GONE);
                        layout_shuju_noinfo.setVisibility(View.GONE);
                        layout_shuju_vip.setVisibility(View.VISIBLE);
                        layout_shuju_jibenmian_data.setVisibility(View.GONE);
                        layout_shuju_lishishuju_data.setVisibility(View.GONE);
                        layout_shuju_shujumian_data.setVisibility(View.GONE);
                        layout_shuju_lishi_data.setVisibility(View.GONE);
                    }
                } else {
                    // The race does not have enough history, so the no-info panel is shown
                    // whatever can_view_race is.
                    layout_shuju_userunlogin.setVisibility(View.GONE);
                    layout_shuju_noinfo.setVisibility(View.VISIBLE);
                    layout_shuju_vip.setVisibility(View.GONE);
                    layout_shuju_jibenmian_data.setVisibility(View.GONE);
                    layout_shuju_lishishuju_data.setVisibility(View.GONE);
                    layout_shuju_shujumian_data.setVisibility(View.GONE);
                    layout_shuju_lishi_data.setVisibility(View.GONE);
                }
            }
        } else if (index_shuju == 4) {
            layout_shuju_lishi.setBackgroundResource(R.drawable.race_left_normal);
            layout_shuju_jibenmian.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_lishishuju.setBackgroundResource(R.drawable.race_mid_normal);
            layout_shuju_shujumian.setBackgroundResource(R.drawable.race_right_activity);
            tv_shuju_lishi.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_jibenmian.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_lishishuju.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_shuju_shujumian.setTextColor(getResources().getColor(R.color.white));

            // The same login, history and permission rules as tab 2 apply here, except that the
            // data panel shown is shujumian, with its own loaded flag.
            if (token == null || token.equals("")) {
                layout_shuju_userunlogin.setVisibility(View.VISIBLE);
                layout_shuju_noinfo.setVisibility(View.GONE);
                layout_shuju_vip.setVisibility(View.GONE);
                layout_shuju_jibenmian_data.setVisibility(View.GONE);
                layout_shuju_lishishuju_data.setVisibility(View.GONE);
                layout_shuju_shujumian_data.setVisibility(View.GONE);
                layout_shuju_lishi_data.setVisibility(View.GONE);
            } else {
                if (raceViewInfo.have_enough_history == 1) {
                    if (raceViewInfo.can_view_race == 1) {
                        //正常显示
                        layout_shuju_userunlogin.setVisibility(View.GONE);
                        layout_shuju_noinfo.setVisibility(View.GONE);
                        layout_shuju_vip.setVisibility(View.GONE);
                        layout_shuju_jibenmian_data.setVisibility(View.GONE);
                        layout_shuju_lishishuju_data.setVisibility(View.GONE);
                        layout_shuju_shujumian_data.setVisibility(View.VISIBLE);
                        layout_shuju_lishi_data.setVisibility(View.GONE);
                        // The fill runs once, guarded independently of jibenmian. Visiting tab 2
                        // does not fill this panel, and visiting this tab does not fill tab 2's.
                        if (!isLoadShuJu_shujumian) {
                            setView_shuju_shujumian();
                            isLoadShuJu_shujumian = true;
                        }
                    } else {
                        layout_shuju_userunlogin.setVisibility(View.GONE);
                        layout_shuju_noinfo.setVisibility(View.GONE);
                        layout_shuju_vip.setVisibility(View.VISIBLE);
                        layout_shuju_jibenmian_data.setVisibility(View.GONE);
                        layout_shuju_lishishuju_data.setVisibility(View.GONE);
                        layout_shuju_shujumian_data.setVisibility(View.GONE);
                        layout_shuju_lishi_data.setVisibility(View.GONE);
                    }
                } else {
                    layout_shuju_userunlogin.setVisibility(View.GONE);
                    layout_shuju_noinfo.setVisibility(View.VISIBLE);
                    layout_shuju_vip.setVisibility(View.GONE);
                    layout_shuju_jibenmian_data.setVisibility(View.GONE);
                    layout_shuju_lishishuju_data.setVisibility(View.GONE);
                    layout_shuju_shujumian_data.setVisibility(View.GONE);
                    layout_shuju_lishi_data.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * This group has three tabs: left, middle and right drawables for 1, 2 and 3. An index outside
     * 1 to 3 leaves the buttons and panels unchanged.
     */
    private void setView_jingcai() {
        if (index_jingcai == 1) {
            layout_jingcai_mianfei.setBackgroundResource(R.drawable.race_left_activity);
            layout_jingcai_shoufei.setBackgroundResource(R.drawable.race_mid_normal);
            layout_jingcai_guanzhu.setBackgroundResource(R.drawable.race_right_normal);
            tv_jingcai_mianfei.setTextColor(getResources().getColor(R.color.white));
            tv_jingcai_shoufei.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_guanzhu.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_jingcai_mianfei_data.setVisibility(View.VISIBLE);
            layout_jingcai_shoufei_data.setVisibility(View.GONE);
            layout_jingcai_guanzhu_data.setVisibility(View.GONE);
        } else if (index_jingcai == 2) {
            layout_jingcai_mianfei.setBackgroundResource(R.drawable.race_left_normal);
            layout_jingcai_shoufei.setBackgroundResource(R.drawable.race_mid_activity);
            layout_jingcai_guanzhu.setBackgroundResource(R.drawable.race_right_normal);
            tv_jingcai_mianfei.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_shoufei.setTextColor(getResources().getColor(R.color.white));
            tv_jingcai_guanzhu.setTextColor(getResources().getColor(R.color.bottom_color_on));

            layout_jingcai_mianfei_data.setVisibility(View.GONE);
            layout_jingcai_shoufei_data.setVisibility(View.VISIBLE);
            layout_jingcai_guanzhu_data.setVisibility(View.GONE);
        } else if (index_jingcai == 3) {
            layout_jingcai_mianfei.setBackgroundResource(R.drawable.race_left_normal);
            layout_jingcai_shoufei.setBackgroundResource(R.drawable.race_mid_normal);
            layout_jingcai_guanzhu.setBackgroundResource(R.drawable.race_right_activity);
            tv_jingcai_mianfei.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_shoufei.setTextColor(getResources().getColor(R.color.bottom_color_on));
            tv_jingcai_guanzhu.setTextColor(getResources().getColor(R.color.white));

            layout_jingcai_mianfei_data.setVisibility(View.GONE);
            layout_jingcai_shoufei_data.setVisibility(View.GONE);
            layout_jingcai_guanzhu_data.setVisibility(View.VISIBLE);
        }
    }
}
