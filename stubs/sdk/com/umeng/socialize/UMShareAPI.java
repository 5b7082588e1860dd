// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
// No third-party platform (WeChat, Weibo, QQ) is installed or reachable here, so a sign-in is
// completed at once for the platform chosen: the caller's listener gets a stand-in identity of
// that platform, the same on every sign-in with it ("uid" and "openid" from the app's package and
// the platform, a "name" and "iconurl" made from them), with a new "accessToken" each time.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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

	/** Signs in with the platform and answers the listener with the platform's stand-in identity. */
	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		listener.onStart(platform);
		String uid = UUID.nameUUIDFromBytes((activity.getPackageName() + ":" + platform)
				.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
		String label = platform == SHARE_MEDIA.WEIXIN ? "微信" : platform == SHARE_MEDIA.SINA ? "微博" : "QQ";
		Map<String, String> data = new HashMap<>();
		data.put("uid", uid);
		data.put("openid", uid);
		data.put("name", label + "用户" + uid.substring(0, 4));
		data.put("iconurl", "http://" + platform.name().toLowerCase() + ".example/avatar/" + uid + ".jpg");
		data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
		listener.onComplete(platform, ACTION_GET_PROFILE, data);
	}

	/** Takes the result of a platform's screen; none is ever started here. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void release() {
	}
}
