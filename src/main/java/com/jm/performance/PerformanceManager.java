/*
 * Process-wide singleton that starts the monitoring and tracking SDKs and keeps a registry of
 * PerformanceProvider implementations. Providers are stored under the canonical name of their
 * class's first declared interface. getProvider fetches them with that interface's Class, which is
 * how SentryHelper and syncUserId read the pin, device ID and secret key. init stores the context
 * later used by reportEvent and runs setup in a fixed order. The static report, log and track
 * methods forward to logging and analytics helpers.
 */
package com.jm.performance;

import android.app.Application;
import android.content.Context;

import com.jd.jm.helper.JmHelper;
import com.weltetia.sdk.pelvitra.PelviTra;
import com.jm.performance.crash.CrashExceptionHandler;
import com.jm.performance.http.HttpDns;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.performance.buried.VmpReporter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import performance.UserIdentity;

public class PerformanceManager {
    /**
     * Plain HashMap with no locking; registering twice under the same interface keeps the later
     * provider.
     */
    private Map<String, PerformanceProvider> providers = new HashMap<>();
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static PerformanceManager instance = new PerformanceManager();
    /**
     * Null until init runs; reportEvent passes whatever is stored here.
     */
    Context context;

    private PerformanceManager() {

    }

    public void initProcess(Context context, boolean isMainProcess, String processName) {
        // The cast throws ClassCastException unless an Application context is passed.
        Application app = (Application) context;
        JdmaTracker.init(context);
        JmHelper.init(app);
    }

    public static void reportEvent(String bizId, String eventName, String moduleName, String pageName, HashMap<String,String> extraData) {
        PerformanceManager perf = getInstance();
        BizMonitorReporter.INSTANCE.report(perf.context, bizId, eventName, moduleName, extraData);
    }

    public void init(Context context) {
        this.context = context;
        Application app = (Application) context;
        BaseInfoHelper.initBaseInfoSdk(context);
        // JmConfig is set up before SentryHelper.initSentry, which reads its "shooter"/"open"
        // switch. Providers must be registered before init, or initSentry returns without
        // starting.
        JmConfig.INSTANCE.init2(app);
        Logger2.initTracker(context);
        SentryHelper.initSentry(app);
        CrashExceptionHandler.install(context);
        HttpDns.init(app);
    }

    /**
     * 为应用提供业务逻辑能力
     *
     * @param paramProvider PerformanceProvider
     * @param <T>           PerformanceProvider的实现类
     */
    public static <T extends PerformanceProvider> void registerProviders(T... paramProvider) {
        if (paramProvider == null) {
            return;
        }
        for (T provider : paramProvider) {
            if (provider != null) {
                // getInterfaces() lists only the interfaces declared directly on the provider's
                // class, in declaration order. A class declaring UserIdentity first is therefore
                // found by getProvider(UserIdentity.class).
                String key = provider.getClass().getInterfaces()[0].getCanonicalName();
                instance.providers.put(key, provider);
            }
        }
    }

    public static PerformanceManager getInstance() {
        return instance;
    }

    public static <T extends PerformanceProvider> T getProvider(Class<T> cls) {
        // Unchecked cast; returns null when nothing was registered under cls's canonical name.
        return (T)instance.providers.get(cls.getCanonicalName());
    }

    public static void reportException(Throwable throwable){
        Logger2.logError("M-Exception",throwable);
    }

    public static void logMessage(String message){
        Logger2.logInfo("M-Exception",message);
    }

    public static void reportFlutterException(Throwable throwable, String moduleName, String moduleVersion, Map<String, String> extraInfo) {
        PelviTra.postFlutterException(throwable, moduleName, moduleVersion, extraInfo);
    }

    /**
     * track event
     */
    @Deprecated
    public static void trackEvent(Context context, String eventId, String eventParam, String pageId) {
        // Passes a one-element TrackParam array holding null, not an empty array.
        JdmaTracker.sendClick(context, eventId, eventParam, pageId, null, null, new TrackParam[]{null});
    }

    /**
     * track event
     */
    @Deprecated
    public static void trackEventWithPage(Context context, String eventId, String eventParam, String pageId, String pageParam) {
        JdmaTracker.sendClick(context, eventId, eventParam, pageId, pageParam, null, new TrackParam[]{null});
    }

    /**
     * track event
     */
    @Deprecated
    public static void trackEventWithParams(Context context, String eventId, TrackParam[] eventParams, String pageId, TrackParam[] pageParams) {
        JdmaTracker.sendEventWithPageParams(context, eventId, eventParams, pageId, pageParams);
    }

    /**
     * track page
     */
    @Deprecated
    public static void trackPage(Context context, String pageId, String pageParam) {
        JdmaTracker.sendPageViewData(context, pageId, pageParam);
    }

    /**
     * 闪退样例： 主线程休眠10^6毫秒，触发ANR异常
     */
    public static void sleepLong() {
        try {
            // 1000 * 1000 = 1,000,000 ms, about 16.7 minutes of blocking on the calling thread.
            Thread.sleep(1000 * 1000);
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发native异常
     */
    public static void triggerNativeCrash() {
        PelviTra.testNativeCrash();
    }

    public static void syncUserId(){
        UserIdentity provider = PerformanceManager.getProvider(UserIdentity.class);
        if (provider == null) {
            return;
        }

        // The same pin is pushed to three consumers in turn; nothing happens when no UserIdentity
        // provider is registered.
        JmConfig.INSTANCE.updateUserId2(provider.getPin());
        //vmp
        VmpReporter.updateClientInfo(provider.getPin());
        //catcher
        PelviTra.updateUserId(provider.getPin());
    }

}
