// Stand-in for the risk SDK's biometric token manager (device biometric verification; a
// verification service, not served). No token can be had here: every request fails at once in
// the caller's thread.
package com.selroza.risk.biometric.core;

import android.content.Context;

import com.selroza.risk.util.constant.RiskType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.selroza.risk.util.httputil.LorasHttpCallback;

public class BiometricManager {
    /** The error code of a request that cannot be made. */
    public static final int ERROR_UNAVAILABLE = -1;

    private static final BiometricManager INSTANCE = new BiometricManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final TokenManager tokenManager = new TokenManager();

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

    /** A risk value of the device (such as screen mirroring): none can be read here, so it fails at once. */
    public void getRiskData(Context context, String params, RiskType type, String pin, LorasHttpCallback callback) {
        if (callback != null) {
            callback.onFailInCurentThread(ERROR_UNAVAILABLE, "risk data is not available");
        }
    }

    /** Starts the biometric and motion sampling of a business: there is no sampling here, only the guest state. */
    public void startBiometricAndSensor(Context context, String bizId, String userId) {
        GuestState.setGuest(userId == null || userId.isEmpty());
    }

    /** The biometric token the server last gave. */
    public TokenManager getTokenManager() {
        return tokenManager;
    }

    /** The SDK's worker threads, which its device readers hand their background reads to. */
    public ExecutorService getExecutor() {
        return executor;
    }
}
