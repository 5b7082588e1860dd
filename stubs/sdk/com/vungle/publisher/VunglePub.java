// Stand-in for the Vungle ads SDK (com.vungle.publisher), which no registry serves.
// Ads: the SDK starts, but no ad is ever available; playing one reports that it cannot be played.
package com.vungle.publisher;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final VunglePub instance = new VunglePub();

	private final List<VungleAdEventListener> listeners = new ArrayList<VungleAdEventListener>();

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId, String[] placements, VungleInitListener listener) {
		listener.onSuccess();
	}

	public void addEventListeners(VungleAdEventListener... eventListeners) {
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void removeEventListeners(VungleAdEventListener... eventListeners) {
		listeners.removeAll(Arrays.asList(eventListeners));
	}

	public boolean isAdPlayable(String placementReferenceId) {
		return false;
	}

	public void playAd(String placementReferenceId, AdConfig config) {
		for (VungleAdEventListener listener : new ArrayList<VungleAdEventListener>(listeners)) {
			listener.onUnableToPlayAd(placementReferenceId, "No ad available");
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
