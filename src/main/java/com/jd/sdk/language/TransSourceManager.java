package com.jd.sdk.language;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/** The custom widgets' texts of each page (by the page activity's class name). */
public final class TransSourceManager {

    private static final ConcurrentHashMap<String, HashMap<Integer, TransSource>> PAGES = new ConcurrentHashMap<>();

    private TransSourceManager() {
    }

    /** A copy of the page's sources by id, or null when the page has none. */
    public static HashMap<Integer, TransSource> getTransSourceByPage(String pageClass) {
        HashMap<Integer, TransSource> sources = pageClass == null ? null : PAGES.get(pageClass);
        return sources == null || sources.isEmpty() ? null : new HashMap<>(sources);
    }
}
