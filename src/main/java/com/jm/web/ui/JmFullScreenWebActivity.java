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
import com.jd.jmworkstation.jmview.navigationbar.NavigationBarDelegate;
import com.jm.performance.PerformanceConfig;
import com.jm.performance.util.PreferenceUtil;
import com.jm.ui.util.DensityUtil;
import com.jm.web.R;
import com.jm.web.delegate.WebViewDelegate;
import com.jm.web.helper.WebEventListener;
import com.jm.web.helper.WebHost;
import com.jm.web.model.OutPluginEntity;
import com.jm.web.webview.JmWebView;
import com.jm.web.webview.PayJsHandler;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDParam;
import com.obdanor.entity.JmPlugin;
import com.obdanor.process.ProcessAccount;
import com.obdanor.protocol.handler.CommonJsHandler;
import com.obdanor.protocol.handler.ImageSelectHandler;
import com.obdanor.protocol.handler.ScanJsHandler;
import com.obdanor.protocol.handler.WebPageJsHandler;
import com.obdanor.protocol.handler.WebToolJsHandler;
import com.obdanor.protocol.handler.base.DDPluginHelper;
import com.obdanor.protocol.handler.base.JsBoardDefaults;
import com.obdanor.web.view.FlexibleJsBoard;
import com.meltatix.account.AccountManager;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.security.SecurityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import navigation.BackIcon;
import tracking.EventTracker;

/**
 * @description 全屏web容器
 */
@DorsaLiaUri(path = "/JmWebview/JmFullScreenWebActivity")
public class JmFullScreenWebActivity extends JMBaseActivity implements WebHost, WebEventListener {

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

    protected WebViewDelegate webDelegate;
    PayJsHandler payJsHandler;
    NavigationBarDelegate delegate;
    private boolean forceSystem;
    private String pin;//接收传进来的pin

