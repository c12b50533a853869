package refresh.listener;

import refresh.RefreshFooter;
import refresh.RefreshHeader;

/**
 * Refresh / load-more / state events
 */
public interface RefreshEventListener extends RefreshLoadMoreListener, OnStateChangedListener {

    /**
     * Before the pull-down Header begins its animation (the finger is off the screen and has not been rebounded)
     */
    void onHeaderStart(RefreshHeader headerInternal, int headerHeight, int headerMaxDragHeight);

    /**
     * When the pull-down Header swipe the screen
     */
    void onHeaderMoving(RefreshHeader headerInternal, boolean isDragging, float percent, int offset, int headerHeight, int headerMaxDragHeight);

    /**
     * Before the pull-up Footer begins its animation (the finger is off the screen and has not been rebounded)
     */
    void onFooterStart(RefreshFooter Footer, int footerHeight, int headerMaxDragHeight);

    /**
     * When the pull-up Footer swipe the screen
     */
    void onFooterMoving(RefreshFooter Footer, boolean isDragging, float percent, int offset, int footerHeight, int headerMaxDragHeight);

    /**
     * Pull up Footer liberation (before animation)
     */
    void onFooterReleased(RefreshFooter footer, int headerHeight, int extendHeight);

    /**
     * Pull-down Header liberation (before animation)
     */
    void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight);

    /**
     * When the pull-down Header has finished
     */
    void onHeaderFinish(RefreshHeader headerInternal, boolean success);

    /**
     * When the pull-up Footer has finished
     */
    void onFooterFinish(RefreshFooter footerInternal, boolean success);
}
