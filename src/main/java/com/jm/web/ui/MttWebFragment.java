/*
 * Hosts a web page inside a fragment, reading the URL, title, plugin code and page ids from the
 * fragment's arguments Bundle. findViews reads the arguments, builds a WebDelegate with URL,
 * QR-scan and image-select handlers and loads the URL, but only when arguments exist. Lifecycle,
 * result and configuration events are then forwarded to that delegate. There is no navigation bar
 * (getNavBar returns null), and refresh reloads the URL the fragment was opened with.
 */
package com.jm.web.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jm.performance.JMCodeQuality;
import com.jm.web.R;
import com.jm.web.delegate.WebDelegate;
import com.jm.web.helper.WebJsInjector;
import com.jm.web.helper.WebPageHost;
import com.jm.web.webview.JmWebView;
import com.obdanor.protocol.handler.ImageSelectHandler;
import com.obdanor.protocol.handler.MobileUrlHandler;
import com.obdanor.protocol.handler.ScanQRCodeHandler;
import com.obdanor.protocol.handler.base.WebEventListener;
import com.meltatix.account.AccountHelper;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.security.Md5Utils2;
import com.meltatix.utils.AppInstallUtils;

import tracking.DataTracker;

import java.util.HashMap;

@DorsaLiaService(interfaces = {JMBaseFragment.class},path = "/JmWebview/webFragment")
public class MttWebFragment extends JMBaseFragment implements WebPageHost, WebEventListener {

    protected String openUrl;
    protected String titleName;
    protected String pageId;
    protected String pageParam;


    protected RelativeLayout rootView;
    protected JmWebView mWebView;
    protected String pluginCode;
    protected boolean needShare;
    protected boolean needLogin;
    protected boolean needprogress;
    protected WebDelegate webDelegate;


    // Defaults: needShare false, needLogin true, needprogress true, strings null. An invalid URL
    // is only logged as a quality warning and still loaded.
    protected void obtainWebParams(Bundle intent) {
        needShare = intent.getBoolean("webneedShare", false);
        needLogin = intent.getBoolean("webneedlogin", true);
        openUrl = intent.getString("webopenurl");
        titleName = intent.getString("webtitleName");
        pluginCode = intent.getString("pluginCode");
        pageId = intent.getString("Zwx_PageId");
        pageParam = intent.getString("Zwx_PageParam");
        needprogress = intent.getBoolean("webneedProgress", true);


        //判断url有效性
        boolean urlAvailable = AppInstallUtils.isValidUrl(openUrl);
        if (!urlAvailable) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("url", openUrl);
            stringStringHashMap.put("pageName", "mttwebfragment");
            // requireContext throws if the fragment is not attached; this runs from findViews,
            // when it is.
            JMCodeQuality.INSTANCE.logWarn(requireContext(), "353", "urlAvailable", stringStringHashMap);
        }
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        // Without arguments no delegate is created and nothing is loaded, so webDelegate stays
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            obtainWebParams(bundle);
            initWebDelegate();
            webDelegate.loadUrl(openUrl);
        }
    }

    @Override
    protected View getLayoutView(ViewGroup container) {

        // A RelativeLayout root holding one web view that fills it; no margins are applied, since
        // there is no bar.
        rootView = new RelativeLayout(getContext());
        CoordinatorLayout.LayoutParams linearLayoutParams = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(linearLayoutParams);
        //这里为你工程中Webview
        mWebView = new JmWebView(getContext(), false);
        RelativeLayout.LayoutParams linearParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(linearParams);

        rootView.addView(mWebView);
        rootView.setBackgroundResource(R.color.c_white);
        return rootView;
    }

    @Override
    public void initView() {

    }

    @CallSuper
    protected void initWebDelegate() {
        // Subclasses overriding this must call super first so webDelegate exists before more
        // handlers are added.
        webDelegate = new WebDelegate(this, pluginCode);
        webDelegate.addHandler(new MobileUrlHandler(getWebView()));
        webDelegate.addHandler(new ScanQRCodeHandler(getWebView()));
        ImageSelectHandler imageSelectHandler = new ImageSelectHandler(getWebView(), this);
        // The image handler also observes this fragment's lifecycle, besides being registered on
        // the delegate.
        getLifecycle().addObserver(imageSelectHandler);
        webDelegate.addHandler(imageSelectHandler);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        webDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        webDelegate.destroy();
    }

    @Override
    public void onJsActive() {
        // Page script gets the plugin code and an MD5 hash of the logged-in pin, each only when
        // non-empty.
        if (!TextUtils.isEmpty(pluginCode)) {
            WebJsInjector.injectVariable(getWebView(), "__JM_SERVICE_CODE__", pluginCode);
        }
        if (!TextUtils.isEmpty(AccountHelper.getLoginHelper().getPin())) {
            WebJsInjector.injectVariable(getWebView(), "__JM_PIN_TOKEN__", Md5Utils2.md5(AccountHelper.getLoginHelper().getPin()));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        webDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webDelegate.onResume();

    }

    public void backToTop() {
        if (mWebView != null) {
            mWebView.backToTop();
        }
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }


    @Override
    public void onClickMore() {
        String code = "";
        // The tracking code is the plugin code when set, otherwise the page URL.
        if (!TextUtils.isEmpty(pluginCode)) {
            code = pluginCode;
        } else {
            code = openUrl;
        }
        DataTracker.trackEvent(getContext(), "plugin_JS_Open", code, "plugin_JS");
    }

    @Override
    public boolean onShare(int platform) {
        return false;
    }


    @Override
    public JMBaseActivity getMyActivity() {
        // The cast assumes the fragment is attached to a JMBaseActivity; getActivity returns null
        // when detached.
        return (JMBaseActivity) getActivity();
    }

    @Override
    public final WebEventListener getEventListener() {
        return this;
    }

    @Override
    public String getPageID() {
        return pageId;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public String getTitleName() {
        return titleName;
    }

    @Override
    public boolean needLogin() {
        return needLogin;
    }

    @Override
    public boolean needShare() {
        return needShare;
    }

    @Override
    public NavigationBar getNavBar() {
        // No navigation bar is created in this fragment.
        return null;
    }

    @Override
    public JmWebView getWebView() {
        return mWebView;
    }


    // Reloads the original openUrl rather than the page currently shown; does nothing before the
    // delegate exists.
    public void refresh() {
        if (webDelegate != null) {
            webDelegate.loadUrl(openUrl);
        }
    }




}
