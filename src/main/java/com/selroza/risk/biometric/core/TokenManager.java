package com.selroza.risk.biometric.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.selroza.risk.device.info.DeviceIdProvider;

import app.utils.BiometricPrefs;

/**
 * The biometric token the server last gave, kept in the biometric preferences with its time and
 * validity, its verify (cco) token and the server's time.
 */
public class TokenManager {

    private static final String KEY_TOKEN = "biometricToken";
    private static final String KEY_TOKEN_TIME = "biometricTokenTime";
    private static final String KEY_VALIDITY = "biometricTokenValidity";
    private static final String KEY_CCO_TOKEN = "biometricCcoToken";
    private static final String KEY_SERVER_TIME = "biometricServerTime";

    public void saveToken(Context context, String token, long tokenTime, long validityMillis,
            String ccoToken, String serverTime) {
        BiometricPrefs.getPrefs(context).edit()
                .putString(KEY_TOKEN, token)
                .putLong(KEY_TOKEN_TIME, tokenTime)
                .putLong(KEY_VALIDITY, validityMillis)
                .putString(KEY_CCO_TOKEN, ccoToken)
                .putString(KEY_SERVER_TIME, serverTime)
                .apply();
    }

    /** The kept token while it is valid, else "". */
    public String getToken(Context context) {
        SharedPreferences prefs = BiometricPrefs.getPrefs(context);
        long expiry = prefs.getLong(KEY_TOKEN_TIME, 0L) + prefs.getLong(KEY_VALIDITY, 0L);
        return System.currentTimeMillis() < expiry ? prefs.getString(KEY_TOKEN, "") : "";
    }

    /** The verify (cco) token that came with the kept token, "" without one. */
    public String getVerifyToken(Context context) {
        return BiometricPrefs.getPrefs(context).getString(KEY_CCO_TOKEN, "");
    }

    /** The device's common id. */
    public String getCuid(Context context) {
        return DeviceIdProvider.getInstance().getCommonId(context);
    }
}
