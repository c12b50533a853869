package com.jd.taronative.bridge;

import com.jd.taronative.api.TNValue;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.thread.MainThreadExecutor;
import app.thread.PriorityExecutor;

/**
 * A page container's page in the script engine, by its handle, which the page's cards are made on. The page's
 * messages are kept here: a message published under an event name that the host subscribed to comes back to the
 * page container as the script's "message" call (the event name and the value), on the main thread. Broadcasts,
 * lifecycle events, data erasures and resets go to the script engine's page.
 */
public class TNPageBridge {
    private static final AtomicLong HANDLES = new AtomicLong(0);
    private static final AtomicLong SUBSCRIPTIONS = new AtomicLong(0);

    private volatile long pageHandle;
    private INativeCall nativeCall;
    private final MainThreadExecutor mainQueue;
    private final Map<String, Long> subscriptions = new HashMap<>();

    private TNPageBridge(INativeCall nativeCall, PriorityExecutor renderQueue, PriorityExecutor elementQueue,
                         MainThreadExecutor mainQueue) {
        this.nativeCall = nativeCall;
        this.mainQueue = mainQueue;
        this.pageHandle = HANDLES.incrementAndGet();
    }

    public static TNPageBridge createPageInstance(INativeCall nativeCall, PriorityExecutor renderQueue,
                                                  PriorityExecutor elementQueue, MainThreadExecutor mainQueue) {
        return new TNPageBridge(nativeCall, renderQueue, elementQueue, mainQueue);
    }

    /** The page's handle in the script engine; -1 once the page is destroyed. */
    public long getPageHandle() {
        return pageHandle;
    }

    /** A subscription to the page's messages of an event name (the same id while it stands); null once destroyed. */
    public synchronized Long pageSub(String eventName) {
        if (pageHandle == -1) {
            return null;
        }
        Long id = subscriptions.get(eventName);
        if (id == null) {
            id = SUBSCRIPTIONS.incrementAndGet();
            subscriptions.put(eventName, id);
        }
        return id;
    }

    public synchronized boolean pageUnSub(String eventName, long subscriptionId) {
        Long id = subscriptions.get(eventName);
        if (id == null || id != subscriptionId) {
            return false;
        }
        subscriptions.remove(eventName);
        return true;
    }

    /** A message for the page's subscribers of the event name. */
    public void pubMsg(String eventName, TNValue value) {
        final INativeCall call;
        synchronized (this) {
            call = subscriptions.containsKey(eventName) ? nativeCall : null;
        }
        if (call != null) {
            mainQueue.post(() -> call.call("message", "onMessage", eventName, value));
        }
    }

    public void pageBroadcast(String methodName, JSONArray params) {
        TNBridge.pageCall(pageHandle, "broadcast", methodName, params);
    }

    public void triggerLifecycle(int event, Object params) {
        TNBridge.pageCall(pageHandle, "lifecycle", event, params);
    }

    public void eraseData(String dataHandle) {
        TNBridge.pageCall(pageHandle, "eraseData", dataHandle);
    }

    public void pageReset() {
        TNBridge.pageCall(pageHandle, "reset");
    }

    /** The page goes: no message reaches the host any more. */
    public synchronized void pageDestroy() {
        TNBridge.pageCall(pageHandle, "destroy");
        subscriptions.clear();
        nativeCall = null;
        pageHandle = -1;
    }
}
