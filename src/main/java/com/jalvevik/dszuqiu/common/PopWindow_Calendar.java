/*
 * Shows a full-screen month calendar in a PopupWindow. The constructor resets the month offset and
 * builds the view. The left and right buttons move the offset by one month, rebuild the
 * CalendarAdapter from today's date plus the offset, and refresh the title. Tapping a day works
 * out its year and month, including spill-over cells from the neighbouring months. It then
 * broadcasts the result as yyyyMMdd on com.jalvevik.schedule.choisedate and dismisses the popup.
 * The back key and taps on the shade layer also dismiss it.
 */
package com.jalvevik.dszuqiu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevik.dszuqiu.R;
import com.jalvevik.dszuqiu.calendar.CalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PopWindow_Calendar {
    private Context _Context;
    private Activity _activity;
    private PopupWindow popupWindow;
    private LinearLayout layout_left, layout_right;
    private TextView tv_title;
    private GridView gridview;
    /**
     * Rebuilt on every month change. The click handler and the title read the shown year and month
     * from whichever adapter is current.
     */
    private CalendarAdapter calV = null;
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    /**
     * Static, so every instance shares it. The constructor sets it back to 0, which means a newly
     * created popup always opens on the current month.
     */
    private static int jumpMonth = 0;      //每次点击，增加或减去一个月,默认为0（即显示当前月）
    private static int jumpYear = 0;       //年份偏移量

    /**
     * A tapped day is sent as "date" (yyyyMMdd) in the com.jalvevik.schedule.choisedate broadcast.
     */
    public PopWindow_Calendar(Context context, Activity activity) {
        _Context = context;
        _activity = activity;
        jumpMonth = 0;
        jumpYear = 0;
        initPopupWindows();
    }

    private void initPopupWindows() {

        View popupWindow_view = LayoutInflater.from(_Context).inflate(R.layout.pop_calendar, null);
        // The root view must be focusable to receive the back-key events handled below.
        popupWindow_view.setFocusable(true);
        popupWindow_view.setFocusableInTouchMode(true);

        LinearLayout layout_zhegai = (LinearLayout) popupWindow_view.findViewById(R.id.layout_zhegai);

        tv_title = (TextView) popupWindow_view.findViewById(R.id.tv_title);
        layout_left = (LinearLayout) popupWindow_view.findViewById(R.id.layout_left);
        layout_right = (LinearLayout) popupWindow_view.findViewById(R.id.layout_right);

        gridview = (GridView) popupWindow_view.findViewById(R.id.gridview);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                //点击选择一个日期
                int scheduleDay = 0;
                int scheduleMonth = 0;
                int scheduleYear = 0;

                int startPosition = calV.getStartPositon();
                int endPosition = calV.getEndPosition();
                // Exactly one of the three tests always matches. Failing this first test means
                // start > position+7 (previous month) or position > endPosition-7 (next month), so
                // the zeros above are always replaced.
                if (startPosition <= position + 7 && position <= endPosition - 7) {
                    //当前月的日期
                    scheduleDay = Integer.parseInt(calV.getDateByClickItem(position));
                    scheduleYear = Integer.parseInt(calV.getShowYear());
                    scheduleMonth = Integer.parseInt(calV.getShowMonth());
                } else if (startPosition > position + 7) {
                    scheduleDay = Integer.parseInt(calV.getDateByClickItem(position));
                    scheduleYear = Integer.parseInt(calV.getShowYear());
                    scheduleMonth = Integer.parseInt(calV.getShowMonth());
                    // A spill-over cell before the month belongs to the previous month. From month
                    // 1 that is month 12 of the year before.
                    if (scheduleMonth == 1) {
                        scheduleMonth = 12;
                        scheduleYear = scheduleYear - 1;
                    } else {
                        scheduleMonth = scheduleMonth - 1;
                    }
                } else if (position > endPosition - 7) {
                    scheduleDay = Integer.parseInt(calV.getDateByClickItem(position));
                    scheduleYear = Integer.parseInt(calV.getShowYear());
                    scheduleMonth = Integer.parseInt(calV.getShowMonth());
                    // A cell after the month belongs to the next month. From month 12 that is
                    // month 1 of the following year.
                    if (scheduleMonth == 12) {
                        scheduleMonth = 1;
                        scheduleYear = scheduleYear + 1;
                    } else {
                        scheduleMonth = scheduleMonth + 1;
                    }
                }
                // Month and day are zero-padded to two digits, so month 3 and day 9 become "03"
                // and "09". This keeps the broadcast date at eight characters.
                String tempM = String.valueOf(scheduleMonth);
                if(tempM.length()==1)
                    tempM = "0"+tempM;
                String tempD = String.valueOf(scheduleDay);
                if(tempD.length()==1)
                    tempD = "0"+tempD;
                Intent intent = new Intent();
                intent.setAction("com.jalvevik.schedule.choisedate");
                intent.putExtra("date", scheduleYear +tempM+tempD);
                _activity.sendBroadcast(intent);

                popupWindow.dismiss();
            }
        });

        // Created focusable and full-screen, so the popup takes key events and covers the whole
        // screen.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Activity);
        popupWindow.setFocusable(true);
        // A background drawable is set together with outside-touchable, so that touches outside
        // the window can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow_view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean temp = false;
                // Only the back key is consumed (returns true). Every other key returns false and
                // passes on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    temp = true;
                }
                return temp;
            }
        });


        layout_zhegai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //--------------------------------------------------------------------
        Date date = new Date();
        // The "yyyy-M-d" pattern has no zero padding, so splitting on "-" gives the plain year,
        // month and day numbers. For example, month 3 and day 9 come out as 3 and 9.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        String currentDate = sdf.format(date);
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
        // The adapter receives both today's date and the offsets. The shown month is derived
        // inside it, and the title is read back from it.
        calV = new CalendarAdapter(_Context, _Context.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
        gridview.setAdapter(calV);


        addTextToTopTextView(tv_title);

        //--------------------------------------------------------------------

        layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps back one month. A new adapter replaces the old one instead of being
                // updated in place, and the title is refreshed from it.
                jumpMonth--;
                calV = new CalendarAdapter(_Context, _Context.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
                gridview.setAdapter(calV);

                addTextToTopTextView(tv_title);
            }
        });

        layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jumpMonth++;
                calV = new CalendarAdapter(_Context, _Context.getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
                gridview.setAdapter(calV);
                addTextToTopTextView(tv_title);


            }
        });


    }

    /**
     * Reports whether the popup is currently on screen.
     */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Acts as a toggle: it shows the popup anchored below view, or dismisses it if it is already
     * visible.
     */
    public void showPopupWindow(View view) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(view);
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * Writes the adapter's shown year and month as "<year>年<month>月" in bold.
     */
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月");
        view.setText(textDate);
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

}
