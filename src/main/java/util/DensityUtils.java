package util;

import android.content.res.Resources;

/** Converts density-independent pixels to pixels of this screen. */
public class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
