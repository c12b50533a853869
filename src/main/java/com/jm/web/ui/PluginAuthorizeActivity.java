/*
 * Asks the server what to do for a plugin and carries out the JSON command it returns, usually by
 * opening another screen and finishing itself. The launch extras choose the request: when both a
 * customer pin and a plugin category are present it asks for IM plugin info, otherwise for service
 * startup info. handleCommand can show an authorization page in the hidden web view, open a URL, a
 * React Native page, a mini program or a native plugin, show a tip, or ask for confirmation before
 * authorizing. When the authorization page navigates to pluginAuthUrl, that navigation is
 * intercepted and the request is sent again with reAuth set.
 */
package com.jm.web.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.jmview.ToastUtil2;
import com.jd.push.AppRegistry;
import com.jd.push.ClickTracker;
import com.jd.push.Consumer;
import com.jd.push.EnvHelper;
import com.jd.push.EmptyViewFactory;
import com.jd.push.LoadingObserver;
import com.jd.push.LoginHelper;
import com.jd.push.MiniProgramService;
import com.jd.push.PluginLauncher;
import com.jd.push.PluginService;
import com.jd.push.RxBus;
import com.jd.push.SchedulerHelper;
import com.jd.push.DialogUtils2;
import com.jd.push.UrlHelper;
import com.jd.push.WebViewRecycler;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.weltetia.amon.router.AmonRouter;
import com.jm.performance.PerformanceMonitor;
import com.jm.web.R;
import com.jm.web.webview.JmWebView;
import com.jm.web.webview.JmWebViewCallbacks;
import com.jm.web.webview.WebViewListener;
import com.obdanor.empty.EmptyObserver;
import com.obdanor.protocol.buf.ImPluginBuf;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.obdanor.protocol.buf.ServiceAuthorityBuf;
import com.meltatix.application.JmApp;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.db.entity.LoginInfo;
import com.meltatix.protocol.tcp.TcpFailException;

/**
 * 插件授权
 */
public class PluginAuthorizeActivity extends JMSimpleActivity {

    /**
     * An openConfirm command shows the authorization dialog only when its "info" equals this
     * value; any other value does nothing.
     */
    private final String authorityCommand = "msgAuthority";

    /**
     * Navigation to this exact URL, compared ignoring case, is intercepted in
     * shouldOverrideUrlLoading and never loaded.
     */
    private String pluginAuthUrl = "http://pluginauth.example/";

    private JmWebView webView;
    private String pluginCode, pluginVersionCode, pluginCategory;
    /**
     * These three fields default to "" in readPluginArgs, so getServiceStartup never receives null
     * for them.
     */
    private String mutualLinkApi, mutualLinkParam, mutualLinkCallback;
    private String serviceName;
    private String customerPin, nativePluginInfo;


    @Override
    public int getLayoutID() {
        return R.layout.layout_webview;
    }

    @Override
    public String getPageID() {
        return null;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The start-up trace is recorded before super.onCreate so that the timing includes the
        // base class setup.
        StartUpTrace.recordActivityOnCreateStart("com.jm.web.ui.PluginAuthorizeActivity");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        webView = findViewById(R.id.commonWebview);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Must run before the listener and the first request, because both read the fields it
        // fills.
        readPluginArgs(intent);

        webView.setWebViewListener(new WebViewListener() {
            @Override
            public boolean shouldOverrideUrlLoading(JmWebViewCallbacks view, String url) {
                // Returning true stops the web view from loading this URL; the activity asks for
                // plugin info again with reAuth true.
                if (url.equalsIgnoreCase(pluginAuthUrl)) {
                    if (!EmptyViewFactory.isNetworkAvailable(mSelf)) {
                        // With no network the activity shows the no-net toast and finishes after
                        // 500 ms, without sending a request.
                        finishWithToast(getString(R.string.no_net), 500);
                    } else {
                        if (!hasPinAndCategory()) {
                            //插件详情同步操作
                            RxBus.getInstance().post("update_plugin", pluginCode);
                        }
                        requestPluginInfo(true);
                    }
                    return true;
                }

                return false;
            }
        });

        // The first request uses reAuth false; the web view stays hidden until an openAuth command
        // calls loadAuthPage.
        requestPluginInfo(false);
        webView.setVisibility(View.GONE);
    }


