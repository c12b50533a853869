/*
 * Receives the outcome of a downgrade request: a string-to-string map on success, or a text cause
 * on failure.
 */
package com.belneza.jdf_container_plugin.components.dynamic.internal;

import java.util.HashMap;

public interface IJDFDynamicDowngradeListener {

    void onDowngradeSuccess(HashMap<String, String> downgradeMap);

    void onDowngradeFailure(String cause);

}
