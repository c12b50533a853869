/*
 * A WebViewClient that handles renderer death on API 26 and later. It reads the crash detail and
 * URL, hands them to RenderGoneHelper to log and detach the view, destroys the view, calls the
 * onRenderCrash hook and optionally shows a toast. Returning true tells the system the app handled
 * the loss, so the app process is not ended with the renderer.
 */
package com.obdanor.web.helper;

import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient;

public class RenderGoneWebViewClient extends ShooterWebViewClient {

    private final boolean showCrashToast;

    public RenderGoneWebViewClient() {
        this(true);
    }

    public RenderGoneWebViewClient(boolean showCrashToast) {
        this.showCrashToast = showCrashToast;
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        boolean didCrash = detail != null && detail.didCrash();

        int rendererPriorityAtExit = -1;
        if (detail != null) {
            rendererPriorityAtExit = detail.rendererPriorityAtExit();
        }

        String url = null;
        if (view != null) {
            try {
                url = view.getUrl();
            } catch (Throwable t) {
            }
        }
        // showToast is passed as false, so the only toast is the one below, governed by this
        // client's flag and shown after onRenderCrash.
        RenderGoneHelper.handleRenderGone(view, didCrash, rendererPriorityAtExit, url,false);
        RenderGoneHelper.destroySafely(view);
        onRenderCrash(view, didCrash);
        if (showCrashToast) {
            RenderGoneHelper.showCrashToast(view != null ? view.getContext() : null, didCrash);
        }
        return true;
    }

    /**
     * Runs after the view has been destroyed, so an override should not load content into the view
     * it receives.
     */
    protected void onRenderCrash(WebView view, boolean didCrash) {
    }

}
