package refresh.listener;

/**
 * Consolidated interface for pull and drop events
 */
public interface RefreshLoadMoreListener extends OnLoadMoreListener2, OnRefreshListener {

}
