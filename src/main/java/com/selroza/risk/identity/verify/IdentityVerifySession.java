/*
 * Verification session that adds a volatile state string and an extras Bundle to SdkVerifySession
 * and supplies an IdentityVerifyTracker as its tracker.
 */
package com.selroza.risk.identity.verify;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.aips.verify.SdkVerifySession;

public class IdentityVerifySession extends SdkVerifySession<IdentityVerifyConfig, IdentityVerifyParams, IdentityVerifyTracker> {
    public volatile String state = "";

    private Bundle extras;

    public IdentityVerifySession(@NonNull Context mContext, @NonNull IdentityVerifyParams verifyParams, @NonNull IdentityVerityCallback callback, @Nullable IdentityTrackerCallback trackerCallback) {
        super(mContext, verifyParams, null, null);
    }

    public Bundle getExtras() {
        return extras;
    }

    public synchronized void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    protected IdentityVerifyTracker buildVerifyTracker(@NonNull Context context) {
        return new IdentityVerifyTracker(context);
    }

    /**
     * After destroy, state reads as null rather than its initial empty string, so code that reads
     * state has to handle both values.
     */
    public void destroy() {
        // Cleared so nothing held here outlives the session.
        state = null;
        extras = null;
    }
}
