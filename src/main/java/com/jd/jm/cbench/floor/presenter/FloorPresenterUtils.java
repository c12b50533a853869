/*
 * Declares a final class with no fields or methods.
 */
package com.jd.jm.cbench.floor.presenter;

public final class FloorPresenterUtils {
}
