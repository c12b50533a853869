/*
 * Application lifecycle module that wires app-wide services in onCreate and reacts to background
 * and foreground changes, login, logout, role switch, main-screen entry and pushed server notices.
 * onCreate stores the Application in a static field that later handlers and getApplication() read,
 * so those handlers depend on onCreate having run first. Login and role switch share most of one
 * refresh sequence: user info, remote config, cookies for the current pin and the function dynamic
 * config. Logout clears the caches that sequence fills. Notices with command 1202 are
 * acknowledged, then dispatched by message type.
 */
package com.obdanor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jm.performance.JmConfig;
import com.jm.performance.PerformanceManager;
import com.jm.performance.buried.VmpReporter;
import com.obdanor.ability.jingling.JLingAbility;
import com.obdanor.ability.riskhandle.JDGuardHelper;
import com.obdanor.ability.riskhandle.JmRiskAbility;
import com.obdanor.ability.upload.JmMediaUploader;
import com.obdanor.aigc.AigcViewSwitchHelper;
import com.obdanor.app.JmAppProxy;
import com.obdanor.config2.ConfigSwtichManager;
import com.obdanor.login.db.JMUserInfoViewModel;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.helper.ShopTaskStatusManager;
import com.obdanor.notify.BaseNotification;
import com.obdanor.open.ComponentRouteHelper;
import com.meltatix.login.mutual.LoginRouteConfig;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.repository.FunctionDynamicRepository;
import com.obdanor.strategy.StrategyCache;
import com.obdanor.upgrade.UpgradeManager;
import com.obdanor.util.DuccUtil;
import com.obdanor.util.JmHostAdapter;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.account.AccountHelper;
import com.meltatix.application.AbsAppLife;
import com.meltatix.db.MmkvStore;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.protocol.tcp.CommonMsg;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CoroutineManager;

import album.logging.AppRuntime;
import app.account.UserInfo2;
import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateMonitor;
import logging.Logger2;
import plugin.FunctionDynamicViewBean;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

@Keep
public class ObdaNorModule extends AbsAppLife implements AppStateListener {
    /**
     * Static and set only in onCreate, so getApplication() returns null before that.
     */
    static Application application;
    private static final String TAG = "ObdaNorModule";
    /**
     * Sent with each function dynamic config request and replaced by the server's data version
     * after a non-null result, so later requests carry the latest version seen.
     */
    private int version = 1;

    public static Application getApplication() {
        return application;
    }

    private void getFunDynamicCfg() {
        // The first lambda runs the repository's suspend request with the current version; the
        // second receives its result.
        new CoroutineManager().executeWithParam(version, (Integer integer, Continuation<? super FunctionDynamicViewBean> continuation) -> {
            return new FunctionDynamicRepository().requestFunDynamicData(integer, continuation);
        }, (FunctionDynamicViewBean functionDynamicViewBean) -> {
            // A null result leaves version unchanged, so the next login or role switch requests
            // with the same version again.
            if (null != functionDynamicViewBean) {
                version = functionDynamicViewBean.getServerDataVersion();
                Logger2.logDebug(TAG, "功能动态配置加载成功，最新版本: " + version);
            }
        }, true);
    }

    /**
     * Acknowledges a pushed notice with code 1 and a fixed description, sent as a reply that
     * carries the incoming cmd and seq.
     */
    public static void doReply(int cmd, long seq) {
        CommonMsg.Reply.Builder builder = CommonMsg.Reply.newBuilder();
        builder.setCode(1);
        builder.setDesc("I'm client,the system message was received,thank you server!");
        new RxTcpRequest() {
        }.cmd(cmd).isReply().seq(seq).name("CommonMsgReply").transDataBuilder(builder).request();
    }

