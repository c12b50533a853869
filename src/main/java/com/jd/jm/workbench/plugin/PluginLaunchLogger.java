/*
 * Writes one debug line for each stage of a plugin launch, all under the shared plugin tag.
 * Because every method is a default method, an empty anonymous implementation can serve as the
 * logger.
 */
package com.jd.jm.workbench.plugin;

import logging.Logger2;

public interface PluginLaunchLogger {
    default void logZeroBuy() {
        Logger2.logDebug(PluginConstants.tag, "<<<<<zeroBuy>>>>>");
    }

    default void logDoAuth() {
        Logger2.logDebug(PluginConstants.tag, "<<<<<doAuth>>>>>");
    }

    default void logParseBiz() {
        Logger2.logDebug(PluginConstants.tag, "<<<<<parseBiz>>>>>");
    }

    /**
     * Step 1, 2 or 3 picks a labeled request text and any other step a generic one. The success
     * flag is appended as true or false, for example the generic label followed by false for step
     * 4.
     */
    default void logRequest(int step, boolean success) {
        String result = (step == 1 ? "启动插件接口 1000008" :
                step == 2 ? "启动咚咚插件接口（老）20002" :
                        step == 3 ? "启动咚咚插件接口（新）1000011" : "插件接口") + success;
        Logger2.logDebug(PluginConstants.tag, "<<<<<requetPlugin>>>>>" + result);
    }

    default void logLaunchComplete() {
        Logger2.logDebug(PluginConstants.tag, "<<<<<launchComplete>>>>>");
    }

    default void logStartLaunch() {
        Logger2.logDebug(PluginConstants.tag, "<<<<<startLaunch>>>>>");
    }
}
