package ui.recyclerview.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks across an item swipe: the start, each drawn move with a canvas and x/y offsets, the
 * swiped item, and clearView for the holder.
 */
public interface OnItemSwipeListener {

    void onItemSwipeStart(RecyclerView.ViewHolder holder, int pos);

    void clearView(RecyclerView.ViewHolder holder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder holder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive);
}
