/*
 * Queues AnimatedPopups and shows them one at a time, each for its own showTime. add and remove
 * edit the queue. The main-looper handler turns MSG_CHECK and MSG_DISMISS into dismissing the
 * current popup and, through postNext, showing the next one. Activity lifecycle callbacks, once
 * registered, track the resumed activity, where popups are shown and shown again. The top-activity
 * reference is read from any thread under activityLock.
 */
package jdpay.sdk.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

public final class PopupManager extends ActivityCallbacksAdapter {

    public static final int MSG_CHECK = 0;
    public static final int MSG_DISMISS = 1;
    /**
     * Pause before the next popup after one was dismissed, equal to the 300 ms exit animation.
     */
    public static final int SHOW_DELAY_MS = 300;
    @NonNull
    public final Queue<AnimatedPopup> pending = new ArrayDeque<>();
    @NonNull
    public final Object activityLock = new Object();
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_CHECK:
                case MSG_DISMISS:
                    // A check and a timeout both close the current popup with animation. The next
                    // popup appears 300 ms later if one was closed, and immediately otherwise.
                    postNext(dismiss(true) ? SHOW_DELAY_MS : 0);
                    break;
                default:
            }
        }
    };
    @NonNull
    public final Object registerLock = new Object();
    @Nullable
    public volatile WeakReference<Activity> topActivityRef;
    public volatile boolean registered;
    @Nullable
    public AnimatedPopup current;

    public PopupManager() {
    }

    @AnyThread
    public static PopupManager getInstance() {
        return SingletonHolder.get();
    }

    @AnyThread
    public final void register(Context context) {
        // Unlocked fast path on the volatile flag. The check repeats under registerLock, so
        // callbacks are registered at most once.
        if (registered) {
            return;
        }

        synchronized (registerLock) {
            if (registered) {
                return;
            }

            Activity activity = ContextUtils.getActivity(context);
            if (null != activity) {
                synchronized (activityLock) {
                    // Seeds the top activity only when none is known, so an activity already
                    // recorded by onActivityResumed is kept.
                    if (null == getTopActivity()) {
                        topActivityRef = new WeakReference<>(activity);
                    }
                }
            }

            Application app = ContextUtils.getApplication(context);
            if (null != app) {
                app.registerActivityLifecycleCallbacks(this);
                // Set only when an Application was found, so a context without one leaves
                // registration to a later call.
                registered = true;
            }
        }
    }

    @MainThread
    public final void remove(@NonNull AnimatedPopup popup) {
        // Removing the popup on screen skips its exit animation and moves straight to the next
        // one.
        if (current == popup) {
            dismiss(false);
            postNext(0);
        } else {
            pending.remove(popup);
        }
    }

    @MainThread
    public final void add(@NonNull AnimatedPopup popup) {
        // Re-adding a queued popup moves it to the tail instead of queuing it twice.
        pending.remove(popup);
        pending.add(popup);
        // While a popup is showing with its dismiss pending, nothing is scheduled, because that
        // MSG_DISMISS will advance the queue. Otherwise the check is set again at 10 ms, unless a
        // check is already pending and the queue holds more than one popup. For example, adding A
        // then B quickly sends one check for A and leaves it in place for B.
        if (null == current || !handler.hasMessages(MSG_DISMISS)) {
            if (!handler.hasMessages(MSG_CHECK) || pending.size() <= 1) {
                handler.removeMessages(MSG_CHECK);
                handler.sendEmptyMessageDelayed(MSG_CHECK, 10L);
            }
        }
    }

    @MainThread
    private void postNext(long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips when a dismiss is already scheduled, meaning another popup was shown in
                // the meantime.
                if (!handler.hasMessages(MSG_DISMISS)) {
                    AnimatedPopup popup = pending.poll();
                    if (null != popup) {
                        current = popup;
                        popup.showWithAnimation(getTopActivity());
                        // The popup's showTime becomes the dismiss delay, for example 2000 ms for
                        // a short SingletonPopup.
                        handler.sendEmptyMessageDelayed(MSG_DISMISS, popup.getShowTime());
                    }
                }
            }
        }, delayMillis);
    }

    @MainThread
    private boolean dismiss(boolean needAn) {
        // Removing any pending timeout first keeps a stale MSG_DISMISS from closing the next popup
        // early.
        handler.removeMessages(MSG_DISMISS);
        AnimatedPopup popup = current;
        current = null;
        if (null != popup) {
            popup.hide(needAn);
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        synchronized (activityLock) {
            topActivityRef = new WeakReference<>(activity);
        }

        AnimatedPopup popup = current;
        if (null != popup) {
            // Attaches the popup on screen to the newly resumed activity without replaying the
            // enter animation.
            popup.show(activity);
        }
    }

    @AnyThread
    @Nullable
    private Activity getTopActivity() {
        // Lock-free early exit; the reference is read again under activityLock.
        if (null == topActivityRef) {
            return null;
        }

        synchronized (activityLock) {
            return null == topActivityRef ? null : topActivityRef.get();
        }
    }

    @AnyThread
    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, which is the first getInstance call.
         */
        public static final PopupManager INSTANCE = new PopupManager();

        public static PopupManager get() {
            return INSTANCE;
        }
    }

}
