/*
 * Carries a command, a plugin code and one key/value pair as a serializable bean. Each of the four
 * strings is reached only through its getter and setter, and all stay null until set.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class ShopNotifyIntent implements Serializable {
    private String command;
    private String pluginCode;
    private String invokeKey;
    private String invokeValue;

    /**
     * The no-argument constructor lets an instance be created empty and filled one setter at a
     * time.
     */
    public ShopNotifyIntent() {

    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getPluginCode() {
        return pluginCode;
    }

    public void setPluginCode(String pluginCode) {
        this.pluginCode = pluginCode;
    }

    public String getInvokeKey() {
        return invokeKey;
    }

    public void setInvokeKey(String invokeKey) {
        this.invokeKey = invokeKey;
    }

    public String getInvokeValue() {
        return invokeValue;
    }

    public void setInvokeValue(String invokeValue) {
        this.invokeValue = invokeValue;
    }
}
