/*
 * Holds one process-wide instance that keeps the host Application and the providers the host
 * supplies, and runs the chat module's one-time startup. A host calls newBuilder, sets providers
 * on the returned Builder, then passes it to initialize. Only the first initialize call builds the
 * instance and starts the core toolkit, UI flavors, image loader, IM SDK, chat receiver and TN
 * module; any later call does nothing. Until then getInstance returns null. Several getters swap a
 * missing provider for a default from DefaultDependencyFactory on first use and keep it in the
 * field for later calls.
 */
package jd.dd.waiter;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.facade.IMOptions;
import com.jd.sdk.libbase.imageloader.strategy.LoaderStrategy;
import com.jd.sdk.libbase.store.AppContextProvider;
import com.jd.sdk.libbase.store.ImageStore;

import jd.dd.DDCoreToolkit;
import jd.dd.dependency.IAutoStartService;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.dependency.IJmErrorReporter;
import jd.dd.dependency.IJmRiskProvider;
import jd.dd.dependency.ILogProvider;
import jd.dd.dependency.INotifier;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.jdbimtaronativeadapter.JdimTNModule;
import jd.dd.jdbimtaronativemodule.TNTemplateCache;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.waiter.dependency.DefaultDependencyFactory;
import jd.dd.waiter.dependency.IJMAccountInfoProvider;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.dependency.IJMMallShortsProvider;
import jd.dd.waiter.dependency.IJMPermissionProvider;
import jd.dd.waiter.dependency.IJMUIProvider;
import jd.dd.waiter.dependency.IWebHelper;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.ChatBizReceiver;
import jd.dd.waiter.v3.tn.TNDowngrade;

public class DDUniversalUI {

    /**
     * Assigned only inside the synchronized initialize, but read without a lock by getInstance.
     */
    @SuppressLint("StaticFieldLeak")
    private static DDUniversalUI INSTANCE;

    private StaticUtil.IStaticProvider mJmStaticProvider;

    private TimeTracker.ITimeTrackerProvider mJmTimeTrackerProvider;

    /**
     * Copies references out of the builder, so setter calls made on the builder afterwards never
     * reach this instance. IM options and the UI provider go through the builder's getters, which
     * makes getIMOptions store a default into builder.imOptions when none was set.
     */
    private DDUniversalUI(Builder builder) {
        mApplication = builder.application;
        mJmMallShortsProvider = builder.jmMallShortsProvider;
        mJmChatPluginProvider = builder.jmChatPluginProvider;
        mJmContextProvider = builder.jmContextProvider;
        mJMConfigProvider = builder.mIJMConfigProvider;
        mIJMPermissionProvider = builder.mIJMPermissionProvider;
        mJmAccountInfoProvider = builder.jmAccountInfoProvider;
        mIWebHelper = builder.iWebHelper;
        mJmStaticProvider = builder.iStaticProvider;
        mJmTimeTrackerProvider = builder.iTimeTrackerProvider;
        mLang = builder.lang;
        mUserAccountListener = builder.userAccountListener;
        mIJMDiagnoseProvider = builder.jmDiagnoseProvider;
        mIMOptions = builder.getIMOptions();
        mIJMUIProvider = builder.getIJMUIProvider();
        mDebugTN = builder.debugTN;
    }

    /**
     * Returns null before initialize has run, and records an init exception through
     * KfBizMonitorUtils on each such call, so callers must null-check the result.
     */
    public static DDUniversalUI getInstance() {
        if (INSTANCE == null) {
            KfBizMonitorUtils.recordInitException();
        }
        return INSTANCE;
    }

    private Application mApplication;

    /**
     * Sets the base file directory for the application first, then initializes the IM UI singleton
     * with the given options.
     */
    private static void initIMSDK(Application application, IMOptions IMOptions) {
        FileUtils.initBaseDir(application);
        IMUi.getInstance().initialize(IMOptions);
    }


    /**
     * If no store was set, the store comes from AppContextProvider.getStore(). The strategy is
     * passed as is and is null when setImageLoaderStrategy was never called.
     */
    private static void initImageLoader(final Builder builder) {
        ImageLoader.getInstance().init(builder.getToolProxyStore(), builder.getImageLoaderStrategy());
    }

