package device;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device's SDK level and display (density, size in pixels) where no Context is at hand; the
 * display values are those of the system resources.
 */
public final class DeviceCompat {
    private DeviceCompat() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getDensityDpi() {
        return metrics().densityDpi;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
