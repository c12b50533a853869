package com.jd.sdk.h5.offline.lib.internal.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * An offline package: its h5 app, version, where to fetch it, its signature and how it was
 * published. Two entries are the same package when their appIds match.
 */
public class PackageEntry implements Serializable {

    public String appId;
    public String version;
    public int publishType;
    /** the full package's address */
    public String url;
    /** the full package's signature (Base64) */
    public String sign;
    /** the bundled zip's name */
    public String fileName;
    /** 1 online, else taken down */
    public int status;
    /** 0 only on wifi, 1 always */
    public int installType;
    /** a patch against an installed version can be fetched instead */
    public boolean isPatch;
    public PatchInfo patchInfo;

    /** A patch of the package: the version it applies to, its address and signature. */
    public static class PatchInfo implements Serializable {
        public String baseVersion;
        public String url;
        public String sign;
    }

    /** The version as a number, up to four dotted parts of 0-999 each ("1.2.3" -> 1002003000). */
    public long getVersionNumber() {
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        String[] parts = version.split("\\.");
        long number = 0;
        for (int i = 0; i < 4; i++) {
            long part = 0;
            if (i < parts.length) {
                try {
                    part = Long.parseLong(parts[i].trim());
                } catch (NumberFormatException ignored) {
                }
            }
            number = number * 1000 + part;
        }
        return number;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageEntry && TextUtils.equals(appId, ((PackageEntry) o).appId);
    }

    @Override
    public int hashCode() {
        return appId == null ? 0 : appId.hashCode();
    }
}
