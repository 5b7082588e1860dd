/*
 * Builds a short-lived match alert banner from one PushMsgInfo and slides it into view just above
 * an anchor view. The constructor reads the screen width and fills the popup once, so the banner's
 * text, colours and click target stay fixed for the life of the instance. showPopupWindow only
 * places and animates the banner. When shown, the banner rises over one second, waits 3.5 seconds,
 * slides back down over one second and then dismisses itself. Tapping it opens the match details
 * activity.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_RaceInfo_New_1;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.model.PushMsgInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class PopWindow_PushMsg {
	private Context _Context;
	private PopupWindow popupWindow;
	private PushMsgInfo model;
	/**
	 * Display width in pixels, read once at construction. It is used only to centre the banner
	 * horizontally.
	 */
	private int ScreenWidth;
	private Activity _activity;
	/**
	 * Root container of the banner. It is kept as a field because showPopupWindow measures and
	 * animates it after construction.
	 */
	private LinearLayout layout;

	public PopWindow_PushMsg(Context c, Activity activity, PushMsgInfo m) {
		this._Context = c;
		this._activity = activity;
		this.model = m;
		WindowManager wm = (WindowManager) _Context
				.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();
		// Must run after model is assigned, because building the views reads every display field
		// from it.
		initPopupWindows();
	}

	private void initPopupWindows() {
		LayoutInflater inflater = LayoutInflater.from(_Context);
		// 引入窗口配置文件
		View popupWindow_view = inflater
				.inflate(R.layout.pop_pushmsg, null, false);
		// 视图获取焦点,以便响应返回键
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
		layout = (LinearLayout) popupWindow_view.findViewById(R.id.layout);
		TextView tv_leagueName = (TextView) popupWindow_view
				.findViewById(R.id.tv_leagueName);
		TextView tv_status = (TextView) popupWindow_view
				.findViewById(R.id.tv_status);
		TextView tv_hostName = (TextView) popupWindow_view
				.findViewById(R.id.tv_hostName);
		TextView tv_hostgoal = (TextView) popupWindow_view
				.findViewById(R.id.tv_hostgoal);
		TextView tv_guestName = (TextView) popupWindow_view
				.findViewById(R.id.tv_guestName);
		TextView tv_guestgoal = (TextView) popupWindow_view
				.findViewById(R.id.tv_guestgoal);
		TextView tv_qiangdui_lose = (TextView) popupWindow_view
				.findViewById(R.id.tv_qiangdui_lose);
		// 声明popupWindow对象
		popupWindow = new PopupWindow(popupWindow_view, MarketUtils.dip2px(
				_Context, 200f), LayoutParams.WRAP_CONTENT, true);
		// animationStyle动画效果
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		// 不获取焦点,响应触摸
		popupWindow.setFocusable(false);
		// Not focusable, so the activity underneath keeps key input while the banner is shown;
		// touchable, so a tap on the banner opens the match.
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 必须设置背景,不然点击Popu外不能退出
		// 设置触摸Popu外的地方消失PopuWindow
		popupWindow.setOutsideTouchable(true);
		// 设置按键监听
		popupWindow_view.setOnKeyListener(new OnKeyListener() {
			// Back dismisses the banner and consumes the key. Any other key returns false, so
			// normal handling continues.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		tv_leagueName.setText(model.leagueName);
		tv_hostName.setText(model.hostName);
		tv_guestName.setText(model.guestName);
		// Appending an empty string turns the goal values into text before they are passed to
		// setText.
		tv_hostgoal.setText(model.host_goal + "");
		tv_guestgoal.setText(model.guest_goal + "");
		// 根据push_type设置背景和字色
		if (model.push_type.equals("qiangdui_lose")) {
			// push_type must be non-null, because this equals call and the ones below throw
			// otherwise. "qiangdui_lose" gets the alternate background, white text on all five
			// name and score views, and the extra tv_qiangdui_lose label.
			layout.setBackgroundResource(R.drawable.push_bg_1);

			tv_leagueName.setTextColor(_Context.getResources().getColor(
					R.color.white));
			tv_hostName.setTextColor(_Context.getResources().getColor(
					R.color.white));
			tv_guestName.setTextColor(_Context.getResources().getColor(
					R.color.white));
			tv_hostgoal.setTextColor(_Context.getResources().getColor(
					R.color.white));
			tv_guestgoal.setTextColor(_Context.getResources().getColor(
					R.color.white));
			tv_qiangdui_lose.setVisibility(View.VISIBLE);
		} else {
			// Every other push_type, including unknown ones, gets the default background and text
			// colour, and the extra label is hidden.
			layout.setBackgroundResource(R.drawable.push_bg);

			tv_leagueName.setTextColor(_Context.getResources().getColor(
					R.color.pushmsg_text_color));
			tv_hostName.setTextColor(_Context.getResources().getColor(
					R.color.pushmsg_text_color));
			tv_guestName.setTextColor(_Context.getResources().getColor(
					R.color.pushmsg_text_color));
			tv_hostgoal.setTextColor(_Context.getResources().getColor(
					R.color.pushmsg_text_color));
			tv_guestgoal.setTextColor(_Context.getResources().getColor(
					R.color.pushmsg_text_color));
			tv_qiangdui_lose.setVisibility(View.GONE);
		}
		// This runs after the colour pass above, so a scorer highlight overrides the white or
		// default colour set there. is_goal 1 highlights the host score, 2 highlights the guest
		// score, and any other value highlights neither. The status text is the minute value plus
		// an apostrophe, so a status of 67 shows as 67'.
		if (model.push_type.equals("goal")) {
			tv_status.setText(model.status + "'");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
		   
			if (model.is_goal == 1) {
				tv_hostgoal.setTextColor(_Context.getResources().getColor(
						R.color.yinglilv_zheng));
			} else if (model.is_goal == 2) {
				tv_guestgoal.setTextColor(_Context.getResources().getColor(
						R.color.yinglilv_zheng));
			}
		}else if (model.push_type.equals("qiangdui_lose")) {
			// Uses the same status text and scorer highlight as the "goal" case, on top of the
			// white styling applied earlier.
			tv_status.setText(model.status + "'");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
		   
			if (model.is_goal == 1) {
				tv_hostgoal.setTextColor(_Context.getResources().getColor(
						R.color.yinglilv_zheng));
			} else if (model.is_goal == 2) {
				tv_guestgoal.setTextColor(_Context.getResources().getColor(
						R.color.yinglilv_zheng));
			}
		}
		else if (model.push_type.equals("race_begin")) {
			// There is no score before kickoff, so both goal views are hidden. A push_type outside
			// the four handled here leaves tv_status as the layout defines it.
			tv_status.setText("比赛即将开始");
			tv_hostgoal.setVisibility(View.GONE);
			tv_guestgoal.setVisibility(View.GONE);
		}
		else if (model.push_type.equals("race_end")) {
			// The final score stays visible, and no scorer highlight is applied.
			tv_status.setText("比赛结束");
			tv_hostgoal.setVisibility(View.VISIBLE);
			tv_guestgoal.setVisibility(View.VISIBLE);
		}
		
		
		
		// The Intent is built with _Context but started from _activity. It carries the race id and
		// league name, and the banner is dismissed once the activity has been started.
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_1 = new Intent();
				intent_1.setClass(_Context, Activity_RaceInfo_New_1.class);
				intent_1.putExtra("raceid", model.race_id);
				intent_1.putExtra("leagueName", model.leagueName);
				_activity.startActivity(intent_1);
				popupWindow.dismiss();
			
			}
		});
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	/**
	 * Works as a toggle: it shows the banner when hidden, and a call while it is showing hides it
	 * at once instead of restarting the animation.
	 */
	public void showPopupWindow(View view) {
		if (!popupWindow.isShowing()) {
			// 测量布局高度
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			// The layout has not been laid out yet, so it is measured with unconstrained specs.
			// Its height is needed both to place the window and as the slide distance.
			layout.measure(w, h);
			final int height = layout.getMeasuredHeight();
			final int width = layout.getMeasuredWidth();
			int[] location = new int[2];
			// The window's top is set one banner height above the anchor's top edge. For example,
			// an anchor top at y=1700 and a 180px banner put the window at y=1520. For x, if
			// dip2px returns 600 on a 1080px wide screen, x is (1080-600)/2 = 240.
			view.getLocationOnScreen(location);

			// 设置窗口显示位置和动画效果
			popupWindow.showAtLocation(
					view,
					Gravity.NO_GRAVITY,
					(ScreenWidth - MarketUtils.dip2px(_Context, 200f)) / 2,
					location[1] - height);
			// Slides the content up from one banner height below its resting place to rest over
			// 1000 ms. fillAfter keeps the end position once the animation finishes.
			TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f,
					height, 0.0f);
			animation.setDuration(1000);
			animation.setRepeatCount(0);
			animation.setFillAfter(true);
			layout.startAnimation(animation);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Second stage: after a 3500 ms start offset, the banner slides back down by
					// its height over 1000 ms. The whole show therefore lasts about 5.5 seconds
					// from first appearance.
					TranslateAnimation animation = new TranslateAnimation(0.0f,
							0.0f, 0.0f, height);
					animation.setDuration(1000);
					animation.setRepeatCount(0);
					animation.setFillAfter(true);
					animation.setStartOffset(3500);  
					layout.startAnimation(animation);
					animation.setAnimationListener(new AnimationListener() {
						@Override
						public void onAnimationStart(Animation arg0) {
						}

						@Override
						public void onAnimationRepeat(Animation arg0) {
						}

						@Override
						public void onAnimationEnd(Animation arg0) {
							// Dismissal happens only when the slide-down ends. A tap, an outside
							// touch or the back key can close the banner sooner.
							popupWindow.dismiss();
						}
					});
				}
			});
			
			
		} else {
			popupWindow.dismiss();
		}
	}
}
