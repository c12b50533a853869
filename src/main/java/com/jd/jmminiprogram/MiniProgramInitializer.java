/*
 * Sets up the Manto mini program SDK for the application. It first binds each SDK interface to its
 * app implementation through Manto.K, then prepares a fixed parameter map and launch parameters.
 * It then calls Manto.r with a provider that returns the Application as context and answers key
 * lookups from that map. After that call it registers the custom JS API modules and one broadcast
 * receiver for the login and logout actions. The class keeps no state of its own, and calling
 * initialize again repeats every registration, including a second receiver.
 */
package com.jd.jmminiprogram;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.jd.jmminiprogram.impl.JMActionBarImpl;
import com.jd.jmminiprogram.impl.MantoTrackReporter;
import com.jd.jmminiprogram.impl.MantoWebviewProvider;
import com.jd.jmminiprogram.impl.MiniCustomMenu;
import com.jd.jmminiprogram.impl.MiniGlobalParam;
import com.jd.jmminiprogram.impl.MiniImageLoader;
import com.jd.jmminiprogram.impl.MiniLogAdapter;
import com.jd.jmminiprogram.impl.MiniLoginImpl;
import com.jd.jmminiprogram.impl.MiniNavigator;
import com.jd.jmminiprogram.impl.MiniPermission;
import com.jd.jmminiprogram.impl.ShareManagerImpl;
import com.jd.jmminiprogram.js.ChooseMediaModule;
import com.jd.jmminiprogram.js.ClipboardModule;
import com.jd.jmminiprogram.js.CurrentPinModule;
import com.jd.jmminiprogram.js.CustomerPinModule;
import com.jd.jmminiprogram.js.DownloadAndSaveFileModule;
import com.jd.jmminiprogram.js.DsmRequestModule;
import com.jd.jmminiprogram.js.OpenChatModule;
import com.jd.jmminiprogram.js.OpenChatModule2;
import com.jd.jmminiprogram.js.OpenDongDongModule;
import com.jd.jmminiprogram.js.OpenJMServiceModule;
import com.jd.jmminiprogram.js.OpenJMWebViewModule;
import com.jd.jmminiprogram.js.OpenMobileUrlModule;
import com.jd.jmminiprogram.js.OpenMutualLinkModule;
import com.jd.jmminiprogram.js.RequestNpsModule;
import com.jd.jmminiprogram.js.RequestWebCookieForce;
import com.jd.jmminiprogram.js.ScanCodeModule;
import com.jd.jmminiprogram.js.SendDongDongMsgModule;
import com.jd.jmminiprogram.js.SetClipboardDataModule;
import com.jd.jmminiprogram.js.ShareAppMessageModule;
import com.jd.jmminiprogram.js.VideoPlayerModule;
import com.jd.jmminiprogram.js.WebCookieModule;
import com.jd.manto.jdext.code.JsApiGetJosAuthCode;
import com.jd.manto.jdext.phone.JsApiGetPhoneNumber;
import com.weltetia.Manto;
import com.weltetia.manto.sdk.api.AbsChooseMedia;
import com.weltetia.manto.sdk.api.IActionBar;
import com.weltetia.manto.sdk.api.ICustomMenuInterface;
import com.weltetia.manto.sdk.api.IGlobalParam;
import com.weltetia.manto.sdk.api.IImageLoader;
import com.weltetia.manto.sdk.api.ILogin;
import com.weltetia.manto.sdk.api.IMantoLog;
import com.weltetia.manto.sdk.api.INavigate;
import com.weltetia.manto.sdk.api.IPermission;
import com.weltetia.manto.sdk.api.IRequestTaskParam;
import com.weltetia.manto.sdk.api.IShareManager;
import com.weltetia.manto.sdk.api.ITrackReport;
import com.weltetia.manto.sdk.api.IWebview;
import com.jm.performance.util.BaseInfoHelper;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * 小程序sdk初始化服务
 */
