package com.jd.stat.security;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The security SDK's switches and lists, read from SecurityConfigManager's merged config (host,
 * mPaas and server values). A key that is missing gives the default.
 */
public class SecurityConfig {
    private static volatile SecurityConfig instance;

    public static SecurityConfig getInstance() {
        if (instance == null) {
            synchronized (SecurityConfig.class) {
                if (instance == null) {
                    instance = new SecurityConfig();
                }
            }
        }
        return instance;
    }

    private JSONObject config() {
        return SecurityConfigManager.getInstance().getMergedConfig();
    }

    /** A list given either as a JSON array or as a comma-separated string. */
    private Set<String> keys(String name) {
        Set<String> result = new HashSet<>();
        Object value = config().opt(name);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i, "");
                if (!item.isEmpty()) result.add(item);
            }
        } else if (value instanceof String) {
            for (String item : ((String) value).split(",")) {
                if (!item.trim().isEmpty()) result.add(item.trim());
            }
        }
        return result;
    }

    /** Keys that the fixed ("fix") role may report. */
    public Set<String> getFixKeys() {
        return keys("fixKeys");
    }

    /** Keys that the changing ("alter") role may report. */
    public Set<String> getAlterKeys() {
        return keys("alterKeys");
    }

    /** The SDK's master switch ("enable", on unless the config turns it off). */
    public boolean isEnabled() {
        return config().optInt("enable", 1) != 0;
    }

    /** Ids of four "-"-separated parts instead of three. */
    public boolean isExtendedFormat() {
        return config().optInt("extendedFormat", 0) != 0;
    }

    /** Whether a V8 runtime is closed after use ("closeV8Runtime", on unless the config turns it off). */
    public boolean shouldCloseV8Runtime() {
        return config().optInt("closeV8Runtime", 1) != 0;
    }
}
