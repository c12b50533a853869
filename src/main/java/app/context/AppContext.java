package app.context;

import android.app.Application;
import android.content.Context;

/**
 * The application that the IM base library was initialized with ({@link ImBaseLib#initialize}).
 */
public final class AppContext {

    private static volatile Application sApplication;

    private AppContext() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Application getApp() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }
}
