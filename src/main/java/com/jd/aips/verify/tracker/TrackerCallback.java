package com.jd.aips.verify.tracker;

import android.os.Bundle;

/**
 * The host's receiver of a check's events.
 */
public interface TrackerCallback {
    void logEvent(String eventId, Bundle params);
}
