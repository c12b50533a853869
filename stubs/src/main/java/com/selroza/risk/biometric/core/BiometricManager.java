// Stand-in for the risk SDK's biometric token manager (device biometric verification; a
// verification service, not served). No token can be had here: every request fails at once in
// the caller's thread.
package com.selroza.risk.biometric.core;

import android.content.Context;

import com.selroza.risk.util.httputil.LorasHttpCallback;

public class BiometricManager {
    /** The error code of a request that cannot be made. */
    public static final int ERROR_UNAVAILABLE = -1;

    private static final BiometricManager INSTANCE = new BiometricManager();

    public static BiometricManager getInstance() {
        return INSTANCE;
    }

    public void getToken(Context context, String params, String pin, LorasHttpCallback callback) {
        if (callback != null) {
            callback.onFailInCurentThread(ERROR_UNAVAILABLE, "biometric verification is not available");
        }
    }

    /** The cached token of a business and user: none is had here, so "" */
    public String getCacheTokenByBizId(Context context, String bizId, String userId) {
        return "";
    }
}
