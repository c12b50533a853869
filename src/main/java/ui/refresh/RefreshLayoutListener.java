/*
 * Combines refresh, load-more and state-change callbacks with hooks for header and footer motion,
 * release, animation and finish, so one implementation can follow the whole pull cycle.
 */
package ui.refresh;

import ui.refresh.api.RefreshFooter;
import ui.refresh.api.RefreshHeader;

/**
 * 下来刷新/上拉加载接口 {@link RefreshAndLoadListener}
 * 刷新状态接口 {@link RefreshStateListener}
 */
public interface RefreshLayoutListener extends RefreshAndLoadListener, RefreshStateListener {
    /**
     * Header and footer hooks mirror each other, passing the view with its offset, its own height
     * and the maximum drag height.
     */
    void onHeaderMoved(RefreshHeader headerView, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterMoved(RefreshFooter footerView, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onHeaderAnimationStarted(RefreshHeader headerView, int headerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeader headerView, int offset, int headerHeight);

    void onFooterReleased(RefreshFooter footerView, int offset, int footerHeight);

    void onFooterAnimationStarted(RefreshFooter footerView, int footerHeight, int maxDragHeight);

    /**
     * Paired with onFooterFinish, each reports the finished view and a success flag.
     */
    void onHeaderFinish(RefreshHeader headerView, boolean success);

    void onFooterFinish(RefreshFooter footerView, boolean success);
}
