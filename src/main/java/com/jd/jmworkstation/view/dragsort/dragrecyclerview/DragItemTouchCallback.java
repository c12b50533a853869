package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drag of a row of a DragRecyclerAdapter list (absent from the tree, written with the calls its
 * callers make): a drag starts from the caller (startDrag on a long click) and moves the item in the
 * adapter as it passes other rows; rows are not swiped away.
 */
public class DragItemTouchCallback extends ItemTouchHelper.Callback {
    private final DragRecyclerAdapter<?> adapter;

    public DragItemTouchCallback(DragRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        adapter.move(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
