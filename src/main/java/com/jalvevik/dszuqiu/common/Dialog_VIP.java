/*
 * Builds a one-button dialog from the dialog_vip layout and forwards the button's tap to a
 * listener set with setPositiveButton. create() inflates the layout, narrows the window by a
 * 140-dip margin and wires btn_ok. The dialog does not dismiss itself on the tap, so the listener
 * must close it if needed.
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

public class Dialog_VIP extends Dialog {

	public Dialog_VIP(Context context) {
		super(context);
	}

	public Dialog_VIP(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private boolean isCannel = true;
		private OnClickListener positiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Builder setPositiveButton(OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Dialog_VIP create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_VIP dialog = new Dialog_VIP(context, R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_vip, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Requires an Activity context, since the cast throws ClassCastException for any other
			// Context.
			WindowManager manager = ((Activity) context).getWindowManager();
			@SuppressWarnings("deprecation")
			Display display = manager.getDefaultDisplay();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// If dip2px returns 420 on a 1080-pixel-wide display, the width becomes 660.
			lp.width = display.getWidth() - MarketUtils.dip2px(context, 140);

			// The view is a TextView even though it is named as a button. Its listener gets
			// BUTTON_POSITIVE and must be set before a tap, because it is called without a null
			// check.
			TextView btn_ok = (TextView) layout.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {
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
