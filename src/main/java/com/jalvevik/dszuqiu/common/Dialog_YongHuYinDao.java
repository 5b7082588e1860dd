/*
 * Shows a full-screen guide of up to four stacked images, chosen by type, with one image visible
 * at a time. Each tap on layout_item advances a page counter kept on the Builder. After the last
 * page, the handler writes a true flag for that guide into the "setting" SharedPreferences and
 * dismisses the dialog. The constructor reads the screen size once, and create() sizes every image
 * to it, so each page fills the display. Each type writes its own key, so each guide's finished
 * state is stored separately.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevik.dszuqiu.R;

public class Dialog_YongHuYinDao extends Dialog {

	public Dialog_YongHuYinDao(Context context) {
		super(context);
	}

	public Dialog_YongHuYinDao(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private boolean isCannel = true;
		/**
		 * index is the page now shown; it starts at 1 and only grows. It lives on the Builder, so
		 * a second create() from the same builder starts from where the first one stopped.
		 */
		private int index = 1, type;
		private SharedPreferences sp;
		private SharedPreferences.Editor editor;
		private ImageView imageView_1, imageView_2, imageView_3, imageView_4;
		private int ScreenWidth, ScreenHeight;

		// type: 1、2、3 对应三种不同的引导页
		public Builder(Context context, int type) {
			this.context = context;
			this.type = type;

			// Opens the private "setting" preferences; they are written to only when a guide
			// finishes.
			this.sp = context.getSharedPreferences("setting",
					Context.MODE_PRIVATE);

			// The screen size is taken from WINDOW_SERVICE at construction, so any Context works
			// here and no cast to Activity is made.
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			ScreenWidth = wm.getDefaultDisplay().getWidth();
			ScreenHeight = wm.getDefaultDisplay().getHeight();

		}

		public void setCannel(boolean isCannel) {
			this.isCannel = isCannel;
		}

		public Dialog_YongHuYinDao create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final Dialog_YongHuYinDao dialog = new Dialog_YongHuYinDao(context,
					R.style.MyDialog_2);
			dialog.setCancelable(isCannel);
			View layout = inflater.inflate(R.layout.dialog_yonghuyindao, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			LinearLayout layout_item;
			layout_item = (LinearLayout) layout.findViewById(R.id.layout_item);
			imageView_1 = (ImageView) layout.findViewById(R.id.imageView_1);
			imageView_2 = (ImageView) layout.findViewById(R.id.imageView_2);
			imageView_3 = (ImageView) layout.findViewById(R.id.imageView_3);
			imageView_4 = (ImageView) layout.findViewById(R.id.imageView_4);

			// One LayoutParams instance gives all four images the full screen size; because only
			// one is visible at a time, the visible page covers the screen.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenWidth, ScreenHeight);
			imageView_1.setLayoutParams(params);
			imageView_2.setLayoutParams(params);
			imageView_3.setLayoutParams(params);
			imageView_4.setLayoutParams(params);

			// For a type other than 1, 2 or 3, no backgrounds, visibility or click handler are
			// set, so taps do nothing.
			if (type == 1) {// 四页引导，点击逐页切换
				imageView_1.setVisibility(View.VISIBLE);
				imageView_2.setVisibility(View.GONE);
				imageView_3.setVisibility(View.GONE);
				imageView_4.setVisibility(View.GONE);

				imageView_1
						.setBackgroundResource(R.drawable.yonghuyindao_1);
				imageView_2
						.setBackgroundResource(R.drawable.yonghuyindao_2);
				imageView_3
						.setBackgroundResource(R.drawable.yonghuyindao_3);
				imageView_4
						.setBackgroundResource(R.drawable.yonghuyindao_4);

				layout_item.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// For type 1, taps one to three raise index to 2, 3 and 4 and show pages
						// 2, 3 and 4. The fourth tap makes index 5, which falls to the else branch
						// that saves "is_show_yindao_zzjx" and dismisses.
						index += 1;
						if (index == 2) {
							imageView_1.setVisibility(View.GONE);
							imageView_2.setVisibility(View.VISIBLE);
							imageView_3.setVisibility(View.GONE);
							imageView_4.setVisibility(View.GONE);
						} else if (index == 3) {
							imageView_1.setVisibility(View.GONE);
							imageView_2.setVisibility(View.GONE);
							imageView_3.setVisibility(View.VISIBLE);
							imageView_4.setVisibility(View.GONE);
						} else if (index == 4) {
							imageView_1.setVisibility(View.GONE);
							imageView_2.setVisibility(View.GONE);
							imageView_3.setVisibility(View.GONE);
							imageView_4.setVisibility(View.VISIBLE);
						} else {
							editor = sp.edit();
							editor.putBoolean("is_show_yindao_zzjx", true);
							// commit() writes synchronously, so the flag is stored before the
							// dialog is dismissed.
							editor.commit();
							dialog.dismiss();
						}
					}
				});
			} else if (type == 2) {// 朋友圈引导页
				imageView_1.setVisibility(View.VISIBLE);
				imageView_2.setVisibility(View.GONE);
				imageView_3.setVisibility(View.GONE);
				imageView_4.setVisibility(View.GONE);

				imageView_1
						.setBackgroundResource(R.drawable.yonghuyindao_6);
				// Only two backgrounds are set for this guide; images 3 and 4 stay hidden
				// throughout.
				imageView_2
						.setBackgroundResource(R.drawable.yonghuyindao_7);

				layout_item.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// For type 2, the first tap makes index 2 and shows page 2. The second tap
						// makes it 3, which saves "is_show_yindao_pyq" and dismisses.
						index += 1;
						if (index == 2) {
							imageView_1.setVisibility(View.GONE);
							imageView_2.setVisibility(View.VISIBLE);
							imageView_3.setVisibility(View.GONE);
							imageView_4.setVisibility(View.GONE);
						} else {
							editor = sp.edit();
							editor.putBoolean("is_show_yindao_pyq", true);
							editor.commit();
							dialog.dismiss();
						}
					}
				});
			} else if (type == 3) {// 赛事页引导
				imageView_1.setVisibility(View.VISIBLE);
				imageView_2.setVisibility(View.GONE);
				imageView_3.setVisibility(View.GONE);
				imageView_4.setVisibility(View.GONE);

				imageView_1
						.setBackgroundResource(R.drawable.yonghuyindao_5);

				layout_item.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// This guide has a single page, so the first tap saves the flag and
						// dismisses without using index.
						editor = sp.edit();
						editor.putBoolean("is_show_yindao_raceview", true);
						editor.commit();
						dialog.dismiss();
					}
				});
			}

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
