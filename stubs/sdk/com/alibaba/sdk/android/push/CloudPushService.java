// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry serves.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The push channel of this device. */
public interface CloudPushService {
	/** Registers the device with the push channel and answers through the callback. */
	void register(Context context, CommonCallback callback);

	/** The id the push channel knows this device by. */
	String getDeviceId();
}
