/*
 * Static entry point of a push SDK that keeps all its state in static fields. init stores the
 * config and callback, then on a single background thread fills a missing appId or appSecret from
 * the manifest. In the main process only, it then registers a network receiver and calls register
 * when push is enabled. register initialises the registration status tracker and then every
 * channel, again in the background. Channels load once, lazily: a vendor ROM channel first when
 * one can be created, then the JD channel last. Most public calls read config directly or fan out
 * over that list, so init must run first.
 */
package com.jd.push;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jd.push.channel.PushChannel;
import com.jd.push.channel.RomChannelFactory;
import com.jd.push.common.util.CommonUtil;
import com.jd.push.common.util.ILog;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.ProcessUtil;
import com.jd.push.common.util.PushLog;
import com.jd.push.common.util.PushSPUtil;
import com.jd.push.common.util.RomUtil;
import com.jd.push.common.util.SingleThreadPool;
import com.jd.push.lib.JDPushNetReceiver;
import com.weltetia.jdpush_new.connect.LongConnStateCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import push.connection.MessagePages;

import register.PushConfig;
import push.register.PushRegistrar;

import app.push.connect.OpenMessageReporter;
import app.push.connect.DtRegisterCallback;

import push.channel.JdPushChannel;

import lifecycle.ActivityTracker;

/***
 * 注意：使用了多个静态字段用于控制和管理SDK状态。
 */
public class JDPushManager {
    public static final String TAG = "JDPushManager";
    /**
     * Wall-clock milliseconds at the moment init accepted its config; stays 0 before that.
     */
    public static long initTime;
    /**
     * Set at the start of init, before the background task resolves appId and appSecret, so true
     * does not mean credentials were found; reset only when the synchronous part of init throws.
     */
    public static boolean initializedSdk;
    /**
     * Assumed true until the background part of init asks ProcessUtil; code reading it earlier
     * sees this default.
     */
    public static boolean isMainProc = true;
    /**
     * Raised by register and never lowered here; it blocks a second register and makes
     * getChannelId return a real id.
     */
    public static boolean registered;
    private static JDPushCallback callback;
    /**
     * Filled once by getChannels and never rebuilt, so the outcome of the first ROM channel load
     * holds for the life of the process.
     */
    private static volatile ArrayList<PushChannel> channels;
    private static PushConfig config;
    /**
     * Null when RomChannelFactory gave no channel or threw; this field and jdChannel are assigned
     * as a side effect of loadChannels.
     */
    private static PushChannel romChannel;
    private static PushChannel jdChannel;
    /**
     * Holds the callback from the latest getLongConnState call; each call replaces the previous
     * one.
     */
    public static LongConnStateCallback longConnStateCallback;

    public static void getLongConnState(Context context, LongConnStateCallback longConnStateCallback) {
        LogUtils.getInstance().e(TAG, "check long conn state");
        JDPushManager.longConnStateCallback = longConnStateCallback;
        // The request goes out as broadcast action 1 with no extras.
        MessagePages.sendActionBroadcast(context, 1, null);
    }

    /**
     * 动态开启关闭socket连接功能
     */
    public static void setEnableConnect(boolean enable) {
        // Before init this is a silent no-op. After it, the config flag changes first and then
        // action 2 is broadcast with the flag under "enable". A broadcast failure is only logged,
        // and the config keeps the new value.
        if (isInitializedSdk()) {
            getConfig().enableConnect = enable;
            final Application application = getConfig().getApplication();
            try {
                Bundle extras = new Bundle();
                extras.putBoolean("enable", enable);
                MessagePages.sendActionBroadcast(application, 2, extras);
            } catch (Throwable e) {
                PushLog.e(e);
            }
        }
    }

