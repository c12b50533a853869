/*
 * Delivers a stream's outcome to its listeners exactly once. The first call to either dispatch
 * method marks the dispatcher completed and hands the event to the registered listeners. Any later
 * dispatch call returns without notifying anyone.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.stream;

import java.util.ArrayList;
import java.util.List;

public class StreamListenerDispatcher {
    private boolean completed = false;

    /**
     * Guarded by its own monitor, while the completion flag is guarded by the dispatcher's
     * monitor.
     */
    private ArrayList<StreamListener> listeners = new ArrayList<StreamListener>();

    StreamListenerDispatcher() {
    }

    /**
     * Copying and clearing under the lock lets the callbacks run outside it. It also means each
     * listener is notified at most once. Listeners added after completion are never called.
     */
    private List<StreamListener> takeListeners() {
        synchronized (listeners) {
            List<StreamListener> list = new ArrayList<StreamListener>(listeners);
            listeners.clear();
            return list;
        }
    }

    /**
     * Returns true when completion had already happened, so the check and the set happen as one
     * step and only one dispatch can proceed.
     */
    private boolean markCompleted() {
        synchronized (this) {
            boolean alreadyCompleted = isCompleted();
            if (!alreadyCompleted) {
                completed = true;
            }
            return alreadyCompleted;
        }
    }

    public void dispatchSuccess(StreamEvent event) {
        if (markCompleted()) {
            return;
        }
        for (StreamListener listener : takeListeners()) {
            listener.onSuccess(event);
        }
    }

    public void addListener(StreamListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void dispatchFailure(StreamEvent event) {
        if (markCompleted()) {
            return;
        }
        for (StreamListener listener : takeListeners()) {
            listener.onFailure(event);
        }
    }

    public void removeListener(StreamListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isCompleted() {
        synchronized (this) {
            return completed;
        }
    }

}
