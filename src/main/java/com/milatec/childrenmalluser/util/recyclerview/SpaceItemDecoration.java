package com.milatec.childrenmalluser.util.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space px below every row; with first true also above the first row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private boolean first;

    public SpaceItemDecoration(int space, boolean first) {
        this.space = space;
        this.first = first;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (first && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
