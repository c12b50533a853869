package jd.dd.waiter.ui.widget.scrollview;

/**
 * What an ObservableScrollView reports: each scroll position, a touch going down, and its end.
 */
public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
