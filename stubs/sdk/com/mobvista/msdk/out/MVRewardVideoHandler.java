// Stand-in for the Mobvista ads SDK (com.mobvista.msdk), which no registry serves.
// Ads: loading always fails with "No ad available", so a video is never ready and none is shown.
package com.mobvista.msdk.out;

import android.app.Activity;

public class MVRewardVideoHandler {
	private RewardVideoListener listener;

	public MVRewardVideoHandler(Activity activity, String unitId) {
	}

	public void setRewardVideoListener(RewardVideoListener listener) {
		this.listener = listener;
	}

	public void load() {
		if (listener != null) {
			listener.onVideoLoadFail("No ad available");
		}
	}

	public boolean isReady() {
		return false;
	}

	public void show(String rewardId) {
	}
}
