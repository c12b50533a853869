/*
 * Plugin result callback whose empty defaults let implementers override only one.
 */
package com.obdanor.entity;

public interface IPluginKitCallback {
    default void onSuccess(JmPlugin jmPlugin) {
    }
    default void onFail(JmPlugin jmPlugin, int errorCode) {
    }
}
