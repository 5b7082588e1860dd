/*
 * Shows a small popup announcing the points, and optionally VIP days, that a finished task earned.
 * Both constructors store their arguments, read the screen width and then call initPopupWindows,
 * which inflates the layout and builds the message from those fields. showPopupWindow places the
 * bubble centred just above an anchor view. It slides the content up over one second, holds it for
 * four seconds, slides it back down and then dismisses. Calling showPopupWindow while the bubble
 * is showing closes it instead.
 */
package com.jalvevik.dszuqiu.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

// 提示积分气泡
public class PopWindow_JiFenTiShi {
	private Context _Context;

	private PopupWindow popupWindow;

	/**
	 * Picks the bracketed task label; null or an unmatched value leaves the label empty.
	 */
	private String type = "";
	private int jifen_added = 0;
	/**
	 * Stays 0 with the three-argument constructor, and 0 suppresses the VIP suffix.
	 */
	private int vip_days = 0;

	private int ScreenWidth = 0;

	/**
	 * The content view that gets measured and animated, while the popup window itself stays where
	 * it was placed.
	 */
	private LinearLayout layout;

	public PopWindow_JiFenTiShi(Context _Context, String type,
			int jifen_added) {
		super();
		this._Context = _Context;
		this.type = type;
		this.jifen_added = jifen_added;

		WindowManager wm = (WindowManager) _Context
				.getSystemService(Context.WINDOW_SERVICE);
		// Read once here and used only to centre the bubble horizontally.
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		// Must run after the fields are assigned, because the message text is built from them.
		initPopupWindows();
	}

	public PopWindow_JiFenTiShi(Context _Context, String type,
			int jifen_added, int vip_days) {
		super();
		this._Context = _Context;
		this.type = type;
		this.jifen_added = jifen_added;
		this.vip_days = vip_days;

		WindowManager wm = (WindowManager) _Context
				.getSystemService(Context.WINDOW_SERVICE);
		ScreenWidth = wm.getDefaultDisplay().getWidth();

		initPopupWindows();
	}

	private void initPopupWindows() {
		View popupWindow_view = LayoutInflater.from(_Context).inflate(
				R.layout.pop_jifen_added, null);
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		layout = (LinearLayout) popupWindow_view.findViewById(R.id.layout);

		TextView tv_content = (TextView) popupWindow_view
				.findViewById(R.id.tv_content);

		// The 250 dp width is repeated in showPopupWindow's centring formula, so the two must
		// change together.
		popupWindow = new PopupWindow(popupWindow_view,
				MarketUtils.dip2px(_Context, 250), MarketUtils.dip2px(
						_Context, 80), true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);
		// PopupWindow needs a non-null background for the outside-touch and back-key dismissal to
		// take effect.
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

		String strContent = "";
		if (type != null) {
			if (type.equals("qiandao")) {
				strContent = "[签到] 完成任务";
			} else if (type.equals("share_sns")) {
				strContent = "[分享至社交媒体] 完成任务";
			} else if (type.equals("profile_photo")) {
				strContent = "[上传头像] 完成任务";
			} else if (type.equals("following_reach")) {
				strContent = "[关注] 完成任务";
			} else if (type.equals("bind_email")) {
				strContent = "[绑定邮箱] 完成任务";
			} else if (type.equals("fabujingcai")) {
				strContent = "[发布竞猜] 完成任务";
			} else if (type.equals("comment_race")) {
				strContent = "[评论比赛] 完成任务";
			} else if (type.equals("comment_dongtai")) {
				strContent = "[评论动态] 完成任务";
			} else if (type.equals("qiandao_qiubi")) {
				strContent = "[球币补签] 完成任务";
			} else if (type.equals("qiandao_shipin")) {
				strContent = "[视频补签] 完成任务";
			} else if (type.equals("qiandao_lianqian")) {
				strContent = "[连续签到奖励] 完成任务";
			} 
		}

		// Example: type "qiandao", jifen_added 5 and vip_days 0 give "[签到]
		// 完成任务获取<font…><strong>5</strong></font>积分", with the 5 in bold red.
		strContent = strContent + "获取<font color='#ff0000'><strong>"
				+ jifen_added + "</strong></font>积分";

		if (vip_days != 0) {
			// Example: vip_days 3 appends ",3天VIP" after the points.
			strContent = strContent + "," + vip_days + "天VIP";
		}

		tv_content.setText(Html.fromHtml(strContent));

	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void showPopupWindow(View view) {
		if (!popupWindow.isShowing()) {
			int w = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			// Measuring with UNSPECIFIED gives the layout's natural height before it is on screen.
			// That height sets both the vertical position and the slide distance.
			layout.measure(w, h);

			int height = layout.getMeasuredHeight();
			layout.getMeasuredWidth();

			int[] location = new int[2];
			view.getLocationOnScreen(location);

			// Example: screen width 1080, dip2px(250) = 750, anchor top at y=1500 and height 200
			// put the bubble at x=165, y=1300, so its bottom touches the anchor's top.
			int y = location[1];

			// 水平居中显示，位于view上方
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
					(ScreenWidth - MarketUtils.dip2px(_Context, 250)) / 2, y
							- height);

			// Starts the content one full height below its resting spot, so it rises into view.
			TranslateAnimation animation = new TranslateAnimation(0, 0, height,
					0);
			animation.setDuration(1000);
			animation.setRepeatCount(0);
			// Without fill-after the content would snap back to its starting offset when the
			// animation ends.
			animation.setFillAfter(true);

			layout.startAnimation(animation);

			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// 停留4秒后向下退出并关闭
					TranslateAnimation animation1 = new TranslateAnimation(0, 0,
							0, height);
					animation1.setDuration(1000);
					animation1.setRepeatCount(0);
					animation1.setFillAfter(true);
					// The 4000 ms offset is the pause before the exit slide, so the bubble stays
					// visible for about six seconds in total.
					animation1.setStartOffset(4000);

					layout.startAnimation(animation1);

					animation1.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							// Dismisses only after the exit slide has finished, so the content
							// leaves the screen before the window closes.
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
