/*
 * Robolectric tests for push messages and the web pages' native hooks, run against the
 * Support.Server rule. push() sends the push SDK's receive broadcast with a JSON payload and
 * drains the main looper. The tests then read the shadow NotificationManager, the home screen's
 * banner or the queue of started activities. The web tests build a page activity and take the
 * WebView's "js2client" interface or its WebViewClient from the WebView's shadow. They call these
 * directly, as a page script or a link tap would.
 */
package com.jalvevik.dszuqiu.jobs;

import static com.jalvevik.dszuqiu.jobs.Support.nextStarted;
import static com.jalvevik.dszuqiu.jobs.Support.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_DefaultWeb;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Main_1;
import com.jalvevik.dszuqiu.Activity_Mall;
import com.jalvevik.dszuqiu.Activity_OpenAD;
import com.jalvevik.dszuqiu.Activity_RaceInfo_New_1;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.common.JSInvokeClass;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes (the push service's broadcast to ALiMessageReceiver, a notification, its tap through
 * NotificationClickReceiver) and the web pages' js2client bridge (JSInvokeClass).
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	/**
	 * A JUnit rule, so it is created anew for each test and wraps it; every test here runs with
	 * the server up.
	 */
	@Rule
	public final Support.Server server = new Support.Server();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the first-run flag is already false before any
		// activity built later reads "first_pref".
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
	}

	/** The push service handing the app a message, as its SDK does: a broadcast to the receiver. */
	private void push(String payload) {
		// setPackage limits the broadcast to the app's own package; the payload rides in the
		// "content" extra with "type" set to "message".
		app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
				.putExtra("type", "message").putExtra("content", payload));
		// Idling the main looper runs the receiver and anything it posts before push() returns, so
		// callers can assert straight away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The payload's time is in server seconds: now plus 28800, minus the age wanted. With now at
	 * 1,700,000,000 s and secondsAgo 600, time is 1,700,028,200, ten minutes old on the server's
	 * clock.
	 */
	private String racePush(long secondsAgo) {
		// Push times come in the server's clock, 8 hours (28800 s) ahead.
		return "{\"push_type\":\"race\",\"text\":\"曼城 2-0 阿森纳\",\"race_id\":1040,\"league_name\":\"英超\",\"time\":"
				+ (System.currentTimeMillis() / 1000 + 28800 - secondsAgo) + "}";
	}

	@Test
	public void aRacePushBecomesANotificationWhoseTapOpensTheRace() throws Exception {
		// Age 0 keeps the push inside the freshness window, so a notification is expected.
		push(racePush(0));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		assertEquals("曼城 2-0 阿森纳", shadowOf(shown.get(0)).getContentText().toString());

		// Sending the contentIntent stands in for the user tapping the notification.
		shown.get(0).contentIntent.send();
		// The tap starts the app (splash, then home); home, once shown, opens the race the push named.
		Intent next = null;
		// At most four hops. Each one takes the next started activity and stops at null or at the
		// race page. Otherwise it builds that activity from its intent and gives it window focus,
		// because home opens the race only once it is shown.
		for (int hop = 0; hop < 4; hop++) {
			next = nextStarted();
			if (next == null || next.getComponent().getClassName().equals(Activity_RaceInfo_New_1.class.getName())) break;
			// Class.forName turns the component's class name back into an Activity class, so
			// whichever screen was started can be built without naming it here.
			Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().windowFocusChanged(true);
		}
		assertEquals(Activity_RaceInfo_New_1.class.getName(), next.getComponent().getClassName());
		// Both extras come from the payload: race_id 1040 becomes "raceid" and league_name becomes
		// "leagueName".
		assertEquals(1040, next.getIntExtra("raceid", 0));
		assertEquals("英超", next.getStringExtra("leagueName"));
	}

	@Test
	public void aPushWhileTheHomeScreenIsInFrontShowsInItsBanner() throws Exception {
		// Home is built and set up before the push arrives, so it is the screen in front when the
		// receiver runs.
		Activity_Main_1 main = Robolectric.buildActivity(Activity_Main_1.class).setup().get();
		push("{\"push_type\":\"race_begin\",\"race_id\":1046,\"host_name\":\"国际米兰\",\"guest_name\":\"AC米兰\",\"league_name\":\"意甲\",\"status\":\"0\"}");
		View banner = main.findViewById(R.id.layout_push_content);
		// settle is given banner::isShown as its condition, so the banner's appearance can lag
		// behind the broadcast.
		settle(banner::isShown);
		assertTrue(banner.isShown());
		assertEquals("国际米兰", ((TextView) banner.findViewById(R.id.tv_hostName)).getText().toString());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// With home in front, the banner takes the place of a notification, so none is posted.
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void aPushOlderThanFiveMinutesPostsNothing() throws Exception {
		// 10 * 60 = 600 seconds old, twice the five-minute limit the test name states.
		push(racePush(10 * 60));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void theWebPagesBridgeOpensTheRaceThePageNames() throws Exception {
		Activity_DefaultWeb web = Robolectric.buildActivity(Activity_DefaultWeb.class, new Intent(app, Activity_DefaultWeb.class)
				.putExtra("url", "http://localhost:18765/h5/news").putExtra("title", "资讯")).setup().get();
		// The interface is fetched under the name page scripts use and called directly; no page
		// has to load for the jump to happen.
		JSInvokeClass bridge = (JSInvokeClass) shadowOf((WebView) web.findViewById(R.id.tencent_webview)).getJavascriptInterface("js2client");
		bridge.JumpToRace(1040, "英超");
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Activity_RaceInfo_New_1.class.getName(), next.getComponent().getClassName());
		assertEquals(1040, next.getIntExtra("raceid", 0));
	}

	@Test
	public void aPhoneLinkOnAWebPageOpensTheDialer() throws Exception {
		Activity_DefaultWeb web = Robolectric.buildActivity(Activity_DefaultWeb.class, new Intent(app, Activity_DefaultWeb.class)
				.putExtra("url", "http://localhost:18765/h5/news").putExtra("title", "资讯")).setup().get();
		WebView view = (WebView) web.findViewById(R.id.tencent_webview);
		// A true return means the WebView does not load the tel: link itself; the activity starts
		// an ACTION_VIEW intent for it instead.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4008001234"));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("tel:4008001234", next.getDataString());
	}

	@Test
	public void aLinkToAnotherSiteOnAWebPageOpensInTheBrowser() throws Exception {
		Activity_DefaultWeb web = Robolectric.buildActivity(Activity_DefaultWeb.class, new Intent(app, Activity_DefaultWeb.class)
				.putExtra("url", "http://localhost:18765/h5/news").putExtra("title", "资讯")).setup().get();
		WebView view = (WebView) web.findViewById(R.id.tencent_webview);
		// The link's host is not the local test server's, so the page hands it to the browser
		// instead of loading it in place.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.league-news.example/table"));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("https://www.league-news.example/table", next.getDataString());
	}

	@Test
	public void aLinkToAnotherSiteOnAnAdPageOpensInTheBrowser() throws Exception {
		// Unlike the plain web page, the ad page also takes a "from" extra; here it is 1.
		Activity_OpenAD ad = Robolectric.buildActivity(Activity_OpenAD.class, new Intent(app, Activity_OpenAD.class)
				.putExtra("url", "http://localhost:18765/h5/news").putExtra("title", "开屏活动").putExtra("from", 1)).setup().get();
		WebView view = (WebView) ad.findViewById(R.id.webView);
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.league-news.example/table"));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("https://www.league-news.example/table", next.getDataString());
	}

	@Test
	public void theMallsExchangeAsksASignedOutUserToLogIn() throws Exception {
		// No signIn runs in this class, so the mall opens signed out.
		Activity_Mall mall = Robolectric.buildActivity(Activity_Mall.class).setup().get();
		JSInvokeClass bridge = (JSInvokeClass) shadowOf((WebView) mall.findViewById(R.id.webView)).getJavascriptInterface("js2client");
		bridge.ExchangeProduct("vip_30");
		Intent next = shadowOf(app).getNextStartedActivity();
		// The login screen is told through "from" which screen asked, here the mall.
		assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("from").equals("Activity_Mall"));
	}
}
