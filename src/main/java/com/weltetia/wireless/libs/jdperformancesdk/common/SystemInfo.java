/*
 * Collects device and app facts for performance reports as strings: memory size, CPU core count,
 * top frequency and model, vendor ROM version, package name, version name and code, and a
 * 32/64-bit flag. Most getters compute once and keep the answer in a static field. Several also
 * use a companion flag so that an empty answer is kept rather than recomputed. Failures are
 * swallowed and return "", "0" or a default. formatRatio turns byte and frequency counts into
 * one-decimal figures.
 */
package com.weltetia.wireless.libs.jdperformancesdk.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.wireless.libs.jdperformancesdk.reporter.PerformanceReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

public class SystemInfo {
    /**
     * Volatile so that a value stored by one thread is seen by others; "0" and "1" are the only
     * values stored.
     */
    private static volatile String abiFlag;
    private static String romVersion;
    /**
     * Set once the ROM lookup has run, so an empty result is not looked up again.
     */
    private static boolean romVersionLoaded = false;
    private static String totalMemory;
    private static String cpuMaxFreq;
    private static String packageName = "";
    private static String versionName = "";
    private static String versionCode = "";
    private static String cpuModel;
    private static boolean cpuModelResolved = false;
    private static boolean cpuMaxFreqResolved = false;
    /**
     * DecimalFormat is not thread-safe, so each thread gets its own. US symbols force a dot as the
     * decimal separator whatever the default locale, and the pattern keeps one decimal digit.
     */
    private static ThreadLocal<DecimalFormat> decimalFormat = new ThreadLocal<DecimalFormat>() {
        protected DecimalFormat initialValue() {
            try {
                return new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            } catch (Exception ex) {
                return new DecimalFormat("0.0");
            }
        }
    };

