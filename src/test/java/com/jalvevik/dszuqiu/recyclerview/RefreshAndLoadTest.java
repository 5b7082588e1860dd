/*
 * Checks that the app's two pull-to-refresh lists reach their listeners: SwipeRecyclerView inside
 * the race-list layout's SwipeRefreshLayout, and XListView set as the whole content. Each test
 * builds its list through swipeList or xListView, whose listeners count refreshes and loads. It
 * then applies drag gestures or scrolls and asserts the counts. Posted work takes effect only when
 * idle runs the main looper. The swipe spinner's settle animation also needs drawFrames, because
 * it steps only as the window draws.
 */
package com.jalvevik.dszuqiu.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.XListView.XListView;
import com.jalvevik.dszuqiu.common.WrapContentLinearLayoutManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.time.Duration;

/** Pull-to-refresh and load-more of SwipeRecyclerView and XListView reach their listeners. */
@RunWith(RobolectricTestRunner.class)
public class RefreshAndLoadTest {

	private Activity activity;
	/**
	 * Bumped by the listeners; JUnit makes a fresh instance for each test, so both start at 0.
	 */
	private int refreshes, loads;

	@After
	public void tearDown() {
		// Only the swipe refresh test turns real view animations on, and this turns them off again
		// after every test.
		ShadowView.setUseRealViewAnimations(false);
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void idle() {
		// Runs the main-looper tasks that fall due within the next two seconds of looper time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/**
	 * The spinner's move to its place, which ends the pull, is a view animation that runs as the
	 * window draws: draw frames at the clock's time, as the screen would.
	 */
	private void drawFrames() {
		try {
			View screen = activity.getWindow().getDecorView();
			// The view's attach info holds the drawing time that view animations read; it is
			// private, so reflection sets it before each draw.
			Field attachInfo = View.class.getDeclaredField("mAttachInfo");
			attachInfo.setAccessible(true);
			Object info = attachInfo.get(screen);
			Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
			drawingTime.setAccessible(true);
			// Drawing the decor view into an offscreen bitmap of its own size is what steps the
			// animation.
			Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
			// Twenty frames, each followed by 50 ms of looper time, give the animation one second
			// to finish.
			for (int i = 0; i < 20; i++) {
				drawingTime.setLong(info, SystemClock.uptimeMillis());
				screen.draw(canvas);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			}
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test instead of quietly skipping the animation.
			throw new AssertionError(e);
		}
	}

	/** A finger put down at fromY, dragged to toY and lifted. */
	private void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves split the drag into equal steps 20 ms apart; from 50 to 400 each step adds
			// 35 pixels, and the lift comes 40 ms after the last move.
			float y = fromY + (toY - fromY) * i / 10;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 50, toY, 0));
		idle();
	}

	/** Rows as the app's adapters give them: the last slot is the footer once the list is full. */
	private static class Rows extends SwipeRecyclerViewAdapter {
		/**
		 * Thirty data rows of 100 pixels each make the list much taller than the window, so
		 * scrolling down reaches the last slot.
		 */
		@Override
		public int GetItemCount() {
			return 30;
		}

		@Override
		public int getItemViewType(int position) {
			if (position + 1 == getItemCount()) {
				// Until the list fills the screen, the last slot is type -1: a zero-height empty
				// row in place of the footer.
				return isFullScreen ? 1 : -1;
			}
			return 10;
		}

		@Override
		public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			if (viewType == 1) {
				// The footer holder is kept in footerHolder, where the test later reads its text
				// and spinner.
				footerHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.refresh_footer, null));
				return footerHolder;
			}
			TextView row = new TextView(parent.getContext());
			row.setHeight(viewType == -1 ? 0 : 100);
			return viewType == -1 ? new NullViewHolder(row) : new RecyclerView.ViewHolder(row) {
			};
		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		}
	}

	private SwipeRecyclerView swipeList(SwipeRefreshLayout swipe) {
		SwipeRecyclerView list = (SwipeRecyclerView) activity.findViewById(R.id.list_race);
		list.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		// The SwipeRefreshLayout's pulls arrive as onRefresh, and reaching the footer by scrolling
		// arrives as onUpLoad.
		list.setOnRefreshAndLoadListener(swipe, new SwipeRecyclerView.OnRefreshAndLoadListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onUpLoad() {
				loads++;
			}
		});
		list.setAdapter(new Rows());
		idle();
		return list;
	}

	@Test
	public void pullingDownTheSwipeListRefreshes() {
		// The pull ends and reports the refresh only once the spinner's animation runs, so real
		// animations are needed here.
		ShadowView.setUseRealViewAnimations(true);
		activity.setContentView(R.layout.activity_racelist);
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_widget);
		swipeList(swipe);
		// Drags 350 pixels down on the SwipeRefreshLayout itself, starting near its top.
		drag(swipe, 50, 400);
		drawFrames();
		assertEquals(1, refreshes);
		assertEquals(0, loads);
	}

	@Test
	public void scrollingToTheFooterLoadsOnePageAtATime() {
		activity.setContentView(R.layout.activity_racelist);
		SwipeRecyclerView list = swipeList((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_widget));

		// Scrolling 5000 pixels passes the end and brings the footer into view, which starts one
		// load.
		list.scrollBy(0, 5000);
		idle();
		assertEquals(1, loads);
		// still loading: scrolling again asks for nothing
		list.scrollBy(0, -300);
		list.scrollBy(0, 300);
		assertEquals(1, loads);

		// completeLoad ends the pending load, so the next return to the footer loads again.
		list.completeLoad();
		list.scrollBy(0, -300);
		list.scrollBy(0, 300);
		assertEquals(2, loads);

		// the last page: the footer shows the text and load-more stops
		list.completeAllLoad("没有更多了");
		idle();
		Rows rows = (Rows) list.getAdapter();
		assertEquals("没有更多了", rows.footerHolder.footerTv.getText().toString());
		assertEquals(View.GONE, rows.footerHolder.footerRiv.getVisibility());
		list.scrollBy(0, -300);
		list.scrollBy(0, 300);
		assertEquals(2, loads);
		assertEquals(0, refreshes);
	}

	private XListView xListView() {
		XListView list = new XListView(activity);
		activity.setContentView(list);
		// Three short rows leave the footer in view for an upward pull; setPullLoadEnable(true)
		// turns that pull on.
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		idle();
		return list;
	}

	@Test
	public void pullingDownTheXListViewRefreshesUntilStopRefresh() {
		XListView list = xListView();
		// A downward drag from y 50 to y 400 pulls the header out far enough to refresh.
		drag(list, 50, 400);
		assertEquals(1, refreshes);
		// a second pull while refreshing asks for nothing more
		drag(list, 50, 400);
		assertEquals(1, refreshes);
		// stopRefresh ends the refreshing state, after which the same pull refreshes again.
		list.stopRefresh();
		drag(list, 50, 400);
		assertEquals(2, refreshes);
		assertEquals(0, loads);
	}

	@Test
	public void pullingUpTheXListViewFooterLoadsMoreOnlyWhenEnabled() {
		XListView list = xListView();
		// An upward drag from 400 to 100 pulls the footer; after stopLoadMore, with pull-load
		// disabled, the same drag loads nothing.
		drag(list, 400, 100);
		assertEquals(1, loads);
		list.stopLoadMore();
		list.setPullLoadEnable(false);
		drag(list, 400, 100);
		assertEquals(1, loads);
		assertEquals(0, refreshes);
	}
}
