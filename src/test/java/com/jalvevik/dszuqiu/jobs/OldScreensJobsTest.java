package com.jalvevik.dszuqiu.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import com.jalvevik.dszuqiu.*;
import com.jalvevik.dszuqiu.server.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldScreensJobsTest {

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
		settle(login::isFinishing);
		shadowOf(app).clearNextStartedActivities();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void settle(BooleanSupplier until) throws InterruptedException {
		for (int i = 0; i < 60 && !until.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void collect(View v, List<String> texts) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) texts.add(t.toString().trim().replace('\n', ' '));
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
		}
	}

	private void explore(Class<? extends Activity> c, Intent extras) throws Exception {
		try {
			Activity a = Robolectric.buildActivity(c, extras.setClass(app, c)).setup().get();
			settle(() -> false);
			List<String> texts = new ArrayList<>();
			collect(a.getWindow().getDecorView(), texts);
			System.out.println("EXPLORE " + c.getSimpleName() + ": " + String.join(" | ", texts));
		} catch (Throwable t) {
			System.out.println("EXPLORE " + c.getSimpleName() + " FAILED " + t);
			for (StackTraceElement e : t.getStackTrace()) if (e.getClassName().startsWith("com.jalvevik")) System.out.println("EXPLORE    at " + e);
		}
	}

	@Test
	public void exploreMain() throws Exception {
		Activity_Main m = Robolectric.buildActivity(Activity_Main.class).setup().get();
		settle(() -> false);
		android.widget.ListView l = (android.widget.ListView) m.findViewById(R.id.list_race_zzjx);
		System.out.println("EXPLORE main list " + l.getVisibility() + " adapter " + (l.getAdapter() == null ? null : l.getAdapter().getCount()) + " children " + l.getChildCount() + " h=" + l.getHeight() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		for (int id : new int[]{R.id.layout_content, R.id.layout, R.id.layout_first, R.id.layout_zzjx, R.id.layout_zzjx_noinfo, R.id.list_race_zzjx, R.id.layout_second, R.id.layout_third, R.id.layout_forth}) {
			View v = m.findViewById(id);
			System.out.println("EXPLORE view " + m.getResources().getResourceEntryName(id) + " vis=" + v.getVisibility() + " h=" + v.getHeight() + " parent=" + v.getParent().getClass().getSimpleName());
		}
		for (String f : new String[]{"scoreInfoVec", "scoreInfoVec_show", "mt_zzjx", "first_index", "index", "is_hot", "is_fav", "is_corner", "sorttype", "adapter_zzjx", "isShowLoad"}) {
			java.lang.reflect.Field fld = Activity_Main.class.getDeclaredField(f);
			fld.setAccessible(true);
			Object o = fld.get(m);
			System.out.println("EXPLORE field " + f + " = " + (o instanceof java.util.Vector ? "size " + ((java.util.Vector) o).size() : o));
		}
		List<String> texts = new ArrayList<>();
		collect(m.getWindow().getDecorView(), texts);
		System.out.println("EXPLORE " + String.join(" | ", texts));
	}

	@Test
	public void exploreQuiz() throws Exception {
		com.jalvevik.dszuqiu.net.Request_MyJingCai r = new com.jalvevik.dszuqiu.net.Request_MyJingCai(app, sp.getString("token", ""), 1, 20, 2, "李四", "", 0, 0);
		System.out.println("EXPLORE q " + r.DealProcess().getIsError());
		for (java.lang.reflect.Field f : r.getClass().getFields()) System.out.println("EXPLORE qf " + f.getName() + "=" + f.get(r));
		for (Object o : (java.util.Vector) r.getClass().getField("jingcaiVec").get(r)) {
			com.jalvevik.dszuqiu.model.JingCaiInfo j = (com.jalvevik.dszuqiu.model.JingCaiInfo) o;
			System.out.println("EXPLORE quiz " + j.id + " " + j.type + " " + j.yazhu + " [" + j.peilv_all + "] " + j.status + " " + j.shoufei_coin + " " + j.can_view_jingcai);
		}
	}

	@Test
	public void explore() throws Exception {
		explore(Activity_Main.class, new Intent());
		explore(Activity_RaceInfo.class, new Intent().putExtra("raceid", 1040).putExtra("leagueName", "英超"));
		explore(Activity_RaceList.class, new Intent().putExtra("leagueId", 1).putExtra("leagueName", "英超"));
		explore(Activity_MyFav.class, new Intent());
		explore(Activity_TransactionRecords.class, new Intent());
		explore(Activity_YongHuJingCai.class, new Intent().putExtra("userid", 2).putExtra("username", "李四"));
		explore(Activity_GuoCaiJingCai.class, new Intent());
		explore(Activity_SearchUser.class, new Intent());
	}
}
