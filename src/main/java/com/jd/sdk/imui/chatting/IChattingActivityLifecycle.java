/*
 * Activity callbacks the chat delegate takes over: back press, navigate-up and window focus
 * changes.
 */
package com.jd.sdk.imui.chatting;

/**
 * @desc 代理 Activity
 */
public interface IChattingActivityLifecycle {

    boolean onBackPressed();

    boolean onSupportNavigateUp(boolean in);

    void onWindowFocusChanged(boolean hasFocus);
}
