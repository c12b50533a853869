package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Stand-in for the AndroidX data-binding adapters' converters (databinding-adapters, not served): a
 * colour bound where a drawable is set becomes a ColorDrawable.
 */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
