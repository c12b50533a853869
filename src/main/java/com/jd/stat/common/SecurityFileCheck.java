/*
 * Builds flag and timestamp strings describing the device from the local socket table, file
 * existence and file times. getUnixSocketFlags scans /proc/net/unix once into a set of names
 * found, then emits one digit per name in a fixed order, with the topxz existence flag inserted
 * after the third digit. getSystemFingerprint joins modify and access times of system paths with
 * the two system clocks, separated by ";". Access times come from java.nio on API 26 and above,
 * and otherwise from parsing the output of the stat command.
 */
package com.jd.stat.common;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.SecurityUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;

public class SecurityFileCheck {
    private static final String TAG = "JDMob.Security.FileCheckUtil";

    public static String getUnixSocketFlags() {
        String[] maps = {"@rwkport", "@stfservice", "@stfagent", "@scrcpy", "@minitouchagent",
                "@minitouch", "@minicapagent", "@jdwp-control", "@chrome_devtools_remote",
                "@android:debuggerd", "/dev/socket/adbd"};
        String[] frida_maps = new String[]{"re.frida.server"};
        Set<String> exist_sockets = new HashSet<>();
        // Try-with-resources closes the scanner. A missing or unreadable table is only logged and
        // leaves the set empty, so every socket digit becomes 0.
        try (Scanner scanner = new Scanner(new File("/proc/net/unix"))) {
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine().trim();
                // Names in maps must end the line, while the Frida name may appear anywhere in it.
                // The contains check skips names already found.
                for (String fi : maps) {
                    if (!exist_sockets.contains(fi) && line.endsWith(fi)) {
                        exist_sockets.add(fi);
                    }
                }
                // frida map
                for (String frida : frida_maps) {
                    if (!exist_sockets.contains(frida) && line.contains(frida)) {
                        exist_sockets.add(frida);
                    }
                }
            }
        } catch (Throwable e) {
            JLogUtils.logObjectVerbose(TAG, e);
        }

