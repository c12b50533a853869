package com.jd.jm.workbench;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jd.push.AsyncData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the answers of the workbench's older screens' calls to the open screens (absent from the
 * tree, written with the members they call): a screen registers for the event codes it waits for,
 * and an answer posted under a code reaches those screens on the main thread; async answers reach
 * every registered screen.
 */
public class UIEventDispatcher {

    /** A screen that hears answers. */
    public interface Listener {
        void onNotify(int eventCode, Bundle bundle);

        boolean handleAsycData(AsyncData message);
    }

    private final Map<Listener, int[]> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void register(Listener listener, int... eventCodes) {
        listeners.put(listener, eventCodes);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void post(final int eventCode, final Bundle bundle) {
        mainHandler.post(() -> {
            for (Map.Entry<Listener, int[]> entry : listeners.entrySet()) {
                for (int code : entry.getValue()) {
                    if (code == eventCode) {
                        entry.getKey().onNotify(eventCode, bundle);
                        break;
                    }
                }
            }
        });
    }

    public void postAsync(final AsyncData data) {
        mainHandler.post(() -> {
            for (Listener listener : listeners.keySet()) {
                listener.handleAsycData(data);
            }
        });
    }
}
