/*
 * Logging front for the permission library, tagged with LegalPermission's simple name; its debug
 * flag starts from LegalPermission.isDebug() and setDebug can change it later.
 */
package com.jd.jrapp.library.legalpermission.util;

import com.jd.jrapp.library.legalpermission.LegalPermission;

public class PermissionLog {
    private static final String TAG = LegalPermission.class.getSimpleName();
    private static boolean isDebug = LegalPermission.isDebug();

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }
}
