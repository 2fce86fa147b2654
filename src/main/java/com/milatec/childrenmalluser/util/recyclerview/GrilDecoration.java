/*
 * Gives every grid cell equal shares of the horizontal gap, so columns keep equal widths, and adds
 * a top gap to the first row.
 */
package com.milatec.childrenmalluser.util.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of space px around and between the cells of a grid.
 */
public class GrilDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GrilDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With space 30 and 3 columns, the columns get left/right 30/10, 20/20 and 10/30: 40 px
        // per cell, and 30 px between cells and at both edges.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
