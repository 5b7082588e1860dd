/*
 * Shows a full-screen tip overlay and closes it on a tap anywhere in its root layout, on a touch
 * outside, or on the back key. The popup is built once in the constructor and reused afterwards.
 * showPopupWindow toggles it, showing it when hidden and dismissing it when it is already visible.
 */
package com.jalvevik.dszuqiu.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalvevik.dszuqiu.R;

public class PopWindow_RaceView_ZhiBo_TiShi {
	private Context _Context;
	private PopupWindow popupWindow;
	public PopWindow_RaceView_ZhiBo_TiShi(Context c) {
		this._Context = c;
		
		initPopupWindows();
	}

	private void initPopupWindows() {
		LayoutInflater inflater = LayoutInflater.from(_Context);
		// 引入窗口配置文件
		View popupWindow_view = inflater
				.inflate(R.layout.pop_raceview_zhibo_tishi, null, false);
		// 视图获取焦点,以便响应返回键
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
		// The root RelativeLayout is the close target, so a tap anywhere on the tip dismisses it.
		RelativeLayout layout = (RelativeLayout) popupWindow_view.findViewById(R.id.layout);
		// 声明popupWindow对象
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		// Focusable, so the popup takes key input from the activity while the tip is up.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 必须设置背景,不然点击Popu外不能退出
		// 设置触摸Popu外的地方消失PopuWindow
		popupWindow.setOutsideTouchable(true);
		// 设置按键监听
		popupWindow_view.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		layout.setOnClickListener(new OnClickListener() {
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
			// Gravity.CENTER with zero offsets centres the tip in the anchor's window. The anchor
			// only supplies the window token.
			popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		} else {
			popupWindow.dismiss();
		}
	}
}
