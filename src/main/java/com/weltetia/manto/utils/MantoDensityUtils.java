package com.weltetia.manto.utils;

import android.content.Context;
import android.content.res.Resources;

import org.json.JSONArray;

/**
 * Converts the sizes a mini program gives (CSS pixels) to device pixels by the screen density.
 */
public class MantoDensityUtils {

    public static float getDensity(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().density;
    }

    /** The number at index of args, in device pixels; 0 when it is missing or not a number. */
    public static float convertToDeviceSize2(JSONArray args, int index) {
        double value = args.optDouble(index, 0);
        if (Double.isNaN(value)) {
            return 0;
        }
        return (float) (value * Resources.getSystem().getDisplayMetrics().density);
    }
}
