package com.weltetia.wireless.libs.jdperformancesdk2.network;

import java.net.URI;

/**
 * The host of a monitored page's address; null for an address without one or one that does not
 * parse.
 */
public class UrlUtils {
    public static String getHost(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            return new URI(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
