package com.talrinor.payment.quanotor.widget.drag;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows can be dragged up and down to a new place: the adapter attaches itself to its
 * list, a row's drag starts from {@link #startDrag}, and each step of the drag asks
 * {@link #onItemMove} to move the row's data.
 */
public abstract class DragAdapter<VH extends DragAdapter.DragViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A row of the list: it hears when its drag starts and ends.
     */
    public abstract static class DragViewHolder extends RecyclerView.ViewHolder {

        public DragViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The row was picked up (true) or put down (false).
         */
        protected void onSelectedChanged(boolean isSelected) {
        }
    }

    @NonNull
    private final ItemTouchHelper itemTouchHelper;

    public DragAdapter(@NonNull RecyclerView recyclerView) {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                                  @NonNull RecyclerView.ViewHolder target) {
                return onItemMove(viewHolder, target);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // drags start from the row's handle or its own long press, through startDrag
                return false;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof DragViewHolder) {
                    ((DragViewHolder) viewHolder).onSelectedChanged(true);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (viewHolder instanceof DragViewHolder) {
                    ((DragViewHolder) viewHolder).onSelectedChanged(false);
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Starts dragging the given row.
     */
    public void startDrag(@NonNull VH holder) {
        itemTouchHelper.startDrag(holder);
    }

    /**
     * Moves the dragged row's data to the target's place; false refuses the move.
     */
    protected abstract boolean onItemMove(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target);
}
