// Stand-in for the risk SDK's native device reader (a C++ library loaded from the APK; not served).
// It reads a system property through the platform's own android.os.SystemProperties, "" where
// there is none, and gives the device's id sources from the serial and build properties.
package com.fenrelin.risk.cpp;

import java.lang.reflect.Method;

public class LoadDoor {

    private static final LoadDoor INSTANCE = new LoadDoor();

    public static LoadDoor f() {
        return INSTANCE;
    }

    public static LoadDoor getInstance() {
        return INSTANCE;
    }

    /** The device's id sources, comma-separated: serial, boot serial, board, build fingerprint. */
    public String getIdString() {
        return i("ro.serialno") + "," + i("ro.boot.serialno") + "," + i("ro.product.board") + ","
                + i("ro.build.fingerprint");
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
