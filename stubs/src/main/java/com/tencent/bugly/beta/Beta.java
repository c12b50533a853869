// Stand-in for the Bugly upgrade SDK's entry (not served): there is no patch server, so asking
// for a patch downloads nothing.
package com.tencent.bugly.beta;

public class Beta {
    public static void downloadPatch() {
    }
}
