package com.jalvevik.dszuqiu.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.jalvevik.dszuqiu.XListView.XListViewHeader;

/**
 * A vertical layout whose content can be pulled down from its top (as setRefreshBase's isTop
 * tells) to open a header; released past the header's full height it refreshes through the
 * XRefreshViewListener until stopRefresh. The pull state is in public fields, which a touch
 * listener of the caller may drive as well: each event is measured from mLastY, whoever moved it
 * last. Pull-up load-more and refreshing by itself are not offered: the app turns both off.
 */
public class XRefreshView extends LinearLayout {

	public interface XRefreshViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final static int SCROLL_DURATION = 400;
	private final static float OFFSET_RADIO = 1.8f;

	public float mLastY = -1;
	public boolean mPullRefreshing = false;
	public boolean mEnablePullRefresh = true;
	// the header's visible height
	public int headY = 0;
	public int mHeaderViewHeight;
	public XListViewHeader mHeaderView;
	public XRefreshViewListener mRefreshViewListener;
	private XRefreshContentViewBase mContentViewBase;
	private final Scroller mScroller;
	private final int mTouchSlop;
	private float mDownY;

	public XRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderView = new XListViewHeader(context);
		mHeaderViewHeight = mHeaderView.getContent().getLayoutParams().height;
		addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setRefreshBase(XRefreshContentViewBase base) {
		mContentViewBase = base;
	}

	public void setXRefreshViewListener(XRefreshViewListener l) {
		mRefreshViewListener = l;
	}

	public void setPullLoadEnable(boolean enable) {
	}

	public void setAutoRefresh(boolean autoRefresh) {
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderView.setState(XRefreshViewState.STATE_NORMAL);
			resetHeaderHeight();
		}
	}

	private void setHeadY(int height) {
		headY = Math.max(height, 0);
		mHeaderView.setVisiableHeight(headY);
	}

	public void updateHeaderHeight(float delta) {
		setHeadY((int) delta + headY);
		if (mEnablePullRefresh && !mPullRefreshing) {
			mHeaderView.setState(headY > mHeaderViewHeight ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL);
		}
	}

	/** Closes the header, or leaves it at full height while refreshing. */
	public void resetHeaderHeight() {
		if (headY == 0 || (mPullRefreshing && headY <= mHeaderViewHeight)) {
			return;
		}
		int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
		mScroller.startScroll(0, headY, 0, finalHeight - headY, SCROLL_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			setHeadY(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	/** Takes the gesture from the content when it pulls down at the top, or the header is open. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getRawY();
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mEnablePullRefresh && (headY > 0 || (ev.getRawY() - mDownY > mTouchSlop
					&& mContentViewBase != null && mContentViewBase.isTop()))) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (headY != 0 || deltaY > 0) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			break;
		default:
			if (!mPullRefreshing && mEnablePullRefresh && headY > mHeaderViewHeight) {
				mPullRefreshing = true;
				mHeaderView.setState(XRefreshViewState.STATE_REFRESHING);
				if (mRefreshViewListener != null) {
					mRefreshViewListener.onRefresh();
				}
			}
			resetHeaderHeight();
			mLastY = -1;
			break;
		}
		return true;
	}
}
