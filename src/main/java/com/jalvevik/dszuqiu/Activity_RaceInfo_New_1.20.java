package com.jalvevik.dszuqiu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.common.Dialog_Loading;
import com.jalvevik.dszuqiu.common.ResultPacket;
import com.jalvevik.dszuqiu.model.CommentInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.RaceViewRequest;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.refreshview.XRefreshView;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.jalvevik.dszuqiu.utils.VLog;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.Vector;

/**
 * Match detail screen. raceViewInfo is null until the first successful QueryRaceViewInfo, and
 * DrawPanLuItemView reads it, so items must not be drawn before then.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private LinearLayout  layout_zhibo_events, layout_zhibo_zhenrong, layout_zhibo_zoushi, layout_zhibo_shipin, layout_shuju_lishi, layout_shuju_jibenmian, layout_shuju_shujumian;
    private LinearLayout layout_zhishu, layout_siheyi;
    private ImageView  img_round;
    private ImageView img_refresh_comment;
    private XRefreshView layout_refresh;
    private RaceViewInfo raceViewInfo;
    private SharedPreferences sp;
    private int show_hongbao = 1;// 0:未开始或已完场 1:其他状态
    private int race_id;
    private int ScreenWidth;
    private String token;
    private Vector<DiaryInfo> league_allVec, host_allVec, guest_allVec, team_fight_allVec;
    private RelativeLayout layout_shijianzhou;
    private boolean is_first = true;
    /**
     * Selected top tab. QueryRaceViewInfo replays the click for 1 to 4 and runs the comment
     * handler for 6. Any other value leaves the view as setLayoutView drew it.
     */
    private int index = 1;
    private TextView tv_message;
    private LinearLayout layout_refresh_1;
    private TextView tv_chupan;
    private TextView tv_gc;
    private TextView tv_gr;
    private TextView tv_gy;
    private TextView tv_hc;
    private TextView tv_hr;
    private TextView tv_hy;

    private Dialog_Loading.Builder dialog_load;
    private boolean is_load_raceinfo = false;
    private long update_time;

    /**
     * Sub-tab under tab 1: 1 events, 2 lineup layout, 3 trend layout, 4 video layout. index_shuju
     * only handles 1, 2 and 4.
     */
    private int index_zhibo = 1;
    private int index_shuju = 1;
    private int siheyi_banquan = 1;
    /**
     * Timeline views cached per match id, one map per side, so scrolling back reuses a drawn
     * timeline instead of drawing it again.
     */
    private HashMap<Integer, View> panlu_hashmap_host = new HashMap<Integer, View>();
    private HashMap<Integer, View> panlu_hashmap_guest = new HashMap<Integer, View>();

    private boolean have_hongbao;
    private CommentInfo hongbao_commentInfo;

    /**
     * Sets isTag on the first item of each run of consecutive items with the same league name, so
     * only that item shows the league header. A league that appears again after another league
     * gets a second header. A null league name throws here.
     */
    private void initPanLuData(Vector<DiaryInfo> dataVec) {
        String tempTag = "";
        for (int i = 0; i < dataVec.size(); i++) {
            DiaryInfo model = dataVec.get(i);
            if (model.leaguesInfo.name.equals(tempTag)) {
                model.isTag = false;
            } else {
                model.isTag = true;
            }
            tempTag = model.leaguesInfo.name;
        }

    }

    /**
     * Moves the red-packet comment to the top of the list. The passed vector is changed in place
     * and also returned.
     */
    private Vector<CommentInfo> initCommentData(Vector<CommentInfo> dataVec) {
        if (have_hongbao && hongbao_commentInfo != null) {
            for (int i = 0; i < dataVec.size(); i++) {
                CommentInfo model = dataVec.get(i);
                // Removes the copy already in the page by id, so the comment is not shown twice
                // after it is inserted at 0. Only the first match is removed.
                if (model.id == hongbao_commentInfo.id) {
                    dataVec.remove(model);
                    break;
                }
            }
            dataVec.add(0, hongbao_commentInfo);
            return dataVec;
        } else {
            return dataVec;
        }

    }

    /**
     * Builds one history row. team_id and team_alias_id pick the side whose result icon is shown.
     * The timeline is cached only when team_id equals the current host or guest id.
     */
    private View DrawPanLuItemView(final DiaryInfo model, int team_id, int team_alias_id) {

        View convertView = LayoutInflater.from(this).inflate(
                R.layout.item_diary_yjjs_new_1, null);
        // ========联赛
        RelativeLayout layout_leagueName = (RelativeLayout) convertView.findViewById(R.id.layout_leagueName);
        TextView tv_leagueName = (TextView) convertView.findViewById(R.id.tv_leagueName);
        ImageView img_country = (ImageView) convertView.findViewById(R.id.img_country);
        // =========比赛
        LinearLayout layout1 = (LinearLayout) convertView.findViewById(R.id.layout_stat);
        TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);// 状态
        TextView tv_hg = (TextView) convertView.findViewById(R.id.tv_hg);
        TextView tv_gg = (TextView) convertView.findViewById(R.id.tv_gg);
        TextView tv_hc = (TextView) convertView.findViewById(R.id.tv_hc);
        TextView tv_gc = (TextView) convertView.findViewById(R.id.tv_gc);
        ImageView img_stat = (ImageView) convertView.findViewById(R.id.img_stat);// 比赛结果
        TextView tv_hn = (TextView) convertView.findViewById(R.id.tv_hn);// 主队名
        TextView tv_hr = (TextView) convertView.findViewById(R.id.tv_hr);// 主队红牌数
        TextView tv_hy = (TextView) convertView.findViewById(R.id.tv_hy);// 主队黄牌数
        TextView tv_gn = (TextView) convertView.findViewById(R.id.tv_gn);// 客队名
        TextView tv_gr = (TextView) convertView.findViewById(R.id.tv_gr);// 客队红牌数
        TextView tv_gy = (TextView) convertView.findViewById(R.id.tv_gy);// 客队黄牌数
        TextView tv_chupan = (TextView) convertView.findViewById(R.id.tv_chupan);// 初盘
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);// 比赛时间
        RelativeLayout layout_shijianzhou = (RelativeLayout) convertView.findViewById(R.id.layout_shijianzhou);// 进球时间轴
        TextView tv_hp = (TextView) convertView.findViewById(R.id.tv_hp);
        TextView tv_gp = (TextView) convertView.findViewById(R.id.tv_gp);
        TextView tv_comment_count = (TextView) convertView.findViewById(R.id.tv_comment_count);
        TextView tv_jingcai_type = (TextView) convertView.findViewById(R.id.tv_jingcai_type);
        if (!model.isTag) {
            layout_leagueName.setVisibility(View.GONE);

        } else {
            layout_leagueName.setVisibility(View.VISIBLE);
            // choise_name picks the name set: 1 standard, 2 default, 3 sb. Any other value leaves
            // the layout's own text.
            if (sp.getInt("choise_name", 2) == 1) {
                tv_leagueName.setText(model.leaguesInfo.standard_name);
            } else if (sp.getInt("choise_name", 2) == 2) {
                tv_leagueName.setText(model.leaguesInfo.name);
            } else if (sp.getInt("choise_name", 2) == 3) {
                tv_leagueName.setText(model.leaguesInfo.sb_name);
            }

            String country_path = "http://s.images.example/country/m/" + model.leaguesInfo.country_id + ".png";
            Picasso.with(this)
                    .load(country_path)
                    .placeholder(R.drawable.guoqi_default)
                    .into(img_country);
        }

        // Opens this same activity with the league name chosen by the same choise_name rule, plus
        // the league id.
        layout_leagueName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Activity_RaceInfo_New_1.this,
                        Activity_RaceInfo_New_1.class);
                if (sp.getInt("choise_name", 2) == 1) {
                    intent.putExtra("league_name", model.leaguesInfo.standard_name);
                } else if (sp.getInt("choise_name", 2) == 2) {
                    intent.putExtra("league_name", model.leaguesInfo.name);
                } else if (sp.getInt("choise_name", 2) == 3) {
                    intent.putExtra("league_name", model.leaguesInfo.sb_name);
                }
                intent.putExtra("league_id", model.leaguesInfo.id);
                startActivity(intent);
            }
        });

        tv_comment_count.setVisibility(View.GONE);

        // An empty string means no lottery type applies, so the label is hidden.
        String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
        if (jingcai_type.equals("")) {
            tv_jingcai_type.setVisibility(View.GONE);
        } else {
            tv_jingcai_type.setVisibility(View.VISIBLE);
            tv_jingcai_type.setText(jingcai_type);
        }


        tv_status.setText(model.status);// 状态
        tv_hg.setText("" + model.race_end.host_goal);
        tv_gg.setText("" + model.race_end.guest_goal);
        tv_hc.setText("" + model.race_end.host_corner);
        tv_gc.setText("" + model.race_end.guest_corner);
        if (sp.getInt("choise_name", 2) == 1) {
            tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name));
            tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name));
            tv_gn.setTag(model.leaguesInfo.standard_name);
        } else if (sp.getInt("choise_name", 2) == 2) {
            tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name));
            tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name));
            tv_gn.setTag(model.leaguesInfo.name);
        } else if (sp.getInt("choise_name", 2) == 3) {
            tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name));
            tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name));
            tv_gn.setTag(model.leaguesInfo.sb_name);
        }
        // tv_hn carries the match id and tv_gn the league name, so click handlers can read them
        // from the views.
        tv_hn.setTag(model.id);
        // The home name is coloured by side when it matches either the id or the alias id of the
        // current host or guest. The away name below is only checked against the plain ids.
        if (model.host_id == raceViewInfo.hostTeamInfo.id
                || model.host_id == raceViewInfo.hostTeamInfo.alias_id) {
            // 主队
            tv_hn.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
        } else if (model.host_id == raceViewInfo.guestTeamInfo.id || model.host_id == raceViewInfo.guestTeamInfo.alias_id) {
            // 客队
            tv_hn.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
        } else {
            // 中立
            tv_hn.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
        }
        // Only the plain id is compared here, so a team known by its alias id shows the neutral
        // colour in this position.
        if (model.guest_id == raceViewInfo.hostTeamInfo.id) {
            // 主
            tv_gn.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
        } else if (model.guest_id == raceViewInfo.guestTeamInfo.id) {
            // 客
            tv_gn.setTextColor(getResources().getColor(R.color.raceview_lishi_blue));
        } else {
            // 中立
            tv_gn.setTextColor(getResources().getColor(R.color.siheyi_textcolor));
        }

        // Rankings show only when both are positive, so a row never shows one bracket without the
        // other.
        if (model.host_pm > 0 && model.guest_pm > 0) {
            tv_hp.setVisibility(View.VISIBLE);
            tv_gp.setVisibility(View.VISIBLE);
            tv_hp.setText("[" + model.host_pm + "]");
            tv_gp.setText("[" + model.guest_pm + "]");
        } else {
            tv_hp.setVisibility(View.GONE);
            tv_gp.setVisibility(View.GONE);
        }
        if (model.race_end.host_yellowcard > 0) {
            tv_hy.setVisibility(View.VISIBLE);
            tv_hy.setText("" + model.race_end.host_yellowcard);
        } else {
            tv_hy.setVisibility(View.GONE);
        }
        if (model.race_end.host_redcard > 0) {
            tv_hr.setVisibility(View.VISIBLE);
            tv_hr.setText("" + model.race_end.host_redcard);
        } else {
            tv_hr.setVisibility(View.GONE);
        }
        if (model.race_end.guest_yellowcard > 0) {
            tv_gy.setVisibility(View.VISIBLE);
            tv_gy.setText("" + model.race_end.guest_yellowcard);
        } else {
            tv_gy.setVisibility(View.GONE);
        }
        if (model.race_end.guest_redcard > 0) {
            tv_gr.setVisibility(View.VISIBLE);
            tv_gr.setText("" + model.race_end.guest_redcard);
        } else {
            tv_gr.setVisibility(View.GONE);
        }
        // Keeps the first 16 characters of race_time. A shorter string throws
        // StringIndexOutOfBoundsException.
        tv_time.setText(model.race_time.substring(0, 16));
        // 初盘
        tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap) + "/" + MarketUtils.JiSuanPankou(model.daxiao_handicap) + "/"
                + MarketUtils.JiSuanPankou(model.corner_handicap));
        // A result of 0 means no icon matched team_id, so the alias id is tried next. If both give
        // 0, the image resource is 0 and nothing is shown.
        int imageresource = GetRaceResultByDiaryInfo_PanLu(team_id, model);
        if (imageresource == 0) {
            imageresource = GetRaceResultByDiaryInfo_PanLu(team_alias_id, model);
        }
        img_stat.setImageResource(imageresource);// 比赛结果


        // 下层时间轴添加，按比赛缓存
        if (team_id == raceViewInfo.hostTeamInfo.id) {
            layout_shijianzhou.removeAllViewsInLayout();
            // A View can have only one parent. The cached timeline may still be attached to an
            // earlier row's container, so that container is emptied before the view is added here.
            if (panlu_hashmap_host.containsKey(model.id)) {
                View view = (View) panlu_hashmap_host.get(model.id);

                ViewGroup temp = (ViewGroup) view.getParent();
                if (temp != null)
                    temp.removeAllViews();
                layout_shijianzhou.addView(view);
            } else {
                View view = MarketUtils.DrawTimeBase_2(this, model.eventsgraphInfo, ScreenWidth);
                layout_shijianzhou.addView(view);
                panlu_hashmap_host.put(model.id, view);
            }
        } else if (team_id == raceViewInfo.guestTeamInfo.id) {
            layout_shijianzhou.removeAllViewsInLayout();
            if (panlu_hashmap_guest.containsKey(model.id)) {
                View view = (View) panlu_hashmap_guest.get(model.id);
                ViewGroup temp = (ViewGroup) view.getParent();
                if (temp != null)
                    temp.removeAllViews();
                layout_shijianzhou.addView(view);
            } else {
                View view = MarketUtils.DrawTimeBase_2(this, model.eventsgraphInfo, ScreenWidth);
                layout_shijianzhou.addView(view);
                panlu_hashmap_guest.put(model.id, view);
            }
        }
        return convertView;

    }


    /**
     * The linear interpolator keeps the spin at a constant speed. The default would ease in and
     * out on every turn.
     */
    private void StartRound() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this,
                R.anim.turnaround);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_round.startAnimation(operatingAnim);
    }

    private void CloseRound() {
        img_round.clearAnimation();
    }

    private void RefreshBtnStart() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this,
                R.anim.turnaround);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        img_refresh_comment.startAnimation(operatingAnim);
    }

    private void RefreshBtnClose() {
        img_refresh_comment.clearAnimation();
    }

    private void QueryRaceViewInfo() {
        VolleyClient.request(new RaceViewRequest(token, race_id,
                new Response.Listener<BaseResponse<RaceViewInfo>>() {
                    @Override
                    public void onResponse(BaseResponse<RaceViewInfo> response) {
                        // From here on, failures show a toast and keep the loaded page instead of
                        // replacing the screen with an error message.
                        is_load_raceinfo = true;

                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }

                        // The response brings a new model. The lists held by the activity are
                        // copied onto it so the history tabs keep their data.
                        raceViewInfo = response.model;
                        raceViewInfo.league_all = league_allVec;
                        raceViewInfo.host_all = host_allVec;
                        raceViewInfo.guest_all = guest_allVec;
                        raceViewInfo.team_fight_all = team_fight_allVec;
                        update_time = GetUpdateTime(raceViewInfo.timeVec);

                        // Red packets are turned off before kick-off and after full time, and on
                        // for every other status.
                        if (raceViewInfo.status.equals("未") || raceViewInfo.status.equals("全")) {
                            show_hongbao = 0;
                        } else {
                            show_hongbao = 1;
                        }

                        layout_refresh.stopRefresh();
                        layout_refresh.setVisibility(View.VISIBLE);
                        CloseRound();
                        layout_refresh_1.setVisibility(View.GONE);
                        setView();
                        // On the first load of a match that has not started, the screen opens on
                        // tab 2 once. Later refreshes keep whatever tab the user picked.
                        if (raceViewInfo.status.equals("未") && is_first) {
                            is_first = false;
                            index = 2;
                        }
                        setLayoutView();

                        if (raceViewInfo.ss.equals("S")) {
                            siheyi_banquan = 1;
                        }
                        // Replaying the click on the current tab redraws it with the fresh model.
                        if (index == 1) {
                            if (index_zhibo == 1) {
                                onClick(layout_zhibo_events);
                            } else if (index_zhibo == 2) {
                                onClick(layout_zhibo_zhenrong);
                            } else if (index_zhibo == 3) {
                                onClick(layout_zhibo_zoushi);
                            } else if (index_zhibo == 4) {
                                onClick(layout_zhibo_shipin);
                            }
                        } else if (index == 2) {
                            if (index_shuju == 1) {
                                onClick(layout_shuju_lishi);
                            } else if (index_shuju == 4) {
                                onClick(layout_shuju_shujumian);
                            } else if (index_shuju == 2) {
                                onClick(layout_shuju_jibenmian);
                            }
                        } else if (index == 3) {
                            onClick(layout_zhishu);
                        } else if (index == 4) {
                            onClick(layout_siheyi);
                        } else if (index == 6) {
                            operateLabaComment();
                        }
                        // 启动定时器
                        timerHandler.removeMessages(Integer.MAX_VALUE);
                        // Removing pending ticks first keeps at most one timer message queued.
                        // Each success schedules the next refresh 8000 ms later.
                        timerHandler.sendEmptyMessageDelayed(Integer.MAX_VALUE, 8000);
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof ResultError) {
                    ResultError resultError = (ResultError) error;
                    ResultPacket resultPacket = resultError.result;
                    // Result code 100 closes the screen. The toast is skipped when the description
                    // is empty.
                    if ("100".equals(resultPacket.getResultCode())) {
                        if (dialog_load != null) {
                            dialog_load.DialogStop();
                        }
                        if (!"".equals(resultPacket.getDescription()))
                            Toast.makeText(
                                    Activity_RaceInfo_New_1.this,
                                    MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
                                    Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        try {
                            // Before the first successful load, the error replaces the loading
                            // state. Afterwards only the pull-to-refresh is stopped.
                            if (!is_load_raceinfo) {
                                String error_msg = resultPacket.getDescription();
                                String error_msg_turn = MarketUtils.GetErrorMessageByErrorCode(error_msg);
                                // An unchanged string means the code had no translation, so a
                                // generic network message is shown instead of the raw code.
                                if (error_msg.equals(error_msg_turn)) {
                                    tv_message.setText("连接失败，请检查网络是否正常");
                                } else {
                                    tv_message.setText(error_msg_turn);
                                }
                                CloseRound();
                            } else {
                                layout_refresh.stopRefresh();
                                Toast.makeText(
                                        Activity_RaceInfo_New_1.this,
                                        MarketUtils.GetErrorMessageByErrorCode(resultPacket.getDescription()),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            VLog.w(e, "onErrorResponse");
                        }

                    }
                }
            }
        }));
    }


}
