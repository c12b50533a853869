/*
 * Shows one of several help, policy or shop pages in a CommonWebView, choosing the URL and title
 * from the "open_mode" extra in initViews. When a load fails, onLoadError stores the failing URL
 * and swaps in a bundled error page. That page calls reload through the "errorhandler" JavaScript
 * name, which retries the stored URL unless calls arrive less than 500 ms apart. The refresh
 * button reloads the URL built in initViews, and in mode 8 the toolbar title follows the page's
 * own title.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.f.HelpPages;
import com.jd.jmworkstation.view.CommonWebView;

import java.util.Map;

public class CommonPluginWebActivity extends SystemBasicActivity implements CommonWebView.PageEventListener {

    private CommonWebView webView;
    private TextView titleView;
    private View backButton;
    private View refreshButton;
    /**
     * The refresh button reloads this URL, so refreshing from the error page goes back to the page
     * first built here.
     */
    private String currentUrl;
    /**
     * Set by onLoadError just before the error page loads, and read later by reload.
     */
    private String failedUrl;
    /**
     * Holds the "open_mode" extra (default -1), not an error code; onTitleReceived reads it again.
     */
    private int errorCode;
    /**
     * Time in ms of the last reload that was let through; it starts at 0, so the first reload
     * always passes.
     */
    private long lastReloadTime;

    @Override
    public int getLayoutId() {
        return R.layout.helpwebview;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.backBtn);
        backButton.setTag("backBtn");
        backButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.refrestBtn);
        refreshButton.setOnClickListener(this);
        refreshButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.toptext);

        webView = (CommonWebView) findViewById(R.id.myWebview);
        // Pages that declare no charset are decoded as GBK.
        webView.getSettings().setDefaultTextEncodingName("GBK");

        StringBuffer url = new StringBuffer();
        // Modes 1 to 8 each pick a URL, and all but mode 8 also set a title; any other value,
        // including the default -1, leaves the buffer empty and the title untouched.
        errorCode = getIntent().getIntExtra("open_mode", -1);
        if (errorCode == 1) {//京麦PC客户端操作手册
            titleView.setText(getString(R.string.device_help_title));
            url.append(HelpPages.getDeviceHelpUrl());
        } else if (errorCode == 2) {//用户帮助文档
            titleView.setText(getString(R.string.help_str));
            url.append(HelpPages.getUserHelpUrl());
            // In modes 2 and 4 the login token, when there is a login, is appended directly to the
            // end of the help URL.
            if (AppUtils.getLoginInfo(this) != null) {
                url.append(AppUtils.getLoginInfo(this).getToken());
            }
        } else if (errorCode == 3) {//隐私协议页面

            titleView.setText("隐私协议");

            url.append(HelpPages.getPrivacyUrl());

        } else if (errorCode == 4) {//团队协同帮助文档
            titleView.setText(getString(R.string.right_str));
            url.append(HelpPages.getRightsHelpUrl());
            LoginInfo info = AppUtils.getLoginInfo(this);
            if (info != null) {
                url.append(info.getToken());
            }

        } else if (errorCode == 5) {  //店铺信息
            String barcode = getIntent().getStringExtra("barCode");
            LoginInfo info = AppUtils.getLoginInfo(this);
            String venderId = null;
            if (info != null) {
                venderId = info.getVenderId();
            }
            titleView.setText(getString(R.string.shop_info_title));
            // The barcode extra follows the shop info URL directly, and then the vender id goes in
            // a venderId query parameter.
            url.append(HelpPages.getShopInfoUrl()).append(barcode);
            url.append("&venderId=").append(venderId);
        } else if (errorCode == 6) {  //订单管理
            titleView.setText("订单管理使用说明");
            url.append(HelpPages.getOrderHelpUrl());
        }else if (errorCode == 7) {
            titleView.setText(R.string.app_name);
            url.append(getIntent().getStringExtra("url"));
        } else if (errorCode == 8) {
            url.append(getIntent().getStringExtra("url"));
        }
        currentUrl = url.toString();
        webView.loadUrl(currentUrl);
        webView.setMyLoadUrlListener(this);
        // Page scripts reach this activity under the name errorhandler, and only its
        // JavascriptInterface methods are callable.
        webView.addJavascriptInterface(this, "errorhandler");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn)
            goBack();
        else if (v.getId() == R.id.refrestBtn) {
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    protected void handleMessage(int what, Bundle data) {

    }

    @Override
    protected void registerMessages() {

    }

    @Override
    public void onPageStarted2(String s) {

    }

    @Override
    public void onTitleReceived(String title) {
        if (errorCode == 8) {
            titleView.setText(title);
        }
    }

    @Override
    public void onQueryAction(Map<String, String> stringStringMap) {

    }

    @Override
    public void onPageFinished2(String url) {

    }

    @Override
    public void onLoadError(String failUrl) {
        failedUrl = failUrl;
        // The bundled error page replaces the failed one, so failedUrl must be kept for reload.
        webView.loadUrl("file:///android_asset/pageerror.html");
    }


    @JavascriptInterface
    public void reload() {
        // 防止快速的重复无用的请求。
        if (isRapidRepeat()) {
            return;
        }

        // JavaScript interface calls arrive off the UI thread, but WebView calls must run on it,
        // so the load is posted to the view.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(failedUrl);
            }
        });
    }


    /**
     * A call within 500 ms of the last accepted one returns true and leaves lastReloadTime
     * unchanged, so the window counts from the last accepted call. Example: accepted at 1000, a
     * call at 1300 gives 300 and is dropped, and a call at 1600 gives 600, so it is accepted and
     * 1600 is stored. A delta of 0 or less counts as no repeat.
     */
    public boolean isRapidRepeat() {
        long now = System.currentTimeMillis();
        long deltaTime = now - lastReloadTime;
        // 设定重复时间间隔 500ms, 忽略重复事件
        if (0 < deltaTime && deltaTime < 500) {
            return true;
        } else {
            lastReloadTime = now;
            return false;
        }
    }
}
