/*
 * Builds each app dialog and pop-up in a bare Robolectric activity, clicks its views and checks
 * the result. The result is either a name logged by a tap listener or an intent caught by a
 * receiver. Listener cases compare the taps list against the expected click order. Broadcast cases
 * register a receiver for the expected actions first, idle the main looper so queued intents
 * arrive, then read their extras. Pop-ups and the calendar are reached through their private
 * fields by reflection, so their views are clicked without showing the window.
 */
package com.jalvevik.dszuqiu.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.calendar.CalendarAdapter;
import com.jalvevik.dszuqiu.model.CommentInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Each dialog's tap reaches its listener or its broadcast. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private Activity activity;
	/**
	 * Filled by the receivers registered in listen, in delivery order.
	 */
	private final List<Intent> broadcasts = new ArrayList<Intent>();
	/**
	 * Names logged by tap listeners, in click order; tests compare its toString.
	 */
	private final List<String> taps = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Call before the click, or the broadcast is sent with no receiver to catch it.
	 */
	private void listen(String... actions) {
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		// The receiver goes on the application context and is never unregistered, so it collects
		// every listed action for the rest of the test.
		activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, filter, Context.RECEIVER_EXPORTED);
	}

	private Intent onlyBroadcast() {
		// Broadcasts are queued on the main looper; without idling, the list would still be empty
		// here.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, broadcasts.size());
		return broadcasts.get(0);
	}

	/**
	 * seen is a one-slot array so the anonymous listener can hand back the dialog it was given;
	 * pass null to skip that capture.
	 */
	private DialogInterface.OnClickListener tap(final String name, final Dialog[] seen) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				taps.add(name);
				if (seen != null) {
					seen[0] = (Dialog) dialog;
				}
			}
		};
	}

	private static void click(Dialog dialog, int id) {
		// performClick returns true only when a click listener ran, so a view left without a
		// listener fails here.
		assertTrue(dialog.findViewById(id).performClick());
	}

	@Test
	public void modelButtonsReachTheirListenersAndAButtonWithoutTextIsHidden() {
		Dialog[] seen = new Dialog[1];
		Dialog dialog = new Dialog_Model.Builder(activity).setMessage("确定删除？")
				.setPositiveButton("确定", tap("ok", seen)).setNegativeButton("取消", tap("cancel", null)).create();
		dialog.show();
		click(dialog, R.id.btn_ok);
		click(dialog, R.id.btn_cancel);
		// The list holds both names in click order, so each button reached its own listener.
		assertEquals("[ok, cancel]", taps.toString());
		// The listener got the dialog itself, not some other DialogInterface.
		assertSame(dialog, seen[0]);

		Dialog single = new Dialog_Model.Builder(activity).setMessage("提示").setPositiveButton("好", tap("ok", null)).create();
		// With no negative text, both the cancel button and its divider line are hidden.
		assertEquals(View.GONE, single.findViewById(R.id.btn_cancel).getVisibility());
		assertEquals(View.GONE, single.findViewById(R.id.view_line).getVisibility());
	}

	@Test
	public void choiceDialogsForwardEachTapToItsListener() {
		Dialog pay = new Dialog_ChoisePayType.Builder(activity).setAlipayButton(tap("alipay", null))
				.setWechatpayButton(tap("wechat", null)).create();
		click(pay, R.id.layout_alipay);
		click(pay, R.id.layout_wechatpay);
		Dialog picture = new Dialog_ChoisePicture.Builder(activity).setCameraButton(tap("camera", null))
				.setLocalPicButton(tap("local", null)).create();
		click(picture, R.id.tv_camera);
		click(picture, R.id.tv_localpic);
		Dialog login = new Dialog_OtherLogin.Builder(activity).setBindButton(tap("bind", null)).setNewButton(tap("new", null)).create();
		click(login, R.id.tv_bind);
		click(login, R.id.tv_new);
		click(new Dialog_Important.Builder(activity).setPositiveButton(tap("important", null)).create(), R.id.btn_ok);
		click(new Dialog_VIP.Builder(activity).setPositiveButton(tap("vip", null)).create(), R.id.btn_ok);
		Dialog buy = new Dialog_BuyCoin.Builder(activity, 5).setPositiveButton(tap("buy", null)).setNegativeButton(tap("nobuy", null)).create();
		click(buy, R.id.btn_ok);
		click(buy, R.id.btn_cancel);
		Dialog name = new Dialog_UpdateName.Builder(activity).setMessage("昵称").setPositiveButton("确定", tap("name", null))
				.setNegativeButton("取消", tap("noname", null)).create();
		click(name, R.id.btn_ok);
		click(name, R.id.btn_cancel);
		// Twelve clicks give twelve names in click order, so no button fires another button's
		// listener.
		assertEquals("[alipay, wechat, camera, local, bind, new, important, vip, buy, nobuy, name, noname]", taps.toString());
	}

	@Test
	public void buyCoinShowsThePriceOfTheTypedCoins() {
		Dialog_BuyCoin.Builder builder = new Dialog_BuyCoin.Builder(activity, 5);
		builder.create();
		// Setting the text alone must refresh the hint; no button is tapped.
		builder.et_coin.setText("30");
		// The expected hint shows the builder's 5 as 5.0 and the typed 30 as the sum to pay.
		assertEquals("您还需要购买5.0球币，￥1=1球币，需支付30元", builder.tv_tishi.getText().toString());
	}

	@Test
	public void customVipPaysTenCoinsADayOnceTheCoinRowIsTapped() {
		Dialog_CustomVIP.Builder builder = new Dialog_CustomVIP.Builder(activity).setPositiveButton(tap("ok", null));
		Dialog dialog = builder.create();
		builder.et_days.setText("3");
		// Tapping the coin row sets pay_type to 2 and prices the 3 typed days at 10 each, giving
		// 30.
		click(dialog, R.id.layout_jinbi);
		assertEquals(2, builder.pay_type);
		assertEquals("30", ((TextView) dialog.findViewById(R.id.tv_jine)).getText().toString());
		click(dialog, R.id.btn_ok);
		assertEquals("[ok]", taps.toString());
	}

	@Test
	public void panLuCountTapBroadcastsTheCountAndCloses() {
		listen("com.jalvevik.dszuqiu.panlu_count");
		Dialog dialog = new Dialog_ChoisePanLuCount.Builder(activity, activity, 6).create();
		dialog.show();
		click(dialog, R.id.layout_zuijin_8);
		// The builder was given 6, yet the 8 row's tap broadcasts 8, and the dialog is dismissed.
		assertEquals(8, onlyBroadcast().getIntExtra("count", 0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void commentMenuBroadcastsTheComment() {
		listen("com.jalvevik.dszuqiu.comment_huifu");
		CommentInfo comment = new CommentInfo();
		Dialog dialog = new Dialog_OperateComment.Builder(activity, activity, 1, comment, "token").create();
		click(dialog, R.id.layout_huifu);
		// The comment object travels as a serializable extra, so CommentInfo must stay
		// serializable.
		assertNotNull(onlyBroadcast().getSerializableExtra("commentInfo"));
	}

	@Test
	public void dongTaiMenuBroadcastNamesThePageItCameFrom() {
		listen("com.jalvevik.dszuqiu.dongtai_shanchu_detail", "com.jalvevik.dszuqiu.dongtai_shanchu");
		// Of the builder's numbers, only 42 is checked: it comes back as dongtai_id.
		Dialog dialog = new Dialog_OperateDongTai.Builder(activity, activity, 3, 7, 42, 4, 0).create();
		assertEquals("关闭评论", ((TextView) dialog.findViewById(R.id.tv_pinglun)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.tv_guanzhu).getVisibility());
		click(dialog, R.id.tv_shanchu);
		Intent intent = onlyBroadcast();
		// Both delete actions are listened for, so this shows the detail variant was the one
		// chosen.
		assertEquals("com.jalvevik.dszuqiu.dongtai_shanchu_detail", intent.getAction());
		assertEquals(42, intent.getIntExtra("dongtai_id", 0));
	}

	@Test
	public void ownDongTaiMessageResetAndPictureMenusBroadcast() {
		listen("com.jalvevik.dszuqiu.zhiding", "com.jalvevik.dszuqiu.message_jubao", "com.jalvevik.dszuqiu.resetjingcai",
				"com.jalvevik.dszuqiu.baocuntupian");
		// Four dialogs are clicked before one idle; the receiver logs their broadcasts in send
		// order, so indexes 0 to 3 match these lines.
		click(new Dialog_OperateSelfDongTai.Builder(activity, activity, 1, 7, 42, 0).create(), R.id.layout_zhiding);
		click(new Dialog_OperateMessage.Builder(activity, 0).create(), R.id.layout_jubao);
		click(new Dialog_OperateReSetJingCai.Builder(activity).create(), R.id.layout_reset_gunqiu);
		click(new Dialog_OperatePicture.Builder(activity, activity, "/sdcard/a.png").create(), R.id.tv_shoucang);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, broadcasts.size());
		assertEquals(42, broadcasts.get(0).getIntExtra("dongtai_id", 0));
		assertEquals("com.jalvevik.dszuqiu.message_jubao", broadcasts.get(1).getAction());
		assertEquals(1, broadcasts.get(2).getIntExtra("type", -1));
		assertEquals("/sdcard/a.png", broadcasts.get(3).getStringExtra("filePath"));
	}

	@Test
	public void guideTapSavesItsFlagAndCloses() {
		Dialog dialog = new Dialog_YongHuYinDao.Builder(activity, 3).create();
		dialog.show();
		click(dialog, R.id.layout_item);
		assertFalse(dialog.isShowing());
		// The default is false, so only a stored true passes.
		assertTrue(activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("is_show_yindao_raceview", false));
	}

	@Test
	public void loadingDialogStopsOnDialogStop() {
		Dialog_Loading.Builder builder = new Dialog_Loading.Builder(activity);
		Dialog dialog = builder.create();
		dialog.show();
		// DialogStop must dismiss the dialog it built, not just hide a view.
		builder.DialogStop();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void calendarDayTapBroadcastsTheScheduleDate() throws Exception {
		listen("com.jalvevik.schedule.choisedate");
		PopWindow_Calendar calendar = new PopWindow_Calendar(activity, activity);
		// Both fields are private, so they are read by reflection.
		GridView grid = (GridView) field(calendar, "gridview");
		CalendarAdapter month = (CalendarAdapter) field(calendar, "calV");
		// the shown month's 15th
		int position = month.getStartPositon() - 7 + 14;
		// For example, a start position of 10 gives position 17, the cell 14 after the month's
		// first-day cell.
		grid.performItemClick(null, position, position);
		String today = new SimpleDateFormat("yyyyMM").format(new Date());
		// The expected date uses the current year and month, so the calendar must open on the
		// current month.
		assertEquals(today + "15", onlyBroadcast().getStringExtra("date"));
	}

	@Test
	public void popUpRowsBroadcastANewChoiceAndTheCurrentOneOnlyCloses() throws Exception {
		listen("com.jalvevik.dszuqiu.searchtype", "com.jalvevik.dszuqiu.choisecountry", "com.jalvevik.dszuqiu.zhuanjiatype",
				"com.jalvevik.dszuqiu.paihangsort");
		// Builder value 1 is the current choice, so its row only closes and sends nothing.
		View search = popUp(new PopWindow_SearchType(activity, activity, 1));
		search.findViewById(R.id.layout_league).performClick();
		search.findViewById(R.id.layout_team).performClick();
		popUp(new PopWindow_ChoiseCountry(activity, activity, 1)).findViewById(R.id.layout_xianggang).performClick();
		popUp(new PopWindow_PaiHangType(activity, activity, 1, 1)).findViewById(R.id.layout_month).performClick();
		popUp(new PopWindow_PaiHangSort(activity, activity, 1)).findViewById(R.id.layout_shenglv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Five clicks give four broadcasts; the league row's click is the one that sends nothing.
		assertEquals(4, broadcasts.size());
		// Each later row stands for choice 2, read under that pop-up's own extra key.
		assertEquals(2, broadcasts.get(0).getIntExtra("searchtype", 0));
		assertEquals(2, broadcasts.get(1).getIntExtra("choisetype", 0));
		assertEquals(2, broadcasts.get(2).getIntExtra("type_zhuanjiabang", 0));
		assertEquals(2, broadcasts.get(3).getIntExtra("paihangsort", 0));
	}

	private static View popUp(Object popWindow) throws Exception {
		// The content view exists once the popup is built, so its rows can be clicked while it is
		// not shown.
		return ((android.widget.PopupWindow) field(popWindow, "popupWindow")).getContentView();
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, not its superclasses, and throws
		// when the field is renamed.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
