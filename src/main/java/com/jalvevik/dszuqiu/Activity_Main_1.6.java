package com.jalvevik.dszuqiu;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalvevik.dszuqiu.recyclerview.SwipeRecyclerView;
import com.jalvevik.dszuqiu.utils.MarketUtils;

/**
 * Main screen with five bottom tabs. The methods below only redraw views from index, index_first
 * and index_fifth, so they must run again after any of those fields changes.
 */
public class Activity_Main_1 extends FragmentActivity implements View.OnClickListener, SwipeRecyclerView.OnRefreshAndLoadListener {

	private ImageView img_bottom_1, img_bottom_2, img_bottom_3, img_bottom_4, img_bottom_5;
	private ImageView img_top_right;
	private TextView tv_bottom_1, tv_bottom_2, tv_bottom_3, tv_bottom_4, tv_bottom_5;
	private TextView tv_top_mid;
	private TextView tv_top_mid_left, tv_top_mid_mid, tv_top_mid_right, tv_top_mid_right_1;

	private LinearLayout layout_top_left, layout_top_mid;
	private LinearLayout layout_top_right;
	private LinearLayout layout_top_saicheng;
	private RelativeLayout layout_first;
	private LinearLayout layout_second;
	private LinearLayout layout_third;
	private LinearLayout layout_forth;
	private LinearLayout layout_fifth;

	private RelativeLayout layout_zzjx, layout_faxian_dongtai;
	private LinearLayout layout_jjks, layout_yjjs, layout_shoucangjia;
	private LinearLayout layout_faxian_guangchang, layout_faxian_hotrace,
			layout_faxian_paihang;

	private LinearLayout layout_top_mid_right_1;
	private ImageView img_top_right_1;

	/**
	 * Bottom tab from 1 to 5: 1=直播, 2=赛程, 3=数据, 4=我的, 5=发现. The field starts at 0, and for 0 every
	 * method below leaves all views unchanged, so it must be set before the first redraw.
	 */
	private int index;// 底部选中的下标
	/**
	 * One-based, unlike index_fifth. Any value outside 1 to 4 leaves the 直播 switch and its
	 * sub-layouts as they were.
	 */
	private int index_first = 1; // 首页子频道的下标 1=进行中 2=未开始 3=已结束 4=收藏夹
	/**
	 * Zero-based: 0=广场路, 1=朋友圈, 2=专家团, 3=排行榜, so 发现 opens on 广场路. Any other value changes nothing.
	 */
	private int index_fifth = 0; // 发现的子频道的下标

