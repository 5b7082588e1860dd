/*
 * Builds a dialog of actions on one post identified by dongtai_id, and reports the chosen action
 * as a broadcast instead of returning a result. The Builder takes all inputs in its constructor.
 * create() inflates the layout, sizes the window, and picks which rows show from type and which
 * label shows from is_closed. It then wires each row to send an Intent carrying the "dongtai_id"
 * extra through the given Activity and dismiss the dialog, leaving the actual work to whatever
 * receives those actions.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_OperateSelfDongTai extends Dialog {

	public Dialog_OperateSelfDongTai(Context context) {
		super(context);
	}

	public Dialog_OperateSelfDongTai(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private Activity activity;
		/**
		 * Passed to setCancelable in create(), so it only takes effect if set before create() is
		 * called.
		 */
		private boolean isCannel = true;
		private int type;
		private int user_id;
		private int dongtai_id;// 动态id
		private int is_closed;// 是否关闭评论 0未关闭,1关闭

		public Builder(Context context, Activity activity, int type, int user_id, int dongtai_id, int is_closed) {
			this.context = context;
			this.activity = activity;
			this.type = type;
			this.user_id = user_id;
			this.dongtai_id = dongtai_id;
			this.is_closed = is_closed;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Dialog_OperateSelfDongTai create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_OperateSelfDongTai dialog = new Dialog_OperateSelfDongTai(context,
					R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_operateselfdongtai, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// The context is cast to Activity to reach its WindowManager, so passing any other
			// kind of Context throws ClassCastException here.
			WindowManager manager = ((Activity) context).getWindowManager();
			@SuppressWarnings("deprecation")
			Display display = manager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// The width is the display width less MarketUtils.dip2px(context, 60); if that helper
			// returns 180 on a 1080-pixel-wide display, the width becomes 900.
			lp.width = display.getWidth() - MarketUtils.dip2px(context, 60);

			LinearLayout layout_zhiding, layout_quxiaozhiding, layout_pinglun;
			TextView tv_pinglun, tv_shanchu;
			
			layout_zhiding = (LinearLayout) layout.findViewById(R.id.layout_zhiding);
			layout_quxiaozhiding = (LinearLayout) layout.findViewById(R.id.layout_quxiaozhiding);
			tv_shanchu = (TextView) layout.findViewById(R.id.tv_shanchu);
			layout_pinglun = (LinearLayout) layout.findViewById(R.id.layout_pinglun);
			tv_pinglun = (TextView) layout.findViewById(R.id.tv_pinglun);
			
			// The label follows is_closed: 0 gives the close-comments text, and any other value
			// gives the open-comments text.
			if (is_closed == 0) {
				tv_pinglun.setText("关闭评论");
			} else {
				tv_pinglun.setText("打开评论");
			}
			
			layout_pinglun.setVisibility(View.GONE);// 隐藏关闭评论选项
			// Type 1 shows layout_zhiding alone and type 2 shows layout_quxiaozhiding alone; any
			// other type leaves both rows with the visibility they have in the layout.
			if (type == 1) {
				layout_zhiding.setVisibility(View.VISIBLE);
				layout_quxiaozhiding.setVisibility(View.GONE);
			} else if (type == 2) {
				layout_zhiding.setVisibility(View.GONE);
				layout_quxiaozhiding.setVisibility(View.VISIBLE);
			}

			// Every row handler follows the same order: build an Intent with a fixed action and
			// the post id, send it through activity rather than context, then dismiss.
			layout_zhiding.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.zhiding");
					intent.putExtra("dongtai_id", dongtai_id);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			layout_quxiaozhiding.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.quxiaozhiding");
					intent.putExtra("dongtai_id", dongtai_id);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			tv_shanchu.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.dongtai_shanchu_1");
					intent.putExtra("dongtai_id", dongtai_id);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			layout_pinglun.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The action is chosen from is_closed as it was passed to the constructor: 0
					// sends dongtai_close_pinglun, and anything else sends
					// dongtai_unclose_pinglun.
					if (is_closed == 0) {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.dongtai_close_pinglun");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					} else {
						Intent intent = new Intent();
						intent.setAction("com.jalvevik.dszuqiu.dongtai_unclose_pinglun");
						intent.putExtra("dongtai_id", dongtai_id);
						activity.sendBroadcast(intent);
					}
					dialog.dismiss();
				}
			});
			
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
