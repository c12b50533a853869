package ui.recyclerview.listener;

import androidx.annotation.Nullable;

/**
 * Lets an adapter accept drag and swipe listeners. Either setter accepts null.
 */
public interface DragSwipeListenerSetter {
    void setOnItemDragListener(@Nullable OnItemDragListener listener);

    void setOnItemSwipeListener(@Nullable OnItemSwipeListener listener);
}
