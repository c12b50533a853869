/*
 * Supplies device facts for crash reports through IBasicInfoProvider: build properties, ABIs,
 * display metrics, memory and storage sizes, and a root check. Values come from android.os.Build,
 * the application Context held by CrashReportContext, StatFs on the data partition, or
 * /proc/meminfo. Several results are memoized in static fields shared by every instance, and a
 * field is filled again on each call while it still holds its empty, zero or non-positive value,
 * so a blank or failed read is retried later instead of being kept. Methods that need a Context
 * return a neutral value (0, 1.0, an empty string or an empty list) when none is available. Many
 * interface methods are fixed placeholders, and each interface method logs a debug line on entry.
 */
package pelvitra.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.weltetia.sdk.pelvitra.CrashReportContext;
import com.weltetia.sdk.pelvitra.basicinfo.protocol.IBasicInfoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pelvitra.support.CrashReportLogger;
import pelvitra.support.SystemPropertyReader;
import pelvitra.support.FileContentReader;

/**
 * 默认的基础信息提供者.基础信息都是采用同步的方式,如果方法使用不正确,影响主线程正常运行,性能消耗比较大,请注意.
 */
public class DefaultBasicInfoProvider implements IBasicInfoProvider {
    // 手机制造商
    private static String manufacturerName = "";
    // device brand
    private static String brandName = "";
    // device model
    private static String modelName = "";
    // 手机系统版本名称
    private static String androidVersion = "";
    // 手机系统版本号
    private static int androidSdkVersion = 0;
    // device suppport ABIs
    private static String[] supportedABIs;
    // OS fingerprint
    private static String osFingerprint = "";
    // mem total size
    private static long memTotalSize;
    // rom size
    private static long internalStorageSize; // 包含手机制造商预装的系统应用、app自己所占用的和用户另外安装的应用,以及用户导入的文件

    // 从 /proc/meminfo 读取 MemTotal, 单位为 kB
    private static long readMemTotalFromProc() {
        long totalSize = 0L;

        // An empty read returns 0, which getMemTotalSize turns into 0 bytes; the cache stays
        // non-positive, so the next call tries again.
        String meminfo = FileContentReader.read("/proc/meminfo", true);
        if (meminfo.length() == 0) {
            return 0L;
        }
        int start = meminfo.indexOf("MemTotal:");
        int end = meminfo.indexOf("kB", start);
        // Offset 9 is the length of the "MemTotal:" label, so the substring runs from just after
        // the colon up to the "kB" found after it; for example "MemTotal:    3884524 kB" trims to
        // "3884524".
        String substring = meminfo.substring(start + 9, end).trim();
        // A malformed number makes parseLong throw, and getMemTotalSize catches that and returns
        // 0.
        totalSize = Long.parseLong(substring);
        return totalSize;
    }

    /**
     * Fixed file locations probed by detectRootEnvironment; the presence of any one of them counts
     * as a rooted device.
     */
    private static final String[] suBinaryPaths = new String[]{
            "/su",
            "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck",
            "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr",
            "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd",
            "/system/bin/conbb",
            "/system/xbin/conbb"
    };

    /**
     * Reports root when any listed path exists or the build tags contain "test-keys"; nothing is
     * cached, so each call repeats the file checks.
     */
    public static boolean detectRootEnvironment() {
        boolean root = false;

        for (String str : suBinaryPaths) {
            if (new File(str).exists()) {
                root = true;
                // One existing path is enough, so the scan stops at the first hit.
                break;
            }
        }

        String tags = Build.TAGS;
        // Build.TAGS can be null, hence the guard; this check runs whether or not the path scan
        // matched.
        if (tags != null && tags.contains("test-keys")) {
            root = true;
        }

        return root;
    }

