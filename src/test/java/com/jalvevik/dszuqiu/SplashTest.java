/*
 * Tests which screen the splash hands on to, driven by what sits in SharedPreferences: the
 * isFirstIn flag in "first_pref" chooses between guide and home, a token and secret in "setting"
 * mark a signed-in user, and the first_screen keys there hold an ad with its time window. Each
 * test writes these before building Activity_Splash, since the splash reads them when it is set
 * up, and then checks the next activity started. The Support.Server rule is the backend the splash
 * calls, and stopping it makes that backend unreachable.
 */
package com.jalvevik.dszuqiu;

import static com.jalvevik.dszuqiu.jobs.Support.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;

import com.jalvevik.dszuqiu.jobs.Support;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: DSApplication, then Activity_Splash, which hands on to the guide or to home. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Rule
	public final Support.Server server = new Support.Server();
	private Application app;
	private SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		sp = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/**
	 * Uses commit rather than apply, so the flag is written before the next activity reads it.
	 */
	private void notFirstRun() {
		app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
	}

	@Test
	public void firstRunShowsTheGuideThatGoesHomeAndLaterStartsSkipIt() throws Exception {
		Robolectric.buildActivity(Activity_Splash.class).setup();
		// With nothing stored, the very first start goes to the guide.
		String guide = nextStarted().getComponent().getClassName();
		assertEquals(Activity_Guide.class.getName(), guide);

		Activity_Guide activity = Robolectric.buildActivity(Activity_Guide.class).setup().get();
		activity.findViewById(R.id.btn_start).performClick();
		assertEquals(Activity_Main_1.class.getName(), nextStarted().getComponent().getClassName());

		// The guide's start button must have cleared the first-run flag, so a second start skips
		// the guide.
		Robolectric.buildActivity(Activity_Splash.class).setup();
		assertEquals(Activity_Main_1.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void signedInUserIsRefreshedFromTheServerBeforeHome() throws Exception {
		notFirstRun();
		sp.edit().putString("token", "token-zhangsan").putString("secret", "secret-zhangsan").commit();
		Robolectric.buildActivity(Activity_Splash.class).setup();
		assertEquals(Activity_Main_1.class.getName(), nextStarted().getComponent().getClassName());
		// Only the token and secret were stored, so this name can only have come from the server's
		// answer.
		assertEquals("张三", sp.getString("username", ""));
	}

	@Test
	public void signedInUserStillGoesHomeWhenTheServerCannotBeReached() throws Exception {
		notFirstRun();
		sp.edit().putString("token", "token-zhangsan").putString("secret", "secret-zhangsan").commit();
		server.stop();
		Robolectric.buildActivity(Activity_Splash.class).setup();
		assertEquals(Activity_Main_1.class.getName(), nextStarted().getComponent().getClassName());
		// The kept token shows that a failed refresh does not sign the user out.
		assertEquals("token-zhangsan", sp.getString("token", ""));
	}

	@Test
	public void adShowsOnlyInsideItsTimeWindowAndSkipGoesHome() throws Exception {
		notFirstRun();
		// In seconds, like the stored times, so the window from now - 60 to now + 60 contains the
		// present.
		long now = System.currentTimeMillis() / 1000;
		sp.edit().putString("first_screen", Base64.encodeToString(new byte[] { 1, 2, 3 }, Base64.DEFAULT))
				.putInt("first_screen_skip_vip", 0).putLong("first_screen_start_time", now - 60)
				.putLong("first_screen_end_time", now + 60).commit();
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_guanggao).getVisibility());
		// While the ad shows, the splash has started nothing yet.
		assertNull(shadowOf(app).getNextStartedActivity());
		splash.findViewById(R.id.tv_tiaoguo).performClick();
		assertEquals(Activity_Main_1.class.getName(), nextStarted().getComponent().getClassName());

		// An end one second before now puts the whole window in the past, so the ad is hidden and
		// the splash goes straight home.
		sp.edit().putLong("first_screen_end_time", now - 1).commit();
		splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		assertEquals(Activity_Main_1.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(View.GONE, splash.findViewById(R.id.layout_guanggao).getVisibility());
	}
}
