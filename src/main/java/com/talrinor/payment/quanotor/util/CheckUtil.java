package com.talrinor.payment.quanotor.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of the values the cashier shows or sends.
 */
public final class CheckUtil {

    private CheckUtil() {
    }

    /**
     * @return whether url is a web address the cashier may load (http or https)
     */
    public static boolean isURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
