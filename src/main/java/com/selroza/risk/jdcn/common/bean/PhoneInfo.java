package com.selroza.risk.jdcn.common.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The device and app facts that the verification requests carry.
 */
public class PhoneInfo implements Serializable {

    private String brandModel;
    private String packageName;
    private String channelInfo;
    private String versionName;
    private String deviceType;
    private String networkType;
    private String osPlatform;
    private String osVersion;
    private String resolution;
    private String startNo;
    private String terminalType;

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getOsPlatform() {
        return osPlatform;
    }

    public void setOsPlatform(String osPlatform) {
        this.osPlatform = osPlatform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getStartNo() {
        return startNo;
    }

    public void setStartNo(String startNo) {
        this.startNo = startNo;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    /** The fields under their own names */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("brandModel", brandModel);
            json.put("packageName", packageName);
            json.put("channelInfo", channelInfo);
            json.put("versionName", versionName);
            json.put("deviceType", deviceType);
            json.put("networkType", networkType);
            json.put("osPlatform", osPlatform);
            json.put("osVersion", osVersion);
            json.put("resolution", resolution);
            json.put("startNo", startNo);
            json.put("terminalType", terminalType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
