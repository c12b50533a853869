package refresh.listener;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

/**
 * Call back when loading more
 */
public interface OnLoadMoreListener2 {

    /**
     * Call back when loading more
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

}
