/*
 * Runs MyPay's two Pay forms under Robolectric, one taking a prebuilt order string and one taking
 * subject, body, amount and trade number, and expects each to end in the unpaid toast.
 */
package com.jalvevik.dszuqiu.alipay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalvevik.dszuqiu.jobs.Support;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPayTest {

	/** Alipay pays on its own thread; its answer comes back to the main thread as a toast. */
	private static String answer() {
		// The condition handed to settle holds once any toast exists, so the text read next is the
		// payment's answer and not an empty read.
		Support.settle(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void serverOrderIsReportedUnpaid() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new MyPay(activity, activity).Pay("partner=\"\"&out_trade_no=\"T1\"&sign=\"s\"&sign_type=\"RSA\"");
		assertEquals("支付失败", answer());
	}

	@Test
	public void orderMadeAndSignedHereIsReportedUnpaid() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new MyPay(activity, activity).Pay("购买金币", "购买金币", "6.0", "T2");
		assertEquals("支付失败", answer());
	}
}
