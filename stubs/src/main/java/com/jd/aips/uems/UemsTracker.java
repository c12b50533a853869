package com.jd.aips.uems;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the user-behaviour analytics SDK's (UEMS) upload: each event is written to logcat (tag UemsTracker)
 * instead of the analytics service.
 */
public final class UemsTracker {
    private UemsTracker() {
    }

    public static void upload(Context context, String pageId, String pageName, String eventId, String action) {
        upload(context, pageId, pageName, eventId, action, null);
    }

    public static void upload(Context context, String pageId, String pageName, String eventId, String action, Bundle extra) {
        Log.i("UemsTracker", pageId + "/" + pageName + " " + eventId + " " + action + (extra == null ? "" : " " + extra));
    }
}
