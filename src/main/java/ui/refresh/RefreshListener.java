package ui.refresh;

import androidx.annotation.NonNull;

import ui.refresh.api.RefreshLayout;

/**
 * 下拉刷新接口
 */
public interface RefreshListener {

    /**
     * 刷新
     *
     * @param refreshLayout 刷新布局RefreshLayout
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
