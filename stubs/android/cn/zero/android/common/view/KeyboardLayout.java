// Stand-in for the outside library cn.zero.android.common (KeyboardLayout), which no registry serves:
// a LinearLayout that reports the soft keyboard opening and closing from its own height, which shrinks
// while the keyboard is shown when the window resizes for it (windowSoftInputMode adjustResize).
package cn.zero.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KeyboardLayout extends LinearLayout {
    public interface OnSoftKeyboardListener {
        void onShown();

        void onHidden();
    }

    private OnSoftKeyboardListener listener;
    private int fullHeight;
    private boolean shown;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }

    /** Losing more than a quarter of the tallest height seen (at this width) means the keyboard is up. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fullHeight = w == oldw ? Math.max(fullHeight, h) : h;
        boolean open = h < fullHeight * 3 / 4;
        if (open != shown) {
            shown = open;
            if (listener != null) {
                if (open) {
                    listener.onShown();
                } else {
                    listener.onHidden();
                }
            }
        }
    }
}
