/*
 * Forwards the app's JmWebSettings calls to a platform WebSettings held from construction. Every
 * setter passes its value through only when that object is non-null, and getUserAgentString
 * returns null in that case. A missing settings object therefore turns every call into a no-op
 * rather than an exception.
 */
package com.jm.web.core;

import android.os.Build;
import android.webkit.WebSettings;

import com.obdanor.web.helper.JmWebSettings;

public class WebSettingsAdapter implements JmWebSettings {

    private WebSettings settings;

    @Override
    public void setAppCacheEnabled(boolean appCacheEnabled) {

    }

    @Override
    public void setAppCachePath(String appCachePath) {

    }

    /**
     * Protected, so instances come from this package or from subclasses; the settings argument may
     * be null.
     */
    protected WebSettingsAdapter(WebSettings settings) {
        this.settings = settings;
    }

    /**
     * Percent of the default text size: 100 leaves text unchanged, and 150 makes it half again as
     * large.
     */
    @Override
    public void setTextZoom(int zoomPercent) {
        if (settings != null) {
            settings.setTextZoom(zoomPercent);
        }
    }

    @Override
    public void setLoadsImagesAutomatically(boolean isAuto) {
        // Sets a per-view flag on the wrapped settings.
        if (settings != null) {
            settings.setLoadsImagesAutomatically(isAuto);
        }
    }

    @Override
    public String getUserAgentString() {
        // Null when no settings object is held, otherwise the engine's current user-agent string.
        return settings == null ? null : settings.getUserAgentString();
    }

    @Override
    public void setUserAgentString(String userAgentString) {
        if (settings != null) {
            settings.setUserAgentString(userAgentString);
        }
    }

    @Override
    public void setAllowFileAccess(boolean allowFile) {
        if (settings != null) {
            settings.setAllowFileAccess(allowFile);
        }
    }

    /**
     * This setter and the next pass the file-URL access flags straight to the engine with no
     * further checks.
     */
    @Override
    public void setAllowFileAccessFromFileURLs(boolean allow) {
        if (settings != null) {
            settings.setAllowFileAccessFromFileURLs(allow);
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        if (settings != null) {
            settings.setAllowUniversalAccessFromFileURLs(allow);
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        if (settings != null) {
            settings.setBuiltInZoomControls(enabled);
        }
    }

    /**
     * The mode is one of the platform WebSettings cache constants, such as LOAD_DEFAULT or
     * LOAD_NO_CACHE, passed on unchanged.
     */
    @Override
    public void setCacheMode(int mode) {
        if (settings != null) {
            settings.setCacheMode(mode);
        }
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        if (settings != null) {
            settings.setDisplayZoomControls(enabled);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        if (settings != null) {
            settings.setDomStorageEnabled(flag);
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        if (settings != null) {
            settings.setJavaScriptEnabled(flag);
        }
    }

    /**
     * Zooming out to fit the width applies when content is wider than the view, which happens when
     * the wide viewport set below is enabled.
     */
    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        if (settings != null) {
            settings.setLoadWithOverviewMode(overview);
        }
    }

    @Override
    public void setSupportZoom(boolean support) {
        if (settings != null) {
            settings.setSupportZoom(support);
        }
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        if (settings != null) {
            settings.setUseWideViewPort(use);
        }
    }
}
