package com.selroza.risk.identity.verify.report;

import android.content.Context;
import android.os.Bundle;

import com.selroza.risk.identity.verify.IdentityVerityEngine;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Hands an event of the verification, with its parameters as strings, to the host's tracker.
 */
public class EventReporter {

    public static void report(Context context, String eventId, JSONObject params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bundle.putString(key, params.optString(key));
            }
        }
        IdentityVerityEngine.getInstance().callbackBuildTracker(eventId, bundle);
    }
}