public class MiniProgramInitializer {
    /**
     * Throwing here stops the static-only class from being instantiated, even through reflection.
     */
    private MiniProgramInitializer() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * The application is kept by the anonymous provider below as the context it hands back, and it
     * is also the context the receiver is registered on.
     */
    public static void initialize(final Application application) {
        // 一些能力由业务方实现
        Manto.K(IGlobalParam.class, MiniGlobalParam.class);
        Manto.K(IPermission.class, MiniPermission.class);
        Manto.K(IImageLoader.class, MiniImageLoader.class);
        Manto.K(IMantoLog.class, MiniLogAdapter.class);
        Manto.K(ILogin.class, MiniLoginImpl.class);
        Manto.K(ICustomMenuInterface.class, MiniCustomMenu.class);
        Manto.K(ITrackReport.class, MantoTrackReporter.class);
        Manto.K(IShareManager.class, ShareManagerImpl.class);
        Manto.K(IWebview.class, MantoWebviewProvider.class);
        // The media chooser is bound here as the AbsChooseMedia implementation, not through
        // registerJsApis.
        Manto.K(AbsChooseMedia.class, ChooseMediaModule.class);
        Manto.K(INavigate.class, MiniNavigator.class);
        Manto.K(IActionBar.class, JMActionBarImpl.class);
        Manto.K(IRequestTaskParam.class, MiniProgramUserAgentParam.class);

        // 初始化参数
        final Map<String, String> params = new HashMap<>();
        params.put("partner", "jdmp");
        // Both version values are read from BaseInfoHelper when initialize runs, and the code is
        // made a string by concatenating it with an empty string.
        params.put("versionName", BaseInfoHelper.getAppVersionName());
        params.put("versionCode", BaseInfoHelper.getAppVersionCode() + "");
        params.put("loginType", "4");
        params.put("client", "jm_android");
        params.put("wjId", "178");
        params.put("nav_history", "0");
        // 设置运行时类型
        Manto.V(Manto.RUNTIME_TYPE.j2v8);

        // These launch parameters go to Manto.S and are separate from the params map that getValue
        // serves.
        Map<String, String> launchParams = new HashMap<>();
        launchParams.put("launchAddParam", "1");
        Manto.S(launchParams);

        // 初始化SDK
        Manto.r(new Manto.b_2() {
            @Override
            public Context getContext() {
                return application;
            }

            @Override
            public String getValue(String key) {
                // HashMap.get returns null for a key that was never put, such as any key other
                // than the seven above.
                return params.get(key);
            }
        }, MiniProgramConstants.APP_ID, false, true);

        // The JS APIs and the receiver are registered only after Manto.r has received the
        // provider.
        registerJsApis();
        registerLoginReceiver(application);
    }

    /**
     * One new JmMiniProgramReceiver listens for both LOGIN_ACTION and LOGOUT_ACTION. It is
     * registered as not exported, so broadcasts from other apps are not delivered to it. Any
     * exception is logged and swallowed, so initialize still completes, but without the receiver.
     */
    private static void registerLoginReceiver(Application application) {
        try {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(MiniProgramConstants.LOGIN_ACTION);
            filter.addAction(MiniProgramConstants.LOGOUT_ACTION);
            ContextCompat.registerReceiver(application, new JmMiniProgramReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            Logger2.logDebug("JMP-TAG", e);
        }
    }

    /**
     * 注册jsapi，包括private&public
     */
    private static void registerJsApis() {
        // Manto.c 注册private，Manto.b 注册public
        Manto.c(new JsApiGetJosAuthCode());
        // The file makes 22 Manto.c calls and 20 Manto.b calls. Every module except
        // JsApiGetJosAuthCode and ShareAppMessageModule is passed to both, each call with its own
        // new instance, while those two go only to Manto.c.
        Manto.c(new JsApiGetPhoneNumber());
        Manto.b(new JsApiGetPhoneNumber());
        Manto.c(new CustomerPinModule());
        Manto.b(new CustomerPinModule());
        Manto.c(new OpenJMServiceModule());
        Manto.b(new OpenJMServiceModule());
        Manto.c(new SendDongDongMsgModule());
        Manto.b(new SendDongDongMsgModule());
        Manto.c(new ScanCodeModule());
        Manto.b(new ScanCodeModule());
        Manto.c(new CurrentPinModule());
        Manto.b(new CurrentPinModule());
        Manto.c(new SetClipboardDataModule());
        Manto.b(new SetClipboardDataModule());
        Manto.c(new ClipboardModule());
        Manto.b(new ClipboardModule());
        Manto.c(new OpenDongDongModule());
        Manto.b(new OpenDongDongModule());
        Manto.c(new OpenJMWebViewModule());
        Manto.b(new OpenJMWebViewModule());
        Manto.c(new VideoPlayerModule());
        Manto.b(new VideoPlayerModule());
        Manto.c(new ShareAppMessageModule());
        Manto.c(new DownloadAndSaveFileModule());
        Manto.b(new DownloadAndSaveFileModule());
        Manto.c(new OpenChatModule());
        Manto.b(new OpenChatModule());
        Manto.c(new OpenMobileUrlModule());
        Manto.b(new OpenMobileUrlModule());
        Manto.c(new WebCookieModule());
        Manto.b(new WebCookieModule());
        Manto.c(new RequestNpsModule());
        Manto.b(new RequestNpsModule());
        Manto.c(new OpenChatModule2());
        Manto.b(new OpenChatModule2());
        Manto.c(new OpenMutualLinkModule());
        Manto.b(new OpenMutualLinkModule());
        Manto.c(new RequestWebCookieForce());
        Manto.b(new RequestWebCookieForce());
        Manto.c(new DsmRequestModule());
        Manto.b(new DsmRequestModule());
    }
}
