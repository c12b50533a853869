/*
 * Builds APM records (system exceptions, buried events, timing results and device info) and hands
 * them to StaticsAgent on an RxJava io thread. Most entry points first check
 * StaticsAgent.isModuleEnabled on the caller's thread. They then build a SysExceptionBiz or
 * BuriedBiz and send it through submitBuried or their own runAsync block. Uploads use the one
 * cached ApmClientInfo that getClientInfo builds from the AppInfo and UserIdentity providers, and
 * updateClientInfo refreshes its pin. Building that info, and the refresh paths, also start an
 * asynchronous StaticsAgent.fetchSwitchList.
 */
package com.jm.performance.buried;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.jm.performance.JmConfig;
import com.jm.performance.PerformanceManager;
import com.jm.performance.dao.inner.ApmClientInfo;
import com.jm.performance.dao.inner.BuriedBiz;
import com.jm.performance.dao.inner.SysExceptionBiz;

import java.net.InetAddress;
import java.util.UUID;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;
import performance.AppInfo;
import performance.UserIdentity;

/**
 * APM相关数据上报。提供上报设备信息，其他相关异常埋点。
 */
public class VmpReporter {
    /**
     * Event names written into BuriedBiz. They are public and not final, so other code can
     * reassign them.
     */
    public static String WEB_PLUGIN_CRASH = "webPluginCrash";
    public static String PLUGIN_STARTUP_AUTO_LOGIN = "pluginStartupAutoLogin";
    public static String WEB_SHOW_TIME_ELAPSE = "webShowTimeElapse";
    public static String WEB_CRASH_ANALYZE = "webCrashAnalyze";
    /**
     * Built lazily by getClientInfo and reused afterwards. Within this class only updateClientInfo
     * changes it later, and only its pin.
     */
    private static ApmClientInfo clientInfo;

    public static synchronized ApmClientInfo getClientInfo() {
        // While AppInfo is not yet provided, this returns null without caching anything, so each
        // later call retries the build.
        if (clientInfo != null) {
            return clientInfo;
        }

        AppInfo appInfo = PerformanceManager.getProvider(AppInfo.class);
        if (appInfo == null) {
            return null;
        }
        // Only the first successful build reaches this line, so this path starts the switch-list
        // fetch once.
        runAsync(StaticsAgent::fetchSwitchList);

        clientInfo = new ApmClientInfo();
        clientInfo.setPlatformVersion(appInfo.getVersionName());
        clientInfo.setDeviceId(appInfo.getDeviceId());
        clientInfo.setChannel(appInfo.getChannel());
        String deviceName = Build.BRAND + "_" + Build.MODEL;
        clientInfo.setBrand(deviceName);
        clientInfo.setOsVersion(Build.VERSION.RELEASE);
        // Each built instance gets a fresh random UUID, which then stays the same for every upload
        // that reuses the cached info.
        clientInfo.setSid(UUID.randomUUID().toString());
        clientInfo.setClientIp(appInfo.getClientIp());
        clientInfo.setSourceName(appInfo.getSdkVersion());

        UserIdentity userIdentity = PerformanceManager.getProvider(UserIdentity.class);
        // Without a UserIdentity provider, the pin and belong fields stay unset; updateClientInfo
        // can fill in the pin later.
        if (userIdentity != null) {
            clientInfo.setPin(userIdentity.getPin());
            clientInfo.setBelongId(userIdentity.getBelongID());
            clientInfo.setBelongType(userIdentity.getBelongType());
        }

        return clientInfo;
    }

    public static void reportClientInfo() {
        // Only refetches the switch list once client info exists; it never builds the info itself.
        if (clientInfo == null) {
            return;
        }
        runAsync(StaticsAgent::fetchSwitchList);
    }

