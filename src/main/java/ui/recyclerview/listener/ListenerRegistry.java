package ui.recyclerview.listener;

import androidx.annotation.Nullable;

/**
 * Setters for the item click, item long click, child click and child long click listeners, plus a
 * grid span lookup. Every setter accepts null.
 */
public interface ListenerRegistry {
    // Listener
    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener);

    void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener);

    void setOnItemClickListener(@Nullable OnItemClickListener listener);

    void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener);

    // GridLayoutManager
    void setGridSpanSizeLookup(@Nullable GridSpanSizeLookup lookup);
}
