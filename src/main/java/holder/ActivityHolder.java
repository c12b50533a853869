package holder;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the open scanner screen (weakly) from its creation until its destruction. */
public class ActivityHolder {
    private static WeakReference<Activity> current;

    public static void hold(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void release() {
        current = null;
    }
}
