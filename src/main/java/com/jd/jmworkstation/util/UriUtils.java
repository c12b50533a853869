package com.jd.jmworkstation.util;

import android.content.Context;
import android.net.Uri;

/**
 * The file path of a picked picture's address when the media store gives none (absent from the
 * tree, written with the one member the partner session calls): a file address is its path; other
 * addresses have no path here (null).
 */
public final class UriUtils {

    private UriUtils() {
    }

    public static String getPath(Context context, Uri uri) {
        return uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
