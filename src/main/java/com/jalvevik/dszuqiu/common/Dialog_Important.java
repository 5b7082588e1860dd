/*
 * Builds a themed notice dialog whose single confirm text view forwards its tap to the caller's
 * DialogInterface.OnClickListener. setPositiveButton returns the builder for chaining. create
 * inflates the layout, sizes the window and wires the tap, and leaves dismissing to the listener.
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
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_Important extends Dialog {

	public Dialog_Important(Context context) {
		super(context);
	}

	public Dialog_Important(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private DialogInterface.OnClickListener positiveButtonClickListener;

		private boolean isCannel = true;

		public Builder(Context context) {
			this.context = context;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * context must be an Activity, because the width step casts it to get the window manager.
		 */
		public Dialog_Important create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final Dialog_Important dialog = new Dialog_Important(context,
					R.style.MyDialog);
			// setCannel(false) must be called before create. After that the back key cannot cancel
			// the dialog, so closing it depends on code such as the confirm listener.
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_important, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// set the dialog width
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			// Screen width less MarketUtils.dip2px(context, 140), a wider margin than the 60 and
			// 100 used by the other dialogs here.
			params.width = display.getWidth() - MarketUtils.dip2px(context, 140);

			// set the confirm button
			TextView btn_ok = (TextView) layout.findViewById(R.id.btn_ok);
			// positiveButtonClickListener is read at tap time. If it was never set, the tap throws
			// NullPointerException. which is always BUTTON_POSITIVE.
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
