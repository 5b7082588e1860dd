/*
 * Pull-to-refresh header whose container height is changed directly: it starts at 0, grows as
 * XListViewPull adds drag distance, and is animated back by that helper's Scroller. Gravity BOTTOM
 * pins the content to the bottom edge, so a partly opened header shows the lower part of the arrow
 * and hint first. setState switches between an arrow, which flips for the ready state, and a
 * spinner while refreshing.
 */
package com.jalvevik.dszuqiu.XListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;

/**
 * The pull-to-refresh header of XListView and XExpandableListView (xlistview_header): its visible
 * height follows the finger, and its hint tells whether a release refreshes.
 */
public class XListViewHeader extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private LinearLayout mContainer;
	private ImageView mArrowImageView;
	private ProgressBar mProgressBar;
	private TextView mHintTextView;
	private int mState = STATE_NORMAL;

	public XListViewHeader(Context context) {
		super(context);
		// the header starts closed: height 0
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(mContainer, lp);
		setGravity(android.view.Gravity.BOTTOM);
		mArrowImageView = (ImageView) mContainer.findViewById(R.id.xlistview_header_arrow);
		mHintTextView = (TextView) mContainer.findViewById(R.id.xlistview_header_hint_textview);
		mProgressBar = (ProgressBar) mContainer.findViewById(R.id.xlistview_header_progressbar);
	}

	/** The view whose height is the header's full height. */
	public View getContent() {
		// XListViewPull reads this view's layout height once, as both the release threshold and
		// the height held while refreshing.
		return mContainer.findViewById(R.id.xlistview_header_content);
	}

	public void setState(int state) {
		// Skipping an unchanged state avoids resetting the arrow and text on every move event.
		if (state == mState) {
			return;
		}
		if (state == STATE_REFRESHING) {
			mArrowImageView.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
			mHintTextView.setText("正在加载...");
		} else {
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
			// Ready turns the arrow 180 degrees; normal turns it back to 0.
			mArrowImageView.setRotation(state == STATE_READY ? 180 : 0);
			mHintTextView.setText(state == STATE_READY ? "松开刷新数据" : "下拉刷新");
		}
		mState = state;
	}

	public void setVisiableHeight(int height) {
		// Clamped at 0, so e.g. height 10 dragged by -30 ends at 0, not -20.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// The container's layout height, which setVisiableHeight keeps at 0 or more.
		return mContainer.getLayoutParams().height;
	}

	public void setTextColor(int color) {
		mHintTextView.setTextColor(color);
	}
}
