package com.jalvevik.dszuqiu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.BaiJiaDetailInfo;
import com.jalvevik.dszuqiu.model.DiaryInfo;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.model.ShiJianFenXiInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.DoubleUtils;
import java.util.Vector;

/**
 * Screen for one match. Every setView_ method reads raceViewInfo without a null check, so it must
 * be loaded before any of them runs.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {
	private RaceViewInfo raceViewInfo;

	private Vector<String> groupVec;
	private Vector<Vector<DiaryInfo>> childVec;
	private ExpandableAdapter lishiAdapter;

	private BaiJiaZhiShuAllAdapter baijiaallAdapter;
	private BaiJiaZhiShuDetailAdapter baijiadetailAdapter;
	private BaiJiaCompanyAdapter baijiacompanyAdapter;

	private int index_zoushi_banquan = 1;// 1为全场，2为半场。
	private ImageView img_zoushi_banquan;

	private int index_zhishu = 1;// 1为胜平负，2为让球胜平负，3为大小球

	/**
	 * True while the per-company detail panel is shown and false while the summary list is shown.
	 * Only setView_baijiazhishu and setView_baijiazhishu_detail change it.
	 */
	private boolean isZhiShuDetail = false;

	private TextView tv_fenxi_ban_corner;
	private TextView tv_fenxi_ban_goal;
	private TextView tv_fenxi_quan_corner;
	private TextView tv_fenxi_quan_goal;
	private TextView tv_shiji_time;
	private TextView tv_shiji_ban_corner;
	private TextView tv_shiji_ban_goal;
	private TextView tv_shiji_quan_corner;
	private TextView tv_shiji_quan_goal;
	// 实时数据
	private LinearLayout layout_shishifenxi;// 实时分析
	private TextView tv_shi_fenxi_corner;
	private TextView tv_shi_fenxi_goal;
	private TextView tv_shi_shiji_corner;
	private TextView tv_shi_shiji_goal;
	private LinearLayout layout_shujumian_shijianfenxi;// 事件分析
	private LinearLayout layout_shujumian_shijianfenxi_content;

	private LinearLayout layout_zhishu_spf;// 胜平负
	private TextView tv_zhishu_spf;
	private LinearLayout layout_zhishu_rangqiu;// 让球
	private TextView tv_zhishu_rangqiu;
	private LinearLayout layout_zhishu_daxiaoqiu;// 大小球
	private TextView tv_zhishu_daxiaoqiu;

	private LinearLayout layout_zhishu_all;
	private LinearLayout layout_zhishu_detail;
	private ListView listview_baijia_all;
	private ListView listview_baijia_company;
	private ListView listview_baijia_detail;

	private TextView tv_zhishu_title_1;
	private TextView tv_zhishu_title_2;
	private TextView tv_zhishu_title_3;
	private TextView tv_zhishu_detail_title_1;
	private TextView tv_zhishu_detail_title_2;
	private TextView tv_zhishu_detail_title_3;

	private ExpandableListView listview_shuju_lishi;
	private LinearLayout layout_shuju_lishi_info;
	private LinearLayout layout_shuju_lishi_noinfo;

	/**
	 * Fills the data tab: the pre-match lines, actual half and full-time counts, the live panel
	 * and the event-analysis rows.
	 */
	private void setView_shuju_shujumian() {
		// 数据面指数
		tv_fenxi_ban_corner.setText(raceViewInfo.raceBefore.half_corner + "(±"
				+ raceViewInfo.raceBefore.half_corner_bodong + ")");
		tv_fenxi_ban_goal.setText(raceViewInfo.raceBefore.half_goal + "(±"
				+ raceViewInfo.raceBefore.half_goal_bodong + ")");
		tv_fenxi_quan_corner.setText(raceViewInfo.raceBefore.end_corner + "(±"
				+ raceViewInfo.raceBefore.end_corner_bodong + ")");
		tv_fenxi_quan_goal.setText(raceViewInfo.raceBefore.end_goal + "(±"
				+ raceViewInfo.raceBefore.end_goal_bodong + ")");

		// "未" shows dashes for every actual value. "全" reads raceInfo_half and raceInfo_end
		// without null checks, so both must be present for that status. Any other status checks
		// each one and falls back to "-".
		if (raceViewInfo.status.equals("未")) {
			tv_shiji_ban_corner.setText("-");
			tv_shiji_ban_goal.setText("-");
			tv_shiji_quan_corner.setText("-");
			tv_shiji_quan_goal.setText("-");
		} else if (raceViewInfo.status.equals("全")) {
			tv_shiji_ban_corner.setText(raceViewInfo.raceInfo_half.host_corner
					+ ":" + raceViewInfo.raceInfo_half.guest_corner);
			tv_shiji_ban_goal.setText(raceViewInfo.raceInfo_half.host_goal
					+ ":" + raceViewInfo.raceInfo_half.guest_goal);

			tv_shiji_quan_corner.setText(raceViewInfo.raceInfo_end.host_corner
					+ ":" + raceViewInfo.raceInfo_end.guest_corner);
			tv_shiji_quan_goal.setText(raceViewInfo.raceInfo_end.host_goal
					+ ":" + raceViewInfo.raceInfo_end.guest_goal);
		} else {
			if (raceViewInfo.raceInfo_half != null) {
				tv_shiji_ban_corner.setText(raceViewInfo.raceInfo_half.host_corner
						+ ":" + raceViewInfo.raceInfo_half.guest_corner);
				tv_shiji_ban_goal.setText(raceViewInfo.raceInfo_half.host_goal
						+ ":" + raceViewInfo.raceInfo_half.guest_goal);
			} else {
				tv_shiji_ban_corner.setText("-");
				tv_shiji_ban_goal.setText("-");
			}
			if (raceViewInfo.raceInfo_end != null) {
				tv_shiji_quan_corner
						.setText(raceViewInfo.raceInfo_end.host_corner + ":"
								+ raceViewInfo.raceInfo_end.guest_corner);
				tv_shiji_quan_goal.setText(raceViewInfo.raceInfo_end.host_goal
						+ ":" + raceViewInfo.raceInfo_end.guest_goal);

			} else {
				tv_shiji_quan_corner.setText("-");
				tv_shiji_quan_goal.setText("-");
			}
		}
		// With no realtime data the whole live panel is hidden, so its fields keep whatever they
		// held before.
		if (raceViewInfo.raceRealtime == null) {
			layout_shishifenxi.setVisibility(View.GONE);
		} else {
			layout_shishifenxi.setVisibility(View.VISIBLE);
			// "全" and "半" are labels rather than minutes, so they get no minute mark. Any other
			// status gets one, e.g. "67" becomes "67'(实)".
			if (raceViewInfo.status.equals("全") || raceViewInfo.status.equals("半")) {
				tv_shiji_time.setText(raceViewInfo.status + "(实)");
			} else {
				tv_shiji_time.setText(raceViewInfo.status + "'(实)");
			}
			// The live line shows host plus guest combined, followed by the spread.
			tv_shi_fenxi_corner.setText(DoubleUtils.add(
					raceViewInfo.raceRealtime.host_corner,
					raceViewInfo.raceRealtime.guest_corner)
					+ "(±" + raceViewInfo.raceRealtime.corner_bodong + ")");
			tv_shi_fenxi_goal.setText(DoubleUtils.add(
					raceViewInfo.raceRealtime.host_goal,
					raceViewInfo.raceRealtime.guest_goal)
					+ "(±" + raceViewInfo.raceRealtime.goal_bodong + ")");

			// Once finished the actual live counts come from raceInfo_end. Otherwise raceInfo_data
			// is read unchecked, so it must exist whenever raceRealtime exists and the status is
			// not "全".
			if (raceViewInfo.status.equals("全")) {
				tv_shi_shiji_corner.setText(raceViewInfo.raceInfo_end.host_corner
						+ ":" + raceViewInfo.raceInfo_end.guest_corner);
				tv_shi_shiji_goal.setText(raceViewInfo.raceInfo_end.host_goal
						+ ":" + raceViewInfo.raceInfo_end.guest_goal);
			} else {
				tv_shi_shiji_corner.setText(raceViewInfo.raceInfo_data.host_corner
						+ ":" + raceViewInfo.raceInfo_data.guest_corner);
				tv_shi_shiji_goal.setText(raceViewInfo.raceInfo_data.host_goal
						+ ":" + raceViewInfo.raceInfo_data.guest_goal);
			}

		}
		if (raceViewInfo.shijianfenxiVec != null
				&& raceViewInfo.shijianfenxiVec.size() > 0) {
			layout_shujumian_shijianfenxi.setVisibility(View.VISIBLE);
			// Clears the rows from an earlier call so a refresh does not stack duplicates.
			layout_shujumian_shijianfenxi_content.removeAllViewsInLayout();

			for (int i = 0; i < raceViewInfo.shijianfenxiVec.size(); i++) {
				ShiJianFenXiInfo model = raceViewInfo.shijianfenxiVec.get(i);
				// With no parent given, the root's XML layout params are dropped, and addView
				// gives the row default params.
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_shijianfenxi, null);
				View view_host = view.findViewById(R.id.view_host);
				View view_guest = view.findViewById(R.id.view_guest);
				TextView tv_host_rate = (TextView) view
						.findViewById(R.id.tv_host_rate);
				TextView tv_host_text = (TextView) view
						.findViewById(R.id.tv_host_text);
				TextView tv_guest_rate = (TextView) view
						.findViewById(R.id.tv_guest_rate);
				TextView tv_guest_text = (TextView) view
						.findViewById(R.id.tv_guest_text);
				TextView tv_mid_text = (TextView) view
						.findViewById(R.id.tv_mid_text);

				// 宽度为 match_parent 时权重越大占比越小，所以主客队比例交叉设置
				view_host.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
						model.guest_rate));
				view_guest.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
						model.host_rate));

				// Rates are shown as given with a percent sign appended, e.g. 60 becomes "60%".
				tv_host_rate.setText(model.host_rate + "%");
				tv_host_text.setText(model.host_text);
				tv_guest_rate.setText(model.guest_rate + "%");
				tv_guest_text.setText(model.guest_text);
				tv_mid_text.setText(model.mid_text);

				layout_shujumian_shijianfenxi_content.addView(view);
			}
		} else {
			layout_shujumian_shijianfenxi.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches back to the summary list for the selected tab (1, 2 or 3). A new adapter is built
	 * on every call. Any other index changes nothing except resetting the detail flag.
	 */
	private void setView_baijiazhishu() {
		isZhiShuDetail = false;
		if (index_zhishu == 1) {
			layout_zhishu_spf.setBackgroundResource(R.drawable.race_left_activity);
			layout_zhishu_rangqiu.setBackgroundResource(R.drawable.race_mid_normal);
			layout_zhishu_daxiaoqiu.setBackgroundResource(R.drawable.race_right_normal);
			tv_zhishu_spf.setTextColor(getResources().getColor(R.color.white));
			tv_zhishu_rangqiu.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhishu_daxiaoqiu.setTextColor(getResources().getColor(R.color.bottom_color_on));

			layout_zhishu_all.setVisibility(View.VISIBLE);
			layout_zhishu_detail.setVisibility(View.GONE);

			tv_zhishu_title_1.setText("胜");
			tv_zhishu_title_2.setText("平");
			tv_zhishu_title_3.setText("负");

			baijiaallAdapter = new BaiJiaZhiShuAllAdapter();
			listview_baijia_all.setAdapter(baijiaallAdapter);

		} else if (index_zhishu == 2) {
			layout_zhishu_spf.setBackgroundResource(R.drawable.race_left_normal);
			layout_zhishu_rangqiu.setBackgroundResource(R.drawable.race_mid_activity);
			layout_zhishu_daxiaoqiu.setBackgroundResource(R.drawable.race_right_normal);
			tv_zhishu_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhishu_rangqiu.setTextColor(getResources().getColor(R.color.white));
			tv_zhishu_daxiaoqiu.setTextColor(getResources().getColor(R.color.bottom_color_on));

			layout_zhishu_all.setVisibility(View.VISIBLE);
			layout_zhishu_detail.setVisibility(View.GONE);

			tv_zhishu_title_1.setText("主队");
			tv_zhishu_title_2.setText("让球");
			tv_zhishu_title_3.setText("客队");

			baijiaallAdapter = new BaiJiaZhiShuAllAdapter();
			listview_baijia_all.setAdapter(baijiaallAdapter);

		} else if (index_zhishu == 3) {
			layout_zhishu_spf.setBackgroundResource(R.drawable.race_left_normal);
			layout_zhishu_rangqiu.setBackgroundResource(R.drawable.race_mid_normal);
			layout_zhishu_daxiaoqiu.setBackgroundResource(R.drawable.race_right_activity);
			tv_zhishu_spf.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhishu_rangqiu.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_zhishu_daxiaoqiu.setTextColor(getResources().getColor(R.color.white));

			layout_zhishu_all.setVisibility(View.VISIBLE);
			layout_zhishu_detail.setVisibility(View.GONE);

			tv_zhishu_title_1.setText("大于");
			tv_zhishu_title_2.setText("大小球");
			tv_zhishu_title_3.setText("小于");

			baijiaallAdapter = new BaiJiaZhiShuAllAdapter();
			listview_baijia_all.setAdapter(baijiaallAdapter);
		}
	}

	/**
	 * Shows one company's odds for the current tab. The company list adapter is rebuilt first.
	 * initZhiShuData runs before the detail adapter is built from the vector matching the tab. If
	 * the index is outside 1 to 3, the detail panel is shown but the detail list keeps its
	 * previous adapter.
	 */
	private void setView_baijiazhishu_detail(BaiJiaDetailInfo baijiaDetailInfo) {
		isZhiShuDetail = true;
		layout_zhishu_all.setVisibility(View.GONE);
		layout_zhishu_detail.setVisibility(View.VISIBLE);

		baijiacompanyAdapter = new BaiJiaCompanyAdapter();
		listview_baijia_company.setAdapter(baijiacompanyAdapter);

		if (index_zhishu == 1) {
			tv_zhishu_detail_title_1.setText("胜");
			tv_zhishu_detail_title_2.setText("平");
			tv_zhishu_detail_title_3.setText("负");

			initZhiShuData(baijiaDetailInfo);
			baijiadetailAdapter = new BaiJiaZhiShuDetailAdapter(
					baijiaDetailInfo.spfVec);
			listview_baijia_detail.setAdapter(baijiadetailAdapter);
		}
		if (index_zhishu == 2) {
			tv_zhishu_detail_title_1.setText("主队");
			tv_zhishu_detail_title_2.setText("让球");
			tv_zhishu_detail_title_3.setText("客队");

			initZhiShuData(baijiaDetailInfo);
			baijiadetailAdapter = new BaiJiaZhiShuDetailAdapter(
					baijiaDetailInfo.rangfenVec);
			listview_baijia_detail.setAdapter(baijiadetailAdapter);
		}
		if (index_zhishu == 3) {
			tv_zhishu_detail_title_1.setText("大于");
			tv_zhishu_detail_title_2.setText("大小球");
			tv_zhishu_detail_title_3.setText("小于");

			initZhiShuData(baijiaDetailInfo);
			baijiadetailAdapter = new BaiJiaZhiShuDetailAdapter(
					baijiaDetailInfo.daxiaoVec);
			listview_baijia_detail.setAdapter(baijiadetailAdapter);
		}
	}

	/**
	 * If any one of the four history lists is null, the no-data view is shown even when the others
	 * hold entries. The no-data view is also shown when all four are empty.
	 */
	private void setView_shuju_lishi() {
		if (raceViewInfo.host_all == null || raceViewInfo.guest_all == null
				|| raceViewInfo.league_all == null
				|| raceViewInfo.team_fight_all == null) {
			layout_shuju_lishi_info.setVisibility(View.GONE);
			layout_shuju_lishi_noinfo.setVisibility(View.VISIBLE);
		} else {
			if (raceViewInfo.host_all.size() <= 0
					&& raceViewInfo.guest_all.size() <= 0
					&& raceViewInfo.league_all.size() <= 0
					&& raceViewInfo.team_fight_all.size() <= 0) {
				layout_shuju_lishi_info.setVisibility(View.GONE);
				layout_shuju_lishi_noinfo.setVisibility(View.VISIBLE);
			} else {
				layout_shuju_lishi_info.setVisibility(View.VISIBLE);
				layout_shuju_lishi_noinfo.setVisibility(View.GONE);

				// groupVec and childVec are parallel: entry i of one names entry i of the other.
				// Empty lists are skipped in both so the indexes stay aligned. The order is fixed
				// as head-to-head, host, guest, then league.
				groupVec = new Vector<String>();
				childVec = new Vector<Vector<DiaryInfo>>();

				//交战,主队，客队，联赛
				if (raceViewInfo.team_fight_all.size() > 0) {
					groupVec.add("交战历史");
					childVec.add(raceViewInfo.team_fight_all);
				}
				if (raceViewInfo.host_all.size() > 0) {
					groupVec.add("主队历史");
					childVec.add(raceViewInfo.host_all);
				}
				if (raceViewInfo.guest_all.size() > 0) {
					groupVec.add("客队历史");
					childVec.add(raceViewInfo.guest_all);
				}
				if (raceViewInfo.league_all.size() > 0) {
					groupVec.add("联赛历史");
					childVec.add(raceViewInfo.league_all);
				}
				// Runs after both vectors are filled and before the adapter is built from them.
				JiSuanLiShiTongJi();

				lishiAdapter = new ExpandableAdapter();
				listview_shuju_lishi.setAdapter(lishiAdapter);
				// Expanding has to follow setAdapter. This opens every group, so no section starts
				// collapsed.
				for (int i = 0; i < lishiAdapter.getGroupCount(); i++) {
					listview_shuju_lishi.expandGroup(i);
				}
			}
		}
	}

	/**
	 * Only 1 (full time) and 2 (half time) change the image. Any other value leaves it as it was.
	 */
	private void setView_zhibo_zoushi_banquan() {
		if (index_zoushi_banquan == 1) {
			img_zoushi_banquan.setImageResource(R.drawable.btn_banquan_quan);
		} else if (index_zoushi_banquan == 2) {
			img_zoushi_banquan.setImageResource(R.drawable.btn_banquan_ban);
		}
	}
}
