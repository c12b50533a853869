package com.selroza.risk.identity.verify;

import android.os.Bundle;

/**
 * The host's receiver of the verification's events.
 */
public interface IdentityTrackerCallback {
    void logEvent(String eventId, Bundle params);
}
