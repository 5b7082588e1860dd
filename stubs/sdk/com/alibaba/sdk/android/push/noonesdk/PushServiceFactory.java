// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry serves.
// There is no push server here: registering always succeeds at once and gives this process a device id.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

	private static CloudPushService service;

	public static void init(Context context) {
		if (service == null) {
			service = new LocalPushService();
		}
	}

	/** The service made by init. */
	public static CloudPushService getCloudPushService() {
		return service;
	}

	private static class LocalPushService implements CloudPushService {
		private final String deviceId = UUID.randomUUID().toString().replace("-", "");

		@Override
		public void register(Context context, CommonCallback callback) {
			callback.onSuccess("success");
		}

		@Override
		public String getDeviceId() {
			return deviceId;
		}
	}
}
