/*
 * Hosts a full-screen web page. The intent supplies the URL, flags and plugin data. The activity
 * builds a relative layout holding a web view with a payment bridge, then overlays a navigation
 * bar. Loading, back navigation and lifecycle events go to a WebDelegate that carries URL,
 * image-select and optional scan handlers. onCreate fixes the order: locale, the forceSystem flag,
 * base setup, intent parsing, navigation bar, delegate, offline tips, then loading. As page host
 * it answers web-side queries for title, pin, bar heights and plugin data, and hides or restores
 * the bar by moving the web view's top margin.
 */
package com.jm.web.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jm.helper.BarHelper;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jm.performance.JmConfig;
import com.jm.performance.util.SharedPrefsHelper;
import com.jm.ui.util.DensityUtils;
import com.jm.web.R;
import com.jm.web.delegate.WebDelegate;
import com.jm.web.helper.WebJsInjector;
import com.jm.web.helper.WebPageHost;
import com.jm.web.model.OutPluginEntity;
import com.jm.web.webview.JmWebView;
import com.jm.web.webview.PaymentJsBridge;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDParam;
import com.obdanor.entity.JmPlugin;
import com.obdanor.config2.ConfigSwtichManager;
import com.obdanor.process.PinProvider;
import com.obdanor.protocol.handler.ImageSelectHandler;
import com.obdanor.protocol.handler.MobileUrlHandler;
import com.obdanor.protocol.handler.ScanJsHandler;
import com.obdanor.protocol.handler.base.WebEventListener;
import com.meltatix.account.AccountHelper;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.security.Md5Utils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import icons.BackIconProvider;
import tracking.DataTracker;

/**
 * @description 全屏web容器
 */
@DorsaLiaUri(path = "/JmWebview/JmFullScreenWebActivity")
public class JmFullScreenWebActivity extends JMBaseActivity implements WebPageHost, WebEventListener {

    protected JmWebView mWebView;
    protected RelativeLayout rootView;
    /**
     * 是否需要分享
     */
    protected boolean needShare;
    /**
     * 是否需要登录
     */
    protected boolean needLogin;
    /**
     * url
     */
    protected String openUrl;
    /**
     * title
     */
    protected String titleName;
    /**
     * item info
     */
    protected JmPlugin plugin;
    /**
     * ZWX PAGE ID
     */
    protected String pageId;
    /**
     * ZWX param
     */
    protected String pageParam;

    protected WebDelegate webDelegate;
    /**
     * Page scripts reach this bridge under the name CallNative, registered in getLayoutView; it
     * also receives activity results and resume events.
     */
    PaymentJsBridge payJsHandler;
    /**
     * Created in initNavBar; getNavBar and the height getters read it, so they need that call to
     * have run.
     */
    NavigationBar delegate;
    /**
     * Read from the intent in onCreate and passed to the JmWebView constructor in getLayoutView.
     */
    private boolean forceSystem;
    /**
     * A non-empty value overrides the current pin in getPin.
     */
    private String pin;//接收传进来的pin

