// Stand-in for the Mobvista ads SDK (com.mobvista.msdk), which no registry serves.
package com.mobvista.msdk.out;

public interface RewardVideoListener {
	void onVideoLoadSuccess(String placementId);

	void onVideoLoadFail(String error);

	void onAdShow();

	/** isCompleteView: whether the video was watched to the end, so the reward is earned. */
	void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

	void onShowFail(String error);

	void onVideoAdClicked(String placementId);
}
