/*
 * Eager singleton around an optional IExtendModuleInfo supplied through setModuleInfo. Each getter
 * delegates to that module. When no module is set or the call throws an Exception, the getter
 * falls back to 0 or an empty string, and the exception is swallowed.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.core;

import com.weltetia.sdk.perfmonitor.IExtendModuleInfo;

public class ExtendModuleHolder {

    private static ExtendModuleHolder INSTANCE = new ExtendModuleHolder();

    public static ExtendModuleHolder getInstance() {
        return INSTANCE;
    }

    IExtendModuleInfo moduleInfo;

    public void setModuleInfo(IExtendModuleInfo moduleExt) {
        this.moduleInfo = moduleExt;
    }

    public long getLaunchDuration() {
        try {
            if (moduleInfo != null) {
                return moduleInfo.getLaunchDuration();
            }
        } catch (Exception e) {
        }
        // Reached both when no module is set and when the module throws, while a null from the
        // module is passed through as is.
        return 0L;
    }

    public String getPageInfo() {
        try {
            if (moduleInfo != null) {
                return moduleInfo.getPageInfo();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public int getNetQuality() {
        try {
            if (moduleInfo != null) {
                return moduleInfo.getNetQuality();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public String getSnapshotInfo() {
        try {
            if (moduleInfo != null) {
                return moduleInfo.getSnapshotInfo();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public String getSpmInfo() {
        try {
            if (moduleInfo != null) {
                return moduleInfo.getSpmInfo();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Alias that returns the same value as getSnapshotInfo.
     */
    public String getSnapshot() {
        return getSnapshotInfo();
    }
}
