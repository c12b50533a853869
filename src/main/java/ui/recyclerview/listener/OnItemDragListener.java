package ui.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for the start, each move and the end of an item drag. A move reports both the source
 * and the target holders and positions.
 */
public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder holder, int position);

    void onItemDragMoving(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

    void onItemDragEnd(RecyclerView.ViewHolder holder, int position);
}
