/*
 * Holds one shared static int used as an activity-result request code.
 */
package com.jd.lib.avsdk.utils;

public class Constant {

    /**
     * 获取权限时设置的requestCode
     */
    public static int PERMISSION_SETTING_FOR_RESULT = 1990;
}
