/*
 * Hosts a web page in a full-screen activity, driven by Intent extras that give the URL, title,
 * page ids, plugin info and an optional pin. onCreate runs in a fixed order: it sets the locale,
 * reads forceSystem, builds the layout (getLayoutView creates the JmWebView and its "CallNative"
 * payment bridge), reads the extras, adds the navigation bar, registers the JS protocol handlers
 * on a WebDelegate, shows an offline tip and then loads the URL. Later lifecycle, back-press and
 * result events go to the WebDelegate, and the WebPageHost getters give it page data, bar sizes
 * and the pin.
 */
package com.jm.web.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.jm.performance.JMCodeQuality;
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
import com.obdanor.config2.ConfigSwtichManager;
import com.obdanor.entity.DDParam;
import com.obdanor.entity.JmPlugin;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.process.PinProvider;
import com.obdanor.protocol.handler.DongdongHandler;
import com.obdanor.protocol.handler.ImageSelectHandler;
import com.obdanor.protocol.handler.JmeJointHandler;
import com.obdanor.protocol.handler.MediaHandler;
import com.obdanor.protocol.handler.MobileUrlHandler;
import com.obdanor.protocol.handler.ScanJsHandler;
import com.obdanor.protocol.handler.ScanQRCodeHandler;
import com.obdanor.protocol.handler.VideoChooserHandler;
import com.obdanor.protocol.handler.base.WebEventListener;
import com.obdanor.util.DuccUtil;
import com.meltatix.account.AccountHelper;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.helper.PerfEventReporter;
import com.meltatix.language.LanguageManager;
import com.meltatix.security.Md5Utils2;
import com.meltatix.utils.AppInstallUtils;

import icons.BackIconProvider;
import logging.Logger2;
import tracking.DataTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Web载体Activity
 */
@DorsaLiaUri(path = "/JmWebview/JmSimpleWebActivity")
public class JmSimpleWebActivity extends JMBaseActivity implements WebPageHost, WebEventListener {

    protected String openUrl;
    protected String titleName;
    protected String pageId;
    protected String pageParam;
    protected RelativeLayout rootView;
    protected JmWebView mWebView;
    protected boolean needShare;
    protected boolean needLogin;
    protected JmPlugin plugin;
    protected WebDelegate webDelegate;
    /**
     * Created in initNavBar and unregistered in onDestroy; stays null if initNavBar never ran.
     */
    WebLayoutAdjuster androidBug5497Workaround = null;
    NavigationBar delegate;
    /**
     * Kept so onDestroy can cancel the delayed MIDI script if it has not run yet.
     */
    private Runnable midiDisableRunnable;

    private String pin;
    
    private boolean forceSystem;

    @Override
    public void onClickMore() {
        // The tracking code is the plugin's service code when one is present, otherwise the page
        // URL.
        String code = "";
        if (plugin != null && !TextUtils.isEmpty(plugin.getServiceCode())) {
            code = plugin.getServiceCode();
        } else {
            code = openUrl;
        }
        DataTracker.trackEvent(mSelf, "plugin_JS_Open", code, "plugin_JS");
    }

    PaymentJsBridge payJsHandler;

