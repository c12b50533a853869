/*
 * Reports each adapter position of a RecyclerView to an ExposureListener the first time its item
 * view shows on screen. attach stores the list and the listener, and registers a scroll listener
 * only if the list is visible at that moment. That scroll listener runs checkExposure on every
 * scroll-state change and every scrolled callback. checkExposure reads the visible position range
 * from the layout manager, and trackItemExposure then tests each item's on-screen rectangle.
 * Reported positions stay in exposedPositions, so repeated checks stay silent until reset clears
 * them; attach must come first, since the listener is called without a null check.
 */
package com.jd.jm.workbench.utils;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计曝光
 */
public class RecyclerExposureTracker {
    /**
     * Positions already reported, searched with a linear contains and cleared only by reset.
     */
    List<Integer> exposedPositions = new ArrayList<>();
    private ExposureListener listener;
    private RecyclerView recyclerView;

    //合并可见范围
    private int[] mergeVisibleRange(int[] firstArr, int[] lastArr) {
        // Takes the smallest first position over all spans and the largest last position; for
        // example firsts {3, 2} and lasts {7, 9} give {2, 9}. Both arrays need at least one
        // element.
        int[] visibleRange = new int[2];
        int firstIndex = firstArr[0];
        int lastIndex = lastArr[0];
        for (int i = 1; i < firstArr.length; i++) {
            if (firstIndex > firstArr[i]) {
                firstIndex = firstArr[i];
            }
        }
        for (int i = 1; i < lastArr.length; i++) {
            if (lastIndex < lastArr[i]) {
                lastIndex = lastArr[i];
            }
        }
        visibleRange[0] = firstIndex;
        visibleRange[1] = lastIndex;
        return visibleRange;
    }

    private int[] getGridVisibleRange(GridLayoutManager layoutManager) {
        int[] visibleRange = new int[2];
        visibleRange[0] = layoutManager.findFirstVisibleItemPosition();
        visibleRange[1] = layoutManager.findLastVisibleItemPosition();
        return visibleRange;
    }

    private int[] getLinearVisibleRange(LinearLayoutManager layoutManager) {
        int[] visibleRange = new int[2];
        visibleRange[0] = layoutManager.findFirstVisibleItemPosition();
        visibleRange[1] = layoutManager.findLastVisibleItemPosition();
        return visibleRange;
    }

    /**
     * Staggered layouts report one first and one last position per span, so both arrays are sized
     * to the span count before being filled and merged into one range.
     */
    private int[] getStaggeredVisibleRange(StaggeredGridLayoutManager layoutManager) {
        int[] visibleRange;
        int spanCount = layoutManager.getSpanCount();
        int[] firstArr = new int[spanCount];
        int[] lastArr = new int[spanCount];
        layoutManager.findFirstVisibleItemPositions(firstArr);
        layoutManager.findLastVisibleItemPositions(lastArr);
        visibleRange = mergeVisibleRange(firstArr, lastArr);
        return visibleRange;
    }

    /**
     * Reports only when the view exists, is VISIBLE and shown, and its global visible rectangle
     * has a positive size along the orientation: height for VERTICAL, width for HORIZONTAL. Any
     * other value, such as the -1 that checkExposure keeps for other layout managers, never
     * reports. A single visible pixel is enough.
     */
    private void trackItemExposure(View view, int position, int orientation) {
        if (null != view && view.getVisibility() == View.VISIBLE && view.isShown()) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                Rect r = new Rect();
                boolean globalVisible = view.getGlobalVisibleRect(r);

                boolean visibleVertical = orientation == LinearLayoutManager.VERTICAL && r.height() > 0 ? true : false;
                boolean visibleHorizontal = orientation == LinearLayoutManager.HORIZONTAL && r.width() > 0 ? true : false;
                if (globalVisible && (visibleVertical || visibleHorizontal)) {
                    // The position is recorded only after the listener returns, so if the listener
                    // throws, the same position is tried again on the next check.
                    if (!exposedPositions.contains(position)) {
                        listener.onExposureChanged(true, position);
                        exposedPositions.add(position);
                    }
                }

            }
        }
    }

    //计算可见项的位置，并查找相应的View。
    @SuppressLint("WrongConstant")
    public void checkExposure() {
        // The whole check is skipped unless the list itself is visible and at least partly on
        // screen.
        if (null != recyclerView && recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown() && recyclerView.getGlobalVisibleRect(new Rect())) {
            try {
                int orientation = -1;
                int[] visibleRange = new int[2];
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    visibleRange = getLinearVisibleRange((LinearLayoutManager) layoutManager);
                    orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                } else if (layoutManager instanceof GridLayoutManager) {
                    visibleRange = getGridVisibleRange((GridLayoutManager) layoutManager);
                    orientation = ((GridLayoutManager) layoutManager).getOrientation();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    visibleRange = getStaggeredVisibleRange((StaggeredGridLayoutManager) layoutManager);
                    orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
                }
                if (visibleRange == null || visibleRange.length < 2){
                    return;
                }
                // The range is inclusive at both ends; positions without a laid-out view give null
                // from findViewByPosition, which trackItemExposure skips.
                for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
                    trackItemExposure(layoutManager.findViewByPosition(i), i, orientation);
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    /**
     * Lets every position be reported again on the next check.
     */
    public void reset() {
        exposedPositions.clear();
    }

    //将RecyclerView和ExposureListener附加到曝光跟踪器上。
    public void attach(RecyclerView recyclerView, ExposureListener listener) {
        // Both references are stored even for a hidden list, but then no scroll listener is added
        // and checks run only through direct checkExposure calls.
        this.listener = listener;
        this.recyclerView = recyclerView;
        if (null != recyclerView && recyclerView.getVisibility() == View.VISIBLE) {
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // All three states run the same check; exposedPositions filters the repeats.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // Scroll has finished
                            checkExposure();
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            // Dragging the RecyclerView
                            checkExposure();
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            // Scroll has slowed down to finish scrolling (fling)
                            checkExposure();
                            break;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // 这将在滚动时被调用。
                    checkExposure();
                }

            });
        }
    }
}
