/*
 * Declares downloading of one package entry or a list of them. It also declares a callback type
 * for start, progress, success with a local path, and failure.
 */
package com.jd.sdk.h5.offline.lib.provider;

import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;

import java.util.List;

public interface DownloadProvider {


    public interface DownloadCallback {
        public void onSuccess(String localPath);
        public void onFailure(String msg, Exception e);
        public void onProgress(long percentage);
        public void onStart();
    }

    void download(PackageEntry packageEntry);
    void downloadPackages(List<PackageEntry> packageEntryList);
}
