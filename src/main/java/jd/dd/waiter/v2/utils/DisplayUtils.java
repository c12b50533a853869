package jd.dd.waiter.v2.utils;

import com.jd.sdk.libbase.utils.DensityUtils;

import app.context.AppContext;

/**
 * The chat screens' unit conversions and screen sizes: the IM SDK's DensityUtils (dp2px, sp2px,
 * getScreenWidth, getScreenHeight with a context), plus the calls without a context, which read the
 * application's resources.
 */
public class DisplayUtils extends DensityUtils {

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2px(int dp) {
        return dp2px(null, (float) dp);
    }

    public static float getDensity() {
        return AppContext.getContext().getResources().getDisplayMetrics().density;
    }
}
