/*
 * Shows a full-screen month calendar in a popup and broadcasts the day the user taps. The
 * constructor inflates the layout and builds a CalendarAdapter from today's date plus a month
 * offset. It also wires the grid, the previous and next month areas, the back key and the shade
 * area. Month navigation changes the shared static offset and swaps in a new adapter, and a grid
 * click reads the year and month back from whichever adapter is current. The popup then sends the
 * date as zero-padded year-month-day together with the caller's type, and closes itself.
 */
package com.jalvevik.dszuqiu.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.calendar.CalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择日期框 发布祈求
 */
public class PopWindow_Calendar_CreateQi {

	private PopupWindow popupWindow;

	private LinearLayout layout_left, layout_right;
	private TextView tv_title;
	private GridView gridview;

	private CalendarAdapter calV = null;

	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;

	/**
	 * These offsets are static, so every instance shares them; the constructor resets both to zero
	 * so each new picker opens on the current month.
	 */
	private static int jumpMonth = 0;
	private static int jumpYear = 0;

	private Context _Context;
	private Activity _activity;
	/**
	 * Passed back unchanged in the broadcast, so the receiver can tell which caller asked for the
	 * date.
	 */
	private int type;

	public PopWindow_Calendar_CreateQi(Context context, Activity activity,
			int type) {
		_Context = context;
		_activity = activity;
		jumpMonth = 0;
		jumpYear = 0;
		this.type = type;
		initPopupWindows();
	}

	@SuppressLint("SimpleDateFormat")
	private void initPopupWindows() {

		View popupWindow_view = LayoutInflater.from(_Context).inflate(
				R.layout.pop_calendar, null);
		// The root view must be focusable for the back-key listener below to receive key events.
		popupWindow_view.setFocusable(true);
		popupWindow_view.setFocusableInTouchMode(true);

		LinearLayout layout_zhegai = (LinearLayout) popupWindow_view
				.findViewById(R.id.layout_zhegai);

		tv_title = (TextView) popupWindow_view.findViewById(R.id.tv_title);
		layout_left = (LinearLayout) popupWindow_view
				.findViewById(R.id.layout_left);
		layout_right = (LinearLayout) popupWindow_view
				.findViewById(R.id.layout_right);
		gridview = (GridView) popupWindow_view.findViewById(R.id.gridview);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				int startPosition = calV.getStartPositon();
				int endPosition = calV.getEndPosition();
				int scheduleDay = 0;
				int scheduleYear = 0;
				int scheduleMonth = 0;
				// Cells inside the adapter's main range take the shown year and month as they are.
				// Earlier cells are taken as the previous month, and later cells as the next
				// month.
				if (startPosition <= position + 7
						&& position <= endPosition - 7) {
					scheduleDay = Integer.parseInt(calV
							.getDateByClickItem(position));// 这一天的阳历
					scheduleYear = Integer.parseInt(calV.getShowYear());
					scheduleMonth = Integer.parseInt(calV.getShowMonth());

				} else if (startPosition > position + 7) {
					scheduleDay = Integer
							.parseInt(calV.getDateByClickItem(position));
					scheduleYear = Integer.parseInt(calV.getShowYear());
					scheduleMonth = Integer.parseInt(calV.getShowMonth());
					// Rolls back across a year boundary: a shown month 1 of year Y becomes month
					// 12 of year Y-1.
					if (scheduleMonth == 1) {
						scheduleYear = scheduleYear - 1;
						scheduleMonth = 12;
					} else {
						scheduleMonth = scheduleMonth - 1;
					}
				} else if (position > endPosition - 7) {
					scheduleDay = Integer
							.parseInt(calV.getDateByClickItem(position));
					scheduleYear = Integer.parseInt(calV.getShowYear());
					scheduleMonth = Integer.parseInt(calV.getShowMonth());
					// Rolls forward across a year boundary: a shown month 12 of year Y becomes
					// month 1 of year Y+1.
					if (scheduleMonth == 12) {
						scheduleYear = scheduleYear + 1;
						scheduleMonth = 1;
					} else {
						scheduleMonth = scheduleMonth + 1;
					}
				}
				// Pads single digits to two, so month 3 and day 7 become "03" and "07" in the sent
				// date.
				String tempM = String.valueOf(scheduleMonth);
				if (tempM.length() == 1) {
					tempM = "0" + tempM;
				}

				String tempD = String.valueOf(scheduleDay);
				if (tempD.length() == 1) {
					tempD = "0" + tempD;
				}
				Intent intent = new Intent();
				intent.setAction("com.jalvevik.dszuqiu.choisedate_createqi");
				intent.putExtra("date", scheduleYear + "-" + tempM + "-"
						+ tempD);
				intent.putExtra("type", type);
				// Receivers registered for this action get the chosen date and the type. The popup
				// is dismissed only after the broadcast is sent.
				_activity.sendBroadcast(intent);
				popupWindow.dismiss();

			}
		});

		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
		popupWindow.setFocusable(true);
		BitmapDrawable dw = new BitmapDrawable();
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.setOutsideTouchable(true);

		popupWindow_view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent arg2) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});

		// Tapping layout_zhegai closes the popup without sending any date.
		layout_zhegai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});

		Date date = new Date();
		// The unpadded pattern still splits cleanly on "-" into three integers, for example "3"
		// for March rather than "03".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		String currentDate = sdf.format(date);
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
		calV = new CalendarAdapter(_Context, _Context.getResources(), jumpMonth,
				jumpYear, year_c, month_c, day_c);
		gridview.setAdapter(calV);

		addTextToTopTextView(tv_title);
		layout_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Builds a fresh adapter from the updated static offset and today's date, then
				// refreshes the title, so the grid and title always match the current adapter.
				jumpMonth--; // 减一个月

				calV = new CalendarAdapter(_Context, _Context.getResources(),
						jumpMonth, jumpYear, year_c, month_c, day_c);
				gridview.setAdapter(calV);
				addTextToTopTextView(tv_title);
			}
		});

		layout_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Mirrors the left handler but steps one month forward.
				jumpMonth++; // 加一个月

				calV = new CalendarAdapter(_Context, _Context.getResources(),
						jumpMonth, jumpYear, year_c, month_c, day_c);
				gridview.setAdapter(calV);
				addTextToTopTextView(tv_title);
			}
		});
	}

	public boolean isShowing() {
		return popupWindow.isShowing();
	}

	/**
	 * Acts as a toggle: it shows the popup below parent when hidden, and otherwise dismisses it.
	 */
	public void showPopupWindow(View parent) {
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(parent);
		} else {
			popupWindow.dismiss();
		}
	}

	/**
	 * The title is the year and month the current adapter shows, each followed by its Chinese unit
	 * character.
	 */
	public void addTextToTopTextView(TextView view) {
		StringBuffer textDate = new StringBuffer();
		textDate.append(calV.getShowYear()).append("年")
				.append(calV.getShowMonth()).append("月");
		view.setText(textDate);
		view.setTypeface(Typeface.DEFAULT_BOLD);
	}

}
