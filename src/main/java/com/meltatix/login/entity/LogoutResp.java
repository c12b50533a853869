/*
 * Immutable serializable holder of two integer status codes, both set once in the constructor.
 */
package com.meltatix.login.entity;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

/**
 * Compose stability metadata, where a $stable of 0 marks the class as stable so recomposition can
 * be skipped.
 */
@StabilityInferred(parameters = 0)
public final class LogoutResp implements Serializable {
    public static final int $stable = 0;

    private final int jmStatus;
    private final int ddStatus;

    public LogoutResp(int jmStatus, int ddStatus) {
        this.jmStatus = jmStatus;
        this.ddStatus = ddStatus;
    }

    public final int getDdStatus() {
        return this.ddStatus;
    }

    public final int getJmStatus() {
        return this.jmStatus;
    }
}
