/*
 * Turns kernel and clock timing into strings. getCpuLoad divides the idle time from /proc/uptime
 * by the processor count. getUptimeSeconds gives whole seconds since boot, sleep included.
 */
package com.jd.stat.common;

import android.os.Build;
import android.os.SystemClock;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.SecurityUtil;

import java.io.BufferedReader;
import java.io.FileReader;

public class SystemInfo2 {
    //获取每个CPU的平均空闲时间
    public static String getCpuLoad() {
        if (Build.VERSION.SDK_INT >= 26) return "";//8.0及以上不作处理
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/proc/uptime");
            br = new BufferedReader(fr);
            String load = br.readLine();
            String[] cpuInfo = load.split(" ");
            // The second field is idle seconds summed over all CPUs. For example, "3600.00
            // 12000.00" on 4 cores gives "3000.0".
            float cpuLoad = Float.parseFloat(cpuInfo[1]) / Runtime.getRuntime().availableProcessors();
            return "" + cpuLoad;
        } catch (Exception e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.TimeInfo", e.getMessage());
        } finally {
            // Both are closed whether reading succeeded or not.
            SecurityUtil.closeSafely(fr);
            SecurityUtil.closeSafely(br);
        }
        // A read or parse failure, such as a missing second field, gives "".
        return "";
    }

    public static String getUptimeSeconds() {//单位为秒
        return "" + SystemClock.elapsedRealtime() / 1000;
    }
}
