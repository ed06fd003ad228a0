/*
 * Gives every child the same space on its right and bottom, then paints the divider drawable into
 * those strips under the children.
 */
package com.lanneno.ecard.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable on the right and bottom edge of every grid cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mSize;

    public DividerGridItemDecoration(Context context, Drawable divider) {
        mDivider = divider;
        // A drawable with no intrinsic size reports -1, which gives a size of 1, so the strips are
        // never zero or negative.
        mSize = Math.max(1, Math.max(divider.getIntrinsicWidth(), divider.getIntrinsicHeight()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, including the last column and last row, gets the strip, so the outer right
        // and bottom edges are drawn as well.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The vertical strip runs mSize past the child's bottom to fill the corner where the
            // two strips meet.
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom() + mSize);
            mDivider.draw(c);
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize);
            mDivider.draw(c);
        }
    }
}
