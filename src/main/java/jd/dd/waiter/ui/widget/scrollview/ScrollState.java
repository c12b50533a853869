package jd.dd.waiter.ui.widget.scrollview;

/**
 * Which way the content was last dragged when a touch ends.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
