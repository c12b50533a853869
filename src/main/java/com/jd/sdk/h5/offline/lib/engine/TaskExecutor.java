package com.jd.sdk.h5.offline.lib.engine;

import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.manager.ProviderManager;
import com.jd.sdk.h5.offline.lib.provider.InstallDownloadPackageProvider;

/** Hands the engine's steps to their providers: 13, a package downloaded, goes to the installer. */
public class TaskExecutor {

    private final ProviderManager providerManager;

    public TaskExecutor(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    public void dispatch(int what, Object obj) {
        if (what == 13) {
            InstallDownloadPackageProvider installer =
                    (InstallDownloadPackageProvider) providerManager.getProvider("InstallDownloadPackageProvider");
            if (installer != null) {
                installer.loadDownloadPackage((PackageEntry) obj);
            }
        }
    }
}
