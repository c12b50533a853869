package com.jd.sdk.h5.offline.lib.engine;

import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;
import com.jd.sdk.h5.offline.lib.manager.ProviderManager;
import com.jd.sdk.h5.offline.lib.provider.DownloadProvider;
import com.jd.sdk.h5.offline.lib.provider.InstallDownloadPackageProvider;
import com.jd.sdk.h5.offline.lib.provider.RequestUpdateProvider;
import com.jd.sdk.h5.offline.lib.provider.UnInstallPackageProvider;
import com.jd.sdk.h5.offline.lib.util.ExecutorPool;
import com.jd.sdk.h5.offline.lib.util.Logger;

import java.util.List;

/**
 * Hands the engine's steps to their providers: 2, packages to download; 4, packages to remove;
 * 11, the bundled packages loaded (the update check starts); 12, the update check's answer (or its
 * Exception); 13, a package downloaded, goes to the installer.
 */
public class TaskExecutor {

    private final ProviderManager providerManager;

    public TaskExecutor(ProviderManager providerManager) {
        this.providerManager = providerManager;
    }

    /** Runs the step on the engine's threads. */
    public void sendMessage(final int what, final Object obj) {
        ExecutorPool.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                dispatch(what, obj);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void dispatch(int what, Object obj) {
        if (what == 2) {
            DownloadProvider downloader = (DownloadProvider) providerManager.getProvider("DownloadProvider");
            if (downloader != null) {
                downloader.downloadPackages((List<PackageEntry>) obj);
            }
        } else if (what == 4) {
            UnInstallPackageProvider remover = (UnInstallPackageProvider) providerManager.getProvider("UnInstallPackageProvider");
            if (remover != null) {
                remover.delete((List<PackageEntry>) obj);
            }
        } else if (what == 11) {
            RequestUpdateProvider updater = (RequestUpdateProvider) providerManager.getProvider("RequestUpdateProvider");
            if (updater != null) {
                updater.execute();
            }
        } else if (what == 12) {
            if (obj instanceof String) {
                RequestUpdateProvider updater = (RequestUpdateProvider) providerManager.getProvider("RequestUpdateProvider");
                if (updater != null) {
                    updater.onResponse((String) obj);
                }
            } else if (obj instanceof Exception) {
                Logger.error("拉取更新失败：" + ((Exception) obj).getMessage());
            }
        } else if (what == 13) {
            InstallDownloadPackageProvider installer =
                    (InstallDownloadPackageProvider) providerManager.getProvider("InstallDownloadPackageProvider");
            if (installer != null) {
                installer.loadDownloadPackage((PackageEntry) obj);
            }
        }
    }
}
