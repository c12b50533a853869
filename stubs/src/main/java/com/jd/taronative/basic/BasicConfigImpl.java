/*
 * Stand-in for the Taro Native engine's basic configuration (the project's basic/BasicConfigImpl.java stays held:
 * its onInit registers the engine's bridge processors and dial testing, which stand on the renderer and the engine
 * core that the tree lacks; see com.jd.taronative.api.TaroNative here). The builder keeps the host's services that
 * the host hands it (the members the host calls) in the configuration it builds; the stand-in engine keeps that.
 * Of the bridge processors the project's onInit registers, the network, the TN (storage) and the share ones build and are
 * registered here; the dial test starts as the project's onInit starts it.
 */
package com.jd.taronative.basic;

import com.jd.taronative.api.interfaces.IBasicConfig;
import com.jd.taronative.api.interfaces.ITNAppRouter;
import com.jd.taronative.api.interfaces.ITNSecretProvider;
import com.jd.taronative.api.interfaces.abconfig.IAbConfig;
import com.jd.taronative.api.interfaces.basics.TrackingLogger;
import com.jd.taronative.api.interfaces.exception.IExceptionHandler;
import com.jd.taronative.api.interfaces.network.INetWorkRequest;
import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.template.ITemplateManager;
import com.jd.taronative.api.interfaces.templatefetcher.ITemplateCacheManager;
import com.jd.taronative.basic.processors.NetworkProcessor;
import com.jd.taronative.basic.processors.TNGlobalProcessor;

public class BasicConfigImpl implements IBasicConfig {
    private IExceptionHandler exceptionHandler;
    private INetWorkRequest networkRequest;
    private TrackingLogger trackingLogger;
    private ITNSecretProvider secretProvider;
    private ITNAppRouter appRouter;
    private ITemplateManager templateManager;
    private ITemplateCacheManager templateCacheManager;
    private IAbConfig abConfig;

    @Override
    public INetWorkRequest getNetworkRequest() {
        return networkRequest;
    }

    @Override
    public IExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    @Override
    public IAbConfig getAbConfig() {
        return abConfig;
    }

    @Override
    public TrackingLogger getTrackingLogger() {
        return trackingLogger;
    }

    @Override
    public ITemplateCacheManager getTemplateCacheManager() {
        return templateCacheManager;
    }

    @Override
    public void onInit() {
        TaroNative.INSTANCE.registerBridge("network", new NetworkProcessor(this));
        TaroNative.INSTANCE.registerBridge("TN", new TNGlobalProcessor());
        TaroNative.INSTANCE.registerBridge("share", new com.jd.taronative.basic.processors.ShareDialogProcessor());
        // the dial test: the templates the host's AB config lists under "dialTesting" are downloaded in a batch
        java.util.Map<String, String> dialTestingData = abConfig != null ? abConfig.getABData("dialTesting") : null;
        if (dialTestingData != null) {
            com.jd.taronative.basic.utils.DialTestingLoader.startDialTesting(dialTestingData, (success, error) -> {
            });
        }
    }

    public static class Builder {
        private final BasicConfigImpl config = new BasicConfigImpl();

        public Builder setAbConfig(IAbConfig abConfig) {
            config.abConfig = abConfig;
            return this;
        }

        public Builder setAppRouter(ITNAppRouter appRouter) {
            config.appRouter = appRouter;
            return this;
        }

        public Builder setExceptionHandler(IExceptionHandler exceptionHandler) {
            config.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setNetworkRequest(INetWorkRequest networkRequest) {
            config.networkRequest = networkRequest;
            return this;
        }

        public Builder setSecretProvider(ITNSecretProvider secretProvider) {
            config.secretProvider = secretProvider;
            return this;
        }

        public Builder setTrackingLogger(TrackingLogger trackingLogger) {
            config.trackingLogger = trackingLogger;
            return this;
        }

        public Builder setTemplateCacheManager(ITemplateCacheManager templateCacheManager) {
            config.templateCacheManager = templateCacheManager;
            return this;
        }

        public Builder setTemplateManager(ITemplateManager templateManager) {
            config.templateManager = templateManager;
            return this;
        }

        public IBasicConfig build() {
            return config;
        }
    }
}