    @Override
    public void onCreate(Application application) {
        // Writes the static field through this; every later handler reads it.
        this.application=application;
        // Paired with removeObserverAsync in onTerminate.
        NetworkStateMonitor.getInstance().addObserver(this);
        // A long-pressed QR image delivers its string here, and it is resolved as a protocol
        // against the application context.
        RxBus2.getDefault().register(this, "RXBUS_QR_IMAGE_ONLONGCLICK", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                ProtocolResolver.newInstance().resolve(JmAppProxy.mInstance.getApplication(), s);
            }
        });
        RxBus2.getDefault().register(this, "RXBUS_TAG_UPDATE_SWITCH_CONFIG", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                // Each lookup passes the current value as the fallback, so a missing key keeps the
                // list as it was; this runs each time the switch config update event fires.
                WebLauncher.LOGIN_URL_WHITELIST =  ConfigSwtichManager.getInstance().getSwitchValue("passport_filter_url_list_mobile", WebLauncher.LOGIN_URL_WHITELIST);
                WebLauncher.COOKIE_DOMAIN_LIST = ConfigSwtichManager.getInstance().getSwitchValue("jd_vertical_domain_list", WebLauncher.COOKIE_DOMAIN_LIST);
                PtKeyCookieManager.INSTANCE.setLoginUrls( ConfigSwtichManager.getInstance().getSwitchValue("passport_filter_url_list_mobile_ptkey", PtKeyCookieManager.INSTANCE.getLoginUrls()));
            }
        });

        ComponentRouteHelper.registerRoutes();
        LoginRouteConfig.registerRoutes();

        JDGuardHelper.INSTANCE.init(application);

        // Fresco must be initialized before any of its views are inflated.
        Fresco.initialize(application);
        AppRuntime.setCallbacks(new JmHostAdapter(application));
        JmMediaUploader.getInstance().init();
        UpgradeManager.initUpgrade(application);
    }

    @Override
    public void onEnterBackground() {
        // 上报信息
        VmpReporter.reportClientInfo();
        // Client and device info are reported before the config is forced to update.
        VmpReporter.reportDeviceInfo(JmAppProxy.mInstance.getApplication());
        Logger2.logDebug("Jm-Config","onEnterBackground");

        JmConfig.INSTANCE.forceUpdate();
    }

    @Override
    public void onEnterForeground() {
        // Runs the status query only for a logged-in user; the second argument is true here, while
        // onLoginSuccess passes false.
        if (AccountHelper.getLoginHelper().isIsLoginSuccess()) {
            JLingAbility.queryStatus(application, true);
        }

        DuccUtil.INSTANCE.queryDUCCConfig(application);
    }

    @Override
    @SuppressLint({"CheckResult", "UnsafeOptInUsageWarning"})
    public void onLoginSuccess() {
        Logger2.logDebug(TAG, "onLoginSuccess");
        // User info is reloaded before the config query and the cookie fetch that follows.
        JMUserInfoViewModel.loadAll();

        DuccUtil.INSTANCE.queryDUCCConfig(application);

        /**
         * 功能动态配置
         */
        getFunDynamicCfg();

        PerformanceManager.syncUserId();

        ApiManager.onLogin();
        JmRiskAbility.warmUp();
        // Fetches cookies for the newly logged-in pin key; the second argument labels the trigger.
        PtKeyCookieManager.INSTANCE.getCookiesSilently(PinUserCache.getInstance().getCurrentPinKey(), "登陆成功");

        JLingAbility.queryStatus(application, false);

        AigcViewSwitchHelper.INSTANCE.refreshSwitch();
    }

    @Override
    public void onLogout() {
        // Clears the strategy cache, cookies, launched processes, notifications and API login
        // state, then resets the two stored AI_POS floats to -1 and clears user info.
        StrategyCache.INSTANCE.clear();
        Logger2.logDebug(TAG, "onLogout");
        PtKeyCookieManager.INSTANCE.reset();
        ProcessLauncher.getInstance().clearOnLogout();
        BaseNotification.clear(application);
        ApiManager.onLogout();
        MmkvStore.getMmkv().putFloat("AI_POS_X", -1f);
        MmkvStore.getMmkv().putFloat("AI_POS_Y", -1f);
        JMUserInfoViewModel.clear();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSwitchRoleSuccess() {
        // Repeats the login refresh for the new role, without the API login, risk warm-up and
        // status query.
        JMUserInfoViewModel.loadAll();

        DuccUtil.INSTANCE.queryDUCCConfig(application);

        PtKeyCookieManager.INSTANCE.getCookiesSilently(PinUserCache.getInstance().getCurrentPinKey(), "切换角色");

        getFunDynamicCfg();

        AigcViewSwitchHelper.INSTANCE.refreshSwitch();

        PerformanceManager.syncUserId();

    }

    @Override
    public void onTerminate(Application application) {
        NetworkStateMonitor.getInstance().removeObserverAsync(this);
    }

    @Override
    public void onEnterAppMain(Activity activity) {
        // Fetches the switch config only when a login helper exists and both its A2 and pin are
        // non-empty; TextUtils.isEmpty is true for null as well as "".
        UserInfo2 loginHelper = AccountHelper.getLoginHelper();
        if (loginHelper == null) {
            return;
        }

        if (TextUtils.isEmpty(loginHelper.getA2())) {
            return;
        }

        if (TextUtils.isEmpty(loginHelper.getPin())) {
            return;
        }

        ConfigSwtichManager.getInstance().fetchSwitchConfig();
    }

    @Override
    public void onReceiveNotice(int cmd, long seq, byte[] data) {
        // Notices with any other command are ignored.
        if (cmd == 1202) {
            // The reply goes out before parsing, so the server is acknowledged even when data
            // fails to parse.
            doReply(cmd, seq);
            try {
                CommonMsg.Msg msg = CommonMsg.Msg.parseFrom(data);
                String type = msg.getType();
                // Types other than these two are dropped without logging.
                switch (type) {
                    case "openShopStatus":
                        ShopTaskStatusManager.refreshStatus();
                        break;
                    case "jingling_business":
                        // A body that is not JSON or lacks a "status" key throws here, is logged,
                        // and sends no broadcast.
                        try {
                            String body = msg.getBody();
                            Logger2.log("onReceiveNotice body" + body);
                            JSONObject localJSONObject = new JSONObject(body);
                            String status = localJSONObject.getString("status");
                            JLingAbility.sendStatusBroadcast(application,status);
                        } catch (Exception e) {
                            Logger2.logInfo("onReceiveNotice", e);
                        }
                        break;
                }
            } catch (InvalidProtocolBufferException e) {
                Logger2.logInfo("JmCommonModule.onReceiveNotice", e);
            }
        }
    }

}
