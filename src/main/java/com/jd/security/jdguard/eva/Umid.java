/*
 * Keeps one token in memory and moves it to and from Bridge id 105. Sub-command "1" yields a
 * "value,time" string, "0" turns a random UUID into a value, and "2" takes a value and time and
 * returns a status. On load a token read through "1" is preferred; when none exists, a new one is
 * made through "0" and stored through "2". In that case the refreshing flag is raised, so
 * isAvailable reports that a new token is wanted. onResponse stores a token from the "umt" field
 * and lowers the flag, while getUmid raises it again once the token is older than the timeout.
 * Nothing runs unless umidEnable is 1.
 */
package com.jd.security.jdguard.eva;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.security.jdguard.core.AppContextProvider;
import com.jd.security.jdguard.core.Bridge;
import com.jd.security.jdguard.utils.ByteUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import api.UmidCallback;

public class Umid implements UmidCallback {
    private static final int NO_VALUE = -1;
    /**
     * 60 × 60 × 24 × 60 × 1000 = 5,184,000,000 ms, i.e. 60 days, the default age limit.
     */
    private static final long TIMEOUT_MS = 60 * 60 * 24 * 60 * 1000L;
    private static final String TIMEOUT_KEY = "umidTimeOut";
    private static final String ENABLE_KEY = "umidEnable";
    private static final String TOKEN_KEY = "umt";

    enum TokenType {
        LOCAL,
        REMOTE
    }

    private class Token {
        String value;
        /**
         * Set to the arrival time in onResponse and to -1 for a local token; isExpired measures
         * age from this value.
         */
        long expiresAt;
        TokenType type;

        Token() {
            this.expiresAt = NO_VALUE;
        }
    }

    private Token token;
    /**
     * Raised when a new token is wanted; isAvailable returns it.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Loads a token only when umidEnable is 1. Otherwise token stays null until getUmid is called
     * with the feature on.
     */
    private Umid() {
        if (!isEnabled(false)) {
            return;
        }

        loadToken();
    }

