package jd.dd.waiter.v2.utils.contents;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat's content-update bus: the registered listeners, and the post of an update under a key
 * (jd.dd.waiter.v2.Constants' CONTENT_UPDATED_* keys), which reaches the active listeners of that
 * key on the main thread.
 */
public final class ContentUpdates {

    private static final List<AbstractOnContentUpdateListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ContentUpdates() {
    }

    public static void register(AbstractOnContentUpdateListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(AbstractOnContentUpdateListener listener) {
        LISTENERS.remove(listener);
    }

    public static void notifyContentUpdated(final String key, final List<Object[]> triples) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (AbstractOnContentUpdateListener listener : LISTENERS) {
                    if (TextUtils.equals(key, listener.getKey()) && listener.isActive()) {
                        listener.onContentUpdated(triples);
                    }
                }
            }
        });
    }
}
