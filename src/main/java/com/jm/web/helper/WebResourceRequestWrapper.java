package com.jm.web.helper;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.obdanor.web.helper.WebRequest;

import java.util.Map;

/**
 * The system web view's request as a WebRequest; with nothing wrapped, object getters return null
 * and boolean getters return false.
 */
public class WebResourceRequestWrapper implements WebRequest {

    private final WebResourceRequest request;

    public WebResourceRequestWrapper(WebResourceRequest request) {
        this.request = request;
    }

    @Override
    public String getMethod() {
        return request == null ? null : request.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return request == null ? null : request.getRequestHeaders();
    }

    @Override
    public Uri getUrl() {
        return request == null ? null : request.getUrl();
    }

    @Override
    public boolean hasGesture() {
        return request != null && request.hasGesture();
    }

    @Override
    public boolean isForMainFrame() {
        return request != null && request.isForMainFrame();
    }

    @Override
    public boolean isRedirect() {
        return request != null && request.isRedirect();
    }
}
