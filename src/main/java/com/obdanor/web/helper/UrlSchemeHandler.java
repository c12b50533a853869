package com.obdanor.web.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obdanor.protocol.bridge.js.JsContext;

import java.util.ArrayList;
import java.util.List;

/**
 * What a page's link means before the web view loads it: the close-page address, web addresses,
 * and links of other schemes that open another app.
 */
public final class UrlSchemeHandler {

    /** Loading this address closes the page. */
    public static final String CLOSE_PAGE_URL = "https://jmappclosepage.jd.com/";

    /** dispatchUri's results: an app took the link, or none could. */
    public static final int RESULT_OPENED = 1;
    public static final int RESULT_NOT_FOUND = 0;

    /** Hosts of pages that may not open other apps (none unless set). */
    public static final List<String> answerHosts = new ArrayList<>();

    public interface ResultCallback {
        void onResult(int result);
    }

    private UrlSchemeHandler() {
    }

    public static boolean isClosePage(String url) {
        return CLOSE_PAGE_URL.equals(url);
    }

    public static boolean isHttpScheme(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isAnswerHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && answerHosts.contains(host);
    }

    /**
     * A link of another scheme than the web's (http, https, file, javascript, about, data) is
     * handed to the app that opens it; the callback hears whether one did. Returns false for web
     * links, which the web view loads.
     */
    public static boolean dispatchUri(Context context, Uri uri, String url, ResultCallback callback) {
        String scheme = uri == null ? null : uri.getScheme();
        if (TextUtils.isEmpty(scheme) || isWebScheme(scheme) || context == null) {
            return false;
        }
        int result = RESULT_NOT_FOUND;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                result = RESULT_OPENED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(result);
        }
        return true;
    }

    /** The page's bridge context that holds the web view: the view itself or the first parent that is one. */
    public static JsContext findJsContext(android.view.View view) {
        Object v = view;
        while (v != null && !(v instanceof JsContext)) {
            v = v instanceof android.view.View ? ((android.view.View) v).getParent() : null;
        }
        return (JsContext) v;
    }

    private static boolean isWebScheme(String scheme) {
        String s = scheme.toLowerCase();
        return s.equals("http") || s.equals("https") || s.equals("file") || s.equals("javascript")
                || s.equals("about") || s.equals("data");
    }
}