    /**
     * A local token always leaves refreshing true, while a stored remote token raises it only when
     * expired.
     */
    private void loadToken() {
        // 优先取远端的
        Token remoteToken = readRemoteToken();
        boolean remoteTokenUpdated = true;

        if (remoteToken == null) {
            Token localToken = createLocalToken();

            persistToken(localToken);

            this.token = localToken;
            this.refreshing.set(true);

            remoteTokenUpdated = false;
        } else {
            this.token = remoteToken;
            this.refreshing.set(false);
        }

        if (this.isExpired() || !remoteTokenUpdated) {
            this.refreshing.set(true);
        }
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onFailed(String error) {
        if (isEnabled(false)) {
            this.onError(new Throwable(error));
        }
    }

    /**
     * An empty or missing umt field changes nothing. Otherwise the new token replaces the current
     * one, is stored, and lowers refreshing.
     */
    @Override
    public void onResponse(JSONObject response) {
        if (!isEnabled(false)) {
            return;
        }

        if (response != null) {
            String umidToken = response.optString(TOKEN_KEY, "");

            if (!TextUtils.isEmpty(umidToken)) {
                Token token = new Token();

                // Records the arrival time, so isExpired counts the token's age from now.
                token.expiresAt = System.currentTimeMillis();
                token.value = umidToken;
                token.type = TokenType.REMOTE;

                saveToken(token);
            }
        }
    }

    @Override
    public boolean isAvailable() {
        if (!isEnabled(false)) {
            return false;
        }

        return refreshing.get();
    }

    public static Umid getInstance() {
        return Umid.SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        static final Umid instance = new Umid();
    }

    /**
     * Returns false when the global switch is off and defaultVal when umidEnable is missing or
     * non-numeric. Otherwise it returns true only for the value 1.
     */
    public static boolean isEnabled(boolean defaultVal) {
        if (AppContextProvider.isDisabled()) {
            return false;
        }

        // 获取配置项
        String flag = AppContextProvider.getConfig(ENABLE_KEY);

        if (TextUtils.isEmpty(flag)) {
            return defaultVal;
        }

        if (!ByteUtils.isNumeric(flag)) {
            return defaultVal;
        }

        // 只支持字符串类型
        return Integer.parseInt(flag) == 1;
    }

    /**
     * umidTimeOut is read in days, so "30" gives 30 × 86,400,000 = 2,592,000,000 ms. Missing or
     * non-numeric values return defaultMs.
     */
    private long getTimeout(long defaultMs) {
        String configured = AppContextProvider.getConfig(TIMEOUT_KEY);

        if (TextUtils.isEmpty(configured)) {
            return defaultMs;
        }

        if (!ByteUtils.isNumeric(configured)) {
            return defaultMs;
        }

        // 只支持字符串类型
        int configuredDays = Integer.parseInt(configured);

        return configuredDays * 24 * 60 * 60 * 1000L;
    }

    /**
     * Expired once the age since expiresAt exceeds the timeout. A local token's -1 makes it count
     * as expired at once.
     */
    private boolean isExpired() {
        return System.currentTimeMillis() - this.token.expiresAt > this.getTimeout(Umid.TIMEOUT_MS);
    }

    @NonNull
    public String getUmid() {
        // Fixed placeholder returned when the feature is off or no token can be loaded.
        final String INVALID_UMT = "00000000-0000-0000-0000-000000000000";

        if (!isEnabled(false)) {
            return INVALID_UMT;
        }

        // A missing token triggers one more load attempt, which may create and store a new local
        // token.
        if (this.token == null || TextUtils.isEmpty(this.token.value)) {
            this.loadToken();

            if (this.token == null || TextUtils.isEmpty(this.token.value)) {
                return INVALID_UMT;
            }
        }

        // 检查过期
        if (this.isExpired()) {
            this.refreshing.set(true);
        }

        return this.token.value;
    }

    private Token readRemoteToken() {
        Token ret = new Token();
        String val = this.callBridge("1");

        if (TextUtils.isEmpty(val)) {
            return null;
        }

        // Splits at the first comma only: the value is the text before it and the rest is parsed
        // as a long. A reply without a comma yields null.
        String[] fields = val.split(",", 2);

        if (fields.length != 2) {
            return null;
        }

        ret.value = fields[0];
        ret.expiresAt = Long.parseLong(fields[1]);
        ret.type = TokenType.REMOTE;

        return ret;
    }

    /**
     * The token value is whatever the bridge returns for the random UUID, and may be null.
     */
    private synchronized Token createLocalToken() {
        final String stmt = "0";

        String value = this.callBridge(stmt, UUID.randomUUID().toString());

        Token token = new Token();

        token.value = value;
        token.expiresAt = NO_VALUE;
        token.type = TokenType.LOCAL;

        return token;
    }

    /**
     * Sends the value and expiresAt as decimal text, and returns true only when the bridge replies
     * with the integer 0.
     */
    private boolean persistToken(@NonNull Token token) {
        final String stmt = "2";
        Object retValue = this.callBridge(stmt, token.value, token.expiresAt + "");

        if (retValue == null) {
            return false;
        }

        int nRet = (int) retValue;

        return nRet == 0;
    }

    private void saveToken(@NonNull Token token) {
        this.token = token;

        persistToken(token);

        // refreshing is lowered regardless of persistToken's result.
        this.refreshing.set(false);
    }

    private void onError(Throwable error) {
    }

    /**
     * Throwables from Bridge.main, or from indexing a null or empty reply, become null. The cast
     * is unchecked, so a wrong element type still fails at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T> T callBridge(Object... args) {
        try {
            Object[] rets = Bridge.main(105, args);

            return (T) rets[0];
        } catch (Throwable e) {
            return null;
        }
    }
}
