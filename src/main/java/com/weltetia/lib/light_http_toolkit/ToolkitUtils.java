/*
 * Uninstantiable class with no members; the private constructor blocks instances.
 */
package com.weltetia.lib.light_http_toolkit;

public final class ToolkitUtils {

    private ToolkitUtils() {
    }

}
