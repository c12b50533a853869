package com.jd.jmworkstation.helper;

import android.content.Context;

/**
 * The addresses of the older app's own web pages (absent from the tree, written with the one
 * member the collection page calls): the signed-in user's collected articles, a page of this build
 * under the app's portal (as f/HelpPages' help pages).
 */
public final class LoadingHelper {
    private static final String COLLECTION_URL = "https://portal.example/mobile/collection/index.html";

    private LoadingHelper() {
    }

    public static String getCollectionUrl(Context context) {
        return COLLECTION_URL;
    }
}