    /**
     * Posts a script that sets navigator.requestMIDIAccess to undefined, one second after the
     * call, so the page sees no MIDI API once it has loaded. Failures inside the delayed task are
     * only logged; failures while posting are also reported as a business event.
     */
    private void disableMidiApi() {
        try {
            if (mWebView == null) {
                return;
            }
            midiDisableRunnable = () -> {
                try {
                    if (mWebView != null) {
                        mWebView.evaluateJs("navigator.requestMIDIAccess = undefined;");
                    }
                } catch (Exception e) {
                    Logger2.logInfo("WebView", "Failed to disable MIDI API", e);
                }
            };
            mWebView.postDelayed(midiDisableRunnable, 1000L);
        } catch (Exception e) {
            Logger2.logInfo("WebView", "invoke disableMidiApi error", e);
            PerfEventReporter.INSTANCE.reportBizEventCode("invoke_disableMidiApi_error", -1, "error:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Packs the current date into one integer as year*10000 + month*100 + day, so month 3, day 7
     * ends in 0307 and each calendar day gets a distinct eight-digit value.
     */
    private static int todayKey() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private void getTips() {
        // 当天已关闭过提示则不再展示
        int finish2Time = SharedPrefsHelper.getValue(this, "jm_plugin_offline_items", 0);
        if (todayKey() == finish2Time) {
            return;
        }
        // The switch value is a JSON array of OutPluginEntity; the raw-string contains check skips
        // parsing when the plugin's code is not mentioned at all.
        String offlineItems = ConfigSwtichManager.getInstance().getSwitchValue("jm_plugin_offline_items", "");
        if (plugin != null && !TextUtils.isEmpty(plugin.getServiceCode())
                && !TextUtils.isEmpty(offlineItems) && offlineItems.contains(plugin.getServiceCode())) {
            ArrayList<OutPluginEntity> list = new Gson().fromJson(offlineItems, new TypeToken<ArrayList<OutPluginEntity>> () {}.getType());
            String tips = null;
            // The loop does not stop at a match, so if several entries share the service code, the
            // last one's tips win.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getServiceCode().equals(plugin.getServiceCode())) {
                    tips = list.get(i).getTips();
                }
            }

            if (TextUtils.isEmpty(tips)) {
                return;
            }
            View view = LayoutInflater.from(this).inflate(R.layout.web_layout_plugin_tips,null);
            view.findViewById(R.id.tips_close).setOnClickListener(tipView -> {
                // Saving today's key hides the tip for the rest of the day; a new key on the next
                // day lets it show again.
                SharedPrefsHelper.putValue(JmSimpleWebActivity.this, "jm_plugin_offline_items", todayKey());
                view.setVisibility(View.GONE);
            });

            ((TextView)view.findViewById(R.id.offline_items_tips)).setText(tips);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Places the tip just under the status bar and navigation bar. This needs initNavBar
            // to have run, which onCreate does before getTips.
            linearParams.setMargins(0,getNavigationHeight() + getStatusBarHeight(),0,0);
            rootView.addView(view,linearParams);
        }

    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    public boolean needImmersionNavigationBar() {
        return true;
    }

    @Override
    public boolean needImmersion() {
        return true;
    }

    @Override
    public View getLayoutView() {
        // The root is a RelativeLayout so the web view, navigation bar and tip can be stacked and
        // offset by margins.
        rootView = new RelativeLayout(mSelf);
        CoordinatorLayout.LayoutParams linearLayoutParams = new CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setBackgroundColor(mSelf.getResources().getColor(R.color.c_white));
        rootView.setLayoutParams(linearLayoutParams);
        //这里为你工程中Webview
        mWebView = new JmWebView(this, forceSystem);
        // 把WebView传入PaymentJsBridge，这样PaymentJsBridge就能操作WebView来调用WebJs了。
        payJsHandler = new PaymentJsBridge(mWebView, this);
        // 设置支付Js类
        mWebView.addJavascriptInterface(payJsHandler, "CallNative");
        // The web view starts with no top margin; initNavBar later pushes it below the bars.
        RelativeLayout.LayoutParams linearParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(linearParams);
        rootView.setId(R.id.web_root);
        rootView.addView(mWebView);
        return rootView;
    }

    @Override
    protected IPresenter setPresenter() {
        return null;
    }

    protected void initNavBar() {
        // Creates the layout adjuster for this activity; onDestroy unregisters it.
        androidBug5497Workaround = new WebLayoutAdjuster(this);
        delegate = new NavigationBar(this);
        delegate.setupWithStyle(getNavigationBarStyleId(), false);
        RelativeLayout.LayoutParams linearParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar sits below the status bar because the activity asks for immersion and draws
        // under it.
        linearParams.setMargins(0, BarHelper.getStatusBarHeight(this), 0, 0);
        if (needNavgationBarBackView()) {
            delegate.addLeftTextItem(R.id.back_view, null, BackIconProvider.getBackIcon());
        }
        ((RelativeLayout.LayoutParams) mWebView.getLayoutParams()).topMargin =
            getNavigationHeight() + getStatusBarHeight();
        // Needs rootView and mWebView from getLayoutView, so this must run after super.onCreate.
        rootView.addView(delegate.getCoordinator(), linearParams);
        BarHelper.setLightStatusBar(this.getWindow(), true);
    }

    /**
     * Defaults when an extra is absent: needShare false, needLogin true, strings null.
     */
    protected void obtainWebParams(Intent intent) {
        needShare = intent.getBooleanExtra("webneedShare", false);
        needLogin = intent.getBooleanExtra("webneedlogin", true);
        openUrl = intent.getStringExtra("webopenurl");
        titleName = intent.getStringExtra("webtitleName");
        pageId = intent.getStringExtra("Zwx_PageId");
        pageParam = intent.getStringExtra("Zwx_PageParam");
        plugin = (JmPlugin) intent.getSerializableExtra("plugin_info");
        pin = intent.getStringExtra("web_param_pin");
        if (!TextUtils.isEmpty(pin)) {
            // When the remote switch is on, a pin that differs only in case from the cached user's
            // pin is replaced by the cached form. For example, a passed "abc" with a cached "AbC"
            // becomes "AbC"; a cached "XYZ" leaves "abc" unchanged.
            if (DuccUtil.getBooleanConfig("ddUpLowerCasePin", "switchStatus", false)) {
                //特殊处理大写pin兼容
                PinUserInfo pinUserInfo = PinUserCache.getInstance5().getUserInfoByPin(pin);
                if (pinUserInfo != null) {
                    String localPin = pinUserInfo.getPin();
                    if (localPin != null && !localPin.equals(pin) && localPin.toLowerCase().equals(pin)) {
                        PerfEventReporter.INSTANCE.reportBizEventCode("JmSimpleWebviewPinLowercase", -1, "JmSimpleWebview" + "传入pin:" + pin + " 本地：" + localPin);
                        pin = localPin;//使用本地pin替换
                    }
                } else {
                    PerfEventReporter.INSTANCE.reportBizEventCode("JmSimpleWebviewPinUserInfoIsNull", -1, "JmSimpleWebview" + "传入pin:" + pin);
                }
            }
        }

        //判断url有效性
        boolean urlAvailable = AppInstallUtils.isValidUrl(openUrl);
        // An invalid URL only logs a quality warning; onCreate still loads it.
        if (!urlAvailable) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("url", openUrl);
            stringStringHashMap.put("pageName", "jmsimplewebactivity");
            JMCodeQuality.INSTANCE.logWarn(this, "353", "urlAvailable", stringStringHashMap);
        } else {
            Logger2.logDebug("", "");
        }
    }

    /** The chat context of a chat plugin's page: the DDParam its plugin (plugin_info) carries. */
    @Override
    public DDParam getDDParam() {
        return plugin == null ? null : plugin.getDdParam();
    }

    @Override
    public boolean isDDPlugin() {
        // False when no plugin was passed.
        return plugin != null && plugin.isDDPlugin();
    }

    /**
     * Subclasses that override this must call super first, since it creates webDelegate before any
     * handlers are added.
     */
    @CallSuper
    protected void initWebDelegate() {
        // Null when no plugin was passed; it is passed both to the delegate and to the chat
        // handler.
        String code = plugin == null ? null : plugin.getServiceCode();
        webDelegate = new WebDelegate(this, code);
        webDelegate.addHandler(new MobileUrlHandler(getWebView()));
        // The JS scan handler is added only when the "ability"/"qr" config flag is on; the QR-code
        // handler below is always added.
        if (JmConfig.INSTANCE.getBoolean("ability", "qr", false)) {
            webDelegate.addHandler(new ScanJsHandler(getWebView()));
        }
        webDelegate.addHandler(new ScanQRCodeHandler(getWebView()));
        webDelegate.addHandler(new ImageSelectHandler(getWebView(), this));

        webDelegate.addHandler(new VideoChooserHandler(getWebView()));
        webDelegate.addHandler(new JmeJointHandler(getWebView()));
        webDelegate.addHandler(new MediaHandler(getWebView()));
        // Receives the chat context from getDDParam, which is null without a plugin.
        webDelegate.addHandler(new DongdongHandler(getWebView(), getDDParam(), code));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must be requested before the content view is set, so it precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置语言
        setLocale();

        Intent intent = getIntent();
        // Read before super.onCreate because getLayoutView passes it to the JmWebView constructor.
        forceSystem = intent.getBooleanExtra("forceSystem", false);

        super.onCreate(savedInstanceState);
        // The extras are read before the delegate and tip are set up, because both use plugin and
        // openUrl.
        obtainWebParams(intent);
        initNavBar();
        initWebDelegate();
        getTips();

        webDelegate.loadRaw(openUrl);
        webDelegate.loadUrl(openUrl);

        // The MIDI script is scheduled only when the "webview"/"disableMidiApiConfig" flag is on.
        if (JmConfig.INSTANCE.getBoolean("webview", "disableMidiApiConfig", false)) {
            disableMidiApi();
        }

        webDelegate.reportNodeTime("webviewCreate", openUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the delegate and the payment bridge, delegate first.
        webDelegate.onActivityResult(requestCode, resultCode, data);
        payJsHandler.onPayResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        webDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.unregister();
        }

        // Assumes onCreate finished, since webDelegate is created there.
        webDelegate.destroy();

        // Removes the pending MIDI task so it does not run against a destroyed page.
        if (mWebView != null && midiDisableRunnable != null) {
            mWebView.removeCallbacks(midiDisableRunnable);
        }
    }

    @Override
    public void onJsActive() {
        // Publishes the plugin's service code and an MD5 hash of the logged-in pin to page script,
        // each only when non-empty.
        if (plugin != null && !TextUtils.isEmpty(plugin.getServiceCode())) {
            WebJsInjector.injectVariable(getWebView(), "__JM_SERVICE_CODE__", plugin.getServiceCode());
        }
        if (!TextUtils.isEmpty(AccountHelper.getLoginHelper().getPin())) {
            WebJsInjector.injectVariable(getWebView(), "__JM_PIN_TOKEN__", Md5Utils2.md5(AccountHelper.getLoginHelper().getPin()));
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The delegate gets first chance, for example to go back in web history; the activity
        // closes only when it declines.
        if (!webDelegate.handleBack()) {
            super.onBackPressedSupport();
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
        // The bridge is created in getLayoutView; this check guards against its absence.
        if (payJsHandler != null) {
            payJsHandler.onResume();
        }
    }

    @Override
    public JMSimpleActivity getMyActivity() {
        return this;
    }

    @Override
    public final JMBaseActivity getActivity() {
        return this;
    }

    @Override
    public final WebEventListener getEventListener() {
        return this;
    }

    @Override
    public String getMutualCategory() {
        // An empty string when no plugin was passed.
        if (this.plugin != null) {
            return plugin.getCategoryCode();
        }
        return "";
    }

    @Override
    public void setHostTitle(String title) {
        if (webDelegate != null) {
            webDelegate.updateTitle(title);
        }
    }

    /**
     * Sets the app's chosen language as the JVM default and on the application's resources;
     * onCreate calls it before super.onCreate so resources are loaded in that locale. On API 25
     * and up, the resources updated are those of a configuration context built from the new
     * config.
     */
    public void setLocale() {
        Locale locale = LanguageManager.getInstance().getLocale();
        Context application = JmAppProxy.mInstance.getApplication();
        Resources resources = application.getResources();
        Configuration config = resources.getConfiguration();
        Locale.setDefault(locale);
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            application = application.getApplicationContext().createConfigurationContext(config)
                    .createConfigurationContext(config);
        }
        application.getResources().updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public int getNavigationHeight() {
        return getNavBar().getToolbarHeight();
    }

    @Override
    public int getNavigationHeightDp() {
        // The navigation bar height in pixels converted to dp for page script.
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
    public String getTitleName() {
        // The plugin's service name, when present, overrides the title passed in the Intent.
        if(plugin!=null&&!TextUtils.isEmpty(plugin.getServiceName())){
            return plugin.getServiceName();
        }
        return titleName;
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
    public String getPin() {
        // The Intent's pin, possibly case-corrected in obtainWebParams, else the process's current
        // pin.
        return TextUtils.isEmpty(pin) ? PinProvider.getCurrentPin() : pin;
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
    public final NavigationBar getNavBar() {
        return delegate;
    }

    @Override
    public boolean testWebGoBack() {
        return webDelegate.goBackIfPossible();
    }

    @Override
    public JmWebView getWebView() {
        return mWebView;
    }

    @Override
    public boolean isMutualable() {
        return false;
    }

    @Override
    public void transparentNavigation(boolean isMessage) {
        // Hides the bar and lets the page fill the screen by dropping the web view's top margin to
        // 0; the light-status-bar flag follows isMessage.
        BarHelper.setLightStatusBar(getWindow(), isMessage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        layoutParams.topMargin = 0;
        mWebView.setLayoutParams(layoutParams);
        getNavBar().getCoordinator().setVisibility(View.GONE);
    }

    @Override
    public void unTransparentNavigation() {
        // Undoes transparentNavigation by restoring the margin set in initNavBar and showing the
        // bar again.
        BarHelper.setLightStatusBar(getWindow(), true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        layoutParams.topMargin = getNavigationHeight() + getStatusBarHeight() ;
        mWebView.setLayoutParams(layoutParams);
        getNavBar().getCoordinator().setVisibility(View.VISIBLE);
    }


    /**
     * Judged by the web view's top margin alone, so it is true after transparentNavigation and
     * false after initNavBar or unTransparentNavigation.
     */
    public boolean isFullscreen() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        return layoutParams.topMargin == 0;
    }

}
