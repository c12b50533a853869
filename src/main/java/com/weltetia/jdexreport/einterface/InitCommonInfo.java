package com.weltetia.jdexreport.einterface;

import java.util.HashMap;

/**
 * 异常上报的公共信息
 */
public class InitCommonInfo {

    public String appv = "";
    public String hmv = "";
    public String cpuModel = "";
    public String build = "";
    public String appKey = "";
    public String appId = "";
    public String guid = "";
    public int zipFlag;

    private OnPermissionCheckListener checkListener;

    public void setCheckListener(OnPermissionCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 有监听时以它给出的 guid 为准
     */
    public String getGuid() {
        if (checkListener != null) {
            String latest = checkListener.updateGuid();
            if (latest != null && latest.length() > 0) {
                return latest;
            }
        }
        return guid;
    }

    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appv", appv);
        map.put("hmv", hmv);
        map.put("cpuModel", cpuModel);
        map.put("build", build);
        map.put("appKey", appKey);
        map.put("appId", appId);
        map.put("guid", getGuid());
        map.put("zipFlag", String.valueOf(zipFlag));
        return map;
    }
}
