package com.jalvevik.dszuqiu.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with pull-to-refresh and paged load-more: pulling
 * the SwipeRefreshLayout down calls onRefresh, and scrolling to the footer of a list that fills
 * the screen calls onUpLoad once, until completeLoad (this page is in) or completeAllLoad (no more
 * pages). The adapter must be a SwipeRecyclerViewAdapter.
 */
public class SwipeRecyclerView extends RecyclerView {

	public interface OnRefreshAndLoadListener {
		void onRefresh();

		void onUpLoad();
	}

	// true from onUpLoad until completeLoad or completeAllLoad
	public boolean isLoading = false;
	private OnRefreshAndLoadListener listener;

	public SwipeRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				checkFullScreen();
				if (dy > 0) {
					checkLoadMore();
				}
			}
		});
	}

	/**
	 * Pull-down on swipeRefreshLayout calls listener.onRefresh; reaching the footer calls
	 * listener.onUpLoad.
	 */
	public void setOnRefreshAndLoadListener(SwipeRefreshLayout swipeRefreshLayout, final OnRefreshAndLoadListener listener) {
		this.listener = listener;
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					listener.onRefresh();
				}
			});
		}
	}

	/** The page asked for by onUpLoad is in: load-more may run again. */
	public void completeLoad() {
		isLoading = false;
	}

	/** Every page is loaded: the footer shows text in place of its spinner and load-more stops. */
	public void completeAllLoad(String text) {
		isLoading = false;
		SwipeRecyclerViewAdapter adapter = getSwipeAdapter();
		if (adapter != null) {
			adapter.isComplete = true;
			adapter.completeText = text;
			if (adapter.footerHolder != null) {
				adapter.footerHolder.showState(true, text);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		checkFullScreen();
	}

	private SwipeRecyclerViewAdapter getSwipeAdapter() {
		Adapter adapter = getAdapter();
		return adapter instanceof SwipeRecyclerViewAdapter ? (SwipeRecyclerViewAdapter) adapter : null;
	}

	/**
	 * Once the rows are more than the list shows, the adapter's last slot turns from the empty
	 * placeholder into the footer.
	 */
	private void checkFullScreen() {
		final SwipeRecyclerViewAdapter adapter = getSwipeAdapter();
		if (adapter == null || adapter.isFullScreen || !(getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
		int last = adapter.getItemCount() - 1;
		if (manager.findFirstCompletelyVisibleItemPosition() > 0
				|| (manager.getChildCount() > 0 && manager.findLastCompletelyVisibleItemPosition() < last)) {
			adapter.isFullScreen = true;
			post(new Runnable() {
				@Override
				public void run() {
					adapter.notifyItemChanged(adapter.getItemCount() - 1);
				}
			});
		}
	}

	/** Calls onUpLoad when the footer of a full list comes into view and nothing is loading. */
	private void checkLoadMore() {
		SwipeRecyclerViewAdapter adapter = getSwipeAdapter();
		if (listener == null || adapter == null || !adapter.isFullScreen || adapter.isComplete || isLoading
				|| !(getLayoutManager() instanceof LinearLayoutManager)) {
			return;
		}
		LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
		if (manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
			isLoading = true;
			listener.onUpLoad();
		}
	}
}
