/*
 * Shows a full-screen popup for choosing the ranking period: week, month or quarter, coded 1, 2
 * and 3. paihang_type selects both the row labels and which broadcast a choice sends. Type 1 uses
 * action "com.jalvevik.dszuqiu.zhuanjiatype" with extra "type_zhuanjiabang", and type 2 uses
 * "com.jalvevik.dszuqiu.mingdengtype" with extra "type_mingdengbang". The extra carries the chosen
 * period. Picking the current period, or tapping layout_zhegai, only dismisses. Both fields are
 * fixed at construction, so the highlight always reflects the values passed in.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;

// 排行种类
public class PopWindow_PaiHangType {

	private Context _Context;
	private Activity _activity;

	private PopupWindow popupWindow;

	/**
	 * 当前排行类别 1=专家榜 2=明灯榜
	 * */
	private int paihang_type;

	/**
	 * 1=周榜 2=月榜 3=季榜
	 * */
	private int type = 0;

	public PopWindow_PaiHangType(Context _Context, Activity _activity,
			int paihang_type, int type) {
		super();
		this._Context = _Context;
		this._activity = _activity;
		this.paihang_type = paihang_type;
		this.type = type;

		initPopupWindows();
	}

	private void initPopupWindows() {
		View popupWindow_view = LayoutInflater.from(_Context).inflate(
				R.layout.pop_paihangtype, null);
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		RelativeLayout layout_week = (RelativeLayout) popupWindow_view
				.findViewById(R.id.layout_week);
		TextView tv_week = (TextView) popupWindow_view
				.findViewById(R.id.tv_week);
		ImageView img_week_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_week_check);

		RelativeLayout layout_month = (RelativeLayout) popupWindow_view
				.findViewById(R.id.layout_month);
		TextView tv_month = (TextView) popupWindow_view
				.findViewById(R.id.tv_month);
		ImageView img_month_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_month_check);

		RelativeLayout layout_quarter = (RelativeLayout) popupWindow_view
				.findViewById(R.id.layout_quarter);
		TextView tv_quarter = (TextView) popupWindow_view
				.findViewById(R.id.tv_quarter);
		ImageView img_quarter_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_quarter_check);
		
		
		LinearLayout layout_zhegai = (LinearLayout) popupWindow_view
				.findViewById(R.id.layout_zhegai);

		// Full-screen size lets layout_zhegai fill the area around the menu so that a tap there
		// closes it.
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);
		// A non-null background is needed for the outside-touch and back-key dismissal to work.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		popupWindow_view.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		// Labels are set in code because the same three rows serve both ranking kinds.
		if (paihang_type == 1) {
			tv_week.setText("周专家榜");
			tv_month.setText("月专家榜");
			tv_quarter.setText("季专家榜");
		} else if (paihang_type == 2) {
			tv_week.setText("周明灯榜");
			tv_month.setText("月明灯榜");
			tv_quarter.setText("季明灯榜");
		}

		// Exactly one row gets the "on" colour and a visible check mark; the other two get the
		// "off" colour with checks hidden.
		if (type == 1) {
			tv_week.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_on));
			img_week_check.setVisibility(View.VISIBLE);

			tv_month.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_off));
			img_month_check.setVisibility(View.GONE);

			tv_quarter.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_off));
			img_quarter_check.setVisibility(View.GONE);
		} else if (type == 2) {
			tv_week.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_off));
			img_week_check.setVisibility(View.GONE);

			tv_month.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_on));
			img_month_check.setVisibility(View.VISIBLE);

			tv_quarter.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_off));
			img_quarter_check.setVisibility(View.GONE);
		} else if (type == 3) {
			tv_week.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_off));
			img_week_check.setVisibility(View.GONE);

			tv_month.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_off));
			img_month_check.setVisibility(View.GONE);

			tv_quarter.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_on));
			img_quarter_check.setVisibility(View.VISIBLE);
		}

		layout_week.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with type 2 open, tapping week while paihang_type is 1 sends
				// zhuanjiatype with type_zhuanjiabang = 1 and closes the popup. Tapping month
				// would only close it.
				if (type == 1) {
					popupWindow.dismiss();
				} else {
					if (paihang_type == 1) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.zhuanjiatype");
						intent.putExtra("type_zhuanjiabang", 1);
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					} else if (paihang_type == 2) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.mingdengtype");
						intent.putExtra("type_mingdengbang", 1);
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}

				}
			}
		});

		layout_month.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern as the week row, sending period 2 for the active ranking kind.
				if (type == 2) {
					popupWindow.dismiss();
				} else {
					if (paihang_type == 1) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.zhuanjiatype");
						intent.putExtra("type_zhuanjiabang", 2);
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					} else if (paihang_type == 2) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.mingdengtype");
						intent.putExtra("type_mingdengbang", 2);
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}

				}

			}
		});

		layout_quarter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern again, sending period 3.
				if (type == 3) {
					popupWindow.dismiss();
				} else {
					if (paihang_type == 1) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.zhuanjiatype");
						intent.putExtra("type_zhuanjiabang", 3);
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					} else if (paihang_type == 2) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.mingdengtype");
						intent.putExtra("type_mingdengbang", 3);
						_activity.sendBroadcast(intent);
						popupWindow.dismiss();
					}

				}

			}
		});
		
		// The covering area outside the menu rows closes the popup without sending any broadcast.
		layout_zhegai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void showPopupWindow(View view) {
		if (!popupWindow.isShowing()) {
			// Drops down below the anchor; calling again while open closes it, so one button can
			// toggle the popup.
			popupWindow.showAsDropDown(view);
		} else {
			popupWindow.dismiss();
		}
	}

}