    /**
     * Runs on the io thread for reportSysException. Unlike reportSysExceptionFiltered, it also
     * sets the trace ID and uploads through trackBizNew.
     */
    private static void doReportSysException(int exceptionType, String businessCode, String description, String traceId,Context context)throws Exception {
        ApmClientInfo info = getClientInfo();
        if (info == null) {
            return;
        }

        SysExceptionBiz exceptionBiz = new SysExceptionBiz(exceptionType);
        exceptionBiz.setBusinessCode(businessCode);
        exceptionBiz.setDescription(description);
        exceptionBiz.setTraceId(traceId);
        AppInfo appInfo = PerformanceManager.getProvider(AppInfo.class);
        if (appInfo != null) {
            exceptionBiz.setOpdate(appInfo.getTimestamp());
        }
        StaticsAgent.trackBizNew(context, info, exceptionBiz);
    }

    public static void reportSysException(Context context,final int exceptionType, final String businessCode, final String description,
                                          String traceId) {
        // The switch check runs on the caller's thread, before any work is scheduled.
        if (!StaticsAgent.isModuleEnabled(ApmType.ModuleType.SYS_EXCEPTION)) {
            return;
        }
        runAsync(() -> {doReportSysException(exceptionType,businessCode,description,traceId,context);});
    }

    public static void reportSysExceptionFiltered(Context context, final int type, final String code, final String desc) {
        if (!StaticsAgent.isModuleEnabled(ApmType.ModuleType.SYS_EXCEPTION)) {
            return;
        }

        // For type 1 a fixed set of numeric codes is dropped. For example, code "31001" returns
        // here, while "31002" is reported. A non-numeric code such as "E1" fails to parse, prints
        // a trace and is still reported.
        if (type == 1) {
            try {
                int _code = Integer.parseInt(code);
                if (_code == 3000081 || _code == 3000034 || _code == 30000 || _code == 5000000 || _code == 31001 || _code == 510001) {
                    return;
                }
            } catch (NumberFormatException ne) {
                ne.printStackTrace();
            }
        }

        runAsync(new Action() {
            @Override
            public void run() throws Exception {
                ApmClientInfo info = getClientInfo();
                if (info == null) {
                    return;
                }

                SysExceptionBiz exceptionBiz = new SysExceptionBiz(type);
                exceptionBiz.setBusinessCode(code);
                exceptionBiz.setDescription(desc);
                AppInfo appInfo = PerformanceManager.getProvider(AppInfo.class);
                if (appInfo != null) {
                    exceptionBiz.setOpdate(appInfo.getTimestamp());
                }
                StaticsAgent.trackBiz(context, info, exceptionBiz);
            }
        });
    }

