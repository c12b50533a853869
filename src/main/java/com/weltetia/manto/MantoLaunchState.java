package com.weltetia.manto;

import java.util.concurrent.ConcurrentHashMap;

/** The launch status of each running mini program, by app id. */
public class MantoLaunchState {

    public enum LaunchStatus {
        CLOSE, HANG, HOME_PRESSED
    }

    private static final ConcurrentHashMap<String, LaunchStatus> STATUS = new ConcurrentHashMap<>();

    public static void setStatus(String appId, LaunchStatus status) {
        if (appId == null) {
            return;
        }
        if (status == null) {
            STATUS.remove(appId);
        } else {
            STATUS.put(appId, status);
        }
    }

    public static LaunchStatus getStatus(String appId) {
        return appId == null ? null : STATUS.get(appId);
    }
}
