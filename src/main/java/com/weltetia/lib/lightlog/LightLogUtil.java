/*
 * Non-instantiable holder with no members, since its constructor is private.
 */
package com.weltetia.lib.lightlog;

public final class LightLogUtil {

    private LightLogUtil() {

    }

}
