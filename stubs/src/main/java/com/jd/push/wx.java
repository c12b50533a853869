// Stand-in for the push SDK's obfuscated debug log (absent from the tree, not served): a(tag, message)
// as the live module's data parser calls it, written to the Android log.
package com.jd.push;

import android.util.Log;

public class wx {

    public static void a(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
