/*
 * Integer UI state codes: idle 0, loading 1, error 2.
 */
package com.jm.ui;

public class UiStates {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
}
