package com.weltetia.sdk.perfmonitor;

/** What the host adds to the performance reports (ExtendModuleHolder asks it). */
public interface IExtendModuleInfo {
    long getLaunchDuration();

    String getPageInfo();

    int getNetQuality();

    String getSnapshotInfo();

    String getSpmInfo();
}
