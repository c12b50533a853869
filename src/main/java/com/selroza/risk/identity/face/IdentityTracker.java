package com.selroza.risk.identity.face;

import android.content.Context;

import com.selroza.risk.identity.verify.report.EventReporter;

import org.json.JSONObject;

/**
 * Hands a face check's event, with its parameters, to the identity flow's host tracker.
 */
public class IdentityTracker {

    public static void tracker(Context context, String eventId, JSONObject params) {
        EventReporter.report(context, eventId, params);
    }
}
