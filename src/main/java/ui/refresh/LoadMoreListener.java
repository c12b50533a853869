package ui.refresh;

import androidx.annotation.NonNull;

import ui.refresh.api.RefreshLayout;

/**
 * 上拉加载接口
 */
public interface LoadMoreListener {

    /**
     * 加载更多
     *
     * @param refreshLayout 刷新布局
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
