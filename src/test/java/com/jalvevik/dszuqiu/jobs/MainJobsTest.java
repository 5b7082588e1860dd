package com.jalvevik.dszuqiu.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevik.dszuqiu.Activity_Login;
import com.jalvevik.dszuqiu.Activity_Main_1;
import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.server.StubServer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MainJobsTest {

	private StubServer server;
	private Application app;
	private SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		app = RuntimeEnvironment.getApplication();
		sp = app.getSharedPreferences("setting", Context.MODE_PRIVATE);
		Activity_Login login = Robolectric.buildActivity(Activity_Login.class,
				new Intent(app, Activity_Login.class).putExtra("from", "Activity_Main")).setup().get();
		((TextView) login.findViewById(R.id.et_loginname)).setText("13800000001");
		((TextView) login.findViewById(R.id.et_loginpwd)).setText("123456");
		login.findViewById(R.id.tv_login).performClick();
		shown(login);
		shadowOf(app).clearNextStartedActivities();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the main looper while the stub server answers, then gives the texts the user sees. */
	private String shown(Activity a) throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(15);
		}
		List<String> texts = new ArrayList<>();
		Deque<View> views = new ArrayDeque<>();
		views.push(a.getWindow().getDecorView());
		while (!views.isEmpty()) {
			View v = views.pop();
			if (!v.isShown()) continue;
			if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
				texts.add(((TextView) v).getText().toString().trim());
			if (v instanceof ViewGroup)
				for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) views.push(((ViewGroup) v).getChildAt(i));
		}
		return String.join(" | ", texts);
	}

	@Test
	public void explore() throws Exception {
		Activity_Main_1 main = Robolectric.buildActivity(Activity_Main_1.class).setup().get();
		System.out.println("EXPLORE start: " + shown(main));
		for (int id : new int[]{R.id.layout_top_mid_right_1, R.id.layout_bottom_item5, R.id.layout_zhuanjiahao, R.id.layout_jingcaizhuanlan, R.id.layout_qingbaosudi, R.id.layout_top_mid_mid, R.id.layout_top_mid_right, R.id.layout_top_mid_right_1, R.id.layout_caifubang, R.id.layout_mingdengbang, R.id.layout_zhuanjiabang}) {
			main.findViewById(id).performClick();
			System.out.println("EXPLORE " + app.getResources().getResourceEntryName(id) + ": " + shown(main));
			System.out.println("EXPLORE toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()+" started "+shadowOf(app).getNextStartedActivity());
		}
	}
}
