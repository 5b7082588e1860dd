package com.jalvevik.dszuqiu.refreshview;

/**
 * Tells XRefreshView where its content stands: a pull-down may begin only while isTop is true.
 */
public interface XRefreshContentViewBase {
	boolean isTop();

	boolean isBottom();
}