    /**
     * Packs the local date into one int as year*10000 + month*100 + day, adding 1 because Calendar
     * months start at 0. For month 3, day 5 of year Y the result is Y*10000 + 305, so later days
     * give larger values and the same day compares equal.
     */
    private static int todayKey() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows a banner when the current plugin's service code appears in the remote switch
     * jm_plugin_offline_items, a JSON array of entries with service code and tips. The same key in
     * shared preferences stores the day the banner was last closed, so after a close it stays
     * hidden until todayKey changes.
     */
    private void getTips() {
        int currentDay = todayKey();
        int day = SharedPrefsHelper.getValue(this, "jm_plugin_offline_items", 0);
        if (currentDay == day) {
            return;
        }
        String jmPluginOutItems = ConfigSwtichManager.getInstance().getSwitchValue("jm_plugin_offline_items", "");
        if (plugin != null && !TextUtils.isEmpty(plugin.getServiceCode()) && !TextUtils.isEmpty(jmPluginOutItems)) {
            // 需要如果包括下架的，展示提示
            if (jmPluginOutItems.contains(plugin.getServiceCode())) {
                String tips = null;
                Gson gson = new Gson();
                // Parsing runs only after the substring check on the raw JSON matched. Entries are
                // then compared by exact service code, and the loop has no break, so with
                // duplicate codes the last match's tips win.
                ArrayList<OutPluginEntity> list = gson.fromJson(jmPluginOutItems, new TypeToken<ArrayList<OutPluginEntity>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getServiceCode().equals(plugin.getServiceCode())) {
                        tips = list.get(i).getTips();
                    }
                }

                // No entry matched exactly or its tips are empty, so no banner is added.
                if (TextUtils.isEmpty(tips)) {
                    return;
                }
                View tipsView = LayoutInflater.from(this).inflate(R.layout.web_layout_plugin_tips, null);
                // Closing records today's key, which the date check at the top of this method
                // reads on the next visit.
                tipsView.findViewById(R.id.tips_close).setOnClickListener(v -> {
                    SharedPrefsHelper.putValue(JmFullScreenWebActivity.this, "jm_plugin_offline_items", todayKey());
                    tipsView.setVisibility(View.GONE);
                });
                TextView itemTip = tipsView.findViewById(R.id.offline_items_tips);
                itemTip.setText(tips);

                // Added after the web view and navigation bar, so it draws above both in the
                // RelativeLayout.
                rootView.addView(tipsView);
            }

        }
    }

    /**
     * 初始化导航栏
     */
    private void initNavBar() {
        delegate = new NavigationBar(this);
        delegate.setupWithStyle(getNavigationBarStyleId(), false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bar is offset by the status bar height and the web view by status bar plus toolbar
        // height, so the page starts just below the bar. getNavigationHeight reads delegate, so
        // this must follow its creation.
        lp.setMargins(0, BarHelper.getStatusBarHeight(this), 0, 0);
        if (needNavgationBarBackView()) {
            delegate.addLeftTextItem(R.id.back_view, null, BackIconProvider.getBackIcon());
        }
        ((RelativeLayout.LayoutParams) (mWebView.getLayoutParams())).topMargin =
                getNavigationHeight() + getStatusBarHeight();
        // rootView and mWebView must already exist from getLayoutView.
        rootView.addView(delegate.getCoordinator(), lp);
        BarHelper.setLightStatusBar(getWindow(), true);
    }


    @Override
    public final WebEventListener getEventListener() {
        return this;
    }


    /**
     * Builds the content tree: a white RelativeLayout whose only child at this point is a
     * full-size web view; initNavBar and getTips add later children above it.
     */
    @Override
    public View getLayoutView() {
        rootView = new RelativeLayout(mSelf);
        CoordinatorLayout.LayoutParams rootParams = new CoordinatorLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.setBackgroundColor(mSelf.getResources().getColor(R.color.c_white));
        rootView.setLayoutParams(rootParams);
        mWebView = new JmWebView(this, forceSystem);
        payJsHandler = new PaymentJsBridge(mWebView, this);
        mWebView.addJavascriptInterface(payJsHandler, "CallNative");
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(webViewParams);
        rootView.addView(mWebView);
        return rootView;
    }

    @Override
    public String getMutualCategory() {
        // Returns an empty string rather than null when there is no plugin.
        return plugin != null ? plugin.getCategoryCode() : "";
    }

    @Override
    public final NavigationBar getNavBar() {
        return delegate;
    }

    @Override
    public int getNavigationHeight() {
        return getNavBar().getToolbarHeight();
    }

    @Override
    public int getNavigationHeightDp() {
        // Converts the pixel toolbar height; for example, 168 px at density 3.0 gives about 56 dp.
        return DensityUtils.px2dip(this, getNavigationHeight());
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
    public String getPin() {
        // An intent-supplied pin takes priority; an empty or missing one falls back to the current
        // pin.
        return TextUtils.isEmpty(pin) ? PinProvider.getCurrentPin() : pin;
    }

    @Override
    public int getStatusBarHeight() {
        return BarHelper.getStatusBarHeight(this);
    }

    @Override
    public int getStatusBarHeightDp() {
        return DensityUtils.px2dip(this, getStatusBarHeight());
    }

    @Override
    public String getTitleName() {
        // The plugin's service name, when non-empty, takes priority over the intent title.
        return plugin != null && !TextUtils.isEmpty(plugin.getServiceName()) ? plugin.getServiceName() : titleName;
    }

    @Override
    public JmWebView getWebView() {
        return mWebView;
    }

    /**
     * Needs plugin already parsed, since the entrance code comes from it; overrides must call
     * super so webDelegate exists.
     */
    @CallSuper
    protected void initWebDelegate() {
        String entranceCode = plugin == null ? null : plugin.getServiceCode();
        webDelegate = new WebDelegate(this, entranceCode);
        webDelegate.addHandler(new MobileUrlHandler(getWebView()));
        // Scan support is added only when the ability config enables qr, which defaults to off.
        if (JmConfig.INSTANCE.getBoolean("ability", "qr", false)) {
            webDelegate.addHandler(new ScanJsHandler(getWebView()));
        }
        webDelegate.addHandler(new ImageSelectHandler(getWebView(), this));
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    public boolean needImmersion() {
        return true;
    }

    @Override
    public boolean needImmersionNavigationBar() {
        return true;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    public boolean needLogin() {
        return needLogin;
    }

    @Override
    public boolean needShare() {
        return needShare;
    }

    /**
     * Reads the launch extras; login defaults to required and sharing to off, and the string
     * values stay null when absent.
     */
    protected void obtainWebParams(Intent ideal) {
        needShare = ideal.getBooleanExtra("webneedShare", false);
        needLogin = ideal.getBooleanExtra("webneedlogin", true);
        openUrl = ideal.getStringExtra("webopenurl");
        titleName = ideal.getStringExtra("webtitleName");
        pageId = ideal.getStringExtra("Zwx_PageId");
        pageParam = ideal.getStringExtra("Zwx_PageParam");
        // A missing extra leaves plugin null, which every plugin reader in this class checks
        // before use.
        plugin = (JmPlugin) ideal.getSerializableExtra("plugin_info");
        pin = ideal.getStringExtra("web_param_pin");
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both the delegate's handlers and the payment bridge.
        webDelegate.onActivityResult(requestCode, resultCode, data);
        payJsHandler.onPayResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        //返回上一页面，如果可以返回则消费返回键，否则不消费
        if (!webDelegate.handleBack()) {
            super.onBackPressedSupport();
        }
    }


    @Override
    public void onClickMore() {
        // Tracks the menu open under the service code, or under the URL when there is no code.
        String code = plugin != null && !TextUtils.isEmpty(plugin.getServiceCode()) ? plugin.getServiceCode() : openUrl;
        DataTracker.trackEvent(mSelf, "plugin_JS_Open", code, "plugin_JS");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        webDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 隐藏系统Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setLocale();
        Intent ideal = getIntent();
        // getLayoutView passes this flag to the JmWebView constructor, so it is read ahead of base
        // setup.
        forceSystem = ideal.getBooleanExtra("forceSystem", false);
        super.onCreate(savedInstanceState);
        // initWebDelegate and getTips read plugin, so parsing comes first; loading starts only
        // after the bar, handlers and tips are in place.
        obtainWebParams(ideal);
        initNavBar();
        initWebDelegate();
        getTips();
        webDelegate.loadRaw(openUrl);
        webDelegate.loadUrl(openUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webDelegate.destroy();
    }



    @Override
    public void onJsActive() {
        if (plugin != null && !TextUtils.isEmpty(plugin.getServiceCode())) {
            WebJsInjector.injectVariable(getWebView(), "__JM_SERVICE_CODE__", plugin.getServiceCode());
        }
        if (!TextUtils.isEmpty(AccountHelper.getLoginHelper().getPin())) {
            // The page gets an MD5 digest of the logged-in pin, not the pin itself, and only when
            // one exists. This reads the account pin, not getPin, so an intent pin does not affect
            // it.
            WebJsInjector.injectVariable(getWebView(), "__JM_PIN_TOKEN__", Md5Utils2.md5(AccountHelper.getLoginHelper().getPin()));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        webDelegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webDelegate.onResume();
        if (payJsHandler != null) {
            payJsHandler.onResume();
        }
    }



    @Override
    public void setHostTitle(String newTitle) {
        // Titles pushed before the delegate exists are dropped.
        if (webDelegate != null) {
            webDelegate.updateTitle(newTitle);
        }
    }

    public void setLocale() {
        // 一个Locale对象就是一个国家或者地区，如：zh_CN，zh代表中文（Chinese），CN代表China
        Locale newLocale = com.meltatix.language.LanguageManager.getInstance().getLocale();
        // Works on the application's resources, so the chosen locale also applies outside this
        // activity.
        Context mContext = JmAppProxy.mInstance.getApplication();
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        // Also sets the process-wide default locale, which affects formatting everywhere.
        Locale.setDefault(newLocale);

        configuration.setLocale(newLocale);
        // From API 25 the configuration is applied through derived contexts. The final
        // updateConfiguration runs on whichever context mContext then holds, which below 25 is the
        // application.
        if (Build.VERSION.SDK_INT >= 25) {
            mContext = mContext.getApplicationContext().createConfigurationContext(configuration);
            mContext = mContext.createConfigurationContext(configuration);
        }
        mContext.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public boolean testWebGoBack() {
        // True when the web history had a page to go back to.
        return webDelegate.goBackIfPossible();
    }

    @Override
    public void transparentNavigation(boolean isTransparent) {
        // The web view then fills from the top edge and the bar is hidden; unTransparentNavigation
        // reverses both with the same margin formula as initNavBar.
        BarHelper.setLightStatusBar(this.getWindow(), isTransparent);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        lp.topMargin = 0;
        mWebView.setLayoutParams(lp);
        getNavBar().getCoordinator().setVisibility(View.GONE);
    }

    @Override
    public void unTransparentNavigation() {
        BarHelper.setLightStatusBar(this.getWindow(), true);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        lp.topMargin = getNavigationHeight() + getStatusBarHeight();
        mWebView.setLayoutParams(lp);
        getNavBar().getCoordinator().setVisibility(View.VISIBLE);
    }

    @Override
    public final JMBaseActivity getActivity() {
        return this;
    }

    @Override
    public DDParam getDDParam() {
        // Returns null when there is no plugin.
        return plugin == null ? null : plugin.getDdParam();
    }

    @Override
    public JMSimpleActivity getMyActivity() {
        return this;
    }

    @Override
    public boolean isDDPlugin() {
        return plugin != null && plugin.isDDPlugin();
    }

    @Override
    public boolean isMutualable() {
        return false;
    }
}
