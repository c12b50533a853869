/*
 * A serializable holder of four independent strings (invokeKey, invokeValue, pluginCode, command).
 * It has no equals or hashCode, so two instances compare by identity even when every field
 * matches.
 */
package com.jd.jm.workbench.data.bean;

import java.io.Serializable;

public class ShopNotifyIntent implements Serializable {
    private String invokeKey;
    private String invokeValue;
    private String pluginCode;
    private String command;

    public String getCommand() {
        return command;
    }

    public String getInvokeKey() {
        return invokeKey;
    }

    public String getInvokeValue() {
        return invokeValue;
    }

    public String getPluginCode() {
        return pluginCode;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setInvokeKey(String invokeKey) {
        this.invokeKey = invokeKey;
    }

    public void setInvokeValue(String invokeValue) {
        this.invokeValue = invokeValue;
    }

    public void setPluginCode(String pluginCode) {
        this.pluginCode = pluginCode;
    }
}
