/*
 * Implements every RefreshEventListener callback as an empty method: refresh, load-more, the
 * header and footer start, moving, release and finish events, and state changes. A listener can
 * extend this class and override only the events it needs. Every other event then does nothing.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.jd.lib.un.basewidget.widget.simple.constant.RefreshState;

import refresh.RefreshFooter;
import refresh.RefreshHeader;
import refresh.RefreshLayout;

/**
 * Interface callback adapter
 */
public class RefreshListenerAdapter implements RefreshEventListener {

    /**
     * Calling super from an override has no effect, since every method here has an empty body.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onHeaderStart(RefreshHeader headerInternal, int headerHeight, int headerMaxDragHeight) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader headerInternal, boolean isDragging, float percent, int offset, int headerHeight, int headerMaxDragHeight) {

    }

    @Override
    public void onFooterStart(RefreshFooter Footer, int footerHeight, int headerMaxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter Footer, boolean isDragging, float percent, int offset, int footerHeight, int headerMaxDragHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int headerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footerInternal, boolean success) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader headerInternal, boolean success) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
