/*
 * Holds an immutable set of SDK configuration objects, built through a fluent Builder that needs
 * only an Application up front. Builder setters just record values; build() hands the builder to
 * the private constructor, which copies each value by calling the builder's getters, so defaults
 * are resolved at that moment. Four getters supply a fallback when nothing was set: the env
 * config, the UI config, the notifier bound to the Application, and the image store. All other
 * unset members stay null, and the debug flag starts as true.
 */
package com.jd.sdk.imui.facade;

import android.app.Application;

import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.tracker.TrackerProvider;
import com.jd.sdk.imlogic.api.factory.IMApiImplClasses;
import com.jd.sdk.imlogic.config.SynergyChatEnv;
import com.jd.sdk.imlogic.notifier.INotifier;
import com.jd.sdk.imlogic.provider.IJmContextProvider;
import com.jd.sdk.imlogic.provider.IJmDataProvider;
import com.jd.sdk.imlogic.provider.IJnosContextProvider;
import com.jd.sdk.imui.facade.impl.IMUIConfigAdapter;
import com.jd.sdk.imui.notifier.UINotifier;
import com.jd.sdk.libbase.imageloader.strategy.LoaderStrategy;
import com.jd.sdk.libbase.log.LogConfig;
import com.jd.sdk.libbase.store.AppContextProvider;
import com.jd.sdk.libbase.store.ImageStore;

public class IMOptions {
    /**
     * global env
     */
    private final Application mApplication;

    /**
     * biz callbacks
     */
    private final IMBusinessCenter mIMBusinessCenter;

    /**
     * notifier
     */
    private final INotifier mINotifier;

    /**
     * platform interface used by jnos
     */
    private final IJnosContextProvider mIJnosContextProvider;

    /**
     * ui library configs
     */
    private final IIMUIConfig mIIMUIConfig;

    /**
     * jm context provider
     */
    private final IJmContextProvider mIJmContextProvider;

    /**
     * plugin provider
     */
    private final IMPluginProvider mIMPluginProvider;


    /**
     * env
     */
    private final IEnvConfig mEnvConfig;

    /**
     * is Debug
     */
    private final boolean mIsDebug;

    /**
     * log config
     */
    private final LogConfig mLogConfig;

    /**
     * ISurvey
     */
    private final ISurvey mISurvey;
    /**
     * TrackerProvider
     */
    private final TrackerProvider mTrackerProvider;

    /**
     * class objects of those customized implement APIs
     */
    private final IMApiImplClasses mIMApiImplClasses;


    /**
     * IRouteProvider
     */
    private final IRouteProvider mIRouteProvider;

    /**
     * ImageStore
     */
    private final ImageStore mToolProxyStore;

    /**
     * image loader strategy
     */
    private final LoaderStrategy mImageLoaderStrategy;

    /**
     * jm data provider
     */
    private final IJmDataProvider mIJmDataProvider;


    public Application getApplication() {
        return mApplication;
    }

    /**
     * Never null: the builder substitutes a new SynergyChatEnv when no env config was set.
     */
    public IEnvConfig getEnvConfig() {
        return mEnvConfig;
    }

    /**
     * Never null: an IMUIConfigAdapter stands in when no UI config was set.
     */
    public IIMUIConfig getIIMUIConfig() {
        return mIIMUIConfig;
    }

    /**
     * May be null, as may most getters below, because the builder has no fallback for these
     * values.
     */
    public IJmContextProvider getIJmContextProvider() {
        return mIJmContextProvider;
    }

    public IJmDataProvider getIJmDataProvider() {
        return mIJmDataProvider;
    }

    public IJnosContextProvider getIJnosContextProvider() {
        return mIJnosContextProvider;
    }

    public IMApiImplClasses getIMApiImplClasses() {
        return mIMApiImplClasses;
    }

    public IMBusinessCenter getIMBusinessCenter() {
        return mIMBusinessCenter;
    }

    public IMPluginProvider getIMPluginProvider() {
        return mIMPluginProvider;
    }

    /**
     * Never null: the builder creates a UINotifier for the Application when none was set.
     */
    public INotifier getINotifier() {
        return mINotifier;
    }

    public IRouteProvider getIRouteProvider() {
        return mIRouteProvider;
    }

