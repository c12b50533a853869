package com.jd.silk.uimanager;

import android.view.Choreographer;

import java.util.ArrayDeque;

/**
 * The renderer's frames: callbacks posted under a type run on the next display frame (main thread), the UI
 * operations' dispatch before the timers and events; a callback runs once per post.
 */
public final class TNChoreographer {

    public enum CallbackType {
        DISPATCH_UI,
        TIMERS_EVENTS
    }

    private static TNChoreographer instance;

    private final ArrayDeque<ChoreographerCompat.FrameCallback>[] queues;
    private final Choreographer.FrameCallback frame = this::doFrame;
    private boolean posted;

    @SuppressWarnings("unchecked")
    private TNChoreographer() {
        queues = new ArrayDeque[CallbackType.values().length];
        for (int i = 0; i < queues.length; i++) {
            queues[i] = new ArrayDeque<>();
        }
    }

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new TNChoreographer();
        }
    }

    public static synchronized TNChoreographer getInstance() {
        initialize();
        return instance;
    }

    /** Must be called on the main thread, where the frames run. */
    public synchronized void postFrameCallback(CallbackType type, ChoreographerCompat.FrameCallback callback) {
        queues[type.ordinal()].add(callback);
        if (!posted) {
            posted = true;
            Choreographer.getInstance().postFrameCallback(frame);
        }
    }

    public synchronized void removeFrameCallback(CallbackType type, ChoreographerCompat.FrameCallback callback) {
        queues[type.ordinal()].remove(callback);
    }

    private void doFrame(long frameTimeNanos) {
        ChoreographerCompat.FrameCallback[][] due = new ChoreographerCompat.FrameCallback[queues.length][];
        synchronized (this) {
            posted = false;
            for (int i = 0; i < queues.length; i++) {
                due[i] = queues[i].toArray(new ChoreographerCompat.FrameCallback[0]);
                queues[i].clear();
            }
        }
        for (ChoreographerCompat.FrameCallback[] callbacks : due) {
            for (ChoreographerCompat.FrameCallback callback : callbacks) {
                callback.doFrame(frameTimeNanos);
            }
        }
    }
}
