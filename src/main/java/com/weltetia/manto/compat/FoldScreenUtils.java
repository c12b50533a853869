/*
 * Answers whether the device is foldable and whether an activity is shown in a split or
 * magic-window layout, each answer first gated by a MantoConfigUtils switch. When Manto.u yields
 * an IHostBaseInfo, its answers take precedence; otherwise fold support comes from a vendor probe
 * chosen by DeviceInfo2.manufacturer, and split mode comes from marker text in the activity's
 * Configuration. Vendor probes read system features or call vendor classes by reflection, and any
 * failure counts as not foldable. The brand result is kept in a static field, so later calls reuse
 * the first computed answer instead of probing again.
 */
package com.weltetia.manto.compat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.Manto;
import com.weltetia.manto.sdk.api.IHostBaseInfo;
import com.weltetia.manto.utils.MantoConfigUtils;

import java.lang.reflect.Method;

public class FoldScreenUtils {

    /**
     * Null means isFoldByBrand has not finished yet; once set it holds that call's answer, false
     * included, and nothing here clears it.
     */
    private static Boolean foldCache;

    /**
     * 是否折叠屏
     */
    public static boolean isFoldScreen() {
        // The config switch is checked before anything else, so a closed switch returns false even
        // when the host would report a foldable device.
        if (!MantoConfigUtils.isConfigOpen("supportFoldScreen", true)) {
            return false;
        }
        // The host's answer wins whenever an IHostBaseInfo is obtained; the cached brand probe
        // runs only when none is available.
        IHostBaseInfo baseInfo = Manto.u(IHostBaseInfo.class);
        if (baseInfo != null) {
            return baseInfo.isFoldScreen();
        }
        return isFoldByBrand();
    }

    /**
     * 当前Activity是否被 折叠屏 或者 分屏/分栏 模式化
     *
     * @param activity 当前的Activity
     */
    public static boolean isInSplitMode(Activity activity) {
        if (!MantoConfigUtils.isConfigOpen("supportInSplitMode", true)) {
            return false;
        }

        // A null activity returns false, but only after the config switch passes, so the switch
        // check never touches the activity.
        if (activity == null) {
            return false;
        }

        IHostBaseInfo baseInfo = Manto.u(IHostBaseInfo.class);
        if (baseInfo != null) {
            return baseInfo.isInSplitMode(activity);
        }

        // Without a host implementation, the activity's own resource Configuration is inspected
        // for vendor magic-window markers.
        return isActivityInMagicWindow(activity);
    }

    /**
     * 是否配置分屏/分栏模式化
     */
    public static boolean isMagicWindowConfig(Configuration configuration) {
        if (configuration == null) return false;

        // Unlike the other two switches, this one is passed false as its second argument, and the
        // null configuration check runs first.
        if(!MantoConfigUtils.isConfigOpen("applyMagicWindow", false)) return false;

        return matchesMagicWindow(configuration);
    }

    private static boolean isActivityInMagicWindow(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        if (matchesMagicWindow(configuration)) {
            return true;
        }
        return false;
    }

    private static boolean matchesMagicWindow(Configuration configuration) {
        if (configuration == null) {
            return false;
        }

        boolean isMagic = false;

        try {
            // Markers are found as substrings of the Configuration's string form; once one
            // matches, the later checks are skipped.
            String s = configuration.toString();

            isMagic = s.contains("magic-windows");

            if (!isMagic) {
                isMagic = s.contains("hwMultiwindow-magic");
            }

            if (!isMagic) {
                isMagic = s.contains("hw-magic-windows");
            }

            if (!isMagic) {
                isMagic = s.contains("oplus-magic-windows");
            }

            // The multi-landscape marker counts only on devices whose lower-cased
            // Build.MANUFACTURER is exactly vivo.
            if (!isMagic && TextUtils.equals("vivo", Build.MANUFACTURER.toLowerCase())
                    && s.contains("multi-landscape")) {
                isMagic = true;
            }

        } catch (Exception exception) {
            // Any exception is logged and whatever isMagic held at that point is returned.
            exception.printStackTrace();
        }

        return isMagic;
    }

