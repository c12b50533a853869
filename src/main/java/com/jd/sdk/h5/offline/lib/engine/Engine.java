package com.jd.sdk.h5.offline.lib.engine;

import com.jd.sdk.h5.offline.lib.Bentley;
import com.jd.sdk.h5.offline.lib.impl.DownloadProviderImpl;
import com.jd.sdk.h5.offline.lib.impl.InstallDownloadPackageProviderImpl;
import com.jd.sdk.h5.offline.lib.impl.PackageValidateProviderImpl;
import com.jd.sdk.h5.offline.lib.impl.PresetPackageLoaderProviderImpl;
import com.jd.sdk.h5.offline.lib.impl.RequestReportProviderImpl;
import com.jd.sdk.h5.offline.lib.impl.RequestUpdateProviderImpl;
import com.jd.sdk.h5.offline.lib.impl.UnInstallPackageProviderImpl;
import com.jd.sdk.h5.offline.lib.manager.ProviderManager;
import com.jd.sdk.h5.offline.lib.util.Logger;

/**
 * The offline-package engine: its providers, resources and task executor. It starts by loading
 * the bundled packages; the update check follows (TaskExecutor).
 */
public class Engine {

    private final ProviderManager providerManager = new ProviderManager();
    private final ResourceManager resourceManager = new ResourceManager();
    private final TaskExecutor taskExecutor = new TaskExecutor(providerManager);

    public void start() {
        Logger.enabled = Bentley.getInstance().getBentleyConfig().isDebug();
        providerManager.registerProvider("RequestReportProvider", new RequestReportProviderImpl());
        providerManager.registerProvider("RequestUpdateProvider", new RequestUpdateProviderImpl());
        providerManager.registerProvider("DownloadProvider", new DownloadProviderImpl());
        providerManager.registerProvider("PackageValidateProvider", new PackageValidateProviderImpl());
        providerManager.registerProvider("InstallDownloadPackageProvider", new InstallDownloadPackageProviderImpl());
        providerManager.registerProvider("UnInstallPackageProvider", new UnInstallPackageProviderImpl());
        PresetPackageLoaderProviderImpl presetLoader = new PresetPackageLoaderProviderImpl();
        providerManager.registerProvider("PresetPackageLoadProvider", presetLoader);
        presetLoader.loadPresetPackage();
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
