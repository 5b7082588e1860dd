package com.jalvevik.dszuqiu.refreshview;

import com.jalvevik.dszuqiu.XListView.XListViewHeader;

/**
 * The states of the XRefreshView header, for mHeaderView.setState.
 */
public final class XRefreshViewState {
	public static final int STATE_NORMAL = XListViewHeader.STATE_NORMAL;
	public static final int STATE_READY = XListViewHeader.STATE_READY;
	public static final int STATE_REFRESHING = XListViewHeader.STATE_REFRESHING;

	private XRefreshViewState() {
	}
}
