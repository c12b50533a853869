package com.jd.jmworkstation.data.db;

import com.jd.jmworkstation.App;
import com.meltatix.utils.PreferenceUtils;

/**
 * The service numbers' read state on the device (absent from the tree, written with the one member
 * the local plugin page calls): marking a number read keeps the time it was read
 * ("service_no_read_" + id, in the app's preferences).
 */
public final class ServiceNODbHelper {

    private ServiceNODbHelper() {
    }

    public static void markAsRead(int serviceNoId) {
        PreferenceUtils.putString(App.getContext(), "service_no_read_" + serviceNoId,
                String.valueOf(System.currentTimeMillis()));
    }
}
