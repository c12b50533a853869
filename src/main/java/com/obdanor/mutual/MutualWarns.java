package com.obdanor.mutual;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only markers for the mutual protocol's parameters: NotEmpty on an api or visit path that
 * must not be empty, ContextWarn on a Context that may be an application context rather than an
 * activity.
 */
public final class MutualWarns {

    private MutualWarns() {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface NotEmpty {
    }

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface ContextWarn {
    }
}
