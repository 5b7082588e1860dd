/*
 * Wraps the inflated footer layout, swapping a progress bar and a hint text by state, and grows
 * its bottom margin to show how far the list has been pulled up. XListViewPull drives it: it sets
 * the state, reads and writes the margin during a drag and its snap-back, and shows or hides the
 * content when load-more is switched on or off.
 */
package com.jalvevik.dszuqiu.XListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;

/**
 * The load-more footer of XListView and XExpandableListView (xlistview_footer): a tap on it, or
 * a pull up past it, loads the next page.
 */
public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private View mContentView;
	private View mProgressBar;
	private TextView mHintView;

	public XListViewFooter(Context context) {
		super(context);
		// Inflated without a parent, so the layout parameters are set explicitly after addView.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mProgressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// Loading shows only the spinner; the normal and ready states show only the hint.
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		mHintView.setVisibility(state == STATE_LOADING ? View.GONE : View.VISIBLE);
		// Ready asks the user to release; any other state sets the "view more" text.
		mHintView.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored and the last margin stays, e.g. a margin of 5 dragged by
		// -10 stays 5 until the snap-back brings it to 0.
		if (height < 0) {
			return;
		}
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LayoutParams) mContentView.getLayoutParams()).bottomMargin;
	}

	/** Hides the footer: load-more is off. */
	public void hide() {
		// Only the content is hidden; the footer view itself stays in the list.
		mContentView.setVisibility(View.GONE);
	}

	public void show() {
		mContentView.setVisibility(View.VISIBLE);
	}

	public void setTextColor(int color) {
		mHintView.setTextColor(color);
	}
}
