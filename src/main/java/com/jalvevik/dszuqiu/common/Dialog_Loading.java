/*
 * Builds a spinner dialog whose image turns through R.anim.turnaround, and keeps the built dialog
 * so the same builder can close it later. Call create, show the returned dialog, then call
 * DialogStop when the work ends.
 */
package com.jalvevik.dszuqiu.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.VLog;

public class Dialog_Loading extends Dialog {

	public Dialog_Loading(Context context) {
		super(context);
	}

	public Dialog_Loading(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;

		/**
		 * Set by create. DialogStop before create finds null and does nothing, and a second create
		 * replaces the reference, so DialogStop dismisses only the newest dialog.
		 */
		private Dialog_Loading dialog;
		
		private boolean isCannel = true;

		public Builder(Context context) {
			this.context = context;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}
		
		@SuppressLint("InflateParams")
		public Dialog_Loading create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			dialog = new Dialog_Loading(context, R.style.MyDialog_1);
			
			dialog.setCancelable(isCannel);
			
			View layout = inflater.inflate(R.layout.dialog_loading, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			
			ImageView img_round = (ImageView) layout.findViewById(R.id.img_round);
			Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.turnaround);
			LinearInterpolator lin = new LinearInterpolator();
			// LinearInterpolator makes the rotation advance at a constant rate through each cycle.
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
					// A failing dismiss is logged as a warning instead of propagating, so callers
					// can call DialogStop without guarding it.
					VLog.w(e, "dismiss dialog error");
				}
			}
		}
	}
}
