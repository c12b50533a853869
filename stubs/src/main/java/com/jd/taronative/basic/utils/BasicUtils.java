/*
 * Stand-in for the Taro Native engine's basic utilities (com.jd.taronative.basic.utils.BasicUtils; the project's
 * file stays held: its text and image measuring stands on the engine core that the tree lacks, see
 * com.jd.taronative.api.TaroNative here). Only the members that built code calls (ab.config.AbConfigProvider, the
 * network bridge).
 */
package com.jd.taronative.basic.utils;

import java.util.Map;

public class BasicUtils {
    public static boolean isMapNotEmpty(Map map) {
        return map != null && map.size() > 0;
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
