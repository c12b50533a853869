package com.weltetia.jdsdk;

import android.content.Context;

/**
 * Stand-in for the JD base SDK's entry JdSdk (not served by any registry): it only hands out the
 * running application's context.
 */
public class JdSdk {
    private static final JdSdk INSTANCE = new JdSdk();

    public static JdSdk getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
