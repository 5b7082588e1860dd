// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
// No third-party platform (WeChat, Weibo, QQ) is installed or reachable here: every sign-in is
// answered through the caller's listener with an error saying the platform is not available.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

	/** The action code a user-info request reports to its listener. */
	private static final int ACTION_GET_PROFILE = 2;

	private static UMShareAPI instance;

	public static UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	/** Signs in with the platform and fetches the user's profile. */
	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform + " is not available"));
	}

	/** Takes the result of a platform's screen; none is ever started here. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void release() {
	}
}
