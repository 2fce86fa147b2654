// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DatePicker (outside library, not served):
// a year-month-day popup built on the platform, an AlertDialog holding android.widget.DatePicker
// in spinner mode. Months and days are 1-based; picked values come back zero-padded ("06").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private final Activity activity;
    private int topPadding;
    /**
     * The dialog starts centred on the screen, whereas the library's pickers open at the bottom
     * unless setGravity says otherwise.
     */
    private int gravity = Gravity.CENTER;
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day;
    private CharSequence titleText = "";
    private TextView titleView;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    /** Extra top padding of the title bar, in dp. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** Where the dialog window sits on the screen, e.g. Gravity.BOTTOM. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The platform spinners draw no divider line of their own: nothing to switch. */
    public void setLineVisible(boolean lineVisible) {
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public String getSelectedYear() {
        return String.valueOf(year);
    }

    public String getSelectedMonth() {
        return pad(month);
    }

    public String getSelectedDay() {
        return pad(day);
    }

    public void show() {
        android.widget.DatePicker picker =
                new android.widget.DatePicker(activity, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        picker.setMinDate(millis(startYear, startMonth, startDay));
        picker.setMaxDate(millis(endYear, endMonth, endDay));
        picker.init(year, month - 1, day, new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int y, int monthOfYear, int d) {
                wheeled(y, monthOfYear + 1, d);
            }
        });
        year = picker.getYear();
        month = picker.getMonth() + 1;
        day = picker.getDayOfMonth();

        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        titleView = new TextView(activity);
        titleView.setPadding(pad, pad + (int) (topPadding * density), pad, pad);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setText(titleText);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDatePickListener != null) {
                            onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.getWindow().setGravity(gravity);
        dialog.show();
    }

    /** Stores the new date first, then reports each part that moved, with its wheel position. */
    private void wheeled(int y, int m, int d) {
        boolean yearMoved = y != year, monthMoved = m != month, dayMoved = d != day;
        year = y;
        month = m;
        day = d;
        if (onWheelListener == null) {
            return;
        }
        int firstMonth = y == startYear ? startMonth : 1;
        int firstDay = y == startYear && m == startMonth ? startDay : 1;
        if (yearMoved) {
            onWheelListener.onYearWheeled(y - startYear, getSelectedYear());
        }
        if (monthMoved) {
            onWheelListener.onMonthWheeled(m - firstMonth, getSelectedMonth());
        }
        if (dayMoved) {
            onWheelListener.onDayWheeled(d - firstDay, getSelectedDay());
        }
    }

    private static long millis(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis();
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
