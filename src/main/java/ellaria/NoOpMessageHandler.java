/*
 * Supplies one shared MessageHandler that never runs anything it is given. Its return values
 * differ from method to method: post and sendEmptyMessageDelayed report false, postDelayed and
 * postAtFront report true, and getLooper gives null.
 */
package ellaria;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * Handler that ignores every message and callback.
 */
public class NoOpMessageHandler implements MessageHandler {

    private NoOpMessageHandler() {
    }

    public static final class NoOpMessageHandlerHolder {
        public static final NoOpMessageHandler instance = new NoOpMessageHandler();

        private NoOpMessageHandlerHolder() {
        }
    }

    public static NoOpMessageHandler getInstance() {
        return NoOpMessageHandlerHolder.instance;
    }

    @Override
    public void removeMessages(int what) {

    }

    @Override
    public void dispatchMessage(@NonNull Message msg) {

    }

    @Override
    public void removeCallbacks(Runnable r) {

    }

    @Override
    public boolean isShutdown() {
        // It never reports itself shut down or idle, even though it does no work.
        return false;
    }

    @Override
    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return false;
    }

    @Override
    public boolean isOnLooper(Looper looper) {
        return false;
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        // Reports success even though the runnable is discarded, so a caller cannot detect from
        // the result that nothing will run.
        return true;
    }

    @Override
    public Looper getLooper() {
        // Callers must handle a null Looper.
        return null;
    }

    @Override
    public boolean post(Runnable r) {
        // Unlike postDelayed, this reports failure for the same kind of discarded runnable.
        return false;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public boolean postAtFront(Runnable r) {
        // Like postDelayed, this reports true while the runnable is never run.
        return true;
    }
}
