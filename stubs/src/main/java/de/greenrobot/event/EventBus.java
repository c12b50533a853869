package de.greenrobot.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/* Stand-in for EventBus 2 (de.greenrobot.event, not served; the registry has EventBus 3 only): a
 * registered object gets each posted event in its one-argument onEvent (posting thread) and
 * onEventMainThread (main thread) methods whose parameter type takes the event. */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();
    private final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method m : subscriber.getClass().getMethods()) {
                if (m.getParameterTypes().length != 1 || !m.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if ("onEvent".equals(m.getName())) {
                    invoke(m, subscriber, event);
                } else if ("onEventMainThread".equals(m.getName())) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        invoke(m, subscriber, event);
                    } else {
                        main.post(() -> invoke(m, subscriber, event));
                    }
                }
            }
        }
    }

    private static void invoke(Method m, Object subscriber, Object event) {
        try {
            m.invoke(subscriber, event);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
