package com.jalvevik.dszuqiu.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout for the pages of a ViewPager: a drag that goes more sideways than down is
 * left to the pager, so only a downward pull refreshes.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

	private final int touchSlop;
	private float startX, startY;
	private boolean sideways;

	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = ev.getX();
			startY = ev.getY();
			sideways = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (sideways) {
				return false;
			}
			float dx = Math.abs(ev.getX() - startX);
			float dy = Math.abs(ev.getY() - startY);
			if (dx > touchSlop && dx > dy) {
				sideways = true;
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			sideways = false;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