    /**
     * Reads a property by reflection on the hidden android.os.SystemProperties.get(String). An
     * empty value or any Throwable, such as the class or method being absent, yields defValue.
     */
    private static String getSystemProperty(String propName, String defValue) {
        try {
            final Class<?> clszSP = Class.forName("android.os.SystemProperties");
            final Method mthdGet = clszSP.getDeclaredMethod("get", String.class);
            final String value = (String) mthdGet.invoke(clszSP, propName);
            return (TextUtils.isEmpty(value)) ? defValue : value;
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return defValue;
    }

    /**
     * Returns total RAM in GiB with one decimal; for example, 4294967296 bytes / 1073741824 gives
     * "4.0". A failure returns "0" without caching, so it is retried. Below API 16 totalMem is not
     * read, so "0.0" is cached.
     */
    public static String getTotalMemory(Context ctx) {
        try {
            if (!TextUtils.isEmpty(totalMemory)) {
                return totalMemory;
            }
            ActivityManager am = ((ActivityManager) ctx.getSystemService("activity"));
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(outInfo);
            long retByte = 0L;
            if (Build.VERSION.SDK_INT >= 16) {
                retByte = outInfo.totalMem;
            }
            totalMemory = formatRatio(retByte, (1024 * 1024 * 1024L));
            Logger2.logWarn("OSUtils", "getTotalMemory = " + totalMemory);
        } catch (Exception e) {
            return "0";
        }
        return totalMemory;
    }

    /**
     * Cached once non-empty. A null PackageInfo or any exception, including a missing reporter
     * context, returns "" and leaves the cache empty for another try.
     */
    public static String getVersionName() {
        try {
            if (TextUtils.isEmpty(versionName)) {
                PackageInfo packageInfo = PerformanceReporter.getInstance().getContext().getPackageManager().getPackageInfo(getPackageName4(), 0);
                if (packageInfo == null) {
                    return "";
                }
                versionName = packageInfo.versionName + "";
            }
        } catch (Exception ignored) {
            return "";
        }
        return versionName;
    }

    /**
     * Reads cpuinfo_max_freq of the highest-numbered core (cpu7 when there are 8 cores) and
     * divides the kHz value by 1000000 to get GHz, so 2841600 becomes "2.8". When the file is
     * absent the value stays 0 and "0.0" is cached; the resolved flag stops any later reads.
     */
    public static String getCpuMaxFreq() {
        if (TextUtils.isEmpty(cpuMaxFreq) && !cpuMaxFreqResolved) {
            long retCpuMaxFreq = 0;
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                int cpuCount = getCpuCoreCount();
                int whichCpu = cpuCount - 1;
                if (whichCpu >= 0) {
                    File freqFile = new File("/sys/devices/system/cpu/cpu" + whichCpu + "/cpufreq/cpuinfo_max_freq");
                    if (freqFile.isFile()) {
                        fileReader = new FileReader(freqFile);
                        bufferedReader = new BufferedReader(fileReader);
                        retCpuMaxFreq = Long.parseLong(bufferedReader.readLine().trim());
                        Logger2.logWarn("OSUtils", "getCpuMaxFreq result= " + retCpuMaxFreq);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            cpuMaxFreq = formatRatio(retCpuMaxFreq, 1000000);
            cpuMaxFreqResolved = true;
            Logger2.logWarn("OSUtils", "getCpuMaxFreq = " + cpuMaxFreq);
        }
        return cpuMaxFreq;
    }

    /**
     * On Android S and later, Build.SOC_MODEL is used; otherwise the Hardware line of
     * /proc/cpuinfo. For the manufacturer with its own branch on S and later, a non-empty SOC
     * model with no digit is replaced by the cpuinfo value. The result is cached with the resolved
     * flag even when it is empty.
     */
    public static String getCpuModel() {
        if (TextUtils.isEmpty(cpuModel) && !cpuModelResolved) {
            String model = "";
            String manufacturer = Build.MANUFACTURER;
            try {
                if (TextUtils.equals("huawei", !TextUtils.isEmpty(manufacturer) ? manufacturer.toLowerCase() : "")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        model = Build.SOC_MODEL; // 读取设备SOC型号
                        try {
                            Pattern regex = Pattern.compile(".*[0-9].*");
                            if (!TextUtils.isEmpty(model) && !regex.matcher(model).matches()) {
                                model = readCpuHardware();
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        model = readCpuHardware();
                    }
                    Logger2.logWarn("OSUtils", "getCpuModel = " + cpuModel);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        model = Build.SOC_MODEL; // 读取设备SOC型号
                    } else {
                        model = readCpuHardware();
                    }
                }
            } catch (Exception ignored) {
            }
            cpuModel = model;
            Logger2.logWarn("OSUtils", "getCpuModel = " + cpuModel);
            cpuModelResolved = true;
        }
        return cpuModel;
    }

    /**
     * Counts entries in /sys/devices/system/cpu whose whole name is "cpu" plus one digit, so
     * cpufreq and cpuidle are not counted. Any failure, such as listFiles returning null, gives 1.
     */
    public static int getCpuCoreCount() {
        try {
            class CpuDirFilter implements FileFilter {
                public boolean accept(File pathname) {
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());
            return files.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 1;
    }

    /**
     * Each listed manufacturer, matched in lower case, maps to its own vendor property. Any other
     * manufacturer, or an unset property, gives "". The loaded flag makes the lookup run at most
     * once.
     */
    public static String getRomVersion() {
        if (TextUtils.isEmpty(romVersion) && !romVersionLoaded) {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                romVersion = "";
            } else {
                String lower = manufacturer.toLowerCase();
                switch (lower) {
                    case "oppo":
                        romVersion = getSystemProperty("ro.build.version.opporom", "");
                        break;
                    case "xiaomi":
                        romVersion = getSystemProperty("ro.mi.os.version.code", "");
                        break;
                    case "vivo":
                        romVersion = getSystemProperty("ro.vivo.os.version", "");
                        break;
                    case "honor":
                        romVersion = getSystemProperty("ro.build.version.magic", "");
                        break;
                    default:
                        romVersion = "";
                        break;
                }
            }
            romVersionLoaded = true;
        }

        return romVersion;
    }

    /**
     * Spawns cat /proc/cpuinfo and returns the trimmed text after the first colon of the first
     * line containing "Hardware"; for example, "Hardware : X1" gives "X1". No such line, a line
     * without a colon, or any error gives "". The process is destroyed afterwards.
     */
    private static String readCpuHardware() {
        String cpuHardware = "";
        InputStream inputStream = null;
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            inputStream = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("Hardware")) {
                    cpuHardware = line.split(":")[1].trim();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
            if (process != null) {
                process.destroy();
            }
        }
        return cpuHardware;
    }

    /**
     * Divides a by b and formats the result to one decimal; for example, 1610612736 bytes over
     * 1073741824 gives "1.5". A zero divisor or a format error gives "0".
     */
    public static String formatRatio(double a, long b) {
        if (b != 0) {
            try {
                return decimalFormat.get().format(a / b);
            } catch (Exception ex) {
                return "0";
            }
        }
        return "0";
    }

    /**
     * Takes the package name from the reporter's context or, when that is null, from
     * ContextHolder. It is cached once non-empty, and any exception returns "" without caching.
     */
    public static String getPackageName4() {
        try {
            if (TextUtils.isEmpty(packageName)) {
                Context context = PerformanceReporter.getInstance().getContext();
                if (context == null) {
                    context = ContextHolder.getContext();
                }
                packageName = orEmpty(context.getPackageName());
            }
            return packageName;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Same caching and failure rules as getVersionName, but reads versionCode.
     */
    public static String getVersionCode() {
        try {
            if (TextUtils.isEmpty(versionCode)) {
                PackageInfo packageInfo = PerformanceReporter.getInstance().getContext().getPackageManager().getPackageInfo(getPackageName4(), 0);
                if (packageInfo == null) {
                    return "";
                }
                versionCode = packageInfo.versionCode + "";
            }
        } catch (Exception ignored) {
            return "";
        }
        return versionCode;
    }

    /**
     * Maps both null and "" to "", so callers never receive null.
     */
    public static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 0：32位，1：64位
     */
    public static String getAbiFlag(Context context) {
        // Judges bitness from the last segment of nativeLibraryDir: a name containing "64", such
        // as arm64, caches "1", and any other name caches "0". A null context, an empty directory
        // or a failed lookup returns "0" without caching, so it is tried again.
        if (TextUtils.isEmpty(abiFlag)) {
            if (context != null) {
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_SHARED_LIBRARY_FILES);
                    if (!TextUtils.isEmpty(applicationInfo.nativeLibraryDir)) {
                        String[] ss = applicationInfo.nativeLibraryDir.split("/");
                        if (ss.length > 0) {
                            if (ss[ss.length - 1].contains("64")) {
                                abiFlag = "1";
                            } else {
                                abiFlag = "0";
                            }
                            return abiFlag;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            return "0";
        }
        return abiFlag;
    }
}
