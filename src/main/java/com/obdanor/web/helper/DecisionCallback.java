package com.obdanor.web.helper;

/**
 * Told by JmWebView2.registerJsHandler whether the page's host has an offline package to load
 * from.
 */
public interface DecisionCallback {
    void onDecided(boolean decided);
}
