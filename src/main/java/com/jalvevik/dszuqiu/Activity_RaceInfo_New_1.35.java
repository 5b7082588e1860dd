package com.jalvevik.dszuqiu;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import com.jalvevik.dszuqiu.model.JingCaiStatInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerViewAdapter;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

// Race-info screen. Its inner adapter binds the statistics rows to their view holders
// and wires each row's click to the statistics screen.
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

    private LinearLayout layout_host, layout_guest;
    /**
     * Pixel width that the win/draw/lose bars are scaled against. It must be set before the
     * adapter binds, or every bar gets width 0.
     */
    private int ScreenWidth;
    private RaceViewInfo raceViewInfo;
    /**
     * Backing list for the statistics adapter. Adapter positions index it directly.
     */
    private Vector<JingCaiStatInfo> jingcaiStatVec;
    /**
     * Read on each row click for the "choise_name" display preference.
     */
    private SharedPreferences sp;

    /**
     * Binds three holder kinds. The footer is hidden. ItemViewHolder_1 shows a two-way market as
     * two weighted bars. ItemViewHolder_2 shows the win/draw/lose market as three bars sized
     * against ScreenWidth. Every statistics row opens Activity_JingCaiTongJi for its model.
     */
    public class JingCaiStatAdapter extends SwipeRecyclerViewAdapter {
        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder hold, int position) {
            // The footer row is always hidden for this list, so no load-more indicator shows under
            // the statistics.
            if (hold instanceof FooterViewHolder) {
                FooterViewHolder holder = (FooterViewHolder) hold;
                holder.footerRiv.setVisibility(View.GONE);
            }
            else if (hold instanceof ItemViewHolder_1) {
                // The adapter position indexes jingcaiStatVec directly. Item positions must
                // therefore line up one-to-one with the vector, with no header offset, and must
                // stay below its size. The model is captured as final so the click listener sends
                // the row that was bound.
                final JingCaiStatInfo model = jingcaiStatVec.get(position);
                ((ItemViewHolder_1) hold).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiTongJi.class);
                        intent.putExtra("race_id", raceViewInfo.id);
                        // The name style comes from the "choise_name" preference, defaulting to 1
                        // when unset: 1 uses st_name, 2 uses name, 3 uses sb_name. Any other
                        // stored value leaves the "raceinfo" extra out of the intent. The
                        // preference is read on each click, so a change applies without rebinding.
                        // race_time.substring(5) drops the first five characters and throws if
                        // race_time is shorter than five characters.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.st_name + " v "
                                    + raceViewInfo.guestTeamInfo.st_name + " - " + raceViewInfo.race_time.substring(5));
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.name + " v "
                                    + raceViewInfo.guestTeamInfo.name + " - " + raceViewInfo.race_time.substring(5));
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.sb_name + " v "
                                    + raceViewInfo.guestTeamInfo.sb_name + " - " + raceViewInfo.race_time.substring(5));
                        }
                        Bundle bundle = new Bundle();
                        // The row's model travels as a Serializable extra under "jingcaiStatInfo",
                        // next to "race_id" and "raceinfo".
                        bundle.putSerializable("jingcaiStatInfo", model);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // Handicap types show the home line as given, and the away line as
                // MarketUtils.CheckPankou of the same value. Over/under and corner types show the
                // same pankou on both sides. An unlisted type leaves all three labels unchanged.
                if (model.type.equals("rangfen")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("全场让球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("主队" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("客队" + MarketUtils.CheckPankou(model.pankou));
                } else if (model.type.equals("daxiao")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("全场大小球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("大于" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("小于" + model.pankou);
                } else if (model.type.equals("corner")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("全场角球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("高于" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("低于" + model.pankou);
                } else if (model.type.equals("half_rangfen")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("半场让球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("主队" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("客队" + MarketUtils.CheckPankou(model.pankou));
                } else if (model.type.equals("half_daxiao")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("半场大小球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("大于" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("小于" + model.pankou);
                } else if (model.type.equals("half_corner")) {
                    ((ItemViewHolder_1) hold).tv_mid_text.setText("半场角球");
                    ((ItemViewHolder_1) hold).tv_host_text.setText("高于" + model.pankou);
                    ((ItemViewHolder_1) hold).tv_guest_text.setText("低于" + model.pankou);
                }
                // Both sides have votes, so both bars and labels show. Each bar gets the other
                // side's count as its weight, with MATCH_PARENT width. In a horizontal
                // LinearLayout the leftover space is then negative and is shared out by weight, so
                // each bar ends up proportional to its own count. Example: gt=3, lt=1 gives host
                // weight 1 and guest weight 3. The host bar is then parent − parent·1/4 = 3/4 of
                // the width, and its label reads 75%(3人). If only one side has votes, that side
                // gets weight 1 and a fixed 100% label, and the other side's bar and layout are
                // hidden. If both counts are 0, no branch runs and the holder keeps whatever it
                // showed before.
                if (model.gt_count > 0 && model.lt_count > 0) {
                    ((ItemViewHolder_1) hold).tv_host_rate.setText(DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count + model.lt_count) * 100, 1) + "%(" + model.gt_count + "人)");
                    ((ItemViewHolder_1) hold).tv_guest_rate.setText(DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count + model.lt_count) * 100, 1) + "%(" + model.lt_count + "人)");
                    ((ItemViewHolder_1) hold).view_host.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, model.lt_count));
                    ((ItemViewHolder_1) hold).view_guest.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, model.gt_count));
                    ((ItemViewHolder_1) hold).layout_host.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_1) hold).layout_guest.setVisibility(View.VISIBLE);
                    // Result tags show only when the race status equals "全"; in any other status
                    // the tag is hidden. Result codes map as follows. "-100" hides the tag. "-50"
                    // shows 取消 and "0" shows 走, both in jieguo_2. "-10" shows 输 and "-5" shows 输半
                    // in jieguo_3. "5" shows 赢半 and "10" shows 赢 in jieguo_1. Any other code
                    // leaves the text and colour unchanged.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.gt_jieguo.equals("-100")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setVisibility(View.GONE);
                        } else if (model.gt_jieguo.equals("-50")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("取消");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("-10")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("输");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("-5")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("输半");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("0")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("走");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("5")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("赢半");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.gt_jieguo.equals("10")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("赢");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_1) hold).tv_host_jiegou.setVisibility(View.GONE);
                    }
                    // Same result-code mapping as for the host tag, applied to the guest tag.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.lt_jieguo.equals("-100")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setVisibility(View.GONE);
                        } else if (model.lt_jieguo.equals("-50")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("取消");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("-10")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("输");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("-5")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("输半");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("0")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("走");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("5")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("赢半");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.lt_jieguo.equals("10")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("赢");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_1) hold).tv_guest_jiegou.setVisibility(View.GONE);
                    }
                } else if (model.gt_count == 0 && model.lt_count > 0) {
                    ((ItemViewHolder_1) hold).tv_guest_rate.setText("100%(" + model.lt_count + "人)");
                    ((ItemViewHolder_1) hold).view_guest.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    ((ItemViewHolder_1) hold).view_host.setVisibility(View.GONE);
                    ((ItemViewHolder_1) hold).layout_host.setVisibility(View.GONE);
                    ((ItemViewHolder_1) hold).layout_guest.setVisibility(View.VISIBLE);
                    // Only the guest side has votes, so only its result tag is set.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.lt_jieguo.equals("-100")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setVisibility(View.GONE);
                        } else if (model.lt_jieguo.equals("-50")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("取消");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("-10")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("输");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("-5")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("输半");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("0")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("走");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("5")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("赢半");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.lt_jieguo.equals("10")) {
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setText("赢");
                            ((ItemViewHolder_1) hold).tv_guest_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_1) hold).tv_guest_jiegou.setVisibility(View.GONE);
                    }
                } else if (model.gt_count > 0 && model.lt_count == 0) {
                    ((ItemViewHolder_1) hold).tv_host_rate.setText("100%(" + model.gt_count + "人)");
                    ((ItemViewHolder_1) hold).view_host.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    ((ItemViewHolder_1) hold).view_guest.setVisibility(View.GONE);
                    ((ItemViewHolder_1) hold).layout_host.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_1) hold).layout_guest.setVisibility(View.GONE);
                    // Only the host side has votes, so only its result tag is set.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.gt_jieguo.equals("-100")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setVisibility(View.GONE);
                        } else if (model.gt_jieguo.equals("-50")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("取消");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("-10")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("输");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("-5")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("输半");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("0")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("走");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("5")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("赢半");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.gt_jieguo.equals("10")) {
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setText("赢");
                            ((ItemViewHolder_1) hold).tv_host_jiegou.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_1) hold).tv_host_jiegou.setVisibility(View.GONE);
                    }
                }
            }

            else if (hold instanceof ItemViewHolder_2) {
                // Same position-to-vector rule as the two-way rows. The click handler below builds
                // the same intent.
                final JingCaiStatInfo model = jingcaiStatVec.get(position);
                ((ItemViewHolder_2) hold).layout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(Activity_RaceInfo_New_1.this, Activity_JingCaiTongJi.class);
                        intent.putExtra("race_id", raceViewInfo.id);
                        // Same preference and substring rules as the two-way row click.
                        if (sp.getInt("choise_name", 1) == 1) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.st_name + " v "
                                    + raceViewInfo.guestTeamInfo.st_name + " - " + raceViewInfo.race_time.substring(5));
                        } else if (sp.getInt("choise_name", 1) == 2) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.name + " v "
                                    + raceViewInfo.guestTeamInfo.name + " - " + raceViewInfo.race_time.substring(5));
                        } else if (sp.getInt("choise_name", 1) == 3) {
                            intent.putExtra("raceinfo", raceViewInfo.leaguesInfo.short_name + " - " + raceViewInfo.hostTeamInfo.sb_name + " v "
                                    + raceViewInfo.guestTeamInfo.sb_name + " - " + raceViewInfo.race_time.substring(5));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jingcaiStatInfo", model);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                // A zero home-win count hides both the bar and its label block. The width and rate
                // below are only computed when the count is non-zero.
                if (model.gt_count == 0) {
                    ((ItemViewHolder_2) hold).view_win.setVisibility(View.GONE);
                    ((ItemViewHolder_2) hold).layout_win.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_2) hold).view_win.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_2) hold).layout_win.setVisibility(View.VISIBLE);
                    // Only "win_lose" and "half_win_lose" set a label. Any other type leaves the
                    // previous text.
                    if (model.type.equals("win_lose")) {
                        ((ItemViewHolder_2) hold).tv_win_text.setText("全场主胜");
                    } else if (model.type.equals("half_win_lose")) {
                        ((ItemViewHolder_2) hold).tv_win_text.setText("半场主胜");
                    }
                    // Bar width in pixels is this outcome's share of all votes times ScreenWidth,
                    // rounded to a whole number. Example: gt=2, eq=1, lt=1 on a 1080 screen gives
                    // 0.5·1080 = 540. The three widths are rounded separately, so their sum can
                    // miss ScreenWidth by a pixel. The divisor is at least gt_count here, so it is
                    // never zero.
                    double width = DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count + model.lt_count + model.eq_count) * ScreenWidth, 0);
                    ((ItemViewHolder_2) hold).view_win.setLayoutParams(new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT));
                    ((ItemViewHolder_2) hold).tv_win_rate.setText(DoubleUtils.round(DoubleUtils.div(model.gt_count, model.gt_count + model.lt_count + model.eq_count) * 100, 1) + "%(" + model.gt_count + "人)");

                    // Same result-code mapping and "全" status check as the two-way rows.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.gt_jieguo.equals("-100")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setVisibility(View.GONE);
                        } else if (model.gt_jieguo.equals("-50")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("取消");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("-10")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("输");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("-5")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("输半");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.gt_jieguo.equals("0")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("走");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.gt_jieguo.equals("5")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("赢半");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.gt_jieguo.equals("10")) {
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setText("赢");
                            ((ItemViewHolder_2) hold).tv_win_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_2) hold).tv_win_jieguo.setVisibility(View.GONE);
                    }
                }
                if (model.eq_count == 0) {
                    ((ItemViewHolder_2) hold).view_level.setVisibility(View.GONE);
                    ((ItemViewHolder_2) hold).layout_level.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_2) hold).view_level.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_2) hold).layout_level.setVisibility(View.VISIBLE);
                    // Only "win_lose" and "half_win_lose" set a label. Any other type leaves the
                    // previous text.
                    if (model.type.equals("win_lose")) {
                        ((ItemViewHolder_2) hold).tv_level_text.setText("全场平局");
                    } else if (model.type.equals("half_win_lose")) {
                        ((ItemViewHolder_2) hold).tv_level_text.setText("半场平局");
                    }
                    // eq_count is positive in this branch, so the divisor is non-zero. The width
                    // follows the same rule as the home-win bar.
                    double width = DoubleUtils.round(DoubleUtils.div(model.eq_count, model.gt_count + model.lt_count + model.eq_count) * ScreenWidth, 0);
                    ((ItemViewHolder_2) hold).view_level.setLayoutParams(new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT));
                    ((ItemViewHolder_2) hold).tv_level_rate.setText(DoubleUtils.round(DoubleUtils.div(model.eq_count, model.gt_count + model.lt_count + model.eq_count) * 100, 1) + "%(" + model.eq_count + "人)");
                    // When the home-win segment is hidden but the away-win segment shows, the draw
                    // label is aligned left. When the reverse holds, it is aligned right. In any
                    // other case the gravity is not changed here.
                    if (model.gt_count == 0 && model.lt_count != 0) {
                        ((ItemViewHolder_2) hold).layout_level.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    if (model.gt_count != 0 && model.lt_count == 0) {
                        ((ItemViewHolder_2) hold).layout_level.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }
                    // Same result-code mapping for the draw tag.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.eq_jieguo.equals("-100")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setVisibility(View.GONE);
                        } else if (model.eq_jieguo.equals("-50")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("取消");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.eq_jieguo.equals("-10")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("输");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.eq_jieguo.equals("-5")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("输半");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.eq_jieguo.equals("0")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("走");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.eq_jieguo.equals("5")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("赢半");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.eq_jieguo.equals("10")) {
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setText("赢");
                            ((ItemViewHolder_2) hold).tv_level_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_2) hold).tv_level_jieguo.setVisibility(View.GONE);
                    }
                }
                if (model.lt_count == 0) {
                    ((ItemViewHolder_2) hold).view_lose.setVisibility(View.GONE);
                    ((ItemViewHolder_2) hold).layout_lose.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_2) hold).view_lose.setVisibility(View.VISIBLE);
                    ((ItemViewHolder_2) hold).layout_lose.setVisibility(View.VISIBLE);
                    // Only "win_lose" and "half_win_lose" set a label. Any other type leaves the
                    // previous text.
                    if (model.type.equals("win_lose")) {
                        ((ItemViewHolder_2) hold).tv_lose_text.setText("全场客胜");
                    } else if (model.type.equals("half_win_lose")) {
                        ((ItemViewHolder_2) hold).tv_lose_text.setText("半场客胜");
                    }
                    // lt_count is positive in this branch, so the divisor is non-zero. The width
                    // follows the same rule as the home-win bar.
                    double width = DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count + model.lt_count + model.eq_count) * ScreenWidth, 0);
                    ((ItemViewHolder_2) hold).view_lose.setLayoutParams(new LinearLayout.LayoutParams((int) width, LinearLayout.LayoutParams.MATCH_PARENT));
                    ((ItemViewHolder_2) hold).tv_lose_rate.setText(DoubleUtils.round(DoubleUtils.div(model.lt_count, model.gt_count + model.lt_count + model.eq_count) * 100, 1) + "%(" + model.lt_count + "人)");
                    // Same result-code mapping for the away-win tag.
                    if (raceViewInfo.status.equals("全")) {
                        if (model.lt_jieguo.equals("-100")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setVisibility(View.GONE);
                        } else if (model.lt_jieguo.equals("-50")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("取消");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("-10")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("输");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("-5")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("输半");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_3));
                        } else if (model.lt_jieguo.equals("0")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("走");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_2));
                        } else if (model.lt_jieguo.equals("5")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("赢半");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        } else if (model.lt_jieguo.equals("10")) {
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setText("赢");
                            ((ItemViewHolder_2) hold).tv_lose_jieguo.setTextColor(getResources().getColor(R.color.jingcai_jieguo_1));
                        }
                    } else {
                        ((ItemViewHolder_2) hold).tv_lose_jieguo.setVisibility(View.GONE);
                    }
                }
                // The middle title shows only when there are no draw votes. It then names the
                // market, because the draw segment, which would otherwise sit there, is hidden.
                if (model.eq_count > 0) {
                    ((ItemViewHolder_2) hold).tv_mid_text.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder_2) hold).tv_mid_text.setVisibility(View.VISIBLE);
                    if (model.type.equals("win_lose")) {
                        ((ItemViewHolder_2) hold).tv_mid_text.setText("全场胜平负");
                    } else if (model.type.equals("half_win_lose")) {
                        ((ItemViewHolder_2) hold).tv_mid_text.setText("半场胜平负");
                    }
                }
            }
        }
    }
}
