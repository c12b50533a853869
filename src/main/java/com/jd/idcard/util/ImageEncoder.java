package com.jd.idcard.util;

import android.content.Context;

/** The OCR flow's sizes: dp to pixels at the screen's density, rounded. */
public final class ImageEncoder {
    private ImageEncoder() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
