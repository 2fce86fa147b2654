// Stand-in for the outside library cn.zero.android.common (textview), which no registry serves; the app
// uses only the TextView API (an empty-list hint), so the stand-in is a plain TextView.
package cn.zero.android.common.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableTopCenterTextView extends TextView {
    public DrawableTopCenterTextView(Context context) {
        super(context);
    }

    public DrawableTopCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
