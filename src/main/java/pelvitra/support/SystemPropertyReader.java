package pelvitra.support;

import java.lang.reflect.Method;

/**
 * Reads a system property (android.os.SystemProperties, which apps reach only by reflection).
 */
public class SystemPropertyReader {

    public static String get(String key, String defaultValue) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, defaultValue);
            return value == null ? defaultValue : value;
        } catch (Throwable e) {
            CrashReportLogger.error("SystemPropertyReader", "get " + key, e);
            return defaultValue;
        }
    }
}
