// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry serves.
// The Xiaomi system channel exists only on Xiaomi devices, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
	public static void register(Context context, String appId, String appKey) {
	}
}
