/*
 * Pages through the guide pictures in a ViewPager. GuideAdapter creates a center-cropped ImageView
 * when the pager needs a page and removes it when the pager drops that page. The start button
 * leads to goHome.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

/**
 * First-run guide that Activity_Splash opens while "isFirstIn" in the "first_pref" preferences is
 * missing or true. It pages through the guide pictures; its start button, on every page, stores
 * isFirstIn false, so later starts skip the guide, and goes home to Activity_Main_1.
 */
public class Activity_Guide extends Activity implements View.OnClickListener {
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	/**
	 * This array sets both the order of the pages and how many there are, because getCount returns
	 * its length; adding a drawable adds a page.
	 */
	private static final int[] GUIDE_PICTURES = { R.drawable.yonghuyindao_1, R.drawable.yonghuyindao_2,
			R.drawable.yonghuyindao_3 };

	private ViewPager viewpager;
	private Button btn_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		btn_start = (Button) findViewById(R.id.btn_start);
		btn_start.setOnClickListener(this);
		viewpager.setAdapter(new GuideAdapter());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start:
			goHome();
			break;
		}
	}

	/**
	 * commit writes the flag synchronously before the main screen starts. finish then takes the
	 * guide off the back stack, so back from the main screen does not return here.
	 */
	private void goHome() {
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
		Intent intent = new Intent(Activity_Guide.this, Activity_Main_1.class);
		startActivity(intent);
		finish();
	}

	private class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return GUIDE_PICTURES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is its own ImageView, so the object that instantiateItem returns is the
			// view itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView img = new ImageView(Activity_Guide.this);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setImageResource(GUIDE_PICTURES[position]);
			container.addView(img);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added for this page, so a discarded page does
			// not stay in the container.
			container.removeView((View) object);
		}
	}
}
