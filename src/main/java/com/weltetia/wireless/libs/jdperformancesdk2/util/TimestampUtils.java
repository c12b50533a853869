/*
 * Builds a token from the current millisecond time passed through MediaFileUtils.encode and cut to
 * its first 10 characters; getTimestamp returns a single token created on first use and reused
 * afterwards.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.util;

import android.text.TextUtils;

public class TimestampUtils {
    private static String cachedTimestamp;

    public static String generateTimestamp() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String encodedTimestamp = MediaFileUtils.encode(timestamp);
        // A null or empty result falls back to the raw millisecond string, e.g. "1700000000123",
        // which is kept at full length.
        if (encodedTimestamp == null || TextUtils.isEmpty(encodedTimestamp)) {
            encodedTimestamp = timestamp;
        } else {
            if (encodedTimestamp.length() >= 10) {
                encodedTimestamp = encodedTimestamp.substring(0, 10);
            }
        }
        return encodedTimestamp;
    }

    public static String getTimestamp() {
        return getOrCreateTimestamp();
    }

    public static String getOrCreateTimestamp() {
        if (cachedTimestamp == null) {
            synchronized (TimestampUtils.class) {
                if (cachedTimestamp == null) {
                    cachedTimestamp = generateTimestamp();
                }
            }
        }
        return cachedTimestamp;
    }
}
