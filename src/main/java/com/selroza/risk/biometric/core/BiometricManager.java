package com.selroza.risk.biometric.core;

import android.content.Context;

import com.selroza.risk.biometric.report.TokenFetcher;
import com.selroza.risk.device.collect.DeviceInfoCollector;
import com.selroza.risk.util.constant.RiskType;
import com.selroza.risk.util.httputil.ApiUrls;
import com.selroza.risk.util.httputil.LorasHttpCallback;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The biometric SDK's entry: the device token of a business (fetched from the SDK's tk.json and kept
 * by the token manager), the sampling's guest state and the SDK's worker threads.
 */
public class BiometricManager {
    /** The error code of a request that cannot be made. */
    public static final int ERROR_UNAVAILABLE = -1;

    private static final BiometricManager INSTANCE = new BiometricManager();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final TokenManager tokenManager = new TokenManager();

    public static BiometricManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the device token of a business on the SDK's threads: the device facts, common id and
     * user go to the token address; the callback gets the token, or the failure in the network thread.
     */
    public void getToken(final Context context, final String bizId, final String pin, final LorasHttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String token;
                try {
                    JSONObject message = new JSONObject(new DeviceInfoCollector().collect(context, null));
                    message.put("bizId", bizId);
                    message.put("pin", pin);
                    message.put("cuid", tokenManager.getCuid(context));
                    message.put("isGuest", GuestState.isGuest());
                    token = TokenFetcher.fetchToken(context, ApiUrls.getTkUrl(), message, bizId);
                } catch (Exception e) {
                    token = "ERR0R_FAIL_" + e;
                }
                if (callback == null) {
                    return;
                }
                if (token.startsWith("ERR0R")) {
                    callback.onFailInNetThread(ERROR_UNAVAILABLE, token);
                } else {
                    callback.onSuccess(token);
                }
            }
        });
    }

    /** The token the server last gave while it is valid, else "". */
    public String getCacheTokenByBizId(Context context, String bizId, String userId) {
        return tokenManager.getToken(context);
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
