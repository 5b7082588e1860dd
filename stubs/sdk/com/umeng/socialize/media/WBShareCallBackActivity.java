// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
// Weibo returns here after a share; with no Weibo on this host nothing comes back, so the screen closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
