package com.jd.jmworkstation.utils;

/**
 * The addresses of the content service's web pages (absent from the tree, written with what the hot
 * page calls): the topics' list, a page under the app's portal (as LoadingHelper's collection page).
 */
public final class UrlUtils {
    private static final String TOPIC_MORE_URL = "https://portal.example/mobile/mtt/topic/index.html";

    private UrlUtils() {
    }

    public static String getTopicMoreUrl() {
        return TOPIC_MORE_URL;
    }
}
