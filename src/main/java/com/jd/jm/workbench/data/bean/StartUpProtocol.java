package com.jd.jm.workbench.data.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

/**
 * The app protocol that starts a plugin (PluginKit.openPluginByAppProtocol): a command
 * (openUrl, openPlugin, openSpecifiedPage, USER_NO_PERMISSIONE), its url, the plugin's code
 * (serviceCode, or pluginCode in older protocols) and the plugin's start info.
 */
@Keep
public class StartUpProtocol {
    private String command;
    private String url;
    private String serviceCode;
    private String pluginCode;
    private JSONObject info;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public JSONObject getInfo() {
        return info;
    }

    public void setInfo(JSONObject info) {
        this.info = info;
    }
}
