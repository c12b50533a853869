// Stand-in for the speech synthesis SDK's log switch (absent from the tree, not served).
package com.ixnorel.tts;

public class g_2 {
    private static boolean enabled;
    private static int level;

    /** Turns the SDK's log on or off at the given level. */
    public static void d(boolean on, int logLevel) {
        enabled = on;
        level = logLevel;
    }
}
