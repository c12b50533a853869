package jd.dd.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's package name and version name, as the chat core sends them at sign-in and in its
 * requests and as the authority of its content provider.
 */
public final class ManifestUtils {

    private ManifestUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The manifest's versionName, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
