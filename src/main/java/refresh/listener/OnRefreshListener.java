package refresh.listener;

import androidx.annotation.NonNull;

import refresh.RefreshLayout;

/**
 * Call back when refreshing
 */
public interface OnRefreshListener {

    /**
     * Call back when refreshing
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);

}
