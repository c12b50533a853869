/*
 * Adapts the web core's resource request to the WebRequest interface by forwarding each getter to
 * the wrapped request. Every method checks the wrapped request for null first, returning null for
 * object results and false for boolean ones, so callers get a value even when the wrapper was
 * built with null.
 */
package com.jm.web.core;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

import com.obdanor.web.helper.WebRequest;

public class WebResourceRequestWrapper implements WebRequest {

    WebResourceRequest webResourceRequest;

    public WebResourceRequestWrapper(WebResourceRequest webResourceRequest) {
        this.webResourceRequest = webResourceRequest;
    }

    @Override
    public String getMethod() {
        if (webResourceRequest == null) {
            return null;
        }
        return webResourceRequest.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        if (webResourceRequest == null) {
            return null;
        }
        return webResourceRequest.getRequestHeaders();
    }

    @Override
    public Uri getUrl() {
        if (webResourceRequest == null) {
            return null;
        }
        return webResourceRequest.getUrl();
    }

    @Override
    public boolean hasGesture() {
        if (webResourceRequest == null) {
            return false;
        }
        return webResourceRequest.hasGesture();
    }

    @Override
    public boolean isForMainFrame() {
        if (webResourceRequest == null) {
            return false;
        }
        return webResourceRequest.isForMainFrame();
    }

    /**
     * Annotated as needing API level N (24), so lint flags callers on older levels; a null wrapped
     * request still returns false before any call is made.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean isRedirect() {
        if (webResourceRequest == null) {
            return false;
        }
        return webResourceRequest.isRedirect();
    }
}
