package com.branorio.lib.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment SDK's event bus: an event posted from any thread reaches the observers on the main
 * thread, the latest added first, until one of them handles it.
 */
public final class JPEventManager {
    private static final List<JPEventObserver> OBSERVERS = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private JPEventManager() {
    }

    public static void addObserver(@NonNull JPEventObserver observer) {
        synchronized (OBSERVERS) {
            if (!OBSERVERS.contains(observer)) {
                OBSERVERS.add(observer);
            }
        }
    }

    public static void removeObserver(@NonNull JPEventObserver observer) {
        synchronized (OBSERVERS) {
            OBSERVERS.remove(observer);
        }
    }

    public static void post(@NonNull final JPEvent event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    private static void dispatch(@NonNull JPEvent event) {
        List<JPEventObserver> observers;
        synchronized (OBSERVERS) {
            observers = new ArrayList<>(OBSERVERS);
        }
        for (int i = observers.size() - 1; i >= 0; i--) {
            if (observers.get(i).onJPEvent(event)) {
                return;
            }
        }
    }
}
