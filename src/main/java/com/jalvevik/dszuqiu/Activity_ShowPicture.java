/*
 * Builds an array of picture urls from the launching intent and pages through it with a ViewPager,
 * loading each picture with Picasso and keeping an "n/total" label in step with the page. The
 * DongTaiInfo extra takes precedence over the "data" string array; with neither, the array is
 * empty and the pager has no pages. The requested start index is applied only when it is in range.
 */
package com.jalvevik.dszuqiu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.model.DongTaiInfo;
import com.jalvevik.dszuqiu.model.PictureInfo;
import com.squareup.picasso.Picasso;

/**
 * Full-screen picture viewer. It is opened with "index" (the picture shown first) and either
 * "model" (a DongTaiInfo whose pictureVec holds the pictures, shown by picture_f) or "data" (the
 * picture urls as a String[]). The pictures page sideways; a tap closes the viewer.
 */
public class Activity_ShowPicture extends Activity {

	private ViewPager viewpager;
	private TextView tv_index;
	private String[] pictureArr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showpicture);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		tv_index = (TextView) findViewById(R.id.tv_index);

		// Defaults to 0 when the extra is absent.
		int index = getIntent().getIntExtra("index", 0);
		DongTaiInfo model = (DongTaiInfo) getIntent().getSerializableExtra("model");
		// A model with a null pictureVec falls through to the "data" array.
		if (model != null && model.pictureVec != null) {
			pictureArr = new String[model.pictureVec.size()];
			for (int i = 0; i < pictureArr.length; i++) {
				PictureInfo pictureInfo = model.pictureVec.get(i);
				pictureArr[i] = pictureInfo.picture_f;
			}
		} else {
			pictureArr = getIntent().getStringArrayExtra("data");
		}
		// Keeps pictureArr non-null for getCount and the label; with an empty array the label
		// reads "1/0".
		if (pictureArr == null) {
			pictureArr = new String[0];
		}

		viewpager.setAdapter(new PictureAdapter());
		viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setView_index(position);
			}
		});
		// An out-of-range index, e.g. 5 with 3 pictures, is ignored and the pager stays on page 0.
		if (index >= 0 && index < pictureArr.length) {
			viewpager.setCurrentItem(index);
		}
		// Sets the label for the starting page, which also covers index 0, where no page change
		// happens.
		setView_index(viewpager.getCurrentItem());
	}

	/** Shows "n/total" for the picture at position. */
	private void setView_index(int position) {
		// position is zero-based, so page 0 of 4 reads "1/4".
		tv_index.setText((position + 1) + "/" + pictureArr.length);
	}

	private class PictureAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pictureArr.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its ImageView itself, as instantiateItem returns it.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView img = new ImageView(Activity_ShowPicture.this);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			String path = pictureArr[position];
			// Null or empty urls get the default image without a Picasso request.
			if (path != null && !path.equals("")) {
				Picasso.with(Activity_ShowPicture.this).load(path).placeholder(R.drawable.dongtai_default).into(img);
			} else {
				img.setImageResource(R.drawable.dongtai_default);
			}
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The view must be added to container here; the pager only keeps the returned key.
			container.addView(img);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the ImageView that instantiateItem added, since the key object is that view.
			container.removeView((View) object);
		}
	}
}
