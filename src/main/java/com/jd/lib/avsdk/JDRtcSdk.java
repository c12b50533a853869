/*
 * Static entry point for a real-time call SDK. A process-wide singleton holds configuration taken
 * from a Builder, while static helpers forward registration, calls and status queries to
 * JDConferenceManager, either its default instance or one looked up by tag. init must run first:
 * it stores the singleton that Sdk() returns and initializes the default manager with resolved
 * server settings. Getters fill unset values with built-in defaults at read time. Most helpers
 * catch and log exceptions, so failures reach callers only as a false result or nothing at all.
 */
package com.jd.lib.avsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.sdk.ConnectionCallback;
import com.jd.lib.avsdk.sdk.DefaultImplFactory;
import com.jd.lib.avsdk.sdk.IWindowController;
import com.jd.lib.avsdk.sdk.ImageLoaderInterface;
import com.jd.lib.avsdk.utils.LogUtils;

import java.util.Observer;

public class JDRtcSdk {

    public static final String TAG = "JDRtcSdk";
    public boolean isDoctorClient = false;//是否是医生客户端
    public String waitingCover;
    public String callingDoctor;
    /**
     * Copied from Builder.setDebug; public and writable after init.
     */
    public boolean DEBUG;
    public boolean clientCall;//是否通过网关主动发起接受通知

    private static final String KEY_CONFIG = "CONFIG";

    /**
     * Assigned inside init before the manager is initialized, so it is non-null even if that step
     * throws; null before init is ever called.
     */
    private static JDRtcSdk sJDRtcSdk;

    private Application application;
    private Context context;
    private String appId;
    /**
     * These hold the raw builder values, possibly null or empty; the getters and init resolve
     * defaults, not the constructor.
     */
    private String serverAddress;
    private String serverPort;
    private String serverType;
    private String serverTrackerUrl;
    private String audioSampleRate;
    private String audioPacSize;
    private String audioCodecRate;
    private String clientType;
    private String clientVersion;

    /**
     * Read and written under the JDRtcSdk class lock in init; set only after the manager
     * initializes, so a failed init leaves it false and a later init tries again.
     */
    private static boolean isInited;

    private ImageLoaderInterface imageLoaderInterface;
    private ImageLoaderInterface meetingImageLoaderInterface;
    private IWindowController windowController;
    private ConnectionCallback callback;

    /**
     * Always returns "android", whatever the clientType field holds; init uses it when the builder
     * set no client type.
     */
    public String getClientType() {
        return "android";
    }

    /**
     * Null becomes an empty string; an empty value is returned unchanged.
     */
    public String getClientVersion() {
        return clientVersion == null ? "" : clientVersion;
    }

    /**
     * @param UserPin 因网管返回字段获取规则是小写，所以这里传给网管时统一改为小写
     */
    public static boolean QueryRegistStatus(String UserPin, String Appid){
        if (UserPin != null) {
            try {
                return JDConferenceManager.getInstance().QueryRegistStatus(UserPin.toLowerCase(), Appid);
            } catch (Throwable e) {
                LogUtils.e(TAG, Log.getStackTraceString(e));
            }
        }

        return false;
    }

    /**
     * Same as the two-argument form but queries the manager looked up by tag.
     */
    public static boolean QueryRegistStatus(String UserPin, String Appid,String tag) {
        if (UserPin != null) {
            try {
                return JDConferenceManager.getInstance(tag).QueryRegistStatus(UserPin.toLowerCase(), Appid);
            } catch (Throwable e) {
                LogUtils.e(TAG, Log.getStackTraceString(e));
            }
        }

        return false;
    }
    

    /**
     * Returns null until init has been called.
     */
    public static JDRtcSdk Sdk() {
        return sJDRtcSdk;
    }

    /**
     * Unlike callByInstance, exceptions from the default manager propagate to the caller.
     */
    public static void call(UserInfo userInfo, int callType) {
        JDConferenceManager.getInstance().getSingleManagerIns().call(userInfo, callType);
    }

