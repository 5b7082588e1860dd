// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
// The platform keys have nothing to go to, so they are not kept.
package com.umeng.socialize;

public class PlatformConfig {
	public static void setWeixin(String appId, String appSecret) {
	}

	public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
	}

	public static void setQQZone(String appId, String appKey) {
	}
}
