/*
 * Shows a bundled HTML page in a WebView that is built in code. A custom WebViewClient catches one
 * user-info request URL and answers it by running a script with a fixed user name instead of
 * loading the URL. Every other URL goes to the default handling. Page windows and file picking go
 * to DongDongChromeClient, and onActivityResult passes activity results back to that same client.
 */
package jd.dd.waiter.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.webkit.DongDongChromeClient;

public class ActivityPlugin extends BaseActivity {

    /**
     * The same instance is set on the WebView and receives onActivityResult, so picker results
     * reach the client that asked for them.
     */
    private DongDongChromeClient mDongDongChromeClient = new DongDongChromeClient(this, null);

    private WebViewClient mClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (view != null && view.getSettings() != null) {
                view.getSettings().setSavePassword(false);
            }
            // The page asks for the user info; answer it through a JS callback
            if (url.startsWith("https://userinfo-bridge.example/OpenAPI/ReqUserInfo")) {
                view.loadUrl("javascript:SetUserInfo('" + "demo_user" + "')");
                // Returning true stops the WebView from loading the intercepted URL.
                return true;
            }

            view.getSettings().setSavePassword(false);
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private ValueCallback<Uri> mCallback;

    private ValueCallback<Uri[]> mMultiCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mDongDongChromeClient.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        // Lets page scripts open new windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(mDongDongChromeClient);
        webView.setWebViewClient(mClient);
        webView.getSettings().setAllowFileAccess(false);
        // Set both before and after loadUrl, so the asset page loads with JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/test.html");
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
    }

}
