/*
 * Holds feature switches persisted through MMKVManager under string keys, plus one in-memory flag.
 * Generic switches use a name_cluster key. The HTTP org switch uses cluster default, while the
 * video and read-status switches use bare keys; all three default to true when nothing is stored.
 * The only-Wi-Fi load flag lives in the singleton's field, so it is back to true each time the
 * process starts.
 */
package com.jd.sdk.imlogic.utils;

import storage.MMKVManager;

public class SwitchCenter {
    private SwitchCenter() {
    }

    /**
     * The holder class creates the instance lazily on the first getInstance call, and the JVM's
     * class initialisation keeps creation to one instance across threads.
     */
    private static class SwitchCenterHolder {
        private static final SwitchCenter INSTANCE = new SwitchCenter();
    }

    public static SwitchCenter getInstance() {
        return SwitchCenterHolder.INSTANCE;
    }

    public static final String REQUEST_USE_VER_SWITCH = "requestUseVer";

    private static final String HTTP_ORG_NEW_SWITCH = "httpOrgNewSwitch";
    private static final String VIDEO_SWITCH = "isVideoSwitchOpen";
    private static final String READ_STATUS_SWITCH = "readstatusswitch";

    private String buildSwitchKey(String name, String cluster) {
        // For example, name requestUseVer and cluster c1 give the key requestUseVer_c1.
        return name + "_" + cluster;
    }

    public void putSwitch(String name, String cluster, Object value) {
        MMKVManager.getInstance().putValue(buildSwitchKey(name, cluster), value);
    }

    public int getSwitch(String name, String cluster, int defaultValue) {
        return MMKVManager.getInstance().getValue(buildSwitchKey(name, cluster), defaultValue);
    }

    public boolean isSwitchOpen(String name, String cluster, boolean defaultValue) {
        return MMKVManager.getInstance().getValue(buildSwitchKey(name, cluster), defaultValue);
    }

    public void putHttpOrgNewSwitch(boolean isOpen) {
        MMKVManager.getInstance().putValue(buildSwitchKey(HTTP_ORG_NEW_SWITCH, "default"), isOpen);
    }

    public boolean getHttpOrgNewSwitch() {
        return MMKVManager.getInstance().getValue(buildSwitchKey(HTTP_ORG_NEW_SWITCH, "default"), true);
    }

    public void putVideoSwitch(boolean isOpen) {
        MMKVManager.getInstance().putValue(VIDEO_SWITCH, isOpen);
    }

    public boolean getVideoSwitch() {
        return MMKVManager.getInstance().getValue(VIDEO_SWITCH, true);
    }

    public void putReadStatusSwitch(boolean isOpen) {
        MMKVManager.getInstance().putValue(READ_STATUS_SWITCH, isOpen);
    }

    public boolean getReadStatusSwitch() {
        return MMKVManager.getInstance().getValue(READ_STATUS_SWITCH, true);
    }


    private boolean mIsOnlyWifiLoad = true;

    public boolean isOnlyWifiLoad() {
        return mIsOnlyWifiLoad;
    }

    public void setOnlyWifiLoad(boolean onlyWifiLoad) {
        mIsOnlyWifiLoad = onlyWifiLoad;
    }
}
