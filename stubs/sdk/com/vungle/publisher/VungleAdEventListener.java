// Stand-in for the Vungle ads SDK (com.vungle.publisher), which no registry serves.
package com.vungle.publisher;

public interface VungleAdEventListener {
	void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

	void onAdStart(String placementReferenceId);

	void onUnableToPlayAd(String placementReferenceId, String reason);

	void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable);
}
