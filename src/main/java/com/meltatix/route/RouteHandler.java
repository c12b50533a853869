package com.meltatix.route;

import android.content.Context;
import android.net.Uri;

/**
 * Called after a URI matches a registered path.
 */
public interface RouteHandler {

    /**
     * @param context
     * @param uri       补全后的uri
     * @param fromParam 原始uri字符串
     */
    void handle(Context context, Uri uri, String fromParam);
}
