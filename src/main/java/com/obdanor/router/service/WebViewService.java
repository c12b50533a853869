/*
 * Declares calls for web view creation, cookie access, cache clearing and engine switching. The
 * deprecated setX5Enable and x5IsEnable keep a form without a Context beside the Context-taking
 * overloads.
 */
package com.obdanor.router.service;

import android.app.Application;
import android.content.Context;

import com.obdanor.process.cookie.CookieManager2;
import com.obdanor.web.helper.JmWebView2;

public interface WebViewService {

    JmWebView2 createView(Context ctx);

    CookieManager2 getCookieManager();

    void onAppCreate(Application application);

    void clearCache(boolean cleanFile);

    @Deprecated
    void setX5Enable(boolean set);

    void setX5Enable(Context context, boolean set);

    @Deprecated
    boolean x5IsEnable();

    boolean x5IsEnable(Context context);

    String getWebViewInfo(Context context);

    /**
     * @param context context
     * @return 系统内核webView
     */
    default JmWebView2 createSystemWebView(Context context) {
        // By default no system web view is created and null is returned, so callers must handle
        // null unless the implementation overrides this.
        return null;
    }

    /**
     * 是否支持此MIME
     * @param mime mime
     * @return result
     */
    default boolean isMimeSupport(String mime) {
        // Reports every MIME type as unsupported unless overridden.
        return false;
    }

    /**
     * 预览本地文档
     * @param context context
     * @param path 本地路径
     */
    default void openDocument(Context context, String path) {}
}
