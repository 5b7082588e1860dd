package com.jalvevik.dszuqiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;

/**
 * Race detail screen. The part here drives a panel with four tabs: win/draw/loss, handicap,
 * over/under and corners. Each tab has a full-time or half-time choice, and all tabs share one
 * list.
 */
public class Activity_RaceInfo_New_1 extends ActivityBase implements
		View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private RaceViewInfo raceViewInfo;

	private SwipeRecyclerView listview_siheyi;

	private SiHeYiAdapter siheyiAdapter_spf;
	private SiHeYiAdapter siheyiAdapter_rangqiu;
	private SiHeYiAdapter siheyiAdapter_daxiao;
	private SiHeYiAdapter siheyiAdapter_corner;

	private LinearLayout layout_siheyi_spf;
	private LinearLayout layout_siheyi_rangfen;
	private LinearLayout layout_siheyi_daxiao;
	private LinearLayout layout_siheyi_bodong;
	private LinearLayout layout_siheyi_corner;
	private TextView tv_siheyi_spf;
	private TextView tv_siheyi_rangfen;
	private TextView tv_siheyi_daxiao;
	private TextView tv_siheyi_corner;

	/**
	 * Selected tab, from 1 to 4 in the order spf, rangfen, daxiao, corner. Any other value matches
	 * no branch in either method, so the views keep their previous state.
	 */
	private int index_siheyi = 1;

	// 1 为全场 2 为半场
	private int siheyi_banquan = 1;

	private ImageView img_race_siheyi;

	private TextView tv_race_siheyi_1;
	private TextView tv_race_siheyi_2;
	private TextView tv_race_siheyi_3;

	private RelativeLayout layout_siheyi_info;
	private LinearLayout layout_siheyi_noinfo;

	private ImageView btn_siheyi_banquan;

	/**
	 * Restyles the tab strip for index_siheyi and sets the three column labels. It shows the info
	 * layout only when that tab's odds list has entries, and calls initData only in that case.
	 * raceViewInfo must be non-null before this runs.
	 */
	private void setLayoutView_siheyi() {
		// Runs before the tab styling, so the settings below override anything it applies to these
		// views.
		setLayoutView();
		if (index_siheyi == 1) {
			layout_siheyi_spf
					.setBackgroundResource(R.drawable.race_left_activity);
			layout_siheyi_rangfen
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_corner
					.setBackgroundResource(R.drawable.race_right_normal);

			tv_siheyi_spf.setTextColor(getResources().getColor(R.color.white));
			tv_siheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_corner.setTextColor(getResources().getColor(
					R.color.bottom_color_on));

			img_race_siheyi.setImageResource(R.drawable.raceview_soccer);
			tv_race_siheyi_1.setText("胜");
			tv_race_siheyi_2.setText("平");
			tv_race_siheyi_3.setText("负");

			// Only tabs 1 and 2 hide layout_siheyi_bodong. Tabs 3 and 4 leave its visibility as it
			// was.
			layout_siheyi_bodong.setVisibility(View.GONE);

			// Only this tab reads half-time data here. Tabs 2 to 4 test their full-time lists
			// whatever siheyi_banquan holds. A siheyi_banquan other than 1 or 2 leaves both
			// layouts untouched.
			if (siheyi_banquan == 1) {
				// A null list and an empty list both lead to the no-info layout.
				if (raceViewInfo.spfBetSPVec != null
						&& raceViewInfo.spfBetSPVec.size() > 0) {
					layout_siheyi_info.setVisibility(View.VISIBLE);
					layout_siheyi_noinfo.setVisibility(View.GONE);
					btn_siheyi_banquan.setVisibility(View.VISIBLE);
					initData();
				} else {
					layout_siheyi_info.setVisibility(View.GONE);
					layout_siheyi_noinfo.setVisibility(View.VISIBLE);
				}
			} else if (siheyi_banquan == 2) {
				if (raceViewInfo.half_spfBetSPVec != null
						&& raceViewInfo.half_spfBetSPVec.size() > 0) {
					layout_siheyi_info.setVisibility(View.VISIBLE);
					layout_siheyi_noinfo.setVisibility(View.GONE);
					btn_siheyi_banquan.setVisibility(View.VISIBLE);
					initData();
				} else {
					layout_siheyi_info.setVisibility(View.GONE);
					layout_siheyi_noinfo.setVisibility(View.VISIBLE);
				}
			}
		} else if (index_siheyi == 2) {
			layout_siheyi_spf
					.setBackgroundResource(R.drawable.race_left_normal);
			layout_siheyi_rangfen
					.setBackgroundResource(R.drawable.race_mid_activity);
			layout_siheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_corner
					.setBackgroundResource(R.drawable.race_right_normal);

			tv_siheyi_spf.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_rangfen.setTextColor(getResources().getColor(
					R.color.white));
			tv_siheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_corner.setTextColor(getResources().getColor(
					R.color.bottom_color_on));

			img_race_siheyi.setImageResource(R.drawable.raceview_soccer);
			tv_race_siheyi_1.setText("主队");
			tv_race_siheyi_2.setText("让球");
			tv_race_siheyi_3.setText("客队");

			layout_siheyi_bodong.setVisibility(View.GONE);
			if (raceViewInfo.rangfenSPVec != null
					&& raceViewInfo.rangfenSPVec.size() > 0) {
				layout_siheyi_info.setVisibility(View.VISIBLE);
				layout_siheyi_noinfo.setVisibility(View.GONE);
				btn_siheyi_banquan.setVisibility(View.VISIBLE);
				initData();
			} else {
				layout_siheyi_info.setVisibility(View.GONE);
				layout_siheyi_noinfo.setVisibility(View.VISIBLE);
			}
		} else if (index_siheyi == 3) {
			layout_siheyi_spf
					.setBackgroundResource(R.drawable.race_left_normal);
			layout_siheyi_rangfen
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_activity);
			layout_siheyi_corner
					.setBackgroundResource(R.drawable.race_right_normal);

			tv_siheyi_spf.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_daxiao.setTextColor(getResources().getColor(
					R.color.white));
			tv_siheyi_corner.setTextColor(getResources().getColor(
					R.color.bottom_color_on));

			img_race_siheyi.setImageResource(R.drawable.raceview_soccer);
			tv_race_siheyi_1.setText("大于");
			tv_race_siheyi_2.setText("大小球");
			tv_race_siheyi_3.setText("小于");

			if (raceViewInfo.daxiaoSPVec != null
					&& raceViewInfo.daxiaoSPVec.size() > 0) {
				layout_siheyi_info.setVisibility(View.VISIBLE);
				layout_siheyi_noinfo.setVisibility(View.GONE);
				btn_siheyi_banquan.setVisibility(View.VISIBLE);

				initData();
			} else {
				layout_siheyi_info.setVisibility(View.GONE);
				layout_siheyi_noinfo.setVisibility(View.VISIBLE);
			}
		} else if (index_siheyi == 4) {
			layout_siheyi_spf
					.setBackgroundResource(R.drawable.race_left_normal);
			layout_siheyi_rangfen
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_daxiao
					.setBackgroundResource(R.drawable.race_mid_normal);
			layout_siheyi_corner
					.setBackgroundResource(R.drawable.race_right_activity);

			tv_siheyi_spf.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_rangfen.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_daxiao.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_siheyi_corner
					.setTextColor(getResources().getColor(R.color.white));

			// The corner tab uses its own icon. The other three tabs share the soccer icon.
			img_race_siheyi.setImageResource(R.drawable.corner_siheyi);
			tv_race_siheyi_1.setText("高于");
			tv_race_siheyi_2.setText("角球");
			tv_race_siheyi_3.setText("低于");

			if (raceViewInfo.cornerSPVec != null
					&& raceViewInfo.cornerSPVec.size() > 0) {
				layout_siheyi_info.setVisibility(View.VISIBLE);
				layout_siheyi_noinfo.setVisibility(View.GONE);
				btn_siheyi_banquan.setVisibility(View.VISIBLE);

				initData();
			} else {
				layout_siheyi_info.setVisibility(View.GONE);
				layout_siheyi_noinfo.setVisibility(View.VISIBLE);
			}
		}
	}

	// 按当前玩法和全场/半场切换按钮图标，并设置或刷新对应的列表适配器
	private void LoadData_siheyi() {
		// raceViewInfo.status must be non-null on every path. raceViewInfo.ss is read only when
		// status is not "未", and it must then be non-null too.
		if (index_siheyi == 1) {

			// When status equals "未", siheyi_banquan is kept as it is and only the icon follows
			// it.
			if (raceViewInfo.status.equals("未")) {
				if (siheyi_banquan == 1) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan);
				} else if (siheyi_banquan == 2) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban);
				}
				// Each tab owns one adapter, built on the first visit. setAdapter runs only at
				// creation. Later calls refresh the existing adapter in place.
				if (siheyiAdapter_spf == null) {
					siheyiAdapter_spf = new SiHeYiAdapter();
					listview_siheyi.setAdapter(siheyiAdapter_spf);
				} else {
					listview_siheyi.requestLayout();
					siheyiAdapter_spf.notifyDataSetChanged();
				}
			} else {
				// When ss equals "S", the current full/half choice is also kept unchanged.
				if (raceViewInfo.ss.equals("S")) {
					if (siheyi_banquan == 1) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
					} else if (siheyi_banquan == 2) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_ban);
					}
					if (siheyiAdapter_spf == null) {
						siheyiAdapter_spf = new SiHeYiAdapter();
						listview_siheyi.setAdapter(siheyiAdapter_spf);
					} else {
						listview_siheyi.requestLayout();
						siheyiAdapter_spf.notifyDataSetChanged();
					}
				} else {
					// Otherwise half-time survives only if it was selected and its list has
					// entries. Every other case resets siheyi_banquan to 1. For example, a value
					// of 2 with an empty half_spfBetSPVec becomes 1 and shows the full-time icon.
					if (siheyi_banquan == 2) {
						if (raceViewInfo.half_spfBetSPVec != null
								&& raceViewInfo.half_spfBetSPVec.size() > 0) {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_spf == null) {
								siheyiAdapter_spf = new SiHeYiAdapter();
								listview_siheyi.setAdapter(siheyiAdapter_spf);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_spf.notifyDataSetChanged();
							}
						} else {
							siheyi_banquan = 1;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_quan);
							if (siheyiAdapter_spf == null) {
								siheyiAdapter_spf = new SiHeYiAdapter();
								listview_siheyi.setAdapter(siheyiAdapter_spf);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_spf.notifyDataSetChanged();
							}
						}
					} else {
						siheyi_banquan = 1;
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
						if (siheyiAdapter_spf == null) {
							siheyiAdapter_spf = new SiHeYiAdapter();
							listview_siheyi.setAdapter(siheyiAdapter_spf);
						} else {
							listview_siheyi.requestLayout();
							siheyiAdapter_spf.notifyDataSetChanged();
						}
					}
				}

			}

		} else if (index_siheyi == 2) {
			if (raceViewInfo.status.equals("未")) {
				if (siheyi_banquan == 1) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan);
				} else if (siheyi_banquan == 2) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban);
				}
				if (siheyiAdapter_rangqiu == null) {
					siheyiAdapter_rangqiu = new SiHeYiAdapter();
					listview_siheyi.setAdapter(siheyiAdapter_rangqiu);
				} else {
					listview_siheyi.requestLayout();
					siheyiAdapter_rangqiu.notifyDataSetChanged();
				}
			} else {
				if (raceViewInfo.ss.equals("S")) {
					if (siheyi_banquan == 1) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
					} else if (siheyi_banquan == 2) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_ban);
					}
					if (siheyiAdapter_rangqiu == null) {
						siheyiAdapter_rangqiu = new SiHeYiAdapter();
						listview_siheyi.setAdapter(siheyiAdapter_rangqiu);
					} else {
						listview_siheyi.requestLayout();
						siheyiAdapter_rangqiu.notifyDataSetChanged();
					}
				} else {
					// Same rule as tab 1, using half_rangfenSPVec: half-time is kept only when
					// that list has entries, and otherwise the value falls back to 1.
					if (siheyi_banquan == 2) {
						if (raceViewInfo.half_rangfenSPVec != null
								&& raceViewInfo.half_rangfenSPVec.size() > 0) {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_rangqiu == null) {
								siheyiAdapter_rangqiu = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_rangqiu);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_rangqiu.notifyDataSetChanged();
							}
						} else {
							siheyi_banquan = 1;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_quan);
							if (siheyiAdapter_rangqiu == null) {
								siheyiAdapter_rangqiu = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_rangqiu);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_rangqiu.notifyDataSetChanged();
							}
						}
					}else{
						siheyi_banquan = 1;
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
						if (siheyiAdapter_rangqiu == null) {
							siheyiAdapter_rangqiu = new SiHeYiAdapter();
							listview_siheyi
									.setAdapter(siheyiAdapter_rangqiu);
						} else {
							listview_siheyi.requestLayout();
							siheyiAdapter_rangqiu.notifyDataSetChanged();
						}
					}
				}

			}
		} else if (index_siheyi == 3) {
			if (raceViewInfo.status.equals("未")) {
				// This uses else rather than else if, so any value other than 1 gets the half-time
				// icon. Tabs 1 and 2 set an icon only for 1 or 2.
				if (siheyi_banquan == 1) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan);
				} else {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban);
				}
				if (siheyiAdapter_daxiao == null) {
					siheyiAdapter_daxiao = new SiHeYiAdapter();
					listview_siheyi.setAdapter(siheyiAdapter_daxiao);
				} else {
					listview_siheyi.requestLayout();
					siheyiAdapter_daxiao.notifyDataSetChanged();
				}
			} else {
				if (raceViewInfo.ss.equals("S")) {
					if (siheyi_banquan == 1) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
					} else if (siheyi_banquan == 2) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_ban);
					}
					if (siheyiAdapter_daxiao == null) {
						siheyiAdapter_daxiao = new SiHeYiAdapter();
						listview_siheyi.setAdapter(siheyiAdapter_daxiao);
					} else {
						listview_siheyi.requestLayout();
						siheyiAdapter_daxiao.notifyDataSetChanged();
					}
				} else {
					// Half-time with a non-empty half_daxiaoSPVec keeps 2 and refreshes the list.
					if (siheyi_banquan == 2) {
						if (raceViewInfo.half_daxiaoSPVec != null
								&& raceViewInfo.half_daxiaoSPVec.size() > 0) {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_daxiao == null) {
								siheyiAdapter_daxiao = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_daxiao);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_daxiao.notifyDataSetChanged();
							}
						}
					}else{
						siheyi_banquan = 1;
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
						if (siheyiAdapter_daxiao == null) {
							siheyiAdapter_daxiao = new SiHeYiAdapter();
							listview_siheyi
									.setAdapter(siheyiAdapter_daxiao);
						} else {
							listview_siheyi.requestLayout();
							siheyiAdapter_daxiao.notifyDataSetChanged();
						}
					}
				}

			}
		} else if (index_siheyi == 4) {
			if (raceViewInfo.status.equals("未")) {
				// As in tab 3, any value other than 1 shows the half-time icon.
				if (siheyi_banquan == 1) {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_quan);
				} else {
					btn_siheyi_banquan
							.setImageResource(R.drawable.btn_banquan_ban);
				}
				if (siheyiAdapter_corner == null) {
					siheyiAdapter_corner = new SiHeYiAdapter();
					listview_siheyi.setAdapter(siheyiAdapter_corner);
				} else {
					listview_siheyi.requestLayout();
					siheyiAdapter_corner.notifyDataSetChanged();
				}
			} else {
				if (raceViewInfo.ss.equals("S")) {
					if (siheyi_banquan == 1) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
					} else if (siheyi_banquan == 2) {
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_ban);
					}
					if (siheyiAdapter_corner == null) {
						siheyiAdapter_corner = new SiHeYiAdapter();
						listview_siheyi.setAdapter(siheyiAdapter_corner);
					} else {
						listview_siheyi.requestLayout();
						siheyiAdapter_corner.notifyDataSetChanged();
					}
				} else {
					// Here siheyi_banquan is set to 2 on both sides of the half_cornerSPVec check.
					if (siheyi_banquan == 2) {
						if (raceViewInfo.half_cornerSPVec != null
								&& raceViewInfo.half_cornerSPVec.size() > 0) {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_corner == null) {
								siheyiAdapter_corner = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_corner);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_corner.notifyDataSetChanged();
							}
						} else {
							siheyi_banquan = 2;
							btn_siheyi_banquan
									.setImageResource(R.drawable.btn_banquan_ban);
							if (siheyiAdapter_corner == null) {
								siheyiAdapter_corner = new SiHeYiAdapter();
								listview_siheyi
										.setAdapter(siheyiAdapter_corner);
							} else {
								listview_siheyi.requestLayout();
								siheyiAdapter_corner.notifyDataSetChanged();
							}
						}
					}else{
						// Any value other than 2 is normalised to 1 before the list is refreshed.
						siheyi_banquan = 1;
						btn_siheyi_banquan
								.setImageResource(R.drawable.btn_banquan_quan);
						if (siheyiAdapter_corner == null) {
							siheyiAdapter_corner = new SiHeYiAdapter();
							listview_siheyi
									.setAdapter(siheyiAdapter_corner);
						} else {
							listview_siheyi.requestLayout();
							siheyiAdapter_corner.notifyDataSetChanged();
						}
					}
				}

			}
		}
	}
}
