/*
 * Holds all gesture state for the two list classes. It adds the header and a hidden footer to the
 * list, turns drag distance into header height or footer bottom margin, and on release decides
 * whether to start a refresh or a load-more. mPullRefreshing and mPullLoading keep either from
 * starting twice until stopRefresh or stopLoadMore clears them. After a release, one Scroller
 * animates the header or the footer back, and mScrollBack records which one, for computeScroll to
 * apply each frame. The owning list must forward onTouchEvent and computeScroll for any of this to
 * work.
 */
package com.jalvevik.dszuqiu.XListView;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * The pull-to-refresh and load-more of XListView and XExpandableListView: the header opens as the
 * finger pulls the top of the list down, and a release past its full height refreshes; the
 * footer loads the next page when tapped or pulled up by more than PULL_LOAD_MORE_DELTA.
 */
class XListViewPull {
	private final static int SCROLL_BACK_HEADER = 0;
	private final static int SCROLL_BACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400;
	private final static int PULL_LOAD_MORE_DELTA = 50;
	// a drag moves the header or footer by 1/1.8 of the finger's way
	private final static float OFFSET_RADIO = 1.8f;

	private final ListView list;
	private final Runnable onRefresh, onLoadMore;
	private final Scroller mScroller;
	/**
	 * Which view the shared Scroller is moving; a new startScroll for the other view replaces it.
	 */
	private int mScrollBack;
	/**
	 * -1 means no drag in progress; the first event after a reset takes its y as the start.
	 */
	private float mLastY = -1;

	final XListViewHeader mHeaderView;
	final XListViewFooter mFooterView;
	private final int mHeaderViewHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	XListViewPull(ListView list, Runnable onRefresh, Runnable onLoadMore) {
		this.list = list;
		this.onRefresh = onRefresh;
		this.onLoadMore = onLoadMore;
		mScroller = new Scroller(list.getContext());
		mHeaderView = new XListViewHeader(list.getContext());
		// The content's height must be a fixed size in the layout, because this reads layout
		// params before any measure pass.
		mHeaderViewHeight = mHeaderView.getContent().getLayoutParams().height;
		list.addHeaderView(mHeaderView);
		mFooterView = new XListViewFooter(list.getContext());
		// Load-more starts off; setPullLoadEnable(true) shows the footer.
		mFooterView.hide();
		mFooterView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		list.addFooterView(mFooterView);
	}

	void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE keeps the header's space while hiding its content, so the header still opens
		// on a drag but a release never refreshes.
		mHeaderView.getContent().setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Re-enabling also clears an in-progress load flag, so a load can be started again.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		} else {
			mFooterView.hide();
		}
	}

	void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(XListViewHeader.STATE_NORMAL);
			// With mPullRefreshing now false, this animates the header from refresh height down to
			// closed.
			resetHeaderHeight();
		}
	}

	void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	void setTextColor(int color) {
		mHeaderView.setTextColor(color);
		mFooterView.setTextColor(color);
	}

	private void updateHeaderHeight(float delta) {
		// Adds the scaled drag to the current height; setVisiableHeight clamps the sum at 0.
		mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
		// While refreshing, the header keeps its refreshing state however far it is dragged.
		if (mEnablePullRefresh && !mPullRefreshing) {
			mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderViewHeight
					? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
		}
		// Keeps the list at its top, so the growing header is what moves, not the rows.
		list.setSelection(0);
	}

	/** Closes the header, or leaves it at full height while refreshing. */
	private void resetHeaderHeight() {
		int height = mHeaderView.getVisiableHeight();
		// Nothing to animate when closed, or while refreshing and not past full height, e.g.
		// released at 80 of 100, where the header stays at 80.
		if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) {
			return;
		}
		// E.g. full height 100 and released at 160: while refreshing it scrolls 160 to 100 over
		// 400 ms, otherwise 160 to 0.
		int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
		mScrollBack = SCROLL_BACK_HEADER;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		list.invalidate();
	}

	private void updateFooterHeight(float delta) {
		// delta is positive when the finger moves up, so an upward pull grows the margin.
		int height = mFooterView.getBottomMargin() + (int) delta;
		if (mEnablePullLoad && !mPullLoading) {
			// A margin above 50 switches the hint to release, e.g. 40 + 15 = 55 is ready.
			mFooterView.setState(height > PULL_LOAD_MORE_DELTA ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
		}
		mFooterView.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		// Only positive margins animate back to 0.
		if (bottomMargin > 0) {
			mScrollBack = SCROLL_BACK_FOOTER;
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			list.invalidate();
		}
	}

	private void startLoadMore() {
		// Both a footer tap and a release past the threshold come here, so this check keeps one
		// load at a time.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		// Runs synchronously on the UI thread; the caller ends the load with stopLoadMore.
		onLoadMore.run();
	}

	/** Follows the finger; the list's own scrolling still runs after this. */
	void onTouchEvent(MotionEvent ev) {
		// If ACTION_DOWN was not seen, the first event received sets the start point.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header opens only when the first item, the header itself, is visible; once open,
			// it follows the finger both ways until closed.
			if (list.getFirstVisiblePosition() == 0 && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
				// E.g. a 90 px finger move adds 50 px of header.
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (list.getLastVisiblePosition() == list.getCount() - 1
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// Footer branch: the last item, the footer, is visible and the pull is upwards or
				// the margin is already open; deltaY is negated so that upwards counts as
				// positive.
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Any action other than DOWN and MOVE ends the drag, so UP and CANCEL both count as a
			// release.
			mLastY = -1;
			if (list.getFirstVisiblePosition() == 0) {
				// A refresh starts only when pulled beyond full height; resetHeaderHeight then
				// settles the header at full height.
				if (mEnablePullRefresh && !mPullRefreshing && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
					mPullRefreshing = true;
					mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
					onRefresh.run();
				}
				resetHeaderHeight();
			}
			// Checked separately, so a short list that shows both header and footer handles both
			// on one release.
			if (list.getLastVisiblePosition() == list.getCount() - 1) {
				// No mPullLoading check here, since startLoadMore makes that check itself.
				if (mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
	}

	void computeScroll() {
		// True while the scroll runs; each frame applies the current y and asks for another frame,
		// until the target is reached.
		if (mScroller.computeScrollOffset()) {
			if (mScrollBack == SCROLL_BACK_HEADER) {
				mHeaderView.setVisiableHeight(mScroller.getCurrY());
			} else {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			// postInvalidate leads to the next computeScroll call.
			list.postInvalidate();
		}
	}
}
