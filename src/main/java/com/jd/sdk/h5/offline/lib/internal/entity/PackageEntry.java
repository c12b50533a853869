package com.jd.sdk.h5.offline.lib.internal.entity;

import java.io.Serializable;

/** An offline package: its h5 app, version and how it was published. */
public class PackageEntry implements Serializable {

    public String appId;
    public String version;
    public int publishType;
}
