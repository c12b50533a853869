package com.jd.jmworkstation.pulltorefresh;

/**
 * Over-scroll of a refreshable view (absent from the tree, written with the call its scroll view
 * and grid views make): a touch that scrolls past the start of the view starts the container's refresh.
 */
public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    /** The grid's form, without the scroll range (the start is all that counts). */
    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                                    boolean isTouchEvent) {
        overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                                    int scrollRange, boolean isTouchEvent) {
        boolean vertical = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.VERTICAL;
        int delta = vertical ? deltaY : deltaX;
        int scroll = vertical ? scrollY : scrollX;
        if (isTouchEvent && delta < 0 && scroll + delta < 0) {
            view.onPullPastStart();
        }
    }
}
