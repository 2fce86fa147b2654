// Stand-in for the outside library cn.zero.android.common (FButton, a flat button), which no registry
// serves; the app uses only the Button API, so the stand-in is a plain Button.
package cn.zero.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FButton extends Button {
    public FButton(Context context) {
        super(context);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
