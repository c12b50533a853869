/*
 * Reads the battery's instantaneous current through BatteryManager and returns it in amperes as a
 * six-decimal string. If the platform is too old it returns the code "a", and if the read fails it
 * returns "c".
 */
package com.jd.stat.common;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

import java.util.Locale;

public class BatteryCurrentReader {

    /**
     * 通过 BatteryManager API 读取实时电流 (API 21+).
     *
     * @return 电流值字符串 (单位 A), 保留6位小数
     *         "a" - 系统版本不支持
     *         "c" - 读取异常
     */
    public static String getBatteryCurrent(Context ctx) {
        try {
            if (Build.VERSION.SDK_INT < 21) {
                return "a";
            }
            android.os.BatteryManager bm = (android.os.BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                // BATTERY_PROPERTY_CURRENT_NOW 返回微安 (μA), 单位转换, 保留6位小数
                int nowMicroAmp = bm.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                // Converts microamps to amperes, so -450000 μA becomes -0.45 and is formatted as
                // "-0.450000". The English locale keeps the decimal point a dot.
                float ampere = nowMicroAmp / 1_000_000f;
                return String.format(java.util.Locale.ENGLISH, "%.6f", ampere);
            }
            // A null BatteryManager reports the same "c" as a thrown error.
            return "c";
        } catch (Throwable e) {
            return "c";
        }
    }
}
