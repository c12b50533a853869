/*
 * Combines the upgrade and downgrade callbacks in one listener. It has the same four signatures as
 * the two separate listener interfaces, but it does not extend either of them.
 */
package com.belneza.jdf_container_plugin.components.dynamic.internal;

import java.util.HashMap;

public interface IJDFDynamicRequestListener {

    void onUpgradeSuccess(String loadVersion, boolean isNeedRestart);

    void onUpgradeFailure(String cause);

    void onDowngradeSuccess(HashMap<String, String> downgradeMap);

    void onDowngradeFailure(String cause);

}
