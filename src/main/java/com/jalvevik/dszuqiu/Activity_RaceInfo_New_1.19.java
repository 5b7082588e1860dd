package com.jalvevik.dszuqiu;

import android.view.View;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.PanLuInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.util.Vector;

/**
 * Screen that turns each team's recent match history into per-match averages and rates.
 * GetDataByPanLuHistory fills the three PanLuInfo fields from the two history lists.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase
        implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
    // 主队，客队 胜负相关数据列表
    private Vector<DiaryInfo> panluHistoryVec_host = null, panluHistoryVec_guest = null;
    /**
     * Supplies the id and alias_id used to decide which side of each history record is the team
     * itself. It must be set before GetDataByPanLuHistory runs on a non-empty list.
     */
    private RaceViewInfo raceViewInfo;
    /**
     * All three are replaced with new PanLuInfo objects on every GetDataByPanLuHistory call, so no
     * result from an earlier call survives. A side whose history is null or empty keeps the field
     * values of a fresh PanLuInfo.
     */
    private PanLuInfo panluInfo_host, panluInfo_guest, panluInfo_duibi;

    /**
     * GetDataByPanLuHistory declares locals with these same names, so it never writes these
     * fields.
     */
    private int host_count = 0, guest_count = 0;

    /**
     * Only the value 2 makes GetDataByPanLuHistory fill panluInfo_duibi.
     */
    private int panlu_type = 2;

    /**
     * Runs the same steps for the guest list, then the host list, then fills panluInfo_duibi from
     * both results, so that last step must stay after the two team blocks. Every handicap string
     * read here must be non-null, because equals is called on it. Any value other than "" or "-"
     * must come back from MarketUtils.JiSuanPankou as text Double.parseDouble accepts. Otherwise
     * NumberFormatException stops the method and leaves the remaining results unset.
     */
    private void GetDataByPanLuHistory() {
        panluInfo_host = new PanLuInfo();
        panluInfo_guest = new PanLuInfo();
        panluInfo_duibi = new PanLuInfo();

        // Only a non-empty list is processed, so every division by guest_count below has a
        // non-zero divisor.
        if (panluHistoryVec_guest != null && panluHistoryVec_guest.size() > 0) {
            // Goal and corner sums are ints. The over and handicap counters are doubles because a
            // quarter-line margin adds 0.5.
            int bendui_goal_half = 0;
            int bendui_goal_full = 0;
            int shuangfang_goal_half = 0;
            int shuangfang_goal_full = 0;
            int bendui_shiqiu_half = 0;
            int bendui_shiqiu_full = 0;
            int win_count = 0;
            double corner_over = 0;
            double daxiao_count = 0;
            double rangqiu_count = 0;
            int no_pankou_daxiao = 0;
            int no_pankou_rangqiu = 0;
            int no_pankou_corner = 0;

            int win_count_half = 0;
            double corner_over_half = 0;
            double daxiao_count_half = 0;
            double rangqiu_count_half = 0;
            int no_pankou_daxiao_half = 0;
            int no_pankou_rangqiu_half = 0;
            int no_pankou_corner_half = 0;

            int bendui_corner_half = 0;
            int bendui_corner_full = 0;
            int shuangfang_corner_half = 0;
            int shuangfang_corner_full = 0;
            int jingsheng_corner_half = 0;
            int jingsheng_corner_full = 0;


            for (int i = 0; i < panluHistoryVec_guest.size(); i++) {
                DiaryInfo model = panluHistoryVec_guest.get(i);
                // The team is the home side when host_id equals either its id or its alias_id. The
                // away side is checked separately below. A record matching neither side adds
                // nothing to the team's own totals, but it still counts in the divisor later.
                if (raceViewInfo.guestTeamInfo.id == model.host_id ||
                        raceViewInfo.guestTeamInfo.alias_id == model.host_id) {
                    bendui_goal_half += model.race_half.host_goal;
                    bendui_goal_full += model.race_end.host_goal;

                    bendui_shiqiu_half += model.race_half.guest_goal;
                    bendui_shiqiu_full += model.race_end.guest_goal;

                    bendui_corner_half += model.race_half.host_corner;
                    bendui_corner_full += model.race_end.host_corner;

                    // 半场净胜角球
                    jingsheng_corner_half += model.race_half.host_corner - model.race_half.guest_corner;
                    // 全场净胜角球
                    jingsheng_corner_full += model.race_end.host_corner - model.race_end.guest_corner;
                }
                if (raceViewInfo.guestTeamInfo.id == model.guest_id ||
                        raceViewInfo.guestTeamInfo.alias_id == model.guest_id) {
                    bendui_goal_half += model.race_half.guest_goal;
                    bendui_goal_full += model.race_end.guest_goal;

                    bendui_shiqiu_half += model.race_half.host_goal;
                    bendui_shiqiu_full += model.race_end.host_goal;

                    bendui_corner_half += model.race_half.guest_corner;
                    bendui_corner_full += model.race_end.guest_corner;

                    // 半场净胜角球
                    jingsheng_corner_half += model.race_half.guest_corner - model.race_half.host_corner;
                    // 全场净胜角球
                    jingsheng_corner_full += model.race_end.guest_corner - model.race_end.host_corner;

                }

                // Both-side totals are taken from every record, whether or not the team was
                // matched.
                shuangfang_goal_half += (model.race_half.host_goal + model.race_half.guest_goal);
                shuangfang_goal_full += (model.race_end.host_goal + model.race_end.guest_goal);

                shuangfang_corner_half += (model.race_half.host_corner + model.race_half.guest_corner);
                shuangfang_corner_full += (model.race_end.host_corner + model.race_end.guest_corner);

                String daxiao_handicap = model.daxiao_handicap;
                String rangfen_handicap = model.rangfen_handicap;
                String corner_handicap = model.corner_handicap;
                // Records without an over/under line ("" or "-") are counted apart, so the over
                // rate divides only by matches that had a line. A margin of at least 0.5 counts as
                // a full over, and exactly 0.25 counts as a half. For example, with 3 goals a line
                // of 2.5 gives 0.5 and adds 1, a line of 2.75 gives 0.25 and adds 0.5, and a line
                // of 3 gives 0 and adds nothing, although the match stays in the divisor. The
                // exact == test relies on the line parsing to a multiple of 0.25, which a double
                // holds exactly.
                if ((!daxiao_handicap.equals("")) && (!daxiao_handicap.equals("-"))) {
                    double total = model.race_end.host_goal + model.race_end.guest_goal;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.daxiao_handicap));
                    if (total - pankou >= 0.5)
                        daxiao_count++;
                    else if (total - pankou == 0.25)
                        daxiao_count += 0.5;
                } else
                    no_pankou_daxiao++;

                // A corner over needs a margin strictly above 0.5 and earns no half credit. With a
                // line of 9.5, 10 corners add nothing and 11 add 1.
                if ((!corner_handicap.equals("")) && (!corner_handicap.equals("-"))) {
                    double total = model.race_end.host_corner + model.race_end.guest_corner;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.corner_handicap));
                    if (total - pankou > 0.5)
                        corner_over++;
                } else
                    no_pankou_corner++;

                // The handicap line is read from the home side: it is added to the home goals here
                // and subtracted from the away goals in the branch below. For example, a home win
                // of 2-1 on a line of -0.75 gives 2 - 0.75 - 1 = 0.25 and adds 0.5, while a line
                // of -0.5 gives 0.5 and adds 1.
                if (model.host_id == raceViewInfo.guestTeamInfo.id ||
                        model.host_id == raceViewInfo.guestTeamInfo.alias_id) {
                    // Draws and losses both leave win_count unchanged.
                    if (model.race_end.host_goal > model.race_end.guest_goal)
                        win_count++;
                    if ((!rangfen_handicap.equals("")) && (!rangfen_handicap.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));

                        if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) >= 0.5)
                            rangqiu_count++;
                        else if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) == 0.25)
                            rangqiu_count += 0.5;
                    } else
                        no_pankou_rangqiu++;
                }

                // With the team away, a 1-1 draw on a line of -0.5 gives 1 - 1 + 0.5 = 0.5 and
                // adds 1.
                if (model.guest_id == raceViewInfo.guestTeamInfo.id ||
                        model.guest_id == raceViewInfo.guestTeamInfo.alias_id) {
                    if (model.race_end.guest_goal > model.race_end.host_goal)
                        win_count++;
                    if ((!rangfen_handicap.equals("")) && (!rangfen_handicap.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));
                        if ((model.race_end.guest_goal - model.race_end.host_goal - rangqiu_pankou) >= 0.5)
                            rangqiu_count++;
                        else if ((model.race_end.guest_goal - model.race_end.host_goal - rangqiu_pankou) == 0.25)
                            rangqiu_count += 0.5;
                    } else
                        no_pankou_rangqiu++;
                }

                // The half-time block repeats the full-time rules, using the half_* lines and the
                // race_half scores.
                String daxiao_handicap_half = model.half_daxiao_handicap;
                String rangfen_handicap_half = model.half_rangfen_handicap;
                String corner_handicap_half = model.half_corner_handicap;
                if ((!daxiao_handicap_half.equals("")) && (!daxiao_handicap_half.equals("-"))) {
                    double total = model.race_half.host_goal + model.race_half.guest_goal;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_daxiao_handicap));
                    if (total - pankou >= 0.5)
                        daxiao_count_half++;
                    else if (total - pankou == 0.25)
                        daxiao_count_half += 0.5;
                } else
                    no_pankou_daxiao_half++;

                if ((!corner_handicap_half.equals("")) && (!corner_handicap_half.equals("-"))) {
                    double total = model.race_half.host_corner + model.race_half.guest_corner;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_corner_handicap));
                    if (total - pankou > 0.5)
                        corner_over_half++;
                } else
                    no_pankou_corner_half++;

                if (model.host_id == raceViewInfo.guestTeamInfo.id ||
                        model.host_id == raceViewInfo.guestTeamInfo.alias_id) {
                    if (model.race_half.host_goal > model.race_half.guest_goal)
                        win_count_half++;

                    if ((!rangfen_handicap_half.equals("")) && (!rangfen_handicap_half.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_rangfen_handicap));
                        if ((model.race_half.host_goal + rangqiu_pankou - model.race_half.guest_goal) >= 0.5)
                            rangqiu_count_half++;
                        else if ((model.race_half.host_goal + rangqiu_pankou - model.race_half.guest_goal) == 0.25)
                            rangqiu_count_half += 0.5;
                    } else
                        no_pankou_rangqiu_half++;
                }

                if (model.guest_id == raceViewInfo.guestTeamInfo.id ||
                        model.guest_id == raceViewInfo.guestTeamInfo.alias_id) {
                    if (model.race_half.guest_goal > model.race_half.host_goal)
                        win_count_half++;

                    if ((!rangfen_handicap_half.equals("")) && (!rangfen_handicap_half.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_rangfen_handicap));

                        if ((model.race_half.guest_goal - model.race_half.host_goal - rangqiu_pankou) >= 0.5)
                            rangqiu_count_half++;
                        else if ((model.race_half.guest_goal - model.race_half.host_goal - rangqiu_pankou) == 0.25)
                            rangqiu_count_half += 0.5;
                    } else
                        no_pankou_rangqiu_half++;
                }
            }
            // The divisor is every record in the list, including any that matched neither side.
            // This local shadows the field of the same name.
            int guest_count = panluHistoryVec_guest.size();
            panluInfo_guest.bendui_goal_half = DoubleUtils.round(DoubleUtils.div(bendui_goal_half, guest_count), 1);            // 半场本队进球
            panluInfo_guest.bendui_goal_full = DoubleUtils.round(DoubleUtils.div(bendui_goal_full, guest_count), 1);            // 全场本队进球

            panluInfo_guest.shuangfang_goal_half = DoubleUtils.round(DoubleUtils.div(shuangfang_goal_half, guest_count), 1);    // 半场双方进球
            panluInfo_guest.shuangfang_goal_full = DoubleUtils.round(DoubleUtils.div(shuangfang_goal_full, guest_count), 1);     // 全场双方进球

            panluInfo_guest.bendui_shiqiu_half = DoubleUtils.round(DoubleUtils.div(bendui_shiqiu_half, guest_count), 1);            // 半场本队失球
            panluInfo_guest.bendui_shiqiu_full = DoubleUtils.round(DoubleUtils.div(bendui_shiqiu_full, guest_count), 1);            // 全场本队失球

            // Each line-based rate divides by the matches that had a line. When none had one, the
            // rate is set to 0 instead of dividing by zero. For example, 10 records with 2 lacking
            // a line and daxiao_count 5.5 give 5.5 / 8 * 100 = 68.75 before rounding.
            if ((guest_count - no_pankou_daxiao_half) == 0)
                panluInfo_guest.daqiu_half = 0;
            else
                panluInfo_guest.daqiu_half = (int) DoubleUtils.round(DoubleUtils.div(daxiao_count_half, (guest_count - no_pankou_daxiao_half)) * 100, 0);    // 半场大球率
            if ((guest_count - no_pankou_daxiao) == 0)
                panluInfo_guest.daqiu_full = 0;
            else
                panluInfo_guest.daqiu_full = (int) DoubleUtils.round(DoubleUtils.div(daxiao_count, (guest_count - no_pankou_daxiao)) * 100, 0);            // 全场大球率

            // Handicap rates are rounded to one decimal before the int cast, and the cast then
            // drops the fraction. For example, 2 of 3 gives 66.66..., which becomes 66.
            if ((guest_count - no_pankou_rangqiu_half) == 0)
                panluInfo_guest.rangqiu_half = 0;
            else
                panluInfo_guest.rangqiu_half = (int) DoubleUtils.round(DoubleUtils.div(rangqiu_count_half, (guest_count - no_pankou_rangqiu_half)) * 100, 1);    // 半场让球胜率
            if ((guest_count - no_pankou_rangqiu) == 0)
                panluInfo_guest.rangqiu_full = 0;
            else
                panluInfo_guest.rangqiu_full = (int) DoubleUtils.round(DoubleUtils.div(rangqiu_count, (guest_count - no_pankou_rangqiu)) * 100, 1);            // 全场让球胜率

            if ((guest_count - no_pankou_corner_half) == 0)
                panluInfo_guest.corner_over_half = 0;
            else
                panluInfo_guest.corner_over_half = (int) DoubleUtils.round(DoubleUtils.div(corner_over_half, (guest_count - no_pankou_corner_half)) * 100, 0);    // 半场角球大率
            if ((guest_count - no_pankou_corner) == 0)
                panluInfo_guest.corner_over_full = 0;
            else
                panluInfo_guest.corner_over_full = (int) DoubleUtils.round(DoubleUtils.div(corner_over, (guest_count - no_pankou_corner)) * 100, 0);            // 全场角球大率

            // Win rates divide by all records, whether or not a line was present.
            panluInfo_guest.win_half = (int) DoubleUtils.round(DoubleUtils.div(win_count_half, guest_count) * 100, 0);                    // 半场胜率
            panluInfo_guest.win_full = (int) DoubleUtils.round(DoubleUtils.div(win_count, guest_count) * 100, 0);                        // 全场胜率

            // Net goals are the difference of the two already rounded averages, not of the raw
            // totals, so they carry that rounding.
            panluInfo_guest.jingshengqiu_half = DoubleUtils.sub(panluInfo_guest.bendui_goal_half, panluInfo_guest.bendui_shiqiu_half);    // 半场净胜球
            panluInfo_guest.jingshengqiu_full = DoubleUtils.sub(panluInfo_guest.bendui_goal_full, panluInfo_guest.bendui_shiqiu_full);   // 全场净胜球

            panluInfo_guest.bendui_corner_half = DoubleUtils.round(DoubleUtils.div(bendui_corner_half, guest_count), 1);        // 半场本队角球
            panluInfo_guest.bendui_corner_full = DoubleUtils.round(DoubleUtils.div(bendui_corner_full, guest_count), 1);      //全场本队角球

            panluInfo_guest.shuangfang_corner_half = DoubleUtils.round(DoubleUtils.div(shuangfang_corner_half, guest_count), 1);  //半场双方角球
            panluInfo_guest.shuangfang_corner_full = DoubleUtils.round(DoubleUtils.div(shuangfang_corner_full, guest_count), 1);  //全场双方角球

            // The net corner sums can be negative, so these averages can fall below zero.
            panluInfo_guest.jingsheng_corner_half = DoubleUtils.round(DoubleUtils.div(jingsheng_corner_half, guest_count), 1);    //半场净胜角球
            panluInfo_guest.jingsheng_corner_full = DoubleUtils.round(DoubleUtils.div(jingsheng_corner_full, guest_count), 1);    // 全场净胜角球
        }
        // Same steps as the guest block, with hostTeamInfo as the team.
        if (panluHistoryVec_host != null && panluHistoryVec_host.size() > 0) {
            int bendui_goal_half = 0;
            int bendui_goal_full = 0;
            int shuangfang_goal_half = 0;
            int shuangfang_goal_full = 0;
            int bendui_shiqiu_half = 0;
            int bendui_shiqiu_full = 0;
            int win_count = 0;
            double corner_over = 0;
            double daxiao_count = 0;
            double rangqiu_count = 0;
            int no_pankou_daxiao = 0; // 没有盘口大小球数量
            int no_pankou_rangqiu = 0; // 没有盘口让球数量
            int no_pankou_corner = 0; // 没有盘口角球数量
            int win_count_half = 0;
            double corner_over_half = 0;
            double daxiao_count_half = 0;
            double rangqiu_count_half = 0;
            int no_pankou_daxiao_half = 0;
            int no_pankou_rangqiu_half = 0;
            int no_pankou_corner_half = 0;

            int bendui_corner_half = 0;
            int bendui_corner_full = 0;
            int shuangfang_corner_half = 0;
            int shuangfang_corner_full = 0;
            int jingsheng_corner_half = 0;
            int jingsheng_corner_full = 0;
            for (int i = 0; i < panluHistoryVec_host.size(); i++) {
                DiaryInfo model = panluHistoryVec_host.get(i);
                if (raceViewInfo.hostTeamInfo.id == model.host_id ||
                        raceViewInfo.hostTeamInfo.alias_id == model.host_id) {
                    bendui_goal_half += model.race_half.host_goal;
                    bendui_goal_full += model.race_end.host_goal;

                    bendui_shiqiu_half += model.race_half.guest_goal;
                    bendui_shiqiu_full += model.race_end.guest_goal;

                    bendui_corner_half += model.race_half.host_corner;
                    bendui_corner_full += model.race_end.host_corner;
                    // 半场净胜角球
                    jingsheng_corner_half += model.race_half.host_corner - model.race_half.guest_corner;
                    // 全场净胜角球
                    jingsheng_corner_full += model.race_end.host_corner - model.race_end.guest_corner;
                }
                if (raceViewInfo.hostTeamInfo.id == model.guest_id ||
                        raceViewInfo.hostTeamInfo.alias_id == model.guest_id) {
                    bendui_goal_half += model.race_half.guest_goal;
                    bendui_goal_full += model.race_end.guest_goal;

                    bendui_shiqiu_half += model.race_half.host_goal;
                    bendui_shiqiu_full += model.race_end.host_goal;

                    bendui_corner_half += model.race_half.guest_corner;
                    bendui_corner_full += model.race_end.guest_corner;

                    // 半场净胜角球
                    jingsheng_corner_half += model.race_half.guest_corner - model.race_half.host_corner;
                    // 全场净胜角球
                    jingsheng_corner_full += model.race_end.guest_corner - model.race_end.host_corner;
                }

                shuangfang_goal_half += (model.race_half.host_goal + model.race_half.guest_goal);
                shuangfang_goal_full += (model.race_end.host_goal + model.race_end.guest_goal);

                shuangfang_corner_half += (model.race_half.host_corner + model.race_half.guest_corner);
                shuangfang_corner_full += (model.race_end.host_corner + model.race_end.guest_corner);

                String daxiao_handicap = model.daxiao_handicap;
                String rangfen_handicap = model.rangfen_handicap;
                String corner_handicap = model.corner_handicap;
                if ((!daxiao_handicap.equals("")) && (!daxiao_handicap.equals("-"))) {
                    double total = model.race_end.host_goal + model.race_end.guest_goal;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.daxiao_handicap));
                    if (total - pankou >= 0.5)
                        daxiao_count++;
                    else if (total - pankou == 0.25)
                        daxiao_count += 0.5;
                } else
                    no_pankou_daxiao++;

                if ((!corner_handicap.equals("")) && (!corner_handicap.equals("-"))) {
                    double total = model.race_end.host_corner + model.race_end.guest_corner;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.corner_handicap));
                    if (total - pankou > 0.5)
                        corner_over++;
                } else
                    no_pankou_corner++;

                if (model.host_id == raceViewInfo.hostTeamInfo.id ||
                        model.host_id == raceViewInfo.hostTeamInfo.alias_id) {
                    if (model.race_end.host_goal > model.race_end.guest_goal)
                        win_count++;

                    if ((!rangfen_handicap.equals("")) && (!rangfen_handicap.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));

                        if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) >= 0.5)
                            rangqiu_count++;
                        else if ((model.race_end.host_goal + rangqiu_pankou - model.race_end.guest_goal) == 0.25)
                            rangqiu_count += 0.5;
                    } else
                        no_pankou_rangqiu++;
                }
                if (model.guest_id == raceViewInfo.hostTeamInfo.id ||
                        model.guest_id == raceViewInfo.hostTeamInfo.alias_id) {
                    if (model.race_end.guest_goal > model.race_end.host_goal)
                        win_count++;

                    if ((!rangfen_handicap.equals("")) && (!rangfen_handicap.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.rangfen_handicap));

                        if ((model.race_end.guest_goal - model.race_end.host_goal - rangqiu_pankou) >= 0.5)
                            rangqiu_count++;
                        else if ((model.race_end.guest_goal - model.race_end.host_goal - rangqiu_pankou) == 0.25)
                            rangqiu_count += 0.5;
                    } else
                        no_pankou_rangqiu++;
                }

                String daxiao_handicap_half = model.half_daxiao_handicap;
                String rangfen_handicap_half = model.half_rangfen_handicap;
                String corner_handicap_half = model.half_corner_handicap;
                if ((!daxiao_handicap_half.equals("")) && (!daxiao_handicap_half.equals("-"))) {
                    double total = model.race_half.host_goal + model.race_half.guest_goal;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_daxiao_handicap));
                    if (total - pankou >= 0.5)
                        daxiao_count_half++;
                    else if (total - pankou == 0.25)
                        daxiao_count_half += 0.5;
                } else
                    no_pankou_daxiao_half++;

                if ((!corner_handicap_half.equals("")) && (!corner_handicap_half.equals("-"))) {
                    double total = model.race_half.host_corner + model.race_half.guest_corner;
                    double pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_corner_handicap));
                    if (total - pankou > 0.5)
                        corner_over_half++;
                } else
                    no_pankou_corner_half++;

                if (model.host_id == raceViewInfo.hostTeamInfo.id ||
                        model.host_id == raceViewInfo.hostTeamInfo.alias_id) {
                    if (model.race_half.host_goal > model.race_half.guest_goal)
                        win_count_half++;

                    if ((!rangfen_handicap_half.equals("")) && (!rangfen_handicap_half.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_rangfen_handicap));
                        if ((model.race_half.host_goal + rangqiu_pankou - model.race_half.guest_goal) >= 0.5)
                            rangqiu_count_half++;
                        else if ((model.race_half.host_goal + rangqiu_pankou - model.race_half.guest_goal) == 0.25)
                            rangqiu_count_half += 0.5;
                    } else
                        no_pankou_rangqiu_half++;
                }

                if (model.guest_id == raceViewInfo.hostTeamInfo.id ||
                        model.guest_id == raceViewInfo.hostTeamInfo.alias_id) {
                    if (model.race_half.guest_goal > model.race_half.host_goal)
                        win_count_half++;

                    if ((!rangfen_handicap_half.equals("")) && (!rangfen_handicap_half.equals("-"))) {
                        double rangqiu_pankou = Double.parseDouble(MarketUtils.JiSuanPankou(model.half_rangfen_handicap));
                        if ((model.race_half.guest_goal - model.race_half.host_goal - rangqiu_pankou) >= 0.5)
                            rangqiu_count_half++;
                        else if ((model.race_half.guest_goal - model.race_half.host_goal - rangqiu_pankou) == 0.25)
                            rangqiu_count_half += 0.5;
                    } else
                        no_pankou_rangqiu_half++;
                }
            }
            // This local shadows the field of the same name.
            int host_count = panluHistoryVec_host.size();
            panluInfo_host.bendui_goal_half = DoubleUtils.round(DoubleUtils.div(bendui_goal_half, host_count), 1);            // 半场本队进球
            panluInfo_host.bendui_goal_full = DoubleUtils.round(DoubleUtils.div(bendui_goal_full, host_count), 1);            // 全场本队进球

            panluInfo_host.shuangfang_goal_half = DoubleUtils.round(DoubleUtils.div(shuangfang_goal_half, host_count), 1);    // 半场双方进球
            panluInfo_host.shuangfang_goal_full = DoubleUtils.round(DoubleUtils.div(shuangfang_goal_full, host_count), 1);     // 全场双方进球

            panluInfo_host.bendui_shiqiu_half = DoubleUtils.round(DoubleUtils.div(bendui_shiqiu_half, host_count), 1);            // 半场本队失球
            panluInfo_host.bendui_shiqiu_full = DoubleUtils.round(DoubleUtils.div(bendui_shiqiu_full, host_count), 1);            // 全场本队失球

            if ((host_count - no_pankou_daxiao_half) == 0)
                panluInfo_host.daqiu_half = 0;
            else
                panluInfo_host.daqiu_half = (int) DoubleUtils.round(DoubleUtils.div(daxiao_count_half, (host_count - no_pankou_daxiao_half)) * 100, 0);    // 半场大球率
            if ((host_count - no_pankou_daxiao) == 0)
                panluInfo_host.daqiu_full = 0;
            else
                panluInfo_host.daqiu_full = (int) DoubleUtils.round(DoubleUtils.div(daxiao_count, (host_count - no_pankou_daxiao)) * 100, 0);            // 全场大球率

            if ((host_count - no_pankou_rangqiu_half) == 0)
                panluInfo_host.rangqiu_half = 0;
            else
                panluInfo_host.rangqiu_half = (int) DoubleUtils.round(DoubleUtils.div(rangqiu_count_half, (host_count - no_pankou_rangqiu_half)) * 100, 1);    // 半场让球胜率
            if ((host_count - no_pankou_rangqiu) == 0)
                panluInfo_host.rangqiu_full = 0;
            else
                panluInfo_host.rangqiu_full = (int) DoubleUtils.round(DoubleUtils.div(rangqiu_count, (host_count - no_pankou_rangqiu)) * 100, 1);            // 全场让球胜率

            if ((host_count - no_pankou_corner_half) == 0)
                panluInfo_host.corner_over_half = 0;
            else
                panluInfo_host.corner_over_half = (int) DoubleUtils.round(DoubleUtils.div(corner_over_half, (host_count - no_pankou_corner_half)) * 100, 0);    // 半场角球大率
            if ((host_count - no_pankou_corner) == 0)
                panluInfo_host.corner_over_full = 0;
            else
                panluInfo_host.corner_over_full = (int) DoubleUtils.round(DoubleUtils.div(corner_over, (host_count - no_pankou_corner)) * 100, 0);            // 全场角球大率

            panluInfo_host.win_half = (int) DoubleUtils.round(DoubleUtils.div(win_count_half, host_count) * 100, 0);                    // 半场胜率
            panluInfo_host.win_full = (int) DoubleUtils.round(DoubleUtils.div(win_count, host_count) * 100, 0);                        // 全场胜率

            panluInfo_host.jingshengqiu_half = DoubleUtils.sub(panluInfo_host.bendui_goal_half, panluInfo_host.bendui_shiqiu_half);    // 半场净胜球
            panluInfo_host.jingshengqiu_full = DoubleUtils.sub(panluInfo_host.bendui_goal_full, panluInfo_host.bendui_shiqiu_full);   // 全场净胜球

            panluInfo_host.bendui_corner_half = DoubleUtils.round(DoubleUtils.div(bendui_corner_half, host_count), 1);            // 半场本队角球
            panluInfo_host.bendui_corner_full = DoubleUtils.round(DoubleUtils.div(bendui_corner_full, host_count), 1);            //全场本队角球

            panluInfo_host.shuangfang_corner_half = DoubleUtils.round(DoubleUtils.div(shuangfang_corner_half, host_count), 1);     //半场双方角球
            panluInfo_host.shuangfang_corner_full = DoubleUtils.round(DoubleUtils.div(shuangfang_corner_full, host_count), 1);     //全场双方角球

            panluInfo_host.jingsheng_corner_half = DoubleUtils.round(DoubleUtils.div(jingsheng_corner_half, host_count), 1);        // 半场净胜角球
            panluInfo_host.jingsheng_corner_full = DoubleUtils.round(DoubleUtils.div(jingsheng_corner_full, host_count), 1);         // 全场净胜角球
        }

        // Adds the two teams' per-match averages. A side whose list was null or empty contributes
        // the field values of its fresh PanLuInfo.
        if (panlu_type == 2) {
            panluInfo_duibi.bendui_goal_half = DoubleUtils.add(panluInfo_host.bendui_goal_half, panluInfo_guest.bendui_goal_half);
            panluInfo_duibi.bendui_goal_full = DoubleUtils.add(panluInfo_host.bendui_goal_full, panluInfo_guest.bendui_goal_full);

            panluInfo_duibi.bendui_corner_half = DoubleUtils.add(panluInfo_host.bendui_corner_half, panluInfo_guest.bendui_corner_half);
            panluInfo_duibi.bendui_corner_full = DoubleUtils.add(panluInfo_host.bendui_corner_full, panluInfo_guest.bendui_corner_full);
        }
    }

}