    public static void callByInstance(UserInfo userInfo, int callType,String tag) {
        try {
            JDConferenceManager.getInstance(tag).getSingleManagerIns().call(userInfo, callType);
        } catch (Exception e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Also uncaught; reads the current user from the default manager.
     */
    public static UserInfo getUserInfo() {
        return JDConferenceManager.getInstance().getThis();
    }

    /**
     * Only the first call that gets through the manager's init has effect; later calls return at
     * once while isInited is true.
     */
    public static void init(Builder builder) {
        try {
            synchronized (JDRtcSdk.class) {
                if (isInited) {
                    return;
                }

                // The singleton keeps the unresolved builder values; the locals below hold the
                // resolved ones that go to the manager.
                sJDRtcSdk = new JDRtcSdk(builder);

                // A null or empty address falls back to the built-in default host.
                String serverAddress = null;
                if (!TextUtils.isEmpty(builder.serverAddress)) {
                    serverAddress = builder.serverAddress;
                } else {
                    serverAddress = "rtc-gateway.example";
                }

                // Example: "8443" is parsed to 8443 at the manager call and an empty port becomes
                // "443"; a non-numeric port makes Integer.parseInt throw, which the outer catch
                // prints, leaving isInited false.
                String serverPort = null;
                if (!TextUtils.isEmpty(builder.serverPort)) {
                    serverPort = builder.serverPort;
                } else {
                    serverPort = "443";
                }

                // The builder value wins; otherwise getClientType supplies "android".
                String clientType = null;
                if (!TextUtils.isEmpty(builder.clientType)) {
                    clientType = builder.clientType;
                } else {
                    clientType = sJDRtcSdk.getClientType();
                }

                // A missing server type is passed as an empty string, never null.
                String serverType = null;
                if (!TextUtils.isEmpty(builder.serverType)) {
                    serverType = builder.serverType;
                } else {
                    serverType = "";
                }

                // Initializes the default manager instance only; no tagged instance is initialized
                // here.
                JDConferenceManager.getInstance().init(builder.context, builder.appId, serverAddress, Integer.parseInt(serverPort), clientType, serverType);
                // Set last, so any failure above keeps init retryable.
                isInited = true;
            }
        } catch (Throwable e) {
            // Catches Throwable and only prints it; init never reports failure to its caller.
            e.printStackTrace();
        }

    }

    /**
     * Logs and swallows exceptions, so the caller gets no failure signal.
     */
    public static void register(UserInfo userInfo, String userUrl) {
        try {
            JDConferenceManager.getInstance().register(userInfo, userUrl);
        } catch (Exception e) {
            LogUtils.e(TAG, "register error" + Log.getStackTraceString(e));
        }
    }

    /**
     * Same as register but on the manager looked up by tag.
     */
    public static void registerByInstance(UserInfo userInfo, String userUrl,String tag) {
        try {
            JDConferenceManager.getInstance(tag).register(userInfo, userUrl);
        } catch (Exception e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Hands the Observer to the manager for tag; failures are logged only.
     */
    public static void setIRouterCallBack(Observer iRouterCallBack, String tag) {
        try {
            JDConferenceManager.getInstance(tag).setIRouterCallBack(iRouterCallBack);
        } catch (Exception e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Unregisters through the default manager.
     */
    public static void unRegister(String UserPin, String Appid) {
        try {
            JDConferenceManager.getInstance().unRegister();
        } catch (Exception e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Unregisters through the manager looked up by tag; failures are logged only.
     */
    public static void unRegisterByInstance( String tag) {
        try {
            JDConferenceManager.getInstance(tag).unRegister();
        } catch (Exception e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Passes the new user info to the default manager; failures are logged only.
     */
    public static void updateUserInfo(UserInfo userInfo) {
        try {
            JDConferenceManager.getInstance().updateUserInfo(userInfo);
        } catch (Exception e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Copies every builder field verbatim with no defaults or validation; nulls stay null until a
     * getter resolves them.
     */
    private JDRtcSdk(Builder builder) {
        DEBUG = builder.debug;
        clientCall = builder.clientCall;
        context = builder.context;
        application = builder.application;
        appId = builder.appId;
        serverAddress = builder.serverAddress;
        serverPort = builder.serverPort;
        serverType = builder.serverType;
        serverTrackerUrl = builder.serverTrackerUrl;
        clientType = builder.clientType;
        clientVersion = builder.clientVersion;
        audioSampleRate = builder.audioSampleRate;
        audioPacSize = builder.audioPacSize;
        audioCodecRate = builder.audioCodecRate;
        imageLoaderInterface = builder.imageLoaderInterface;
        meetingImageLoaderInterface = builder.meetingImageLoaderInterface;
        windowController = builder.iWindowController;
        callback = builder.callback;
        isDoctorClient = builder.doctorClient;
    }

    /**
     * 获取全局Context
     */
    public Context getContext() {
        // Returns the Context given to Builder, as is.
        return context;
    }

    public String getAudioSampleRate() {
        // Only null falls back to "48000"; an empty string is returned unchanged, unlike the
        // server getters, which use TextUtils.isEmpty.
        return audioSampleRate == null ? "48000" : audioSampleRate;
    }

    public String getAudioPacSize() {
        // Same null-only fallback, here "1920".
        return audioPacSize == null ? "1920" : audioPacSize;
    }

    public String getAudioCodecRate() {
        // Same null-only fallback, here "24000".
        return audioCodecRate == null ? "24000" : audioCodecRate;
    }

    /**
     * 获取全局ImageLoader
     */
    public ImageLoaderInterface getImageLoader() {
        // Falls back to the DefaultImplFactory loader when none was set.
        return imageLoaderInterface == null ? DefaultImplFactory.INSTANCE.getImageLoaderInterface() : imageLoaderInterface;
    }

    /**
     * 获取全局窗口管理者
     */
    public IWindowController getWindowController() {
        // No fallback: returns null when the builder had none.
        return windowController;
    }

    /**
     * 获取服务器地址
     */
    public String getServerAddress() {
        // Like init, both null and an empty address fall back to the default.
        return TextUtils.isEmpty(serverAddress) ? "rtc-gateway.example" : serverAddress;
    }

    public String getServerPort() {
        // A null or empty port yields "443", matching the value init passes to the manager.
        return TextUtils.isEmpty(serverPort) ? "443" : serverPort;
    }

    public String getServerTrackerUrl() {
        // Null yields an empty string; init does not pass this value to the manager.
        return serverTrackerUrl == null ? "" : serverTrackerUrl;
    }

    /**
     * 获取全局回调接口
     */
    public ConnectionCallback getCallback() {
        // Falls back to the DefaultImplFactory callback when none was set.
        return callback == null ? DefaultImplFactory.INSTANCE.getCallback() : callback;
    }

    /**
     * Collects settings for init; each setter stores its value unchecked and returns this for
     * chaining, so bad values surface only in init or the getters.
     */
    public static class Builder {
        private boolean debug;
        //是否网关主动发起通知
        private boolean clientCall;

        private String appId;

        private Context context;

        private Application application;

        private boolean doctorClient = false;//是否是医生客户端

        private ImageLoaderInterface imageLoaderInterface;
        private ImageLoaderInterface meetingImageLoaderInterface;//多人会议ImageLoader接口

        private IWindowController iWindowController;
        private ConnectionCallback callback;

        private String clientVersion;
        private String clientType;
        private String serverType;
        private String serverAddress;
        private String serverPort;
        private String serverTrackerUrl;
        private String audioSampleRate;
        private String audioCodecRate;
        private String audioPacSize;

        /**
         * Context is the only constructor argument; appId and application have no defaults if left
         * unset.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns what setApplication stored, or null.
         */
        public Application getApplication() {
            return application;
        }

        /**
         * 设置是否需要网关主动发起通知
         */
        public Builder setClientCall(boolean clientCall) {
            this.clientCall = clientCall;
            return this;
        }

        /**
         * Stored as a string; only null later maps to the default rate.
         */
        public Builder setAudioSampleRate(String audioSampleRate) {
            this.audioSampleRate = audioSampleRate;
            return this;
        }

        public Builder setAudioPacSize(String audioPacSize) {
            this.audioPacSize = audioPacSize;
            return this;
        }

        public Builder setAudioCodecRate(String audioCodecRate) {
            this.audioCodecRate = audioCodecRate;
            return this;
        }

        /**
         * 设置全局的ImageLoaderInterface接口
         */
        public Builder setImageLoaderInterface(ImageLoaderInterface imageLoaderInterface) {
            this.imageLoaderInterface = imageLoaderInterface;
            return this;
        }

        /**
         * 设置多人会议ImageLoaderInterface接口
         */
        public Builder setMeetingImageLoaderInterface(ImageLoaderInterface meetingImageLoaderInterface) {
            this.meetingImageLoaderInterface = meetingImageLoaderInterface;
            return this;
        }

        /**
         * 设置全局的IWindow接口
         */
        public Builder setiWindowController(IWindowController iWindow) {
            this.iWindowController = iWindow;
            return this;
        }

        /**
         * 设置debug模式
         */
        public Builder setDebug(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        /**
         * 设置全局的回调接口
         */
        public Builder setCallback(ConnectionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        public Builder setClientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        public Builder setServerType(String serverType) {
            this.serverType = serverType;
            return this;
        }

        /**
         * A null or empty address is later replaced by the built-in default host.
         */
        public Builder setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
            return this;
        }

        /**
         * Stored as a string and parsed to int in init, so it must be numeric or empty.
         */
        public Builder setServerPort(String serverPort) {
            this.serverPort = serverPort;
            return this;
        }

        /**
         * Not used by init; only getServerTrackerUrl reads it.
         */
        public Builder setServerTrackerUrl(String serverTrackerUrl) {
            this.serverTrackerUrl = serverTrackerUrl;
            return this;
        }

        /**
         * No default: an unset appId reaches the manager as null.
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        /**
         * 是否为医生客户端
         */
        public Builder doctorClient(boolean docotr) {
            this.doctorClient = docotr;
            return this;
        }
    }
}
