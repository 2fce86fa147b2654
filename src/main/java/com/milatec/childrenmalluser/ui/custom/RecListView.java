/*
 * Subclasses RecyclerView with three forwarding constructors and no overrides, so it behaves as a
 * plain RecyclerView; the separate type lets layouts and code refer to it by its own name.
 */
package com.milatec.childrenmalluser.ui.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 右侧可滚动列表（吸顶标题页面用）
 */
public class RecListView extends RecyclerView {

    public RecListView(Context context) {
        super(context);
    }

    public RecListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
