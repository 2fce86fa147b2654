/*
 * Extends ScrollView so an outside object can follow scrolling. After the platform handles each
 * scroll change, the new and old offsets are passed to the single registered ScrollViewListener,
 * if one is set.
 */
package com.milatec.childrenmalluser.ui.custom.taobao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position to a listener.
 */
public class ToBaoScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener;

    public ToBaoScrollView(Context context) {
        super(context);
    }

    public ToBaoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToBaoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds one listener; a later call replaces it, and null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Called first so the parent finishes its own handling before the listener reacts.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
