/*
 * Ties a Dismissible to the lifetime of one Activity. register adds a lifecycle listener to the
 * Application. When that same Activity is destroyed, the listener dismisses the object if it is
 * still reachable and then unregisters itself. Both fields are weak references, so the
 * Application-held listener does not keep either object alive.
 */
package jdpay.sdk.support;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 依附Activity销毁情况监听宿主Activity的销毁，且在宿主Activity销毁时，通知
 * 本Activity所托管的其他对象（如Dialog），以满足其他类似Dialog在宿主Activity销毁时才不会出现内存泄漏。
 */
public class ActivityDismissCallbacks extends ActivityCallbacksAdapter {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Dismissible> dialogRef;

    public ActivityDismissCallbacks(Activity activity, Dismissible dialog) {
        this.activityRef = new WeakReference<>(activity);
        this.dialogRef = new WeakReference<>(dialog);
    }

    public static void register(Activity activity, Dismissible dialog) {
        // Nothing is registered for an Activity that is already finishing, so such a dialog is
        // never dismissed by this class.
        if (activity.isFinishing()) {
            return;
        }

        final ActivityDismissCallbacks callbacks = new ActivityDismissCallbacks(activity, dialog);
        activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Every Activity's destroy event reaches this listener, so reference identity selects the
        // host and all others are ignored.
        if (activity == activityRef.get()) {
            final Dismissible dialog = dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
