// Stand-in for the Vungle ads SDK (com.vungle.publisher), which no registry serves.
// No ad is ever played here, so the playing options are not kept.
package com.vungle.publisher;

public class AdConfig {
	public void setSoundEnabled(boolean soundEnabled) {
	}

	public void setOrientation(Orientation orientation) {
	}
}
