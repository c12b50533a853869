package com.jm.web.helper;

import android.net.Uri;
import android.text.TextUtils;

import app.push.intercept.JmInterceptResult;

import java.util.List;

/**
 * Decides whether a page's http(s) URL needs a login first. Codes of JmInterceptResult read by
 * WebDelegate: 0 no login, 2 login by PtKey cookies, 3 thor (backup) login.
 */
public final class WebInterceptHelper {

    public static final int CODE_NONE = 0;
    public static final int CODE_PTKEY_LOGIN = 2;
    public static final int CODE_THOR_LOGIN = 3;

    private WebInterceptHelper() {
    }

    /**
     * A host on the cookie-forbidden list (blackList) or no pin: no login. A URL starting with an
     * entry of the thor list, while no backup login is pending: thor login. A URL starting with an
     * entry of the login white list: PtKey login.
     */
    public static JmInterceptResult shouldIntercept(String url, Uri uri, List<String> whiteList,
                                                    boolean backupLoginPending, List<String> blackList,
                                                    String pin, List<String> thorList) {
        JmInterceptResult result = new JmInterceptResult();
        result.code = CODE_NONE;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pin)) {
            return result;
        }
        String host = uri == null ? null : uri.getHost();
        if (host != null && match(host, blackList) != null) {
            return result;
        }
        String matched = backupLoginPending ? null : matchPrefix(url, thorList);
        if (matched != null) {
            result.code = CODE_THOR_LOGIN;
        } else if ((matched = matchPrefix(url, whiteList)) != null) {
            result.code = CODE_PTKEY_LOGIN;
        } else {
            return result;
        }
        result.matchUrl = matched;
        result.targetUrl = url;
        return result;
    }

    /** The first non-empty entry that value contains, or null. */
    private static String match(String value, List<String> list) {
        if (list == null) {
            return null;
        }
        for (String item : list) {
            if (!TextUtils.isEmpty(item) && value.contains(item.trim())) {
                return item;
            }
        }
        return null;
    }

    /** The first non-empty entry that value starts with, or null. */
    private static String matchPrefix(String value, List<String> list) {
        if (list == null) {
            return null;
        }
        for (String item : list) {
            if (!TextUtils.isEmpty(item) && value.startsWith(item.trim())) {
                return item;
            }
        }
        return null;
    }
}
