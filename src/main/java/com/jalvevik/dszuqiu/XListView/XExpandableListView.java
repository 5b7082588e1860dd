/*
 * Adds pull-to-refresh and a load-more footer, opened by a tap or a pull, to an ExpandableListView
 * by delegating to an XListViewPull built in the constructor. The two Runnables forward to
 * whichever IXExpandableListViewListener is set at the moment they fire, so the listener may be
 * set after construction. With no listener, both gestures only animate the header and footer.
 * Touch events and computeScroll go to the helper first and then to the framework.
 */
package com.jalvevik.dszuqiu.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView with the pull-to-refresh (onExpandableRefresh) and load-more footer
 * (onExpandableLoadMore) of XListView; the caller
 * ends each with stopRefresh and stopLoadMore. Load-more is off until setPullLoadEnable(true).
 */
public class XExpandableListView extends ExpandableListView {

	public interface IXExpandableListViewListener {
		void onExpandableRefresh();

		void onExpandableLoadMore();
	}

	private IXExpandableListViewListener mListViewListener;
	private XListViewPull pull;

	public XExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Built in the constructor so the header and footer are added before any adapter; before
		// Android 4.4, addHeaderView after setAdapter throws.
		pull = new XListViewPull(this, new Runnable() {
			@Override
			public void run() {
				if (mListViewListener != null) {
					mListViewListener.onExpandableRefresh();
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (mListViewListener != null) {
					mListViewListener.onExpandableLoadMore();
				}
			}
		});
	}

	public void setXListViewListener(IXExpandableListViewListener l) {
		mListViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pull.setPullRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		pull.setPullLoadEnable(enable);
	}

	public void stopRefresh() {
		pull.stopRefresh();
	}

	public void stopLoadMore() {
		pull.stopLoadMore();
	}

	/** The colour of the header's and footer's texts. */
	public void SetTextColor(int color) {
		pull.setTextColor(color);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The helper only tracks the drag; the list still scrolls and handles clicks through
		// super.
		pull.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Advances the header's or the footer's snap-back animation each frame.
		pull.computeScroll();
		super.computeScroll();
	}
}
