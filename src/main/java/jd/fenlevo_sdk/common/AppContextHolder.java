package jd.fenlevo_sdk.common;

import android.content.Context;

/**
 * The application context of the sign-in SDK, kept when the SDK is made (FenleVoHelper).
 */
public class AppContextHolder {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /** The same context (the name the packet writers call it by). */
    public static Context a() {
        return sContext;
    }
}
