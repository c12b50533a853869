/*
 * Copies OkHttp cookies into the platform WebView cookie store and can clear that store. Both save
 * methods skip null cookies and any cookie whose string form contains "language", set the rest one
 * by one, then persist them: through CookieSyncManager below API 21 and through flush from 21 on.
 * saveCookies files every cookie under the given domain, while syncWebCookies uses each cookie's
 * own domain.
 */
package com.jm.web.core;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieSyncManager;

import com.obdanor.app.JmAppProxy;
import com.obdanor.process.cookie.CookieManager2;

import java.util.List;

import logging.Logger2;

public class SystemCookieManager implements CookieManager2 {
    @Override
    public String getCookieValue(String url) {
        // Returns the cookie header string the platform store holds for the URL, or null when it
        // holds none.
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    @Override
    public void saveCookies(Context context, String domain, List<okhttp3.Cookie> cookies) {
        Logger2.logDebug("PTKeyCookieManager", "cookiemanager:setCookie");
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        android.webkit.CookieManager.setAcceptFileSchemeCookies(true);
        for (okhttp3.Cookie cookie : cookies) {
            // The filter tests the whole toString form, so a cookie is skipped if "language"
            // appears anywhere in it, including its value, path or domain.
            if(cookie!=null){
                //过滤language字段
                if (!cookie.toString().contains("language")) {
                    // Each set is guarded on its own, so a rejected cookie only prints a stack
                    // trace and the loop goes on with the rest.
                    try {
                        cookieManager.setCookie(domain, cookie.toString());
                        Logger2.logDebug("PTKeyCookieManager", "cookiemanager:setCookie:" + cookie.name());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT<21){
            CookieSyncManager.createInstance(context).sync();
        }else{
            cookieManager.flush();
        }
        Logger2.logDebug("PTKeyCookieManager", "cookiemanager:flush setCookie");
    }

    @Override
    public void syncWebCookies(Context context, List<okhttp3.Cookie> cookies) {
        Logger2.logDebug("PTKeyCookieManager", "cookiemanager:setCookie");
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        android.webkit.CookieManager.setAcceptFileSchemeCookies(true);
        for (okhttp3.Cookie cookie : cookies) {
            if(cookie!=null){
                //过滤language字段
                if (!cookie.toString().contains("language")) {
                    try {
                        // Here the cookie's own domain is the key, so a list spanning several
                        // domains is stored under each of them.
                        cookieManager.setCookie(cookie.domain(), cookie.toString());
                        Logger2.logDebug("PTKeyCookieManager", "cookiemanager:setCookie:" + cookie.name());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        if (Build.VERSION.SDK_INT<21){
            CookieSyncManager.createInstance(context).sync();
        }else{
            cookieManager.flush();
        }
        Logger2.logDebug("PTKeyCookieManager", "cookiemanager:flush setCookie");
    }

    @Override
    public void clearCookies() {
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        if (Build.VERSION.SDK_INT>=21){
            // Passing null means nothing is told when removal finishes; flush then writes the
            // cleared store to disk.
            cookieManager.removeAllCookies (null);
            cookieManager.flush();
        }else{
            // Below API 21 the sync manager is built from the application held by
            // JmAppProxy.mInstance, not from a passed context. Persistent and session cookies are
            // both removed between startSync and stopSync, and a final sync follows.
            CookieSyncManager syncManager = CookieSyncManager.createInstance(JmAppProxy.mInstance.getApplication());
            syncManager.startSync();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            syncManager.stopSync();
            syncManager.sync();
        }
    }
}
