package com.jd.sdk.language.core;

import android.widget.ImageView;

import java.util.concurrent.ConcurrentHashMap;

/** The pages that the auto-translation works on, by page key. */
public class MediaFileUtils {

    private static final MediaFileUtils INSTANCE = new MediaFileUtils();

    private final ConcurrentHashMap<String, CardFragment> pages = new ConcurrentHashMap<>();

    public static MediaFileUtils getInstance() {
        return INSTANCE;
    }

    public static MediaFileUtils instance() {
        return INSTANCE;
    }

    public void addPage(CardFragment page) {
        if (page != null && page.pageKey != null) {
            pages.put(page.pageKey, page);
        }
    }

    public CardFragment findFragment(String pageKey) {
        return pageKey == null ? null : pages.get(pageKey);
    }

    /** The page's translate state, 0 for a page that is not registered. */
    public int getTransStatus(String pageKey) {
        CardFragment page = findFragment(pageKey);
        return page == null ? 0 : page.transState;
    }

    public ImageView getFloatingView(String pageKey) {
        CardFragment page = findFragment(pageKey);
        return page == null ? null : page.getFloatingView();
    }
}
