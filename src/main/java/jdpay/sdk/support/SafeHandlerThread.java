/*
 * HandlerThread whose loop is guarded against OutOfMemoryError and which can notify a callback
 * once its Looper exists; each thread name gets a fixed prefix before the given name.
 */
package jdpay.sdk.support;

import android.os.HandlerThread;

import androidx.annotation.NonNull;

public class SafeHandlerThread extends HandlerThread {

    /**
     * Null for the first two constructors, so onLooperPrepared skips the notification.
     */
    public final LooperPreparedCallback callback;

    @NonNull
    public static SafeHandlerThread create(@NonNull String name) {
        return new SafeHandlerThread(name);
    }

    @NonNull
    public static SafeHandlerThread create(@NonNull String name, int priority) {
        return new SafeHandlerThread(name, priority);
    }

    @NonNull
    public static SafeHandlerThread create(@NonNull String name, int priority, @NonNull LooperPreparedCallback callback) {
        return new SafeHandlerThread(name, priority, callback);
    }

    public SafeHandlerThread(String name) {
        super("jdpay-handler-thread-" + name);
        this.callback = null;
    }

    /**
     * priority is an android.os.Process thread priority, as HandlerThread expects.
     */
    public SafeHandlerThread(String name, int priority) {
        super("jdpay-handler-thread-" + name, priority);
        this.callback = null;
    }

    public SafeHandlerThread(String name, int priority, @NonNull LooperPreparedCallback callback) {
        super("jdpay-handler-thread-" + name, priority);
        this.callback = callback;
    }

    /**
     * looper 准备完成后回调
     */
    @Override
    public void onLooperPrepared() {
        // Runs on the new thread after the Looper is prepared and before the loop starts, so the
        // callback can already create Handlers on this thread's Looper.
        super.onLooperPrepared();
        if (callback != null) {
            callback.onPrepared();
        }
    }

    /**
     * 捕捉 {@link OutOfMemoryError}
     */
    public void onOutOfMemory(OutOfMemoryError error) {
    }

    @Override
    public void run() {
        // An OutOfMemoryError ends the loop: it is printed, passed to onOutOfMemory, which is
        // empty unless overridden, and the thread then finishes.
        try {
            super.run();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            onOutOfMemory(error);
        }
    }

    public interface LooperPreparedCallback {

        void onPrepared();

    }

}