    @SuppressLint("CheckResult")
    public static void reportBuriedEvent(Context context, final boolean isUrlCrash, final String name, final String url, final String content, final String msg) {
        if (!StaticsAgent.isModuleEnabled(ApmType.ModuleType.BURIED)) {
            return;
        }

        runAsync(new Action() {
            @Override
            public void run() throws Exception {
                String crashType = WEB_PLUGIN_CRASH;

                // Every record from this method uses the web plugin crash name, whatever the value
                // of isUrlCrash.
                BuriedBiz buriedBiz = new BuriedBiz(crashType);
                buriedBiz.setExtend1(name);
                buriedBiz.setExtend3(url);
                AppInfo appInfo = PerformanceManager.getProvider(AppInfo.class);
                if (appInfo != null) {
                    buriedBiz.setOpdate(appInfo.getTimestamp());
                }
                UserIdentity userIdentity = PerformanceManager.getProvider(UserIdentity.class);
                if (userIdentity != null) {
                    buriedBiz.setExtend2(userIdentity.getBelongID());
                }
                // isUrlCrash picks where content goes: extend4 for URL crashes, extend5 otherwise.
                if (isUrlCrash) {
                    buriedBiz.setExtend4(content);
                } else {
                    buriedBiz.setExtend5(content);
                }
                buriedBiz.setExtend6(msg);

                try {
                    // Resolving the URL's host is a blocking DNS lookup, which is why it sits
                    // inside the async block. Any parse or lookup failure records "UnknownHost"
                    // instead of dropping the event.
                    String host = Uri.parse(url).getHost();
                    InetAddress address = InetAddress.getByName(host);
                    buriedBiz.setExtend7(address.getHostAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                    buriedBiz.setExtend7("UnknownHost");
                }

                StaticsAgent.trackBiz(context, getClientInfo(), buriedBiz);
            }
        });
    }

    @SuppressLint("CheckResult")
    public static void reportBuriedResult(Context context, final String name, final String code, final String timeElapse, String msg) {
        if (!StaticsAgent.isModuleEnabled(ApmType.ModuleType.BURIED)) {
            return;
        }

        // The record is filled on the caller's thread; only the timestamp and the upload happen
        // later, in submitBuried.
        BuriedBiz buriedBiz = new BuriedBiz(PLUGIN_STARTUP_AUTO_LOGIN);
        buriedBiz.setExtend1(name);
        buriedBiz.setExtend3(timeElapse);
        buriedBiz.setExtend4(code);
        // A null message becomes an empty string, so extend5 is always set.
        buriedBiz.setExtend5(msg == null ? "" : msg);
        UserIdentity userIdentity = PerformanceManager.getProvider(UserIdentity.class);
        if (userIdentity != null) {
            buriedBiz.setExtend2(userIdentity.getBelongID());
        }
        submitBuried(context, buriedBiz);
    }

    @SuppressLint("CheckResult")
    public static void submitBuried(final Context context, final BuriedBiz buriedBiz) {
        runAsync(new Action() {
            @Override
            public void run() throws Exception {
                ApmClientInfo info = getClientInfo();
                if (info == null) {
                    return;
                }

                AppInfo appInfo = PerformanceManager.getProvider(AppInfo.class);
                if (appInfo != null) {
                    // The op date comes from AppInfo at send time, not from when the caller built
                    // the record.
                    buriedBiz.setOpdate(appInfo.getTimestamp());
                }
                StaticsAgent.trackBiz(context, info, buriedBiz);
            }
        });
    }

    public static void reportCrashAnalyze(Context context, String msg) {
        // Tracing is paused before the crash record is queued.
        StaticsAgent.setTracingPaused(true);

        BuriedBiz buriedBiz = new BuriedBiz("crashAnalyze");
        buriedBiz.setExtend1(msg);
        submitBuried(context, buriedBiz);
    }

    /**
     * 上报鸿蒙相关信息
     */
    public static void reportHarmony(Context context, String msg) {
        BuriedBiz buriedBiz = new BuriedBiz("harmony");
        buriedBiz.setExtend1(msg);
        submitBuried(context, buriedBiz);
    }

    /**
     * 上报指定接口的性能时间
     * @param methodUrl 接口名称
     * @param startTime 开始时间
     * @param endTime 结束时间,请求结束时间
     * @param success 网络请求返回，服务器是否已经成功处理
     */
    public static void reportInterfacePerformance(Context context,String methodUrl,long startTime,long endTime, boolean success){
        // Gated by remote config rather than by a module switch; the switch defaults to off.
        if(!JmConfig.INSTANCE.getBoolean("InterfacePerformance","switch",false)){
            return;
        }
        long offsettime = endTime - startTime;
        String configOffsetTime = JmConfig.INSTANCE.getString("InterfacePerformance", "offsetTime", "1000");
        // The threshold defaults to 1000 and keeps that value if the configured one is not a
        // number. Example: start 5000 and end 6200 give 1200, which is reported; end 5800 gives
        // 800, which returns below.
        long threshold = 1000;
        try {
            threshold = Long.parseLong(configOffsetTime);
        } catch (NumberFormatException exception) {
        }
        Logger2.logDebug("InterfacePerformance", "  offsettime:" + offsettime + " name:" + methodUrl + " configOffsetTime:" + threshold);
        if( offsettime < threshold){
            return;
        }
        // Refreshes the cached pin, or builds the client info, before the slow call is queued.
        updateClientInfo(null);

        BuriedBiz buriedBiz = new BuriedBiz("InterfacePerformance");
        buriedBiz.setExtend1(methodUrl);
        buriedBiz.setExtend2(String.valueOf(offsettime));
        buriedBiz.setExtend3(success? "1":"0");
        submitBuried(context, buriedBiz);
    }

    @SuppressLint("CheckResult")
    public static void reportPluginStartup(Context context, String name, String pluginName) {
        if (!StaticsAgent.isModuleEnabled(ApmType.ModuleType.BURIED)) {
            return;
        }
        // 更新当前客户端信息
        updateClientInfo(null);

        BuriedBiz buriedBiz = new BuriedBiz("pluginStartup");
        buriedBiz.setExtend1(name);
        buriedBiz.setExtend3(pluginName);
        // extend4 and extend5 are missing-value flags: "1" when pluginName or name is empty, "0"
        // otherwise. For name "a" and an empty pluginName they are "1" and "0".
        buriedBiz.setExtend4(TextUtils.isEmpty(pluginName) ? "1" : "0");
        buriedBiz.setExtend5(!TextUtils.isEmpty(name) ? "0" : "1");
        UserIdentity userIdentity = PerformanceManager.getProvider(UserIdentity.class);
        if (userIdentity != null) {
            buriedBiz.setExtend2(userIdentity.getBelongID());
        }
        submitBuried(context, buriedBiz);
    }

    public static void reportSupportAbis(Context context, String msg) {
        BuriedBiz buriedBiz = new BuriedBiz("SupportABIs");
        buriedBiz.setExtend1(msg);
        submitBuried(context, buriedBiz);
    }

    /**
     * 使用RXjava 在调度器上异步执行操作。
     */
    @SuppressLint("CheckResult")
    static void runAsync(Action runnable) {
        // The returned Disposable is dropped, which is why CheckResult is suppressed. The action
        // runs on an io scheduler thread once the already-complete source is subscribed there. Any
        // exception it throws does not reach the caller; it goes to RxJava's global error handler.
        Completable.complete().subscribeOn(Schedulers.io()).subscribe(runnable);
    }


    /**
     * 更新客户端信息。clientInfo为空时重新获取，否则更新pin
     */
    public static  ApmClientInfo updateClientInfo(String oldPin){
        // The switch list is refetched on every call, even when clientInfo already exists.
        runAsync(StaticsAgent::fetchSwitchList);
        if(clientInfo == null){
            clientInfo = getClientInfo();
        }else{
            UserIdentity userIdentity = PerformanceManager.getProvider(UserIdentity.class);
            if (userIdentity != null) {
                clientInfo.setPin(userIdentity.getPin());
            }
        }
        return clientInfo;
    }

    @SuppressLint("CheckResult")
    public static void reportDeviceInfo(Context context) {
        runAsync(new Action() {
            @Override
            public void run() throws Exception {
                ApmClientInfo info = getClientInfo();
                if (info == null) {
                    return;
                }
                // Uses uploadSwitched rather than trackBiz, and no module check is made on this
                // path.
                StaticsAgent.uploadSwitched(context, info);
            }
        });
    }

    /**
     * 上报页面的展示耗时
     *
     * @param belongId 标识
     * @param timeElapse 耗时
     */
    @SuppressLint("CheckResult")
    public static void reportWebShowTime(Context context, String belongId, String timeElapse) {
        if (!StaticsAgent.isModuleEnabled(ApmType.ModuleType.BURIED)) {
            return;
        }
        BuriedBiz buriedBiz = new BuriedBiz(WEB_SHOW_TIME_ELAPSE);
        buriedBiz.setExtend1(belongId);
        buriedBiz.setExtend2(timeElapse);
        submitBuried(context, buriedBiz);
    }
}
