/*
 * Reserves height px under each row in getItemOffsets and paints that strip in onDraw, which runs
 * before the rows themselves are drawn.
 */
package com.milatec.childrenmalluser.util.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider line of the given colour and height below each row of a vertical list.
 */
public class SpaceItemDecorationLin extends RecyclerView.ItemDecoration {

    private int height;
    private Paint paint = new Paint();

    public SpaceItemDecorationLin(int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Visits only the attached children, so lines are drawn just for the rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip starts at the child's layout bottom and spans the list width inside its
            // padding.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
