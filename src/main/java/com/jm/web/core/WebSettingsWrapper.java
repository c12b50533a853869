/*
 * Adapts the web core's WebSettings to the JmWebSettings interface so callers configure the page
 * without touching the SDK type. Each setter forwards its argument unchanged and does nothing when
 * the wrapped settings are null; getUserAgentString returns null in that case. Setting the user
 * agent also logs a warning and stores the string in HybridSdkInitializer.INSTANCE, keeping that
 * shared holder and the settings object in step.
 */
package com.jm.web.core;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import com.jm.web.helper.HybridSdkInitializer;
import com.obdanor.web.helper.JmWebSettings;
import logging.Logger2;

public class WebSettingsWrapper implements JmWebSettings {
    /**
     * Set once by the constructor; it may be null, and every method here checks it before use.
     */
    private WebSettings webSettings;

    /**
     * Protected, so instances are created only from this package or from subclasses.
     */
    protected WebSettingsWrapper(WebSettings settings) {
        webSettings = settings;
    }

    @Override
    public void setTextZoom(int textZoom) {
        if (webSettings != null) {
            // Passes textZoom to setTextZoom, so the value is read as a zoom level.
            webSettings.setTextZoom(textZoom);
        }
    }

    @Override
    public void setLoadsImagesAutomatically(boolean flag) {
        // Changes only this settings object, and does nothing when webSettings is null.
        if (webSettings != null) {
            webSettings.setLoadsImagesAutomatically(flag);
        }
    }

    @Override
    public String getUserAgentString() {
        if (webSettings != null) {
            return webSettings.getUserAgentString();
        }
        return null;
    }

    @Override
    public void setAllowFileAccess(boolean flag) {
        if (webSettings != null) {
            webSettings.setAllowFileAccess(flag);
        }
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        if (webSettings != null) {
            webSettings.setAllowFileAccessFromFileURLs(flag);
        }
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        if (webSettings != null) {
            webSettings.setAllowUniversalAccessFromFileURLs(flag);
        }
    }

    @Override
    public void setAppCacheEnabled(boolean flag) {
        if (webSettings != null) {
            webSettings.setAppCacheEnabled(flag);
        }
    }

    @Override
    public void setAppCachePath(String path) {
        if (webSettings != null) {
            // The path is neither checked nor created here; it goes straight to the settings.
            webSettings.setAppCachePath(path);
        }
    }

    @Override
    public void setBuiltInZoomControls(boolean flag) {
        if (webSettings != null) {
            // Controls only whether built-in zoom is on; whether the controls are shown is set
            // separately through setDisplayZoomControls.
            webSettings.setBuiltInZoomControls(flag);
        }
    }

    @Override
    public void setCacheMode(int value) {
        if (webSettings != null) {
            // The int is passed as-is; its meaning comes from the WebSettings cache-mode
            // constants, and no range check is done here.
            webSettings.setCacheMode(value);
        }
    }

    @Override
    public void setDisplayZoomControls(boolean flag) {
        if (webSettings != null) {
            webSettings.setDisplayZoomControls(flag);
        }
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        if (webSettings != null) {
            webSettings.setDomStorageEnabled(flag);
        }
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(flag);
        }
    }

    @Override
    public void setLoadWithOverviewMode(boolean flag) {
        if (webSettings != null) {
            webSettings.setLoadWithOverviewMode(flag);
        }
    }

    @Override
    public void setSupportZoom(boolean flag) {
        if (webSettings != null) {
            webSettings.setSupportZoom(flag);
        }
    }

    @Override
    public void setUseWideViewPort(boolean flag) {
        if (webSettings != null) {
            webSettings.setUseWideViewPort(flag);
        }
    }

    @Override
    public void setUserAgentString(String userAgent) {
        if (webSettings != null) {
            webSettings.setUserAgentString(userAgent);
            Logger2.logWarn("JDHybrid ===> X5WebView setUserAgentString");
            // Copies the same string into the shared initializer so code reading the user agent
            // from there sees this value; this is skipped along with everything else when
            // webSettings is null.
            HybridSdkInitializer.INSTANCE.setUserAgent(userAgent);
        }
    }
}
