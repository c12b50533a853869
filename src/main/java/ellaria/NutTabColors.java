package ellaria;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import app.context.AppContext;

/**
 * The reporter's environment: the looper its work runs on and the application context.
 */
public final class NutTabColors {

    private static HandlerThread thread;

    private NutTabColors() {
    }

    public interface ThrowableCallback {
        void onError(Throwable th);
    }

    /**
     * The reporter's own background looper, started on first use and again after its thread died;
     * null (and the callback told) when it cannot be started.
     */
    public static synchronized Looper getLooper(ThrowableCallback callback) {
        try {
            if (thread == null || !thread.isAlive()) {
                thread = new HandlerThread("ellaria-bury");
                thread.start();
            }
            return thread.getLooper();
        } catch (Throwable th) {
            thread = null;
            callback.onError(th);
            return null;
        }
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
