package com.jd.sdk.imcore.file;

import android.text.TextUtils;

/**
 * Turns the file addresses that messages carry into ones HTTP can fetch.
 */
public class UrlUtil {

    /**
     * A scheme-relative address ("//host/path") gets https, one without a scheme gets http;
     * others are kept.
     */
    public static String toHttpUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return "http://" + url;
    }
}
