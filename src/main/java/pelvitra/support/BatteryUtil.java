/*
 * Wraps the device-info getters of CrashReportContext so battery level, plug source and charge
 * status never throw, and turns status and plug source into a Chinese label. Each getter swaps a
 * failure for a fixed fallback: "unknown" for the level and 0 for the two integer values.
 * getBatteryStateText builds on those getters, so a failed lookup still yields a label.
 */
package pelvitra.support;

import android.os.BatteryManager;

import com.weltetia.sdk.pelvitra.CrashReportContext;

public class BatteryUtil {

    public static String getBatteryLevel2() {
        try {
            // The level is passed through as the string the device info gives, and is not parsed
            // or formatted here.
            return CrashReportContext.getDeviceInfo().getBatteryLevel();
        }catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    public  static int getBatteryPlugged2() {
        try {
            return CrashReportContext.getDeviceInfo().getBatteryPlugged();
        } catch (Exception e) {
            e.printStackTrace();
            // 0 matches none of the BATTERY_PLUGGED constants, so on failure the state text gets
            // no plug suffix.
            return 0;
        }
    }

    public static int getBatteryStatus2() {
        try {
            return CrashReportContext.getDeviceInfo().getBatteryStatus();
        } catch (Exception e) {
            e.printStackTrace();
            // 0 matches none of the BATTERY_STATUS constants, so on failure getBatteryStateText
            // keeps its "unknown" default.
            return 0;
        }
    }

    /**
     * Each comparison calls getBatteryStatus2 again, so the status is read once per branch tested
     * rather than once per call.
     */
    public static String getBatteryStateText() {
        String result = "unknown";

        if(getBatteryStatus2() == BatteryManager.BATTERY_STATUS_UNKNOWN) {
            result = "未知";
        } else if (getBatteryStatus2() == BatteryManager.BATTERY_STATUS_CHARGING) {
            result = "充电中";
            // The plug source is checked only while charging. A value outside the four known
            // sources leaves the plain charging label with no suffix.
            if (getBatteryPlugged2() == BatteryManager.BATTERY_PLUGGED_AC)
                result = result + "(AC)";
            else if (getBatteryPlugged2() == BatteryManager.BATTERY_PLUGGED_USB)
                result = result + "(USB)";
            else if (getBatteryPlugged2() == BatteryManager.BATTERY_PLUGGED_WIRELESS)
                result = result + "(WIRELESS)";
            else if (getBatteryPlugged2() == BatteryManager.BATTERY_PLUGGED_DOCK)
                result = result + "(DOCK)";
        } else if (getBatteryStatus2() == BatteryManager.BATTERY_STATUS_DISCHARGING) {
            result = "电源未连接";
        } else if (getBatteryStatus2() == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            result = "电池未充电";
        } else if (getBatteryStatus2() == BatteryManager.BATTERY_STATUS_FULL) {
            result = "电池已充满";
        }
        return result;
    }
}
