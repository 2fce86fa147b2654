/*
 * Shows a bottom-anchored popup with report, reply and close actions, and dims the calling
 * Activity's window while it is open. One PopupWindow is built lazily and reused; each show()
 * rebinds the caller's listener to the report and reply views. Dimming to half alpha is paired
 * with a dismiss listener that restores full alpha. close() does nothing when the popup was never
 * built or is already hidden, so it can be called at any time.
 */
package com.milatec.childrenmalluser.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milatec.childrenmalluser.R;
import com.milatec.childrenmalluser.ui.custom.CustomNumberPicker;

import java.lang.reflect.Field;

public class PostMorePopu {
    private Context c;
    private PopupWindow oPopu;
    private TextView close;
    private CustomNumberPicker customNumberPicker;
    private TextView report;
    private TextView reply;
    /**
     * Shared by the report and reply views, so it must tell them apart by the clicked view's id.
     */
    private View.OnClickListener listener;

    public PostMorePopu() {

    }
    /**
     * Calling close() first dismisses any open instance. That fires the dismiss listener, which
     * resets alpha to 1 before this call dims the window to 0.5 again.
     */
    public void show(Context c, View v,View.OnClickListener listener) {
        this.listener=listener;
        close();
        this.c = c;
        // The popup and its inflated layout are created only once, so later calls with a different
        // Context still show the views inflated from the first one.
        if (oPopu == null) {
            oPopu = new PopupWindow(c);
            oPopu.setContentView(LayoutInflater.from(c).inflate(R.layout.popu_post_more, null));
        }
        close = (TextView) oPopu.getContentView().findViewById(R.id.close);
        report = (TextView) oPopu.getContentView().findViewById(R.id.report);
        reply = (TextView) oPopu.getContentView().findViewById(R.id.reply);
        report.setOnClickListener(this.listener);
        reply.setOnClickListener(this.listener);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

        oPopu.setTouchable(true);
        oPopu.setFocusable(true);
        oPopu.setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // or the back key dismiss it.
        oPopu.setBackgroundDrawable(new ColorDrawable());
        // Spans the full screen width; the height fits the inflated layout.
        oPopu.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        oPopu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs on every dismissal (close(), outside touch or back key), so the window never stays
        // dimmed after the popup goes away.
        oPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, c);
            }
        });
        setBackgroundAlpha(0.5f, c);
        // Since close() already ran at the top of show(), the popup is normally hidden here and
        // showAtLocation is the branch taken.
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
        // c must be an Activity, otherwise the cast throws ClassCastException. A value of 1 leaves
        // the window fully opaque, and 0.5 dims everything behind the popup.
        WindowManager.LayoutParams lp = ((Activity) c).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) c).getWindow().setAttributes(lp);
    }

    /**
     * Uses reflection to find NumberPicker's private mSelectionDivider field and replace it with a
     * transparent drawable. It stops at the first match, and a failure is only printed.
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
}
