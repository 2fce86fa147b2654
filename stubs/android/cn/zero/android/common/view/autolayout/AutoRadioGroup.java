// Stand-in for the outside library cn.zero.android.common (autolayout), which no registry serves; the
// app uses only the RadioGroup API and its layouts are in dp, so the stand-in is a plain RadioGroup.
package cn.zero.android.common.view.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AutoRadioGroup extends RadioGroup {
    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
