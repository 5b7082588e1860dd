// Stand-in for the Vungle ads SDK (com.vungle.publisher), which no registry serves.
// Ads: the SDK starts, but no ad is ever playable, so none is played and no ad event comes.
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId, String[] placements, VungleInitListener listener) {
		listener.onSuccess();
	}

	public void addEventListeners(VungleAdEventListener... eventListeners) {
	}

	public void removeEventListeners(VungleAdEventListener... eventListeners) {
	}

	public boolean isAdPlayable(String placementReferenceId) {
		return false;
	}

	public void playAd(String placementReferenceId, AdConfig config) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
