// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.bean;

/** The third-party platforms the app signs in with. */
public enum SHARE_MEDIA {
	WEIXIN, SINA, QQ
}
