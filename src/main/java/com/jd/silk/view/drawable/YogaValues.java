/*
 * NaN marks an unset value. isUndefined uses Float.compare, which counts every NaN as equal where
 * == would not, and hasUndefinedUnit checks a YogaValue's unit.
 */
package com.jd.silk.view.drawable;

import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaValue;

public class YogaValues {
    public static final float UNDEFINED = 0.0F / 0.0f;

    public static boolean isUndefined(float value) {
        return Float.compare(value, UNDEFINED) == 0;
    }

    public static boolean hasUndefinedUnit(YogaValue yogaValue) {
        return yogaValue.unit == YogaUnit.UNDEFINED;
    }

    public static float getUndefined() {
        return UNDEFINED;
    }
}
