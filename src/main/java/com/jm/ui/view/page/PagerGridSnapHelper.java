package com.jm.ui.view.page;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Settles a {@link PagerGridLayoutManager} list on whole pages: a fling turns one page in its
 * direction, a drag that stops settles on the nearest page. Attaching a new helper to a list
 * replaces the one before; with another layout manager it does nothing.
 */
public class PagerGridSnapHelper extends RecyclerView.OnFlingListener {

    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener settle = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
            PagerGridLayoutManager manager = manager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && manager != null
                    && manager.getPageLength() > 0 && manager.getOffset() % manager.getPageLength() != 0) {
                manager.scrollToPage(list, manager.getCurrentPage());
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(settle);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setOnFlingListener(this);
            recyclerView.addOnScrollListener(settle);
        }
    }

    private PagerGridLayoutManager manager() {
        if (recyclerView == null || recyclerView.getOnFlingListener() != this) {
            return null;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager instanceof PagerGridLayoutManager ? (PagerGridLayoutManager) manager : null;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        PagerGridLayoutManager manager = manager();
        if (manager == null) {
            return false;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getOffset() / Math.max(1, manager.getPageLength());
        manager.scrollToPage(recyclerView, velocity > 0 ? page + 1 : page);
        return true;
    }
}
