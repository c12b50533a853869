/*
 * Builds and starts the SDK core engine from dependencies supplied by the host. A caller gets a
 * Builder from newBuilder, sets the dependencies, builds an Engine and passes it to initialize,
 * which keeps the first engine and launches it. Launching sets up file directories and the device
 * id, then hands the dependencies to DDApp.initialize. Other code reads the stored engine through
 * getCoreEngine, as DDApp.getPin does to reach the account listener.
 */
package jd.dd;

import android.app.Application;
import android.text.TextUtils;

import jd.dd.dependency.DefaultDependencyFactory;
import jd.dd.dependency.IAutoStartService;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.dependency.IJmErrorReporter;
import jd.dd.dependency.IJmRiskProvider;
import jd.dd.dependency.ILogProvider;
import jd.dd.dependency.INotifier;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.network.file.FileUtils;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.TelephoneUtils;

public final class DDCoreToolkit {

    public static final String TAG = "DDCoreToolkit";

    private DDCoreToolkit() {
    }

    /**
     * Null until initialize runs; once it is non-null it is never replaced.
     */
    private static Engine sEngine;

    public static Engine getCoreEngine() {
        return sEngine;
    }

    /**
     * The first non-null engine wins, and later calls return early even with a different engine.
     * sEngine is assigned before launch, so if launch throws, later calls still return early and
     * launch never runs again; a null engine throws NullPointerException at launch.
     */
    public final static void initialize (final Engine engine) {
        // ensure just initialize once.
        if (sEngine != null) {
            return;
        }

        // launch.
        sEngine = engine;
        sEngine.launch();
    }

    /**
     * The only way outside this package to get a Builder, since the Builder constructor is
     * package-private.
     */
    public final static Engine.Builder newBuilder (final Application application) {
        return new Engine.Builder(application);
    }

    public final static class Engine {
        private IUserAccountListener mUserAccountListener;
        Application mApplication;
        private INotifier mNotifier;
        private String mLang;
        private ILogProvider mLogProvider;
        private String mDeviceId;
        private IAutoStartService mAutoStartService;
        private IJMConfigProvider mJMConfigProvider;
        private IJmRiskProvider mIJmRiskProvider;
        private IJmErrorReporter mIJmErrorReporter;

        /**
         * Copies the builder's fields by reference, so setter calls made on the builder after
         * build do not change this engine.
         */
        Engine(Builder builder) {
            mApplication = builder.mApplication;
            mNotifier = builder.mNotifier;
            mUserAccountListener = builder.mUserAccountListener;
            mLogProvider = builder.mILogProvider;
            mLang = builder.mLang;
            mDeviceId = builder.mDeviceId;
            mAutoStartService = builder.mAutoStartService;
            mJMConfigProvider = builder.mProvider;
            mIJmRiskProvider = builder.mIJmRiskProvider;
            mIJmErrorReporter = builder.mIJmErrorReporter;
        }

        public Application getApplication() {
            return mApplication;
        }

        public ILogProvider getLogProvider() {
            return mLogProvider;
        }

        public IUserAccountListener getUserAccountListener() {
            return mUserAccountListener;
        }

        /**
         * Sets the file base directory and the device id before DDApp.initialize starts the core;
         * WorkBenchCenter.getInstance is called last and its result is discarded.
         */
        void launch() {
            // dd core file base init.
            FileUtils.initBaseDir(getApplication());

            //设置deviceid
            TelephoneUtils.setDid(mApplication, mDeviceId);

            // init core.
            DDApp.initialize(mApplication, mNotifier, mLang, mAutoStartService, mJMConfigProvider, mIJmRiskProvider, mIJmErrorReporter);

            // init work benchcenter.
            WorkBenchCenter.getInstance();
        }

        /**
         * Empty input is ignored; otherwise both this engine and DDApp's AppConfig get the new
         * language.
         */
        public void setLang(String lang) {
            if (!TextUtils.isEmpty(lang)) {
                mLang = lang;
                DDApp.setLang(lang);
            }
        }

        /**
         * Each field stays null unless its setter assigns it, and build passes the values on as
         * they are.
         */
        public static class Builder {
            Application mApplication;
            INotifier mNotifier;
            IUserAccountListener mUserAccountListener;
            ILogProvider mILogProvider;
            String mLang;
            String mDeviceId;
            IAutoStartService mAutoStartService;
            IJMConfigProvider mProvider;
            IJmRiskProvider mIJmRiskProvider;
            IJmErrorReporter mIJmErrorReporter;

            Builder(Application application) {
                this.mApplication = application;
            }

            public Builder setDeviceId(String deviceId) {
                // A null or empty id keeps the earlier value, which is null if it was never set;
                // launch passes it to TelephoneUtils.setDid either way.
                if (!TextUtils.isEmpty(deviceId)) {
                    mDeviceId = deviceId;
                }
                return this;
            }

            public Builder setNotifier(INotifier notifier) {
                // Null is replaced by the default notifier, but if this setter is never called,
                // mNotifier stays null.
                mNotifier = notifier == null ? DefaultDependencyFactory.createDefaultNotifier() : notifier;
                return this;
            }

            public Builder setAutoStartService(IAutoStartService startService) {
                // Stored as given, null included, like the other setters below.
                mAutoStartService = startService;
                return this;
            }

            public Builder setLang(String lang) {
                // A null or empty language keeps the earlier value.
                if (!TextUtils.isEmpty(lang)) {
                    this.mLang = lang;
                }

                return this;
            }

            public Builder setUserAccountListener(final IUserAccountListener accountListener) {
                this.mUserAccountListener = accountListener;

                return this;
            }

            public Builder setLogProvider(final ILogProvider logProvider) {
                this.mILogProvider = logProvider;

                return this;
            }

            public Builder setJmConfigProvider(IJMConfigProvider provider) {
                this.mProvider = provider;

                return this;
            }

            public Builder setIJmRiskProvider(final IJmRiskProvider riskProvider) {
                this.mIJmRiskProvider = riskProvider;

                return this;
            }

            public Builder setIJmErrorReporter(final IJmErrorReporter errorReporter) {
                this.mIJmErrorReporter = errorReporter;

                return this;
            }

            /**
             * Each call makes a new Engine from the current fields, so one builder can produce
             * several engines.
             */
            public Engine build() {
                return new Engine(this);
            }
        }
    }
}
