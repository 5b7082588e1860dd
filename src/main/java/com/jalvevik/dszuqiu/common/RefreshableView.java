package com.jalvevik.dszuqiu.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jalvevik.dszuqiu.refreshview.XRefreshContentViewBase;
import com.jalvevik.dszuqiu.refreshview.XRefreshView;

/**
 * A pull-to-refresh layout around one content view: pulled down while its content is scrolled to
 * the top, it calls RefreshListener.onRefresh until finishRefresh.
 */
public class RefreshableView extends XRefreshView {

	public interface RefreshListener {
		void onRefresh(RefreshableView view);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRefreshBase(new XRefreshContentViewBase() {
			@Override
			public boolean isTop() {
				// child 0 is the header
				View content = getChildCount() > 1 ? getChildAt(1) : null;
				return content == null || !content.canScrollVertically(-1);
			}

			@Override
			public boolean isBottom() {
				return false;
			}
		});
	}

	public void setRefreshListener(final RefreshListener listener) {
		setXRefreshViewListener(new XRefreshViewListener() {
			@Override
			public void onRefresh() {
				listener.onRefresh(RefreshableView.this);
			}

			@Override
			public void onLoadMore() {
			}
		});
	}

	public void finishRefresh() {
		stopRefresh();
	}
}
