package ellaria;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * The reporter's handler on its background looper.
 */
public class LooperHandler extends Handler implements MessageHandler {

    public LooperHandler(@NonNull Looper looper) {
        super(looper);
    }

    @Override
    public boolean isShutdown() {
        return !getLooper().getThread().isAlive();
    }

    @Override
    public boolean isOnLooper(Looper looper) {
        return getLooper() == looper;
    }

    /**
     * Nothing is waiting in the looper's queue, so work may run at once without passing queued work.
     */
    @Override
    public boolean isIdle() {
        return getLooper().getQueue().isIdle();
    }

    @Override
    public boolean postAtFront(Runnable r) {
        return postAtFrontOfQueue(r);
    }
}
