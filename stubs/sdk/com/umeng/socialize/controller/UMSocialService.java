// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.controller;

/** The share controller of the older share API; the app only holds and passes it on. */
public interface UMSocialService {
}
