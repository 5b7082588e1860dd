// Stand-in for the Mobvista ads SDK (com.mobvista.msdk), which no registry serves.
// The SDK resumes its video downloads when the network changes; with no downloads here it ignores it.
package com.mobvista.msdk.videocommon.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetStateOnReceive extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
