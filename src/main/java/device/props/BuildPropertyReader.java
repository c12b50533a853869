/*
 * Reads single property values by loading the property area that holds each key and looking the
 * key up there. The constructor loads one area, default_prop below Android P and build_prop
 * otherwise, and keeps its name. Each lookup asks for the key's SELinux context and reloads only
 * when that names a different area, so consecutive keys in the same area reuse the loaded one.
 */
package device.props;

import android.os.Build;
import android.text.TextUtils;

import com.jd.stat.common.utils.LapTimer;
import com.jd.stat.common.utils.SecurityUtil;

import java.util.List;

/**
 * 对Build.prop属性域读取
 */
public class BuildPropertyReader {
    private String cachedArea;
    private PropertyArea propArea;

    public BuildPropertyReader() {
        // A new instance always has a null propArea, so this branch always runs.
        if (propArea == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                cachedArea = "default_prop";
            else
                cachedArea = "build_prop";
            propArea = PropertyArea.load(cachedArea);
        }
    }

    public String getProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        LapTimer timer = new LapTimer("JDMob.Security.BuildProperty");
        String prop_area = getSelinuxContext(key);
        timer.logLap("getPropArea " + key);
        // An empty context keeps the current area, which may not hold the key; the lookup then
        // falls through to an empty result.
        if (!TextUtils.isEmpty(prop_area) && !prop_area.equals(cachedArea)) {
            propArea = PropertyArea.load(prop_area);
            cachedArea = prop_area;
            timer.logLap("PropArea.any " + key);
        }

        if (propArea == null) {
            return "";
        }

        final List<String> possible_vals = propArea.findValues(key);
        timer.logLap("propArea.findPossibleValues " + key);

        if (possible_vals.size() > 0) {
            // When a key is stored more than once, the first value found wins.
            return possible_vals.get(0);
        } else {
            return "";
        }
    }

    public int getIntProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        String prop_area = getSelinuxContext(key);
        if (!TextUtils.isEmpty(prop_area) && !prop_area.equals(cachedArea)) {
            propArea = PropertyArea.load(prop_area);
            cachedArea = prop_area;
        }

        if (propArea == null) {
            return 0;
        }

        return propArea.getIntValue(key);
    }

    /**
     * Unlike the getSystemProperty in BootStateDetector, this catches any throwable from the shell
     * call and returns an empty string in that case, as it does for malformed output or Android
     * before N.
     */
    public static String getSelinuxContext(String key) {
        String context = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                context = SecurityUtil.execAndRead("getprop -Z " + key);
                if (!TextUtils.isEmpty(context)) {
                    String[] ss = context.split(":");
                    if (ss != null && ss.length == 4) {
                        context = ss[2];
                    } else {
                        context = "";
                    }
                } else {
                    context = "";
                }
            } catch (Throwable e) {
            }
        }

        return context;
    }

}
