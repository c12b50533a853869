package ellaria;

import android.text.TextUtils;

import java.io.File;

/**
 * The device states sent with each event: "1" when rooted (an su binary on the usual paths) or
 * behind an HTTP proxy, else "0".
 */
public final class DeviceStateChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"};

    private DeviceStateChecker() {
    }

    public static String getRootState() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }

    public static String getProxyState() {
        return TextUtils.isEmpty(System.getProperty("http.proxyHost")) ? "0" : "1";
    }
}
