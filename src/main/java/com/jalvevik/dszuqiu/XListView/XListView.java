/*
 * ListView counterpart of XExpandableListView: an XListViewPull made in the constructor owns the
 * header, the footer and the gesture state. This class only forwards setters, touch events and
 * scroll frames to it. Refresh and load-more callbacks reach the IXListViewListener set at the
 * moment they fire.
 */
package com.jalvevik.dszuqiu.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh (onRefresh) and a load-more footer (onLoadMore); the caller
 * ends each with stopRefresh and stopLoadMore. Load-more is off until setPullLoadEnable(true).
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListViewListener;
	private XListViewPull pull;

	public XListView(Context context) {
		// Lists created in code go through the same constructor, so they get the header and footer
		// too.
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The Runnables read mListViewListener when they run, so a null listener just skips the
		// callback while the header or footer still changes state.
		pull = new XListViewPull(this, new Runnable() {
			@Override
			public void run() {
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (mListViewListener != null) {
					mListViewListener.onLoadMore();
				}
			}
		});
	}

	public void setXListViewListener(IXListViewListener l) {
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
		// Called before super, so the header or footer height is updated from the same event the
		// list scrolls with.
		pull.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Lets the Scroller started by a release move the header or footer back, frame by frame.
		pull.computeScroll();
		super.computeScroll();
	}
}
