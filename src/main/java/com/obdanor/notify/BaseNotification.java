package com.obdanor.notify;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Base of the app's notifications (push notices are built by its subclasses for a context).
 * Only what the app's modules call on it so far: the constructor and {@link #clear(Context)}.
 */
public abstract class BaseNotification {
    protected final Context context;

    protected BaseNotification(Context context) {
        this.context = context;
    }

    /**
     * Removes every notification the app has posted, e.g. on logout so that no notice of the
     * previous account stays in the shade.
     */
    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
