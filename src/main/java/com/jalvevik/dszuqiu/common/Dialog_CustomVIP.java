/*
 * Builds a dialog where the user types a number of days, picks cash or coin payment, and sees a
 * running amount of ten per day. A TextWatcher on the day field and the two payment rows share num
 * and pay_type, so each keeps the amount text in step with the other. Confirm and cancel are
 * forwarded to listeners the caller sets. pay_type and et_days are public so the positive listener
 * can read the chosen method and the typed days from the builder after create.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.utils.MarketUtils;

public class Dialog_CustomVIP extends Dialog {

	public Dialog_CustomVIP(Context context) {
		super(context);
	}

	public Dialog_CustomVIP(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;
		private SharedPreferences sp;

		private boolean isCannel = true;
		/**
		 * Last parsed day count. It is reset to 0 whenever the field is empty or unparsable, and
		 * both payment rows multiply it by 10.
		 */
		private int num = 0;
		/**
		 * Only 1 and 2 are ever assigned here. The watcher updates the amount text only for those
		 * two values.
		 */
		public int pay_type = 1;// 1现金支付 2金币支付

		/**
		 * Assigned in create, so it is null until create has run.
		 */
		public EditText et_days;

		public Builder(Context context) {
			this.context = context;
			sp = context.getSharedPreferences("setting",
					Context.MODE_PRIVATE);
		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Dialog_CustomVIP create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final Dialog_CustomVIP dialog = new Dialog_CustomVIP(context,
					R.style.MyDialog);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_customvip, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// set the dialog width
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();
			// Screen width less MarketUtils.dip2px(context, 60). context must be an Activity for
			// the cast above.
			params.width = display.getWidth()-MarketUtils.dip2px(context, 60);

			et_days = (EditText) layout.findViewById(R.id.et_days);
			final TextView tv_tishi = (TextView) layout
					.findViewById(R.id.tv_tishi);
			final TextView tv_jine = (TextView) layout
					.findViewById(R.id.tv_jine);
			LinearLayout layout_xianjin = (LinearLayout) layout
					.findViewById(R.id.layout_xianjin);
			LinearLayout layout_jinbi = (LinearLayout) layout
					.findViewById(R.id.layout_jinbi);
			final ImageView img_xianjin = (ImageView) layout
					.findViewById(R.id.img_xianjin);
			final ImageView img_jinbi = (ImageView) layout
					.findViewById(R.id.img_jinbi);

			et_days.addTextChangedListener(new TextWatcher() {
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
					// Empty input means zero days, so the amount is reset and parsing is skipped.
					if (s.toString().equals("")) {
						num = 0;
						if (pay_type == 1) {
							tv_jine.setText("￥0");
						} else if (pay_type == 2) {
							tv_jine.setText("0");
						}
						return;
					}
					try {
						// Example: typing "3" gives num 3 and an amount of "￥30" for pay_type 1 or
						// "30" for pay_type 2.
						num = Integer.parseInt(et_days.getEditableText()
								.toString());
						if (pay_type == 1) {
							tv_jine.setText("￥" + (num * 10));
						} else if (pay_type == 2) {
							tv_jine.setText("" + (num * 10));
						}
					} catch (Exception e) {
						// Input that Integer.parseInt rejects, such as digits too large for an
						// int, is cleared. setText("") fires afterTextChanged again, which then
						// takes the empty branch.
						et_days.setText("");
						num = 0;
						if (pay_type == 1) {
							tv_jine.setText("￥0");
						} else if (pay_type == 2) {
							tv_jine.setText("0");
						}
						return;
					}
				}
			});

			layout_xianjin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the already selected row does nothing. Switching updates the prompt,
					// recomputes the amount from num with the ￥ prefix and then swaps the two
					// icons.
					if (pay_type != 1) {
						tv_tishi.setText("需要支付的金额：");
						tv_jine.setText("￥" + (10 * num));
						pay_type = 1;
						img_xianjin.setImageResource(R.drawable.quanxuan_click);
						img_jinbi
								.setImageResource(R.drawable.quanxuan_normal);
					}
				}
			});
			layout_jinbi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mirror of the cash row, except that the coin amount is shown as a bare
					// number.
					if (pay_type != 2) {
						tv_tishi.setText("需要抵扣的球币：");
						tv_jine.setText("" + (10 * num));
						pay_type = 2;
						img_xianjin
								.setImageResource(R.drawable.quanxuan_normal);
						img_jinbi.setImageResource(R.drawable.quanxuan_click);
					}
				}
			});

			// set the cancel button
			Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Neither button dismisses the dialog itself, and a listener that was never
					// set throws NullPointerException on tap.
					negativeButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
				}
			});

			// set the confirm button
			Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm passes BUTTON_POSITIVE and cancel passes BUTTON_NEGATIVE, so a
					// single listener set on both could tell them apart.
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
				}
			});

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
