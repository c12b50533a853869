/*
 * Holds three string fields with plain getters and setters, each null until set. @Keep asks
 * Android's shrinking tools not to remove or rename the class, and unlike the other beans it is
 * not Serializable.
 */
package com.jd.jm.workbench.data.bean;

import androidx.annotation.Keep;

@Keep
public class PluginProtocol {
    // 功能编码
    private String serviceCode;
    // 业务编码
    private String pluginCode;
    // 详细信息
    private String info;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
    public String getPluginCode() {
        return pluginCode;
    }

    public void setPluginCode(String pluginCode) {
        this.pluginCode = pluginCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
