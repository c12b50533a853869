package com.didiglobal.booster.instrument;

/**
 * Stands in for the runtime hook of Didi's Booster build-time instrumentation, which the
 * Application calls at the end of onCreate. No Booster transform runs in this build, so there is
 * nothing for the hook to finish.
 */
public final class d_2 {
    private d_2() {
    }

    public static void d() {
    }
}
