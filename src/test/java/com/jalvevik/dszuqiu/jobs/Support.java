package com.jalvevik.dszuqiu.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.model.UserInfo;
import com.jalvevik.dszuqiu.net2.BaseResponse;
import com.jalvevik.dszuqiu.net2.ResultError;
import com.jalvevik.dszuqiu.net2.UserLoginRequest;
import com.jalvevik.dszuqiu.net2.VolleyClient;
import com.jalvevik.dszuqiu.server.Store;
import com.jalvevik.dszuqiu.server.StubServer;
import com.jalvevik.dszuqiu.utils.MD5;
import com.jalvevik.dszuqiu.utils.MarketUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the stub server, waiting for its replies, signing a user in, reading a screen. */
public class Support {

	/** The stub server (its store loaded afresh) for each test: {@code @Rule public final Support.Server server = new Support.Server();} */
	public static class Server extends ExternalResource {
		private final StubServer server = new StubServer();
		private final Set<Activity> started = new HashSet<>(), resumed = new HashSet<>();

		@Override
		protected void before() throws Throwable {
			server.start();
			RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
				public void onActivityCreated(Activity a, Bundle state) {}
				public void onActivityStarted(Activity a) { started.add(a); }
				public void onActivityResumed(Activity a) { resumed.add(a); }
				public void onActivityPaused(Activity a) { resumed.remove(a); }
				public void onActivityStopped(Activity a) { started.remove(a); }
				public void onActivitySaveInstanceState(Activity a, Bundle state) {}
				public void onActivityDestroyed(Activity a) {}
			});
		}

		/**
		 * The test's screens outlive it: those still shown are stopped, and the main screen's score
		 * refresh (which runs while "isInMain") is turned off, so that their periodic work (the banner's
		 * scroll, the refresh) posts nothing into the next test's start, where no application is set up
		 * yet to lay a view out.
		 */
		@Override
		protected void after() {
			try {
				Instrumentation host = InstrumentationRegistry.getInstrumentation();
				for (Activity a : new ArrayList<>(started)) {
					if (resumed.contains(a)) host.callActivityOnPause(a);
					host.callActivityOnStop(a);
				}
				RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("isInMain", false).commit();
			} finally {
				server.stop();
			}
		}

		public Store store() {
			return server.store();
		}

		public void stop() {
			server.stop();
		}
	}

	/** Moves the main looper's clock on and gives the stub server real time to answer. */
	private static void step(long clockMillis, long sleepMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMillis));
		try {
			Thread.sleep(sleepMillis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Runs the main looper, giving the stub server time to answer, until the condition holds. */
	public static void settle(BooleanSupplier until) {
		for (int i = 0; i < 100 && !until.getAsBoolean(); i++) {
			step(100, 50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for three seconds of its clock while the stub server answers. */
	public static void settle() {
		for (int i = 0; i < 20; i++) {
			step(150, 50);
		}
	}

	/** Lets the server's replies arrive, then gives the texts the activity shows. */
	public static String shown(Activity a) {
		return shown(a.getWindow().getDecorView());
	}

	/** Lets the server's replies arrive, then gives the shown texts under the view, each followed by "|". */
	public static String shown(View root) {
		settle();
		StringBuilder out = new StringBuilder();
		Deque<View> views = new ArrayDeque<>();
		views.push(root);
		while (!views.isEmpty()) {
			View v = views.pop();
			if (!v.isShown()) continue;
			if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
			if (v instanceof ViewGroup) {
				for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) views.push(((ViewGroup) v).getChildAt(i));
			}
		}
		return out.toString();
	}

	/** The view, failing unless it is shown with a size a user can tap. */
	public static View reachable(View v) {
		assertTrue(v.getResources().getResourceEntryName(v.getId()), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
		return v;
	}

	/** Touches the window as a finger does at the point (x, y) of the view, so the tap goes to what takes it there. */
	public static void tap(View v, float x, float y) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Asserts that a text reads on what lies behind it: its colour against the first background of
	 * the view or its parents (a colour, or a picture's middle; a window with none is white) has a
	 * contrast of at least 4.5 to 1.
	 */
	public static void readable(View view) {
		TextView text = (TextView) view;
		int back = Color.WHITE;
		for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			Drawable d = v.getBackground();
			if (d instanceof ColorDrawable && Color.alpha(((ColorDrawable) d).getColor()) > 0) {
				back = ((ColorDrawable) d).getColor();
				break;
			}
			if (d instanceof BitmapDrawable) {
				Bitmap b = ((BitmapDrawable) d).getBitmap();
				back = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
				break;
			}
		}
		readable(text, text.getCurrentTextColor(), back);
		// A part of the text in its own colour (an HTML font colour) reads on the same background.
		if (text.getText() instanceof Spanned)
			for (ForegroundColorSpan part : ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class))
				readable(text, part.getForegroundColor(), back);
	}

	private static void readable(TextView text, int color, int back) {
		// A text colour that is partly transparent (a disabled text) shows mixed with what lies behind.
		float alpha = Color.alpha(color) / 255f;
		int front = Color.rgb((int) (Color.red(color) * alpha + Color.red(back) * (1 - alpha)),
				(int) (Color.green(color) * alpha + Color.green(back) * (1 - alpha)), (int) (Color.blue(color) * alpha + Color.blue(back) * (1 - alpha)));
		double a = luminance(front) + 0.05, b = luminance(back) + 0.05;
		double contrast = Math.max(a, b) / Math.min(a, b);
		assertTrue(text.getText() + String.format(": %08x on %08x, contrast %.1f", color, back, contrast), contrast >= 4.5);
	}

	private static double luminance(int color) {
		double l = 0;
		int[] channels = { Color.red(color), Color.green(color), Color.blue(color) };
		double[] weights = { 0.2126, 0.7152, 0.0722 };
		for (int i = 0; i < 3; i++) {
			double c = channels[i] / 255.0;
			l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
		}
		return l;
	}

	/**
	 * Taps the day the race starts on in the main screen's schedule date strip (the chosen day and
	 * two either side, today named 今日), as a user picks it: a seed race starts starts_in minutes
	 * from the server's start, so near midnight it falls on the next or the previous day.
	 */
	public static void pickRaceDay(Activity main, Store store, int raceId) {
		LocalDate day = Instant.ofEpochSecond(Store.find(store.array("races"), "id", raceId).optLong("time"))
				.atZone(ZoneId.systemDefault()).toLocalDate();
		String label = day.equals(LocalDate.now()) ? "今日" : String.valueOf(day.getDayOfMonth());
		ViewGroup strip = main.findViewById(R.id.layout_top_saicheng);
		for (int i = 0; i < strip.getChildCount(); i++) {
			View item = strip.getChildAt(i);
			if (((TextView) item.findViewById(R.id.tv_top_saicheng)).getText().toString().equals(label)) {
				reachable(item.findViewById(R.id.layout_item)).performClick();
				return;
			}
		}
		throw new AssertionError(day + " is not in the date strip");
	}

	/** Runs the main looper until the app starts an activity, and gives its intent (null if none is started). */
	public static Intent nextStarted() {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] next = new Intent[1];
		settle(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Logs the user in on Activity_Login, opened from the named screen; the caller waits for the outcome. */
	public static Activity_Login logIn(String from, String user, String password) {
		Application app = RuntimeEnvironment.getApplication();
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class,
				new Intent(app, Activity_Login.class).putExtra("from", from)).setup().get();
		((TextView) login.findViewById(R.id.et_loginname)).setText(user);
		((TextView) login.findViewById(R.id.et_loginpwd)).setText(password);
		login.findViewById(R.id.tv_login).performClick();
		return login;
	}

	/** Signs the user in with the login request of the login screen and keeps them in the settings. */
	public static void signIn(String user, String password) {
		Application app = RuntimeEnvironment.getApplication();
		long nonce = System.currentTimeMillis() / 1000;
		Answer<UserInfo> answer = new Answer<>();
		VolleyClient.request(new UserLoginRequest(app, user,
				MD5.getMD5(MD5.getMD5(MD5.encryptToSHA(password)) + nonce), nonce, answer, answer));
		settle();
		MarketUtils.SaveUserInfo_Login(app.getSharedPreferences("setting", Context.MODE_PRIVATE), answer.ok.model);
	}

	/** A small picture in the device's Pictures folder. */
	public static File picture(String name) throws IOException {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The live java.util.Timer threads that are not among those given. */
	public static Set<Thread> timersBut(Set<Thread> before) {
		Set<Thread> timers = new HashSet<>();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.isAlive() && t.getName().startsWith("Timer-") && !before.contains(t)) timers.add(t);
		return timers;
	}

	/** A part of a test, run by sentUrls. */
	public interface Job {
		void run() throws Exception;
	}

	/**
	 * The URLs, query strings included, of the requests the app's Volley queue sends while the job
	 * runs: the JDK's HTTP client hands each one to the default cookie handler as it sends it.
	 */
	public static List<String> sentUrls(Job job) throws Exception {
		List<String> urls = new CopyOnWriteArrayList<>();
		CookieHandler before = CookieHandler.getDefault();
		CookieHandler.setDefault(new CookieHandler() {
			@Override
			public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
				urls.add(uri.toString());
				return Collections.emptyMap();
			}

			@Override
			public void put(URI uri, Map<String, List<String>> headers) {
			}
		});
		try {
			job.run();
		} finally {
			CookieHandler.setDefault(before);
		}
		return urls;
	}

	/** Collects the one answer of a request. */
	public static class Answer<T> implements Response.Listener<BaseResponse<T>>, Response.ErrorListener {
		public BaseResponse<T> ok;
		public ResultError error;

		@Override
		public void onResponse(BaseResponse<T> response) {
			ok = response;
		}

		@Override
		public void onErrorResponse(VolleyError e) {
			error = (ResultError) e;
		}

		/** Sends the request and runs the main looper until it is answered. */
		public Answer<T> await(Request<?> request) {
			VolleyClient.request(request);
			settle(() -> ok != null || error != null);
			assertTrue("no answer", ok != null || error != null);
			return this;
		}

		public BaseResponse<T> answer(Request<?> request) {
			await(request);
			assertTrue(error == null ? "no answer" : error.result.getDescription(), ok != null);
			return ok;
		}

		public T send(Request<?> request) {
			return answer(request).model;
		}

		public String failure(Request<?> request) {
			await(request);
			assertTrue("no error", error != null);
			return error.result.getResultCode() + " " + error.result.getDescription();
		}
	}
}
