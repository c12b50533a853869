package com.talrinor.payment.quanotor.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Null-safe text tests.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
