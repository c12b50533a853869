/*
 * Null-check helper: checkNotNull returns its argument, or throws NullPointerException through
 * Objects.requireNonNull.
 */
package com.jd.sdk.imui.group.settings.thirdparty.multitype;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class Preconditions {
    private Preconditions() {

    }

    @NonNull
    public static <T> T checkNotNull(@NonNull T obj) {
        return Objects.requireNonNull(obj);
    }
}