    public ISurvey getISurvey() {
        return mISurvey;
    }

    public LoaderStrategy getImageLoaderStrategy() {
        return mImageLoaderStrategy;
    }

    public LogConfig getLogConfig() {
        return mLogConfig;
    }

    /**
     * When no store was set, holds whatever AppContextProvider.getDefaultStore() returned during
     * build.
     */
    public ImageStore getToolProxyStore() {
        return mToolProxyStore;
    }

    public TrackerProvider getTrackerProvider() {
        return mTrackerProvider;
    }

    public boolean isDebug() {
        return mIsDebug;
    }


    /**
     * Reads every value through the builder's getters rather than its fields, which is where the
     * defaults for env config, UI config, notifier and image store get applied; since each field
     * is final, later builder changes never reach this instance.
     */
    private IMOptions(Builder builder) {
        this.mApplication = builder.getApplication();
        this.mIMBusinessCenter = builder.getIMBusinessCenter();
        this.mINotifier = builder.getINotifier();
        this.mEnvConfig = builder.getEnvConfig();
        this.mIRouteProvider = builder.getIRouteProvider();
        this.mISurvey = builder.getISurvey();
        this.mLogConfig = builder.getLogConfig();
        this.mIsDebug = builder.isDebug();
        this.mIJnosContextProvider = builder.getIJnosContextProvider();
        this.mIIMUIConfig = builder.getIIMUIConfig();
        this.mIMApiImplClasses = builder.getIMApiImplClasses();
        this.mIJmContextProvider = builder.getIJmContextProvider();
        this.mIMPluginProvider = builder.getIMPluginProvider();
        this.mTrackerProvider = builder.getTrackerProvider();
        this.mToolProxyStore = builder.getToolProxyStore();
        this.mImageLoaderStrategy = builder.getImageLoaderStrategy();
        this.mIJmDataProvider = builder.getIJmDataProvider();
    }

    /**
     * Each setter stores its argument, null included, and returns this for chaining, so setters
     * may be called in any order before build().
     */
    public static class Builder {
        private final Application mApplication;
        private IMBusinessCenter mIMBusinessCenter;
        private INotifier mINotifier;
        private IEnvConfig mEnvConfig;
        private IRouteProvider mIRouteProvider;
        private ISurvey mISurvey;
        private LogConfig mLogConfig;
        /**
         * Starts as true, so a host that never calls setDebug(false) runs with debug on.
         */
        private boolean mIsDebug = true;
        private IJnosContextProvider mIJnosContextProvider;
        private IIMUIConfig mIIMUIConfig;
        private IJmContextProvider mIJmContextProvider;
        private IMPluginProvider mIMPluginProvider;
        private TrackerProvider mTrackerProvider;
        private IMApiImplClasses mIMApiImplClasses;
        private ImageStore mToolProxyStore;
        private LoaderStrategy mImageLoaderStrategy;
        private IJmDataProvider mIJmDataProvider;


        /**
         * The Application is the only required input; it cannot be replaced later and is passed to
         * the default UINotifier.
         */
        public Builder(Application application) {
            this.mApplication = application;
        }

        /**
         * Generate the config options.
         *
         * @return the options
         */
        public IMOptions build() {
            // Each call makes a new IMOptions, so a builder can be reused; with nothing set, every
            // build gets its own new SynergyChatEnv, IMUIConfigAdapter and UINotifier, while the
            // image store is shared.
            return new IMOptions(this);
        }

        /**
         * Package-private, like getIMBusinessCenter, so only code in this package reads these; the
         * IMOptions constructor is that reader.
         */
        Application getApplication() {
            return this.mApplication;
        }

        public IEnvConfig getEnvConfig() {
            // When unset, creates a new SynergyChatEnv on every call, so two builds hold distinct
            // env objects; calling setEnvConfig(null) brings this default back.
            return mEnvConfig == null ? new SynergyChatEnv() : mEnvConfig;
        }

        public IIMUIConfig getIIMUIConfig() {
            return mIIMUIConfig == null ? new IMUIConfigAdapter() : mIIMUIConfig;
        }

        public IJmContextProvider getIJmContextProvider() {
            return mIJmContextProvider;
        }

