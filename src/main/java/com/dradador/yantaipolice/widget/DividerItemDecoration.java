/*
 * Reserves space after each RecyclerView item and paints the theme's listDivider drawable into it.
 * getItemOffsets widens each item's bottom edge (vertical) or right edge (horizontal) by size(),
 * and onDraw draws the drawable in that gap for every attached child. Both use size(), so the
 * painted strip matches the space reserved.
 */
package com.dradador.yantaipolice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below each item of a RecyclerView (orientation 1, vertical) or
 * to the right of each (orientation 0, horizontal).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any orientation other than 0 is drawn as vertical.
     */
    private static final int HORIZONTAL_LIST = 0;

    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // TypedArrays are pooled, so this one is recycled as soon as the drawable is read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    private int size() {
        // A drawable with no intrinsic size (-1) or a size of 0 still takes 1 pixel, and a missing
        // drawable takes none. For example, an intrinsic height of 2 gives a 2-pixel gap below
        // each item.
        return mDivider == null ? 0 : Math.max(1, mOrientation == HORIZONTAL_LIST ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no drawable the offsets are zero as well, so there is nothing to paint.
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == HORIZONTAL_LIST) {
                // The strip starts at the child's edge and fills the gap that getItemOffsets added
                // there.
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
            } else {
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == HORIZONTAL_LIST) {
            outRect.set(0, 0, size(), 0);
        } else {
            outRect.set(0, 0, 0, size());
        }
    }
}
