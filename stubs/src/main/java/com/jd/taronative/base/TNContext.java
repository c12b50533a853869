/*
 * Stand-in for the Taro Native engine's page context (com.jd.taronative.base.TNContext, not in the tree): the
 * Android context a card's views are made in and the bridge to its script. With no engine no template is loaded
 * into it: it names no template, trace or page, and there is no preview socket to send to.
 */
package com.jd.taronative.base;

import android.content.Context;

import com.jd.taronative.bridge.TNBridge;
import com.jd.taronative.litho.beans.TNTemplateInfo;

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

    public TNTemplateInfo templateInfo() {
        return null;
    }

    public String getTraceId() {
        return null;
    }

    public String getPageName() {
        return null;
    }

    public boolean isPage() {
        return false;
    }

    /** The renderer this context runs on: the view managers' (silk), not the Litho components'. */
    public boolean isNewArchitecture() {
        return true;
    }

    public void webSocketSend(String message) {
    }
}
