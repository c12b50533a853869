/*
 * Stand-in for the Taro Native engine's page context (com.jd.taronative.base.TNContext, not in the tree): the
 * Android context a card's views are made in and the bridge to its script. With no engine no template is loaded
 * into it: it names no template, trace or page, and there is no preview socket to send to. It keeps the engine's
 * callbacks that a script may call back, each under its id; an event for the script goes to the bridge, where no
 * script runs.
 */
package com.jd.taronative.base;

import android.content.Context;

import android.util.SparseArray;

import com.jd.taronative.api.interfaces.IBridgeProcessor;
import com.jd.taronative.bridge.TNBridge;
import com.jd.taronative.litho.beans.TNTemplateInfo;

import org.json.JSONObject;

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

    private final SparseArray<IBridgeProcessor.IBridgeCallback> nativeCallbacks = new SparseArray<>();
    private int nextCallbackId = 1;

    /** Keeps a callback that the script may call back; the id goes to the script in its place. */
    public synchronized int setNativeCallback(IBridgeProcessor.IBridgeCallback callback) {
        int id = nextCallbackId++;
        nativeCallbacks.put(id, callback);
        return id;
    }

    public synchronized IBridgeProcessor.IBridgeCallback getNativeCallback(int id) {
        return nativeCallbacks.get(id);
    }

    public void evalEvent(int eventId) {
        evalEventWithParam(eventId, null);
    }

    public void evalEventWithParam(int eventId, JSONObject param) {
        if (bridge != null) {
            bridge.runEvent(eventId, param, this);
        }
    }
}
