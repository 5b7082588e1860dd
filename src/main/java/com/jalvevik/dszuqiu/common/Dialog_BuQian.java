/*
 * Builds a dialog from dialog_buqian with the MyDialog style, sized to the screen width less 100
 * px, with two tappable rows. The Builder gathers the cancel flag and the two listeners; the row
 * click handlers read the listener fields when tapped, not when create runs. Both rows report
 * BUTTON_NEGATIVE, so a single shared listener cannot tell them apart by the button code.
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

/**
 * Make-up (补签) dialog of Activity_QianDao with two ways to sign a missed day: watching a video
 * (offered only when can_use_video is 1) or paying coins. It does nothing itself and only forwards
 * each tap to the listener set for that choice.
 */
public class Dialog_BuQian extends Dialog {

	public Dialog_BuQian(Context context) {
		super(context);
	}

	public Dialog_BuQian(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		/**
		 * 1 shows the video row; any other value hides it.
		 */
		private int can_use_video;
		private DialogInterface.OnClickListener videoButtonClickListener,
				qiubiButtonClickListener;

		/**
		 * Cancelable by default; setCannel returns void, so it can't be chained like the button
		 * setters.
		 */
		private boolean isCannel = true;

		public Builder(Context context, int can_use_video) {
			this.context = context;
			this.can_use_video = can_use_video;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Builder setVideoButton(DialogInterface.OnClickListener listener) {
			this.videoButtonClickListener = listener;
			return this;
		}

		public Builder setQiuBiButton(DialogInterface.OnClickListener listener) {
			this.qiubiButtonClickListener = listener;
			return this;
		}

		public Dialog_BuQian create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_BuQian dialog = new Dialog_BuQian(context, R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_buqian, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			// The context must be an Activity, or this cast throws ClassCastException.
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			// E.g. a 1080 px wide display gives a 980 px width.
			params.width = display.getWidth() - 100;

			LinearLayout layout_video = (LinearLayout) layout
					.findViewById(R.id.layout_video);
			LinearLayout layout_qiubi = (LinearLayout) layout
					.findViewById(R.id.layout_qiubi);

			if (can_use_video == 1) {
				layout_video.setVisibility(View.VISIBLE);
			} else {
				layout_video.setVisibility(View.GONE);
			}

			layout_video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// setVideoButton must be called before this row is tapped; nothing here
					// dismisses the dialog, so the listener decides that.
					videoButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});

			layout_qiubi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The same rule holds for setQiuBiButton, and this row passes the same button
					// code as the video row.
					qiubiButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
