// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves.
// There is no Getui server here, so starting the service does nothing and no client id ever comes.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}
}
