/*
 * Shares one reusable popup through a weak reference. Once that popup has been enqueued, the next
 * getInstance cancels it in PopupManager and creates a fresh one. showWith sets the content and a
 * display time of 4000 ms or 2000 ms, and enqueue hands an instance to the manager only once.
 */
package jdpay.sdk.support;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

@MainThread
public final class SingletonPopup extends AnimatedPopup {

    @Nullable
    public static WeakReference<SingletonPopup> sInstanceRef;

    public boolean dismissed = false;

    public SingletonPopup(@NonNull Context context, boolean isViewMode) {
        super(context, isViewMode);
    }

    @NonNull
    public static SingletonPopup getInstance(@NonNull Context context) {
        SingletonPopup instance = null;
        if (null != sInstanceRef) {
            instance = sInstanceRef.get();
            // An instance that was already enqueued is cancelled by isActive, which drops it from
            // the queue or closes it if it is on screen, and is then replaced.
            if (null != instance && !instance.isActive()) {
                instance = null;
            }
        }
        if (null == instance) {
            // Always uses the view-group overlay host, since isViewMode is false.
            instance = new SingletonPopup(context, false);
            sInstanceRef = new WeakReference<>(instance);
        }
        return instance;
    }

    @NonNull
    public static SingletonPopup showWith(@NonNull Context context, @NonNull ViewSupplier viewSupplier, boolean longToast) {
        SingletonPopup instance = getInstance(context);
        instance.addWithAnimation(viewSupplier, longToast ? 4000L : 2000L);
        return instance;
    }

    private boolean isActive() {
        if (!dismissed) {
            return true;
        } else {
            SingletonPopup.this.cancel();
            return false;
        }
    }

    @Override
    public final void enqueue() {
        if (!dismissed) {
            super.enqueue();
            // Set after the first enqueue, so later calls do nothing and getInstance treats the
            // instance as used.
            dismissed = true;
        }
    }

}
