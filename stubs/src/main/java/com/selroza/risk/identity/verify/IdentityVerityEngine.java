// Stand-in for the identity verification SDK's engine (face and identity checks; a verification
// service, not served). No check can be made here: every request is answered at once with
// RESULT_UNAVAILABLE and no token.
package com.selroza.risk.identity.verify;

import android.content.Context;

public class IdentityVerityEngine {
    /** The result code of a check that cannot be made. */
    public static final int RESULT_UNAVAILABLE = -1;

    private static final IdentityVerityEngine INSTANCE = new IdentityVerityEngine();

    public static IdentityVerityEngine getInstance() {
        return INSTANCE;
    }

    public void checkIdentityVerity(Context context, Object extra, String params, IdentityVerityCallback callback) {
        if (callback != null) {
            callback.onVerifyResult(RESULT_UNAVAILABLE, "identity verification is not available", null, null, null);
        }
    }

    public void release() {
    }
}
