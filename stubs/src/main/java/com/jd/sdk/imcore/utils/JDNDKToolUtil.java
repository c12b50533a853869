/*
 * Stand-in for the chat SDK's native key holder (a JNI library that is not in the tree and not
 * served): it gives the key the tracker request encrypts the pin with, read from the system
 * property "imsdk.tracker.key" (16 characters by default), and the key of an encrypted chat
 * database, read from "imsdk.db.key".
 */
package com.jd.sdk.imcore.utils;

public final class JDNDKToolUtil {

    private JDNDKToolUtil() {
    }

    public static String getTrackerKey() {
        return System.getProperty("imsdk.tracker.key", "imsdk-tracker-16");
    }

    public static String getKey() {
        return System.getProperty("imsdk.db.key", "imsdk-database-key");
    }
}
