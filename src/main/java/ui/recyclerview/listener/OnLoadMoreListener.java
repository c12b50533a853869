package ui.recyclerview.listener;

/**
 * Callback with no arguments, used for the load-more action.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
