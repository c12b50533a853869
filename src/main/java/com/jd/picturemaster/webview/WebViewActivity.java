/*
 * Shows a web page given by URL in an embedded WebView, with a progress bar and a title bar back
 * button. openActivity puts the URL in the "data" extra. onCreate then runs initView, which sets
 * up the WebView and binds the progress bar. After that, initData reads the extra, adds a scheme
 * if needed and loads the URL only when isInWhitelist accepts its host. Both the back key and the
 * title back button step back through page history before leaving.
 */
package com.jd.picturemaster.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jd.picturemaster.R;
import com.jd.picturemaster.base.BaseMvpActivity;
import com.jd.picturemaster.base.MvpPresenter;
import com.jd.picturemaster.utils.ToastUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class WebViewActivity extends BaseMvpActivity implements View.OnClickListener {
    protected WebView webview;
    private ProgressBar mProgress;
    /**
     * Drives the progress bar from page loading: any value below 100 updates the bar and shows it
     * again if hidden, and 100 hides it. It reads mProgress, so initView must bind that view
     * before any load starts.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                mProgress.setVisibility(View.GONE);
            } else {
                mProgress.setProgress(newProgress);
                if (mProgress.getVisibility() == View.GONE) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * CLEAR_TOP with SINGLE_TOP means an instance already at the top of the stack receives this
     * intent through onNewIntent, and no second copy is created.
     */
    public static void openActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("data", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_sdk);
        // initView must run first because it assigns webview, and loadurl silently does nothing
        // while webview is null.
        initView();
        initData();
    }

    private boolean isInWhitelist(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        try {
            URL URL = new URL(url);
            if (URL.getHost().contains(".jd.com")) {
                return true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        String url = intent.getStringExtra("data");
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastDefault(WebViewActivity.this,"url是空的");
            return;
        }
        if (!url.startsWith("http"))
            url = "http://" + url;
        // A URL that fails the host check is dropped with no message, and nothing is loaded.
        if (isInWhitelist(url)) {
            loadurl(url);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        TextView textView=(TextView)findViewById(R.id.sdk_title_text);
        // The title is fixed text and never follows the page, because onReceivedTitle only calls
        // super.
        textView.setText("智能拍用户手册");
        View backImage=findViewById(R.id.sdk_title_back);
        backImage.setOnClickListener(this);
        mProgress = (ProgressBar) findViewById(R.id.web_view_progress);
        webview = (WebView) findViewById(R.id.web_view_sdk);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setSupportZoom(true);
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);
        //Only WebViewClient allows you to perform actions that help your WebView process rendered content.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(mWebChromeClient);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setDomStorageEnabled(true);
        String ua = webview.getSettings().getUserAgentString();
        // Appends "; jdapp" to the WebView's default user agent rather than replacing it.
        webview.getSettings().setUserAgentString(ua + "; jdapp");
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //本地缓存使用
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //其它限制配置
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        // Together with LOAD_NO_CACHE, this clears the cache so that each load fetches from the
        // network.
        webview.clearCache(true);
    }

    public void loadurl(String loadDate) {
        if (webview != null)
            webview.loadUrl(loadDate);
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and leaves the activity only when there is no
        // earlier page.
        if (webview != null && webview.canGoBack())
            webview.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.sdk_title_back) {
            if (webview != null && webview.canGoBack())
                webview.goBack();
            else
                finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current page on every resume, including the first one just after onCreate
        // began the initial load. webview is set by then because initView ran in onCreate.
        webview.reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
