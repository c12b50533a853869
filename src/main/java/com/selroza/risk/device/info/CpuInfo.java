/*
 * Reads CPU facts through BaseInfo and returns them as strings. Every getter catches any
 * Throwable, so callers get a fallback value instead of an exception: "-1" for the count and the
 * frequencies, and an empty string for the name and the ABIs. getCpuUsagePercent is built on the
 * two frequency getters, and both ABI getters read the same supported-ABI array.
 */
package com.selroza.risk.device.info;

import com.weltetia.sdk.baseinfo.BaseInfo;

import java.io.File;
import java.io.FileFilter;

public class CpuInfo {

    public static String getCpuCount() {
        try {
            return BaseInfo.getCPUNum();
        } catch (Throwable e) {
            return "-1";
        }
    }

    public static String getCpuMaxFreq() {
        try {
            return BaseInfo.getCPUMaxFreq();
        } catch (Throwable e) {
            return "-1";
        }
    }

    public static String getCpuName() {
        String cpuName = "";
        try {
            cpuName = BaseInfo.getCpuName();
        } catch (Throwable e) {
        }
        return cpuName;
    }

    public static String getCpuCurFreq() {
        try {
            return BaseInfo.getCpuCurFreq();
        } catch (Throwable e) {
            return "-1";
        }
    }

    public static String getSupportedAbi() {
        String abi = "";

        try {
            String[] supInfo = BaseInfo.getDeviceSuppportedABIs();
            // A null array throws here, and the catch turns that into "".
            if (supInfo.length != 0) {
                abi = supInfo[0];
            }
        } catch (Throwable e) {
        }

        return abi;
    }

    /**
     * Returns the current frequency as a percentage of the maximum, for example cur "1200000" and
     * max "2400000" give 1200000/2400000*100 = "50.0%". The "-1" fallbacks of the frequency
     * getters fail the positivity check, so they yield "", and so does text that Float.valueOf
     * cannot parse.
     */
    public static String getCpuUsagePercent() {
        String usage="";
        try {
            String cpuMax = CpuInfo.getCpuMaxFreq();
            String cpuCur = CpuInfo.getCpuCurFreq();
            float max = Float.valueOf(cpuMax);
            float cur = Float.valueOf(cpuCur);
            if (max > 0 && cur > 0) {
                usage = cur / max * 100 + "%";
            }
        } catch (Throwable e){
        }
        return usage;
    }


    // Accepts entries named "cpu" followed only by digits
    private final static FileFilter cpuDirFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            try {
                String path = pathname.getName();
                if (path == null || path.length() == 0 || !path.startsWith("cpu")) {
                    return false;
                }
                // The check starts at index 3. So "cpu" alone passes, "cpu0" and "cpu12" pass, and
                // "cpufreq" fails at the 'f'.
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
            }
            return false;
        }
    };

    public static String getSupportedAbiList() {
        StringBuffer sBuffer = new StringBuffer();
        try {
            String[] supabiList = BaseInfo.getDeviceSuppportedABIs();
            if (supabiList != null && supabiList.length > 0) {
                // Joins every ABI with commas and leaves no trailing comma, so
                // {"arm64-v8a","armeabi-v7a"} gives "arm64-v8a,armeabi-v7a". A null or empty array
                // gives "".
                for (int i = 0; i < supabiList.length; i++) {
                    sBuffer.append(supabiList[i]);
                    if (i != supabiList.length - 1) {
                        sBuffer.append(",");
                    }
                }
            }
        } catch (Throwable e) {

        }
        return sBuffer.toString();
    }

}
