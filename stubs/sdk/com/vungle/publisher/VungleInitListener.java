// Stand-in for the Vungle ads SDK (com.vungle.publisher), which no registry serves.
package com.vungle.publisher;

public interface VungleInitListener {
	void onSuccess();

	void onFailure(Throwable throwable);
}
