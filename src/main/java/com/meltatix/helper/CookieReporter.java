package com.meltatix.helper;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The app's plain key-value cache (configs, badges, address book) under the name its callers use.
 * Values are kept in the common MMKV store of {@link CommonMmkvHelper}.
 */
public class CookieReporter {
    /** The key under which DuccUtil keeps the remote config JSON that getConfig reads from. */
    private static final String DUCC_CONFIG_KEY = "jm_ducc_config";

    private static final CookieReporter INSTANCE = new CookieReporter();

    private CookieReporter() {
    }

    public static CookieReporter getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return CommonMmkvHelper.getInstance().getString(key);
    }

    public void putString(String key, String value) {
        CommonMmkvHelper.getInstance().putString(key, value);
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * One entry of the stored remote config, as text (an array or object comes back as its JSON);
     * null when no config is stored or it lacks the entry.
     */
    public String getConfig(String name) {
        String json = getString(DUCC_CONFIG_KEY);
        if (TextUtils.isEmpty(json)) return null;
        try {
            JSONObject config = new JSONObject(json);
            return config.isNull(name) ? null : config.get(name).toString();
        } catch (Exception e) {
            return null;
        }
    }
}
