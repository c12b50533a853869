/*
 * Holds the host-supplied services that the native runtime reads through IBasicConfig. The nested
 * Builder fills them in once, and plain getters expose them. onInit registers the basic bridge
 * processors under "utils", "network", "TN" and "share", starts dial testing when the A/B config
 * supplies data for it, and creates the default storage. Anything not set on the Builder stays
 * null, and getTNStorage returns null until onInit has run.
 */
package com.jd.taronative.basic;

import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.IBasicConfig;
import com.jd.taronative.api.interfaces.IPageTemplateRecorder;
import com.jd.taronative.api.interfaces.ITNAppRouter;
import com.jd.taronative.api.interfaces.ITNReminderProvider;
import com.jd.taronative.api.interfaces.ITNSecretProvider;
import com.jd.taronative.api.interfaces.ITNShareProvider;
import com.jd.taronative.api.interfaces.ITNUrlCoderProvider;
import com.jd.taronative.api.interfaces.abconfig.IAbConfig;
import com.jd.taronative.api.interfaces.basics.ITNStorage;
import com.jd.taronative.api.interfaces.basics.TrackingLogger;
import com.jd.taronative.api.interfaces.exception.IExceptionHandler;
import com.jd.taronative.api.interfaces.network.INetWorkRequest;
import com.jd.taronative.api.interfaces.predownload.api.IPreDownloadResFetcher;
import com.jd.taronative.api.interfaces.template.ITemplateManager;
import com.jd.taronative.api.interfaces.templatefetcher.ITemplateCacheManager;
import com.jd.taronative.api.interfaces.tnmultilanguage.ITNTransSourceGenerator;
import com.jd.taronative.basic.processors.NetworkProcessor;
import com.jd.taronative.basic.processors.ShareDialogProcessor;
import com.jd.taronative.basic.processors.TNBridgeProcessor;
import com.jd.taronative.basic.processors.TNGlobalProcessor;
import com.jd.taronative.basic.utils.DialTestingLoader;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class BasicConfigImpl implements IBasicConfig {

    private IExceptionHandler exceptionHandler;
    private INetWorkRequest networkRequest;
    private TrackingLogger trackingLogger;
    private ITNSecretProvider secretProvider;
    private ITNAppRouter appRouter;
    private ITemplateManager templateManager;
    /**
     * Not set by the Builder; onInit assigns a new DefaultTNStorage on each call.
     */
    @Nullable
    private ITNStorage storage;
    private ITemplateCacheManager templateCacheManager;
    private IAbConfig abConfig;
    @Nullable
    private IPageTemplateRecorder templateRecorder;
    private IPreDownloadResFetcher preDownloadResFetcher;

    @Nullable
    private ITNTransSourceGenerator transSourceGenerator;

    @Nullable
    private ITNReminderProvider reminderProvider;

    @Nullable
    private ITNShareProvider shareProvider;

    @Nullable
    private ITNUrlCoderProvider urlCoderProvider;

    /**
     * Collects services through chained setters; each setter overwrites an earlier value and
     * returns the same Builder, and there is no setter for storage.
     */
    public static class Builder {
        private ITNAppRouter appRouter;
        private INetWorkRequest networkRequest;
        private TrackingLogger trackingLogger;
        private ITNSecretProvider secretProvider;
        private ITemplateManager templateManager;
        private IAbConfig abConfig;
        private IExceptionHandler exceptionHandler;
        private ITemplateCacheManager templateCacheManager;
        private ITNReminderProvider reminderProvider;
        private ITNTransSourceGenerator transSourceGenerator;
        private ITNShareProvider shareProvider;
        private ITNUrlCoderProvider urlCoderProvider;
        private IPageTemplateRecorder templateRecorder;
        private IPreDownloadResFetcher preDownloadResFetcher;

        public Builder setAbConfig(IAbConfig abConfig) {
            this.abConfig = abConfig;
            return this;
        }

        public Builder setAppRouter(ITNAppRouter appRouter) {
            this.appRouter = appRouter;
            return this;
        }

        public Builder setExceptionHandler(IExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setNetworkRequest(INetWorkRequest networkRequest) {
            this.networkRequest = networkRequest;
            return this;
        }

        public Builder setPreDownloadResFetcher(IPreDownloadResFetcher preDownloadResFetcher) {
            this.preDownloadResFetcher = preDownloadResFetcher;
            return this;
        }

        public Builder setSecretProvider(ITNSecretProvider secretProvider) {
            this.secretProvider = secretProvider;
            return this;
        }

        /**
         * Null is accepted; the matching getter is marked nullable, so callers have to handle a
         * missing provider.
         */
        public Builder setReminderProvider(ITNReminderProvider tnReminderProvider) {
            reminderProvider = tnReminderProvider;
            return this;
        }

        public Builder setShareProvider(ITNShareProvider tnShareProvider) {
            shareProvider = tnShareProvider;
            return this;
        }

        public Builder setTransSourceGenerator(ITNTransSourceGenerator transSourceGenerator) {
            this.transSourceGenerator = transSourceGenerator;
            return this;
        }

        public Builder setUrlCoderProvider(ITNUrlCoderProvider urlCoderProvider) {
            this.urlCoderProvider = urlCoderProvider;
            return this;
        }

        public Builder setTrackingLogger(TrackingLogger trackingLogger) {
            this.trackingLogger = trackingLogger;
            return this;
        }

        public Builder setTemplateCacheManager(ITemplateCacheManager templateCacheManager) {
            this.templateCacheManager = templateCacheManager;
            return this;
        }

        public Builder setTemplateManager(ITemplateManager templateManager) {
            this.templateManager = templateManager;
            return this;
        }

        public Builder setTemplateRecorder(IPageTemplateRecorder templateRecorder) {
            this.templateRecorder = templateRecorder;
            return this;
        }

        /**
         * Copies the current fields into a fresh instance, so later setter calls do not change
         * configs already built, and the same Builder can build several configs.
         */
        public IBasicConfig build() {
            BasicConfigImpl instance = new BasicConfigImpl();
            instance.abConfig = abConfig;
            instance.appRouter = appRouter;
            instance.exceptionHandler = exceptionHandler;
            instance.networkRequest = networkRequest;
            instance.secretProvider = secretProvider;
            instance.reminderProvider = reminderProvider;
            instance.shareProvider = shareProvider;
            instance.transSourceGenerator = transSourceGenerator;
            instance.urlCoderProvider = urlCoderProvider;
            instance.trackingLogger = trackingLogger;
            instance.templateCacheManager = templateCacheManager;
            instance.templateManager = templateManager;
            instance.templateRecorder = templateRecorder;
            instance.preDownloadResFetcher = preDownloadResFetcher;
            return instance;
        }
    }

    /**
     * Returns whatever the Builder held at build time, possibly null; none of these getters create
     * defaults.
     */
    @Override
    public ITNAppRouter getAppRouter() {
        return appRouter;
    }

    @Nullable
    @Override
    public ITNShareProvider getTNShareProvider() {
        return shareProvider;
    }

    @Nullable
    @Override
    public ITNUrlCoderProvider getTNUrlCoderProvider() {
        return urlCoderProvider;
    }

    /**
     * May be null; onInit checks for this before it reads dial-testing data.
     */
    @Override
    public IAbConfig getAbConfig() {
        return abConfig;
    }

    @Override
    public IExceptionHandler getExceptionHandler() {
        // Null when setExceptionHandler was never called; no fallback handler is created.
        return exceptionHandler;
    }

    @Override
    public INetWorkRequest getNetworkRequest() {
        return networkRequest;
    }

    @Override
    public ITNSecretProvider getSecretProvider() {
        return secretProvider;
    }

    @Nullable
    @Override
    public ITNReminderProvider getTNReminderProvider() {
        return reminderProvider;
    }

    /**
     * Returns null when no generator was set on the Builder.
     */
    @Override
    public ITNTransSourceGenerator getTNTransSourceGenerator() {
        return transSourceGenerator;
    }



    /**
     * Must run before getTNStorage is read, since storage is only created at its end.
     * NetworkProcessor receives this config instance itself, so it sees the same services set on
     * the Builder.
     */
    @Override
    public void onInit() {
        // Each processor is created anew on every onInit call.
        TaroNative.INSTANCE.registerBridge("utils", new TNBridgeProcessor());
        TaroNative.INSTANCE.registerBridge("network", new NetworkProcessor(this));
        TaroNative.INSTANCE.registerBridge("TN", new TNGlobalProcessor());
        TaroNative.INSTANCE.registerBridge("share", new ShareDialogProcessor());
        //拨测
        IAbConfig abConfig = getAbConfig();
        // Dial testing is attempted only when an IAbConfig was set and getABData("dialTesting")
        // returns a non-null map; without an AB config the step is skipped instead of failing.
        Map<String, String> dialTestingData =
                abConfig != null ? abConfig.getABData("dialTesting") : null;
        // The map goes to DialTestingLoader unchanged, with logResultCounts as the callback that
        // receives the success and error lists.
        if (dialTestingData != null) {
            //开启拨测
            DialTestingLoader.startDialTesting(dialTestingData, BasicConfigImpl::logResultCounts);
        }
        storage = new DefaultTNStorage();
    }

    /**
     * 拨测结果
     */
    private static void logResultCounts(List success, List error) {
        // Builds a count summary from the list sizes; for example, 3 successes and 1 error give
        // "onResult: successCount3,errorCount 1".
        new StringBuilder()
                .append("onResult: successCount")
                .append(success.size())
                .append(",errorCount ")
                .append(error.size());
    }

    @Override
    public ITemplateManager getTemplateManager() {
        return templateManager;
    }

    @Nullable
    @Override
    public IPageTemplateRecorder getTemplateRecorder() {
        // Nullable: a template recorder is set only through the Builder.
        return templateRecorder;
    }

    @Override
    public TrackingLogger getTrackingLogger() {
        return trackingLogger;
    }

    @Override
    public ITemplateCacheManager getTemplateCacheManager() {
        return templateCacheManager;
    }

    /**
     * Null when setPreDownloadResFetcher was never called.
     */
    @Override
    public IPreDownloadResFetcher getPreDownloadResFetcher() {
        return this.preDownloadResFetcher;
    }

    @Nullable
    @Override
    public ITNStorage getTNStorage() {
        // Null before onInit; after it, a DefaultTNStorage that each later onInit call replaces.
        return storage;
    }
}
