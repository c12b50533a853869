/*
 * Receives the outcome of an upgrade: the loaded version and a restart flag, or a failure cause.
 */
package com.belneza.jdf_container_plugin.components.dynamic.internal;

public interface IJDFDynamicUpgradeListener {

    void onUpgradeSuccess(String loadVersion, boolean isNeedRestart);

    void onUpgradeFailure(String cause);

}
