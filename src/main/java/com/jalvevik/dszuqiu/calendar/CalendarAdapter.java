package com.jalvevik.dszuqiu.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;

import java.util.Calendar;

/**
 * The days of one month for the calendar grid of PopWindow_Calendar and
 * PopWindow_Calendar_CreateQi: six weeks of seven cells from Sunday, the shown month's days
 * between the tail of the month before and the head of the month after. The shown month is the
 * current one (year_c, month_c) moved by jumpMonth months and jumpYear years; today is marked.
 * getStartPositon and getEndPosition count seven cells more than the grid's first and last cell
 * of the shown month (the popups subtract those seven).
 */
public class CalendarAdapter extends BaseAdapter {

	private static final int CELLS = 42;

	private final Context context;
	private final Resources res;
	private final int showYear, showMonth;
	private final int dayOfWeek; // cells before day 1
	private final int daysOfMonth;
	private final String[] dayNumber = new String[CELLS];
	private int todayPosition = -1;

	public CalendarAdapter(Context context, Resources res, int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
		this.context = context;
		this.res = res;
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year_c + jumpYear, month_c - 1, 1);
		calendar.add(Calendar.MONTH, jumpMonth);
		showYear = calendar.get(Calendar.YEAR);
		showMonth = calendar.get(Calendar.MONTH) + 1;
		dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.add(Calendar.MONTH, -1);
		int daysOfLastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < CELLS; i++) {
			if (i < dayOfWeek) {
				dayNumber[i] = String.valueOf(daysOfLastMonth - dayOfWeek + 1 + i);
			} else if (i < dayOfWeek + daysOfMonth) {
				dayNumber[i] = String.valueOf(i - dayOfWeek + 1);
			} else {
				dayNumber[i] = String.valueOf(i - dayOfWeek - daysOfMonth + 1);
			}
		}
		if (showYear == year_c && showMonth == month_c) {
			todayPosition = dayOfWeek + day_c - 1;
		}
	}

	@Override
	public int getCount() {
		return CELLS;
	}

	@Override
	public Object getItem(int position) {
		return dayNumber[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar, null);
		}
		TextView tv_day = (TextView) convertView.findViewById(R.id.tv_day);
		tv_day.setText(dayNumber[position]);
		boolean inMonth = position >= dayOfWeek && position < dayOfWeek + daysOfMonth;
		tv_day.setTextColor(res.getColor(inMonth ? R.color.black : R.color.gray_1));
		tv_day.setBackgroundColor(res.getColor(position == todayPosition ? R.color.top_bg_color : R.color.touming));
		if (position == todayPosition) {
			tv_day.setTextColor(res.getColor(R.color.white));
		}
		return convertView;
	}

	/** The day of the month in a cell. */
	public String getDateByClickItem(int position) {
		return dayNumber[position];
	}

	public int getStartPositon() {
		return dayOfWeek + 7;
	}

	public int getEndPosition() {
		return dayOfWeek + daysOfMonth + 7 - 1;
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}
}
