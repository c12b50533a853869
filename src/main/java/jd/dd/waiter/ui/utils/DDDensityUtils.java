package jd.dd.waiter.ui.utils;

import android.content.Context;

import com.jd.sdk.libbase.utils.DensityUtils;

/**
 * The chat screens' sizes (written from their callers): dp in pixels of the app's display and the
 * screen's size, libbase's DensityUtils under the chat's name.
 */
public class DDDensityUtils {

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(null, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtils.getScreenHeight(context);
    }
}
