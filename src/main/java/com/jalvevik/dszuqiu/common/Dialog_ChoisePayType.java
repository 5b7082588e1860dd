/*
 * Builds a themed dialog with one row per payment option and forwards a tap on either row to the
 * DialogInterface.OnClickListener the caller set for it. setAlipayButton and setWechatpayButton
 * return the builder so they can be chained before create. The dialog does not dismiss itself when
 * a row is tapped, so closing it is up to the listeners.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalvevik.dszuqiu.R;

public class Dialog_ChoisePayType extends Dialog {

	public Dialog_ChoisePayType(Context context) {
		super(context);
	}

	public Dialog_ChoisePayType(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		/**
		 * Read when a row is tapped, not when create runs, so a setter called after create still
		 * takes effect for the already built dialog.
		 */
		private DialogInterface.OnClickListener alipayButtonClickListener,
				wechatpayButtonClickListener;

		private boolean isCannel = true;

		public Builder(Context context) {
			this.context = context;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Builder setAlipayButton(DialogInterface.OnClickListener listener) {
			this.alipayButtonClickListener = listener;
			return this;
		}

		public Builder setWechatpayButton(DialogInterface.OnClickListener listener) {
			this.wechatpayButtonClickListener = listener;
			return this;
		}

		/**
		 * context must be an Activity, because the width step casts it to reach the window
		 * manager.
		 */
		public Dialog_ChoisePayType create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final Dialog_ChoisePayType dialog = new Dialog_ChoisePayType(context,
					R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_choisepaytype, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			// set the dialog width
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			// The 100 is subtracted as raw pixels, not converted: a 720-pixel-wide screen gives
			// 620.
			params.width = display.getWidth() - 100;

			LinearLayout layout_alipay = (LinearLayout) layout
					.findViewById(R.id.layout_alipay);
			LinearLayout layout_wechatpay = (LinearLayout) layout
					.findViewById(R.id.layout_wechatpay);
			
			layout_alipay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both rows pass BUTTON_NEGATIVE, so the which argument cannot tell them
					// apart; each row is identified only by the listener it calls.
					alipayButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});
			
			layout_wechatpay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					wechatpayButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
