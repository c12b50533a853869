/*
 * Describes the posting and message operations of an Android Handler as an interface, so callers
 * can work with a real handler or with NoOpMessageHandler. It also adds isShutdown and isIdle,
 * which NoOpMessageHandler implements.
 */
package ellaria;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public interface MessageHandler {
    void removeMessages(int what);

    void dispatchMessage(@NonNull Message msg);

    void removeCallbacks(Runnable r);

    boolean isShutdown();

    boolean sendEmptyMessageDelayed(int what, long delayMillis);

    boolean isOnLooper(Looper looper);

    boolean postDelayed(Runnable r, long delayMillis);

    Looper getLooper();

    boolean post(Runnable r);

    boolean isIdle();

    boolean postAtFront(Runnable r);
}
