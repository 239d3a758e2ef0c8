package com.dradador.yantaipolice.widget;

import android.content.Context;
import android.view.View;

/**
 * Adapter of an OceanDragGridView: the cell being dragged is hidden at mHidePosition while
 * inflateView gives the picture that follows the finger. Cells from getUnMoveIndex() on stay put.
 */
public abstract class AbsDragAdapter<T> extends AbsAdapter<T> {

    /** The position drawn blank while its cell is dragged; -1 when none is. */
    protected int mHidePosition = -1;

    public AbsDragAdapter(Context context) {
        super(context);
    }

    /** A fresh view of the cell at position, for the picture that follows the finger. */
    public abstract View inflateView(int position);

    /** The first position that may not be moved, nor be moved onto. */
    public abstract int getUnMoveIndex();

    /** Shows the delete button of the cell at deleteIndex; -1 hides it. */
    public abstract void setDeleteIndex(int deleteIndex);

    public void setHideItem(int position) {
        mHidePosition = position;
        notifyDataSetChanged();
    }

    /** Moves the item at from to to, shifting those between. */
    public void reorderItems(int from, int to) {
        mList.add(to, mList.remove(from));
        mHidePosition = to;
        notifyDataSetChanged();
    }
}
