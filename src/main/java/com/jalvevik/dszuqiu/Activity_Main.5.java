package com.jalvevik.dszuqiu;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.model.LeaguesInfo;
import com.jalvevik.dszuqiu.model.ScoreInfo;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Main screen with four bottom tabs. It holds the live-match list with hot, favourite and corner
 * filters, a seven-day schedule bar and a league list with a sidebar that jumps to a letter.
 */
public class Activity_Main extends Activity_Base implements
		View.OnClickListener, XListView.IXListViewListener {
	private Vector<ScoreInfo> scoreInfoVec;
	private Vector<ScoreInfo> scoreInfoVec_show;

	/**
	 * Ranges from 1 to 4, one value per bottom tab, as read by ShowLayout.
	 */
	private int index;// 首页四个按钮索引值

	// 四个布局界面
	private LinearLayout layout_first;
	private LinearLayout layout_second;
	private LinearLayout layout_third;
	private LinearLayout layout_forth;

	// 底部按钮
	private ImageView img_bottom_1;
	private ImageView img_bottom_2;
	private ImageView img_bottom_3;
	private ImageView img_bottom_4;
	private TextView tv_bottom_1;
	private TextView tv_bottom_2;
	private TextView tv_bottom_3;
	private TextView tv_bottom_4;

	// ---- 正在进行 ----

	// 三个小头部
	private TextView tv_zhengzaijinxing;
	private TextView tv_jijiangkaishi;
	private TextView tv_yijingjieshu;
	private View img_zhengzaijinxing;
	private View img_jijiangkaishi;
	private View img_yijingjieshu;
	private LinearLayout layout_zzjx;
	private LinearLayout layout_jjks;
	private LinearLayout layout_yjjs;

	/**
	 * Ranges from 1 to 3, picking the sub-tab in setView.
	 */
	private int first_index = 1;

	/**
	 * 1 keeps the incoming order; 2 sorts through initScoreInfos.
	 */
	private int sorttype = 1;
	/**
	 * is_hot, is_fav and is_corner are 0/1 flags. filtersort_zzjx checks them in that order.
	 */
	private int is_hot = 0;
	private int is_fav = 0;
	private int is_corner = 0;
	private SharedPreferences sp;

	private XListView list_race_zzjx;

	private ZhengzaiJinxingAdapter adapter_zzjx;

	// ---- 赛事数据 ----

	// 上方日期栏目
	private TextView tv_schedule_today;
	private TextView tv_schedule_next1;
	private TextView tv_schedule_next2;
	private TextView tv_schedule_next3;
	private TextView tv_schedule_next4;
	private TextView tv_schedule_next5;
	private TextView tv_schedule_next6;

	/**
	 * Holds the selected day as yyyyMMdd, the same format as the schedule tags.
	 */
	private String choiseDay;

	private XListView list_saishi;
	// 选择分类的七个按钮
	private ImageView btn_ss_zhongyao;
	private ImageView btn_ss_guoji;
	private ImageView btn_ss_ouzhou;
	private ImageView btn_ss_yazhou;
	private ImageView btn_ss_feizhou;
	private ImageView btn_ss_meizhou;
	private ImageView btn_ss_dayangzhou;

	private LinearLayout layout_sidebar;

	/**
	 * Ranges from 1 to 7, selecting the region button in setView_shuju.
	 */
	private int third_index = 1;

	private SaiShiShuJuAdapter adapter_saishi;

	/**
	 * Shows one of the three sub-tabs for first_index 1 to 3: the chosen one gets white text, an
	 * underline and its content. Other values change nothing.
	 */
	private void setView() {

		if (first_index == 1) {
			tv_zhengzaijinxing.setTextColor(getResources().getColor(
					R.color.white));
			tv_jijiangkaishi.setTextColor(getResources().getColor(
					R.color.text_color_race));
			tv_yijingjieshu.setTextColor(getResources().getColor(
					R.color.text_color_race));
			img_zhengzaijinxing.setVisibility(View.VISIBLE);
			img_jijiangkaishi.setVisibility(View.GONE);
			img_yijingjieshu.setVisibility(View.GONE);
			layout_zzjx.setVisibility(View.VISIBLE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.GONE);
		} else if (first_index == 2) {
			tv_zhengzaijinxing.setTextColor(getResources().getColor(
					R.color.text_color_race));
			tv_jijiangkaishi.setTextColor(getResources().getColor(
					R.color.white));
			tv_yijingjieshu.setTextColor(getResources().getColor(
					R.color.text_color_race));
			img_zhengzaijinxing.setVisibility(View.GONE);
			img_jijiangkaishi.setVisibility(View.VISIBLE);
			img_yijingjieshu.setVisibility(View.GONE);
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.VISIBLE);
			layout_yjjs.setVisibility(View.GONE);
		} else if (first_index == 3) {
			tv_zhengzaijinxing.setTextColor(getResources().getColor(
					R.color.text_color_race));
			tv_jijiangkaishi.setTextColor(getResources().getColor(
					R.color.text_color_race));
			tv_yijingjieshu.setTextColor(getResources()
					.getColor(R.color.white));
			img_zhengzaijinxing.setVisibility(View.GONE);
			img_jijiangkaishi.setVisibility(View.GONE);
			img_yijingjieshu.setVisibility(View.VISIBLE);
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Switches the four main pages for index 1 to 4. Drawables ending in 1 mark the selected tab
	 * and those ending in 2 the others. Other values leave the screen as it is.
	 */
	private void ShowLayout() {
		if (index == 1) {
			layout_first.setVisibility(View.VISIBLE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);

			img_bottom_1.setImageResource(R.drawable.main_bottom_11);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);

			tv_bottom_1.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_bottom_2.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_3.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_4.setTextColor(getResources().getColor(
					R.color.bottom_color_off));

		} else if (index == 2) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.VISIBLE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);

			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_21);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);

			tv_bottom_1.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_2.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_bottom_3.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_4.setTextColor(getResources().getColor(
					R.color.bottom_color_off));

		} else if (index == 3) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.VISIBLE);
			layout_forth.setVisibility(View.GONE);

			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_31);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);

			tv_bottom_1.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_2.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_3.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
			tv_bottom_4.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
		} else if (index == 4) {
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.VISIBLE);

			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_41);

			tv_bottom_1.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_2.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_3.setTextColor(getResources().getColor(
					R.color.bottom_color_off));
			tv_bottom_4.setTextColor(getResources().getColor(
					R.color.bottom_color_on));
		}

	}

	/**
	 * Rebuilds scoreInfoVec_show on every call. Only the first set flag applies, in the order
	 * is_hot, is_fav, is_corner, so setting two flags filters by the earlier one alone.
	 */
	private void filtersort_zzjx() {

		scoreInfoVec_show = new Vector<ScoreInfo>();
		if (is_hot == 1) {
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);

				if (model.focus > 0) {
					scoreInfoVec_show.add(model);
				}

			}
			// Sort type 1 keeps the filtered rows in scoreInfoVec order; type 2 passes them
			// through initScoreInfos first. Any other value leaves the adapter untouched.
			if (sorttype == 1) {

				// The adapter is created and attached only once. Later calls just notify it, so
				// the list keeps the same adapter instance.
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}

			} else if (sorttype == 2) {

				initScoreInfos(scoreInfoVec_show);
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			}

		} else if (is_fav == 1) {
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);

				if (model.is_faved == 1) {
					scoreInfoVec_show.add(model);
				}
			}
			if (sorttype == 1) {
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (sorttype == 2) {
				initScoreInfos(scoreInfoVec_show);
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			}

		} else if (is_corner == 1) {
			for (int i = 0; i < scoreInfoVec.size(); i++) {
				ScoreInfo model = scoreInfoVec.get(i);

				// The xianshi_siheyi preference defaults to true when unset, which selects the
				// half-time handicap; false selects the full-time one.
				if (sp.getBoolean("xianshi_siheyi", true)) {
					// A match is kept only when hcb is neither "" nor "-". hcb and the PanKou
					// object must be non-null, or this throws.
					if (!model.startPanKouInfo_half.hcb.equals("")
							&& !model.startPanKouInfo_half.hcb.equals("-")) {
						scoreInfoVec_show.add(model);
					}
				} else {
					if (!model.startPanKouInfo_full.hcb.equals("")
							&& !model.startPanKouInfo_full.hcb.equals("-")) {
						scoreInfoVec_show.add(model);
					}
				}

			}

			if (sorttype == 1) {

				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (sorttype == 2) {

				initScoreInfos(scoreInfoVec_show);

				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
					adapter_zzjx.notifyDataSetChanged();
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			}

		} else {

			if (sorttype == 1) {
				// This branch shares the same Vector object rather than copying it, so later
				// changes to scoreInfoVec also show up in scoreInfoVec_show.
				scoreInfoVec_show = scoreInfoVec;
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			} else if (sorttype == 2) {
				initScoreInfos(scoreInfoVec);
				if (adapter_zzjx == null) {
					adapter_zzjx = new ZhengzaiJinxingAdapter();
					list_race_zzjx.setAdapter(adapter_zzjx);
				} else {
					adapter_zzjx.notifyDataSetChanged();
				}
			}

		}

	}

	private void GroupSort(XListView listView) {

	}

	private void initData_Schedule() {

		// Formats in the device's default time zone, so "today" follows the local clock.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date currentDate = new Date();

		choiseDay = sdf.format(currentDate);
		// Today's view gets only a tag here; its text is not set in this method.
		tv_schedule_today.setTag(choiseDay);

		Calendar cal = Calendar.getInstance();
		cal.setTime(currentDate);
		// Days are added to the same calendar one after another, so each label is one day later
		// than the one before. DAY_OF_YEAR rolls over months and years: after day 31 the next
		// label reads 1 and its tag falls in the next month.
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next1 = cal.get(Calendar.DATE);
		Date date_next1 = cal.getTime();
		// The text shows only the day of the month. The tag keeps the full yyyyMMdd string.
		tv_schedule_next1.setText(next1 + "");
		tv_schedule_next1.setTag(sdf.format(date_next1));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next2 = cal.get(Calendar.DATE);
		Date date_next2 = cal.getTime();
		tv_schedule_next2.setText(next2 + "");
		tv_schedule_next2.setTag(sdf.format(date_next2));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next3 = cal.get(Calendar.DATE);
		Date date_next3 = cal.getTime();
		tv_schedule_next3.setText(next3 + "");
		tv_schedule_next3.setTag(sdf.format(date_next3));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next4 = cal.get(Calendar.DATE);
		Date date_next4 = cal.getTime();
		tv_schedule_next4.setText(next4 + "");
		tv_schedule_next4.setTag(sdf.format(date_next4));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next5 = cal.get(Calendar.DATE);
		Date date_next5 = cal.getTime();
		tv_schedule_next5.setText(next5 + "");
		tv_schedule_next5.setTag(sdf.format(date_next5));
		cal.add(Calendar.DAY_OF_YEAR, 1);
		int next6 = cal.get(Calendar.DATE);
		Date date_next6 = cal.getTime();
		tv_schedule_next6.setText(next6 + "");
		tv_schedule_next6.setTag(sdf.format(date_next6));

	}

	private void setView_shuju(final Vector vector) {

		// third_index 1 to 7 picks which of the seven region buttons uses its _1 image; the rest
		// use _2.
		if (third_index == 1) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_1);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 2) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_1);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 3) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_1);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 4) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_1);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 5) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_1);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 6) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_1);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_2);
		} else if (third_index == 7) {
			btn_ss_zhongyao.setImageResource(R.drawable.league_zhongyao_2);
			btn_ss_guoji.setImageResource(R.drawable.league_guoji_2);
			btn_ss_ouzhou.setImageResource(R.drawable.league_ouzhou_2);
			btn_ss_yazhou.setImageResource(R.drawable.league_yazhou_2);
			btn_ss_feizhou.setImageResource(R.drawable.league_feizhou_2);
			btn_ss_meizhou.setImageResource(R.drawable.league_meizhou_2);
			btn_ss_dayangzhou.setImageResource(R.drawable.league_dayangzhou_1);
		}

		// Collects the distinct initials in first-seen order, so the sidebar letters follow the
		// order of vector rather than alphabetical order. Every element must be a LeaguesInfo, or
		// the cast throws.
		Vector<String> sortVec = new Vector<String>();
		for (int i = 0; i < vector.size(); i++) {
			LeaguesInfo model = (LeaguesInfo) vector.get(i);
			if (!sortVec.contains(model.initial)) {
				sortVec.add(model.initial);
			}
		}

		// Clears the letters from any earlier call, so they are not added twice.
		layout_sidebar.removeAllViewsInLayout();

		// All sidebar letters share this one params object.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < sortVec.size(); i++) {
			TextView tv = new TextView(this);
			final String temp = sortVec.get(i);
			tv.setText(temp);
			tv.setTextColor(getResources().getColor(R.color.text_color_5));
			tv.setTextSize(12);
			tv.setLayoutParams(params);
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Jumps to the first league with this initial. This relies on vector keeping
					// leagues with the same initial together.
					for (int j = 0; j < vector.size(); j++) {
						String temp1 = ((LeaguesInfo) vector.get(j)).initial;
						if (temp.equals(temp1)) {
							// The position passed is one past the league's index in vector. Keep
							// this offset in step with whatever rows the list puts before the
							// first league.
							list_saishi.setSelection(j + 1);
							break;
						}
					}

				}
			});
			layout_sidebar.addView(tv);
		}

		// A new adapter is built on each call rather than reusing adapter_saishi.
		adapter_saishi = new SaiShiShuJuAdapter(vector);
		list_saishi.setAdapter(adapter_saishi);

	}

}