        StringBuilder ret = new StringBuilder();
        // The output is 13 characters: 3 socket digits, the topxz flag ("1", "0" or "c"), then 9
        // digits in which re.frida.server comes before adbd. For example, only the adbd socket
        // present and no topxz gives "0000000000001".
        ret.append(buildFlags(exist_sockets, new String[]{"@rwkport", "@stfservice", "@stfagent"}));
        String topxz = "/system/bin/topxz";
        ret.append(getExistFlag(topxz));
        ret.append(buildFlags(exist_sockets, new String[]{"@scrcpy", "@minitouchagent", "@minitouch", "@minicapagent",
                "@jdwp-control", "@chrome_devtools_remote", "@android:debuggerd",
                "re.frida.server", "/dev/socket/adbd"}));
        return ret.toString();
    }

    public static String getExistFlag(String filePath) {
        // "c" is returned only if building the File or checking it throws, for example with a null
        // path.
        String ret = "c";
        try {
            File file = new File(filePath);
            ret = file.exists() ? "1" : "0";
        } catch (Throwable e) {
            JLogUtils.logObjectVerbose(TAG, e);
        }
        return ret;
    }

    private static String buildFlags(Set<String> maps, String[] fis) {
        StringBuilder ret = new StringBuilder();
        for (String fi : fis) {
            // Appends the int 1 or 0, so each entry adds exactly one digit.
            ret.append(maps.contains(fi) ? 1 : 0);
        }
        return ret.toString();
    }

    public static String getSystemFingerprint() {
        try {
            StringBuilder sb = new StringBuilder();
            // The first field is the modify time of a path stored as a hex string, read only when
            // AppInfoUtil2 allows it; otherwise the field is "b".
            sb.append(AppInfoUtil2.isBootIdAvailable() ? getFileModifyTimeStr(SecurityUtil.fromHexString("2f70726f632f7379732f6b65726e656c2f72616e646f6d2f626f6f745f6964")) : "b");
            sb.append(";");
            // A failed time lookup yields an empty field rather than aborting, so all seven fields
            // keep their positions, for example "b;123;;;...".
            sb.append(getFileModifyTimeStr("/system"));
            sb.append(";");
            sb.append(getFileAccessTimeStr("/data"));
            sb.append(";");
            sb.append(getFileAccessTimeStr("/cache"));
            sb.append(";");
            // uptimeMillis excludes deep sleep and elapsedRealtime includes it, so both clocks are
            // recorded.
            sb.append(SystemClock.uptimeMillis());
            sb.append(";");
            sb.append(SystemClock.elapsedRealtime());
            sb.append(";");
            sb.append(getFileModifyTimeStr("/system/build.prop"));
            return sb.toString();
        } catch (Throwable e) {
        }
        return "c";
    }

    public static boolean exists2(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Get given file's access time in milliseconds
     *
     * @param filePath
     * @return time
     */
    public static long getFileAccessTime(String filePath) throws Exception {
        // A missing file fails at once, so no stat command is run for it.
        if (!new File(filePath).exists()) {
            throw new FileNotFoundException();
        }
        // Any failure here, including the deliberate one below API 26, falls through to the stat
        // fallback.
        try {
            return getFileAccessTimeApi26(filePath);
        } catch (Exception _e) {
        }
        return getFileAccessTimeFromStat(filePath);
    }

    /**
     * 获取文件访问时间，使用标准的api -> API26
     */
    public static long getFileAccessTimeApi26(String filePath) throws Exception {
        // The exception is thrown on purpose so that getFileAccessTime switches to parsing stat
        // output.
        if (Build.VERSION.SDK_INT < 26) {
            JLogUtils.logTaggedMessageDebug(TAG, "getFileAccessTimeApi26 failed with path:" + filePath);
            throw new Exception();
        } else  {
            Path p = Paths.get(filePath);
            BasicFileAttributes attributes = Files.readAttributes(p, BasicFileAttributes.class);
            return attributes.lastAccessTime().toMillis();
        }

    }

    public static long getFileAccessTimeFromStat(String filePath) throws Exception {
        final String mark = "Access:";
        String res = SecurityUtil.execFirstMatch("stat " + filePath, new SecurityUtil.LineFilter() {
            @Override
            public boolean accept(String line) {
                line = line.trim();
                // stat also prints a permissions line beginning "Access: (", and this test skips
                // it to keep the timestamp line.
                return line.startsWith(mark) && !line.startsWith(mark + " (");
            }
        });
        if (TextUtils.isEmpty(res)) {
            throw new Exception("cannot find timestamp");
        }


        // For example, "Access: 2017-04-11 10:20:11.000000000 +0800" becomes "2017-04-11
        // 10:20:11.000000000 +0800".
        res = res.replace(mark, "").trim();
        return parseStatTime(res);
    }

    public static String getFileAccessTimeStr(String filePath) {
        try {
            long time = getFileAccessTime(filePath);
            return String.valueOf(time);
        } catch (Throwable t) {
            JLogUtils.logTaggedError(TAG, "getFileAccessTimeStr:" + filePath, t);
        }
        // An empty string marks a failed lookup; the error has already been logged.
        return "";
    }

    /**
     * Get given file's modify time in milliseconds
     *
     * @param filePath
     * @return time
     */
    public static long getFileModifyTime(String filePath) throws FileNotFoundException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        // File.lastModified gives milliseconds since the epoch.
        return file.lastModified();
    }

    public static String getFileModifyTimeStr(String filePath) {
        try {
            long time = getFileModifyTime(filePath);
            return String.valueOf(time);
        } catch (Throwable t) {
            JLogUtils.logTaggedError(TAG, "getFileModifyTimeStr:" + filePath, t);
        }
        return "";
    }


    /**
     * parse the result of shell/stat to a long value.
     * <p>
     * Access: X Y Z <p>
     * X has format like: 2017-04-11 <p>
     * Y has format like: 10:20:11.0000000000 <p>
     * Z has format like: +0800 <br><br>
     *
     * @param stat
     * @return a long value that represent time millisecond
     */
    private static long parseStatTime(String stat) throws Exception {
        Scanner sc = new Scanner(stat);
        // Expects three whitespace-separated tokens; a missing token throws and propagates to the
        // caller.
        String dateStr = sc.next();
        String timeStr = sc.next();
        String zoneStr = sc.next();
        sc.close();

        // Fixed offsets assume dates in YYYY-MM-DD form and times in HH:MM:SS.fraction form.
        int year = Integer.parseInt(dateStr.substring(0, 4));
        int month = Integer.parseInt(dateStr.substring(5, 7));
        int day = Integer.parseInt(dateStr.substring(8, 10));

        int hour = Integer.parseInt(timeStr.substring(0, 2));
        int minute = Integer.parseInt(timeStr.substring(3, 5));
        int second = Integer.parseInt(timeStr.substring(6, 8));
        // For "10:20:11.123456789" the fraction is 0.123456789, which truncates to 123 ms. A time
        // with no fractional part makes substring(9) throw.
        double fraction = Double.parseDouble("0." + timeStr.substring(9));
        int millis = (int) (fraction * 1000);

        Calendar calendar = Calendar.getInstance(parseTimeZone(zoneStr));
        // Calendar months are zero-based, so April (04) is passed as 3.
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);

        return calendar.getTime().getTime();
    }

    private static TimeZone parseTimeZone(String zoneStr) {
        try {
            // For "+0800", the digits "0800" become "08:00", giving GMT+08:00. Any prefix other
            // than "+" gives a minus sign, and a string too short to slice falls back to GMT+8.
            boolean isPlus = zoneStr.startsWith("+");
            zoneStr = zoneStr.substring(1);
            zoneStr = zoneStr.substring(0, 2) + ":" + zoneStr.substring(2, 4);
            return TimeZone.getTimeZone("GMT" + (isPlus ? "+" : "-") + zoneStr);
        } catch (Throwable ignored) {
        }
        return TimeZone.getTimeZone("GMT+8");
    }
}
