/*
 * Builds a modal dialog where the user enters how many coins to buy and sees the matching price
 * update as they type. Callers create a Builder with the outstanding coin amount, attach the
 * confirm and cancel listeners, then call create(). create() inflates the layout, writes the
 * prompt text and wires the buttons to those listeners. The entry field and hint view are public,
 * so callers can read the typed amount from the listeners.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_BuyCoin extends Dialog {

	public Dialog_BuyCoin(Context context, int theme) {
		super(context, theme);
	}

	public Dialog_BuyCoin(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;
		/**
		 * Passed to setCancelable in create(), so changing it afterwards has no effect on a dialog
		 * that already exists.
		 */
		private boolean isCannel = true;
		String message = "";
		/**
		 * The amount the user still has to buy; exactly 0.0 selects the shorter prompt without an
		 * amount.
		 */
		private double coin;
		public EditText et_coin;
		public TextView tv_tishi;

		public Builder(Context context, double coin) {
			this.context = context;
			this.coin = coin;
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Builder setPositiveButton(
				DialogInterface.OnClickListener listener) {
			positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(
				DialogInterface.OnClickListener listener) {
			negativeButtonClickListener = listener;
			return this;
		}

		public Dialog_BuyCoin create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_BuyCoin dialog = new Dialog_BuyCoin(context,
					R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_buycoin, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// The context must be an Activity, otherwise this cast throws ClassCastException.
			WindowManager wm = ((Activity) context).getWindowManager();
			Display d = wm.getDefaultDisplay();
			LayoutParams p = dialog.getWindow().getAttributes();
			// Screen width minus a 30dp margin on each side, e.g. 1080px at density 3 gives 1080 -
			// 180 = 900px.
			p.width = d.getWidth() - MarketUtils.dip2px(context, 60);
			et_coin = (EditText) layout.findViewById(R.id.et_coin);
			tv_tishi = (TextView) layout.findViewById(R.id.tv_tishi);
			if (coin == 0.0) {
				message = "￥1=1球币";
			} else {
				message = "您还需要购买" + coin + "球币，￥1=1球币";
			}
			tv_tishi.setText(message);
			et_coin.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Empty input restores the base prompt. A zero or negative number leaves the
					// hint unchanged.
					if (!s.toString().equals("")) {
						try {
							// Input that is not an int, including values too large for an int,
							// lands in the catch below.
							int temp = Integer.parseInt(s.toString().trim());
							if (temp > 0 && temp <= 99999) {
								tv_tishi.setText(message + "，需支付" + temp + "元");
							} else if(temp>99999){
								// Setting the text runs this watcher again with 99999, which then
								// shows that price.
								et_coin.setText("99999");
							}
						} catch (Exception e) {
							// Clearing the field re-enters the watcher with empty text, which
							// restores the prompt.
							et_coin.setText("");
							tv_tishi.setText(message);
						}
					} else {
						tv_tishi.setText(message);
					}
				}
			});
			Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
			btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// There is no null check, so setNegativeButton must be called before the user
					// can tap cancel.
					negativeButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});
			Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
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
