package ui.refresh;

/**
 * 下来刷新/上拉加载接口 {@link RefreshListener}
 * 上拉加载接口 {@link LoadMoreListener}
 */

public interface RefreshAndLoadListener extends RefreshListener, LoadMoreListener {
}
