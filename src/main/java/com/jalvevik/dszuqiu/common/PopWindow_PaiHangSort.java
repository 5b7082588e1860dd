/*
 * Shows a full-screen popup for choosing the ranking sort, either 1 or 2 as the field's own
 * comment gives them. initPopupWindows marks the option matching the value passed at construction.
 * When another option is picked, it sends the broadcast action "com.jalvevik.dszuqiu.paihangsort"
 * with the int extra "paihangsort" holding the new value, then dismisses. Picking the current
 * option, or tapping layout_zhegai, only dismisses. The chosen value lives in the broadcast's
 * receiver, not in this object. paihang_sort never changes after construction, so reflecting a new
 * choice needs a new instance.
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

// 排行排序
public class PopWindow_PaiHangSort {
	private Context _Context;
	private Activity _activity;

	private PopupWindow popupWindow;

	/**
	 * 排序类型 1=盈利率 2=胜率
	 * */
	private int paihang_sort = 0;

	public PopWindow_PaiHangSort(Context _Context, Activity _activity,
			int paihang_sort) {
		super();
		this._Context = _Context;
		this._activity = _activity;
		this.paihang_sort = paihang_sort;

		initPopupWindows();
	}

	private void initPopupWindows() {
		View popupWindow_view = LayoutInflater.from(_Context).inflate(
				R.layout.pop_paihangsort, null);
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		RelativeLayout layout_yinglilv = (RelativeLayout) popupWindow_view
				.findViewById(R.id.layout_yinglilv);
		TextView tv_yinglilv = (TextView) popupWindow_view
				.findViewById(R.id.tv_yinglilv);
		ImageView img_yinglilv_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_yinglilv_check);

		RelativeLayout layout_shenglv = (RelativeLayout) popupWindow_view
				.findViewById(R.id.layout_shenglv);
		TextView tv_shenglv = (TextView) popupWindow_view
				.findViewById(R.id.tv_shenglv);
		ImageView img_shenglv_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_shenglv_check);

		LinearLayout layout_zhegai = (LinearLayout) popupWindow_view
				.findViewById(R.id.layout_zhegai);

		// MATCH_PARENT in both directions, so layout_zhegai can cover the rest of the screen and
		// catch taps that close the popup.
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);
		// A non-null background is what lets the outside-touch and back-key dismissal take effect.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		// Back dismisses the popup and consumes the event, so the key does not reach the activity
		// underneath.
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

		// The current option gets the "on" colour and a visible check mark, and the other gets the
		// "off" colour with its check hidden.
		if (paihang_sort == 1) {

			tv_yinglilv.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_on));
			img_yinglilv_check.setVisibility(View.VISIBLE);

			tv_shenglv.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_off));
			img_shenglv_check.setVisibility(View.GONE);
		} else if (paihang_sort == 2) {
			tv_yinglilv.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_off));
			img_yinglilv_check.setVisibility(View.GONE);

			tv_shenglv.setTextColor(_Context.getResources().getColor(
					R.color.bottom_color_on));
			img_shenglv_check.setVisibility(View.VISIBLE);
		}

		layout_yinglilv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Re-selecting the active sort sends no broadcast, which keeps receivers from
				// reloading the same ranking.
				if (paihang_sort == 1) {
					popupWindow.dismiss();
				} else {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.paihangsort");
					intent.putExtra("paihangsort", 1);
					_activity.sendBroadcast(intent);
					popupWindow.dismiss();
				}
			}
		});

		layout_shenglv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (paihang_sort == 2) {
					popupWindow.dismiss();
				} else {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.paihangsort");
					intent.putExtra("paihangsort", 2);
					_activity.sendBroadcast(intent);
					popupWindow.dismiss();
				}
			}
		});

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
			// Opens below the anchor view; a second call while open acts as a toggle and closes
			// it.
			popupWindow.showAsDropDown(view);
		} else {
			popupWindow.dismiss();
		}
	}

}
