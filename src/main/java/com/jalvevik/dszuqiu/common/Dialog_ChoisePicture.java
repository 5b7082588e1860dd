/*
 * Builds a themed dialog with two text entries, one for the camera and one for a local picture,
 * and forwards a tap on either to the DialogInterface.OnClickListener set for it. The setters
 * chain, and create wires the views. The dialog does not dismiss itself, so the listeners decide
 * when it closes.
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

public class Dialog_ChoisePicture extends Dialog {

	public Dialog_ChoisePicture(Context context) {
		super(context);
	}

	public Dialog_ChoisePicture(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		/**
		 * Read through the builder at tap time, so the listener called is whichever was set last
		 * before the tap.
		 */
		private DialogInterface.OnClickListener cameraButtonClickListener,
				localPicButtonClickListener;

		private boolean isCannel = true;

		public Builder(Context context) {
			this.context = context;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Builder setCameraButton(DialogInterface.OnClickListener listener) {
			this.cameraButtonClickListener = listener;
			return this;
		}

		public Builder setLocalPicButton(DialogInterface.OnClickListener listener) {
			this.localPicButtonClickListener = listener;
			return this;
		}

		/**
		 * context must be an Activity, since the width step casts it to reach the window manager.
		 */
		public Dialog_ChoisePicture create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final Dialog_ChoisePicture dialog = new Dialog_ChoisePicture(context,
					R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_choisepicture, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			// set the dialog width
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			// Raw pixels, not dip: 100 is subtracted directly, so a 1080-pixel screen gives 980.
			params.width = display.getWidth() - 100;

			TextView tv_camera = (TextView) layout.findViewById(R.id.tv_camera);
			TextView tv_localpic = (TextView) layout
					.findViewById(R.id.tv_localpic);
			tv_camera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both entries pass BUTTON_NEGATIVE, so listeners must tell them apart by
					// which listener was called, not by the which argument.
					cameraButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});
			tv_localpic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					localPicButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
