package com.jalvevik.dszuqiu;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.jalvevik.dszuqiu.common.Dialog_Model;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.HashMap;
import java.util.Vector;

/**
 * Lists a league's races, with pull-to-refresh and load-more from SwipeRecyclerView and taps
 * handled through View.OnClickListener.
 */
public class Activity_LeagueZhuYe extends ActivityBase implements  SwipeRecyclerView.OnRefreshAndLoadListener
        ,View.OnClickListener {

    /**
     * Width passed to the timeline drawing helpers for every race row.
     */
    private int ScreenWidth;

    /**
     * The races currently shown. Adapter positions index straight into this list.
     */
    private Vector<DiaryInfo> raceVec_show;     //显示中的赛事
    /**
     * Read on every bind and click for choise_name, which selects the team and league name
     * variant.
     */
    private SharedPreferences sp;
    /**
     * A null or empty value is treated as not logged in by the favourite-star handlers.
     */
    private String token;

    /**
     * Maps race id to the timeline view drawn for it. Only the finished-race rows read or fill it.
     */
    private HashMap<Integer,View> scheduleHashMap = new HashMap<Integer,View>();


    // Binds race rows for the finished, upcoming and live sections and wires their clicks.
    public class ExpandableAdapter extends SwipeRecyclerViewAdapter {

        /**
         * The outer activity, used as the context for timeline drawing.
         */
        private Context context = Activity_LeagueZhuYe.this;

        /**
         * Dispatches on holder type: finished (yjjs), upcoming (jjks) and live (zzjx) rows, plus
         * the load-more footer. Each branch sets every visibility both ways, since holders are
         * reused across sections.
         */
        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The footer spinner only starts rotating while it is visible and more pages may still
            // load, that is, while isComplete is false.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder h = (FooterViewHolder) holder;
                if (h.footerRiv.getVisibility() == View.VISIBLE) {
                    if (!isComplete)
                        h.footerRiv.startRotate();
                }
            }
            else if (holder instanceof ItemViewHolder_yjjs) {

                // The position indexes raceVec_show directly, so item positions must line up one
                // to one with that list. The footer holder is handled before this point.
                final DiaryInfo model = raceVec_show.get(position);
                ((ItemViewHolder_yjjs)holder).layout_leagueName.setVisibility(View.GONE);

                // The group header is set to visible or gone on every bind because holders are
                // recycled between rows.
                if (model.isGroupTag) {
                    ((ItemViewHolder_yjjs)holder).layout_group_tap.setVisibility(View.VISIBLE);
                }
                else {
                    ((ItemViewHolder_yjjs)holder).layout_group_tap.setVisibility(View.GONE);
                }

                ((ItemViewHolder_yjjs)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
                        // Race id for the detail screen. leagueName is added below only when
                        // choise_name is 1, 2 or 3.
                        intent.putExtra("raceid", model.id);
                        // The choise_name preference picks the name variant: 1 gives
                        // standard_name, 2 gives name, 3 gives sb_name. An unset preference reads
                        // as 1. Any other value sends no leagueName extra at all. The value is
                        // read at click time, so a changed preference applies without rebinding.
                        if(sp.getInt("choise_name",1)==1) {
                            intent.putExtra("leagueName", model.leaguesInfo.standard_name);
                        }else if(sp.getInt("choise_name",1)==2){
                            intent.putExtra("leagueName", model.leaguesInfo.name);
                        }else if(sp.getInt("choise_name",1)==3){
                            intent.putExtra("leagueName", model.leaguesInfo.sb_name);
                        }
                        startActivity(intent);
                    }
                });

                // The comment count is capped for display: 12000 shows "9999+", while 9999 still
                // shows "9999".
                if (model.rcn > 9999) {
                    ((ItemViewHolder_yjjs) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_comment_count.setText("" + model.rcn);
                }

                ((ItemViewHolder_yjjs)holder).tv_status.setText(model.status);
                ((ItemViewHolder_yjjs)holder).tv_hg.setText("" + model.race_end.host_goal);
                ((ItemViewHolder_yjjs)holder).tv_gg.setText("" + model.race_end.guest_goal);

                ((ItemViewHolder_yjjs)holder).tv_hc.setText("" + model.race_end.host_corner);
                ((ItemViewHolder_yjjs)holder).tv_gc.setText("" + model.race_end.guest_corner);

                // Team names use the same choise_name rule as the click handler. Red and yellow
                // card counts come from race_end because this row is a finished race. Any value
                // other than 1 to 3 leaves both name views as the previous bind set them.
                if(sp.getInt("choise_name",1)==1) {
                    ((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name, model.host_pm,
                            model.race_end.host_redcard,model.race_end.host_yellowcard));
                    ((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name, model.guest_pm,
                            model.race_end.guest_redcard,model.race_end.guest_yellowcard));
                }else if(sp.getInt("choise_name",1)==2) {
                    ((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name, model.host_pm,
                            model.race_end.host_redcard,model.race_end.host_yellowcard));
                    ((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name, model.guest_pm,
                            model.race_end.guest_redcard,model.race_end.guest_yellowcard));
                }else if(sp.getInt("choise_name",1)==3){
                    ((ItemViewHolder_yjjs) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name, model.host_pm,
                            model.race_end.host_redcard,model.race_end.host_yellowcard));
                    ((ItemViewHolder_yjjs) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name, model.guest_pm,
                            model.race_end.guest_redcard,model.race_end.guest_yellowcard));
                }

                // An empty result means the race has none of the three flags, so the tag is
                // hidden. The call is compared with equals, so a null result would throw here.
                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_jingcai_type.setText(jingcai_type);
                }

                //排名
                if (model.host_pm > 0 && model.guest_pm > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.VISIBLE);

                    ((ItemViewHolder_yjjs) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder_yjjs) holder).tv_gp.setText("[" + model.guest_pm + "]");
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder_yjjs) holder).tv_gp.setVisibility(View.GONE);
                }

                //主队黄牌
                if (model.race_end.host_yellowcard > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_hy.setText("" + model.race_end.host_yellowcard);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_hy.setVisibility(View.GONE);
                }
                //主队红牌
                if (model.race_end.host_redcard > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_hr.setText("" + model.race_end.host_redcard);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_hr.setVisibility(View.GONE);
                }
                //客队黄牌
                if (model.race_end.guest_yellowcard > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_gy.setText("" + model.race_end.guest_yellowcard);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_gy.setVisibility(View.GONE);
                }
                //客队红牌
                if (model.race_end.guest_redcard > 0) {
                    ((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_yjjs) holder).tv_gr.setText("" + model.race_end.guest_redcard);
                } else {
                    ((ItemViewHolder_yjjs) holder).tv_gr.setVisibility(View.GONE);
                }


                ((ItemViewHolder_yjjs) holder).tv_time.setText(model.race_time.substring(0, 16));

                ((ItemViewHolder_yjjs) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
                        + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap)+ " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

                // Finished rows ignore focus and show only the plain star. is_faved 1 is active,
                // and any other value is normal.
                if(model.is_faved==1){
                    ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_activity);
                }else {
                    ((ItemViewHolder_yjjs) holder).img_stat.setImageResource(R.drawable.star_normal);
                }
                ((ItemViewHolder_yjjs) holder).img_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty token counts as logged out. The user gets a dialog
                        // offering the login screen instead of a favourite request.
                        if(token==null || token.equals("")){
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_Login.class);
                                    // Tells the login screen which activity sent the user there.
                                    intent.putExtra("from","Activity_LeagueZhuYe");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        else {
                            // is_faved 0 favourites the race and 1 removes it. Any other value
                            // does nothing. The model is not changed in this handler, so the star
                            // icon changes only when the row is bound again.
                            if (model.is_faved == 0) {
                                Fav(model.id);
                            } else if (model.is_faved == 1) {
                                UnFav(model.id);
                            }
                        }
                    }
                });

                ((ItemViewHolder_yjjs)holder).layout_shijianzhou.removeAllViewsInLayout();

                // Finished rows reuse one timeline view per race id instead of redrawing it. A
                // view can have only one parent at a time. The cached view may still sit in the
                // container of another recycled row, so it has to be detached before addView, or
                // addView throws IllegalStateException.
                if(scheduleHashMap.containsKey(model.id)){
                    View view = scheduleHashMap.get(model.id);
                    ViewGroup temp = (ViewGroup)view.getParent();
                    if(temp!=null){
                        // Every bind empties its row's timeline container before adding, so a
                        // container holds only this one view. Clearing the old parent therefore
                        // drops just the timeline from the row that showed this race before.
                        temp.removeAllViews();
                    }
                    ((ItemViewHolder_yjjs)holder).layout_shijianzhou.addView(view);
                }
                else {
                    // This is the first bind for this race id, so the timeline is drawn at the
                    // current screen width. Later binds of the same id take this stored view, even
                    // if eventsgraphInfo has changed since.
                    View view = MarketUtils.DrawTimeBase_2(context, model.eventsgraphInfo, ScreenWidth);
                    ((ItemViewHolder_yjjs)holder).layout_shijianzhou.addView(view);
                    scheduleHashMap.put(model.id,view);
                }

            }
            else if (holder instanceof ItemViewHolder_jjks) {

                // The position must be a valid index into raceVec_show, as in the finished-race
                // branch.
                final DiaryInfo model = raceVec_show.get(position);
                ((ItemViewHolder_jjks)holder).layout_leagueName.setVisibility(View.GONE);

                if (model.isGroupTag) {
                    ((ItemViewHolder_jjks)holder).layout_group_tap.setVisibility(View.VISIBLE);
                }
                else{
                    ((ItemViewHolder_jjks)holder).layout_group_tap.setVisibility(View.GONE);
                }

                ((ItemViewHolder_jjks)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
                        // Same extras as the finished rows: the race id, plus leagueName only for
                        // choise_name 1 to 3.
                        intent.putExtra("raceid", model.id);
                        if(sp.getInt("choise_name",1)==1) {
                            intent.putExtra("leagueName", model.leaguesInfo.standard_name);
                        }else if(sp.getInt("choise_name",1)==2){
                            intent.putExtra("leagueName", model.leaguesInfo.name);
                        }else if(sp.getInt("choise_name",1)==3){
                            intent.putExtra("leagueName", model.leaguesInfo.sb_name);
                        }
                        startActivity(intent);
                    }
                });

                if (model.rcn > 9999) {
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_jjks) holder).tv_comment_count.setText("" + model.rcn);
                }

                // The analysis icon is hidden only when have_enough_history is exactly 0. Any
                // other value shows it.
                if(model.have_enough_history==0){
                    ((ItemViewHolder_jjks)holder).img_fenxi.setVisibility(View.GONE);
                }
                else {
                    ((ItemViewHolder_jjks)holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder_jjks)holder).tv_stat.setText(model.status);

                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_jjks) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_jjks) holder).tv_jingcai_type.setText(jingcai_type);
                }

                // Upcoming rows show plain team names, with no ranking or card decoration passed
                // to InterceptString. Values other than 1 to 3 leave the names from the previous
                // bind.
                if(sp.getInt("choise_name",1)==1) {
                    ((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.st_name);
                    ((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.st_name);
                }else if(sp.getInt("choise_name",1)==2) {
                    ((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.name);
                    ((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.name);
                }else if(sp.getInt("choise_name",1)==3) {
                    ((ItemViewHolder_jjks) holder).tv_hn.setText(model.hostTeam.sb_name);
                    ((ItemViewHolder_jjks) holder).tv_gn.setText(model.guestTeam.sb_name);
                }
                ((ItemViewHolder_jjks) holder).tv_hn.setTag(model.id);

                //排名
                if (model.host_pm > 0 && model.guest_pm > 0) {
                    ((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.VISIBLE);

                    ((ItemViewHolder_jjks) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder_jjks) holder).tv_gp.setText("[" + model.guest_pm + "]");
                } else {
                    ((ItemViewHolder_jjks) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder_jjks) holder).tv_gp.setVisibility(View.GONE);
                }


                // The video icon is hidden only when live is exactly 0. Any other value shows it.
                if(model.live==0){
                    ((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.GONE);
                }
                else {
                    ((ItemViewHolder_jjks) holder).img_live_video.setVisibility(View.VISIBLE);
                }

                ((ItemViewHolder_jjks) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
                        + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap)+ " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

                ((ItemViewHolder_jjks) holder).tv_time.setText(model.race_time.substring(0, 16));

                // The star has two parts. A focus of 1 to 5 picks the numbered small star, and
                // is_faved picks the active (1) or normal (0) variant. Focus 0 falls back to the
                // plain large star. A focus above 5, or an is_faved other than 0 or 1, sets no
                // image, so a recycled holder keeps its previous icon.
                if (model.focus > 0 && model.is_faved == 1) {
                    if (model.focus == 1) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_1);
                    } else if (model.focus == 2) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_2);
                    } else if (model.focus == 3) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_3);
                    } else if (model.focus == 4) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_4);
                    } else if (model.focus == 5) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_activity_5);
                    }
                } else if (model.focus > 0 && model.is_faved == 0) {
                    if (model.focus == 1) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_1);
                    } else if (model.focus == 2) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_2);
                    } else if (model.focus == 3) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_3);
                    } else if (model.focus == 4) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_4);
                    } else if (model.focus == 5) {
                        ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_small_normal_5);
                    }
                } else if (model.focus == 0 && model.is_faved == 1) {
                    ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_activity);
                } else if (model.focus == 0 && model.is_faved == 0) {
                    ((ItemViewHolder_jjks) holder).img_stat.setImageResource(R.drawable.star_normal);
                }
                ((ItemViewHolder_jjks) holder).img_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same logged-out check as the finished rows: a null or empty token shows
                        // the login dialog instead of calling Fav or UnFav.
                        if(token==null || token.equals("")){
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_Login.class);
                                    intent.putExtra("from","Activity_LeagueZhuYe");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        else {
                            if (model.is_faved == 0) {
                                Fav(model.id);
                            } else if (model.is_faved == 1) {
                                UnFav(model.id);
                            }
                        }
                    }
                });
            }
            else if (holder instanceof ItemViewHolder_zzjx) {

                // The position must be a valid index into raceVec_show, as in the other item
                // branches.
                final DiaryInfo model = raceVec_show.get(position);
                ((ItemViewHolder_zzjx)holder).layout_leagueName.setVisibility(View.GONE);

                if (model.isGroupTag) {
                    ((ItemViewHolder_zzjx)holder).layout_group_tap.setVisibility(View.VISIBLE);
                }
                else{
                    ((ItemViewHolder_zzjx)holder).layout_group_tap.setVisibility(View.GONE);
                }

                ((ItemViewHolder_zzjx)holder).layout_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_LeagueZhuYe.this, Activity_RaceInfo_New_1.class);
                        // Same extras as the other sections: the race id, plus leagueName only for
                        // choise_name 1 to 3.
                        intent.putExtra("raceid", model.id);
                        if(sp.getInt("choise_name",1)==1) {
                            intent.putExtra("leagueName", model.leaguesInfo.standard_name);
                        }else if(sp.getInt("choise_name",1)==2){
                            intent.putExtra("leagueName", model.leaguesInfo.name);
                        }else if(sp.getInt("choise_name",1)==3){
                            intent.putExtra("leagueName", model.leaguesInfo.sb_name);
                        }
                        startActivity(intent);
                    }
                });

                if (model.rcn > 9999) {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setText("9999+");
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setText("" + model.rcn);
                }

                // More than 200 comments switches to the highlighted background and text colour.
                // Both branches set both properties, so a recycled row never keeps the other
                // state.
                if (model.rcn > 200) {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg_2);
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.yinglilv_zheng));
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setBackgroundResource(R.drawable.score_comment_bg);
                    ((ItemViewHolder_zzjx) holder).tv_comment_count.setTextColor(getResources().getColor(R.color.gray_1));
                }


                if(model.have_enough_history==0){
                    ((ItemViewHolder_zzjx)holder).img_fenxi.setVisibility(View.GONE);
                }
                else {
                    ((ItemViewHolder_zzjx)holder).img_fenxi.setVisibility(View.VISIBLE);
                }

                String jingcai_type = MarketUtils.FormatJingCaiType(model.jc_c, model.bd_c, model.zc_c, 0);
                if (jingcai_type.equals("")) {
                    ((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_jingcai_type.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_jingcai_type.setText(jingcai_type);
                }

                // A status of "半" is shown as it stands. Any other status is treated as a minute
                // and gets a trailing mark, e.g. "67" is shown as "67'".
                if (model.status.equals("半")) {
                    ((ItemViewHolder_zzjx) holder).tv_time.setText(model.status);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_time.setText(model.status + "'");
                }

                // The video icon follows the same rule as the upcoming rows: hidden only when live
                // is 0.
                if(model.live==0){
                    ((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.GONE);
                }
                else {
                    ((ItemViewHolder_zzjx) holder).img_live_video.setVisibility(View.VISIBLE);
                }

                // Live rows take card counts from race_data, not race_end, so the names reflect
                // the current state of the match.
                if(sp.getInt("choise_name",1)==1) {
                    ((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.st_name, model.host_pm,
                            model.race_data.host_redcard,model.race_data.host_yellowcard));
                    ((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.st_name, model.guest_pm,
                            model.race_data.guest_redcard,model.race_data.guest_yellowcard));
                }else if(sp.getInt("choise_name",1)==2) {
                    ((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.name, model.host_pm,
                            model.race_data.host_redcard,model.race_data.host_yellowcard));
                    ((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.name, model.guest_pm,
                            model.race_data.guest_redcard,model.race_data.guest_yellowcard));
                }else if(sp.getInt("choise_name",1)==3){
                    ((ItemViewHolder_zzjx) holder).tv_hn.setText(MarketUtils.InterceptString(model.hostTeam.sb_name, model.host_pm,
                            model.race_data.host_redcard,model.race_data.host_yellowcard));
                    ((ItemViewHolder_zzjx) holder).tv_gn.setText(MarketUtils.InterceptString(model.guestTeam.sb_name, model.guest_pm,
                            model.race_data.guest_redcard,model.race_data.guest_yellowcard));
                }

                // The rank brackets show only when both ranks are positive. If either is missing,
                // both are hidden, so the two sides stay symmetric.
                if (model.host_pm > 0 && model.guest_pm > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.VISIBLE);

                    ((ItemViewHolder_zzjx) holder).tv_hp.setText("[" + model.host_pm + "]");
                    ((ItemViewHolder_zzjx) holder).tv_gp.setText("[" + model.guest_pm + "]");
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_hp.setVisibility(View.GONE);
                    ((ItemViewHolder_zzjx) holder).tv_gp.setVisibility(View.GONE);
                }

                ((ItemViewHolder_zzjx) holder).tv_hg.setText("" + model.race_data.host_goal);
                ((ItemViewHolder_zzjx) holder).tv_gg.setText("" + model.race_data.guest_goal);
                ((ItemViewHolder_zzjx) holder).tv_hc.setText("" + model.race_data.host_corner);
                ((ItemViewHolder_zzjx) holder).tv_gc.setText("" + model.race_data.guest_corner);

                //主队红牌
                if (model.race_data.host_redcard > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_hr.setText("" + model.race_data.host_redcard);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_hr.setVisibility(View.GONE);
                }

                //主队黄牌
                if (model.race_data.host_yellowcard > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_hy.setText("" + model.race_data.host_yellowcard);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_hy.setVisibility(View.GONE);
                }

                //客队红牌
                if (model.race_data.guest_redcard > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_gr.setText("" + model.race_data.guest_redcard);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_gr.setVisibility(View.GONE);
                }
                //客队黄牌
                if (model.race_data.guest_yellowcard > 0) {
                    ((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_zzjx) holder).tv_gy.setText("" + model.race_data.guest_yellowcard);
                } else {
                    ((ItemViewHolder_zzjx) holder).tv_gy.setVisibility(View.GONE);
                }

                ((ItemViewHolder_zzjx) holder).tv_chupan.setText("初： " + MarketUtils.JiSuanPankou_1(model.rangfen_handicap)
                        + " / " + MarketUtils.JiSuanPankou(model.daxiao_handicap)+ " / " + MarketUtils.JiSuanPankou(model.corner_handicap));

                ((ItemViewHolder_zzjx) holder).tv_live.setText(model.race_time.substring(0, 16));
                ((ItemViewHolder_zzjx) holder).tv_live.setTextColor(getResources().getColor(R.color.gray_1));

                // Same star rules as the upcoming section. A focus of 1 to 5 with is_faved 0 or 1
                // picks a numbered star, focus 0 picks the plain star, and any other value leaves
                // the previous image on the recycled holder.
                if (model.focus > 0 && model.is_faved == 1) {
                    if (model.focus == 1) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_1);
                    } else if (model.focus == 2) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_2);
                    } else if (model.focus == 3) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_3);
                    } else if (model.focus == 4) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_4);
                    } else if (model.focus == 5) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_activity_5);
                    }
                } else if (model.focus > 0 && model.is_faved == 0) {
                    if (model.focus == 1) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_1);
                    } else if (model.focus == 2) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_2);
                    } else if (model.focus == 3) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_3);
                    } else if (model.focus == 4) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_4);
                    } else if (model.focus == 5) {
                        ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_small_normal_5);
                    }
                } else if (model.focus == 0 && model.is_faved == 1) {
                    ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_activity);
                } else if (model.focus == 0 && model.is_faved == 0) {
                    ((ItemViewHolder_zzjx) holder).img_stat.setImageResource(R.drawable.star_normal);
                }
                ((ItemViewHolder_zzjx) holder).img_stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same logged-out check as the other sections, before any Fav or UnFav
                        // call.
                        if(token==null || token.equals("")){
                            Dialog_Model.Builder builder = new Dialog_Model.Builder(Activity_LeagueZhuYe.this);
                            builder.setCannel(true);
                            builder.setMessage("登录后才能添加关注的比赛");
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setClass(Activity_LeagueZhuYe.this, Activity_Login.class);
                                    intent.putExtra("from","Activity_LeagueZhuYe");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        else {
                            if (model.is_faved == 0) {
                                Fav(model.id);
                            } else if (model.is_faved == 1) {
                                UnFav(model.id);
                            }
                        }
                    }
                });

                // Live rows keep nothing in scheduleHashMap. Each bind draws the timeline straight
                // into the row's layout from the current eventsgraphInfo.
                MarketUtils.DrawTimeBase_QuanPing(context, ((ItemViewHolder_zzjx) holder).layout_shijianzhou, model.eventsgraphInfo, ScreenWidth);
            }
        }

    }

}
