/*
 * Does for the X5 engine's CookieManager what the platform cookie manager does for the system
 * store. Both save methods skip null cookies and any cookie whose string form contains
 * KEY_LANGUAGE, set the rest one at a time, and always end with flush, with no API-level branch.
 * saveCookies keys every cookie by the given domain; syncWebCookies keys each by its own domain
 * and logs nothing.
 */
package com.jm.web.core;

import android.content.Context;

import com.obdanor.process.cookie.CookieManager2;
import com.tencent.smtt.sdk.CookieManager;

import java.util.List;

import logging.Logger2;
import okhttp3.Cookie;

public class X5CookieManager implements CookieManager2 {

    /**
     * Matched as a substring of the whole cookie string, so it also catches values or paths that
     * contain the word.
     */
    private static final String KEY_LANGUAGE = "language";

    @Override
    public String getCookieValue(String domain) {
        return CookieManager.getInstance().getCookie(domain);
    }

    @Override
    public void saveCookies(Context context, String domain, List<Cookie> cookies) {
        Logger2.logDebug("PTKeyCookieManager", "getCookieFromNet GET: cookiemanager:setCookie");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            if (cookie != null) {
                //过滤language字段
                if (!cookie.toString().contains(KEY_LANGUAGE)) {
                    // A failure on one cookie is printed, and the loop carries on with the next.
                    try {
                        cookieManager.setCookie(domain, cookie.toString());
                        Logger2.logDebug("PTKeyCookieManager", "getCookieFromNet GET: cookiemanager:setCookie:" + cookie.name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        cookieManager.flush();
        Logger2.logDebug("PTKeyCookieManager", "getCookieFromNet GET: cookiemanager:flush setCookie");
    }

    @Override
    public void syncWebCookies(Context context, List<Cookie> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies) {
            if (cookie != null) {
                //过滤language字段
                if (!cookie.toString().contains(KEY_LANGUAGE)) {
                    try {
                        cookieManager.setCookie(cookie.domain(), cookie.toString());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        cookieManager.flush();
    }

    @Override
    public void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie with no completion callback, then flushes so the empty store is
        // persisted.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

}