    /**
     * 绑定Pin码<br>
     *
     * @param pin 用户唯一标示
     */
    public static void bindPin(Context appContext, String pin) {
        // Checks run in order: not initialised, push disabled, empty pin; each one returns without
        // saving anything. A valid pin is saved before any channel is told, and channels are
        // called in list order, ROM first when present.
        if (!initializedSdk) {
            return;
        }
        if (!config.isEnabled()) {
            PushLog.d("push is not enabled yet.");
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            LogUtils.getInstance().e(TAG, "error: pin is empty. Tip: use unBindPin() when logout.");
            return;
        }
        PushSPUtil.savePin(appContext, pin);

        for (PushChannel channel : getChannels()) {
            channel.bindPin(appContext, pin);
        }
    }

    /**
     * 初始化推送服务
     */
    public static synchronized void init(final PushConfig config, JDPushCallback callback) {
        try {
            // Because the flag is set before any work and the method is synchronized, a second
            // call returns at once even while the first call's background task is still pending.
            if (initializedSdk) {
                LogUtils.getInstance().e(TAG, "已初始化过pushSDK");
                return;
            }
            initializedSdk = true;
            JDPushManager.config = config;
            JDPushManager.callback = callback;
            JDPushManager.initTime = System.currentTimeMillis();
            // This happens on every accepted first call, before the credential checks, so activity
            // tracking runs even if appId later turns out to be missing.
            config.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker());
            // Only the synchronous part is inside this try; the runnable runs later on
            // SingleThreadPool, so its failures are not caught by the block below.
            SingleThreadPool.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    Application application = getConfig().getApplication();
                    // An appId of 0 means unset, and a manifest value replaces it. If the manifest
                    // has none, setup ends here with initializedSdk still true and register never
                    // called.
                    if (getConfig().getAppId() == 0) {
                        // 未设置appId时从manifest中读取
                        String appId = CommonUtil.getAppID(application);
                        if (TextUtils.isEmpty(appId)) {
                            LogUtils.getInstance().e(TAG, "please set appId in manifest or init method");
                            return;
                        }
                        getConfig().appId = Integer.parseInt(appId);
                    }

                    // Same fallback for the secret: empty means unset, and an empty manifest value
                    // stops setup before the process check.
                    if (TextUtils.isEmpty(getConfig().getAppSecret())) {
                        // 未设置appSecret时从manifest中读取
                        String appSecret = CommonUtil.getAppSecret(application);
                        if (TextUtils.isEmpty(appSecret)) {
                            LogUtils.getInstance().e(TAG, "please set appSecret in manifest or init method");
                            return;
                        }
                        getConfig().appSecret = appSecret;
                    }

                    // Only the main process goes on to the first-run bookkeeping, the network
                    // receiver and registration; other processes stop after resolving credentials.
                    isMainProc = ProcessUtil.isMainProcess();
                    if (isMainProc) {
                        LogUtils.getInstance().i(TAG, "is main process");
                        // The first-run flag is read for the log and then cleared, so later inits
                        // in the main process report not-first-run.
                        PushLog.i(PushSPUtil.isFirstTimeRun(application) ? "是首次运行（或者刚升级到新版）" : "非首次运行");
                        PushSPUtil.setFirstTimeRun(application, false);
                        JDPushNetReceiver.register(application);
                        // config here is the captured parameter, the same object just stored in
                        // the static field.
                        if (config.isEnabled()) {
                            LogUtils.getInstance().d(TAG, "is enable push");
                            JDPushManager.register();
                        } else {
                            LogUtils.getInstance().e(TAG, "未启用推送");
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Init errors are logged and the flag is cleared so init can be called again.
            initializedSdk = false;
            LogUtils.getInstance().e(TAG, new StringBuilder().append("push初始化出错").append(Log.getStackTraceString(e)).toString());
        }
    }

    public static boolean isInitializedSdk() {
        return initializedSdk;
    }

    /**
     * Locks the same class monitor as init, register and getAllTokens.
     */
    public static synchronized boolean isRegistered() {
        return registered;
    }

    public static boolean isSupportRomPush() {
        // True when a ROM channel was loaded here, otherwise whatever RomUtil reports;
        // loadChannels writes its result into RomUtil, so after loading both sources agree.
        return (romChannel != null) || RomUtil.isSupportRomPush();
    }

    /**
     * 清除桌面角标小红点
     */
    public static void clearBadge(final Context context) {
        // Unlike bindPin there is no initializedSdk check, so config must already be set by init.
        // Each channel, ROM first when present, clears its own badge.
        if (!config.isEnabled()) {
            PushLog.d("push is not enabled yet.");
            return;
        }
        for (PushChannel channel : getChannels()) {
            channel.clearBadge(context);
        }
    }

    /**
     * 清除所有通知栏里的通知
     */
    public static void clearNotification(Context context) {
        // Same precondition and channel order as clearBadge.
        if (!config.isEnabled()) {
            PushLog.d("push is not enabled yet.");
            return;
        }
        for (PushChannel channel : getChannels()) {
            channel.clearNotifications(context);
        }
    }

    public static synchronized String getAllTokens(Context context) {
        // Joins the JD channel dt with the stored token of the final channel id, comma-separated:
        // dt "a1" and token "b2" give "a1,b2", while an empty token gives just "a1". Before
        // register, getChannelId returns 0, so the token is read for id 0.
        StringBuilder sb = new StringBuilder();
        sb.append(CommonUtil.getJdChannelDt(context));
        String token = PushSPUtil.getToken(context, getChannelId());
        if (!TextUtils.isEmpty(token)) {
            sb.append(",");
            sb.append(token);
        }
        return sb.toString();
    }

    public static JDPushCallback getCallback() {
        return callback;
    }

    public static PushChannel getChannel(int channelId) {
        // Linear search over the loaded channels, which also triggers loading on first use. An id
        // with no loaded channel raises IllegalArgumentException instead of returning null.
        for (PushChannel channel : getChannels()) {
            if (channel.getChannelId() == channelId) {
                return channel;
            }
        }
        throw new IllegalArgumentException("channel " + channelId + " not registered");
    }

    /**
     * 获取最终使用的通道id<br>
     */
    public static int getChannelId() {
        // Returns 0 before register; afterwards it returns the ROM channel's id when one was
        // loaded, otherwise the fixed id 7.
        if (!registered) {
            return 0;
        }
        return romChannel != null ? romChannel.getChannelId() : 7;
    }

    /**
     * Lazy double-checked load on a volatile field; loading needs config, so the first
     * call must come after init.
     */
    public static ArrayList<PushChannel> getChannels() {
        if (channels == null) {
            // The lock is the PushChannel class object, so any other code synchronizing on that
            // class waits on the same monitor.
            synchronized (PushChannel.class) {
                if (channels == null) {
                    channels = loadChannels();
                }
            }
        }
        return channels;
    }

    public static PushConfig getConfig() {
        return config;
    }

    /**
     * 获得设备token.<br>
     */
    public static String getDeviceToken(Context context) {
        try {
            // The first list entry is the ROM channel when one loaded and the JD channel
            // otherwise, so this prefers the vendor token. If config is still null, the
            // NullPointerException is caught like any other error and "" is returned; disabled
            // push also yields "".
            if (config.isEnabled()) {
                int channelId = getChannels().get(0).getChannelId();
                return PushSPUtil.getToken(context, channelId);
            }
        } catch (Exception e) {
            LogUtils.getInstance().e(TAG, e);
        }
        return "";
    }

    /**
     * 根据通道类型获取设备dt
     *
     * @param channelId 通道类型
     */
    public static String getDeviceToken(Context context, int channelId) {
        // Reads the stored token directly, with no init or enabled check.
        return PushSPUtil.getToken(context, channelId);
    }

    public static PushChannel getJDChannel() {
        // Called only for its side effect: loadChannels assigns jdChannel, so the field is set
        // before it is returned.
        getChannels();
        return jdChannel;
    }

    public static String getJdChannelDeviceToken(Context context) {
        return CommonUtil.getJdChannelDt(context);
    }

    /**
     * 获得注册后的设备dt token。
     *
     * @param channelId 通道类型
     */
    public static String getRegisteredDeviceToken(Context context, int channelId) {
        return PushSPUtil.getRegisteredDt(context, channelId);
    }

    public static PushChannel getRomChannel() {
        // Forces loading the same way, and still returns null when no ROM channel could be
        // created.
        getChannels();
        return romChannel;
    }

    /**
     * 通知权限开启后调用，已注册时重新处理各通道
     */
    public static void noticeNotificationPermissionGranted() {
        try {
            // Acts only when both flags are true, so a permission grant before registration
            // changes nothing; any exception is logged.
            if (initializedSdk && registered) {
                PushRegistrar.resumeChannels(config.getApplication());
            }
        } catch (Exception e) {
            PushLog.e(e);
        }
    }

    public static void onDestroy(Context context) {
    }

    public static synchronized void register() {
        // The method is synchronized and raises the flag before the background work, so repeated
        // calls run channel setup once per process.
        if (registered) {
            PushLog.d("already registered, skip~");
            return;
        }
        registered = true;
        // Forces the config to enabled, so the enabled checks in other methods pass afterwards
        // even if the app had disabled push and then called this directly.
        config.setEnabled(true);
        PushLog.i("register push");
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The status tracker goes first: its init loads the channel list and starts the
                // 15-second timeouts. Then every channel is initialised in list order with the
                // application.
                RegisterStatusManager.getInstance().init();
                for (PushChannel channel : getChannels()) {
                    channel.init(config.getApplication());
                }
            }
        });
    }


    /**
     * 上报推送消息点击事件
     */
    public static void reportOpenPushMsg(Context context, String extra) {
        try {
            // extra must be a JSON object string. Absent keys read as "" or 0 through optString
            // and optInt, and malformed input is caught and logged without any report.
            JSONObject json = new JSONObject(extra);
            String msgId = json.optString("msgId");
            String echo = json.optString("echo");
            String flowId = json.optString("flowId");
            int msgType = json.optInt("msgType");
            int deviceTokenSrc = json.optInt("deviceTokenSrc");
            OpenMessageReporter reporter = new OpenMessageReporter(context, deviceTokenSrc, flowId, msgId, echo, msgType);
            reporter.report();
        } catch (Throwable e) {
            LogUtils.getInstance().e(TAG, e);
        }
    }

    private static ArrayList<PushChannel> loadChannels() {
        // Room for two entries: at most one ROM channel plus the JD channel.
        ArrayList<PushChannel> channelList = new ArrayList<>(2);
        try {
            // The factory may return null, meaning no vendor channel; only a non-null channel is
            // listed and has its id handed to RomUtil.
            romChannel = new RomChannelFactory(config.getApplication()).create();
            if (romChannel != null) {
                channelList.add(romChannel);
                RomUtil.setDevice(romChannel.getChannelId());
            }
            // Stores whether a ROM channel exists; isSupportRomPush reads this value whenever
            // romChannel is null.
            RomUtil.setIsSupportRomPush(romChannel != null);
        } catch (Throwable e) {
            // A throwing factory is logged and reported to the status tracker as a ROM channel
            // exception, which fires the app callback; the JD channel is still added below.
            LogUtils.getInstance().e(TAG, "加载厂商通道失败" + e);
            RegisterStatusManager.getInstance().onRomChannelException(e);
        }

        // The JD channel is always created and always last in the list.
        jdChannel = new JdPushChannel();
        channelList.add(jdChannel);
        return channelList;
    }

    /**
     * 反射加载<br>
     */
    private static PushChannel loadChannel(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Timing is logged in the finally block, so it is written whether the class loads, is not
        // a PushChannel subtype, or throws.
        long t = System.currentTimeMillis();
        try {
            Class<PushChannel> base = PushChannel.class;
            Class subClass = Class.forName(className);
            // Only a PushChannel subtype is instantiated, through its no-arg constructor; any
            // other class gives IllegalArgumentException.
            if (base.isAssignableFrom(subClass)) {
                return (PushChannel) subClass.newInstance();
            }
            throw new IllegalArgumentException(className + " is not sub class of " + base.getName());
        } finally {
            t = System.currentTimeMillis() - t;
            LogUtils.getInstance().v(TAG, "reflect cost time " + t + " ms");
        }
    }

    public static void setAutoUnbindService(boolean autoUnbindService) {
        // Needs config from init; the value is only stored here.
        getConfig().autoUnbindService = autoUnbindService;
    }

    /**
     * 设置桌面角标数字<br>
     */
    public static void setBadgeNum(final Context context, final int num) {
        // Same precondition as clearBadge; each channel receives the number unchanged.
        if (!config.isEnabled()) {
            PushLog.d("push is not enabled yet.");
            return;
        }
        for (PushChannel channel : getChannels()) {
            channel.setBadgeNum(context, num);
        }
    }

    public static void setLogger(ILog logger) {
        // Replaces the logger for every LogUtils user.
        LogUtils.iLog = logger;
    }

    public static void setLongConnAddress(String longconnAddress, int port) {
        // Both values are only stored in config; nothing here reconnects.
        getConfig().longConnAddress = longconnAddress;
        getConfig().longConnPort = port;
    }

    /**
     * 解绑Pin码<br>
     *
     * @param pin 用户唯一标示
     */
    public static void unbindPin(Context appContext, String pin) {
        // Same order of checks as bindPin. The saved pin is cleared to an empty string, while the
        // channels still receive the old pin passed in.
        if (!initializedSdk) {
            return;
        }
        if (!config.isEnabled()) {
            PushLog.d("push is not enabled yet.");
            return;
        }
        if (TextUtils.isEmpty(pin)) {
            LogUtils.getInstance().e(TAG, "oldPin is empty.");
            return;
        }
        PushSPUtil.savePin(appContext, "");
        for (PushChannel channel : getChannels()) {
            channel.unBindPin(appContext, pin);
        }
    }

    public static void updateAppId(final int newAppId, final String newAppSecret, final int oldAppId, final String oldAppSecret) {
        // Rejects, in order: push disabled, an unchanged id, then a new id of 0 or an empty
        // secret. None of these rejections touch config.
        if (!config.isEnabled()) {
            PushLog.d("push is not enabled yet.");
            return;
        }

        if (newAppId == oldAppId) {
            PushLog.e("newAppId==oldAppId=" + newAppId);
            return;
        }

        if (newAppId == 0 || TextUtils.isEmpty(newAppSecret)) {
            PushLog.e("error param newAppId=" + newAppId + "  " + newAppSecret);
            return;
        }
        // The new credentials are written synchronously, before the per-channel work is queued.
        getConfig().appId = newAppId;
        getConfig().appSecret = newAppSecret;
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Context context = getConfig().getApplication();
                for (PushChannel channel : getChannels()) {
                    // For each channel, its stored token is registered through a
                    // DtRegisterCallback built with the old id and secret. On both success and
                    // failure, registerDtConfig then runs for the same channel and token, so the
                    // second step does not depend on the first one's outcome.
                    final int channelId = channel.getChannelId();
                    final String deviceToken = PushSPUtil.getToken(context, channelId);
                    new DtRegisterCallback(context, oldAppId, oldAppSecret, channelId, deviceToken) {
                        @Override
                        public void onFailure(int status, JSONObject content) {
                            super.onFailure(status, content);
                            PushRegistrar.registerDtConfig(context, channelId, deviceToken);
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            PushRegistrar.registerDtConfig(context, channelId, deviceToken);
                        }
                    }.register();
                }
            }
        });
    }

    public static void updateUuid(String uuid) {
        // Needs config set by init.
        getConfig().setUuid(uuid);
    }
}
