/*
 * Stand-in for the Taro Native engine's page context (com.jd.taronative.base.TNContext, not in the tree): the
 * Android context a card's views are made in and the bridge to its script.
 */
package com.jd.taronative.base;

import android.content.Context;

import com.jd.taronative.bridge.TNBridge;

public class TNContext {
    private final Context context;
    private final TNBridge bridge;

    public TNContext(Context context, TNBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }

    public Context getContext() {
        return context;
    }

    public TNBridge getTNBridge() {
        return bridge;
    }
}
