package com.jd.jmworkstation.plugin;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.jd.jmworkstation.utils.ToastUtil;

/**
 * PluginNewWebView's chrome client (absent from the tree, written for the view that creates it):
 * the load progress moves the view's progress bar (gone at 100), the page's title goes to the
 * view's WebCallback, and a page's alert shows as a toast.
 */
public class ChromeClient extends WebChromeClient {
    private final PluginNewWebView webView;

    public ChromeClient(PluginNewWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        if (progress == 100) {
            webView.progressBar.setVisibility(View.GONE);
        } else {
            webView.progressBar.setVisibility(View.VISIBLE);
            webView.progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webView.listener != null) {
            webView.listener.onTitleReceived(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        ToastUtil.show(view.getContext(), message, Toast.LENGTH_LONG);
        result.confirm();
        return true;
    }
}
