package com.jd.sdk.h5.offline.lib.internal.entity;

import java.io.Serializable;
import java.util.List;

/** The main index: the packages and how often to ask the server for updates. */
public class MainIndexEntry implements Serializable {

    public List<PackageEntry> packages;
    public UpdatePolicy updatePolicy;

    /** Update periods in seconds; the larger one is used. */
    public static class UpdatePolicy implements Serializable {
        public long primaryPeriod;
        public long fallbackPeriod;
    }

    /** A copy with the same fields (the package list is shared). */
    public MainIndexEntry copy() {
        MainIndexEntry entry = new MainIndexEntry();
        entry.packages = packages;
        entry.updatePolicy = updatePolicy;
        return entry;
    }
}
