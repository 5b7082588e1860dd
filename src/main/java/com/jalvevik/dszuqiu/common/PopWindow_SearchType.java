/*
 * Presents a full-screen menu of four search categories, marks the current one, and reports a new
 * choice by broadcast. sorttype is fixed at construction. It decides which row gets the on colour
 * and the check mark, and which row only closes the menu when tapped. Choosing any other row
 * broadcasts an Intent whose "searchtype" extra is that row's number (1 league, 2 team, 3 guojia,
 * 4 yonghu) on an action chosen by from, then dismisses. The menu also closes on the back key, a
 * tap on layout_zhegai, or a touch outside.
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

public class PopWindow_SearchType {
	private Context _Context;
	private PopupWindow popupWindow;
	/**
	 * The currently selected category, 1 to 4. A value outside that range marks no row, leaving
	 * all four as the layout defines them, and makes a tap on any row send a broadcast.
	 */
	private int sorttype;
	private Activity _activity;
	/**
	 * Chooses the broadcast action. 0 sends "com.jalvevik.dszuqiu.searchtype" and 1 sends
	 * "com.jalvevik.dszuqiu.searchtype_main". Any other value sends nothing, but the click still
	 * dismisses.
	 */
	private int from=0;
	/**
	 * Leaves from at its default of 0.
	 */
	public PopWindow_SearchType(Context c,Activity activity,int type) {
		this._Context = c;
		this._activity=activity;
		this.sorttype=type;
		initPopupWindows();
	}
	
	
	/**
	 * Sets from before the views are built, so the menu sends choices on the action the caller
	 * asked for.
	 */
	public PopWindow_SearchType(Context c,Activity activity,int type,int from) {
		this._Context = c;
		this._activity=activity;
		this.sorttype=type;
		this.from=from;
		initPopupWindows();
	}

	private void initPopupWindows() {
		LayoutInflater inflater = LayoutInflater.from(_Context);
		// 引入窗口配置文件
		View popupWindow_view = inflater
				.inflate(R.layout.pop_searchtype, null, false);
		// 视图获取焦点,以便响应返回键
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);
	
		RelativeLayout layout_league=(RelativeLayout)popupWindow_view.findViewById(R.id.layout_league);
		TextView tv_league = (TextView) popupWindow_view
				.findViewById(R.id.tv_league);
		ImageView img_league_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_league_check);
		
		RelativeLayout layout_team=(RelativeLayout)popupWindow_view.findViewById(R.id.layout_team);
		TextView tv_team = (TextView) popupWindow_view
				.findViewById(R.id.tv_team);
		ImageView img_team_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_team_check);
		
		RelativeLayout layout_guojia=(RelativeLayout)popupWindow_view.findViewById(R.id.layout_guojia);
		TextView tv_guojia = (TextView) popupWindow_view
				.findViewById(R.id.tv_guojia);
		ImageView img_guojia_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_guojia_check);
		
		
		RelativeLayout layout_yonghu=(RelativeLayout)popupWindow_view.findViewById(R.id.layout_yonghu);
		TextView tv_yonghu = (TextView) popupWindow_view
				.findViewById(R.id.tv_yonghu);
		ImageView img_yonghu_check = (ImageView) popupWindow_view
				.findViewById(R.id.img_yonghu_check);
		
		LinearLayout layout_zhegai=(LinearLayout)popupWindow_view.findViewById(R.id.layout_zhegai);
		
		

		// 声明popupWindow对象
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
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
		
		// A tap on layout_zhegai only dismisses the menu and never sends a broadcast.
		layout_zhegai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		
		// Exactly one row gets bottom_color_on and a visible check mark, and the other three get
		// bottom_color_off with the check hidden. For example, sorttype 3 highlights only the
		// guojia row.
		if(sorttype==1)
		{
			tv_league.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on));
			img_league_check.setVisibility(View.VISIBLE);
			
			tv_team.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_team_check.setVisibility(View.GONE);
			
			tv_guojia.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_guojia_check.setVisibility(View.GONE);
			
			tv_yonghu.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_yonghu_check.setVisibility(View.GONE);
			
		}else if(sorttype==2)
		{
			tv_league.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_league_check.setVisibility(View.GONE);
			
			tv_team.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on));
			img_team_check.setVisibility(View.VISIBLE);
			
			tv_guojia.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_guojia_check.setVisibility(View.GONE);
			
			tv_yonghu.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_yonghu_check.setVisibility(View.GONE);
			
		}else if(sorttype==3)
		{
			tv_league.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_league_check.setVisibility(View.GONE);
			
			tv_team.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_team_check.setVisibility(View.GONE);
			
			tv_guojia.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on));
			img_guojia_check.setVisibility(View.VISIBLE);
			
			tv_yonghu.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_yonghu_check.setVisibility(View.GONE);
			
		}else if(sorttype==4)
		{
			tv_league.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_league_check.setVisibility(View.GONE);
			
			tv_team.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_team_check.setVisibility(View.GONE);
			
			tv_guojia.setTextColor(_Context.getResources().getColor(R.color.bottom_color_off));
			img_guojia_check.setVisibility(View.GONE);
			
			tv_yonghu.setTextColor(_Context.getResources().getColor(R.color.bottom_color_on));
			img_yonghu_check.setVisibility(View.VISIBLE);
		}
		
		
		// Tapping the row that is already selected just closes the menu. Otherwise the row's
		// number is broadcast. For example, with sorttype 2 and from 1, tapping league sends
		// action "com.jalvevik.dszuqiu.searchtype_main" with searchtype 1.
		layout_league.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sorttype==1)
				{
					popupWindow.dismiss();
				}else
				{
					
					if(from==0)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.searchtype");
						intent.putExtra("searchtype", 1);
						// The menu never changes its own sorttype, so the check marks keep showing
						// the old choice until a new instance is built.
						_activity.sendBroadcast(intent);
					}else if(from==1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.searchtype_main");
						intent.putExtra("searchtype", 1);
						_activity.sendBroadcast(intent);
					}
					
					popupWindow.dismiss();
				}
			}
		});
		// Same pattern as the league row, except this row carries 2 and does nothing but close
		// when sorttype is 2.
		layout_team.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sorttype==2){
					popupWindow.dismiss();
				}else
				{
					if(from==0)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.searchtype");
						intent.putExtra("searchtype", 2);
						_activity.sendBroadcast(intent);
					}
					else if(from==1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.searchtype_main");
						intent.putExtra("searchtype", 2);
						_activity.sendBroadcast(intent);
					}
					
					
					popupWindow.dismiss();
				}
			}
		});
		// Same pattern again, except this row carries 3 and does nothing but close when sorttype
		// is 3.
		layout_guojia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sorttype==3){
					popupWindow.dismiss();
				}else
				{
					
					if(from==0)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.searchtype");
						intent.putExtra("searchtype", 3);
						_activity.sendBroadcast(intent);
					}else if(from==1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.searchtype_main");
						intent.putExtra("searchtype", 3);
						_activity.sendBroadcast(intent);
					}
				
					
					popupWindow.dismiss();
				}
			}
		});
		// Same pattern again, except this row carries 4 and does nothing but close when sorttype
		// is 4.
		layout_yonghu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sorttype==4){
					popupWindow.dismiss();
				}else
				{
					if(from==0)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.searchtype");
						intent.putExtra("searchtype", 4);
						_activity.sendBroadcast(intent);
					}else if(from==1)
					{
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.searchtype_main");
						intent.putExtra("searchtype", 4);
						_activity.sendBroadcast(intent);
					}
					
					
					popupWindow.dismiss();
				}
			}
		});
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	public void showPopupWindow(View view) {
		if (!popupWindow.isShowing()) {
			// showAsDropDown places the window's top-left corner just below the anchor view, with
			// no offset.
			popupWindow.showAsDropDown(view);
		} else {
			popupWindow.dismiss();
		}
	}
}
