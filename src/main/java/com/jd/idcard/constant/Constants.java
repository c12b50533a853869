/*
 * Declares an empty final class with no fields or methods.
 */
package com.jd.idcard.constant;

public final class Constants {
}
