// Stand-in for the risk SDK's native device reader (a C++ library loaded from the APK; not served).
// It reads a system property through the platform's own android.os.SystemProperties, "" where
// there is none.
package com.fenrelin.risk.cpp;

import java.lang.reflect.Method;

public class LoadDoor {

    private static final LoadDoor INSTANCE = new LoadDoor();

    public static LoadDoor f() {
        return INSTANCE;
    }

    /** The system property under key, or "" */
    public String i(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
