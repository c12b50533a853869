package com.selroza.risk.tracker;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the risk SDK's event tracker (its upload client is not in the tree and no registry
 * serves it): each event is written to the log, with its SDK, version, event id and extra JSON.
 */
public class TrackManger {

    private static final String TAG = "TrackManger";

    public static void uploadTrack(Context context, String logId, String version, String eventId, String extra) {
        Log.i(TAG, logId + " " + version + " event " + eventId + " " + extra);
    }
}
