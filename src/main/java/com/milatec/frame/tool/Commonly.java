package com.milatec.frame.tool;

import android.widget.EditText;

/**
 * Small view helpers.
 */
public class Commonly {

    /** Text of the field, trimmed. */
    public static String getViewText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
