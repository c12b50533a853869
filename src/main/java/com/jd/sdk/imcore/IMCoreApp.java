package com.jd.sdk.imcore;

import android.app.Application;

import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.config.MPassConfig;
import com.jd.sdk.imcore.tracker.TrackerProvider;
import com.jd.sdk.libbase.log.LogConfig;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * The chat SDK's root: the application it runs in, its environment (ConfigCenter), its remote
 * switches (MPassConfig), its logger and the tracker that reports its events. IMLogic.initialize
 * sets it up before anything else.
 */
public final class IMCoreApp {

    private static volatile Application sApplication;
    private static volatile IMCoreApp sInstance;

    private final ConfigCenter mConfigCenter = new ConfigCenter();
    private final MPassConfig mMPassConfig = new MPassConfig();
    private TrackerProvider mTrackerProvider;

    private IMCoreApp() {
    }

    public static void initialize(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static IMCoreApp getInstance() {
        if (sInstance == null) {
            synchronized (IMCoreApp.class) {
                if (sInstance == null) {
                    sInstance = new IMCoreApp();
                }
            }
        }
        return sInstance;
    }

    public void initLogUtils(LogConfig logConfig) {
        LogUtils2.init(logConfig);
    }

    public void injectEnv(IEnvConfig envConfig) {
        mConfigCenter.injectEnv(envConfig);
    }

    public ConfigCenter getConfigCenter() {
        return mConfigCenter;
    }

    /** The remote switches and downgrades, read through the host's ConfigProvider. */
    public MPassConfig getMPassConfig() {
        return mMPassConfig;
    }

    public void setTrackerProvider(TrackerProvider trackerProvider) {
        mTrackerProvider = trackerProvider;
    }

    public TrackerProvider getTrackerProvider() {
        return mTrackerProvider;
    }
}
