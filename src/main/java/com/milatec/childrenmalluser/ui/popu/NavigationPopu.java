/*
 * Shows a centred popup over a dimmed activity window with two choice buttons and a close button.
 * The two choice buttons run the caller's click listener, and the close button only dismisses. The
 * PopupWindow is built once and reused, and each show dismisses any visible instance first, then
 * rebinds the listeners.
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

import java.lang.reflect.Field;

public class NavigationPopu {
    private PopupWindow oPopu;
    private Context context;
    private View.OnClickListener listener;
    private TextView gaode, baidu, close;

    public void show(final Context context, View v, View.OnClickListener listener) {
        this.listener = listener;
        // Dismissing here fires the dismiss listener, which restores opacity before the window is
        // dimmed again below.
        close();
        this.context = context;
        if (oPopu == null) {
            oPopu = new PopupWindow(context);
            oPopu.setContentView(LayoutInflater.from(context).inflate(R.layout.popu_post_navigation, null));
        }
        gaode = (TextView) oPopu.getContentView().findViewById(R.id.gaode);
        baidu = (TextView) oPopu.getContentView().findViewById(R.id.baidu);
        close = (TextView) oPopu.getContentView().findViewById(R.id.close);
        // Both choice buttons share one listener, which can tell them apart by the clicked view's
        // id.
        baidu.setOnClickListener(this.listener);
        gaode.setOnClickListener(this.listener);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        oPopu.setTouchable(true);
        oPopu.setFocusable(true);
        oPopu.setOutsideTouchable(true);
        oPopu.setBackgroundDrawable(new ColorDrawable());
        oPopu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        oPopu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        oPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });
        setBackgroundAlpha(0.5f, context);
        // close has already run, so this check finds the popup hidden and it is always shown.
        if (oPopu.isShowing()) {
            close();
        } else {
            oPopu.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }


    public void close() {
        if (null != oPopu && oPopu.isShowing()) {
            oPopu.dismiss();
        }
    }

    /**
     * context must be an Activity; 0.5 dims the window, and 1 restores it on dismissal.
     */
    public void setBackgroundAlpha(float bgAlpha, Context context) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
    /**
     * Uses reflection to find NumberPicker's declared field "mSelectionDivider" and replaces it
     * with a transparent drawable. If no field has that name, nothing changes, and an exception
     * from the set is only printed.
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
