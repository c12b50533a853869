/*
 * Turns scroll callbacks from a ListView or RecyclerView into per-item shown and hidden events for
 * a VisibilityListener. Each scroll listener reads the current first and last visible positions
 * and hands them to updateVisibleRange. That method compares them with the range remembered from
 * the previous call and reports only the positions that entered or left the view. The remembered
 * range is shared by both scroll listeners, so one tracker should serve one list.
 * refreshRecyclerVisible re-reports the whole visible range without changing the remembered range.
 */
package com.obdanor.util;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滚动位置跟踪器
 * <p>
 * 支持 ListView 和 RecyclerView 的滚动监听
 */
public class ListScrollTracker {
    /**
     * firstVisible starts at -1 to mark that no range has been seen yet; lastVisible is meaningful
     * only after firstVisible has been set.
     */
    private int firstVisible = -1, lastVisible;

    /**
     * May be null or set at any time; every notification checks it, so events produced while it is
     * unset are lost.
     */
    private VisibilityListener listener;

    private AbsListView.OnScrollListener absScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The list's own positions are used instead of firstVisibleItem and visibleItemCount,
            // which keeps both list types on the same first/last contract.
            int first = view.getFirstVisiblePosition();
            int last = view.getLastVisiblePosition();
            updateVisibleRange(first, last);
        }
    };

    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The cast assumes a LinearLayoutManager; any other manager type throws a
            // ClassCastException here.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (null == linearLayoutManager) {
                return;
            }
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int last = linearLayoutManager.findLastVisibleItemPosition();
            // Skips layouts with one visible item or none; an empty RecyclerView reports -1 for
            // both positions, so the difference is 0.
            if (last != 0 && last - first != 0) {
                updateVisibleRange(first, last);
            }
        }
    };

    /**
     * Positions are adapter indexes; onItemShown can fire again for the same index after it was
     * hidden and scrolled back.
     */
    public interface VisibilityListener {
        void onItemShown(int position);

        void onItemHidden(int position);
    }

    public AbsListView.OnScrollListener getAbsScrollListener() {
        return absScrollListener;
    }

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return recyclerScrollListener;
    }

    /**
     * A range of a single item (last equal to first) is ignored entirely, so such a list never
     * produces events.
     */
    private void updateVisibleRange(int first, int last) {
        if (last - first > 0) {//有效滑动
            // The first valid range reports every visible position as shown, inclusive of both
            // ends; for example, 0..5 shows 0 through 5.
            if (firstVisible == -1) {// first time
                firstVisible = first;
                lastVisible = last;
                for (int i = firstVisible; i < lastVisible + 1; i++) {
                    if (listener != null) {
                        listener.onItemShown(i);
                    }
                }
            } else {
                // The old top is saved because firstVisible is overwritten before the bottom edge
                // is handled, and the hide loop for upward scrolling still needs it.
                int prevFirst = firstVisible;
                if (first != firstVisible) {// check top line
                    if (first > firstVisible) {// scroll down, hide previous
                        // The upper bound stops at the old bottom, so a jump past the whole old
                        // range hides only what was visible; for example, 0..5 jumping to 10..15
                        // hides 0 through 5 here and shows 10 through 15 below.
                        for (int i = firstVisible; i < Math.min(first, lastVisible + 1); i++) {
                            if (listener != null) {
                                listener.onItemHidden(i);
                            }
                        }
                    } else {// scroll up, show new
                        // Shows the new items above the old top, stopping after the new last; for
                        // example, 2..7 scrolling to 0..5 shows 0 and 1.
                        for (int i = first; i < Math.min(firstVisible, last + 1); i++) {
                            if (listener != null) {
                                listener.onItemShown(i);
                            }
                        }
                    }
                    // The top edge is stored before the bottom is handled; the bottom loops use
                    // the new first, or prevFirst, to avoid reporting an item twice.
                    firstVisible = first;
                }
                if (last != lastVisible) {// check bottom line
                    if (last > lastVisible) {// scroll down, show new
                        // The loop runs from old last (or new first minus one, if later) to new last
                        // minus one and adds 1 to each, so it covers only newly visible items.
                        for (int i = Math.max(lastVisible, first - 1); i < last; i++) {
                            if (listener != null) {
                                listener.onItemShown(i + 1);
                            }
                        }
                    } else {// scroll up, hide previous
                        // Continuing the 2..7 to 0..5 example, the loop runs i from max(5, 1)=5 to
                        // 6 and hides 6 and 7.
                        for (int i = Math.max(last, prevFirst - 1); i < lastVisible; i++) {
                            if (listener != null) {
                                listener.onItemHidden(i + 1);
                            }
                        }
                    }
                    lastVisible = last;
                }
            }
        }
    }

    /**
     * Reports every position in the range as shown, without comparing against or updating the
     * remembered range, so an item may be reported shown more than once.
     */
    private void notifyRange(int first, int last) {
        if (last - first > 0) {//有效滑动
            for (int i = first; i < last + 1; i++) {
                if (listener != null) {
                    listener.onItemShown(i);
                }
            }
        }
    }

    /**
     * 强制刷新recyclerview可见区域索引
     */
    public void refreshRecyclerVisible(@NonNull RecyclerView recyclerView) {
        // Same LinearLayoutManager assumption and the same one-or-no-item filter as the
        // RecyclerView scroll listener.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (null == linearLayoutManager) {
            return;
        }
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        if (last != 0 && last - first != 0) {
            notifyRange(first, last);
        }
    }

    /**
     * 实现计数可见控件的方式是通过给之绑定scroll监听，
     * 每当scroll时，计算出两个位置差，判断差的大小和方向，
     * 然后决定是否进行计数操作
     */
    public void bindListView(ListView listView) {
        // ListView keeps a single scroll listener, so this replaces any listener the view already
        // had; RecyclerView below adds to its list instead.
        listView.setOnScrollListener(absScrollListener);
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(recyclerScrollListener);
    }
}
