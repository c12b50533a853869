package ui.recyclerview.listener;

import androidx.annotation.Nullable;

/**
 * Registers the load-more callback. Null is accepted.
 */
public interface LoadMoreListenerSetter {
    void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener);
}
