/*
 * Reads boot-verification and native-bridge properties straight from property areas and folds
 * suspicious findings into a bit mask, returned as a decimal string. Each check first asks getprop
 * -Z for the property's SELinux context to pick the area to load, and otherwise passes a list of
 * candidate area names. It then scans every value stored under the key. A key stored more than
 * once sets the duplicate flag, and an orange boot state or an unlocked vbmeta state sets the
 * unlock flag and clears the yellow-only flag. Any throwable yields "c" instead of a number.
 */
package device.props;

import android.os.Build;
import android.text.TextUtils;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.SecurityUtil;

import java.util.Iterator;
import java.util.List;

/**
 * 检测锁定状态
 */
public class BootStateDetector {

    // vbmeta.device_state
    private final static int ROOT_FLAG_BL_UNLOCK = 1;
    private final static int ROOT_FLAG_YELLOW_OR_UNLOCK = 2;
    private final static int ROOT_FLAG_YELLOW_ONLY = 4;

    private final static int ROOT_FLAG_NATIVE_BRIDGE_HOOKED = 0x08;
    private final static int ROOT_FLAG_DUPLICATE_PROP_VALUE = 0x10;

    /**
     * Splits the getprop -Z output on ':' and takes the third of exactly four fields, so
     * "u:object_r:bootloader_prop:s0" gives "bootloader_prop". Below Android N, or for any other
     * shape, it returns an empty string.
     */
    public static String getSystemProperty(String key) {
        String area = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            area = SecurityUtil.execQuietly("getprop -Z " + key);
            if (!TextUtils.isEmpty(area)) {
                String[] ss = area.split(":");
                if (ss != null && ss.length == 4) {
                    return ss[2];
                }
            }
        }

        return "";
    }

    private static int detectBootFlags() {
        String area = getSystemProperty("ro.boot.verifiedbootstate");
        PropertyArea propArea;
        if (TextUtils.isEmpty(area)) {
            propArea = PropertyArea.load("bootloader_prop",
                    "exported2_default_prop", "default_prop");
        } else {
            propArea = PropertyArea.load(area);
        }

        // With no area there is nothing to inspect, so no flags are reported.
        if (propArea == null) {
            return 0;
        }

        int rootFlags = 0;

        final List<String> verifiedbootstate = propArea.findValues("ro.boot.verifiedbootstate");
        if (verifiedbootstate.size() > 1) {
            rootFlags |= ROOT_FLAG_DUPLICATE_PROP_VALUE;
        }

        Iterator<String> iterator = verifiedbootstate.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if ("orange".equals(next)) {
                rootFlags |= ROOT_FLAG_YELLOW_OR_UNLOCK;
                rootFlags &= ~ROOT_FLAG_YELLOW_ONLY;
            } else if ("yellow".equals(next)) {
                // Yellow counts only if no orange came earlier, and a later orange clears it; for
                // example ["yellow", "orange"] ends with 2 | 0x10 = 18.
                if ((rootFlags & ROOT_FLAG_YELLOW_OR_UNLOCK) == 0) {
                    rootFlags |= ROOT_FLAG_YELLOW_ONLY;
                }
            }
        }

        final List<String> vbmetaDeviceState = propArea.findValues("ro.boot.vbmeta.device_state");
        // A missing device_state value is itself reported through the bootloader-unlock flag.
        if (vbmetaDeviceState.size() == 0) {
            JLogUtils.logMessage("detectBootloaderProperties ro.boot.vbmeta.device_state is null!");
            rootFlags |= ROOT_FLAG_BL_UNLOCK;
        }

        if (vbmetaDeviceState.size() > 1) {
            rootFlags |= ROOT_FLAG_DUPLICATE_PROP_VALUE;
        }

        // The first "unlocked" value settles the result, so the loop stops there.
        iterator = vbmetaDeviceState.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if ("unlocked".equals(next)) {
                rootFlags |= ROOT_FLAG_YELLOW_OR_UNLOCK;
                rootFlags &= ~ROOT_FLAG_YELLOW_ONLY;
                break;
            }
        }

        return rootFlags;
    }

    private static int detectNativeBridge() {
        String area = getSystemProperty("ro.dalvik.vm.native.bridge");
        PropertyArea propArea;
        if (TextUtils.isEmpty(area)) {
            propArea = PropertyArea.load("dalvik_config_prop",
                    "exported_dalvik_prop", "dalvik_prop");
        } else {
            propArea = PropertyArea.load(area);
        }

        if (propArea == null) {
            return 0;
        }

        final List<String> nativeBridge = propArea.findValues("ro.dalvik.vm.native.bridge");
        int rootFlags = 0;
        if (nativeBridge.size() > 1) {
            rootFlags |= ROOT_FLAG_DUPLICATE_PROP_VALUE;
        }

        Iterator<String> iterator = nativeBridge.iterator();
        while (iterator.hasNext()) {
            String oneOfNatives = iterator.next();
            // Only an exact match on this library name sets the hooked flag; other bridge values
            // add nothing beyond the duplicate flag.
            if ("libriruloader.so".equals(oneOfNatives)) {
                rootFlags |= ROOT_FLAG_NATIVE_BRIDGE_HOOKED;
                break;
            }
        }

        return rootFlags;
    }


    public static String getDetectionResult() {
        try {
            // The two masks use separate bits except the shared duplicate flag, so an OR merges
            // them; for example 2 | 8 gives "10".
            int result = detectBootFlags() | detectNativeBridge();
            return String.valueOf(result);
        } catch (Throwable e) {
        }
        return "c";
    }

}
