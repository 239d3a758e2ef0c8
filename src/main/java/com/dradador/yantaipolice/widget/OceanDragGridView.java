/*
 * A long press on a cell before the adapter's getUnMoveIndex starts a drag. The adapter marks that
 * cell's delete index, a fresh copy of the cell is laid over the grid in its overlay, and the real
 * cell is hidden. Each move shifts the copy by the finger's change since the last event. When the
 * finger is over another movable cell, the adapter reorders its list so the hidden slot follows.
 * Up or cancel removes the copy and unhides the cell. The adapter must be an AbsDragAdapter, and
 * dragPosition tells whether a drag is under way.
 */
package com.dradador.yantaipolice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid that shows all its rows (it sits in a ScrollView) and lets a long-pressed cell show its
 * delete button and be dragged to another place before the adapter's unmovable cells.
 */
public class OceanDragGridView extends GridView {

    /**
     * INVALID_POSITION means no drag is under way, and onTouchEvent then hands every event to
     * GridView.
     */
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    /**
     * The last finger point, so each move shifts the copy by its change since the previous event
     * rather than since the press.
     */
    private int downX;
    private int downY;

    public OceanDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press; false leaves it to normal handling.
                return startDrag(view, position);
            }
        });
    }

    private AbsDragAdapter<?> dragAdapter() {
        return (AbsDragAdapter<?>) getAdapter();
    }

    private boolean startDrag(View cell, int position) {
        // Cells at or past the unmovable index cannot be dragged.
        if (position >= dragAdapter().getUnMoveIndex()) {
            return false;
        }
        dragPosition = position;
        dragAdapter().setDeleteIndex(position);
        dragView = dragAdapter().inflateView(position);
        // The overlay does not lay out its views, so the copy is measured and placed at the cell's
        // exact size and position to cover it.
        dragView.measure(MeasureSpec.makeMeasureSpec(cell.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cell.getHeight(), MeasureSpec.EXACTLY));
        dragView.layout(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        getOverlay().add(dragView);
        dragAdapter().setHideItem(position);
        // The drag keeps the touch: the ScrollView around the grid must not take a vertical move.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Recorded before the drag check, because the drag starts partway through a gesture
            // whose down point is already known.
            downX = x;
            downY = y;
        }
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // For example, a press at (100,200) followed by a move to (130,190) shifts the
                // copy 30 right and 10 up.
                dragView.offsetLeftAndRight(x - downX);
                dragView.offsetTopAndBottom(y - downY);
                downX = x;
                downY = y;
                int target = pointToPosition(x, y);
                // pointToPosition gives INVALID_POSITION over the gaps between cells. The target
                // must be another cell and must lie before the unmovable index.
                if (target != INVALID_POSITION && target != dragPosition && target < dragAdapter().getUnMoveIndex()) {
                    dragAdapter().reorderItems(dragPosition, target);
                    dragAdapter().setDeleteIndex(target);
                    // reorderItems has already moved the hidden slot to target, so dragPosition
                    // follows it for the next comparison.
                    dragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getOverlay().remove(dragView);
                dragView = null;
                dragPosition = INVALID_POSITION;
                // -1 unhides every cell; the delete index stays on the last dragged cell.
                dragAdapter().setHideItem(-1);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes GridView measure every row, so a surrounding ScrollView can
        // scroll them all. The shift by 2 keeps the value within MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
