package com.jd.jmworkstation.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class MediaUtils {

    /** Puts the text on the system clipboard as plain text. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * The web guide to the phone maker's message settings that the app's configuration names for
     * the message diagnose; this build's configuration names none (null).
     */
    public static String getOpenUrl() {
        return null;
    }
}
