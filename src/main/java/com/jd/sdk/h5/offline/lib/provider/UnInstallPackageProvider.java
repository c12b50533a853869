/*
 * Declares package uninstall for a single entry or for a list of entries.
 */
package com.jd.sdk.h5.offline.lib.provider;

import com.jd.sdk.h5.offline.lib.internal.entity.PackageEntry;

import java.util.List;

public interface UnInstallPackageProvider {
    void delete(PackageEntry packageEntry);

    void delete(List<PackageEntry> list);
}
