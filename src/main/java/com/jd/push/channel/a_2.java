package com.jd.push.channel;

import android.content.Context;

/**
 * Tells whether a channel's class is in the app (a vendor channel's module may be left out).
 */
public class a_2 {
    public static boolean a(Context context, String className) {
        try {
            Class.forName(className, false, context.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
