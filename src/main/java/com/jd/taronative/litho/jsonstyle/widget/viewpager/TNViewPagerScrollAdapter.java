/*
 * Converts RecyclerView scroll callbacks into pager-style events carrying a page position, a
 * fraction and a pixel offset. onScrolled first forwards the raw callback to the optional
 * OnRecyclerScrollListener. It then measures how far the first visible child has moved relative to
 * its own full size, takes the page number modulo childCount, and scales the fraction to the
 * list's inner size. Scroll and state events both reach the OnPageChangeListener through reusable
 * Runnables posted to the RecyclerView, so the listener runs later on the view's message queue
 * rather than inside the scroll callback.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.taronative.utils.TNLogger;
import com.jd.taronative.utils.TrackingHelper;

import java.util.Locale;

public class TNViewPagerScrollAdapter extends RecyclerView.OnScrollListener {

    private final ScrollState scrollState = new ScrollState();
    /**
     * Holds the OnRecyclerScrollListener from the three-argument constructor; the
     * OnPageChangeListener is kept in the two dispatchers.
     */
    @Nullable
    private final OnRecyclerScrollListener pageListener;
    /**
     * The page count used for the modulo; a value of 0 makes every relative position 0.
     */
    private int childCount;
    /**
     * One Runnable is reused per event type, so its values are read when it runs, and posting it
     * again before it runs overwrites the earlier values.
     */
    private final PageScrollDispatcher scrolledDispatcher =
            new PageScrollDispatcher(PageScrollDispatcher.TYPE_PAGE_SCROLLED);
    private final PageScrollDispatcher stateDispatcher =
            new PageScrollDispatcher(PageScrollDispatcher.TYPE_PAGE_SCROLL_STATE);

    TNViewPagerScrollAdapter(final int childCount, @Nullable OnPageChangeListener pageListener) {
        this(childCount, pageListener, null);
    }

    TNViewPagerScrollAdapter(final int childCount, @Nullable OnPageChangeListener pageListener,
                             @Nullable OnRecyclerScrollListener recyclerScrollListener) {
        this.childCount = childCount;
        this.pageListener = recyclerScrollListener;
        scrolledDispatcher.pageListener = pageListener;
        stateDispatcher.pageListener = pageListener;
    }

    public void setChildCount(final int childCount) {
        this.childCount = childCount;
    }

    private double getRelativeScrollPosition(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        updateScrollState(recyclerView, linearLayoutManager);
        // Integer.MIN_VALUE marks a negative offset while TrackingHelper.isInvalidValueCheck() is
        // true; onScrolled compares against it and dispatches nothing.
        if (scrollState.positionOffsetPixels < 0 && TrackingHelper.isInvalidValueCheck()) {
            // sentinel for an invalid offset, checked in onScrolled
            return Integer.MIN_VALUE;
        }
        if (childCount == 0) {
            // early return to prevent divide by zero
            TNLogger.error("TNViewPager_Event", "getRelativeScrollPosition, mChildrenCount==0");
            return 0;
        }
        // Example: position 7 with 5 children and positionOffset 0.25 gives 2.25.
        return (double) (scrollState.position % childCount) + scrollState.positionOffset;
    }

    private void updateScrollState(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        int yOffset = 0;
        int xOffset = 0;
        int edgePaddingY = 0;
        int edgePaddingX = 0;

        scrollState.position = linearLayoutManager.findFirstVisibleItemPosition();
        if (scrollState.position == RecyclerView.NO_POSITION) {
            // With no visible item, reset leaves position at NO_POSITION and both offsets at 0, so
            // with childCount 5 the modulo above yields -1.0.
            scrollState.reset();
            return;
        }

        final View firstView = linearLayoutManager.findViewByPosition(scrollState.position);

        if (firstView == null) {
            scrollState.reset();
            return;
        } else {
            final int startDecorationX = linearLayoutManager.getLeftDecorationWidth(firstView);
            final int endDecorationX = linearLayoutManager.getRightDecorationWidth(firstView);
            final int startDecorationY = linearLayoutManager.getTopDecorationHeight(firstView);
            final int endDecorationY = linearLayoutManager.getBottomDecorationHeight(firstView);

            final ViewGroup.LayoutParams lp = firstView.getLayoutParams();

            // The full extent of the first view is built from its decorations on both sides, its
            // margins when the params carry them, and its own size.
            int viewHeight = startDecorationY + endDecorationY;
            int viewWidth = startDecorationX + endDecorationX;

            if (lp instanceof ViewGroup.MarginLayoutParams) {
                viewHeight += ((ViewGroup.MarginLayoutParams) lp).topMargin +
                        ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
                viewWidth += ((ViewGroup.MarginLayoutParams) lp).leftMargin +
                        ((ViewGroup.MarginLayoutParams) lp).rightMargin;
            }
            viewHeight += firstView.getHeight();
            viewWidth += firstView.getWidth();

            edgePaddingY = recyclerView.getPaddingTop();
            edgePaddingX = recyclerView.getPaddingLeft();

            // This is the start of the view's decorated box relative to the padded content start;
            // it goes negative once the view has scrolled past.
            xOffset = firstView.getLeft() - startDecorationX - edgePaddingX;
            yOffset = firstView.getTop() - startDecorationY - edgePaddingY;
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // For horizontal lists the width and x offset replace the vertical values, so the
                // code below works for either axis.
                viewHeight = viewWidth;
                yOffset = xOffset;
            }
            scrollState.positionOffsetPixels = -yOffset;
            // When the check is on, a negative offset leaves positionOffset from the previous
            // call, and getRelativeScrollPosition returns the marker value instead of using it;
            // when the check is off, the same case throws.
            if (scrollState.positionOffsetPixels < 0 && TrackingHelper.isInvalidValueCheck()) {
                return;
            }
            if (scrollState.positionOffsetPixels < 0) {
                throw new IllegalStateException(String.format(Locale.US,
                        "Page can only be offset by a positive amount, not by %d", scrollState.positionOffsetPixels));
            }
            // Example: a width of 600 scrolled by 150 pixels gives 150 / 600 = 0.25; a zero size
            // gives 0 instead of dividing by zero.
            scrollState.positionOffset = viewHeight == 0 ? 0 :
                    (float) (scrollState.positionOffsetPixels) / (float) viewHeight;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The raw state is forwarded before the page-level state event is posted.
        if (pageListener != null) {
            pageListener.onScrollStateChanged(recyclerView, newState);
        }
        dispatchStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            // This check comes before the raw listener is called, so a non-linear layout manager
            // throws without any forwarding.
            throw new IllegalStateException("The current layoutManager is not an instance of LinearLayoutManager.");
        }

        if (pageListener != null) {
            pageListener.onScrolled(recyclerView, dx, dy);
        }

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final double relativeScrollPosition = getRelativeScrollPosition(recyclerView, linearLayoutManager);
        if (relativeScrollPosition == Integer.MIN_VALUE && TrackingHelper.isInvalidValueCheck()) {
            return;
        }

        final int offsetPx;
        if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // The pixel offset uses the RecyclerView's inner size, not the child size that was
            // used for the fraction.
            offsetPx = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        } else {
            offsetPx = recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }

        // Example: 2.25 with an inner width of 600 gives page 2, offset 0.25 and 150 pixels after
        // Math.round; the cast truncates toward zero.
        final int currentPosition = (int) relativeScrollPosition;
        final float offset = (float) (relativeScrollPosition - currentPosition);
        final int offsetPixels = Math.round(offsetPx * offset);
        dispatchScrolledEvent(recyclerView, currentPosition, offset, offsetPixels);
    }

    private void dispatchScrolledEvent(RecyclerView recyclerView, int position, float offset, int offsetPixels) {
        // When the page listener is null, nothing is posted.
        if (scrolledDispatcher.pageListener != null) {
            scrolledDispatcher.position = position;
            scrolledDispatcher.positionOffset = offset;
            scrolledDispatcher.positionOffsetPixels = offsetPixels;
            recyclerView.post(scrolledDispatcher);
        }
    }

    private void dispatchStateChanged(RecyclerView recyclerView, int newState) {
        if (stateDispatcher.pageListener != null) {
            stateDispatcher.scrollState = newState;
            recyclerView.post(stateDispatcher);
        }
    }

    private static final class PageScrollDispatcher implements Runnable {

        public static final int TYPE_PAGE_SCROLLED = 1;
        public static final int TYPE_PAGE_SCROLL_STATE = 2;

        public int eventType;
        public OnPageChangeListener pageListener;
        public int position;
        public float positionOffset;
        public int positionOffsetPixels;
        public int scrollState;

        public PageScrollDispatcher(int eventType) {
            this.eventType = eventType;
        }

        @Override
        public void run() {
            // eventType is fixed for each instance, so each dispatcher only ever calls one
            // listener method.
            if (eventType == TYPE_PAGE_SCROLLED) {
                pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else if (eventType == TYPE_PAGE_SCROLL_STATE) {
                pageListener.onPageScrollStateChanged(scrollState);
            }
        }
    }

    private static final class ScrollState {
        int position;
        float positionOffset;
        int positionOffsetPixels;

        void reset() {
            position = RecyclerView.NO_POSITION;
            positionOffset = 0;
            positionOffsetPixels = 0;
        }
    }
}