    @Override
    public String getAndroidId() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getAndroidId");
        // Placeholder: no Android ID is read, the result is always the empty string.
        return "";
    }

    @Override
    public int getAndroidSDKVersion() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getAndroidSDKVersion");
        // Zero marks the not-yet-read state; once SDK_INT is stored, later calls return the cached
        // value.
        if (androidSdkVersion == 0) {
            androidSdkVersion = Build.VERSION.SDK_INT;
        }
        return androidSdkVersion;
    }

    @Override
    public String getAndroidVersion() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getAndroidVersion");
        // A null or empty RELEASE is stored as "", so callers never receive null, and an empty
        // value is looked up again on the next call.
        if (TextUtils.isEmpty(androidVersion)) {
            String ositem = Build.VERSION.RELEASE;
            androidVersion = TextUtils.isEmpty(ositem) ? "" : ositem;
        }
        return androidVersion;
    }

    @Override
    public int getAppVersionCode() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getAppVersionCode");
        // Placeholders: the app version code is always 0 and the version name always empty; no
        // package data is read.
        return 0;
    }

    @Override
    public String getAppVersionName() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getAppVersionName");
        return "";
    }

    @Override
    public String getBatteryLevel() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getBatteryLevel");
        // Battery data is not read: the level is reported as "unknown", and plug state and status
        // in the two methods below as -1.
        return "unknown";
    }

    @Override
    public int getBatteryPlugged() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getBatteryPlugged");
        return -1;
    }

    @Override
    public int getBatteryStatus() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getBatteryStatus");
        return -1;
    }

    @Override
    public float getDensity() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getDensity");
        // Falls back to a density of 1.0 because getDisplayMetricsObject2 returns null both
        // without a Context and when the Resources lookup fails.
        DisplayMetrics dm = getDisplayMetricsObject2(CrashReportContext.getContext());
        if (dm == null) {
            return (float) 1.0;
        }
        return dm.density;
    }

    @Override
    public String getDeviceBrand() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getDeviceBrand");
        if (TextUtils.isEmpty(brandName)) {
            String brand = Build.BRAND;     // 品牌
            brandName = TextUtils.isEmpty(brand) ? "" : brand;
        }
        return brandName;
    }

    @Override
    public String getDeviceManufacture() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getDeviceManufacture");
        if (TextUtils.isEmpty(manufacturerName)) {
            String deviceModelName = Build.MANUFACTURER;
            manufacturerName = TextUtils.isEmpty(deviceModelName) ? "" : deviceModelName;
        }
        return manufacturerName;
    }

    @Override
    public String getDeviceModel() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getDeviceModel");
        if (TextUtils.isEmpty(modelName)) {
            // For the brand "xiaomi" in any letter case, the marketing name from the system
            // property ro.product.marketname is tried first; an empty property, or any other
            // brand, falls through to Build.MODEL.
            if ("xiaomi".equalsIgnoreCase(getDeviceBrand())) {
                modelName = SystemPropertyReader.get("ro.product.marketname", "");
            }
            // If Build.MODEL is also null or empty the field stays unset and the whole lookup
            // reruns on the next call.
            modelName = TextUtils.isEmpty(modelName) ? Build.MODEL : modelName;
        }
        return modelName;
    }

    @Override
    public String[] getDeviceSuppportedABIs() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getDeviceSuppportedABIs");
        // A null or empty array is recomputed; the API 21 split is needed because
        // Build.SUPPORTED_ABIS is only available from that level.
        if (supportedABIs == null || supportedABIs.length == 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                supportedABIs = Build.SUPPORTED_ABIS;
            } else {
                String abi = Build.CPU_ABI;
                String abi2 = Build.CPU_ABI2;
                // Older devices report at most two ABIs; CPU_ABI2 is left out when blank, giving
                // for example {"armeabi-v7a", "armeabi"} or just {"armeabi-v7a"}.
                if (TextUtils.isEmpty(abi2)) {
                    supportedABIs = new String[]{abi};
                } else {
                    supportedABIs = new String[]{abi, abi2};
                }
            }
        }
        return supportedABIs;
    }

    @Override
    public String getDisplayMetrics() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getDisplayMetrics");
        DisplayMetrics dm = getDisplayMetricsObject2(CrashReportContext.getContext());
        if (dm == null) {
            return "";
        } else {
            // Width and height in pixels joined by "*", for example "1080*2340".
            return dm.widthPixels + "*" + dm.heightPixels;
        }
    }

    @Override
    public String getDisplayMetricsWithNavigationBar() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getDisplayMetricsWithNavigationBar");
        // Placeholder: no size including the navigation bar is computed, the result is always
        // empty.
        return "";
    }

    /**
     * 返回数据分区(Environment.getDataDirectory())的总容量, 单位: 字节.
     */
    @Override
    public long getInternalStorageSize() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getInternalStorageSize");
        // Non-positive means not yet measured; a failure returns 0 without storing anything, so
        // the measurement is retried later.
        if (internalStorageSize <= 0) {
            File rootDir = Environment.getDataDirectory();
            try {
                internalStorageSize = getStorageTotalSize(rootDir.getPath());
            } catch (Exception exception) {
                CrashReportLogger.error("DefaultBasicInfoProvide", "An exception happens when call getRomSize()", exception);
                return 0L;
            }
        }
        return internalStorageSize;
    }

    @Override
    public long getMemAvailSize() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getMemAvailSize");
        // Not cached: each call asks ActivityManager again, and a missing Context or any exception
        // yields 0.
        long availableSize = 0;
        try {
            if (CrashReportContext.getContext() == null) {
                CrashReportLogger.warn("DefaultBasicInfoProvide", "getMemAvailSize context is null");
                return 0L;
            }
            ActivityManager activityManager = (ActivityManager) CrashReportContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outInfo);
            // availMem is reported in bytes.
            availableSize = outInfo.availMem;
        } catch (Exception e) {
            CrashReportLogger.error("DefaultBasicInfoProvide", "An exception happens when call getMemAvailSize()", e);
            availableSize = 0L;
        }
        return availableSize;
    }

    @Override
    public long getMemTotalSize() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getMemTotalSize");
        if (memTotalSize <= 0) {
            // MemoryInfo.totalMem exists only from API 16, so older systems read the kernel
            // figure, which comes back in kB and is converted to bytes.
            if (Build.VERSION.SDK_INT >= 16) {
                // Returning here leaves memTotalSize unset, so a later call with a Context fills
                // it.
                if (CrashReportContext.getContext() == null) {
                    CrashReportLogger.warn("DefaultBasicInfoProvide", "getMemTotalSize context is null");
                    return 0L;
                }
                try {
                    ActivityManager am = (ActivityManager) CrashReportContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(outInfo);
                    // totalMem is already in bytes, unlike the kB figure from /proc/meminfo.
                    memTotalSize = outInfo.totalMem;
                } catch (Exception exception) {
                    CrashReportLogger.error("DefaultBasicInfoProvide", "An exception happens when call getMemTotalSize()", exception);
                    return 0L;
                }
            } else {
                try {
                    // Converts kB to bytes, for example 3884524 kB × 1024 = 3,977,752,576 bytes.
                    memTotalSize = readMemTotalFromProc() * 1024L;
                } catch (Exception e2) {
                    CrashReportLogger.error("DefaultBasicInfoProvide", "An exception happens when call getMemTotalSizeLowerAPI16()", e2);
                    return 0L;
                }
            }
        }
        return memTotalSize;
    }

    @Override
    public String getNetworkType() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getNetworkType");
        // Placeholder: no network type is read, always empty.
        return "";
    }

    @Override
    public String getOSFingerprint() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getOSFingerprint");
        if (TextUtils.isEmpty(osFingerprint)) {
            String fingerprint = Build.FINGERPRINT;
            osFingerprint = TextUtils.isEmpty(fingerprint) ? "" : fingerprint;
        }
        return osFingerprint;
    }

    @Override
    public String getOSName() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getOSName");
        // Placeholders: OS name here and ROM name below are always empty.
        return "";
    }

    @Override
    public String getRomName() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getRomName");
        return "";
    }

    @Override
    public List<ActivityManager.RunningServiceInfo> getRunningServices(Context context) {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide getRunningServices");
        // A null Context gives an empty, modifiable list instead of null, so callers can iterate
        // without a check.
        if (context == null) {
            CrashReportLogger.warn("DefaultBasicInfoProvide", "getRunningServices context is null");
            return new ArrayList<>();
        }
        ActivityManager activitymanager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE as the limit asks for every service the system will report to this
        // caller.
        return activitymanager.getRunningServices(Integer.MAX_VALUE);
    }

    @Override
    public boolean isRoot() {
        CrashReportLogger.debug("PelviTra", "DefaultBasicInfoProvide isRoot");
        // Delegates to the uncached static check, so each call touches the file system.
        return detectRootEnvironment();
    }


    /**
     * 获取存储设备的总容量: 单位: 字节.
     *
     * @param path The path to be stat. 存储设备的文件路径.
     * @return 存储设备的总容量: 单位: 字节.
     */
    private static long getStorageTotalSize(String path) {
        long ret = 0;
        // StatFs throws on a path it cannot stat; getInternalStorageSize catches that and returns
        // 0.
        StatFs statfs = new StatFs(path);
        // The long getters exist only from API 18; older systems widen the int block count to long
        // before multiplying so the product cannot overflow int, e.g. 1,000,000 blocks × 4096
        // bytes = 4,096,000,000, above Integer.MAX_VALUE.
        if (Build.VERSION.SDK_INT >= 18) {
            ret = statfs.getBlockCountLong() * statfs.getBlockSizeLong();
        } else {
            ret = (long) statfs.getBlockCount() * statfs.getBlockSize();
        }
        return ret;
    }

    /**
     * Helper shared by getDensity and getDisplayMetrics; it returns null both when no Context is
     * given and when reading Resources throws, and each caller maps null to its own default.
     */
    static DisplayMetrics getDisplayMetricsObject2(Context context) {
        if (context == null) {
            CrashReportLogger.warn("DefaultBasicInfoProvide", "context is null");
            return null;
        }
        try {
            return context.getResources().getDisplayMetrics();
        } catch (Exception e) {
            CrashReportLogger.error("DefaultBasicInfoProvide", "An exception happends when call getDisplayMetricsObject()", e);
            return null;
        }
    }
}
