package com.facebook.react;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * Stand-in for the React Native host's instance manager, under the obfuscated name of the maker's
 * fork: the JS engine and its native bridge are not rebuilt (they need native libraries), so it runs
 * no JS. It keeps the bundle it was built for (getJSBundle: the file, else the assets' name), whether
 * its context was asked for (c()), the activity it lives with and its lifecycle state; the root views
 * start their modules on it (ReactRootView.a).
 */
public class h {
    private final i builder;
    private LifecycleState state;
    private Activity activity;
    private boolean contextCreated;

    h(i builder) {
        this.builder = builder;
        this.state = builder.state;
    }

    public static i a() {
        return new i();
    }

    /** The bundle the instance runs: the downloaded file when one was set, else the assets' name. */
    public String getJSBundle() {
        return builder.bundleFile != null ? builder.bundleFile : builder.bundleName;
    }

    /** Asks for the JS context in the background (the stand-in has no JS to load). */
    public void c() {
        contextCreated = true;
    }

    public boolean hasStartedCreatingInitialContext() {
        return contextCreated;
    }

    /** The host activity resumes. */
    public void a(Activity activity, DefaultHardwareBackBtnHandler backHandler) {
        this.activity = activity;
        state = LifecycleState.RESUMED;
    }

    /** The host activity pauses. */
    public void a(Activity activity) {
        state = LifecycleState.BEFORE_RESUME;
    }

    /** The host activity goes: the instance lets it go. */
    public void b(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
        state = LifecycleState.BEFORE_RESUME;
    }

    /** An activity's result for the JS modules (none here). */
    public void a(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** The developer menu (none: no developer support here). */
    public void i() {
    }
}
