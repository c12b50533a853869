/*
 * Text helpers: emptiness checks over character-sequence varargs, prefix, suffix and regex tests
 * that recognise product-detail links, and string-resource lookup. Resource lookups try the given
 * context first and, on any exception, retry once through the IMCoreApp application, returning ""
 * instead of propagating the failure.
 */
package com.jd.sdk.imcore.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Requires http or https, one of three fixed host prefixes, a run of digits, and .html or .htm
     * at the very end of the input; because isSkuUrl uses find(), the match may begin anywhere in
     * the string.
     */
    static final Pattern URL_SKU = Pattern.compile(
            "(https|http)://(item\\.shop\\.example/|item\\.m\\.shop\\.example/product/|item\\.shop-th\\.example/)([\\d]+)(\\.html|\\.htm)$");
    
    public static boolean hasEmpty(CharSequence... strings) {
        // A null or zero-length array counts as empty, so hasEmpty() with no arguments returns
        // true.
        if (strings == null || strings.length == 0) {
            return true;
        }
        for (CharSequence string : strings) {
            if (TextUtils.isEmpty(string)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAllEmpty(CharSequence... strings) {
        if (strings == null || strings.length == 0) {
            return true;
        }
        for (CharSequence string : strings) {
            if (!TextUtils.isEmpty(string)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否是一个标准的HTML路径
     */
    public static boolean isGeneralHTML(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // No leading dot is required, so "xhtml" also passes; isSkuUrl relies on URL_SKU for the
        // exact form.
        return url.endsWith("html") || url.endsWith("htm");
    }

    /**
     * 判断是否是一个标准的网络链接
     */
    public static boolean isGeneralHttp(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * 判断是否是一个商品详细信息页面链接。
     */
    public static boolean isSkuUrl(String url) {
        if (!isGeneralHttp(url)) {
            return false;
        }
        if (!isGeneralHTML(url)) {
            return false;
        }

        // The cheap prefix and suffix checks above reject most inputs before the regex runs.
        Matcher matcher = URL_SKU.matcher(url);
        return matcher.find();
    }

    public static String string(Context context, @StringRes int resId) {
        // A zero id means no resource and returns "" without touching the context.
        if (resId == 0) {
            return "";
        } else {
            try {
                return context.getResources().getString(resId);
            } catch (Exception e) {
                LogUtils2.debug("StringUtils", "e.getmessage===" + e.getMessage());
                // falling back to the application context again would recurse forever
                if (context == IMCoreApp.getApplication()) {
                    return "";
                }
                // Retries once with the application context; if that fails too, the guard above
                // returns "", so at most two lookups run.
                return string(resId);
            }
        }
    }
    
    public static String string(Context context, @StringRes int resId, Object... args) {
        if (resId == 0) {
            return "";
        } else {
            try {
                return context.getResources().getString(resId, args);
            } catch (Exception e) {
                LogUtils2.debug("StringUtils", "e.getmessage===" + e.getMessage());
                // falling back to the application context again would recurse forever
                if (context == IMCoreApp.getApplication()) {
                    return "";
                }
                // Falls back to the one-argument lookup, so args are not formatted into the
                // fallback text.
                return string(resId);
            }
        }
    }
    
    public static String string(@StringRes int resId) {
        return string(IMCoreApp.getApplication(), resId);
    }
    
    public static String string(@StringRes int resId, Object... args) {
        return string(IMCoreApp.getApplication(), resId, args);
    }
}
