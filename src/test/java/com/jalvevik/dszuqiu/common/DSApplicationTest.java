/*
 * Checks that the Robolectric application is the DSApplication singleton and that starting it
 * stored the push service's device id as the device token.
 */
package com.jalvevik.dszuqiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DSApplicationTest {

	@Test
	public void startRegistersForPushAndKeepsTheDeviceToken() {
		DSApplication app = (DSApplication) RuntimeEnvironment.getApplication();
		assertSame(app, DSApplication.getInstance());

		// The empty default makes the next assertion fail when no token was saved.
		String token = app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("device_token", "");
		assertFalse(token.isEmpty());
		// The stored value must equal the id the push service reports.
		assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), token);
	}
}