    private void getTips() {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int day = PreferenceUtil.get(this, "jm_plugin_offline_items", 0);
        if (currentDay == day) {
            return;
        }
        String jmPluginOutItems = com.meltatix.config.switchconfigcenter.SwitchConfigCenter.getInstance().getString("jm_plugin_offline_items", "");
        if (plugin != null && !TextUtils.isEmpty(plugin.getServiceCode()) && !TextUtils.isEmpty(jmPluginOutItems)) {
            // 需要如果包括下架的，展示提示
            if (jmPluginOutItems.contains(plugin.getServiceCode())) {
                String tips = null;
                Gson gson = new Gson();
                ArrayList<OutPluginEntity> list = gson.fromJson(jmPluginOutItems, new TypeToken<ArrayList<OutPluginEntity>>() {
                }.getType());
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getServiceCode().equals(plugin.getServiceCode())) {
                        tips = list.get(i).getTips();
                    }
                }

                if (TextUtils.isEmpty(tips)) {
                    return;
                }
                View tipsView = LayoutInflater.from(this).inflate(R.layout.jm_web_pulgin_hidden_layout, null);
                tipsView.findViewById(R.id.item_know).setOnClickListener(v -> {
                    PreferenceUtil.put(JmFullScreenWebActivity.this, "jm_plugin_offline_items", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    tipsView.setVisibility(View.GONE);
                });
                TextView itemTip = tipsView.findViewById(R.id.item_tip);
                itemTip.setText(tips);

                rootView.addView(tipsView);
            }

        }
    }

    /**
     * 初始化导航栏
     */
    private void initNavBar() {
        delegate = new NavigationBarDelegate(this);
        delegate.init(getNavigationBarStyleId(), false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, BarHelper.l(this), 0, 0);
        if (needNavgationBarBackView()) {
            delegate.addLeftView(R.id.base_Layout_back, null, BackIcon.get());
        }
        ((RelativeLayout.LayoutParams) (mWebView.getLayoutParams())).topMargin =
                getNavigationHeight() + getStatusBarHeight();
        rootView.addView(delegate.getView(), lp);
        BarHelper.p(getWindow(), true);
    }


    @Override
    public final WebEventListener getEventListener() {
        return this;
    }


    @Override
    protected View getLayoutView() {
        rootView = new RelativeLayout(mSelf);
        CoordinatorLayout.LayoutParams rootParams = new CoordinatorLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.setBackgroundColor(mSelf.getResources().getColor(R.color.jm_web_1a16));
        rootView.setLayoutParams(rootParams);
        mWebView = new JmWebView(this, forceSystem);
        payJsHandler = new PayJsHandler(mWebView, this);
        mWebView.addJavascriptInterface(payJsHandler, "CallNative");
        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(webViewParams);
        rootView.addView(mWebView);
        return rootView;
    }

    @Override
    public String getMutualCategory() {
        return plugin != null ? plugin.getCategoryCode() : "";
    }

    @Override
    public final NavigationBarDelegate getNavBar() {
        return delegate;
    }

    @Override
    public int getNavigationHeight() {
        return getNavBar().getHeight();
    }

    @Override
    public int getNavigationHeightDp() {
        return DensityUtil.px2dp(this, getNavigationHeight());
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
        return TextUtils.isEmpty(pin) ? ProcessAccount.getPin() : pin;
    }

    @Override
    public int getStatusBarHeight() {
        return BarHelper.l(this);
    }

    @Override
    public int getStatusBarHeightDp() {
        return DensityUtil.px2dp(this, getStatusBarHeight());
    }

    @Override
    public String getTitleName() {
        return plugin != null && !TextUtils.isEmpty(plugin.getServiceName()) ? plugin.getServiceName() : titleName;
    }

    @Override
    public JmWebView getWebView() {
        return mWebView;
    }

    @CallSuper
    protected void initWebDelegate() {
        String entranceCode = plugin == null ? null : plugin.getServiceCode();
        webDelegate = new WebViewDelegate(this, entranceCode);
        com.jm.web.helper.WebSetupHelper.setup(webDelegate, getWebView(), entranceCode);
        webDelegate.addJsHandler(new CommonJsHandler(getWebView()));
        if (PerformanceConfig.getBoolean("ability", "qr", false)) {
            webDelegate.addJsHandler(new ScanJsHandler(getWebView()));
        }
        webDelegate.addJsHandler(new WebPageJsHandler(getWebView()));
        webDelegate.addJsHandler(new ImageSelectHandler(getWebView(), this));
        webDelegate.addJsHandler(new WebToolJsHandler(getWebView()));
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

    protected void obtainWebParams(Intent ideal) {
        needShare = ideal.getBooleanExtra("webneedShare", false);
        needLogin = ideal.getBooleanExtra("webneedlogin", true);
        openUrl = ideal.getStringExtra("webopenurl");
        titleName = ideal.getStringExtra("webtitleName");
        pageId = ideal.getStringExtra("Zwx_PageId");
        pageParam = ideal.getStringExtra("Zwx_PageParam");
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
        webDelegate.onActivityResult(requestCode, resultCode, data);
        payJsHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        //返回上一页面，如果可以返回则消费返回键，否则不消费
        if (!webDelegate.onBackPressed()) {
            super.onBackPressedSupport();
        }
    }

    @Override
    public boolean onExtraViewClick(View v) {
        return JsBoardDefaults.onExtraViewClick(this, v);
    }

    @Override
    public void onClickMore() {
        String code = plugin != null && !TextUtils.isEmpty(plugin.getServiceCode()) ? plugin.getServiceCode() : openUrl;
        EventTracker.sendEvent(mSelf, "plugin_JS_Open", code, "plugin_JS");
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
        forceSystem = ideal.getBooleanExtra("forceSystem", false);
        super.onCreate(savedInstanceState);
        obtainWebParams(ideal);
        initNavBar();
        initWebDelegate();
        getTips();
        webDelegate.setUrl(openUrl);
        webDelegate.loadUrl(openUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webDelegate.onDestroy();
    }

    @Override
    public boolean onBasicItemClick(FlexibleJsBoard.BoardItem jsBoardItem) {
        return JsBoardDefaults.onBasicItemClick(this, jsBoardItem);
    }

    @Override
    public boolean onJsBoardCancel() {
        return JsBoardDefaults.onJsBoardCancel(this);
    }

    @Override
    public void onJsActive() {
        if (plugin != null && !TextUtils.isEmpty(plugin.getServiceCode())) {
            com.jm.web.helper.WebJsHelper.injectValue(getWebView(), "__JM_SERVICE_CODE__", plugin.getServiceCode());
        }
        if (!TextUtils.isEmpty(AccountManager.getInstance().getPin())) {
            com.jm.web.helper.WebJsHelper.injectValue(getWebView(), "__JM_PIN_TOKEN__", SecurityUtils.encrypt(AccountManager.getInstance().getPin()));
        }
    }

    @Override
    public boolean onJsBoardItemSelect(FlexibleJsBoard.BoardItem jsBoardItem) {
        return JsBoardDefaults.onJsBoardItemSelect(this, jsBoardItem);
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
    public boolean onShare(int channel) {
        return JsBoardDefaults.onShare(this, channel);
    }

    @Override
    public boolean onToolViewClick(View v) {
        return JsBoardDefaults.onToolViewClick(this, v);
    }

    @Override
    public void setHostTitle(String newTitle) {
        if (webDelegate != null) {
            webDelegate.setHostTitle(newTitle);
        }
    }

    public void setLocale() {
        // 一个Locale对象就是一个国家或者地区，如：zh_CN，zh代表中文（Chinese），CN代表China
        Locale newLocale = com.meltatix.language.LanguageManager.getInstance().getLocale();
        Context mContext = JmAppProxy.mInstance.getApplication();
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale.setDefault(newLocale);

        configuration.setLocale(newLocale);
        if (Build.VERSION.SDK_INT >= 25) {
            mContext = mContext.getApplicationContext().createConfigurationContext(configuration);
            mContext = mContext.createConfigurationContext(configuration);
        }
        mContext.getResources().updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public boolean testWebGoBack() {
        return webDelegate.testGoBack();
    }

    @Override
    public void transparentNavigation(boolean isTransparent) {
        BarHelper.p(this.getWindow(), isTransparent);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        lp.topMargin = 0;
        mWebView.setLayoutParams(lp);
        getNavBar().getView().setVisibility(View.GONE);
    }

    @Override
    public void unTransparentNavigation() {
        BarHelper.p(this.getWindow(), true);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        lp.topMargin = getNavigationHeight() + getStatusBarHeight();
        mWebView.setLayoutParams(lp);
        getNavBar().getView().setVisibility(View.VISIBLE);
    }

    @Override
    public final JMBaseActivity getActivity() {
        return this;
    }

    @Override
    public DDParam getDDParam() {
        return DDPluginHelper.getDDParam(this);
    }

    @Override
    public JMSimpleActivity getMyActivity() {
        return this;
    }

    @Override
    public boolean isDDPlugin() {
        return DDPluginHelper.isDDPlugin(this);
    }

    @Override
    public boolean isMutualable() {
        return false;
    }
}
