package com.weltetia.manto.permission;

import java.util.concurrent.ConcurrentHashMap;

/** Hands the results of a permission request to the mini program that asked for it. */
public class MantoPermissionDispatcher {

    public interface PermissionResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    private static final ConcurrentHashMap<String, PermissionResultListener> LISTENERS = new ConcurrentHashMap<>();

    public static void setListener(String appId, PermissionResultListener listener) {
        if (listener == null) {
            LISTENERS.remove(appId);
        } else {
            LISTENERS.put(appId, listener);
        }
    }

    public static void dispatchPermissionsResult(String appId, int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultListener listener = appId == null ? null : LISTENERS.get(appId);
        if (listener != null) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
