/*
 * Subclasses NumberPicker without changing behaviour; both constructors only forward to the
 * parent, so it acts like the platform widget.
 */
package com.milatec.childrenmalluser.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 数字选择器
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
