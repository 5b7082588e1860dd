/*
 * Builds a themed dialog that offers the counts 4, 6, 8 and 10 and reports the pick by broadcast
 * instead of by callback. The builder stores the current count. create inflates the layout,
 * highlights the matching option and gives each option row a click handler. That handler sends an
 * Intent with action "com.jalvevik.dszuqiu.panlu_count" and an int extra "count", then dismisses
 * the dialog. Any receiver registered for that action gets the chosen number.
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

public class Dialog_ChoisePanLuCount extends Dialog {

	public Dialog_ChoisePanLuCount(Context context) {
		super(context);
	}

	public Dialog_ChoisePanLuCount(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Holds the inputs for one dialog. create reads them once, so changing count afterwards does
	 * not re-highlight a dialog that was already built.
	 */
	public static class Builder {
		private Context context;
		private Activity activity;
		
		private boolean isCannel = true;
		/**
		 * The currently selected count. Only 4, 6, 8 or 10 gets highlighted, so any other value,
		 * including the default 0, leaves every option in its normal color.
		 */
		private int count = 0;

		/**
		 * context drives inflation, resources and the display lookup, and it must be an Activity
		 * because create casts it. activity is used only to send the broadcast.
		 */
		public Builder(Context context,Activity activity,int count) {
			this.context = context;
			this.activity = activity;
			this.count = count;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Dialog_ChoisePanLuCount create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final Dialog_ChoisePanLuCount dialog = new Dialog_ChoisePanLuCount(context,
					R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_choisepanlucount, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// set the dialog width
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			// Width is the screen width less MarketUtils.dip2px(context, 100). For example, a
			// 1080-pixel screen and a returned 300 give 780.
			params.width = display.getWidth()- MarketUtils.dip2px(context, 100);

			LinearLayout layout_zuijin_6 = (LinearLayout) layout
					.findViewById(R.id.layout_zuijin_6);
			LinearLayout layout_zuijin_8 = (LinearLayout) layout
					.findViewById(R.id.layout_zuijin_8);
			LinearLayout layout_zuijin_10 = (LinearLayout) layout
					.findViewById(R.id.layout_zuijin_10);
			LinearLayout layout_zuijin_4 = (LinearLayout) layout
					.findViewById(R.id.layout_zuijin_4);
			
			TextView tv_zuijin_6 = (TextView) layout
					.findViewById(R.id.tv_zuijin_6);
			TextView tv_zuijin_8 = (TextView) layout
					.findViewById(R.id.tv_zuijin_8);
			TextView tv_zuijin_10 = (TextView) layout
					.findViewById(R.id.tv_zuijin_10);
			TextView tv_zuijin_4 = (TextView) layout
					.findViewById(R.id.tv_zuijin_4);
			
			// Only the text color of the selected option changes; the others keep the layout's
			// color.
			if(count==6){
				tv_zuijin_6.setTextColor(context.getResources().getColor(R.color.bottom_color_on));
			}else if(count==8){
				tv_zuijin_8.setTextColor(context.getResources().getColor(R.color.bottom_color_on));
			}else if(count==10){
				tv_zuijin_10.setTextColor(context.getResources().getColor(R.color.bottom_color_on));
			}else if(count==4){
				tv_zuijin_4.setTextColor(context.getResources().getColor(R.color.bottom_color_on));
			}
			
			// Each row reports its own fixed number, not the builder's count, so tapping the
			// already highlighted option broadcasts that number again.
			layout_zuijin_6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.panlu_count");
					intent.putExtra("count", 6);
					// The dialog keeps no result itself. The choice reaches only the receivers
					// registered for this action when the broadcast is sent.
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			
			layout_zuijin_8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.panlu_count");
					intent.putExtra("count", 8);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			
			layout_zuijin_10.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.panlu_count");
					intent.putExtra("count", 10);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});
			
			layout_zuijin_4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("com.jalvevik.dszuqiu.panlu_count");
					intent.putExtra("count", 4);
					activity.sendBroadcast(intent);
					dialog.dismiss();
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