    /**
     * 按厂商判断是否折叠屏，结果会被缓存
     *
     * @return true if support foldable
     */
    public static boolean isFoldByBrand() {
        if (foldCache != null) {
            return foldCache;
        }

        boolean isFold = false;

        String manufacturer = DeviceInfo2.manufacturer;
        if (!TextUtils.isEmpty(manufacturer)) {
            // The switch compares exact, case-sensitive strings, so a manufacturer such as Samsung
            // or an unlisted brand falls to default and yields false.
            switch (manufacturer) {
                case "samsung": {
                    isFold = hasSamsungFoldFeature();
                    break;
                }
                case "huawei": {
                    isFold = hasHuaweiFoldSensor();
                    break;
                }
                case "oppo": {
                    isFold = hasOppoFoldFeature();
                    break;
                }
                case "vivo": {
                    isFold = hasVivoFoldFeature();
                    break;
                }
                case "xiaomi": {
                    isFold = hasXiaomiFoldMode();
                    break;
                }
                case "honor": {
                    isFold = hasHonorFoldSensor();
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // The result is stored even when false, so a failed probe is not retried on later calls.
        foldCache = isFold;

        return isFold;
    }

    /**
     * 是否有华为折叠姿态传感器特性
     */
    private static boolean hasHuaweiFoldSensor() {
        boolean hasFeature = false;
        try {
            PackageManager packageManager = Manto.j().getPackageManager();
            // Any Throwable from the lookup leaves the answer false.
            hasFeature = packageManager.hasSystemFeature("com.huawei.hardware.sensor.posture");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return hasFeature;
    }

    private static boolean hasOppoFoldFeature() {
        boolean hasFeature = false;
        try {
            // Calls the static getInstance, then hasFeature with the fold feature name; a result
            // that is not a Boolean leaves the answer false.
            Class<?> oplusFeatureConfigManagerClass = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            Object oplusFeatureConfigManager = oplusFeatureConfigManagerClass.getMethod("getInstance").invoke(null);
            Object isCondition = oplusFeatureConfigManagerClass.getDeclaredMethod("hasFeature", String.class).invoke(oplusFeatureConfigManager, "oplus.hardware.type.fold");

            if (isCondition instanceof Boolean) {
                hasFeature = (boolean) isCondition;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return hasFeature;
    }

    /**
     * 获取三星的折叠屏能力，通过反射 SemFloatingFeature 读取
     *
     * @return true 为支持
     */
    private static boolean hasSamsungFoldFeature() {
        boolean hasFeature = false;
        try {
            Class<?> cls = Class.forName("com.samsung.android.feature.SemFloatingFeature");
            Method getInstance = cls.getMethod("getInstance");
            Object sem = getInstance.invoke(null);

            String getFeatureMethod = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD";
            Method getString = cls.getDeclaredMethod("getString", String.class);
            Object isCondition = getString.invoke(sem, getFeatureMethod);

            // Only the exact string TRUE counts; a non-String result throws ClassCastException,
            // which is caught and leaves false.
            hasFeature = TextUtils.equals("TRUE", (String) isCondition);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return hasFeature;
    }

    private static boolean hasVivoFoldFeature() {
        boolean hasFeature = false;
        Object type;
        try {
            Class<?> feature = Class.forName("android.util.FtDeviceInfo");
            Method getDeviceType = feature.getMethod("getDeviceType");
            // getDeviceType is called with the class as receiver, which Method.invoke ignores for
            // a static method; only a result equal to foldable counts.
            type = getDeviceType.invoke(feature);
            hasFeature = "foldable".equals(type);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return hasFeature;
    }

    /**
     * 小米通过反射读取系统属性 persist.sys.muiltdisplay_type，值为 2 时判定为折叠屏
     */
    private static boolean hasXiaomiFoldMode() {
        boolean hasFeature = false;
        final int foldFloat = 2;

        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("getInt", String.class, int.class);
            // The default 0 is returned when the property is unset, so only a stored value of
            // exactly 2 marks the device foldable.
            int foldState = (int) method.invoke(null, "persist.sys.muiltdisplay_type", 0);

            hasFeature = foldState == foldFloat;
        } catch (Exception ignore) {
        }
        return hasFeature;
    }

    /**
     * honor 通过
     * com.hihonor.hardware.sensor.posture 这个传感器特性判断
     */
    private static boolean hasHonorFoldSensor() {
        boolean hasFeature = false;
        try {
            PackageManager packageManager = Manto.j().getPackageManager();
            hasFeature = packageManager.hasSystemFeature("com.hihonor.hardware.sensor.posture");
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return hasFeature;
    }

}
