package com.meltatix.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether the main tab must be rebuilt in a task of its own when it is opened from the context:
 * a context that is no activity (the application, a service) has no task to put it in.
 */
public final class IconSizeProvider {
    private IconSizeProvider() {
    }

    public static boolean needsRecreate(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return false;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return true;
    }
}
