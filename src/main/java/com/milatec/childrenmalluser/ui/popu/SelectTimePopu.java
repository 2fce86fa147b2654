/*
 * Shows a bottom popup holding a scroll wheel of strings, such as the dates from get10date, and
 * keeps the entry the user lands on in the public selectTime field. show() preselects index 1 when
 * there are at least two entries, otherwise index 0, and updates selectTime from the wheel's
 * change callback. The confirm view gets the caller's listener, which can then read selectTime. As
 * with the post popup, one PopupWindow is reused and the Activity window is dimmed to half alpha
 * until dismissal.
 */
package com.milatec.childrenmalluser.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.milatec.childrenmalluser.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class SelectTimePopu {
    private Context c;
    private PopupWindow oPopu;
    private TextView selectTiemClose;
    private TextView selectTiemOk;
    /**
     * Reset to the preselected entry on every show() and overwritten on each wheel change.
     */
    public String selectTime;
    public void show(Context c, View v, String[] data, View.OnClickListener listener) {
        close();
        // For ten dates, index 1 (the second date) is preselected; for a single entry, index 0. An
        // empty array throws ArrayIndexOutOfBoundsException here.
        selectTime=data[data.length > 1 ? 1 : 0];
        this.c = c;
        // Built once and reused, so the inflated wheel keeps the same view across calls.
        if (oPopu == null) {
            oPopu = new PopupWindow(c);
            oPopu.setContentView(LayoutInflater.from(c).inflate(R.layout.popu__select_time, null));
        }
        selectTiemClose = (TextView) oPopu.getContentView().findViewById(R.id.select_time_close);
        selectTiemOk = (TextView) oPopu.getContentView().findViewById(R.id.select_time_aff);
        selectTiemClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        // The confirm view does not dismiss the popup by itself; only this listener runs on it.
        selectTiemOk.setOnClickListener(listener);
        NumberPickerView vNumberPickerView  = (NumberPickerView) oPopu.getContentView().findViewById(R.id.wheelview_single);

        vNumberPickerView.setDisplayedValues(data);
        // The maximum is the last index, e.g. 9 for ten entries, so each position maps to one
        // displayed string.
        vNumberPickerView.setMaxValue(data.length - 1);
        vNumberPickerView.setValue(data.length > 1 ? 1 : 0);
        vNumberPickerView.setMinValue(0);

        vNumberPickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // newVal indexes data directly because the minimum is 0 and the displayed values
                // map one-to-one to the positions.
                selectTime = data[newVal];
            }
        });


        oPopu.setTouchable(true);
        oPopu.setFocusable(true);
        oPopu.setOutsideTouchable(true);
        oPopu.setBackgroundDrawable(new ColorDrawable());
        oPopu.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        oPopu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores full alpha on any dismissal, including outside touches and the back key.
        oPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, c);
            }
        });
        setBackgroundAlpha(0.5f, c);
        // close() ran at the top of show(), so this normally falls through to showAtLocation.
        if (oPopu.isShowing()) {
            close();
        } else {
            oPopu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    public void close() {
        if (oPopu != null && oPopu.isShowing()) {
            oPopu.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha, Context c) {
        // Throws ClassCastException when c is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) c).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) c).getWindow().setAttributes(lp);
    }

    /**
     * Hides NumberPicker's selection divider by setting its private mSelectionDivider field to a
     * transparent drawable through reflection.
     */
    private void setNumberPickerDividerColor(NumberPicker number) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(number, new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Index 0 holds the current day; the loop runs nine times (i = 0..8) and writes indices 1..9,
     * giving ten consecutive days.
     */
    public static String[] get10date() {

        String []dates=new String[10];

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // The formatter keeps its own zone, the device default, so each string is the device-local
        // date of the instant the calendar holds.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        String date = sim.format(c.getTime());
        dates [0] = date;
        for (int i = 0; i < 9; i++) {
            // Adds one calendar day and rolls the month and year as needed, e.g. the last day of a
            // month becomes the 1st of the next.
            c.add(Calendar.DATE, 1);
            date = sim.format(c.getTime());
            dates [i + 1] = date;
            Log.e("TAG"," DATA="+dates [i + 1] );
        }
        return dates;
    }

}