        public IJmDataProvider getIJmDataProvider() {
            return mIJmDataProvider;
        }

        public IJnosContextProvider getIJnosContextProvider() {
            return mIJnosContextProvider;
        }

        public IMApiImplClasses getIMApiImplClasses() {
            return mIMApiImplClasses;
        }

        IMBusinessCenter getIMBusinessCenter() {
            return mIMBusinessCenter;
        }

        public IMPluginProvider getIMPluginProvider() {
            return mIMPluginProvider;
        }

        public INotifier getINotifier() {
            // When unset, a new UINotifier bound to mApplication is made per call;
            // setINotifier(null) likewise restores this default.
            return mINotifier == null ? new UINotifier(mApplication) : mINotifier;
        }

        public IRouteProvider getIRouteProvider() {
            return mIRouteProvider;
        }

        public ISurvey getISurvey() {
            return mISurvey;
        }

        public LoaderStrategy getImageLoaderStrategy() {
            return mImageLoaderStrategy;
        }

        public LogConfig getLogConfig() {
            return mLogConfig;
        }

        public ImageStore getToolProxyStore() {
            // Unlike the other defaults, the fallback is written back into the builder field, so
            // later builds reuse it instead of fetching again, unless the lookup returned null;
            // setToolProxyStore(null) clears it and the lookup runs once more.
            if (mToolProxyStore == null) {
                mToolProxyStore = AppContextProvider.getDefaultStore();
            }
            return mToolProxyStore;
        }

        public TrackerProvider getTrackerProvider() {
            return mTrackerProvider;
        }

        public boolean isDebug() {
            return mIsDebug;
        }

        public Builder setDebug(boolean debug) {
            mIsDebug = debug;
            return this;
        }


        public Builder setEnvConfig(IEnvConfig envConfig) {
            this.mEnvConfig = envConfig;
            return this;
        }

        public Builder setIIMUIConfig(IIMUIConfig IIMUIConfig) {
            this.mIIMUIConfig = IIMUIConfig;
            return this;
        }

        public Builder setIJmContextProvider(IJmContextProvider IJmContextProvider) {
            this.mIJmContextProvider = IJmContextProvider;
            return this;
        }

        public Builder setIJmDataProvider(IJmDataProvider IJmDataProvider) {
            this.mIJmDataProvider = IJmDataProvider;
            return this;
        }

        public Builder setIJnosContextProvider(IJnosContextProvider IJnosContextProvider) {
            this.mIJnosContextProvider = IJnosContextProvider;
            return this;
        }

        public Builder setIMApiImplClasses(IMApiImplClasses IMApiImplClasses) {
            this.mIMApiImplClasses = IMApiImplClasses;
            return this;
        }

        /**
         * No fallback exists here, so an unset center stays null in IMOptions; a
         * SimpleIMBusinessCenter can be passed to receive no-op callbacks.
         */
        public Builder setIMBusinessCenter(IMBusinessCenter IMBusinessCenter) {
            this.mIMBusinessCenter = IMBusinessCenter;
            return this;
        }

        public Builder setIMPluginProvider(IMPluginProvider IMPluginProvider) {
            this.mIMPluginProvider = IMPluginProvider;
            return this;
        }

        public Builder setINotifier(INotifier INotifier) {
            this.mINotifier = INotifier;
            return this;
        }

        public Builder setIRouteProvider(IRouteProvider IRouteProvider) {
            this.mIRouteProvider = IRouteProvider;
            return this;
        }

        public Builder setISurvey(ISurvey ISurvey) {
            this.mISurvey = ISurvey;
            return this;
        }

        public Builder setImageLoaderStrategy(LoaderStrategy imageLoaderStrategy) {
            this.mImageLoaderStrategy = imageLoaderStrategy;
            return this;
        }

        public Builder setLogConfig(LogConfig logConfig) {
            this.mLogConfig = logConfig;
            return this;
        }

        public Builder setToolProxyStore(ImageStore toolProxyStore) {
            this.mToolProxyStore = toolProxyStore;
            return this;
        }

        public Builder setTrackerProvider(TrackerProvider trackerProvider) {
            this.mTrackerProvider = trackerProvider;
            return this;
        }
    }

}
