package com.jd.sdk.h5.offline.lib.engine;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.impl.RequestReportProviderImpl;
import com.jd.sdk.h5.offline.lib.manager.ProviderManager;
import com.jd.sdk.h5.offline.lib.util.Logger;

/** The offline-package engine: its providers, resources and task executor. */
public class Engine {

    private final ProviderManager providerManager = new ProviderManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final TaskExecutor taskExecutor = new TaskExecutor(providerManager);

    public void start() {
        Logger.enabled = Bentley.getInstance().getBentleyConfig().isDebug();
        providerManager.registerProvider("RequestReportProvider", new RequestReportProviderImpl());
    }

    public ProviderManager getProviderManager() {
        return providerManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }
}