    private void readPluginArgs(Intent intent) {
        // getExtras is used without a null check, so the launching intent must carry extras.
        Bundle bundle = intent.getExtras();
        pluginCode = bundle.getString("pluginCode");
        pluginVersionCode = bundle.getString("pluginVersionCode");
        pluginCategory = bundle.getString("pluginCategory");
        serviceName = bundle.getString("serviceName");
        customerPin = bundle.getString("customerPin");
        nativePluginInfo = bundle.getString("NativePluginInfo");

        mutualLinkApi = bundle.getString("mutualLinkApi", "");
        mutualLinkParam = bundle.getString("mutualLinkParam", "");
        mutualLinkCallback = bundle.getString("mutualLinkCallback", "");
    }

    /**
     * Requires both values to be non-empty; it chooses the request in requestPluginInfo, the
     * target in openUrl, and whether "update_plugin" is posted.
     */
    boolean hasPinAndCategory() {
        return !TextUtils.isEmpty(customerPin) && !TextUtils.isEmpty(pluginCategory);
    }

    /**
     * protocol is a JSON object whose "command" picks the branch; any exception, including a null
     * command reaching the switch, is caught below and finishes with the open_fail toast.
     */
    private void handleCommand(String protocol, String serviceType) {
        try {
            JSONObject jsonObject = JSON.parseObject(protocol);
            String command = jsonObject.getString("command");
            switch (command) {
                case "openAuth":
                    String authUrl = jsonObject.getString("url");
                    mNavigationBarDelegate.b(R.string.authorization_page);
                    // A missing "url" falls back to buildAuthorizeUrl, which is built from the
                    // plugin code and version.
                    if (TextUtils.isEmpty(authUrl)) {
                        authUrl = buildAuthorizeUrl();
                    }
                    loadAuthPage(authUrl);
                    break;
                case "openUrl":
                    String url = jsonObject.getString("url");
                    openUrl(url);
                    break;
                case "openRn":
                    try {
                        /**思路：1 解析跳转rn的url，通过url拿到跳转参数，构建一个bundle传递给rn
                         *       2 rn的扫码这块需要解析跳转的url拿到domain和code
                         *       3 构建用于rn跳转所需要的参数
                         */
                        String rnUrl = jsonObject.getString("info");
                        Uri uri = Uri.parse(rnUrl);
                        String code = uri.getQueryParameter("code");
                        String state = uri.getQueryParameter("state");
                        String authority = uri.getAuthority();
                        String bundleName = authority.split("=")[1];
                        Bundle bundle = new Bundle();
                        bundle.putString("code", code);
                        bundle.putString("state", state);
                        Bundle params = new Bundle();
                        params.putString("REACT_BUNDLE", bundleName);
                        params.putBundle("REACT_PARAMS", bundle);
                        if (!TextUtils.isEmpty(serviceType)) {
                            params.putString("REACT_SERVICE_TYPE", serviceType);
                        }
                        AmonRouter.build(this, "/JmReactNativeModule/JMReactActivity").withBundle(params).navigate();
                        overridePendingTransition(0, 0);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        PerformanceMonitor.reportException(e);
                    } finally {
                        // The finally block closes the activity even when parsing or navigation
                        // fails.
                        finish();
                    }
                    break;
                case "openTip":
                    String tipdesc = jsonObject.getString("tipDesc");
                    finishWithToast(tipdesc, 500);
                    break;
                case "openConfirm":
                    String openinfo = jsonObject.getString("info");
                    if (authorityCommand.equals(openinfo)) {
                        DialogUtils2.showConfirmDialog(mSelf, false,
                                getString(R.string.work_plugin_author_title),
                                getString(R.string.work_plugin_author_msg),
                                getString(R.string.work_plugin_author_positive),
                                getString(R.string.work_plugin_author_negative),
                                view -> {
                                    // The authorization request is sent only when the positive
                                    // button is pressed; the LoadingObserver shows a cancelable
                                    // loading dialog while it runs.
                                    PluginService.authorizeService(pluginCode)
                                            .compose(new LoadingObserver(this, getString(R.string.meltatix_load_more_loading), true))
                                            .compose(SchedulerHelper.io())
                                            .doOnError(createErrorConsumer())
                                            .compose(bindDestroy())
                                            .subscribe(new EmptyObserver() {
                                                @Override
                                                public void onNext(Object result) {
                                                    onAuthorityResult((ServiceAuthorityBuf.ServiceAuthorityResp) result);
                                                }

                                                public void onAuthorityResult(ServiceAuthorityBuf.ServiceAuthorityResp resp) {
                                                    if (resp != null) {
                                                        // A response code of 1 shows the success string, and
                                                        // any other code shows the server's desc; the empty
                                                        // message passed to finishWithToast then closes the
                                                        // page after 500 ms without a second toast.
                                                        String message = resp.getCode() == 1 ? getString(R.string.work_plugin_author_success) : resp.getDesc();
                                                        ToastUtil2.show(mSelf, message);
                                                        finishWithToast("", 500);
                                                    }
                                                }
                                            });
                                    // This event is logged as soon as the button is pressed, not
                                    // after the request completes.
                                    ClickTracker.trackClickWithParam(mSelf, "Workstation_Main_PopupClose_Forward", pluginCode);
                                },
                                view -> {
                                    // Declining closes the page after 500 ms and logs a separate
                                    // give-up event.
                                    finishWithToast("", 500);
                                    ClickTracker.trackClickWithParam(mSelf, "Workstation_Main_PopupClose_Giveup", pluginCode);
                                });
                    }
                    break;
                case "openMiniProgram":
                    try {
                        String info = jsonObject.getString("info");
                        if (!TextUtils.isEmpty(info)) {
                            // The part after the first "?" (or the whole info without one) is searched, and
                            // the app id is the text after "appId=", e.g. "x?appId=42?p=1" gives "42".
                            String[] strings = info.split("\\?");
                            String appId;
                            if (strings.length > 0) {
                                String[] paramsAll = strings[strings.length > 1 ? 1 : 0].split("appId=");
                                if (paramsAll.length > 1) {
                                    appId = paramsAll[1];
                                    if (!TextUtils.isEmpty(appId)) {
                                        JSONObject jsonObj = new JSONObject();
                                        jsonObj.put("category", "jump");
                                        jsonObj.put("des", "vapp");
                                        jsonObj.put("appId", appId);
                                        jsonObj.put("path", "");
                                        jsonObj.put("vapptype", "1");
                                        jsonObj.put("pkgurl", "");
                                        jsonObj.put("extras", "");
                                        MiniProgramService miniProgramService = AmonRouter.getService(MiniProgramService.class, "/JmMiniProgram/JmMiniProgramService");
                                        // Without a service type the single-argument start is
                                        // used; otherwise the service type and plugin code are
                                        // passed too.
                                        if (TextUtils.isEmpty(serviceType)) {
                                            miniProgramService.startMiniProgram(jsonObj.toJSONString());
                                        } else {
                                            miniProgramService.startMiniProgram(jsonObj.toJSONString(), serviceType, pluginCode);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The activity finishes whatever happens, including when the info is empty
                        // or has no app id.
                        finish();
                    }
                    break;
                case "openNativePlugin":
                    // "info" is itself a JSON string and is parsed a second time; a failure there
                    // is caught by the outer handler.
                    JSONObject info = JSON.parseObject(jsonObject.getString("info"));
                    String accessToken = info.getString("accessToken");
                    String nativePlugin = info.getString("nativeCode");
                    launchPlugin(nativePlugin, accessToken);
                    break;
                // An unknown command does nothing, and the activity stays open with the web view
                // hidden.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishWithToast(getString(R.string.open_fail), 500);
        }
    }

    private void requestPluginInfo(boolean reAuth) {
        if (hasPinAndCategory()) {
            // This path dispatches the response's protocol field and the startup path dispatches
            // its biz field; both go through handleCommand with the response's service type.
            PluginService.getImPluginInfo(pluginCategory, reAuth)
                    .compose(new LoadingObserver(this, getString(R.string.meltatix_load_more_loading), true))
                    .compose(bindDestroy())
                    .compose(SchedulerHelper.io())
                    .doOnError(createErrorConsumer())
                    .subscribe(new EmptyObserver() {
                        @Override
                        public void onNext(Object imPluginInfoResp) {
                            onImPluginInfo((ImPluginBuf.DoImPluginInfoResp) imPluginInfoResp);
                        }

                        public void onImPluginInfo(ImPluginBuf.DoImPluginInfoResp ret) {
                            handleCommand(ret.getProtocol(), ret.getServiceType());
                        }
                    });
        } else {
            // The pre-launch trace begins here and is closed in onServiceStartup once the command
            // has been handled.
            PerformanceMonitor.markTrace(mSelf, "TS_PluginPreLaunch", true);
            PluginService.getServiceStartup(pluginCode, pluginVersionCode, reAuth, mutualLinkApi, mutualLinkParam, mutualLinkCallback)
                    .compose(new LoadingObserver(this, getString(R.string.meltatix_load_more_loading), true))
                    .compose(SchedulerHelper.io())
                    .doOnError(createErrorConsumer())
                    .compose(bindDestroy())
                    .subscribe(new EmptyObserver() {
                        @Override
                        public void onNext(Object data) {
                            onServiceStartup((MobileServiceInfoBuf.ServiceStartupResp) data);
                        }

                        public void onServiceStartup(MobileServiceInfoBuf.ServiceStartupResp ret) {
                            handleCommand(ret.getBiz(), ret.getServiceType());
                            PerformanceMonitor.markTrace(mSelf, "TS_PluginPreLaunch", false);
                        }
                    });
        }
    }

    @NonNull
    private Consumer<Throwable> createErrorConsumer() {
        // Any failure in either request finishes the activity after 500 ms; a TcpFailException
        // shows its fail message first, and other errors close silently.
        return e -> {
            if (e instanceof TcpFailException) {
                finishWithToast(((TcpFailException) e).getFailMessage(), 500);
            } else {
                finishWithToast("", 500);
            }
        };
    }


    String buildAuthorizeUrl() {
        String domain = EnvHelper.isTestEnv(mSelf) ? "test.auth-service.example" : "auth-service.example";
        StringBuffer authUrlBuffer = new StringBuffer();
        authUrlBuffer.append("https://");
        authUrlBuffer.append(domain);
        authUrlBuffer.append("/authorizeRemind/toRemind.action?pluginCode=");
        authUrlBuffer.append(pluginCode);
        // An empty version or "000000" leaves versionCode out of the URL.
        if (!TextUtils.isEmpty(pluginVersionCode) && !"000000".equals(pluginVersionCode)) {
            authUrlBuffer.append("&versionCode=");
            authUrlBuffer.append(pluginVersionCode);
        }

        return authUrlBuffer.toString();
    }

    private void loadAuthPage(String authUrl) {
        // The web view has been hidden since onCreate; only the authorization page makes it
        // visible.
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(authUrl);
    }

    private void openUrl(String url) {
        // The URL goes through UrlHelper.buildUrl before either route is taken.
        String webopenUrl = UrlHelper.buildUrl(url);
        if (hasPinAndCategory()) { //扫码唤起URL
            Bundle args = new Bundle();
            args.putString("pluginCode", pluginCode);
            args.putString("customerPin", customerPin);
            args.putString("webopenurl", webopenUrl);
            // The application context is used for navigation here because this activity finishes
            // straight afterwards.
            AmonRouter.build(JmApp.getAppContext(), "/JmWorkbenchModule/ImPluginWebActivity").withBundle(args).navigate();
        } else {
            if (serviceName != null) {//可注明服务的名称
                PluginLauncher.launch(this, webopenUrl, pluginCode, serviceName);
            } else {
                PluginLauncher.launch(this, webopenUrl, pluginCode, null);
            }
        }

        // The activity finishes on both routes once the target screen has been started.
        finish();
    }

    public void launchPlugin(String nativeCode, String accessToken) {
        AppRegistry.AppInfo appInfo = AppRegistry.find(nativeCode);
        // A native code missing from the registry shows the low-version warning and closes the
        // activity.
        if (null == appInfo) {
            finishWithToast(mSelf.getString(R.string.low_version_warn), 500);
            return;
        }

        //特殊处理营销rn
        boolean isMobilepromotionApp = "mobilepromotion".equals(nativeCode);

        if (isMobilepromotionApp) {
            // The current login is used without a null check, so this branch needs a logged-in
            // user.
            LoginInfo user = LoginHelper.currentLogin();
            Bundle params = new Bundle();
            params.putString("appKey", appInfo.appKey);
            params.putString("appSecret", appInfo.appSecret);
            // The React Native page receives the token as "accessToken", while the other routes
            // pass it as "encryToken".
            params.putString("accessToken", appInfo.getAccessToken(accessToken));
            params.putString("pin", user.getPin());
            params.putString("venderId", user.getVenderId());

            Bundle data = new Bundle();
            data.putString("REACT_BUNDLE", "JDReactJDMPromotion");//业务模块名称
            data.putBundle("REACT_PARAMS", params);//对应模块业务参数
            data.putString("REACT_SERVICE_TYPE", "2");
            AmonRouter.build(mSelf, "/JmReactNativeModule/JMReactActivity").withBundle(data).navigate();
            overridePendingTransition(0, 0);//取消Activity间转场动画
            finish();
            return;
        }

        // nativePluginInfo comes from the launch extras; the violation list opens instead of the
        // plugin's own route only when "invoke" equals "punishmentListType" ignoring case and that
        // key is also present.
        if (null != nativePluginInfo) {
            JSONObject ext = JSON.parseObject(nativePluginInfo);
            if ("punishmentListType".equalsIgnoreCase(ext.getString("invoke")) && ext.containsKey("punishmentListType")) {
                Bundle params = new Bundle();
                params.putString("appKey", appInfo.appKey);
                params.putString("appSecret", appInfo.appSecret);
                params.putString("encryToken", appInfo.getAccessToken(accessToken));
                AmonRouter.build(mSelf, "/JmWorkbenchModule/ViolateListActivity").withBundle(params).navigate();
                overridePendingTransition(0, 0);//取消Activity间转场动画
                finish();
                return;
            }
        }

        // The default route is the registry entry's routePath, which gets the key, secret and
        // token.
        Bundle params = new Bundle();
        params.putString("appKey", appInfo.appKey);
        params.putString("appSecret", appInfo.appSecret);
        params.putString("encryToken", appInfo.getAccessToken(accessToken));
        AmonRouter.build(mSelf, appInfo.routePath).withBundle(params).navigate();
        overridePendingTransition(0, 0);//取消Activity间转场动画
        finish();
    }

    @Override
    public void finish() {
        // Every cleanup step is wrapped so that an exception cannot stop super.finish from
        // running.
        try {
            dismissProgressDialog();

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                // The web view is detached from its parent here; onDestroy later recycles and
                // destroys it.
                parent.removeView(webView);
            }
            webView.removeAllViews();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.finish();
        overridePendingTransition(0, 0);
    }

    private void finishWithToast(String msg, long delay) {
        // An empty message skips the toast, but the delayed finish is still posted, so each caller
        // closes the activity after the delay.
        if (!TextUtils.isEmpty(msg)) {
            // The application context is used so that the toast outlives this activity.
            ToastUtil2.show(getApplication(), msg);
        }
        mHandler.postDelayed(() -> finish(), delay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null if the view lookup in onCreate never ran; otherwise it is handed to the
        // recycler and then destroyed.
        if (webView != null) {
            WebViewRecycler.recycle(webView);
            webView.destroy();
        }
    }

}