	/**
	 * Shows exactly one of the five content layouts and highlights the matching bottom tab. Images
	 * are named main_bottom_<tab><state>, with state 1 for the selected tab and 2 for the rest.
	 * For example, with index 3, tab 3 gets main_bottom_31 and every other tab gets its _2 image.
	 */
	private void ShowLayout() {
		if (index == 1) {// 直播
			layout_first.setVisibility(View.VISIBLE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_11);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);

			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
		} else if (index == 2) { // 赛程
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.VISIBLE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_21);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
		} else if (index == 3) { // 数据
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.VISIBLE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.GONE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_31);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
		} else if (index == 4) { // 我的
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.VISIBLE);
			layout_fifth.setVisibility(View.GONE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_41);
			img_bottom_5.setImageResource(R.drawable.main_bottom_52);
			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_on));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
		} else if (index == 5) { // 发现
			layout_first.setVisibility(View.GONE);
			layout_second.setVisibility(View.GONE);
			layout_third.setVisibility(View.GONE);
			layout_forth.setVisibility(View.GONE);
			layout_fifth.setVisibility(View.VISIBLE);

			// 底部
			img_bottom_1.setImageResource(R.drawable.main_bottom_12);
			img_bottom_2.setImageResource(R.drawable.main_bottom_22);
			img_bottom_3.setImageResource(R.drawable.main_bottom_32);
			img_bottom_4.setImageResource(R.drawable.main_bottom_42);
			img_bottom_5.setImageResource(R.drawable.main_bottom_51);
			// 字体颜色
			tv_bottom_1.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_2.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_3.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_4.setTextColor(getResources().getColor(R.color.bottom_color_off_1));
			tv_bottom_5.setTextColor(getResources().getColor(R.color.bottom_color_on));
		}
	}

	/**
	 * Sets up the title bar for the current tab. tv_top_mid (plain title) and layout_top_mid
	 * (four-way switch) are never visible together, and layout_top_saicheng is shown only on 赛程.
	 */
	private void setView_top() {
		if (index == 1) { // 直播
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.VISIBLE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);

			// The four switch labels are the same TextViews that 发现 relabels. Every switch between
			// 直播 and 发现 must rewrite all four texts, or the previous tab's labels stay.
			layout_top_mid_right_1.setVisibility(View.VISIBLE);
			tv_top_mid_left.setText("进行中");
			tv_top_mid_mid.setText("未开始");
			tv_top_mid_right.setText("已结束");
			tv_top_mid_right_1.setText("收藏夹");

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);

			img_top_right.setImageResource(R.drawable.btn_main_user_top);
		} else if (index == 2) { // 赛程
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.VISIBLE);
			layout_top_right.setVisibility(View.VISIBLE);

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);
			img_top_right.setImageResource(R.drawable.btn_main_schedule_top);
		} else if (index == 3) { // 数据
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.VISIBLE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			tv_top_mid.setText("数据");

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);
			img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
		} else if (index == 4) { // 我的
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.GONE);
			tv_top_mid.setVisibility(View.VISIBLE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);
			tv_top_mid.setText("我的");

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);
		} else if (index == 5) { // 发现
			layout_top_left.setVisibility(View.VISIBLE);
			layout_top_mid.setVisibility(View.VISIBLE);
			tv_top_mid.setVisibility(View.GONE);
			layout_top_saicheng.setVisibility(View.GONE);
			layout_top_right.setVisibility(View.VISIBLE);

			// Writes 发现's labels into the same four TextViews 直播 uses. The order left, mid, right,
			// right_1 matches index_fifth 0 to 3.
			tv_top_mid_left.setText("广场路");
			tv_top_mid_mid.setText("朋友圈");
			tv_top_mid_right.setText("专家团");
			tv_top_mid_right_1.setText("排行榜");

			img_top_right.setVisibility(View.VISIBLE);
			img_top_right_1.setVisibility(View.GONE);
			img_top_right.setImageResource(R.drawable.btn_main_shuju_top);
		}
	}

	// 设置top_mid
	private void setView_top_mid() {

		// Only 直播 and 发现 use the four-way switch, so other tabs leave it untouched. The selected
		// label gets main_top_click with main_top_textcolor, and the others get white text.
		if (index == 1) { // 直播
			// Vertical padding comes from MarketUtils.dip2px(this, 5) and horizontal padding is
			// zero. The same value is reused for all four labels.
			int temp = MarketUtils.dip2px(Activity_Main_1.this, 5);

			if (index_first == 1) { // 进行中
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal);
				// main_top_normal_1 goes on the second or third label, whichever lies in the half
				// without the selected label. If left or mid is selected, right gets it. If right
				// or right_1 is selected, mid gets it.
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);

				tv_top_mid_left.setTextColor(getResources().getColor( R.color.main_top_textcolor));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));

				// Padding must be set after setBackgroundResource, because Android replaces a
				// view's padding with the new background's padding when that drawable defines any.
				// Setting padding first could let the background reset it.
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
				
			} else if (index_first == 2) { // 未开始
				// Same pattern as above, with the selection moved to the second label. The right
				// label keeps normal_1 because the selection is still in the left half.
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
				
			} else if (index_first == 3) { // 已结束
				// The selection is now in the right half, so normal_1 moves to the middle label.
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			} else if (index_first == 4) { // 收藏夹
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_click);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			}

		} else if (index == 5) { // 发现
			int temp = MarketUtils.dip2px(Activity_Main_1.this, 5);
			// This case is a separate if rather than part of the chain below. Because the values
			// are exclusive, at most one branch runs per call.
			if (index_fifth == 0) { // 广场路
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);

				tv_top_mid_left.setTextColor(getResources().getColor( R.color.main_top_textcolor));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));

				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			}

			// The three branches here mirror 直播's index_first 2 to 4, shifted down by one because
			// index_fifth is zero-based.
			if (index_fifth == 1) { // 朋友圈
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			} else if (index_fifth == 2) { // 专家团
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_click);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_normal);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.white));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			} else if (index_fifth == 3) { // 排行榜
				tv_top_mid_left.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_mid.setBackgroundResource(R.drawable.main_top_normal_1);
				tv_top_mid_right.setBackgroundResource(R.drawable.main_top_normal);
				tv_top_mid_right_1.setBackgroundResource(R.drawable.main_top_click);
				
				tv_top_mid_left.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_mid.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right.setTextColor(getResources().getColor(R.color.white));
				tv_top_mid_right_1.setTextColor(getResources().getColor(R.color.main_top_textcolor));
				
				tv_top_mid_left.setPadding(0, temp, 0, temp);
				tv_top_mid_mid.setPadding(0, temp, 0, temp);
				tv_top_mid_right.setPadding(0, temp, 0, temp);
				tv_top_mid_right_1.setPadding(0, temp, 0, temp);
			}

		}

	}

	// 设置直播的子频道
	private void setView_zhibo() {
		// Shows only the sub-layout matching index_first and hides the other three. Values outside
		// 1 to 4 leave every sub-layout's visibility unchanged.
		if (index_first == 1) {
			layout_zzjx.setVisibility(View.VISIBLE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.GONE);
			layout_shoucangjia.setVisibility(View.GONE);
		} else if (index_first == 2) {
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.VISIBLE);
			layout_yjjs.setVisibility(View.GONE);
			layout_shoucangjia.setVisibility(View.GONE);
		} else if (index_first == 3) {
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.VISIBLE);
			layout_shoucangjia.setVisibility(View.GONE);
		} else if (index_first == 4) {
			layout_zzjx.setVisibility(View.GONE);
			layout_jjks.setVisibility(View.GONE);
			layout_yjjs.setVisibility(View.GONE);
			layout_shoucangjia.setVisibility(View.VISIBLE);
		}
	}

	// 设置发现的子频道
	private void setView_faxian() {
		// Shows only the 发现 sub-layout matching index_fifth: 0=guangchang, 1=dongtai, 2=hotrace,
		// 3=paihang. Values outside 0 to 3 change nothing.
		if (index_fifth == 0) { // 广场路
			layout_faxian_guangchang.setVisibility(View.VISIBLE);
			layout_faxian_dongtai.setVisibility(View.GONE);
			layout_faxian_hotrace.setVisibility(View.GONE);
			layout_faxian_paihang.setVisibility(View.GONE);
		}

		// Starts a new chain after the 0 case. Since index_fifth holds one value, the two blocks
		// never both apply.
		if (index_fifth == 1) { // 朋友圈
			layout_faxian_guangchang.setVisibility(View.GONE);
			layout_faxian_dongtai.setVisibility(View.VISIBLE);
			layout_faxian_hotrace.setVisibility(View.GONE);
			layout_faxian_paihang.setVisibility(View.GONE);
		} else if (index_fifth == 2) { // 专家团
			layout_faxian_guangchang.setVisibility(View.GONE);
			layout_faxian_dongtai.setVisibility(View.GONE);
			layout_faxian_hotrace.setVisibility(View.VISIBLE);
			layout_faxian_paihang.setVisibility(View.GONE);
		} else if (index_fifth == 3) { // 排行榜
			layout_faxian_guangchang.setVisibility(View.GONE);
			layout_faxian_dongtai.setVisibility(View.GONE);
			layout_faxian_hotrace.setVisibility(View.GONE);
			layout_faxian_paihang.setVisibility(View.VISIBLE);
		}
	}
}
