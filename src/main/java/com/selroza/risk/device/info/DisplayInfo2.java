/*
 * Wraps BaseInfo and CoreInfo screen and storage queries behind static methods. Any exception is
 * converted to a default of 0 for the pixel method or an empty string for the rest.
 */
package com.selroza.risk.device.info;

import android.content.Context;

import com.jd.android.sdk.coreinfo.CoreInfo;
import com.jd.android.sdk.coreinfo.ScreenSize;
import com.weltetia.sdk.baseinfo.BaseInfo;

public class DisplayInfo2 {
    /**
     * A dimension of 0 selects width and 1 selects height, both in real pixels. Any other value,
     * or a failure fetching the size, returns 0.
     */
    public static int getScreenPixels(int dimension) {
        int result = 0;

        try {
            ScreenSize screenSize = BaseInfo.getRealScreenSize();
            switch (dimension) {
                case 0: {
                    result = screenSize.widthPixels;
                    break;
                }

                case 1: {
                    result = screenSize.heightPixels;
                    break;
                }

                default: {
                    break;
                }

            }

        } catch (Exception e) {

        }

        return result;
    }

    public static String getDisplayMetrics(Context context) {
        String result = "";

        try {
            result = BaseInfo.getDisplayMetrics();
        } catch (Exception e) {

        }

        return result;
    }

    public static String getDensityDpi(Context context) {
        String result = "";

        try {
            result = BaseInfo.getDensityDpi();
        } catch (Exception e) {

        }

        return result;
    }

    public static String getAvailableRomRatio(Context context) {
        String result = "";

        try {
            // The float cast makes the division fractional, so a free size of 2 against a total of
            // 8 gives "0.250". The format uses the default locale, so the separator may be a
            // comma. A zero total gives Infinity or NaN rather than an exception.
            result = String.format("%.3f", (float)CoreInfo.Device.getAvailableInternalMemorySize(context) / BaseInfo.getRomSize());
        } catch (Exception e) {

        }

        return result;
    }

    public static String getDisplayMetricsWithNavigationBar(Context context) {
        String result = "";

        try {
            result = BaseInfo.getDisplayMetricsWithNavigationBar(context);
        } catch (Exception e) {

        }

        return result;
    }
}
