/*
 * Declares loading of a downloaded package for a given package entry.
 */
package com.jd.sdk.h5.offline.lib.provider;

import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;

public interface InstallDownloadPackageProvider {
    void loadDownloadPackage(PackageEntry packageEntry);
}
