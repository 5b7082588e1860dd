package com.jalvevik.dszuqiu;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import java.text.DecimalFormat;

/**
 * 比赛信息（基本面）页面
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements View.OnClickListener,
		SwipeRecyclerView.OnRefreshAndLoadListener {
	private Context _context;
	private RaceViewInfo raceViewInfo;
	private LinearLayout layout_shuju_zuijinzhanji;
	private LinearLayout layout_host_jinqi;
	private LinearLayout layout_guest_jinqi;
	private LinearLayout layout_shuju_jiaozhanlishi;
	private LinearLayout layout_host_jiaozhanlishi;
	private LinearLayout layout_guest_jiaozhanlishi;
	// 数据面能力爆表
	private LinearLayout layout_shujumian_rate;
	private TextView tv_host_shoton_rate;
	private TextView tv_guest_shoton_rate;
	private TextView tv_host_defend_rate;
	private TextView tv_guest_defend_rate;
	private TextView tv_host_goal_rate;
	private TextView tv_guest_goal_rate;
	private View view_host_shoton_rate;
	private View view_guest_shoton_rate;
	private View view_host_defend_rate;
	private View view_guest_defend_rate;
	private View view_host_goal_rate;
	private View view_guest_goal_rate;
	// 最近比赛风格统计
	private TextView tv_league_focus_rate;
	private TextView tv_league_da_rate;
	private TextView tv_league_xiao_rate;
	private TextView tv_host_focus_rate;
	private TextView tv_host_da_rate;
	private TextView tv_host_xiao_rate;
	private TextView tv_guest_focus_rate;
	private TextView tv_guest_da_rate;
	private TextView tv_guest_xiao_rate;
	// 双方数据对比
	private LinearLayout layout_shuju_shujuduibi;
	private TextView tv_host_shotongoal_lishi;
	private TextView tv_host_shotoffgoal_lishi;
	private TextView tv_host_danger_lishi;
	private TextView tv_host_attack_lishi;
	private TextView tv_guest_shotongoal_lishi;
	private TextView tv_guest_shotoffgoal_lishi;
	private TextView tv_guest_danger_lishi;
	private TextView tv_guest_attack_lishi;
	private View view_host_shotongoal_lishi;
	private View view_host_shotoffgoal_lishi;
	private View view_host_danger_lishi;
	private View view_host_attack_lishi;
	private View view_guest_shotongoal_lishi;
	private View view_guest_shotoffgoal_lishi;
	private View view_guest_danger_lishi;
	private View view_guest_attack_lishi;

	/** 设置页面显示 */
	private void setView_shuju_jibenmian() {

		// 近期战绩
		layout_host_jinqi.removeAllViewsInLayout();
		layout_guest_jinqi.removeAllViewsInLayout();
		// At most the first five recent matches per team are shown, and a null list counts as
		// zero.
		int num_host = 0;
		if (raceViewInfo.host_all != null) {
			if (raceViewInfo.host_all.size() > 5) {
				num_host = 5;
			} else {
				num_host = raceViewInfo.host_all.size();
			}
		}
		int num_guest = 0;
		if (raceViewInfo.guest_all != null) {
			if (raceViewInfo.guest_all.size() > 5) {
				num_guest = 5;
			} else {
				num_guest = raceViewInfo.guest_all.size();
			}
		}
		// The section is hidden only when both teams have nothing to show. If only one list is
		// empty, that team's row stays empty.
		if (num_host == 0 && num_guest == 0) {
			layout_shuju_zuijinzhanji.setVisibility(View.GONE);
		} else {
			layout_shuju_zuijinzhanji.setVisibility(View.VISIBLE);

			// hostTeamInfo must be non-null whenever host matches exist, because its id decides
			// the result icon.
			for (int i = 0; i < num_host; i++) {
				DiaryInfo host = raceViewInfo.host_all.get(i);
				LinearLayout.LayoutParams params_host = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				ImageView img_host = new ImageView(_context);

				// Host icons get their 5dp gap on the right and guest icons on the left, so the
				// two rows mirror each other around the centre.
				params_host.setMargins(0, 0, MarketUtils.dip2px(_context, 5), 0);
				img_host.setImageResource(GetRaceResultByDiaryInfo(raceViewInfo.hostTeamInfo.id, host));

				img_host.setLayoutParams(params_host);
				layout_host_jinqi.addView(img_host);
			}
			for (int i = 0; i < num_guest; i++) {
				DiaryInfo guest = raceViewInfo.guest_all.get(i);
				LinearLayout.LayoutParams params_guest = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				ImageView img_guest = new ImageView(_context);

				params_guest.setMargins(MarketUtils.dip2px(_context, 5), 0, 0, 0);
				img_guest.setImageResource(GetRaceResultByDiaryInfo(raceViewInfo.guestTeamInfo.id, guest));

				img_guest.setLayoutParams(params_guest);
				layout_guest_jinqi.addView(img_guest);
			}

		}

		// 近交战绩
		if (raceViewInfo.team_fight_all == null || raceViewInfo.team_fight_all.size() <= 0) {
			layout_shuju_jiaozhanlishi.setVisibility(View.GONE);
		} else {
			layout_shuju_jiaozhanlishi.setVisibility(View.VISIBLE);
			// These rows are cleared only when the section is shown. When it is hidden, the
			// previous icons stay but are not visible.
			layout_host_jiaozhanlishi.removeAllViewsInLayout();
			layout_guest_jiaozhanlishi.removeAllViewsInLayout();
			int num_fight;
			// Like recent form, head-to-head shows at most the first five matches.
			if (raceViewInfo.team_fight_all.size() > 5) {
				num_fight = 5;
			} else {
				num_fight = raceViewInfo.team_fight_all.size();
			}
			for (int i = 0; i < num_fight; i++) {
				DiaryInfo model = raceViewInfo.team_fight_all.get(i);

				LinearLayout.LayoutParams params_host = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams params_guest = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				ImageView img_host = new ImageView(_context);
				ImageView img_guest = new ImageView(_context);

				params_host.setMargins(0, 0, MarketUtils.dip2px(_context, 5), 0);
				// The same match is judged from each team's id, so the host icon and the guest
				// icon in one column describe the same game from opposite sides.
				img_host.setImageResource(GetRaceResultByDiaryInfo(raceViewInfo.hostTeamInfo.id, model));
				img_host.setLayoutParams(params_host);
				layout_host_jiaozhanlishi.addView(img_host);

				params_guest.setMargins(MarketUtils.dip2px(_context, 5), 0, 0, 0);
				img_guest.setImageResource(GetRaceResultByDiaryInfo(raceViewInfo.guestTeamInfo.id, model));
				img_guest.setLayoutParams(params_guest);
				layout_guest_jiaozhanlishi.addView(img_guest);
			}
		}
		// 没有比较数据时隐藏
		if (raceViewInfo.raceCompare == null) {
			layout_shujumian_rate.setVisibility(View.GONE);
		} else {
			layout_shujumian_rate.setVisibility(View.VISIBLE);
			// ====================================数据面能力爆表================================
			tv_host_shoton_rate.setText(raceViewInfo.raceCompare.host_shoton_rate + "%");
			tv_guest_shoton_rate.setText(raceViewInfo.raceCompare.guest_shoton_rate + "%");
			// 后方防守
			tv_host_defend_rate.setText(raceViewInfo.raceCompare.host_defend_rate + "%");
			tv_guest_defend_rate.setText(raceViewInfo.raceCompare.guest_defend_rate + "%");
			// 进攻能力
			tv_host_goal_rate.setText(raceViewInfo.raceCompare.host_goal_rate + "%");
			tv_guest_goal_rate.setText(raceViewInfo.raceCompare.guest_goal_rate + "%");
			// Bar thickness is 3.5dp converted to pixels. The weight sets only the width.
			int tempH = MarketUtils.dip2px(_context, 3.5f);
			// With MATCH_PARENT children in a weighted row, a larger weight gives a smaller bar,
			// so each side gets the other side's rate as its weight to end up sized by its own
			// rate. Example: host 60, guest 40 on width W gives host weight 40 and width W × (1 −
			// 40/100) = 0.6W.
			view_host_shoton_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.guest_shoton_rate));
			view_guest_shoton_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.host_shoton_rate));
			view_host_defend_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.guest_defend_rate));
			view_guest_defend_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.host_defend_rate));
			view_host_goal_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.guest_goal_rate));
			view_guest_goal_rate.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
					raceViewInfo.raceCompare.host_goal_rate));
		}
		// 最近比赛风格统计
		DecimalFormat df = new DecimalFormat("0");
		// racetagrate is read without a null check, so it must be set before this runs. A rate of
		// exactly 0 shows "-" instead of "0%".
		if (raceViewInfo.racetagrate.league_juesha_rate == 0) {
			tv_league_focus_rate.setText("-");
		} else {
			// DecimalFormat("0") drops the decimals, so a fraction of 0.456 becomes "46%".
			tv_league_focus_rate.setText(df.format((raceViewInfo.racetagrate.league_juesha_rate * 100)) + "%");
		}
		if (raceViewInfo.racetagrate.league_da_rate == 0) {
			tv_league_da_rate.setText("-");
		} else {
			tv_league_da_rate.setText(df.format((raceViewInfo.racetagrate.league_da_rate * 100)) + "%");
		}
		if (raceViewInfo.racetagrate.league_xiao_rate == 0) {
			tv_league_xiao_rate.setText("-");
		} else {
			tv_league_xiao_rate.setText(df.format((raceViewInfo.racetagrate.league_xiao_rate * 100)) + "%");
		}
		if (raceViewInfo.racetagrate.host_juesha_rate == 0) {
			tv_host_focus_rate.setText("-");
		} else {
			tv_host_focus_rate.setText(df.format(raceViewInfo.racetagrate.host_juesha_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.host_da_rate == 0) {
			tv_host_da_rate.setText("-");
		} else {
			tv_host_da_rate.setText(df.format(raceViewInfo.racetagrate.host_da_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.host_xiao_rate == 0) {
			tv_host_xiao_rate.setText("-");
		} else {
			tv_host_xiao_rate.setText(df.format(raceViewInfo.racetagrate.host_xiao_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.guest_juesha_rate == 0) {
			tv_guest_focus_rate.setText("-");
		} else {
			tv_guest_focus_rate.setText(df.format(raceViewInfo.racetagrate.guest_juesha_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.guest_da_rate == 0) {
			tv_guest_da_rate.setText("-");
		} else {
			tv_guest_da_rate.setText(df.format(raceViewInfo.racetagrate.guest_da_rate * 100) + "%");
		}
		if (raceViewInfo.racetagrate.guest_xiao_rate == 0) {
			tv_guest_xiao_rate.setText("-");
		} else {
			tv_guest_xiao_rate.setText(df.format(raceViewInfo.racetagrate.guest_xiao_rate * 100) + "%");
		}
		// 双方数据对比
		int tempH = MarketUtils.dip2px(_context, 3.5f);
		// This section also depends on raceCompare and is hidden along with the rate bars when it
		// is null.
		if (raceViewInfo.raceCompare == null) {
			layout_shuju_shujuduibi.setVisibility(View.GONE);
		} else {
			// Each label is that side's share of the combined count, rounded to one decimal.
			// Example: host 6 and guest 4 give 60.0% and 40.0%, so the pair sums to about 100.
			layout_shuju_shujuduibi.setVisibility(View.VISIBLE);
			// 射正
			tv_host_shotongoal_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.host_shoton_count,
							(raceViewInfo.raceCompare.host_shoton_count + raceViewInfo.raceCompare.guest_shoton_count)) * 100),
					1)
					+ "%");
			tv_guest_shotongoal_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.guest_shoton_count,
							(raceViewInfo.raceCompare.host_shoton_count + raceViewInfo.raceCompare.guest_shoton_count)) * 100),
					1)
					+ "%");
			// 射偏
			tv_host_shotoffgoal_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.host_shotoff_count,
							(raceViewInfo.raceCompare.host_shotoff_count + raceViewInfo.raceCompare.guest_shotoff_count)) * 100),
					1)
					+ "%");
			tv_guest_shotoffgoal_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.guest_shotoff_count,
							(raceViewInfo.raceCompare.host_shotoff_count + raceViewInfo.raceCompare.guest_shotoff_count)) * 100),
					1)
					+ "%");
			// 危险进攻
			tv_host_danger_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.host_danger_count,
							(raceViewInfo.raceCompare.host_danger_count + raceViewInfo.raceCompare.guest_danger_count)) * 100),
					1)
					+ "%");
			tv_guest_danger_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.guest_danger_count,
							(raceViewInfo.raceCompare.host_danger_count + raceViewInfo.raceCompare.guest_danger_count)) * 100),
					1)
					+ "%");
			// 进攻
			tv_host_attack_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.host_attack_count,
							(raceViewInfo.raceCompare.host_attack_count + raceViewInfo.raceCompare.guest_attack_count)) * 100),
					1)
					+ "%");
			tv_guest_attack_lishi.setText(DoubleUtils.round(
					(DoubleUtils.div(raceViewInfo.raceCompare.guest_attack_count,
							(raceViewInfo.raceCompare.host_attack_count + raceViewInfo.raceCompare.guest_attack_count)) * 100),
					1)
					+ "%");
			// 进度条
			// 射正
			if (raceViewInfo.raceCompare.host_shoton_count != 0 && raceViewInfo.raceCompare.guest_shoton_count != 0) {
				// Same swapped weights as the rate bars above. Example: host 6 and guest 4 shots
				// on target give the host bar weight 4 and 60% of the row.
				view_host_shotongoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, raceViewInfo.raceCompare.guest_shoton_count));
				view_guest_shotongoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, raceViewInfo.raceCompare.host_shoton_count));
			} else if (raceViewInfo.raceCompare.host_shoton_count != 0 && raceViewInfo.raceCompare.guest_shoton_count == 0) {
				// Only the host has a count, so its bar fills the row with weight 1 and the guest
				// bar is removed from layout.
				view_host_shotongoal_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_shotongoal_lishi.setVisibility(View.GONE);
			} else if (raceViewInfo.raceCompare.host_shoton_count == 0 && raceViewInfo.raceCompare.guest_shoton_count != 0) {
				// Mirror case: only the guest has a count, so the guest bar takes the whole row.
				view_host_shotongoal_lishi.setVisibility(View.GONE);
				view_guest_shotongoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
			} else {
				// Both counts are zero, so equal weights split the row into two halves.
				view_host_shotongoal_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_shotongoal_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
			}
			// 射偏
			if (raceViewInfo.raceCompare.host_shotoff_count != 0 && raceViewInfo.raceCompare.guest_shotoff_count != 0) {
				// Same four cases as shots on target: swapped weights, one side filling the row,
				// or equal halves.
				view_host_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, raceViewInfo.raceCompare.guest_shotoff_count));
				view_guest_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, raceViewInfo.raceCompare.host_shotoff_count));
			} else if (raceViewInfo.raceCompare.host_shotoff_count != 0 && raceViewInfo.raceCompare.guest_shotoff_count == 0) {
				view_host_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
				view_guest_shotoffgoal_lishi.setVisibility(View.GONE);
			} else if (raceViewInfo.raceCompare.host_shotoff_count == 0 && raceViewInfo.raceCompare.guest_shotoff_count != 0) {
				view_host_shotoffgoal_lishi.setVisibility(View.GONE);
				view_guest_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
			} else {
				view_host_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
				view_guest_shotoffgoal_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						tempH, 1));
			}
			// 危险进攻
			if (raceViewInfo.raceCompare.host_danger_count != 0 && raceViewInfo.raceCompare.guest_danger_count != 0) {
				// Same four cases as shots on target, applied to the danger counts.
				view_host_danger_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						raceViewInfo.raceCompare.guest_danger_count));
				view_guest_danger_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						raceViewInfo.raceCompare.host_danger_count));
			} else if (raceViewInfo.raceCompare.host_danger_count != 0 && raceViewInfo.raceCompare.guest_danger_count == 0) {
				view_host_danger_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_danger_lishi.setVisibility(View.GONE);
			} else if (raceViewInfo.raceCompare.host_danger_count == 0 && raceViewInfo.raceCompare.guest_danger_count != 0) {
				view_host_danger_lishi.setVisibility(View.GONE);
				view_guest_danger_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						1));
			} else {
				view_host_danger_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_danger_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
			}
			// 进攻
			if (raceViewInfo.raceCompare.host_attack_count != 0 && raceViewInfo.raceCompare.guest_attack_count != 0) {
				// Same four cases as shots on target, applied to the attack counts.
				view_host_attack_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						raceViewInfo.raceCompare.guest_attack_count));
				view_guest_attack_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						raceViewInfo.raceCompare.host_attack_count));
			} else if (raceViewInfo.raceCompare.host_attack_count != 0 && raceViewInfo.raceCompare.guest_attack_count == 0) {
				view_host_attack_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_attack_lishi.setVisibility(View.GONE);
			} else if (raceViewInfo.raceCompare.host_attack_count == 0 && raceViewInfo.raceCompare.guest_attack_count != 0) {
				view_host_attack_lishi.setVisibility(View.GONE);
				view_guest_attack_lishi.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH,
						1));
			} else {
				view_host_attack_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
				view_guest_attack_lishi
						.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tempH, 1));
			}
		}

	}

}
