/*
 * Runs timed auto-advance for one list on the main looper. start() sets the playing flag and posts
 * a delayed MSG_PLAY_NEXT. Each handled message smooth-scrolls from the shared state's
 * virtualPosition and posts the next message, so the loop keeps going until stop() clears the
 * queue. The recycler is held weakly, and the handler stops the loop once the recycler is gone.
 * refresh() restarts the loop only when the state differs from the snapshot taken at the last
 * cancel.
 */
package com.jd.silk.view.list;

import static com.jd.silk.view.list.TNRecyclerConstants.SCROLL_TYPE_FLING;
import static com.jd.silk.view.list.TNRecyclerConstants.SCROLL_TYPE_SNAP;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class TNRecyclerAutoPlayControl {

    // Msg type.
    private static final int MSG_PLAY_NEXT = 100;

    private static final String TAG = "TNRecyclerAutoPlayControl";

    /**
     * Bound to the main looper, so handleMessage and the scrolls it triggers run on the UI thread
     * whichever thread called start().
     */
    private final PlayHandler handler = new PlayHandler(Looper.getMainLooper());
    private final WeakReference<TNRecyclerView> recyclerRef;
    private final AtomicBoolean playing = new AtomicBoolean(false);
    private final TNRecyclerViewState state;
    /**
     * Snapshot taken in the constructor and on every cancelPending; refresh compares the live
     * state against it.
     */
    private TNRecyclerViewState lastState;

    public TNRecyclerAutoPlayControl(WeakReference<TNRecyclerView> recycler, TNRecyclerViewState state) {
        this.recyclerRef = recycler;
        this.state = state;
        this.lastState = this.state.copy();
    }

    /**
     * Besides reporting liveness, this stops the loop as a side effect once the view has been
     * collected.
     */
    private boolean isRecyclerAlive() {
        if (recyclerRef.get() == null) {
            stop();
            return false;
        }
        return true;
    }

    private void advance() {
        state.scrollType = SCROLL_TYPE_FLING;
        final Message msg = Message.obtain(handler, MSG_PLAY_NEXT);
        // The step is at least one item even when autoplayCount is 0 or negative: virtualPosition
        // 10 with count 0 targets 11.
        smoothScrollTo(state.virtualPosition + Math.max(state.attrs.autoplayCount, 1));
        // Later ticks wait at least 1000 ms, but startDelayed uses the raw interval for the first
        // tick: with an interval of 300, the first advance comes after 300 ms and the rest every
        // 1000 ms.
        handler.sendMessageDelayed(msg, Math.max(state.attrs.interval, 1000));
    }

    private void startDelayed() {
        cancelPending();

        final Message msg = Message.obtain(handler, MSG_PLAY_NEXT);
        handler.sendMessageDelayed(msg, state.attrs.interval);
    }

    private void cancelPending() {
        // A null token removes every pending message and callback on this handler, not only
        // MSG_PLAY_NEXT.
        handler.removeCallbacksAndMessages(null);
        lastState = state.copy();
    }

    private void smoothScrollTo(int targetIndex) {
        TNRecyclerView recycler = recyclerRef.get();
        if (recycler != null) {
            recycler.smoothScrollToPosition(targetIndex);
        }
    }

    public synchronized void refresh() {
        // isCompatible is true when the item count changed or attrs report a change; otherwise the
        // running loop is left as is.
        if (lastState == null || !lastState.isCompatible(state)) {
            return;
        }

        stop();
        start();
    }

    public synchronized void start() {
        // Nothing to rotate with zero or one item, and a second start while playing is ignored.
        if (!state.attrs.autoplay || playing.get() || state.size <= 1) {
            return;
        }

        playing.compareAndSet(false, true);
        startDelayed();
    }

    public synchronized void stop() {
        // Marks the scroll as snap-driven again before the pending ticks are dropped.
        state.scrollType = SCROLL_TYPE_SNAP;
        cancelPending();
        playing.compareAndSet(true, false);
    }

    public class PlayHandler extends Handler {
        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // isRecyclerAlive may call stop(), so a dead view also ends the loop here.
            if (!playing.get() || !isRecyclerAlive()
                    || msg.what != MSG_PLAY_NEXT) {
                return;
            }

            advance();
        }
    }
}
