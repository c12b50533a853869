package com.jd.lib.mediamaker.base;

import android.view.View;

/**
 * Click listener of the media screens: a second click within MIN_INTERVAL_MS of the last handled
 * one is dropped, so a double tap does not open a dialog or a page twice.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500L;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
