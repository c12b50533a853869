/*
 * Engine-neutral settings for a web view, returned by JmWebView2.getWebSettings. Each method is a
 * plain setter or getter for script, file access, caching, zoom, DOM storage, image loading, text
 * zoom or viewport. No defaults or validation are defined here.
 */
package com.obdanor.web.helper;

public interface JmWebSettings {
    void setJavaScriptEnabled(boolean flag);
    void setUserAgentString(String ua);
    String getUserAgentString();
    void setAllowFileAccess(boolean allow);
    void setAllowFileAccessFromFileURLs(boolean flag);
    void setAllowUniversalAccessFromFileURLs(boolean flag);
    void setAppCacheEnabled(boolean flag);
    void setAppCachePath(String appCachePath);
    void setBuiltInZoomControls(boolean enabled);
    void setCacheMode(int mode);
    void setDisplayZoomControls(boolean enabled);
    void setDomStorageEnabled(boolean flag);
    void setLoadsImagesAutomatically(boolean flag);
    void setLoadWithOverviewMode(boolean overview);
    void setSupportZoom(boolean support);
    void setTextZoom(int textZoom);
    void setUseWideViewPort(boolean use);
}
