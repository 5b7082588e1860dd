/*
 * Builds a full-width popup menu whose rows each open another screen, sending the user to the
 * login screen instead when no token is held. The constructor inflates the layout, sets the
 * fahongbao row's visibility from show_hongbao, sizes the window from the given height and
 * attaches every listener; showPopupWindow then places it. Every row listener, and the layout_2
 * area, closes the popup after acting. The token and race are captured at construction, so a login
 * that happens after the popup is built is not seen by this instance.
 */
package com.jalvevik.dszuqiu.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalvevik.dszuqiu.Activity_DefaultWeb;
import com.jalvevik.dszuqiu.Activity_FaHongBao;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Race_Report;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.model.RaceViewInfo;
import com.jalvevik.dszuqiu.utils.MarketUtils;
import com.umeng.analytics.MobclickAgent;

public class PopWindow_Comment_More {
	private Context _Context;
	private PopupWindow popupWindow;
	/**
	 * Only its id is read, as the race_id extra for the report and fahongbao screens, and only
	 * when a token is present.
	 */
	private RaceViewInfo raceViewInfo;
	private RelativeLayout layout_neirong;
	/**
	 * The height the popup may use; the window takes this minus a small margin.
	 */
	private int height;
	private int show_hongbao;
	/**
	 * Null or empty counts as not logged in for every row check below.
	 */
	private String token;

	public PopWindow_Comment_More(Context _Context, String token, RaceViewInfo raceViewInfo,
			int height, int show_hongbao) {
		this._Context = _Context;
		this.token = token;
		this.raceViewInfo = raceViewInfo;
		this.height = height;
		this.show_hongbao = show_hongbao;
		initPopupWindows();
	}

	private void initPopupWindows() {
		LayoutInflater inflater = LayoutInflater.from(_Context);
		View popupWindow_view = inflater.inflate(R.layout.pop_comment_more,
				null, false);

		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
		
        layout_neirong = (RelativeLayout) popupWindow_view.findViewById(R.id.layout_neirong);
        
		RelativeLayout layout_comment_zhuanpan = (RelativeLayout) popupWindow_view
				.findViewById(R.id.layout_comment_zhuanpan);

		RelativeLayout layout_race_report = (RelativeLayout) popupWindow_view
				.findViewById(R.id.layout_race_report);

		LinearLayout layout_fahongbao = (LinearLayout) popupWindow_view
				.findViewById(R.id.layout_fahongbao);
		
		LinearLayout layout_2 = (LinearLayout) popupWindow_view
				.findViewById(R.id.layout_2);
		

		
		// 0 hides the fahongbao row and 1 shows it; any other value keeps the visibility set in
		// the layout.
		if(show_hongbao==0){
			layout_fahongbao.setVisibility(View.GONE);
		}else if(show_hongbao==1){
			layout_fahongbao.setVisibility(View.VISIBLE);
		}

		// Height is height minus MarketUtils.dip2px(_Context, 5); for example, height 800 with
		// dip2px returning 10 gives a 790-pixel window. FILL_PARENT makes it as wide as its
		// container.
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.FILL_PARENT, height-MarketUtils.dip2px(_Context, 5),
				true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);

		// A non-null background together with outside-touchable lets a tap outside the menu close
		// it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);

		popupWindow_view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				// Back closes the menu and returns true so the activity does not also handle it.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					result = true;
				}
				return result;
			}
		});

		layout_comment_zhuanpan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The analytics event is logged before the token check, so it counts taps whether
				// or not the user is logged in.
				MobclickAgent.onEvent(_Context, "d_race_comment_more_turntable");
				// With a token this opens the web screen with a title and a page url. Without one
				// it opens login, naming the origin in the "from" extra.
				if (token != null && !token.equals("")){
					Intent intent = new Intent();
					intent.setClass(_Context, Activity_DefaultWeb.class);
					intent.putExtra("title", "幸运转盘");
					intent.putExtra("url", "https://m.appsite.example/zl");
					_Context.startActivity(intent);
				} else{
					Intent intent = new Intent();
					intent.setClass(_Context, Activity_Login.class);
					intent.putExtra("from", "Activity_RaceInfo_New_1");
					_Context.startActivity(intent);
				}
				popupWindow.dismiss();
			}
		});

		layout_race_report.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
                MobclickAgent.onEvent(_Context, "d_race_comment_more_error");
				
                // Same token rule; the report screen receives the race id.
                if (token != null && !token.equals("")) {
					Intent intent = new Intent();
					intent.setClass(_Context, Activity_Race_Report.class);
					intent.putExtra("race_id", raceViewInfo.id);
					_Context.startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(_Context, Activity_Login.class);
					intent.putExtra("from", "Activity_RaceInfo_New_1");
					_Context.startActivity(intent);
				}
				popupWindow.dismiss();
			}
		});
		

		layout_fahongbao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
             
				// Unlike the other two rows, this one logs no analytics event.
				if (token != null && !token.equals("")) {
					// 发送红包界面
					Intent intent = new Intent();
					intent.setClass(_Context, Activity_FaHongBao.class);
					intent.putExtra("race_id", raceViewInfo.id);
					_Context.startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClass(_Context, Activity_Login.class);
					intent.putExtra("from", "Activity_RaceInfo_New_1");
					_Context.startActivity(intent);
				}
				
				popupWindow.dismiss();
			}
		});
		
	   // Closes the popup with no other action.
	   layout_2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                popupWindow.dismiss();				
			}
		});

	}

	@SuppressWarnings("deprecation")
	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	@SuppressWarnings("deprecation")
	public void showPopupWindow(View view) {
		// Shows the menu only when it is hidden; a call while it is already showing does nothing,
		// so unlike the country dropdown this is not a toggle.
		if (!popupWindow.isShowing()) {

			//计算出来的宽度和高度
			int width = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int height = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			
			layout_neirong.measure(width, height);
			int height_2 = layout_neirong.getMeasuredHeight();
			int width_2 = layout_neirong.getMeasuredWidth();
			
			
			//获取条目位置
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			// Gravity 0 with offsets 0,0 puts the window at the top-left of the anchor's window
			// rather than next to the anchor.
			popupWindow.showAtLocation(view, 0, 0, 0 );
			
		}
	}

}
