/*
 * Full-screen dialog that loads a remote page in a JavaScript-enabled WebView and reports outcomes
 * to RiskNetManager.checkSampleByType as string codes. show() refuses to display near the hour or
 * half hour (code "9") or while the host activity is finishing ("6"); otherwise it shows the
 * dialog and starts a 180-second overall timer. onCreate loads the page with an x-rp-content
 * header and starts a 30-second load timer, which onPageFinished cancels. Other codes are "4" for
 * the overall timeout, "5" for a load timeout or load/SSL errors, "6" for the back key or a detach
 * without dismiss(), and "8" for confirm. dismiss() sets a flag so that onDetachedFromWindow can
 * tell an explicit close from any other removal, and detach clears the shared callback and both
 * timers.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient;
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebviewInstrumentation;
import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleManager;
import com.weltetia.app.mall.bundle.jdrhsdk.net.RiskNetManager;
import com.weltetia.app.mall.bundle.jdrhsdk.util.CookieStore;
import com.weltetia.app.mall.bundle.jdrhsdk.util.JdrhLog;

import model.SampleParams;
import jalbetro.RiskSampleBridge;

import java.util.Calendar;
import java.util.HashMap;

public class SampleDialog extends Dialog {

    /**
     * Set by dismiss() and read in onDetachedFromWindow, so code "6" is reported only when the
     * window went away without going through dismiss().
     */
    private boolean dismissed = false;
    /**
     * Used for the JavaScript bridge, the cookie save and the finishing check in show(); it is
     * nulled on detach.
     */
    private Context context;
    private TextView confirmView;
    private WebView webView;
    private SampleParams sampleInfo;
    /**
     * Overall limit of 180000 ms (3 minutes), started in show() only after super.show(). Ticks
     * each second do nothing; on finish it reports "4" and dismisses. It is cancelled on detach.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(180000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            RiskNetManager.getInstance().checkSampleByType("4");
            dismiss();
        }
    };
    /**
     * 30000 ms page-load limit started in onCreate right after loadUrl. It fires only if no
     * onPageFinished arrives within 30 seconds, and then reports "5" and closes the dialog.
     */
    private CountDownTimer pageLoadTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            RiskNetManager.getInstance().checkSampleByType("5");
            dismiss();
        }
    };
    /**
     * Installed through ShooterWebviewInstrumentation in initWebView. Each override calls super
     * first so the base client still sees every event.
     */
    private final WebViewClient webViewClient = new ShooterWebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A second finish, such as after a redirect, just cancels the timer again, which has
            // no further effect.
            if (pageLoadTimer != null)
                pageLoadTimer.cancel();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Reports "5" but leaves the dialog open; how the SSL handler is resolved is left to
            // the super call.
            RiskNetManager.getInstance().checkSampleByType("5");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload is called for failed subresources as well as the main page, so one
            // load can report "5" more than once while the dialog stays open.
            RiskNetManager.getInstance().checkSampleByType("5");
        }

    };
    /**
     * Shared with the JavaScript bridge and registered with JDRiskHandleManager, so either can
     * close the dialog. The string is ignored and no code is sent here; because dismiss() sets the
     * flag, detach reports nothing either.
     */
    private final CloseCallback callback = new CloseCallback() {
        @Override
        public void onResult(String params) {
            dismiss();
        }
    };

    /**
     * sampleParams may be null; then onCreate loads no page and starts no load timer, and
     * onConfirm saves no cookie.
     */
    public SampleDialog(@NonNull Context context, final SampleParams sampleParams) {
        super(context);
        this.context = context;
        this.sampleInfo = sampleParams;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, so it comes first in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jdrh_layout_capchr);

        confirmView = findViewById(R.id.confirm_button);
        webView = findViewById(R.id.web_view);

        confirmView.setOnClickListener(v -> onConfirm(v));

        setOnKeyListener((dialog, keyCode, event) -> onKeyPressed(dialog, keyCode, event));

        Window window = getWindow();
        if (window != null) {
            // Stretches the dialog window to full width and height at the top, with no background
            // drawable.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawable(null);
        }

        initWebView();

        if (sampleInfo != null) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("x-rp-content", sampleInfo.getRpContent());
            webView.loadUrl(sampleInfo.getUrl(), headers);
            // The load timer runs from the moment loadUrl is issued; onPageFinished or detach
            // stops it.
            if (pageLoadTimer != null)
                pageLoadTimer.start();
        }
    }

    /**
     * Called before loadUrl, so JavaScript, the bridge and the client are all in place when the
     * page starts. Page script reaches the bridge under the name "Android".
     */
    private void initWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        RiskSampleBridge riskSampleBridge = new RiskSampleBridge(context,callback);
        webView.addJavascriptInterface(riskSampleBridge,"Android");
        ShooterWebviewInstrumentation.setWebViewClient(webView, webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        // Registered globally so the manager can close this dialog; onDetachedFromWindow resets it
        // to null.
        JDRiskHandleManager.getInstance().setSampleCallBack(callback);

    }

    private void onConfirm(View view) {
        if (sampleInfo != null) {
            // The cookie pair from the params is saved before the "8" report and the dismiss.
            CookieStore.saveCookie(context, sampleInfo.getCookieKey(), sampleInfo.getCookieValue());
        }
        RiskNetManager.getInstance().checkSampleByType("8");
        dismiss();
    }

    private static boolean onKeyPressed(final DialogInterface dialog,
            final int keyCode, final KeyEvent event) {
        // Reports "6" only on release of the back key, so one press reports once. Returning false
        // lets the key continue to normal dialog handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
            RiskNetManager.getInstance().checkSampleByType("6");
        }
        return false;
    }

    @Override
    public void dismiss() {
        // Set before super.dismiss() so that the detach which follows sees an explicit close.
        dismissed = true;
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // Reached when the window is removed without dismiss(), for example when the host tears it
        // down; this counts as code "6".
        if (!dismissed) {
            JdrhLog.log("RiskHandle.JDRHSampleDialog", "endType6 onDetachedFromWindow");
            RiskNetManager.getInstance().checkSampleByType("6");
        }
        // Unregistering the callback stops the manager from reaching this detached dialog.
        JDRiskHandleManager.getInstance().setSampleCallBack(null);
        // Both the overall timer and the page load timer are cancelled here.
        if (timeoutTimer != null)
            timeoutTimer.cancel();
        if (pageLoadTimer != null)
            pageLoadTimer.cancel();

        // Drops the context reference once the window is gone.
        context = null;

        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // Uses the minute of the device's local clock.
        Calendar calendar = Calendar.getInstance();
        int min = calendar.get(Calendar.MINUTE);
        JdrhLog.log("RiskHandle.JDRHSampleDialog", "show minutes=" + min);
        // Not shown around the full and the half hour
        if (min == 59 || min == 0 || min == 29 || min == 30) {
            // Minutes 59, 0, 29 and 30 report "9" and skip the display, so no timer starts. For
            // example, 10:30 gives "9", while 10:31 shows the dialog.
            RiskNetManager.getInstance().checkSampleByType("9");
        } else {
            // A finishing activity gets code "6" instead of a window.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                JdrhLog.log("RiskHandle.JDRHSampleDialog", "endType6 activity isFinishing");
                RiskNetManager.getInstance().checkSampleByType("6");
            } else {
                super.show();
                // The overall timer starts only when the dialog was actually shown.
                if (timeoutTimer != null)
                    timeoutTimer.start();
            }
        }

    }
}
