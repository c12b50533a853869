// Stand-in for Tinker's runtime (the hot-patch library; not served). Tinker is installed only when
// the app starts through Tinker's application loader; this app starts as JmApplication, so it is
// never installed, and nothing is enabled, loaded or cleaned.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class Tinker {
    public static boolean isTinkerInstalled() {
        return false;
    }

    public static Tinker with(Context context) {
        return new Tinker();
    }

    public boolean isTinkerEnabled() {
        return false;
    }

    public boolean isTinkerLoaded() {
        return false;
    }

    public void cleanPatch() {
    }
}