    /**
     * Creates the TN module and loads its template cache under the fixed "DongdongChat_Reception"
     * key. The start and end are logged only in debug mode.
     */
    private static void initTN(Application application, boolean isDebug) {
        if (isDebug) {
            LogUtils.i("DDUniversalUI", "initTN start, debug=" + isDebug);
        }
        JdimTNModule.onCreate(application, isDebug);
        TNTemplateCache.getInstance().loadTemplatesCache(application, "DongdongChat_Reception");
        if (isDebug) {
            LogUtils.i("DDUniversalUI", "initTN complete");
        }
    }

    /**
     * Synchronized so that two concurrent first calls can't both build an instance. INSTANCE is
     * assigned before any startup step runs, so getInstance already returns it during startup.
     * After that the steps run in this order: core toolkit, flavors, image loader, IM SDK, chat
     * receiver, then TN.
     */
    public static synchronized void initialize(Builder builder) {
        if (INSTANCE == null) {
            INSTANCE = new DDUniversalUI(builder);
            // The language passed here is builder.lang, which is still null if setLang was never
            // called on the builder, because the fallback to TranslateUtils.targetLang happens
            // only inside that setter.
            DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(INSTANCE.mApplication)
                    .setNotifier(builder.notifier)
                    .setLang(builder.lang)
                    .setDeviceId(builder.deviceId)
                    .setUserAccountListener(builder.userAccountListener)
                    .setLogProvider(builder.mILogProvider)
                    .setAutoStartService(builder.mAutoStartService)
                    .setJmConfigProvider(builder.mIJMConfigProvider)
                    .setIJmRiskProvider(builder.mIJmRiskProvider)
                    .setIJmErrorReporter(builder.mIJmErrorReporter)
                    .build());

            UiFlavorsManager.getInstance().doOnInitial(INSTANCE.mApplication);

            initImageLoader(builder);

            // builder.imOptions can't be null here, because the constructor called getIMOptions,
            // which filled in the default. So passing the field directly matches
            // INSTANCE.mIMOptions.
            initIMSDK(INSTANCE.mApplication, builder.imOptions);
            ChatBizReceiver.getInstance().init(INSTANCE.mApplication);
            // When TNDowngrade reports a downgrade, the TN module and its template cache are never
            // set up, and the debugTN flag is still stored on the instance.
            if (TNDowngrade.isDowngrade()) {
                LogUtils.i("DDUniversalUI", "TN downgrade, skip initTN");
            } else {
                initTN(INSTANCE.mApplication, builder.debugTN);
            }
        }
    }

    public static Builder newBuilder(final Application application) {
        return new Builder(application);
    }

    /**
     * Every setter returns the builder for chaining. The fields are package-private so initialize
     * and the constructor can read them directly.
     */
    public static final class Builder {

        private Builder(final Application application) {
            this.application = application;
        }

        Application application;

        INotifier notifier;

        private String lang;

        private String deviceId;

        IUserAccountListener userAccountListener;

        IAutoStartService mAutoStartService;

        IMOptions imOptions;

        ILogProvider mILogProvider;

        IJMConfigProvider mIJMConfigProvider;

        /**
         * 获取风控数据provider
         */
        IJmRiskProvider mIJmRiskProvider;
        IJmErrorReporter mIJmErrorReporter;

        ImageStore mToolProxyStore;

        LoaderStrategy mImageLoaderStrategy;

        IJMMallShortsProvider jmMallShortsProvider;

        IJMChatPluginProvider jmChatPluginProvider;

        IJMContextProvider jmContextProvider;

        IJMPermissionProvider mIJMPermissionProvider;

        /**
         * 提供账户的OC
         */
        IJMAccountInfoProvider jmAccountInfoProvider;

        /* 提供工具函数接口 */
        IWebHelper iWebHelper;

        /* 提供通用静态参数获取接口 */
        StaticUtil.IStaticProvider iStaticProvider;

        TimeTracker.ITimeTrackerProvider iTimeTrackerProvider;

        /**
         * Defaults to false, so TN starts in non-debug mode unless setDebugTN(true) is called.
         */
        boolean debugTN;

        IJMDiagnoseProvider jmDiagnoseProvider;

        IJMUIProvider mIJMUIProvider;

        public IJMUIProvider getIJMUIProvider() {
            return mIJMUIProvider;
        }

        public Builder setIJMUIProvider(IJMUIProvider mIJMUIProvider) {
            this.mIJMUIProvider = mIJMUIProvider;
            return this;
        }

        public Builder setNotifier(INotifier notifier) {
            this.notifier = notifier;
            return this;
        }

        /**
         * A null or empty value is replaced by TranslateUtils.targetLang, so setLang("") stores
         * targetLang, not an empty string.
         */
        public Builder setLang(String lang) {
            if (!TextUtils.isEmpty(lang)) {
                this.lang = lang;
            } else {
                this.lang = TranslateUtils.targetLang;
            }
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setUserAccountListener(IUserAccountListener userAccountListener) {
            this.userAccountListener = userAccountListener;
            return this;
        }

        public Builder setAutoStartService(IAutoStartService autoStartService) {
            mAutoStartService = autoStartService;
            return this;
        }

        /**
         * Creates the default options on first call and stores them, so every later call returns
         * the same object.
         */
        public IMOptions getIMOptions() {
            if (imOptions == null) {
                imOptions = DefaultDependencyFactory.createIMOptions(application);
            }
            return imOptions;
        }

        public Builder setIMOptions(IMOptions IMOptions) {
            this.imOptions = IMOptions;
            return this;
        }

        public Builder setILogprovider(final ILogProvider ILogProvider) {
            this.mILogProvider = ILogProvider;
            return this;
        }

        public Builder setJmConfigProvider(final IJMConfigProvider IJMConfigProvider) {
            this.mIJMConfigProvider = IJMConfigProvider;
            return this;
        }

        public Builder setIJmRiskProvider(final IJmRiskProvider jmRiskProvider) {
            this.mIJmRiskProvider = jmRiskProvider;
            return this;
        }

        public Builder setIJmErrorReporter(IJmErrorReporter jmErrorReporter) {
            this.mIJmErrorReporter = jmErrorReporter;
            return this;
        }

        /**
         * Lazily falls back to AppContextProvider.getStore() and caches that result in the field.
         */
        public ImageStore getToolProxyStore() {
            if (mToolProxyStore == null) {
                mToolProxyStore = AppContextProvider.getStore();
            }
            return mToolProxyStore;
        }

        public Builder setToolProxyStore(ImageStore mToolProxyStore) {
            this.mToolProxyStore = mToolProxyStore;
            return this;
        }

        public LoaderStrategy getImageLoaderStrategy() {
            return mImageLoaderStrategy;
        }

        public Builder setImageLoaderStrategy(LoaderStrategy imageLoaderStrategy) {
            this.mImageLoaderStrategy = imageLoaderStrategy;
            return this;
        }

        /**
         * A null argument is replaced by the factory default. If this setter is never called, the
         * field stays null and getMallShortCutsProvider returns null.
         */
        public Builder setJmMallShortsProvider(IJMMallShortsProvider IJMMallShortsProvider) {
            this.jmMallShortsProvider = IJMMallShortsProvider == null ? DefaultDependencyFactory.createIJMMallShortsProvider() : IJMMallShortsProvider;
            return this;
        }

        public Builder setJmChatPluginProvider(IJMChatPluginProvider jmChatPluginProvider) {
            this.jmChatPluginProvider = jmChatPluginProvider;
            return this;
        }

        public Builder setJmContextProvider(final IJMContextProvider jmContextProvider) {
            this.jmContextProvider = jmContextProvider;
            return this;
        }

        public Builder setJmPermissionProvider(final IJMPermissionProvider iJMPermissionProvider) {
            this.mIJMPermissionProvider = iJMPermissionProvider;
            return this;
        }

        public Builder setJmAccountInfoProvider(final IJMAccountInfoProvider jmAccountInfoProvider) {
            this.jmAccountInfoProvider = jmAccountInfoProvider;
            return this;
        }

        public Builder setIWebHelper(final IWebHelper iWebHelper) {
            this.iWebHelper = iWebHelper;
            return this;
        }

        /**
         * Besides storing the provider, this registers it with StaticUtil right away. That global
         * effect happens when the builder is configured, even if initialize is never called or an
         * instance already exists.
         */
        public Builder setIStaticProvider(StaticUtil.IStaticProvider iStaticProvider) {
            if (iStaticProvider == null) {
                iStaticProvider = DefaultDependencyFactory.createIStaticProvider();
            }

            this.iStaticProvider = iStaticProvider;
            StaticUtil.setStaticProvider(this.iStaticProvider);

            return this;
        }

        /**
         * Like setIStaticProvider, a null argument gets the factory default, and the result is
         * registered with TimeTracker right away instead of during initialize.
         */
        public Builder setITimeTrackerProvider(TimeTracker.ITimeTrackerProvider iTimeTrackerProvider) {
            if (iTimeTrackerProvider == null) {
                iTimeTrackerProvider = DefaultDependencyFactory.createITimeTrackProvider();
            }

            this.iTimeTrackerProvider = iTimeTrackerProvider;
            TimeTracker.setTimeTrackerProvider(this.iTimeTrackerProvider);

            return this;
        }

        public Builder setDebugTN(boolean debugTN) {
            this.debugTN = debugTN;
            return this;
        }

        public Builder setIJMDiagnoseProvider(IJMDiagnoseProvider diagnoseProvider) {
            this.jmDiagnoseProvider = diagnoseProvider;
            return this;
        }
    }

    /**
     * On first call with no provider, logs it, creates the factory default and keeps it, so the
     * same default object is returned from then on.
     */
    public IJMAccountInfoProvider getAccountInfoProvider() {
        if (mJmAccountInfoProvider == null) {
            LogUtils.d("DDUniversalUI", "JmAccountInfoProvider is null");
            mJmAccountInfoProvider = DefaultDependencyFactory.createIJMAccountInfoProvider();
        }
        return mJmAccountInfoProvider;
    }

    public Application getApplication() {
        return mApplication;
    }

    public IJMChatPluginProvider getChatPluginProvider() {
        if (mJmChatPluginProvider == null) {
            LogUtils.d("DDUniversalUI", "JmChatPluginProvider is null");
            mJmChatPluginProvider = DefaultDependencyFactory.createIJMChatPluginProvider();
        }
        return mJmChatPluginProvider;
    }

    public IJMConfigProvider getConfigProvider() {
        if (mJMConfigProvider == null) {
            LogUtils.d("DDUniversalUI", "JMConfigProvider is null");
            mJMConfigProvider = DefaultDependencyFactory.createIJMConfigProvider();
        }
        return mJMConfigProvider;
    }

    public IJMContextProvider getContextProvider() {
        if (mJmContextProvider == null) {
            LogUtils.d("DDUniversalUI", "JmContextProvider is null");
            mJmContextProvider = DefaultDependencyFactory.createIJMContextProvider();
        }
        return mJmContextProvider;
    }

    /**
     * No fallback: returns null when the builder had no diagnose provider.
     */
    public IJMDiagnoseProvider getIJMDiagnoseProvider() {
        return mIJMDiagnoseProvider;
    }

    public IJMPermissionProvider getIJMPermissionProvider() {
        if (mIJMPermissionProvider == null) {
            LogUtils.d("DDUniversalUI", "JMPermissionProvider is null");
            mIJMPermissionProvider = DefaultDependencyFactory.createIJMPermissionProvider();
        }
        return mIJMPermissionProvider;
    }

    /**
     * No fallback: returns null when setIJMUIProvider was never called on the builder.
     */
    public IJMUIProvider getIJMUIProvider() {
        return mIJMUIProvider;
    }

    private IJMMallShortsProvider mJmMallShortsProvider;

    private IJMChatPluginProvider mJmChatPluginProvider;

    private IJMAccountInfoProvider mJmAccountInfoProvider;

    private IJMContextProvider mJmContextProvider;

    private IJMConfigProvider mJMConfigProvider;

    private IJMDiagnoseProvider mIJMDiagnoseProvider;

    private IJMPermissionProvider mIJMPermissionProvider;

    private IWebHelper mIWebHelper;

    private IUserAccountListener mUserAccountListener;

    /**
     * Same lazy default as the other getters, but without a log line.
     */
    public IWebHelper getIWebHelper() {
        if (mIWebHelper == null) {
            mIWebHelper = DefaultDependencyFactory.createIWebHelper();
        }
        return mIWebHelper;
    }

    /**
     * Returns whatever the builder held, which is null if setJmMallShortsProvider was never
     * called, because the default applies only inside that setter.
     */
    public IJMMallShortsProvider getMallShortCutsProvider() {
        return mJmMallShortsProvider;
    }

    public StaticUtil.IStaticProvider getStaticProvider() {
        return this.mJmStaticProvider;
    }

    private String mLang;

    private IMOptions mIMOptions;
    private IJMUIProvider mIJMUIProvider;

    /**
     * An empty or null language is ignored. If the core engine isn't available yet, neither mLang
     * nor the engine changes, so the call has no effect.
     */
    public void setLang(String lang) {
        if (!TextUtils.isEmpty(lang)) {
            DDCoreToolkit.Engine coreEngine = DDCoreToolkit.getCoreEngine();
            if (coreEngine != null) {
                mLang = lang;
                coreEngine.setLang(lang);
            }
        }
    }

    private boolean mDebugTN;

    public boolean isDebugTN() {
        return mDebugTN;
    }
}
