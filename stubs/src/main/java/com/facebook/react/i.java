package com.facebook.react;

import android.app.Application;

import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the React Native host's instance builder, under the obfuscated name of the maker's
 * fork (the engine is not rebuilt): it keeps what the app sets (application, the bundle's name in
 * the assets, a downloaded bundle file, packages, developer support, first lifecycle state) and a()
 * makes the instance manager (h) with them.
 */
public class i {
    Application application;
    String bundleName;
    String bundleFile;
    final List<ReactPackage> packages = new ArrayList<>();
    boolean devSupport;
    LifecycleState state;

    public i a(Application application) {
        this.application = application;
        return this;
    }

    /** The bundle's name among the app's assets. */
    public i c(String bundleName) {
        this.bundleName = bundleName;
        return this;
    }

    /** A bundle file on the device (a downloaded one), used instead of the assets' one. */
    public i b(String bundleFile) {
        this.bundleFile = bundleFile;
        return this;
    }

    public i a(ReactPackage reactPackage) {
        packages.add(reactPackage);
        return this;
    }

    public i a(boolean devSupport) {
        this.devSupport = devSupport;
        return this;
    }

    public i a(LifecycleState state) {
        this.state = state;
        return this;
    }

    public h a() {
        return new h(this);
    }
}
