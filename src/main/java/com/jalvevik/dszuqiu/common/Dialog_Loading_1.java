/*
 * Builds a spinner dialog like Dialog_Loading but from dialog_loading_1, with an optional vertical
 * offset for its window. The builder keeps the created dialog so DialogStop on the same builder
 * can dismiss it. DialogStop before create does nothing.
 */
package com.jalvevik.dszuqiu.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.VLog;

public class Dialog_Loading_1 extends Dialog {

	public Dialog_Loading_1(Context context) {
		super(context);
	}

	public Dialog_Loading_1(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;

		private Dialog_Loading_1 dialog;
		
		private boolean isCannel = true;
		
		/**
		 * Set as the window's y position in pixels. Only values above 0 are applied, so 0 or a
		 * negative value leaves the window's attributes untouched.
		 */
		private int deviation_y = 0;

		public Builder(Context context) {
			this.context = context;
		}
		
		public Builder(Context context,int y) {
			this.context = context;
			this.deviation_y = y;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}
		
		@SuppressLint("InflateParams")
		public Dialog_Loading_1 create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			dialog = new Dialog_Loading_1(context, R.style.MyDialog_1);
			
			dialog.setCancelable(isCannel);
			if(deviation_y>0){
				Window win = dialog.getWindow();
				// A fresh LayoutParams, not the window's current one, is installed, so apart from
				// x 0 and y deviation_y the window gets that object's default fields. Example:
				// Builder(context, 200) gives the window a y of 200.
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.x = 0;
				params.y = deviation_y;
				win.setAttributes(params);
			}
			
			View layout = inflater.inflate(R.layout.dialog_loading_1, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			
			ImageView img_round = (ImageView) layout.findViewById(R.id.img_round);
			Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.turnaround);
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			img_round.startAnimation(operatingAnim);
			
			dialog.setContentView(layout);
			return dialog;
		}
		
		public void DialogStop(){
			if(dialog!=null){
				try {
					dialog.dismiss();
				} catch (Exception e) {
					// Exceptions from dismiss are logged through VLog.w instead of propagating to
					// the caller of DialogStop.
					VLog.w(e, "dismiss dialog error");
				}
			}
		}
	}
}
