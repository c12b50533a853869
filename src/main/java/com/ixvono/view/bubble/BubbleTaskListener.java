package com.ixvono.view.bubble;

/**
 * A task that wants to hear, on the drawer's callback thread, that its animation ended.
 */
public interface BubbleTaskListener {

    void onFinish();
}
