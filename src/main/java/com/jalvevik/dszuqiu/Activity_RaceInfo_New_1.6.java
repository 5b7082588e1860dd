package com.jalvevik.dszuqiu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.common.JSInvokeClass;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;

/**
 * Race detail screen with a data view and an animation view; each header value is written to both
 * the plain view and its "_donghua" twin so either view is current when toggled.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener
{
    private static final String DONGHUA_BASE_URL = "https://m.racedata.example/race_an/";

    private RaceViewInfo raceViewInfo;
    private TextView tv_shijian, tv_bifen, tv_hostteam, tv_guestteam, tv_hostteam_donghua, tv_guestteam_donghua, tv_host_p, tv_guest_p, tv_shijian_donghua, tv_bifen_donghua, tv_host_p_donghua, tv_guest_p_donghua;


    private ImageView img_ad, img_gunqiu, img_donghua_loading, img_comment_jingcai;

    private LinearLayout layout_hr, layout_host_corner, layout_guest_corner, layout_gy;

    private TextView tv_hy, tv_hr, tv_chupan, tv_hc, tv_jishipan, tv_gy, tv_gr, tv_gc, tv_hc_donghua, tv_gc_donghua;
    private SharedPreferences sp;
    private HashMap<String, Vector<PictureInfo>> advertHashMap;

    private WebView webview_donghua;
    private int is_donghua = 0;//0：比赛数据    1：动画
    private int is_load_donghua = 0;//0:没加载动画       1：已经加载动画
    private String token;

    /**
     * Refreshes the whole screen from raceViewInfo; every branch sets both the data and the
     * animation header views.
     */
    private void setView() {
        // For status "全" focus is ignored and only the favourite state picks the star.
        if (raceViewInfo.status.equals("全")) {
            if (raceViewInfo.is_faved == 1) {
                super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
            }else if (raceViewInfo.is_faved == 0){
                super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
            }

        }else{
            // Focus 1–5 selects a numbered star; focus above 5, or is_faved other than 0 or 1,
            // leaves the button as it was.
            if (raceViewInfo.focus > 0 && raceViewInfo.is_faved == 1){
                if (raceViewInfo.focus == 1) {
                    super.ShowRightButtonSetBG(true, R.drawable.race_star1_activity);
                }else if (raceViewInfo.focus == 2){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star2_activity);
                }else if (raceViewInfo.focus == 3){
                    super.ShowRightButtonSetBG(true,  R.drawable.race_star3_activity);
                }else if (raceViewInfo.focus == 4){
                    super.ShowRightButtonSetBG(true,  R.drawable.race_star4_activity);
                }else if (raceViewInfo.focus == 5){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star5_activity);
                }
            }else if (raceViewInfo.focus > 0 && raceViewInfo.is_faved == 0){
                if (raceViewInfo.focus == 1) {
                    super.ShowRightButtonSetBG(true, R.drawable.race_star1_normal);
                }else if (raceViewInfo.focus == 2){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star2_normal);
                }else if (raceViewInfo.focus == 3){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star3_normal);
                }else if (raceViewInfo.focus == 4){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star4_normal);
                }else if (raceViewInfo.focus == 5){
                    super.ShowRightButtonSetBG(true, R.drawable.race_star5_normal);
                }

            }else if (raceViewInfo.focus == 0 && raceViewInfo.is_faved == 1){
                super.ShowRightButtonSetBG(true, R.drawable.race_star_activity);
            }else if (raceViewInfo.focus == 0 && raceViewInfo.is_faved == 0){
                super.ShowRightButtonSetBG(true, R.drawable.race_star_normal);
            }
        }

        //设置队名
        if (sp.getInt("choise_name",2) == 1) {
            tv_hostteam.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.st_name));
            tv_guestteam.setText(raceViewInfo.guestTeamInfo.st_name);
            tv_hostteam_donghua.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.st_name));
            tv_guestteam_donghua.setText(raceViewInfo.guestTeamInfo.st_name);
        }else if (sp.getInt("choise_name",2) == 2){
            tv_hostteam.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.name));
            tv_guestteam.setText(raceViewInfo.guestTeamInfo.name);
            tv_hostteam_donghua.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.name));
            tv_guestteam_donghua.setText(raceViewInfo.guestTeamInfo.name);
        }else if (sp.getInt("choise_name",2) == 3){
            tv_hostteam.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.sb_name));
            tv_guestteam.setText(raceViewInfo.guestTeamInfo.sb_name);
            tv_hostteam_donghua.setText(MarketUtils.InterceptString_24(raceViewInfo.hostTeamInfo.sb_name));
            tv_guestteam_donghua.setText(raceViewInfo.guestTeamInfo.sb_name);
        }

        //设置排名
        if (raceViewInfo.host_pm > 0 && raceViewInfo.guest_pm > 0)
        {
            tv_host_p.setVisibility(View.VISIBLE);
            tv_guest_p.setVisibility(View.VISIBLE);
            tv_host_p.setText("[" + raceViewInfo.host_pm + "]");
            tv_guest_p.setText("[" + raceViewInfo.guest_pm + "]");

            tv_host_p_donghua.setVisibility(View.VISIBLE);
            tv_guest_p_donghua.setVisibility(View.VISIBLE);
            tv_host_p_donghua.setText("[" + raceViewInfo.host_pm + "]");
            tv_guest_p_donghua.setText("[" + raceViewInfo.guest_pm + "]");
        }else{
            tv_host_p.setVisibility(View.GONE);
            tv_guest_p.setVisibility(View.GONE);

            tv_host_p_donghua.setVisibility(View.GONE);
            tv_guest_p_donghua.setVisibility(View.GONE);
        }


        //设置比分
        if (raceViewInfo.status.equals("未"))
        {
            tv_bifen.setText("0 - 0");
            tv_bifen.setTextColor(getResources().getColor(R.color.bottom_color_off));

            tv_bifen_donghua.setText("0 - 0");
            tv_bifen_donghua.setTextColor(getResources().getColor(R.color.bottom_color_off));
        }else{
            if (raceViewInfo.status.equals("全")) {
                tv_bifen.setText(raceViewInfo.raceInfo_end.host_goal + " - " + raceViewInfo.raceInfo_end.guest_goal);

                tv_bifen_donghua.setText(raceViewInfo.raceInfo_end.host_goal + " - " + raceViewInfo.raceInfo_end.guest_goal);
            }else{
                tv_bifen.setText(raceViewInfo.raceInfo_data.host_goal + " - " + raceViewInfo.raceInfo_data.guest_goal);

                tv_bifen_donghua.setText(raceViewInfo.raceInfo_data.host_goal + " - " + raceViewInfo.raceInfo_data.guest_goal);
            }
            tv_bifen.setTextColor(getResources().getColor(R.color.raceview_bifen));
            tv_bifen_donghua.setTextColor(getResources().getColor(R.color.raceview_bifen));
        }

        //设置赛事时间
        if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("半") || raceViewInfo.status.equals("全"))
        {
            tv_shijian.setText(raceViewInfo.status);
            tv_shijian_donghua.setText(raceViewInfo.status);

            // Status "半" keeps whatever colour the view already had.
            if (raceViewInfo.status.equals("未"))
            {
                tv_shijian.setTextColor(getResources().getColor(R.color.yinglilv_fu));
                tv_shijian_donghua.setTextColor(getResources().getColor(R.color.yinglilv_fu));
            }
            if (raceViewInfo.status.equals("全")) {
                tv_shijian.setTextColor(getResources().getColor(R.color.gray_1));
                tv_shijian_donghua.setTextColor(getResources().getColor(R.color.gray_1));
            }
        }else{
            if (raceViewInfo.ss_ta > 0) {
                tv_shijian.setText(raceViewInfo.status + "'+" + raceViewInfo.ss_ta);
                tv_shijian_donghua.setText(raceViewInfo.status + "'+" + raceViewInfo.ss_ta);
            }else{
                tv_shijian.setText(raceViewInfo.status + "'");
                tv_shijian_donghua.setText(raceViewInfo.status + "'");
            }
            tv_shijian.setTextColor(getResources().getColor(R.color.raceview_shijian));
            tv_shijian_donghua.setTextColor(getResources().getColor(R.color.raceview_shijian));
        }

        //设置黄牌红牌 和角球
        if (raceViewInfo.status.equals("未"))
        {
            tv_hy.setVisibility(View.GONE);
            layout_hr.setVisibility(View.GONE);
            //主队
            layout_host_corner.setVisibility(View.GONE);

            layout_gy.setVisibility(View.GONE);
            tv_gr.setVisibility(View.GONE);
            layout_guest_corner.setVisibility(View.GONE);
            //盘口
            tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(raceViewInfo.panKouInfo_full.hrf) + " / " + MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hdx) + " / " + MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hcb));
            // Keeps the first 16 characters, e.g. "yyyy-MM-dd HH:mm:ss" loses ":ss"; race_time
            // must have at least 16 characters.
            tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
            tv_jishipan.setTextColor(getResources().getColor(R.color.bottom_color_on));
        }else{
            // Without live data, cards are hidden and both corner counts show "0".
            if (raceViewInfo.raceInfo_data == null)
            {
                tv_hy.setVisibility(View.GONE);
                layout_hr.setVisibility(View.GONE);
                tv_hc.setText("0");
                tv_hc_donghua.setText("0");
                layout_gy.setVisibility(View.GONE);
                tv_gr.setVisibility(View.GONE);
                tv_gc.setText("0");
                tv_gc_donghua.setText("0");
            }else{
                //主队
                if (raceViewInfo.raceInfo_data.host_yellowcard == 0)
                {
                    tv_hy.setVisibility(View.GONE);
                }else{
                    tv_hy.setVisibility(View.VISIBLE);
                    tv_hy.setText(raceViewInfo.raceInfo_data.host_yellowcard + "");
                }

                if (raceViewInfo.raceInfo_data.host_redcard == 0)
                {
                    layout_hr.setVisibility(View.GONE);
                }else{
                    layout_hr.setVisibility(View.VISIBLE);
                    tv_hr.setText(raceViewInfo.raceInfo_data.host_redcard + "");
                }

                tv_hc.setText(raceViewInfo.raceInfo_data.host_corner + "");
                tv_hc_donghua.setText(raceViewInfo.raceInfo_data.host_corner + "");

                //客队
                if (raceViewInfo.raceInfo_data.guest_yellowcard == 0)
                {
                    layout_gy.setVisibility(View.GONE);
                }else{
                    layout_gy.setVisibility(View.VISIBLE);
                    tv_gy.setText(raceViewInfo.raceInfo_data.guest_yellowcard + "");
                }

                if (raceViewInfo.raceInfo_data.guest_redcard == 0)
                {
                    tv_gr.setVisibility(View.GONE);
                }else{
                    tv_gr.setVisibility(View.VISIBLE);
                    tv_gr.setText(raceViewInfo.raceInfo_data.guest_redcard + "");
                }

                tv_gc.setText(raceViewInfo.raceInfo_data.guest_corner + "");
                tv_gc_donghua.setText(raceViewInfo.raceInfo_data.guest_corner + "");
            }

            //盘口   初和即
            tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(raceViewInfo.panKouInfo_full.hrf) + " / " + MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hdx) + " / " + MarketUtils.JiSuanPankou(raceViewInfo.panKouInfo_full.hcb));
            if (raceViewInfo.status.equals("全"))
            {
                tv_jishipan.setText(raceViewInfo.race_time.substring(0, 16));
            }else{
                // "-" stands in when a line vector is null or empty; otherwise the first entry is
                // the current line.
                String jishi_rangfen="-", jishi_daxiao="-", jishi_corner="-";

                if (raceViewInfo.rangfenSPVec != null && raceViewInfo.rangfenSPVec.size() > 0)
                    jishi_rangfen = raceViewInfo.rangfenSPVec.get(0).handicap;
                if (raceViewInfo.daxiaoSPVec != null && raceViewInfo.daxiaoSPVec.size() > 0)
                    jishi_daxiao = raceViewInfo.daxiaoSPVec.get(0).handicap;
                if (raceViewInfo.cornerSPVec != null && raceViewInfo.cornerSPVec.size() > 0)
                    jishi_corner = raceViewInfo.cornerSPVec.get(0).handicap;

                tv_jishipan.setText("即： " + MarketUtils.JiSuanPankou_1(jishi_rangfen) + " / " + MarketUtils.JiSuanPankou(jishi_daxiao) + " / " + MarketUtils.JiSuanPankou(jishi_corner));
                tv_jishipan.setTextColor(getResources().getColor(R.color.bottom_color_on));
            }
        }

        setView_duizhen();
        setView_donghua_top();

        // The in-play icon needs live data, a started match and jingcai_open equal to 1.
        if (raceViewInfo.has_inplay == 0 || raceViewInfo.status.equals("未"))
        {
            img_gunqiu.setVisibility(View.GONE);
        }else{
            if (raceViewInfo.jingcai_open == 1) {
                img_gunqiu.setVisibility(View.VISIBLE);
            }else{
                img_gunqiu.setVisibility(View.GONE);
            }
        }

        if (raceViewInfo.has_inplay_comments > 0) {
            img_comment_jingcai.setVisibility(View.VISIBLE);
        }else {
            img_comment_jingcai.setVisibility(View.GONE);
        }

        //广告图
        Vector<PictureInfo> advertVec = advertHashMap.get("race");
        // A missing "race" entry is treated as an empty list, which leaves the image URL empty and
        // hides the ad.
        if (advertVec == null)
        {
            advertVec = new Vector<>();
        }
        String zhibo_data="", temp_url="", temp_title="";
        int temp_open = 0;
        if (advertVec != null && advertVec.size() > 0)
        {
            PictureInfo pic_model = advertVec.get(0);
            zhibo_data = pic_model.pic;
            temp_url = pic_model.url;
            temp_open = pic_model.open_in_app;
            temp_title = pic_model.title;
        }
        // final copies for the click listener
        String zhibo_url = temp_url;
        int open_in_app = temp_open;
        String ad_title = temp_title;


        // The ad is hidden when there is no image or when is_vip is above 0.
        if (zhibo_data.equals("") || sp.getInt("is_vip",0) > 0) {
            img_ad.setVisibility(View.GONE);
        }else{
            img_ad.setVisibility(View.VISIBLE);
            Picasso.with(this).load(zhibo_data).placeholder(R.drawable.ad_default).into(img_ad);
            img_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad with an image but no link URL does nothing when tapped.
                    if (!zhibo_url.equals("")) {
                        MarketUtils.OpenAdByType(Activity_RaceInfo_New_1.this, open_in_app, zhibo_url, ad_title);
                    }
                }
            });
        }



        setView_biaoqing_tishi();
    }

    private void setView_donghua_top()
    {
        // Without an animation the share button is shown and the toggle is hidden; with one, share
        // is hidden and the toggle shows the other view's name, "动画" while on data and "数据" while
        // on animation.
        if (raceViewInfo.has_animate == 0)
        {
            super.ShowRightButtonSetBG_1(true, R.drawable.btn_share);
            super.ShowRightButtonSetText_2(false, "", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
        }else{
            super.ShowRightButtonSetBG_1(false, R.drawable.btn_share);

            if (is_donghua == 0) {
                super.ShowRightButtonSetText_2(true, "动画", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
            }else if (is_donghua == 1){
                super.ShowRightButtonSetText_2(true, "数据", R.drawable.btn_fabu_bg, R.color.bottom_color_on);
            }
        }
    }

    //处理动画
    private void setView_donghua()
    {
        // Until the first page finishes, every call configures the WebView again and starts a new
        // load.
        if (is_load_donghua == 0)
        {
            img_donghua_loading.setVisibility(View.VISIBLE);
            webview_donghua.setWebChromeClient(new WebChromeClient());
            webview_donghua.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Marks the animation as loaded so later calls to setView_donghua skip setup
                    // and do not reload the page.
                    is_load_donghua = 1;
                    img_donghua_loading.setVisibility(View.GONE);

                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Uri uri = Uri.parse(url);
                    Uri base = Uri.parse(DONGHUA_BASE_URL);
                    // Stay in the WebView only when both scheme and host match DONGHUA_BASE_URL,
                    // compared case-insensitively; any other link, including one with no host, is
                    // handed to another app.
                    if (base.getScheme().equalsIgnoreCase(uri.getScheme())
                            && base.getHost().equalsIgnoreCase(uri.getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            // If no app can handle the link, the exception is swallowed and the
                            // tap does nothing.
                            Activity_RaceInfo_New_1.this.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            // no application available to open this link
                        }
                    }
                    // Always true, so the WebView never follows a link on its own; same-host pages
                    // are reloaded explicitly above.
                    return true;
                }
            });
            webview_donghua.getSettings().setJavaScriptEnabled(true);
            webview_donghua.getSettings().setSupportZoom(false);
            webview_donghua.getSettings().setBuiltInZoomControls(false);    //不缩放
            webview_donghua.getSettings().setLoadWithOverviewMode(true);
            webview_donghua.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            // Page scripts reach JSInvokeClass under the name "js2client", so the page and this
            // class must agree on that name.
            webview_donghua.addJavascriptInterface(new JSInvokeClass(Activity_RaceInfo_New_1.this, Activity_RaceInfo_New_1.this), "js2client");

            // The URL is the base followed by the race id and a query, e.g. id 123 gives
            // ".../race_an/123?X-APP-TYPE=2&token=" plus the current token.
            webview_donghua.loadUrl(DONGHUA_BASE_URL + raceViewInfo.id + "?X-APP-TYPE=2&token=" + token);
        }
    }

}
